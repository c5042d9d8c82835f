/*
 * Lets the user switch voice broadcast on or off. initData reads the stored flag, registers a
 * toggle listener that writes each change back through SPUtil, and then sets the switch to the
 * stored value.
 */
package com.alvolio.waiter.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.widget.IosSwitch;

@Route(path = "/voice/broadcast/activity")
public class VoiceBroadcastActivity extends BaseVcActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.add_switch)
    IosSwitch addSwitch;
    /**
     * Mirrors the switch's state; it holds the stored flag after initData and each toggled value
     * after that.
     */
    private boolean innerSwitch=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_broadcast;
    }

    @Override
    protected void initTitle() {
        mTopBar.setTitle(getString(R.string.voice_brocast));
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
       boolean voice= SPUtil.getVoiceBroadcast();
       innerSwitch=voice;
        // The listener is registered before setChecked. If IosSwitch calls it during setChecked,
        // it only stores the value that was just read.
        addSwitch.setOnToggleListener(new IosSwitch.OnToggleListener() {
            @Override
            public void onSwitchChangeListener(boolean checked) {
                innerSwitch=checked;
                SPUtil.setVoiceBroadcast(innerSwitch);
            }
        });
        addSwitch.setChecked(innerSwitch);
    }

    @Override
    protected String getCurentPageName() {
        // Returns no page name for this screen.
        return null;
    }
}
