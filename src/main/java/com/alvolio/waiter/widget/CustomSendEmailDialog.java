/*
 * Dialog that collects an email address and lets the user mark it as the default, then passes both
 * to a listener on confirm. Each time setUiBeforShow runs, it fills the input from the email and
 * isChecked values set by the caller, attaches listeners, and asks the server for the saved
 * default, which may overwrite both. Typing keeps email in step with the trimmed text. Toggling
 * the checkbox while email is not empty posts the new default flag to the server. Both requests
 * need a stored token and department and are skipped without them.
 */
package com.alvolio.waiter.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.DefaultEmail;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomEamilDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CustomSendEmailDialog extends BaseDialog<CustomSendEmailDialog> {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.item_checked)
    CheckBox itemChecked;
    @BindView(R.id.btn_cancel)
    QMUIRoundButton btnCancel;
    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * Current trimmed address. It starts empty and is set by the caller, the text watcher or the
     * server response; confirm sends this value.
     */
    private String email = "";
    /**
     * Tracked apart from the CheckBox. The click handler flips it and the server response sets it
     * to true, and its value decides whether the input is enabled.
     */
    private boolean isChecked = false;
    private CustomEamilDialogListener mCustomEamilDialogListener = null;
    private Activity mActivity;

    /**
     * The activity is kept so network callbacks can show toasts.
     */
    public CustomSendEmailDialog(Activity context) {
        super(context);
        this.mActivity = context;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CustomEamilDialogListener getCustomEamilDialogListener() {
        return mCustomEamilDialogListener;
    }

    public void setCustomEamilDialogListener(CustomEamilDialogListener customEamilDialogListener) {
        mCustomEamilDialogListener = customEamilDialogListener;
    }

    @Override
    public View onCreateView() {
        // Makes the dialog full width. Binding here fills the @BindView fields before
        // setUiBeforShow reads them.
        widthScale(1f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_send_email, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        // Puts the cursor at the end; for example, a 12-character address puts the caret at index
        // 12.
        if (StringUtils.isNotEmpty(email)) {
            etContent.setText(email);
            etContent.setSelection(email.length());
        }
        // Runs before initEtSearch attaches the checked-change listener, so the listener
        // registered below does not fire for this preset.
        itemChecked.setChecked(isChecked);
        initEtSearch();
        // Called last, so a server default replaces any email set by the caller once the response
        // arrives.
        getDefaultEmail();
    }

    private void initEtSearch() {

        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input made only of spaces leaves email empty and confirm is refused.
                email = s.toString().trim();
            }
        });

        itemChecked.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // With no address there is nothing to save, so toggling while the field is empty sends
            // no request.
            if (StringUtils.isEmpty(email)) {
                return;
            }

            //按选中状态设置默认邮箱
            setDefaultEmail(isChecked);
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure, R.id.item_checked, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // Confirm needs a non-empty trimmed address; after the warning the dialog stays
                // open.
                if (StringUtils.isEmpty(email)) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), mContext.getString(R.string.input_email));
                    return;
                }

                if (mCustomEamilDialogListener != null) {
                    // Passes the box's on-screen state, not the isChecked field.
                    mCustomEamilDialogListener.onClickSure(email, itemChecked.isChecked());
                }

                dismiss();
                break;
            case R.id.item_checked:
                // A click on the box also flips the field and locks the input while checked, so
                // the address cannot be edited in that state.
                isChecked = !isChecked;
                etContent.setEnabled(!isChecked);
                break;
        }
    }


    /**
     * 获取默认邮箱
     */
    @SuppressLint("CheckResult")
    private void getDefaultEmail() {
        // No request is sent unless both a token and a current department are stored.
        if (SPUtil.getToken() == null || SPUtil.getCurentDept() == null)
            return;
        Map<String, String> request = new HashMap();
        request.put("token", SPUtil.getToken());

        //获取数据
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<DefaultEmail>() {
            @Override
            public Observable<BaseObj<DefaultEmail>> selectM(ApiService apiService) {
                return apiService.getDefaultEmail(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<DefaultEmail>>() {
            @Override
            public void onNextSuccess(BaseObj<DefaultEmail> response) {
                // Code 1 means success; any other code shows the server's message.
                if (response.getCode() == 1) {
                    if (response.getData() != null) {
                        DefaultEmail defaultEmail = response.getData();

                        email = StringUtils.getStringText(defaultEmail.getMail());
                        if (StringUtils.isNotEmpty(email)) {
                            etContent.setText(email);
                            // The box is only ever turned on here, when isdefault is "1". A saved
                            // address that is not the default is filled in, and the checkbox is
                            // left as it was.
                            if (StringUtils.getStringText(defaultEmail.getIsdefault()).equals("1")) {
                                isChecked = true;
                                // This runs after initEtSearch attached its listener. If the box
                                // changes state here, that listener can call setDefaultEmail with
                                // the same address and the flag "1".
                                itemChecked.setChecked(isChecked);
                                etContent.setEnabled(!isChecked);
                            }
                        }
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }

            }

            @Override
            public void onError(Throwable throwable) {
                L.e("ActivityThread", throwable.toString());
                // onComplete is empty, so this call adds nothing before the timeout toast.
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });


    }


    /**
     * 设置默认邮箱
     */
    @SuppressLint("CheckResult")
    private void setDefaultEmail(boolean isChecked) {
        // Same guard as getDefaultEmail: no token or no department means no request.
        if (SPUtil.getToken() == null || SPUtil.getCurentDept() == null)
            return;
        Map<String, String> request = new HashMap();
        request.put("token", SPUtil.getToken());
        // The flag is sent as "1" when checked and "0" when not, together with the current trimmed
        // address.
        request.put("isdefault", isChecked ? "1" : "0");
        request.put("mail", email);

        //提交数据
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.setDefaultEmail(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            public void onNextSuccess(BaseObj<Object> response) {
                // Success shows nothing; only a code other than 1 shows the server's message.
                if (response.getCode() != 1) {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }

            }

            @Override
            public void onError(Throwable throwable) {
                L.e("ActivityThread", throwable.toString());
                onComplete();
                // Every failure is shown as a timeout toast, whatever the throwable's type.
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
