/*
 * Shows the app name, the installed version name and a fixed build time on the system info screen.
 * initView fills the text views and queues a message on mHandler with a two-second delay; the
 * handler then calls checkVerion on the UI thread. onDestroy removes any pending message, so the
 * check never fires after the screen closes.
 */
package com.alvolio.waiter.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.QMLayoutConstance;

import dev.utils.app.AppUtils;

@Route(path = "/info/system/activity")
public class SystemInfoActivity extends BaseVcActivity{


    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_app_name)
    TextView itemAppName;
    @BindView(R.id.item_verson_name)
    TextView itemVersonName;
    @BindView(R.id.item_develop)
    TextView itemDevelop;
    @BindView(R.id.item_develop_time)
    TextView itemDevelopTime;
    /**
     * Message code for the delayed version check. A negative value keeps it apart from other codes
     * that mHandler's switch might receive.
     */
    public static final int MESSAGE_CHECK_VERSION=-1003;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_info;
    }
    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.system_info));
    }

    @Override
    protected void initView() {
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        // AppUtils reads the version name of the installed package; that name is shown in
        // itemVersonName.
        String versionName= AppUtils.getAppVersionName();
        itemAppName.setText(getString(R.string.app_name));
        itemDevelopTime.setText("2021-06-22");
        itemVersonName.setText(versionName);
        // Two seconds later, mHandler receives this message and calls checkVerion.
        mHandler.sendEmptyMessageDelayed(MESSAGE_CHECK_VERSION,2000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null to removeCallbacksAndMessages removes every queued message and callback,
        // including the pending version check.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }
    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates it. Here
     * that is the thread constructing the activity, so messages are handled there.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case MESSAGE_CHECK_VERSION:
                    checkVerion();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Called by mHandler when the MESSAGE_CHECK_VERSION message arrives.
     */
    public  void checkVerion(){
    }
}
