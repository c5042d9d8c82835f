/*
 * Records a shift handover from the signed-in waiter to a cashier, then optionally prints the
 * result and signs the device out. initView shows the current waiter's name from stored login data
 * and loads the cashier list asynchronously. The picker stays inert until that list arrives.
 * save() validates the choice and password, then posts the handover. On success, and only when the
 * launching intent set K_IS_PRINT, printShift() prints over Wi-Fi or locally. A printed handover
 * leads to loginOut(), which moves the successor's account to the front of the saved account list
 * and clears application data.
 */
package com.alvolio.waiter.activity.shift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.BaseRequest;
import com.alvolio.waiter.net.response.CashiersResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.ShiftInfoResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.PickerUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;
import com.alvolio.waiter.widget.ItemPassView;
import com.alvolio.waiter.widget.ItemSelectedView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is opened through this route path; callers may pass the extras
 * K_CURENT_SHIFT_DETAIL and K_IS_PRINT, read in initTitle.
 */
@Route(path = "/add/shift/activity")
public class AddShiftActivity extends BaseVcActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_shift_person1)
    TextView itemShiftPerson1;
    @BindView(R.id.item_shift_person)
    ItemSelectedView itemShiftPerson;
    @BindView(R.id.item_chae_type)
    TextView itemChaeType;
    @BindView(R.id.item_chae)
    InputFromEndDecimalEditText itemChae;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.feedback_head)
    RelativeLayout feedbackHead;
    @BindView(R.id.item_login_pass)
    ItemPassView itemLoginPass;
    @BindView(R.id.item_btn_left)
    TextView itemBtnLeft;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;

    private ShiftInfoResponse mShiftInfoResponse = null;
    /**
     * Comes from the K_IS_PRINT extra and defaults to false; while false, a successful save
     * neither prints nor signs out.
     */
    private boolean isPrint = false;
    /**
     * Cashiers returned by the server; personList holds their names in the same order, so a picker
     * position is also an index into this list.
     */
    private List<CashiersResponse> mList = null;
    private List<String> personList = new ArrayList<>();
    /**
     * Stays -1 until a cashier is picked, and save() refuses to submit while it is -1.
     */
    private int takeOverId = -1;
    /**
     * Kept after picking because clearCurentData reads its mobile_inf once sign-out finishes.
     */
    private CashiersResponse mSelectPerson = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_shift;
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
    protected void initTitle() {
        Intent mIntent = getIntent();
        mShiftInfoResponse = (ShiftInfoResponse) mIntent.getSerializableExtra("K_CURENT_SHIFT_DETAIL");
        // A missing extra yields false, so printing and sign-out are opt-in per launch.
        isPrint = mIntent.getBooleanExtra("K_IS_PRINT", false);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.jiaojieban));
    }

    @Override
    protected void initView() {
        // initMydata fills the local name synchronously, getSelectPerson only starts the request,
        // and initListener's click handler ignores taps until the names have loaded.
        initMydata();
        getSelectPerson();
        initListener();
    }

    /**
     * Fetches the cashier list and rebuilds personList from it while a progress HUD is shown.
     */
    private void getSelectPerson() {
        BaseRequest request = new BaseRequest();
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<CashiersResponse>>() {
            @Override
            public Observable<BaseObj<List<CashiersResponse>>> selectM(ApiService service) {
                return service.getCashiers(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<CashiersResponse>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<CashiersResponse>> model) {
                L.d("成功返回数据" + model.getData());
                int code = model.getCode();
                // Any code of 1 or more counts as business success; a null or empty data list
                // leaves the previous names in place.
                if (code >= 1) {
                    mList = model.getData();
                    if (mList != null && mList.size() > 0) {
                        // Clearing before refilling keeps personList the same length and order as
                        // mList after a reload, so positions still line up.
                        personList.clear();
                        for (CashiersResponse m : mList) {
                            personList.add(m.getEmploy_name());
                        }
                    }
                } else { //请求业务失败
                    ToastUtils.showTipsFail(mActivity, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // RxJava does not call onComplete after onError, so it is called here to hide the
                // HUD.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });

    }

    private void initListener() {
        itemShiftPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to choose yet: the request is pending, failed, or returned no cashiers.
                if (personList == null || personList.size() == 0) {
                    return;
                }

                PickerUtils.showBotomPicker(mActivity, personList, itemShiftPerson.getValue(), new PickerUtils.ItemPickerCallBack() {
                    @Override
                    public void returnItem(String value, int position) {
                        // Re-selecting the name already shown changes nothing, so takeOverId and
                        // mSelectPerson keep their values.
                        if (itemShiftPerson.getValue().equals(value)) {
                            return;
                        }
                        itemShiftPerson.setValue(value);
                        // position indexes mList directly because personList was built from mList
                        // in the same order.
                        mSelectPerson = mList.get(position);
                        takeOverId = mList.get(position).getId();
                    }
                });
            }
        });
    }

    /**
     * Shows the signed-in waiter's name; with no stored login or waiter info the text is left as
     * the layout set it.
     */
    private void initMydata() {
        LoginResponse myInfo = SPUtil.getLoginInfo();
        if (myInfo != null) {
            LoginResponse.WaiterInfoBean waiter_info = myInfo.getWaiter_info();
            if (waiter_info != null) {
                itemShiftPerson1.setText(StringUtils.getStringText(waiter_info.getName()));
            }
        }
    }


    @OnClick({R.id.item_chae_type, R.id.item_btn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_chae_type://加减

                // The sign shown before the picker opens; choosing the same sign again returns
                // without touching the view.
                String curentType = itemChaeType.getText().toString().trim();
                List<String> list = new ArrayList<>();
                list.add("+");
                list.add("-");

                PickerUtils.showBotomPicker(mActivity, list, curentType, new PickerUtils.StringPickerCallBack() {
                    @Override
                    public void returnString(String content) {
                        if (curentType.equals(content)) {
                            return;
                        }
                        itemChaeType.setText(content);
                    }
                });
                break;

            case R.id.item_btn_left://保存
                save();
                break;
        }
    }

    /**
     * Validates the picked cashier and password, then posts the handover. The signed amount is
     * built from the sign and the typed value: with "-" and "12.50" the request carries "-12.50",
     * and with "+" it carries "12.50" unchanged.
     */
    private void save() {
        // The check needs both an id from the picker and a non-empty displayed value.
        if (takeOverId == -1 || StringUtils.isEmpty(itemShiftPerson.getValue())) {
            ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_shift_person));
            return;
        }

        String chaeType = itemChaeType.getText().toString().trim();
        // The amount is sent as typed, so an empty field gives "" with "+" and "-" otherwise.
        String chae = itemChae.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String pass = itemLoginPass.getEt_value().getText().toString().trim();

        if (StringUtils.isEmpty(pass)) {
            ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_waiter_login_pass));
            return;
        }

        Map<String, Object> request = new HashMap<>();
        request.put("take_over_id", takeOverId);
        request.put("password", pass);
        // Any sign text other than "+" is treated as minus.
        if (chaeType.equals("+")) {
            request.put("cash_over_short", chae);
        } else {
            request.put("cash_over_short", "-" + chae);
        }
        request.put("note", StringUtils.getStringText(content));
        request.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<ShiftInfoResponse>() {
            @Override
            public Observable<BaseObj<ShiftInfoResponse>> selectM(ApiService service) {
                return service.addShift(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<ShiftInfoResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<ShiftInfoResponse> model) {
                L.d("成功返回数据" + model.getData());
                int code = model.getCode();
                // After a successful save, further work happens only when isPrint is true and the
                // server returned data.
                if (code >= 1) {
                    ShiftInfoResponse data = model.getData();
                    if (data != null) {
                        if (isPrint) {
                            if (StringUtils.isNotEmpty(data.getShift_time())) {
                                // Parses the server time with DEFAULT_FORMAT and rewrites it in
                                // place in DEFAULT_FORMAT_ENGLISH_LONG, so the printed slip shows
                                // the long form.
                                String normalShiftTime = TimeUtils.date2String(TimeUtils.string2Date(data.getShift_time(), TimeUtils.DEFAULT_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_LONG);
                                data.setShift_time(normalShiftTime);
                            }

                            printShift(data);
                        }
                    }
                } else { //请求业务失败
                    ToastUtils.showTipsFail(mActivity, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // As in getSelectPerson, onComplete is called by hand so the HUD is hidden after a
                // failure.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });

    }

    /**
     * Print setting 2 selects the Wi-Fi route. There, sign-out happens only after the print
     * callback reports a code above 0, and a failed print leaves the user signed in. Otherwise the
     * AidlUtil printer is called and sign-out follows straight away without waiting for a print
     * result.
     */
    private void printShift(ShiftInfoResponse data) {
        if (data == null) {
            return;
        }

        if (SPUtil.getPrintSetting(2)) {
            Map<String, Object> map = new HashMap<>();
            map.put("dep_id", data.getDep_id());
            // The whole shift object is serialised with fastjson into the data field; dep_id and
            // the token are sent alongside it.
            map.put("data", JSON.toJSONString(data));
            map.put("token", SPUtil.getToken());

            WifiPrintUtil.getInstance().printWifiOrder(mActivity, "printShift", map, new WifiPrintBackListener() {
                @Override
                public void onBack(BaseObj<Object> obj) {
                    if (obj.getCode() > 0) {
                        ToastUtils.showTipsSuccess(getString(R.string.print_success));
                        loginOut();
                    } else {
                        ToastUtils.showTipsFail(obj.getMsg());
                    }
                }
            });
        } else {
            AidlUtil.getInstance().printShift(data);
            loginOut();
        }
    }

    /*服务器注销*/
    private void loginOut() {
        // The activity may already be gone when the print callback arrives, in which case sign-out
        // is skipped.
        if (mActivity == null) {
            return;
        }
        BaseRequest request = new BaseRequest();
        // Unlike the other requests, this one shows no HUD, so sign-out runs without blocking the
        // screen.
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.loginOut(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> model) {
                L.d("成功返回数据" + model.getData());
                int code = model.getCode();
                // Only a code of exactly 1 counts as success here, unlike the >= 1 test used by
                // the other requests.
                if (code != 1) { //请求业务失败
                    ToastUtils.showTipsFail(mActivity, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                // onComplete is not called from here, so when the sign-out request fails,
                // clearCurentData does not run and local data is kept.
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
                // Local cleanup runs only after the server sign-out stream completes.
                clearCurentData();
            }
        });
    }

    private void clearCurentData() {
        // The successor's mobile_inf is used as the account key saved for the next login.
        String email = mSelectPerson.getMobile_inf();

        //保存交接班账号,更新顺序
        List<String> accountList = SPUtil.getAccountList();
        if (accountList == null) {
            accountList = new ArrayList<>();
        }

        // The account is moved to the front without duplicating it: for [a, b, c], "b" gives [b,
        // a, c], and a new "d" gives [d, a, b, c].
        if (!accountList.contains(email)) {
            accountList.add(0, email);
        } else {
            accountList.remove(email);
            accountList.add(0, email);
        }

        // The list is persisted before clearData runs, so the reordered accounts outlive the
        // reset.
        SPUtil.setAccountList(mActivity, accountList);
        MainApplication.getInstance().clearData();
    }

}
