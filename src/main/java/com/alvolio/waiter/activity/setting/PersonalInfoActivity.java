/*
 * Shows the waiter's profile, read from stored data, on a rounded card with a shadow. initMydata
 * prefers the waiter info from SPUtil.getWaiterInfo and fills account, phone, sex, email and
 * avatar from it. Only when that is null does it fall back to the waiter part of the stored login
 * info. Clicks on the avatar, name and phone rows all arrive at onViewClicked, which first filters
 * out rapid repeat clicks.
 */
package com.alvolio.waiter.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.WaiterInfoResponse;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CircularImageView;

import dev.utils.app.ClickUtils;

@Route(path = "/info/personal/activity")
public class PersonalInfoActivity extends BaseVcActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;//标题
    @BindView(R.id.item_avatar)
    CircularImageView itemAvatar;//头像区域
    @BindView(R.id.item_account)
    TextView itemAccount;//帐号显示
    @BindView(R.id.ll_name)
    LinearLayout llName;//昵称选择区域

    @BindView(R.id.item_phone)
    TextView itemPhone;//电话号码显示
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;//电话区域


    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;

    @BindView(R.id.item_sex)
    TextView itemSex;
    @BindView(R.id.item_email)
    TextView itemEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }



    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.my_personal_info));
    }

    @Override
    protected void initView() {
        // 0.08f is the shadow alpha passed along with the shared radius and elevation values from
        // QMLayoutConstance.
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        initMydata();
    }

    private void initMydata() {
        WaiterInfoResponse myInfo = SPUtil.getWaiterInfo();
        if (null != myInfo){
            itemAccount.setText(StringUtils.getStringText(myInfo.getEmploy_name()));
            itemPhone.setText(StringUtils.getStringText(myInfo.getMobile_inf()));
            itemSex.setText(StringUtils.getStringText(myInfo.getSex()));
            itemEmail.setText(StringUtils.getStringText(myInfo.getEmail()));
            ImageLoaderHelper.getInstance().load(mActivity, StringUtils.getStringText(myInfo.getLogo()), itemAvatar);
        }else{
            // The fallback sets only account, phone and avatar, using the raw getters rather than
            // StringUtils.getStringText, so sex and email keep whatever the layout shows.
            LoginResponse userInfo = SPUtil.getLoginInfo();
            // Both the login info and its waiter part must be present; if either is absent, no
            // field is set and the layout defaults remain.
            if (null != userInfo && null != userInfo.getWaiter_info()){
                LoginResponse.WaiterInfoBean userBean = userInfo.getWaiter_info();
                itemAccount.setText(userBean.getName());
                itemPhone.setText(userBean.getPhone());
                ImageLoaderHelper.getInstance().load(mActivity, userBean.getUser_logo(), itemAvatar);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and click handlers through the
        // PersonalInfoActivity_ViewBinding class.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.item_avatar, R.id.ll_name, R.id.ll_phone})
    public void onViewClicked(View view) {
        //过滤多次点击
        if (ClickUtils.get(PersonalInfoActivity.this).isFastDoubleClick(view.getId(), 800L)) {
            return;
        }
        switch (view.getId()) {

            case R.id.item_avatar:
                break;

        }
    }

}
