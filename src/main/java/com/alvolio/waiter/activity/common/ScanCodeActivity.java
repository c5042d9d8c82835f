/*
 * Shows a live ZBar camera preview that decodes QR codes from the camera or from an image picked
 * from the album, and hands the first non-empty result back to the caller before finishing. The
 * camera runs between onStart and onStop. The scanner reports results and ambient brightness
 * through the QRCodeView.Delegate callbacks, and curentStatus tracks the flashlight so the torch
 * button and its label stay in step. A SoundPoolUtil is loaded in initView, played on success and
 * released in onDestroy.
 */
package com.alvolio.waiter.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.util.SoundPoolUtil;
import com.alvolio.waiter.util.StringUtils;

import dev.utils.app.ClickUtils;

import java.util.List;

/**
 * 扫码页面：扫描或从相册识别二维码，并把结果返回给调用方
 */
@Route(path = "/scancode/activity")
public class ScanCodeActivity extends BaseVcActivity implements QRCodeView.Delegate {


    @BindView(R.id.zbarview)
    ZBarView mZBarView;

    @BindView(R.id.tv_shoudian)
    TextView tvShoudian;
    @BindView(R.id.ll_shoudian)
    LinearLayout llShoudian;



    /**
     * Flashlight state, 0 for off and 1 for on. The torch click handler flips it, onStop resets it
     * to 0, and the brightness callback hides the torch button only while it is 0.
     */
    private int curentStatus=0;
    private SoundPoolUtil mSoundPoolUtil;

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;


    //初始化标题栏
    @Override
    protected void initTitle() {

        TAG = ScanCodeActivity.class.getSimpleName();

        QMUIAlphaImageButton backButton = mTopBar.addLeftBackImageButton();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });

        mTopBar.setTitle("");
        Button button = mTopBar.addRightTextButton(getString(R.string.album), R.id.xiangce);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectGalary(1, true,
                        false, false, true, false, false, false);
            }
        });


        initImmersionBar(R.color.black);
    }

    @Override
    protected void initView() {

        mZBarView.setDelegate(this);
        mSoundPoolUtil = new SoundPoolUtil();
        mSoundPoolUtil.loadDefault(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started each time the page becomes visible and stopped in onStop, so it is
        // not held while another activity, such as the album picker, is in front.
        mZBarView.startCamera();
        mZBarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        // The toggle and its label are reset to off together, so the next tap after returning
        // calls openFlashlight rather than closeFlashlight.
        curentStatus=0;
        tvShoudian.setText(getString(R.string.tap_on));
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        if (mZBarView != null) {
            mZBarView.onDestroy();
        }
        if (mSoundPoolUtil != null) {
            mSoundPoolUtil.release();
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_scan_code;
    }


    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        setTitle("扫描结果为：" + result);
        if (StringUtils.isNotEmpty(result)) {
            // Spotting stops before the result is returned, so no second decode arrives while the
            // page finishes; an empty result is ignored.
            mZBarView.stopSpot();
            if (mSoundPoolUtil != null) mSoundPoolUtil.play();

            Intent intent=new Intent();
            intent.putExtra("content",result);
            // Callers get the text under the "content" extra with result code 10010, not
            // RESULT_OK, so they must check for that value.
            setResult(10010,intent);
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n " + getString(R.string.add_scan_code_tips);
        if (isDark) {
            // The tip is appended at most once while it is dark, and when light returns everything
            // from its first occurrence on is cut off. For example, "Scan" becomes "Scan\n <tips>"
            // and then returns to "Scan".
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
            if (llShoudian.getVisibility() == View.GONE) llShoudian.setVisibility(View.VISIBLE);
        } else {


            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);

            }


            // In bright light the torch button is hidden only while the torch is off, so a lit
            // torch can still be switched off.
            if (llShoudian.getVisibility() == View.VISIBLE && curentStatus==0) llShoudian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan frame is shown again after any returned result. Only RESULT_OK with request
        // code 188 is decoded, using the compressed path of the first selected image.
        mZBarView.showScanRect();
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String compressPath = selectList.get(0).getCompressPath();//压缩后的图片
            mZBarView.decodeQRCode(compressPath);

        }
    }

    @OnClick({R.id.ll_shoudian, R.id.tv_shoudian})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped so one tap cannot toggle the torch twice; the row and its
        // label share the same toggle.
        if (ClickUtils.get(this).isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.ll_shoudian:
            case R.id.tv_shoudian:
                if (curentStatus==0){
                    mZBarView.openFlashlight();
                    curentStatus=1;
                    tvShoudian.setText(getString(R.string.tap_off));
                }else{
                    mZBarView.closeFlashlight();
                    curentStatus=0;
                    tvShoudian.setText(getString(R.string.tap_on));
                    // Turning the torch off also hides the button until the brightness callback
                    // reports dark again.
                    llShoudian.setVisibility(View.GONE);
                }
                break;
        }
    }
}
