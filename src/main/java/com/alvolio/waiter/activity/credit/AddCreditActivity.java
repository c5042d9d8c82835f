/*
 * Fills the form from an optional CreditBean, lets the waiter choose type and cycle from
 * bottom-sheet lists, and sends the form as a create or an update. initTitle reads the bean, which
 * sets the title and which initData uses to prefill. initView wires the fields and builds typeList
 * and cycleList, then calls initData. The indexes type and cycle are the state shared by the
 * dialogs, showType and save. The dialogs set them, showType shows the fields for the current
 * type, and save sends them as the strings cust_type and cycle_info.
 */
package com.alvolio.waiter.activity.credit;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.CreditBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DecimalDigitsInputFilter;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;
import com.alvolio.waiter.widget.StrListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加挂账: the form of a credit account, new or (with the CreditBean under K_CODE, from the
 * details screen) edited: type (person or company), billing cycle, name or company with its
 * contact and position, phone and credit limit. A save posts event 11042 and closes the form.
 */
@Route(path = RouterURLS.ACTIVITY_ADD_CREDIT)
public class AddCreditActivity extends BaseVcActivity implements View.OnClickListener {

    private ItemSelectedAndEditView itemCreditType;
    private ItemSelectedAndEditView itemCreditCycle;
    private ItemSelectedAndEditView itemName;
    private ItemSelectedAndEditView itemContact;
    private ItemSelectedAndEditView itemPosition;
    private ItemSelectedAndEditView itemPhone;
    private ItemSelectedAndEditView itemLimit;

    /**
     * The account being edited; null for a new one.
     */
    private CreditBean creditBean = null;
    /**
     * 0 person, 1 company; the index into typeList.
     */
    private int type = 0;
    /**
     * Index into cycleList: week, month, season, year.
     */
    private int cycle = 0;
    private final List<String> typeList = new ArrayList<>();
    private final List<String> cycleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_credit;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        creditBean = (CreditBean) getIntent().getSerializableExtra(IntentKV.K_CODE);
        QMUITopBarLayout mTopBar = findViewById(R.id.topbar);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(creditBean == null ? R.string.add_credit : R.string.edit_credit));
    }

    @Override
    protected void initView() {
        itemCreditType = findViewById(R.id.item_credit_type);
        itemCreditCycle = findViewById(R.id.item_credit_cycle);
        itemName = findViewById(R.id.item_name);
        itemContact = findViewById(R.id.item_contact);
        itemPosition = findViewById(R.id.item_position);
        itemPhone = findViewById(R.id.item_phone);
        itemLimit = findViewById(R.id.item_limit);
        // The phone field gets a phone keypad. The limit field gets a numeric keypad with a
        // decimal point, and its input is further limited by DecimalDigitsInputFilter(2).
        itemPhone.getEt_value().setInputType(InputType.TYPE_CLASS_PHONE);
        itemLimit.getEt_value().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        itemLimit.getEt_value().setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        itemCreditType.setOnClickListener(this);
        itemCreditCycle.setOnClickListener(this);
        findViewById(R.id.item_save).setOnClickListener(this);

        // List order is the encoding: an item's position is the value sent. Person is 0 and
        // company 1; week, month, season and year are 0 to 3. Picking month stores cycle 1, and
        // save sends "1".
        typeList.add(getString(R.string.personal));
        typeList.add(getString(R.string.company));
        cycleList.add(getString(R.string.cycle_week));
        cycleList.add(getString(R.string.cycle_month));
        cycleList.add(getString(R.string.cycle_season));
        cycleList.add(getString(R.string.cycle_year));
        // Runs after both lists are filled, because initData looks entries up by index.
        initData();
    }

    private void initData() {
        if (creditBean != null) {
            try {
                // Both parses share one try, so a cust_type that is not a number also skips the
                // cycle parse and leaves cycle at 0.
                type = Integer.parseInt(StringUtils.getStringText(creditBean.getCust_type()));
                cycle = Integer.parseInt(StringUtils.getStringText(creditBean.getCycle_info()));
            } catch (NumberFormatException e) {
                L.e(TAG, e.toString());
            }
            // Values outside the lists fall back to the first entry (a cycle_info of "7" becomes
            // week), so typeList.get and cycleList.get below stay in range.
            if (type < 0 || type >= typeList.size()) {
                type = 0;
            }
            if (cycle < 0 || cycle >= cycleList.size()) {
                cycle = 0;
            }
            // Only one of the two stored names is put in the field, picked by type; contact and
            // position are filled either way, and showType hides them for a person.
            itemName.setValue(type == 0 ? creditBean.getCust_name() : creditBean.getCust_company_name());
            itemContact.setValue(creditBean.getContact());
            itemPosition.setValue(creditBean.getPosition());
            itemPhone.setValue(creditBean.getCust_mobile());
            itemLimit.setValue(StringUtils.formatMoneyNoPre(creditBean.getLimit_amount()));
        }
        showType();
        itemCreditCycle.setValue(cycleList.get(cycle));
    }

    /**
     * A person has a name; a company has a company name, a contact and a position.
     */
    private void showType() {
        itemCreditType.setValue(typeList.get(type));
        itemName.setName(getString(type == 0 ? R.string.name : R.string.company_name));
        // Hiding contact and position only changes the view; their text is kept and is sent again
        // if the type is switched back to company.
        itemContact.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        itemPosition.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_credit_type:
                new StrListDialog.BottomSheetBuilder(mActivity)
                        .setTitle(getString(R.string.credit_type))
                        .setList(typeList)
                        .setOnListener(new StrListDialog.BottomSheetBuilder.OnListener() {
                            @Override
                            public void onItemClick(int position, String txt) {
                                // The entered name stays in the field across a type change and is
                                // sent under the key of the type chosen at save time.
                                type = position;
                                showType();
                            }
                        }).build().show();
                break;
            case R.id.item_credit_cycle:
                new StrListDialog.BottomSheetBuilder(mActivity)
                        .setTitle(getString(R.string.credit_cycle))
                        .setList(cycleList)
                        .setOnListener(new StrListDialog.BottomSheetBuilder.OnListener() {
                            @Override
                            public void onItemClick(int position, String txt) {
                                cycle = position;
                                itemCreditCycle.setValue(txt);
                            }
                        }).build().show();
                break;
            case R.id.item_save:
                save();
                break;
        }
    }

    private void save() {
        String name = itemName.getValue();
        String phone = itemPhone.getValue();
        String limit = itemLimit.getValue();
        // Name, phone and limit are checked in that order, and the first empty one stops the save
        // with a warning; contact and position may be empty.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showTipsWarning(getString(R.string.enter_credit_name));
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showTipsWarning(getString(R.string.enter_the_mobile));
            return;
        }
        if (StringUtils.isEmpty(limit)) {
            ToastUtils.showTipsWarning(getString(R.string.enter_credit_limit));
            return;
        }
        Map<String, Object> request = new HashMap<>();
        // Only an edited account carries id, and the same null check picks updateCredit below.
        if (creditBean != null) {
            request.put("id", creditBean.getId());
        }
        request.put("cust_type", String.valueOf(type));
        request.put("cycle_info", String.valueOf(cycle));
        // A person's request has no company fields, and a company's has no cust_name.
        if (type == 0) {
            request.put("cust_name", name);
        } else {
            request.put("cust_company_name", name);
            request.put("contact", itemContact.getValue());
            request.put("position", itemPosition.getValue());
        }
        request.put("cust_mobile", phone);
        // The limit goes through formatMoneyNoPre before sending, the same form the field was
        // filled with when editing.
        request.put("limit_amount", StringUtils.formatMoneyNoPre(limit));
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, creditBean == null ? "addCredit" : "updateCredit", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    ToastUtils.showTipsSuccess(getString(R.string.save_success));
                    EventBus.getDefault().post(new BaseEventbusBean<>(11042, ""));
                    finish();
                } else {
                    // Any code other than 1 keeps the form open and shows the server's message.
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete does not follow onError in an Rx observer, so it is called here to
                // hide the HUD.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }
}
