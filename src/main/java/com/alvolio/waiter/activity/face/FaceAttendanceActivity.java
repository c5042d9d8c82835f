/*
 * Shows a live clock, date and weekday, and starts face capture for clocking in or out. initView
 * fills the weekday names and calls setCurentTime, which redraws the three text views and posts a
 * message to mHandler one second later, so the clock keeps ticking until onDestroy clears the
 * queue. A tap on either face image stores the direction and a timestamped file name, checks for a
 * camera, then goes through requestFacePermissions. With camera and storage granted, addFace opens
 * the detect screen carrying both values. The top bar's right button opens the attendance record
 * list.
 */
package com.alvolio.waiter.activity.face;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.DeviceUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reachable through ARouter at this path; the PermissionCallbacks interface receives the results
 * that onRequestPermissionsResult forwards to EasyPermissions.
 */
@Route(path = "/face/attendance/activity")
public class FaceAttendanceActivity extends BaseVcActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_curent_time)
    TextView itemCurentTime;
    @BindView(R.id.item_curent_week)
    TextView itemCurentWeek;
    @BindView(R.id.item_curent_date)
    TextView itemCurentDate;
    @BindView(R.id.item_face_in)
    ImageView itemFaceIn;
    @BindView(R.id.item_face_out)
    ImageView itemFaceOut;
    /**
     * Built by hand in initTitle rather than bound, so it stays null until initTitle runs.
     */
    private TextView mRightBtn = null;

    /**
     * Message code for the once-a-second clock tick, matched in mHandler.handleMessage.
     */
    private static final int MESSAGE_PUBLISH_TIME = -1234;//时间
    /**
     * Timestamp in milliseconds of the most recent redraw, so the time, date and weekday all come
     * from the same instant.
     */
    private long curentLongTime = 0L;
    /**
     * Indexed by the value of TimeUtils.getWeek, so that value must fall within 0 to 6.
     */
    private String[] weekList = null;//星期

    private int attenDanceType = 0;//0：进店开启人脸搜索  1：离店开启人脸搜索
    /**
     * Replaced on every tap, so each capture gets its own file name.
     */
    private String faceName = "";

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_attendance;
    }

    @Override
    protected void initTitle() {
        //初始化顶部
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> doOnBackPressed());
        mTopBar.setTitle(getString(R.string.renliankaoqin));
        // The cast assumes the root view of layout_item_right_btn_text is a TextView.
        mRightBtn = (TextView) View.inflate(mActivity, R.layout.layout_item_right_btn_text, null);
        mRightBtn.setText(getString(R.string.record_attendance));
        RelativeLayout.LayoutParams rightParmas = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 15 dp is converted to pixels for the current screen density before it is used as a
        // margin.
        rightParmas.rightMargin = DensityUtils.dip2px(mActivity, 15);
        mTopBar.addRightView(mRightBtn, R.id.right_btn, rightParmas);
        // This path matches the @Route on RecordAttendanceActivity.
        mRightBtn.setOnClickListener(v -> ARouter.getInstance().build("/record/attendance/activity").navigation());
    }

    @Override
    protected void initView() {
        // initWeek must run first: setCurentTime indexes weekList, which is null until initWeek
        // fills it.
        initWeek();
        setCurentTime();
    }

    /**
     * 初始化星期
     */
    private void initWeek() {
        // Index 0 holds week7 and indexes 1 to 6 hold week1 to week6, so a getWeek result of 0
        // shows the week7 name.
        weekList = new String[]{
                mActivity.getString(R.string.week7),
                mActivity.getString(R.string.week1),
                mActivity.getString(R.string.week2),
                mActivity.getString(R.string.week3),
                mActivity.getString(R.string.week4),
                mActivity.getString(R.string.week5),
                mActivity.getString(R.string.week6)};
    }

    /**
     * 设置当前时间
     */
    private void setCurentTime() {
        curentLongTime = System.currentTimeMillis();
        // When the views are not bound, the text update is skipped but the next tick is still
        // scheduled.
        if (null != itemCurentTime) {
            itemCurentTime.setText(TimeUtils.getTime(curentLongTime));
            itemCurentDate.setText(TimeUtils.getDate(curentLongTime));
            itemCurentWeek.setText(weekList[TimeUtils.getWeek(curentLongTime)]);
        }
        // Every call schedules exactly one next tick, so a single chain runs. Any extra call to
        // this method from elsewhere would start a second chain, and the clock would then redraw
        // twice a second.
        mHandler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_TIME, 1000);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PUBLISH_TIME:
                    setCurentTime();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (null != mHandler) {
            // Dropping the pending tick ends the self-rescheduling loop; without this,
            // setCurentTime would keep firing after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.item_face_in, R.id.item_face_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_face_in://上班
                attenDanceType = 0;
                // The current millisecond time makes the name unique per tap; a time of 123 gives
                // "face_123.png".
                faceName = String.format("face_%s.png", String.valueOf(System.currentTimeMillis()));
                // Devices without a camera get a warning and never reach the permission request.
                if (DeviceUtils.hasCamera(mActivity)) {
                    requestFacePermissions();
                } else {
                    ToastUtils.showTipsWarning(getString(R.string.device_no_camera));
                }
                break;
            case R.id.item_face_out://下班
                attenDanceType = 1;
                faceName = String.format("face_%s.png", String.valueOf(System.currentTimeMillis()));
                if (DeviceUtils.hasCamera(mActivity)) {
                    requestFacePermissions();
                } else {
                    ToastUtils.showTipsWarning(getString(R.string.device_no_camera));
                }
                break;
        }
    }

    /**
     * EasyPermissions calls this method again once every permission asked for with request code 6
     * is granted, which resumes the flow into addFace.
     */
    @AfterPermissionGranted(6)
    private void requestFacePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            addFace();
        } else {
            // The request code 6 must match the annotation above, or the method is not re-run
            // after the user grants access.
            EasyPermissions.requestPermissions(this, "需要打开相机权限", 6, perms);
        }
    }

    private void addFace() {
        // Passes the direction (0 for in, 1 for out) and the file name as route extras under these
        // two keys.
        ARouter.getInstance().build("/face/detect/activity").withInt("K_FACE_TYPE", attenDanceType).withString("K_FACE_NAME", faceName).navigation();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial does nothing; only a "don't ask again" denial sends the user to the app
        // settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding is what drives both the callbacks below and the @AfterPermissionGranted
        // re-run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
