/*
 * Runs the waiter login screen: it restores the saved language, account history and
 * remember-password choice, and fills the fields from them. It sends the login request and moves
 * the layout when the soft keyboard opens. The text watchers and the shared mHandler pass work
 * along by message code: edits post a button-state refresh, and account edits also post a delayed
 * password autofill. initListener has to run before initAccountList, because the autofill of the
 * newest account comes from those watchers. A successful login stores the token and profile, moves
 * the account to the front of the history and routes to the main screen.
 */
package com.alvolio.waiter.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.TestAdapter;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.LoginRequest;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.BarUtils;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.DeviceUtils;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomTipsDialog;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录界面
 */
@Route(path = "/login/activity")
public class LoginActivity extends BaseVcActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * mHandler message codes; each what value has to stay distinct, because handleMessage switches
     * on it and removeMessages drops every pending message with that code.
     */
    private static final int MESSAGE_PUBLISH_BTN_STATUS = -12345;//设置登录按钮状态有效性
    private static final int MESSAGE_PUBLISH_PASS_VALUE = -12344;//记住密码的值设置

    /**
     * Posted once from initTitle with a 2000 ms delay; when handled it clears MainApplication's
     * restart flag.
     */
    private static final int MESSAGE_PUBLISH_MAINAPPLICATION_RESTART = -12346;//MainApplication重启

    //切换语言的布局
    @BindView(R.id.ll_select_language)
    LinearLayout llSelectLanguage;
    //切换布局语言后显示的文本
    @BindView(R.id.select_language)
    TextView selectLanguage;

    //用户名
    @BindView(R.id.et_account)
    EditText etAccount;
    //密码
    @BindView(R.id.et_pass)
    EditText etPass;
    //点击切换下拉里的图标
    @BindView(R.id.iv_select_language)
    ImageView ivSelectLanguage;
    //是否记住密码 复选框
    @BindView(R.id.item_checked_save_pass)
    CheckBox itemCheckedSavePass;
    /**
     * Drop-down arrow for the account history; initAccountList shows and enables it only when more
     * than one account is stored.
     */
    @BindView(R.id.iv_select_account)
    ImageView ivSelectAccount;
    @BindView(R.id.btn_login)
    QMUIRoundButton btnLogin;

    /**
     * Clear icons; the watchers and focus listeners show each one only while its field has focus
     * and holds non-blank text.
     */
    @BindView(R.id.item_clear_account)
    ImageView itemClearAccount;
    @BindView(R.id.item_clear_pass)
    ImageView itemClearPass;

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_pass)
    TextView tvPass;

    /**
     * Root layout; layoutListener scrolls it up while the keyboard is open, and tapping it hides
     * the keyboard.
     */
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Saved accounts, newest first, because login inserts at index 0; initAccountList replaces
     * this list with the stored one.
     */
    private List<String> accountList = new ArrayList<>();//账号历史记录集合

    /**
     * The labels here have to match the strings tested in initLanguage and onClickSure, or a
     * selection maps to the wrong locale.
     */
    private List<String> languageList = new ArrayList<>();//语言列表
    private String language = "English";//语言，默认为English
    /**
     * Both adapters take "0" as their first argument; each selected text is refreshed through
     * setSelectText followed by notifyDataSetChanged.
     */
    private TestAdapter mLanguageListAdapter = null;
    private TestAdapter mAccountListAdapter = null;

    /**
     * Each popup is built once when it is null and then reused; onViewClicked toggles it between
     * shown and dismissed.
     */
    private QMUIPopup mLanguageListPopup;
    private QMUIPopup mAccountListPopup;

    /**
     * Kept in step with SPUtil by the checkbox listener; login reads it to decide whether the
     * password is stored.
     */
    private boolean savePass = false;//是否记住密码,默认不记住，并且默认未选中

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initEditorActionListener() {
        // Makes the keyboard's Go key on the password field act as a click on the login button.
        etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean availableAction = false;
                // Returning false for any other action leaves that action to the default handling.
                if (i == EditorInfo.IME_ACTION_GO) {//完成
                    if (mActivity != null && !mActivity.isFinishing()) {//隐藏软键盘，登录
                        View curView = mActivity.getCurrentFocus();
                        if (curView != null) {//隐藏键盘
                            InputMethodManager inputMethodManager = (InputMethodManager) etPass.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // performClick goes through onViewClicked, so the 800 ms double-click
                            // guard and the empty-field checks in login still apply.
                            btnLogin.performClick();
                            availableAction = true;
                        }
                    }
                }
                // The result is true only when a focused view existed and login was triggered.
                return availableAction;
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature and fullscreen flags come before super.onCreate, because Android
        // rejects requestWindowFeature once content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // When a launcher intent starts this activity but it is not the root of its task, the app
        // is already running. Finishing here brings the existing task to the front instead of
        // stacking a second login screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }

    }

    @Override
    protected void initTitle() {
        // Clears MainApplication's restart flag two seconds after the title is set up.
        mHandler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_MAINAPPLICATION_RESTART, 2000);//启动
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Posts event code -10000 with the SplashActivity class name to any EventBus subscribers
        // each time this screen resumes.
        EventBus.getDefault().post(new BaseEventbusBean<>(-10000, SplashActivity.class.getSimpleName()));
        super.onResume();
    }

    @Override
    protected void initView() {
        regEvent = true;
        isClickButton = true;
        // The push token is requested first, so it is usually already stored by the time login
        // reads SPUtil.getPushToken.
        initFirebase();
        initLanguage();//设置语言默认为English
        initLanguageList();//初始化默认下拉列表
        // The listeners must be attached before initAccountList fills the account field, so that
        // this fill clears the password and schedules the autofill of the saved password.
        initListener();
        initSavePass();//初始化是否记住密码
        initAccountList();//初始化历史记账号搜索集合
        addLayoutListener();//显示键盘，按钮动态上移布局
        requestPermision();

        // A tap on the empty background hides the soft keyboard.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(mActivity);
            }
        });

    }

    /**
     * 初始化是否记住密码
     */
    private void initSavePass() {
        // Restores the saved choice; the checkbox listener then writes every later toggle straight
        // back to SPUtil.
        savePass = SPUtil.getSavePass();
        itemCheckedSavePass.setChecked(savePass);//是否记住密码默认不记住，并且默认未选中
        itemCheckedSavePass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                savePass = isChecked;
                SPUtil.setSavePass(savePass);
            }
        });
    }

    /**
     * 初始化语言
     */
    private void initLanguage() {
        // Only "en" and "zh" are mapped here; any other stored locale keeps the default label
        // "English".
        String localeStr = SPUtil.getLocaleStr();
        if (localeStr.equals("en")) {
            language = "English";
        } else if (localeStr.equals("zh")) {
            language = "简体中文";
        }
        selectLanguage.setText(language);
    }

    /**
     * 初始化语言下列列表数据
     */
    private void initLanguageList() {
        languageList.clear();
        languageList.add("简体中文");
        languageList.add("English");
        if (languageList.size() == 0) return;
        mLanguageListAdapter = new TestAdapter("0", mActivity, languageList);
        mLanguageListAdapter.setSelectText(language);
        mLanguageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Drops a second tap on the same child view within 800 ms.
                if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800L)) return;
                final String result = languageList.get(position);
                if (mLanguageListPopup != null)
                    mLanguageListPopup.dismiss();
                // The popup is dismissed first, so choosing the current language only closes the
                // list without asking to restart.
                if (language.equals(result)) return;
                showReStartAppCustomDialog(result);
            }
        });
        // The content is a RecyclerView inflated from layout_item_popuview_select; the popup opens
        // below its anchor and is raised by 15 dp.
        if (mLanguageListPopup == null) {
            mLanguageListPopup = new QMUIPopup(getContext(), 1);
            View view = View.inflate(mActivity, R.layout.layout_item_popuview_select, null);
            RecyclerView item_select_recyclerView = view.findViewById(R.id.item_select_recyclerView);
            item_select_recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            item_select_recyclerView.setAdapter(mLanguageListAdapter);
            LinearLayout.LayoutParams params_view = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_view.topMargin = DensityUtils.dip2px(mActivity, 5);
            view.setLayoutParams(params_view);
            mLanguageListPopup.setContentView(view);
            mLanguageListPopup.setPositionOffsetYWhenBottom(DensityUtils.dip2px(mActivity, -15));
            mLanguageListPopup.setAnimStyle(3);
            mLanguageListPopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
            mLanguageListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    /**
     * 切换语言，重启APP
     *
     * @param result 选中的语言
     */
    private void showReStartAppCustomDialog(final String result) {
        // Asks for confirmation before switching; on cancel nothing is stored and the label stays
        // unchanged.
        CustomTipsDialog customTipsDialog = new CustomTipsDialog(mActivity);
        customTipsDialog.setSureText(getString(R.string.sure));
        customTipsDialog.setCancelText(getString(R.string.cancel));
        customTipsDialog.setMsg(getString(R.string.restart_app));
        customTipsDialog.setShowCancel(true);
        customTipsDialog.setCanceledOnTouchOutside(false);
        customTipsDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSure() {
                // The label, the stored locale and the adapter selection are updated before the
                // restart, so the recreated screen reads the new value.
                language = result;
                selectLanguage.setText(result);
                // "简体中文" stores "zh" and "English" stores "en"; any other label stores "ms".
                if (result.equals("简体中文")) {//中文
                    SPUtil.setLocale(mActivity, "zh");
                } else if (result.equals("English"))//默认
                    SPUtil.setLocale(mActivity, "en");
                else
                    SPUtil.setLocale(mActivity, "ms");
                if (mLanguageListAdapter != null) {
                    mLanguageListAdapter.setSelectText(result);
                    mLanguageListAdapter.notifyDataSetChanged();
                }
                // Every activity is finished and the login screen is opened again, so the new
                // locale takes effect on freshly created screens.
                BaseApplication.getAppContext().getActivityControl().finishiAll();
                RouterCenter.toLoginActivity();
            }
        });
        customTipsDialog.show();
    }

    /**
     * 初始化历史记账号搜索集合
     */
    private void initAccountList() {
        // The stored list may be null; it is replaced with an empty list so the size checks below
        // are safe.
        accountList = SPUtil.getAccountList();//历史记账号搜索集合
        if (accountList == null) accountList = new ArrayList<>();
        // With no history the arrow is hidden and disabled, and neither adapter nor popup is
        // built. The account field stays empty, and onViewClicked then finds mAccountListPopup
        // null.
        if (accountList.size() == 0) {
            ivSelectAccount.setVisibility(View.INVISIBLE);
            ivSelectAccount.setEnabled(false);
            return;
        } else if (accountList.size() <= 1) {
            ivSelectAccount.setVisibility(View.INVISIBLE);
            ivSelectAccount.setEnabled(false);
        } else {
            ivSelectAccount.setVisibility(View.VISIBLE);
            ivSelectAccount.setEnabled(true);
        }
        // Index 0 is the most recent successful login, because login always inserts there.
        mAccountListAdapter = new TestAdapter("0", mActivity, accountList);
        mAccountListAdapter.setSelectText(accountList.get(0));
        String account = accountList.get(0);
        // This setText fires the account watcher: it clears the password, and 50 ms later
        // setPassValue fills the password saved for this account.
        etAccount.setText(account);
        etAccount.setSelection(account.length());
        //账号选到控件中
        mAccountListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a history entry puts it into the field, which triggers the same
                // password autofill, and then closes the popup.
                if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800L)) return;
                String accountStr = accountList.get(position);
                etAccount.setText(accountStr);
                etAccount.setSelection(accountStr.length());
                mAccountListAdapter.setSelectText(accountStr);
                mAccountListAdapter.notifyDataSetChanged();
                if (mAccountListPopup != null)
                    mAccountListPopup.dismiss();
            }
        });
        // Built the same way as the language popup, but its list holds the stored accounts.
        if (mAccountListPopup == null) {
            mAccountListPopup = new QMUIPopup(getContext(), 1);
            View view = View.inflate(mActivity, R.layout.layout_item_popuview_select, null);
            RecyclerView item_select_recyclerView = view.findViewById(R.id.item_select_recyclerView);
            item_select_recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            item_select_recyclerView.setAdapter(mAccountListAdapter);
            LinearLayout.LayoutParams params_view = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_view.topMargin = DensityUtils.dip2px(mActivity, 5);
            view.setLayoutParams(params_view);
            mAccountListPopup.setContentView(view);
            mAccountListPopup.setPositionOffsetYWhenBottom(DensityUtils.dip2px(mActivity, -15));
            mAccountListPopup.setAnimStyle(3);
            mAccountListPopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
            mAccountListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }

    }


    /**
     * Fetches the Firebase instance ID token and stores it as the push token that login sends with
     * the request.
     */
    private void initFirebase() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // On failure the exception is logged and nothing is stored, so any token saved
                // earlier stays in use.
                if (!task.isSuccessful()) {
                    L.d(TAG, task.getException());
                    Logger.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult().getToken();
                // An empty token is not stored, so an empty result never overwrites a stored
                // token.
                if (StringUtils.isNotEmpty(token)) {
                    SPUtil.setPushToken(mActivity, token);
                }
            }
        });
        // Enables automatic initialisation of Firebase Messaging.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    @OnClick({R.id.ll_select_language, R.id.btn_login,
            R.id.iv_back, R.id.iv_select_account, R.id.item_clear_account, R.id.item_clear_pass})
    public void onViewClicked(View view) {
        // The guard is keyed on the tapped view's id, so a second tap on the same view within 800
        // ms is ignored.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800L)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideSoftInput(mActivity);
                doOnBackPressed();
                break;
            case R.id.iv_select_account:
                // The toggle runs only when the popup was built, which initAccountList does only
                // when at least one account is stored.
                if (mAccountListPopup != null && accountList != null && accountList.size() > 0) {
                    if (mAccountListPopup.isShowing()) {
                        mAccountListPopup.dismiss();
                    } else {
                        mAccountListPopup.show(ivSelectAccount);
                    }
                }
                break;
            case R.id.item_clear_account:
                // Clearing the account also clears the password through the account watcher, and
                // the button-state refresh then disables login.
                etAccount.setText("");
                break;
            case R.id.item_clear_pass:
                etPass.setText("");
                break;
            case R.id.ll_select_language:
                if (mLanguageListPopup != null && languageList != null && languageList.size() > 0) {

                    if (mLanguageListPopup.isShowing()) {
                        mLanguageListPopup.dismiss();
                    } else {
                        mLanguageListPopup.show(ivSelectLanguage);
                    }
                }
                break;
            case R.id.btn_login:
                // The keyboard is hidden before the request, so layoutListener scrolls the layout
                // back to its starting position.
                KeyboardUtils.hideSoftInput(mActivity);
                login();
                break;
        }
    }

    /**
     * 登录
     */
    public void login() {
        // Both inputs are trimmed, so input made only of spaces counts as empty and is rejected
        // with a toast.
        final String phone = etAccount.getText().toString().trim();
        final String pwd = etPass.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showTipsInfo(mActivity, "请输入账号");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showTipsInfo(mActivity, "请输入密码");
            return;
        }
        // The device serial from DeviceUtils is passed as sno, the first constructor argument of
        // LoginRequest.
        String sno = DeviceUtils.getDeviceSerial();
        final LoginRequest request = new LoginRequest(sno, phone, pwd);
        // Attaches the push token stored by initFirebase.
        request.setAndroidToken(SPUtil.getPushToken());
        // Registered with addDisposable, and the button text shows the in-progress label from
        // onStart until onComplete resets it.
        addDisposable(HttpUtil.sendLoginRequest(new HttpUtil.MethodSelect<LoginResponse>() {
                    @Override
                    public Observable<BaseObj<LoginResponse>> selectM(ApiService service) {
                        return service.login(request);
                    }
                }).subscribeWith(new BaseVpObserver<BaseObj<LoginResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                btnLogin.setText(R.string.login_text_ing);
            }

            @Override
            public void onNextSuccess(BaseObj<LoginResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                // Code 1 means success: the token and login data are stored before the account
                // history is updated and the main screen opens.
                if (obj.getCode() == 1) {
                    SPUtil.setToken(mActivity, obj.getToken());
                    SPUtil.setLoginInfo(mActivity, obj.getData());
                    // Moves the account to the front without duplicates. For example, history [b,
                    // a] after logging in as a becomes [a, b], and logging in as c then gives [c,
                    // a, b].
                    List<String> accountListTemp = SPUtil.getAccountList();//获取历史账号
                    if (accountListTemp == null) accountListTemp = new ArrayList<>();//为空赋初始值
                    if (accountListTemp.contains(phone)) {//是否包含当前输入账号，有则删除，在直接添加，防止重复
                        accountListTemp.remove(phone);
                        accountListTemp.add(0, phone);
                    } else//不包含直接添加
                        accountListTemp.add(0, phone);
                    SPUtil.setAccountList(mActivity, accountListTemp);
                    // The password is stored only while the remember box is checked; otherwise an
                    // empty string is stored, so the next autofill for this account leaves the
                    // field blank.
                    SPUtil.setSavePassValue(phone, savePass ? pwd : "");//设置最新账号及其记住的密码值
                    ToastUtils.showTipsSuccess(getString(R.string.login_success));
                    RouterCenter.toMainActivity();
                } else if (obj.getCode() == 450) {
                    if (etPass != null) {
                        etPass.setText("");
                        etPass.requestFocus();
                    }
                    showSureMsgDialog(getString(R.string.only_one_main_receipt_loin));
                } else {
                    if (etPass != null) {
                        etPass.setText("");
                        etPass.requestFocus();
                    }
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava does not call onComplete after onError, so it is called here by hand to
                // reset the button text after the time-out toast.
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
                // The null check protects against a response that arrives after the views have
                // been unbound.
                if (btnLogin != null)
                    btnLogin.setText(R.string.login_text);
            }
        }));
    }

    //监听整个布局的变化
    public void addLayoutListener() {
        llMain.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeLayoutListener() {
        llMain.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Keeps the login button above the keyboard. Each layout pass compares the root view height
     * with the bottom of the visible frame, and scrolls llMain up once while the keyboard is open.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
//      点击空白处彎出输入法调用次ViewTreeObserver（软件盘彎出回滚恢复到最初状态也会调用次ViewTreeObserver）
            Rect r = new Rect();
//      获取当前界面可视部分
            llMain.getWindowVisibleDisplayFrame(r);
//      获取屏幕的高度
            int screenHeight = llMain.getRootView().getHeight();
//      此处就是用来获取键盘高度的，在键盘没有弹出的时候 此高度为0 键盘彈出的时候为一个正数
            int mainInvisibleHeight = screenHeight - r.bottom;//获取主体不可见部分的高度
            L.d("mainInvisibleHeight==" + mainInvisibleHeight);
            int navigationBarHeight = 0;
            // The navigation bar also hides part of the screen, so its height is added to the
            // threshold, which keeps it from being mistaken for a keyboard.
            if (BarUtils.isNavigationBarShow(mActivity)) {
                navigationBarHeight = BarUtils.getBottomNavigatorHeight(mActivity);
                L.d("navigationBarHeight==" + navigationBarHeight);
            }
            //键盘 是否弹出的 临界值判断
            boolean mainInvisible = (mainInvisibleHeight > navigationBarHeight + 100);
            // Treated as open only when more than the navigation bar plus 100 px is hidden. For
            // example, root height 1920, visible bottom 1100 and a bar of 144 give 820 > 244, so
            // the keyboard is open.
            if (mainInvisible) {//键盘弹出后
                //由于通过键盘弹出后的布局来进行登录按钮的坐标系统一（包括键盘弹出后移动登录按钮的坐标系也是统一的）
                //1.首先分析键盘弹出后按钮即屏幕的顶部位置
                //1.1通过键盘弹出后，可视区域的右下角位置的y轴坐标位置(getWindowVisibleDisplayFrame方法获取到的r的bottom坐标就是可视区域的右下角位置)
                //1.2计算登录按钮在键盘弹出后距离屏幕顶部的距离和登录按钮的高度
                //1.2.1获取登录按钮在屏幕上的坐标系位置（所以是距离指屏幕顶部的y轴坐标位置）
                int[] location = new int[2];
                btnLogin.getLocationInWindow(location);
                //1.2.2得到登录按钮需要滚动的距离 = 登录按钮的y坐标(location[1]) + 按钮的高度(btnLogin.getHeight()) - 可视区域的右下角位置的Y坐标值(r.bottom)
                int btnLoginScrollY = location[1] + btnLogin.getHeight() - r.bottom;
                // The scroll itself triggers another layout pass and moves the button, so
                // hasChange stops the scroll from being worked out again until the keyboard
                // closes.
                if (hasChange) {
                    return;
                } else if (btnLoginScrollY < 0) {
                    return;
                }
                // 目标view的ScrollY的大小.大于0,说明键盘遮住了view,则执行整体向上滚动
//        使整个布局向上滚动
                llMain.scrollTo(0, btnLoginScrollY + DensityUtils.dip2px(mActivity, 20));
                // Marks the layout as moved; the else branch resets this flag and the scroll
                // position when the keyboard closes.
                hasChange = true;
            } else {
//        键盘隐藏  使整个布局滚回最初位置（恢复原位）
                hasChange = false;
                llMain.scrollTo(0, 0);
            }
        }
    };

    /**
     * Shared by layoutListener's passes: true while llMain is scrolled up for an open keyboard.
     */
    boolean hasChange = false;

    /**
     * Measured keyboard height minus the status bar, written by the listener below and also stored
     * through SPUtil.
     */
    public int keyboardHeight = 0;//获取键盘的高度，并且永久保存值

    /**
     * State seen on the previous layout pass, so the height is recorded only when the keyboard
     * goes from hidden to shown.
     */
    boolean isVisiableForLast = false;//定义一个boolean值，用来判断键盘弹出/隐藏状态

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    /**
     * 得到键盘的高度,键盘弹出后的高度
     */
    public void addOnSoftKeyBoardVisibleListener() {
        // Once a height is known the listener is not attached again.
        if (keyboardHeight > 0) return;
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard counts as shown when the visible frame is under 80% of the decor
                // height. For example, 1100 / 1920 ≈ 0.57, which gives a keyboard height of 820
                // before the status bar is taken off.
                Rect rect = new Rect();
                //获取当前View视图的可见区域内的Rect
                decorView.getWindowVisibleDisplayFrame(rect);
                //计算出可见屏幕的高度
                int displayHight = rect.bottom - rect.top;
                //获得屏幕整体的高度
                int hight = decorView.getHeight();
                //获得键盘高度
                int keyboardHeight = hight - displayHight;
                //获得状态栏高度
                int statusBarHeight = 0;
                //获取status_bar_height资源的ID
                try {
                    // Reads the status_bar_height dimension id by reflection; if any step throws,
                    // statusBarHeight stays 0 and the full difference is stored.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(o).toString());
                    statusBarHeight = getContext().getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //根据比例获得是否是键盘弹起的状态
                boolean isVisiable = (double) displayHight / hight < 0.8 ? true : false;
                //根据状态的变化来区分是那种状态
                if (isVisiable && isVisiable != isVisiableForLast) {
                    // The local keyboardHeight hides the field of the same name, so the field is
                    // written through LoginActivity.this.
                    LoginActivity.this.keyboardHeight = keyboardHeight - statusBarHeight;
                    SPUtil.setKeyBoardHeight(mActivity, LoginActivity.this.keyboardHeight);
                }
                isVisiableForLast = isVisiable;

            }
        };
        //绑定layout监听
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * 添加监听
     */
    private void initListener() {
        // Each watcher cancels the pending button-state message while text changes and posts a new
        // one afterwards, so only one refresh is queued.
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Drops a refresh that is already queued, so an edit in progress is not checked
                // twice.
                if (mHandler != null) mHandler.removeMessages(MESSAGE_PUBLISH_BTN_STATUS);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pass = editable.toString().trim();
                if (etPass.hasFocus()) {//拥有焦点
                    if (StringUtils.isNotEmpty(pass)) {//不为空
                        itemClearPass.setVisibility(View.VISIBLE);
                    } else {
                        itemClearPass.setVisibility(View.GONE);
                    }
                } else {
                    itemClearPass.setVisibility(View.GONE);
                }
                // A delay of 0 still runs setBtnStatus on a later loop pass, after the edit has
                // been fully applied.
                if (mHandler != null) mHandler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_BTN_STATUS, 0);
            }
        });

        // Any change to the account first clears the password, so a password never stays next to
        // an account it was not saved for.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //清空密码
                etPass.setText("");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancels a pending autofill, so that fast typing fills the password only for the
                // final account text.
                if (mHandler != null)
                    mHandler.removeMessages(MESSAGE_PUBLISH_PASS_VALUE);
                if (mHandler != null)
                    mHandler.removeMessages(MESSAGE_PUBLISH_BTN_STATUS);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String account = editable.toString().trim();
                if (etAccount.hasFocus()) {
                    if (StringUtils.isNotEmpty(account)) {
                        itemClearAccount.setVisibility(View.VISIBLE);
                    } else
                        itemClearAccount.setVisibility(View.GONE);
                } else {
                    itemClearAccount.setVisibility(View.GONE);
                }
                if (mHandler != null)
                    mHandler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_BTN_STATUS, 0);
                // The autofill waits 50 ms, so it runs after this edit's clearing of the password
                // and after the button refresh.
                if (mHandler != null)
                    mHandler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_PASS_VALUE, 50);
            }
        });
        // The clear icon is shown on focus only if the field already has text, and it is hidden
        // whenever focus leaves.
        etPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String account = etPass.getText().toString().trim();
                if (hasFocus) {
                    if (StringUtils.isNotEmpty(account)) {
                        itemClearPass.setVisibility(View.VISIBLE);
                    } else
                        itemClearPass.setVisibility(View.GONE);
                } else {
                    itemClearPass.setVisibility(View.GONE);
                }
            }
        });
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String account = etAccount.getText().toString().trim();
                if (hasFocus) {
                    if (StringUtils.isNotEmpty(account)) {
                        itemClearAccount.setVisibility(View.VISIBLE);
                    } else
                        itemClearAccount.setVisibility(View.GONE);
                } else {
                    itemClearAccount.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置按钮状态
     */
    private void setBtnStatus() {
        // Handler messages can arrive after the views are unbound, so missing views end the call.
        if (etAccount == null || etPass == null || btnLogin == null) return;
        String account = etAccount.getText().toString().trim();
        String password = etPass.getText().toString().trim();
        // invalid is true only when both trimmed fields are non-empty, and that value enables the
        // login button.
        boolean invalid = StringUtils.isNotEmpty(account) && StringUtils.isNotEmpty(password);
        btnLogin.setEnabled(invalid);
    }

    /**
     * 设置记住密码的值
     */
    private void setPassValue() {
        // A blank account leaves the already cleared password field empty.
        if (etAccount == null || etPass == null) return;
        String accountStr = etAccount.getText().toString().trim();
        if (StringUtils.isEmpty(accountStr)) return;
            /*
                给密码框赋值
             */
        String savePassValue = SPUtil.getSavePassValue(accountStr);
        // Setting this text fires the password watcher, which refreshes the clear icon and the
        // button state.
        etPass.setText(savePassValue);
        etPass.setSelection(savePassValue.length());
        // The keyboard is hidden only when a saved password was actually filled in.
        if (StringUtils.isNotEmpty(savePassValue))
            KeyboardUtils.hideSoftInput(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes every pending delayed message, so no setBtnStatus, setPassValue or restart-flag
        // message runs after the activity is destroyed.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created on the main thread during construction, so every message here runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PUBLISH_BTN_STATUS:
                    setBtnStatus();
                    break;
                case MESSAGE_PUBLISH_PASS_VALUE:
                    setPassValue();
                    break;
                case MESSAGE_PUBLISH_MAINAPPLICATION_RESTART:
                    // Runs once, two seconds after initTitle posts it.
                    MainApplication.getInstance().setIsReStart(false);
                    break;
            }
        }
    };

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        /**
         * 若是在权限弹窗中，用户勾选了后全部denied权限时，弹出提示框引导用户
         *
         * 当权限被拒绝时回调
         */
        // permission not granted 权限尚未被许可
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {//有denied权限
            // Shown only when at least one requested permission was denied permanently; it offers
            // the app settings screen for granting it by hand.
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")//设置被拒绝后的提示语
                    .setTitle("必需权限")
                    .build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 权限授权结果回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Passing the result to EasyPermissions makes it call onPermissionsGranted or
        // onPermissionsDenied, and re-run the method marked with the matching
        // @AfterPermissionGranted code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults, this);
    }

    /**
     * 申请权限
     */
    @AfterPermissionGranted(4)
    private void requestPermision() {
        // Request code 4 matches the @AfterPermissionGranted(4) annotation, so this method runs
        // again once both permissions are granted.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If both are already granted nothing is requested; otherwise the system dialog is shown
        // with the given explanation.
        if (!EasyPermissions.hasPermissions(mActivity, perms)) {
            EasyPermissions.requestPermissions(this, "需要打开地址存储等权限", 4, perms);
        }
    }
}
