/*
 * Drives a face clock-in or clock-out screen: initView starts the clock and listens for faces from
 * the preview, and each capture goes through checkFace (stop filming, save, upload), then
 * faceAttendance, then showSuccess or retry. isChecking holds one face at a time between capture
 * and answer; isForeground lets retry start the camera only while the screen is in front, and
 * onResume starts it otherwise. mHandler carries both the one-second clock ticks and the delayed
 * close after success, and onDestroy empties its queue.
 */
package com.alvolio.waiter.activity.face;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.aip.face.TexturePreviewView;
import com.alvolio.waiter.R;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.face.FaceRoundView;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.AttendanceInfoResponse;
import com.alvolio.waiter.util.FMYImgUtil;
import com.alvolio.waiter.util.FileUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 人脸识别: the camera preview with the face frame and a running clock. The face the preview
 * captures is saved as K_FACE_NAME, uploaded, and sent as a clock-in (K_FACE_TYPE 0) or clock-out
 * (1); the server finds the staff member by the face. A success shows the name and time and
 * closes the screen; a failure shows the message and films again.
 */
@Route(path = RouterURLS.ACTIVITY_FACE_DETECT)
public class FaceDetectActivity extends BaseVcActivity {

    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.preview_view)
    TexturePreviewView previewView;
    @BindView(R.id.camera_layout)
    FrameLayout mInitView;
    @BindView(R.id.rect_view)
    FaceRoundView rectView;
    @BindView(R.id.name_text_view)
    TextView nameTextView;
    @BindView(R.id.item_back)
    ImageView itemBack;
    @BindView(R.id.success_image)
    ImageView mSuccessView;
    @BindView(R.id.texture_view)
    ImageView textureView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.item_curent_time)
    TextView itemCurentTime;
    @BindView(R.id.item_curent_week)
    TextView itemCurentWeek;
    @BindView(R.id.item_curent_date)
    TextView itemCurentDate;
    @BindView(R.id.rl_face_root)
    RelativeLayout rlFaceRoot;
    @BindView(R.id.item_face_success)
    TextView itemFaceSuccess;
    @BindView(R.id.ll_face_success)
    LinearLayout llFaceSuccess;

    /**
     * Message ids read by mHandler.
     */
    private static final int MESSAGE_PUBLISH_TIME = -1234;//时间
    private static final int MESSAGE_FINISH = -1235;//识别成功后关闭
    /**
     * 0 clock in, 1 clock out (FaceAttendanceActivity's attenDanceType).
     */
    private int faceType = 0;
    /**
     * The file name the captured face is saved under, e.g. face_1700000000000.png.
     */
    private String faceName = "";
    /**
     * Indexed by TimeUtils.getWeek, so index 0 shows week7's text and 1 to 6 show week1 to week6.
     */
    private String[] weekList = null;//星期
    /**
     * True from a capture until its answer, so a second face is not sent meanwhile.
     */
    private boolean isChecking = false;
    /**
     * True between onResume and onPause, while the preview may film.
     */
    private boolean isForeground = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_detect;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        // Without the extra, the screen clocks in (0).
        faceType = getIntent().getIntExtra(IntentKV.K_FACE_TYPE, 0);
        faceName = getIntent().getStringExtra(IntentKV.K_FACE_NAME);
        if (StringUtils.isEmpty(faceName)) {
            // For example, at 1700000000000 ms this gives face_1700000000000.png; the name is
            // fixed for the screen, so each capture's file replaces the one before.
            faceName = String.format("face_%s.png", String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    protected void initView() {
        // The order must follow the index TimeUtils.getWeek returns.
        weekList = new String[]{
                getString(R.string.week7),
                getString(R.string.week1),
                getString(R.string.week2),
                getString(R.string.week3),
                getString(R.string.week4),
                getString(R.string.week5),
                getString(R.string.week6)};
        // Starts the clock; each call shows the time and schedules the next tick one second later.
        setCurentTime();
        // Both success views stay hidden until showSuccess.
        llFaceSuccess.setVisibility(View.GONE);
        mSuccessView.setVisibility(View.GONE);
        previewView.setOnFaceCapturedListener(new TexturePreviewView.OnFaceCapturedListener() {
            @Override
            public void onFaceCaptured(Bitmap face) {
                // Every captured face comes here; checkFace drops the ones that arrive while a
                // face is being checked.
                checkFace(face);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // The camera does not restart while a face is being checked or after a success, e.g. on
        // coming back during the two seconds before the screen closes.
        if (!isChecking && llFaceSuccess.getVisibility() != View.VISIBLE) {
            previewView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that a retry while the screen is in the background does not start the camera.
        isForeground = false;
        previewView.stop();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending clock tick and close message, which ends the one-second loop and stops
        // finish from running after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.item_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.item_back) {
            doOnBackPressed();
        }
    }

    private void setCurentTime() {
        long curentLongTime = System.currentTimeMillis();
        // The clock is only written while the view is bound; the next tick is scheduled either
        // way.
        if (null != itemCurentTime) {
            itemCurentTime.setText(TimeUtils.getTime(curentLongTime));
            itemCurentDate.setText(TimeUtils.getDate(curentLongTime));
            itemCurentWeek.setText(weekList[TimeUtils.getWeek(curentLongTime)]);
        }
        mHandler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_TIME, 1000);
    }

    /**
     * Stops filming, shows the captured face, saves it and uploads it.
     */
    private void checkFace(Bitmap face) {
        // For example, a second face captured while the first is still uploading is ignored.
        if (isChecking || face == null) {
            return;
        }
        isChecking = true;
        // Filming stops so no new faces arrive while this one is checked.
        previewView.stop();
        textureView.setImageBitmap(face);
        // Saved in the "face" directory under faceName, overwriting the file from any earlier
        // capture.
        File file = new File(FileUtils.createDir("face"), faceName);
        // If the face cannot be saved, nothing is uploaded and filming starts again.
        if (!FMYImgUtil.saveBitmapToFile(file.getAbsolutePath(), face)) {
            ToastUtils.showTipsFail(getString(R.string.save_fail));
            retry();
            return;
        }
        // Uploads the saved picture; only a code-1 answer goes on to the clock-in or clock-out
        // request.
        HttpUtil.uploadImageFile2(mActivity, file).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> data) {
                // On code 1 the message carries the stored picture's address.
                if (data.getCode() == 1) {
                    faceAttendance(data.getMsg());
                } else {
                    ToastUtils.showTipsFail(mActivity, data.getMsg());
                    retry();
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // After a failed upload the HUD is hidden here and filming starts again.
                hideHUD();
                retry();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    private void faceAttendance(String faceUrl) {
        Map<String, Object> request = new HashMap<>();
        // 0 for clock in, 1 for clock out, as read from K_FACE_TYPE.
        request.put("type", faceType);
        request.put("face_url", faceUrl);
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "faceAttendance", new BaseVpObserver<BaseObj<AttendanceInfoResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<AttendanceInfoResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                // Any code of 1 or more with data counts as a match, e.g. code 2 with data
                // succeeds, while code 1 without data shows the message and films again.
                if (obj.getCode() >= 1 && obj.getData() != null) {
                    showSuccess(obj.getData());
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                    retry();
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is called to hide the HUD before filming again.
                onComplete();
                retry();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    /**
     * Name and the clock-in or clock-out time, then the screen closes after 2 seconds.
     */
    private void showSuccess(AttendanceInfoResponse info) {
        // Skips the views if they are no longer bound.
        if (nameTextView == null) {
            return;
        }
        nameTextView.setText(StringUtils.getStringText(info.getName()));
        // The clock-in answer is read from time_in, the clock-out answer from time_out.
        String time = faceType == 0 ? info.getTime_in() : info.getTime_out();
        itemFaceSuccess.setText(String.format(getString(faceType == 0 ? R.string.face_in_success : R.string.face_out_success),
                StringUtils.getStringText(time)));
        mSuccessView.setVisibility(View.VISIBLE);
        llFaceSuccess.setVisibility(View.VISIBLE);
        // isChecking stays true, so neither onResume nor a new capture starts another check;
        // MESSAGE_FINISH closes the screen 2000 ms later.
        mHandler.sendEmptyMessageDelayed(MESSAGE_FINISH, 2000);
    }

    /**
     * Films again for the next face.
     */
    private void retry() {
        // Cleared first, so the next captured face is accepted.
        isChecking = false;
        if (textureView != null) {
            textureView.setImageBitmap(null);
        }
        // Filming restarts only while the screen is in front and not closing; if it is paused,
        // onResume starts it later, since isChecking is now false.
        if (previewView != null && !isFinishing() && isForeground) {
            previewView.start();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PUBLISH_TIME:
                    setCurentTime();
                    break;
                case MESSAGE_FINISH:
                    finish();
                    break;
            }
        }
    };
}
