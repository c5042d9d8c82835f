/*
 * Stand-in for the Baidu face SDK's TexturePreviewView, the camera preview of the face screens
 * (the SDK is a licensed native library bound to a camera device, not served, and there is no
 * camera here): a plain FrameLayout. Nothing is filmed: a run or a test hands in a captured
 * face with setNextFace, and while the preview runs (start) that picture goes to the
 * OnFaceCapturedListener on the main thread, once.
 */
package com.baidu.aip.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class TexturePreviewView extends FrameLayout {

    /** Gets the face picture the preview captured. */
    public interface OnFaceCapturedListener {
        void onFaceCaptured(Bitmap face);
    }

    /** The face waiting in front of the camera, and the preview that is running. */
    private static Bitmap nextFace;
    private static WeakReference<TexturePreviewView> running = new WeakReference<>(null);

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliverWaitingFace;
    private OnFaceCapturedListener listener;
    private boolean started;

    public TexturePreviewView(Context context) {
        super(context);
    }

    public TexturePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts a face in front of the camera; a running preview captures it at once. */
    public static void setNextFace(Bitmap face) {
        nextFace = face;
        TexturePreviewView view = running.get();
        if (view != null) {
            view.main.post(view.deliver);
        }
    }

    public void setOnFaceCapturedListener(OnFaceCapturedListener listener) {
        this.listener = listener;
    }

    /** Starts the preview: a waiting face is captured at once. */
    public void start() {
        started = true;
        running = new WeakReference<>(this);
        if (nextFace != null) {
            main.post(deliver);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(deliver);
        if (running.get() == this) {
            running.clear();
        }
    }

    private void deliverWaitingFace() {
        if (!started || nextFace == null || listener == null) {
            return;
        }
        Bitmap face = nextFace;
        nextFace = null;
        listener.onFaceCaptured(face);
    }
}
