package com.alvolio.waiter.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvolio.waiter.R;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;

/**
 * 启动页: shown briefly, then opens the main screen when a sign-in is stored (token and login
 * info, both cleared by MainApplication.clearData), otherwise the login screen. It stays until
 * the next screen is up: that screen posts event -10000 with this class's simple name, which
 * closes it (BaseVcActivity.onEvent).
 */
@Route(path = RouterURLS.ACTIVITY_SPLASH)
public class SplashActivity extends BaseVcActivity {

    private static final int MESSAGE_TO_NEXT_PAGE = -12348;//进入下一页
    private static final long SPLASH_TIME = 1500;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Tapping the launcher icon while the app runs must not start it over.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        }
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        // Registered so the next screen's -10000 event can close this one.
        regEvent = true;
        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_NEXT_PAGE, SPLASH_TIME);
    }

    private void toNextPage() {
        if (StringUtils.isNotEmpty(SPUtil.getToken()) && SPUtil.getLoginInfo() != null) {
            RouterCenter.toMainActivity();
        } else {
            RouterCenter.toLoginActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_TO_NEXT_PAGE) {
                toNextPage();
            }
        }
    };
}
