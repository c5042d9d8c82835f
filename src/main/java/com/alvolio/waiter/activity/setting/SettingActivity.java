/*
 * Settings screen with rows that open the personal info, system info and voice broadcast screens
 * by ARouter path, plus a language picker and a logout button. initView reads the stored locale
 * into the language label and the stored business config into shiftDuty, and the click handling
 * later reads both. Choosing a different language asks for a restart; on confirm it stores the new
 * locale, closes open pages through finishiAll and routes back to the main screen after a delay.
 * Logout shows one of two dialogs, and the confirm button of each calls loginOut, which clears app
 * data when the request stream completes.
 */
package com.alvolio.waiter.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.BaseRequest;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.PickerUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomSureDialog;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.LogoutDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path, and SettingActivity_ViewBinding wires its annotated
 * views and click handlers when onCreate calls ButterKnife.bind.
 */
@Route(path = "/setting/activity")
public class SettingActivity extends BaseVcActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_personal_info)
    LinearLayout itemPersonalInfo;
    @BindView(R.id.item_language)
    LinearLayout itemLanguage;
    @BindView(R.id.item_xtxx)
    LinearLayout itemXtxx;
    @BindView(R.id.item_voice_broadcast)
    LinearLayout itemVoiceBroadcast;
    @BindView(R.id.item_login_out)
    QMUIRoundButton itemLoginOut;
    /**
     * Label of the active language. It is preselected in the picker and compared with the picked
     * value, so it must match one of the picker strings exactly. It keeps its English default
     * unless the stored locale is zh.
     */
    private String language = "English";
    /**
     * Set by initView to true only when the stored business config has shift_duty equal to "1".
     * Together with the waiter shift permission, it makes logout offer a handover choice.
     */
    private boolean shiftDuty = false;
    /**
     * Cached business info from SPUtil. It may be null, and initView checks for that before
     * reading shift_duty.
     */
    private BussinessResponse curentDepConfig = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.setting));
    }

    @Override
    protected void initView() {
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        initLanguage();
        curentDepConfig= SPUtil.getBussinessInfo();
        // A null config or an empty shift_duty leaves shiftDuty false, and so does any value other
        // than "1", such as "0".
        if (curentDepConfig!=null&&StringUtils.isNotEmpty(curentDepConfig.getShift_duty()))
        {
            shiftDuty = curentDepConfig.getShift_duty().equals("1");
        }
    }

    private void initLanguage() {
        // Maps the stored locale code to the label used by the picker. Only "en" and "zh" are
        // matched; any other code, such as "ms" written by the restart dialog, keeps the default
        // label.
        String locleStr = SPUtil.getLocaleStr();
        if (locleStr.equals("en")) {
            language = "English";
        } else if (locleStr.equals("zh")) {
            language = "简体中文";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and registers the @OnClick handlers through
        // SettingActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Shared click handler for the five rows. It switches on the view id: three rows route by
     * ARouter path, and the other two open dialogs.
     */
    @OnClick({R.id.item_personal_info, R.id.item_language, R.id.item_xtxx, R.id.item_login_out,R.id.item_voice_broadcast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_personal_info:
                ARouter.getInstance().build("/info/personal/activity").navigation();
                break;
            case R.id.item_language:
                List<String> list = new ArrayList<>();
                list.add("简体中文");
                list.add("English");
                // The picker opens on the current label. Picking the label already active returns
                // early, so no restart dialog appears. For example, with "English" active, picking
                // "English" does nothing.
                PickerUtils.showBotomPicker(mActivity, list, language, new PickerUtils.StringPickerCallBack() {
                    @Override
                    public void returnString(String value) {
                        if (language.equals(value)) {
                            return;
                        }
                        showReStartAppCustomDialog(value);
                    }
                });

                break;
            case R.id.item_xtxx:
                ARouter.getInstance().build("/info/system/activity").navigation();
                break;
            case R.id.item_login_out:
              // The handover dialog needs both the shift_duty flag and the ROLE_WAITER_SHIFT
              // permission; if either is missing, a plain confirm dialog is shown.
              if (shiftDuty&&SPUtil.getPermissions(RoleEnums.ROLE_WAITER_SHIFT.getKey()))
              {
                  showDialog();
              }
              else
              {
                  showSureLoginoutDialog();
              }
                break;
            case R.id.item_voice_broadcast:
                ARouter.getInstance().build("/voice/broadcast/activity").navigation();
                break;
        }
    }

    /**
     * The binding calls this on every voice broadcast click, right after onViewClicked(View). Its
     * body is empty, so routing comes only from the first handler.
     */
    @OnClick(R.id.item_voice_broadcast)
    public void onViewClicked() {
    }
    /**
     * Two-choice logout dialog that cannot be dismissed by touching outside. Sure logs out through
     * loginOut, and cancel opens the shift screen without logging out.
     */
    private void showDialog() {
        LogoutDialog dialog = new LogoutDialog(mActivity);
        dialog.setSureText(getString(R.string.logout_bottom));
        dialog.setCancelText(getString(R.string.logout_top));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                loginOut();
            }

            @Override
            public void onClickCancel() {
                ARouter.getInstance().build("/shift/activity").navigation();
            }
        });

        dialog.show();

    }

    /**
     * Sends the logout request through HttpUtil.sendRequest and reports the result with toasts. A
     * code of 1 shows the success text; any other code shows the server's message; a thrown error
     * shows the timeout toast. The early return skips the request when no activity context is
     * available.
     */
    private void loginOut() {
        if (mActivity==null)
        {
            return;
        }
        BaseRequest request = new BaseRequest();
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.loginOut(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> result) {
                L.d("成功返回数据" + result.getData());
                if (result.getCode()==1)
                {
                    if (mActivity != null) {
                        ToastUtils.showTipsSuccess(mActivity, mActivity.getString(R.string.login_out_success));
                    }
                }
                else
                {
                    ToastUtils.showTipsFail(mActivity, result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            // By the RxJava contract, onComplete runs only when the stream ends without error, so
            // clearData runs after a server reply of any code but not after onError.
            @Override
            public void onComplete() {
                MainApplication.getInstance().clearData();
            }

        });
    }

    /**
     * Plain confirm dialog used when no shift handover applies. Only the sure button acts, by
     * calling loginOut; cancel does nothing.
     */
    private void showSureLoginoutDialog() {
        CustomSureDialog customDialog = new CustomSureDialog(mActivity);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setTitle(getString(R.string.login_out_now));
        customDialog.setMsg("");
        customDialog.setCancelText(getString(R.string.cancel));
        customDialog.setSureText(getString(R.string.sure_text));
        customDialog.setShowCancel(true);
        customDialog.setShowIvCancel(true);
        customDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                loginOut();
            }

            @Override
            public void onClickCancel() {

            }
        });
        customDialog.show();
    }

    /**
     * Confirm dialog shown before a language change. The result is applied only on sure, so
     * cancelling leaves both the stored locale and the label unchanged.
     */
    private void showReStartAppCustomDialog(final String result) {
        CustomTipsDialog customDialog = new CustomTipsDialog(mActivity);
        customDialog.setSureText(getString(R.string.sure));
        customDialog.setCancelText(getString(R.string.cancel));
        customDialog.setMsg(getString(R.string.restart_app));
        customDialog.setShowCancel(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {

            @Override
            public void onClickSure() {
                language = result;
                // Maps the picked label to a locale code: "简体中文" to zh, "English" to en, and any
                // other label to ms.
                if (result.equals("简体中文")) {
                    SPUtil.setLocale(mActivity, "zh");
                } else if (result.equals("English")) {
                    SPUtil.setLocale(mActivity, "en");
                } else {
                    SPUtil.setLocale(mActivity, "ms");
                }
                // These two flags are written before the pages close, so the restarted main screen
                // can read them.
                SPUtil.setChangeLanguage(true);
                SPUtil.setDisconnectService(mActivity,false);
                //关掉所有页面。重启
                BaseApplication.getAppContext().getActivityControl().finishiAll();
                // Waits 1200 ms after closing the pages, then routes to the main activity. The
                // Handler is created on the UI thread, so the callback runs there.
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        RouterCenter.toMainActivity();
                        return false;
                    }
                }).sendEmptyMessageDelayed(0,1200);
            }

            @Override
            public void onClickCancel() {

            }
        });
        customDialog.show();
    }

    @Override
    protected String getCurentPageName() {
        // Returns no page name for this screen.
        return null;
    }
}
