/*
 * Collects a temporary dish's name, group, price, unit, printers and quantity, then posts it to
 * the server for the current table. initView builds a unit picker and a group picker, each filled
 * by its own manage-API request, and it also loads the printer list. Picking a group sets both the
 * group field and lastGroup. Printers are chosen on a separate screen, and onActivityResult
 * rebuilds printResult from that choice. The confirm button checks the fields in a fixed order and
 * sends the request; on success it raises the stored cart count, leaves the screen and posts an
 * EventBus event.
 */
package com.alvolio.waiter.activity.order.tempdish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.PrintBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.api.ManageApiService;
import com.alvolio.waiter.net.request.DeptIdRequest;
import com.alvolio.waiter.net.request.DeptRequest;
import com.alvolio.waiter.net.response.DictResponse;
import com.alvolio.waiter.net.response.DishGroupResponse;
import com.alvolio.waiter.net.response.PointResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.Cn2Spell;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomAmountView;
import com.alvolio.waiter.widget.CustomBottomSelectSheet;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;
import com.alvolio.waiter.widget.ItemSelectedAndInputDecimalView;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加临时菜品
 * 1.选择单位
 * 2.选择分类
 */
@Route(path = "/add/temp/dish/activity")
public class AddTempDishActivity extends BaseVcActivity {
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_dish_name)
    ItemSelectedAndEditView itemDishName;
    @BindView(R.id.item_dish_group)
    ItemSelectedAndEditView itemDishGroup;
    @BindView(R.id.item_dish_price)
    ItemSelectedAndInputDecimalView itemDishPrice;
    @BindView(R.id.item_dish_unit)
    ItemSelectedAndEditView itemDishUnit;
    @BindView(R.id.item_print_hou)
    ItemSelectedAndEditView itemPrintHou;
    @BindView(R.id.item_ele_btn)
    CustomAmountView itemEleBtn;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.item_scroll)
    NestedScrollView itemScroll;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Initial-letter pinyin code of the dish name, recomputed by the name field's text watcher on
     * every edit and sent as dish_auxiliary; reset to empty when the name is cleared.
     */
    private String zhucima = "";

    /**
     * Labels for the unit picker, one dict_value per mList entry in the same order; the builder is
     * given this same list instance at build time.
     */
    private List<String> unitList = null;
    private CustomBottomSelectSheet.BottomSheetBuilder mBottomSheetBuilder = null;
    private QMUIBottomSheet mDialog = null;
    /**
     * Unit last tapped in the sheet; addTempDish reads the unit field's text, not this value.
     */
    private String lastUnit = "";
    /**
     * Raw dictionary entries from the latest successful unit request, cleared and refilled on each
     * one.
     */
    private List<DictResponse> mList = new ArrayList<>();

    /**
     * Labels for the group picker, index-aligned with mGroupList; the sheet's click handler relies
     * on that alignment to turn a tapped index into lastGroup.
     */
    private List<String> groupList = null;
    private CustomBottomSelectSheet.BottomSheetBuilder mGroupBottomSheetBuilder = null;
    private QMUIBottomSheet mGroupDialog = null;
    /**
     * Group chosen in the sheet; null until the first pick, and addTempDish refuses to submit
     * while it is null because it supplies the dish_second_* fields.
     */
    private DishGroupResponse lastGroup = null;
    private List<DishGroupResponse> mGroupList = new ArrayList<>();

    /**
     * Printers from the server, later replaced by the list returned from the selection screen;
     * also the list sent to that screen.
     */
    private List<PointResponse> printList = new ArrayList<>();
    /**
     * Printers kept from printList whose iscash is not "0", rebuilt on each activity result and
     * sent as print_info.
     */
    private List<PrintBean> printResult = new ArrayList<>();

    @Override
    protected void initTitle() {
        // The back button uses doOnBackPressed, the same exit path taken after a successful
        // submit.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });

        mTopBar.setTitle(getString(R.string.add_temp_dish));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_temp_dish;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initView() {
        // Each init method builds its sheet before starting its request, because the success
        // callback publishes into that builder.
        initUnitBottomSheet();
        initGroupBottomSheet();
        getPrintList();
        initEditextListener();
        initClickItemListener();

        // A tap on add always raises the quantity; a tap on delete is ignored when the count is 1,
        // so this control does not take the quantity below 1.
        itemEleBtn.setOnAmountChangeListener(new CustomAmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {

            }

            @Override
            public void onClickAdd(View view, int count) {
                itemEleBtn.addSucess();
            }

            @Override
            public void onClickDel(View view, int count) {
                if(itemEleBtn.getCount() == 1) return;
                itemEleBtn.delSucess();
            }
        });
    }

    // #获取打印机列表#
    private void getPrintList() {
        // Without a current department there is no dep_id to query, so printList stays empty and
        // the printer row only shows the no-printer warning.
        if (SPUtil.getCurentDept() == null) return;

        Map request = new HashMap<>();
        request.put("dep_id", SPUtil.getCurentDept().getDep_ID());
        request.put("query_type", "1");
        request.put("token", SPUtil.getToken());
        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<PointResponse>>() {
            @Override
            public Observable<BaseObj<List<PointResponse>>> selectM(ApiService apiService) {
                return apiService.selectPoint(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<PointResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<PointResponse>> result) {
                L.d("成功返回数据"+result.getData());
                // Code 1 counts as success for this fetch; a null data list leaves printList as it
                // was.
                if (result.getCode() == 1) {
                    if (result.getData() != null) {
                        freshPrint(result.getData());
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onError calls onComplete itself so the HUD shown in onStart is also hidden on
                // failure.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        }));
    }

    /**
     * Refills printList in place, so the list object does not change until a selection result
     * replaces it.
     */
    private void freshPrint(List<PointResponse> list) {
        printList.clear();
        printList.addAll(list);
    }

    // #选择单位#
    private void initUnitBottomSheet() {
        // The list starts empty and goes to the builder before the request; publishData later
        // pushes the fetched labels to the sheet.
        unitList = new ArrayList();

        mBottomSheetBuilder = new CustomBottomSelectSheet.BottomSheetBuilder(mActivity);

        mDialog = mBottomSheetBuilder.setOnSheetItemClickListener(new CustomBottomSelectSheet.BottomSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, String unit, int index) {
                // Shows the tapped label in the unit field; the label text itself becomes
                // unit_type on submit.
                lastUnit = unit;
                itemDishUnit.setValue(unit);
            }

            @Override
            public void onAdd(QMUIBottomSheet dialog, View itemView) {

            }
        }).setTitle(getString(R.string.add_unit_title))
                .setData(unitList)
                .build();

        getUnitList();
    }

    // #选择分类#
    private void initGroupBottomSheet() {
        groupList = new ArrayList();

        mGroupBottomSheetBuilder = new CustomBottomSelectSheet.BottomSheetBuilder(mActivity);

        mGroupDialog = mGroupBottomSheetBuilder.setOnSheetItemClickListener(new CustomBottomSelectSheet.BottomSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, String unit, int index) {
                // Checks the index against mGroupList before use; a tap with no matching group
                // leaves lastGroup and the field unchanged.
                if(mGroupList != null && mGroupList.size() > 0 && index < mGroupList.size()){
                    lastGroup = mGroupList.get(index);
                    itemDishGroup.setValue(unit);
                }
            }

            @Override
            public void onAdd(QMUIBottomSheet dialog, View itemView) {

            }
        }).setTitle(getString(R.string.add_group_title))
                .setData(groupList)
                .build();

        getGroupList();
    }

    // #获取菜品单位#
    private void getUnitList() {
        if (SPUtil.getCurentDept() == null) return;

        DeptRequest request = new DeptRequest(SPUtil.getCurentDept().getDep_ID());
        request.setStr_param("DISH_UNIT_DICT");
        addDisposable(HttpUtil.sendManageRequest(new HttpUtil.ManageMethodSelect<List<DictResponse>>() {
            @Override
            public Observable<BaseObj<List<DictResponse>>> selectM(ManageApiService apiService) {
                return apiService.getDictList(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<DictResponse>>>() {


            @Override
            public void onNextSuccess(BaseObj<List<DictResponse>> result) {
                if (result.getCode() == 1) {
                    List<DictResponse> tmpList = result.getData();
                    // Updates only when data is present; mList and unitList are cleared first, so
                    // a repeated response replaces entries rather than appending.
                    if (tmpList != null && unitList != null) {
                        mList.clear();
                        mList.addAll(tmpList);

                        unitList.clear();
                        for (DictResponse dictResponse : mList) {
                            unitList.add(dictResponse.getDict_value());
                        }

                        // Pushes the rebuilt labels to the sheet so the next show lists them.
                        if(mBottomSheetBuilder != null){
                            mBottomSheetBuilder.publishData(unitList);
                        }

                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    // #获取菜品分类#
    private void getGroupList() {
        if (SPUtil.getCurentDept() == null) return;

        DeptIdRequest request = new DeptIdRequest(SPUtil.getCurentDept().getDep_ID());
        addDisposable(HttpUtil.sendManageRequest(new HttpUtil.ManageMethodSelect<List<DishGroupResponse>>() {
            @Override
            public Observable<BaseObj<List<DishGroupResponse>>> selectM(ManageApiService apiService) {
                return apiService.getDishGroupList(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<DishGroupResponse>>>() {

            @Override
            public void onNextSuccess(BaseObj<List<DishGroupResponse>> result) {
                if (result.getCode() == 1) {
                    List<DishGroupResponse> tmpList = result.getData();
                    if (tmpList != null && unitList != null) {

                        mGroupList.clear();
                        groupList.clear();

                        // Scans from the end and takes the child list of the last top-level entry
                        // whose type is 0, then stops. For example, types [1,0,2,0] pick index 3.
                        // If no entry has type 0, both lists stay empty and the picker shows
                        // nothing.
                        for (int i = tmpList.size()-1; i >= 0; i--) {
                            DishGroupResponse response = tmpList.get(i);
                            if(response.getType() == 0){
                                mGroupList.addAll(response.getList());
                                break;
                            }
                        }

                        // Builds labels in mGroupList order. English name "Soup" with name "Hot
                        // soup" gives "Soup  Hot soup", with two spaces; an empty English name
                        // gives just "Hot soup".
                        for (DishGroupResponse response : mGroupList) {
                            String preStr = StringUtils.getStringText(response.getType_name_en());
                            String endStr = StringUtils.getStringText(response.getType_name());
                            String showStr ;

                            if(StringUtils.isNotEmpty(preStr)){
                                showStr = String.format("%s  %s", preStr, endStr);
                            }else {
                                showStr = String.format("%s", endStr);
                            }

                            groupList.add(showStr);
                        }

                        if(mGroupBottomSheetBuilder != null){
                            mGroupBottomSheetBuilder.publishData(groupList);
                        }
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    private void initClickItemListener() {
        itemDishUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view are dropped, so one sheet is not shown twice.
                if (ClickUtil.getInstance().isDoubleClick(v)) return;

                showAddUnitDialog();
            }
        });

        itemDishGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.getInstance().isDoubleClick(v)) return;

                showAddGroupDialog();
            }
        });

        itemPrintHou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.getInstance().isDoubleClick(view)) return;

                // The selection screen opens only when printers were loaded; it receives
                // printList, and request code 10006 matches the check in onActivityResult.
                if (printList.isEmpty()) {
                    ToastUtils.showTipsWarning(getString(R.string.no_printer));
                } else {
                    ARouter.getInstance()
                            .build("/point/select/activity")
                            .withSerializable("K_POINT_LIST", (Serializable) printList)
                            .navigation(mActivity, 10006);
                }
            }
        });
    }

    // # 显示选择单位弹窗 #
    private void showAddUnitDialog() {
        // Showing a dialog on a finishing activity is avoided by returning early.
        if (mActivity == null || mActivity.isFinishing()) return;

        if (mBottomSheetBuilder != null && mDialog != null) {
            // Republishes the current labels before each show, so a list that arrived after build
            // time is displayed.
            mBottomSheetBuilder.publishData(unitList, false);
            mDialog.show();
        }
    }

    // # 显示选择分类弹窗 #
    private void showAddGroupDialog() {
        if (mActivity == null || mActivity.isFinishing()) return;

        if (mGroupBottomSheetBuilder != null && mGroupDialog != null) {
            mGroupBottomSheetBuilder.publishData(groupList, false);
            mGroupDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the confirm click through
        // AddTempDishActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // printList is replaced only by a 10006 result that carries data. printResult below is
        // rebuilt on every result, from whatever printList now holds. If the extra is missing,
        // printList keeps its previous content.
        if (requestCode == 10006 && data != null) {
            // An unchecked cast from the returned extra; a null value keeps the old list.
            List<PointResponse> selected = (List<PointResponse>) data.getSerializableExtra("K_POINT_LIST");
            if (selected != null) {
                printList = selected;
            }
        }

        printResult.clear();

        if (printList != null) {
            for (PointResponse pinterInfo : printList) {
                // Only printers whose iscash text is exactly "0" are dropped; every other printer
                // becomes a PrintBean with its id, print type and name.
                if (!StringUtils.getStringText(pinterInfo.getIscash()).equals("0")) {
                    printResult.add(new PrintBean(pinterInfo.getId(), pinterInfo.getPrint_type(), pinterInfo.getName()));
                }
            }
        }

        if (itemPrintHou != null) {
            // Shows the "set" label when at least one printer was kept, and an empty value
            // otherwise.
            itemPrintHou.setValue(printResult.isEmpty() ? "" : getString(R.string.has_seting));
        }

    }

    private void initEditextListener() {
        itemDishName.getEt_value().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils.isNotEmpty(editable)) {
                    // For example, typing a name updates zhucima to its pinyin head characters, so
                    // the code always follows the latest text.
                    String zhumaStr = Cn2Spell.getPinYinHeadChar(editable.toString());
                    zhucima = zhumaStr;
                } else {
                    zhucima = "";
                }
            }
        });
    }

    @OnClick({R.id.item_sure})
    public void onViewClicked(View view) {
        if (ClickUtil.getInstance().isDoubleClick(view)) return;
        // Only item_sure is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.item_sure:
                addTempDish();
                break;
        }
    }

    private void addTempDish() {
        // Checks run in order: name, then group (both field text and lastGroup), then price, then
        // unit. The first failure shows its warning and stops the submit.
        String name = itemDishName.getValue();
        if(StringUtils.isEmpty(name)){
            ToastUtils.showTipsWarning(getString(R.string.enter_dish_name));
            return;
        }

        String group = itemDishGroup.getValue();
        if(StringUtils.isEmpty(group) || lastGroup == null){
            ToastUtils.showTipsWarning(getString(R.string.enter_dish_group));
            return;
        }

        String price = itemDishPrice.getEt_value().getText().toString().trim();
        if(StringUtils.isEmpty(price)){
            ToastUtils.showTipsWarning(getString(R.string.enter_dish_price));
            return;
        }

        String unit = itemDishUnit.getValue();
        if(StringUtils.isEmpty(unit)){
            ToastUtils.showTipsWarning(getString(R.string.enter_dish_unit));
            return;
        }

        int count = itemEleBtn.getCount();
        // Quantity, department and table checks return silently with no message, and no request is
        // sent.
        if(count <= 0) return;

        if (SPUtil.getCurentDept() == null) return;
        Tables tables = SPUtil.getCurentTabble();
        if (tables == null) return;

        Map request = new HashMap<>();
        request.put("company_id", SPUtil.getCurentDept().getFaher_ID());
        request.put("dep_id", SPUtil.getCurentDept().getDep_ID());
        request.put("dish_auxiliary", zhucima);
        // The stored dish name always carries the R.string.pause text as a prefix before the typed
        // name.
        request.put("dish_name", getString(R.string.pause)+ name);
        request.put("dish_price", price);
        request.put("dish_second_name", lastGroup.getType_name());
        request.put("dish_second_name_en", lastGroup.getType_name_en());
        request.put("dish_second_type", lastGroup.getId());
        if (printResult != null) {
            request.put("print_info", printResult);
        }
        request.put("unit_type", unit);
        request.put("tmp_dish_num", count);
        request.put("weight_spec", "0");
        request.put("table_id", tables.getTable_id());
        // queue_num is added only when the current table is the stored virtual table.
        if (tables.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            request.put("queue_num", MainApplication.getQueue_num());
        }
        request.put("token", SPUtil.getToken());

        // Disables confirm before sending; it is re-enabled on an error or a failure code, and
        // stays disabled on success because the screen closes.
        setBtnAbled(false);

        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.addTempDish(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());

                // Here success is any code above 0, unlike the code == 1 check used by the
                // fetches.
                if (baseObj.getCode() > 0) {
                    // Adds the submitted quantity to the stored cart count; for example, 3 in the
                    // cart plus count 2 stores 5.
                    int curNum = SPUtil.getShopCartNum()+count;
                    SPUtil.setShopCartNum(mActivity, curNum);

                    doOnBackPressed();

                    // Posts an event with code 10000 and an empty payload after leaving this
                    // screen.
                    EventBus.getDefault().post(new BaseEventbusBean<>(10000, ""));
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                    setBtnAbled(true);
                }

            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                setBtnAbled(true);
                // Calls onComplete so the HUD is hidden after an error as well.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        }));

    }

    /**
     * The null check covers calls made after the views have been unbound.
     */
    private void setBtnAbled(boolean b){
        if(itemSure != null){
            itemSure.setEnabled(b);
        }
    }
}
