/*
 * Stand-in for BGAQRCode's QRCodeView, the camera scanner view (BGAQRCode is not served for a
 * support-library build, and there is no camera here): only what this app calls. Nothing is
 * filmed: a run or a test puts a code on the scanner with setNextResult, and while the view is
 * spotting (startSpot/startSpotAndShowRect) that code goes to the delegate's
 * onScanQRCodeSuccess on the main thread, once.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /** The code waiting in front of the camera, and the view spotting for it. */
    private static String nextResult;
    private static WeakReference<QRCodeView> spotting = new WeakReference<>(null);

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean spotOn;
    private final Runnable deliver = this::deliverWaitingResult;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts a code in front of the scanner; a spotting view reads it at once. */
    public static void setNextResult(String result) {
        nextResult = result;
        QRCodeView view = spotting.get();
        if (view != null) {
            view.main.post(view.deliver);
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** There is no camera to open here; the preview is this plain view. */
    public void startCamera() {
    }

    public void stopCamera() {
        stopSpot();
        scanBoxView.setVisibility(View.GONE);
    }

    /** Starts recognising: a waiting code is read at once. */
    public void startSpot() {
        spotOn = true;
        spotting = new WeakReference<>(this);
        if (nextResult != null) {
            main.post(deliver);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpot() {
        spotOn = false;
        main.removeCallbacks(deliver);
        if (spotting.get() == this) {
            spotting.clear();
        }
    }

    public void showScanRect() {
        scanBoxView.setVisibility(View.VISIBLE);
    }

    /** There is no camera light here: the torch calls change nothing. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    /**
     * Reads a code from a picture file. There is no decoder here: the code put on the scanner
     * with setNextResult stands for the picture's content; without one the answer is null, as
     * for a picture that holds no code.
     */
    public void decodeQRCode(String picturePath) {
        final String result = nextResult;
        nextResult = null;
        main.post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        });
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void deliverWaitingResult() {
        if (!spotOn || nextResult == null || delegate == null) {
            return;
        }
        String result = nextResult;
        nextResult = null;
        delegate.onScanQRCodeSuccess(result);
    }
}
