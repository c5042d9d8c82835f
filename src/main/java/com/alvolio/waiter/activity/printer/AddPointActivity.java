/*
 * Loads a kitchen or label printer's settings into a form, lets the user change them and the
 * dishes it prints, and sends them to the server. initTitle reads the extras into mDeptId,
 * showSelectType and mPointResponse. initView needs those values: it sets up the
 * permission-dependent views and an adapter over mShowList, then calls initData, which fills the
 * form and fetches mDishList. mDishList holds the checked state of every group and dish: the
 * pickers opened from add_dish send their changes back through onActivityResult, showDishList
 * rebuilds mShowList from it, and save turns its checked dishes into dish_ids. The option boxes
 * work in pairs: each tap sets one value, and showChecks redraws the boxes from it.
 */
package com.alvolio.waiter.activity.printer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.AddPointAdapter;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishListResponse;
import com.alvolio.waiter.net.response.PointDishResponse;
import com.alvolio.waiter.net.response.PointResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加打印机: adds or edits (K_CURENT_PRINT with an id) a kitchen or label printer of the
 * department K_CURENT_DEPT_ID: name, terminal number and key, paper width, volume, sound, copies,
 * paper cut, and the dishes it prints: a kitchen printer picks them by group
 * (SelectPointDishActivity), a label printer from the dish list (SelectDishListActivity); a dish
 * another printer prints can't be picked. The print mode (one slip per dish or the whole order)
 * is offered only with K_SHOW_SELECT_TYPE, which PointManagerActivity passes for kitchen
 * printers; a new printer without it is a label printer. A save posts event 10030 (the printer
 * list reloads); "save and add" then starts a new one.
 */
@Route(path = RouterURLS.ACTIVITY_POINT_ADD)
public class AddPointActivity extends BaseVcActivity {

    /**
     * Both dish pickers are opened with this request code, and onActivityResult accepts a reply
     * only when it carries this code.
     */
    private static final int REQUEST_SELECT_DISH = 10011;
    /**
     * print_type value for a label printer; getPrintType gives 0 to a new printer that offers the
     * print mode.
     */
    private static final int PRINT_TYPE_LABEL = 1;

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_type_title)
    TextView itemTypeTitle;
    @BindView(R.id.item_check_fe)
    CheckBox itemCheckFe;
    @BindView(R.id.item_check_zw)
    CheckBox itemCheckZw;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.input_name)
    ItemSelectedAndEditView inputName;
    @BindView(R.id.input_zhongduanhao)
    ItemSelectedAndEditView inputZhongduanhao;
    @BindView(R.id.input_miyao)
    ItemSelectedAndEditView inputMiyao;
    @BindView(R.id.item_card_width_title)
    TextView itemCardWidthTitle;
    @BindView(R.id.item_check_width_58)
    CheckBox itemCheckWidth58;
    @BindView(R.id.item_check_width_80)
    CheckBox itemCheckWidth80;
    @BindView(R.id.ll_card_width)
    LinearLayout llCardWidth;
    @BindView(R.id.item_voice_title)
    TextView itemVoiceTitle;
    @BindView(R.id.item_vol_seek_bar)
    SeekBar itemVolSeekBar;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.item_check_open)
    CheckBox itemCheckOpen;
    @BindView(R.id.item_check_close)
    CheckBox itemCheckClose;
    @BindView(R.id.ll_print_sound)
    LinearLayout llPrintSound;
    @BindView(R.id.item_num_print_title)
    TextView itemNumPrintTitle;
    @BindView(R.id.item_num_btn_print)
    CustomShopButton itemNumBtn;
    @BindView(R.id.item_curt_title)
    TextView itemCurtTitle;
    @BindView(R.id.item_curt_title2)
    TextView itemCurtTitle2;
    @BindView(R.id.item_check_yes)
    CheckBox itemCheckYes;
    @BindView(R.id.item_check_no)
    CheckBox itemCheckNo;
    @BindView(R.id.ll_cut)
    LinearLayout llCut;
    @BindView(R.id.item_print_dish_title)
    TextView itemPrintDishTitle;
    @BindView(R.id.add_dish)
    Button addDish;
    @BindView(R.id.recyclerview_dish)
    RecyclerView recyclerviewDish;
    @BindView(R.id.item_save)
    TextView itemSave;
    @BindView(R.id.item_save_and_add)
    TextView itemSaveAndAdd;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.item_msg_tips)
    ImageView itemTips;

    /**
     * Stays -1 if the intent has no K_CURENT_DEPT_ID; it is sent as dep_id and passed to the group
     * picker.
     */
    private int mDeptId = -1;
    /**
     * Controls whether the print-mode row is shown and, for a new printer, which print_type
     * getPrintType returns.
     */
    private boolean showSelectType = false;
    /**
     * The printer edited; id 0 is a new one.
     */
    private PointResponse mPointResponse = null;
    /**
     * "1" (one slip per dish) or "0"; set by the fe / zw boxes.
     */
    private String printModel = "1";
    /**
     * Holds 58 or 80; initData turns any other stored width into 58.
     */
    private int paperWidth = 58;
    /**
     * "1" when the open box is chosen, "0" when the close box is chosen.
     */
    private String voice = "1";
    /**
     * "1" when the yes box is chosen, "0" when the no box is chosen.
     */
    private String cut = "1";
    /**
     * Every dish group of the department with its dishes as children, as SelectPointDishActivity
     * edits it; mShowList holds the groups this printer prints dishes of, for the adapter.
     */
    private List<PointDishResponse> mDishList = new ArrayList<>();
    private List<PointDishResponse> mShowList = new ArrayList<>();
    /**
     * Created in initView before initData, so dish loads can notify it.
     */
    private AddPointAdapter mAdapter = null;
    /**
     * Without the printer-manage permission, both the save row and the add-dish button are hidden,
     * so the form is read-only.
     */
    private boolean hasPrintAuth = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_point;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        // White status bar with dark status text; fitsSystemWindows keeps the content clear of the
        // bar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f);
        mImmersionBar.fitsSystemWindows(true, R.color.transparent).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // Read here because initData and getPrintType, both reached from initView, depend on these
        // values.
        mDeptId = intent.getIntExtra(IntentKV.K_CURENT_DEPT_ID, -1);
        showSelectType = intent.getBooleanExtra(IntentKV.K_SHOW_SELECT_TYPE, false);
        mPointResponse = (PointResponse) intent.getSerializableExtra(IntentKV.K_CURENT_PRINT);
        // With no printer passed, an empty PointResponse stands for a new printer, so
        // mPointResponse is not null anywhere later.
        if (mPointResponse == null) {
            mPointResponse = new PointResponse();
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        hasPrintAuth = SPUtil.getPermissions(RoleEnums.ROLE_WAITER_PRINTER_MANAGE.getKey());
        llBottomTitleMenu.setVisibility(hasPrintAuth ? View.VISIBLE : View.GONE);
        addDish.setVisibility(hasPrintAuth ? View.VISIBLE : View.GONE);
        llSelectType.setVisibility(showSelectType ? View.VISIBLE : View.GONE);
        // The volume bar runs from 0 to 100, and its progress is sent as volume.
        itemVolSeekBar.setMax(100);
        // The copy count can't go below 1, and each tap is accepted at once through addSucess /
        // delSucess.
        itemNumBtn.setMinCount(1);
        itemNumBtn.setCustomShopButtonListener(new CustomShopButtonListener() {
            @Override
            public void onClickAdd() {
                itemNumBtn.addSucess();
            }

            @Override
            public void onClickDel() {
                itemNumBtn.delSucess();
            }
        });
        // The adapter receives mShowList, which showDishList clears and refills instead of
        // replacing, so the object given here is the one that changes.
        mAdapter = new AddPointAdapter(mActivity, mShowList);
        recyclerviewDish.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewDish.setNestedScrollingEnabled(false);
        recyclerviewDish.setAdapter(mAdapter);
        initData();
    }

    /**
     * Fills the form from mPointResponse; a new printer gets the defaults (58 mm, sound and cut
     * on, one copy, one slip per dish).
     */
    private void initData() {
        boolean isAdd = mPointResponse.getId() == 0;
        mTopBar.setTitle(getString(isAdd ? R.string.add_printer : R.string.edit_printer));
        inputName.setValue(mPointResponse.getName());
        inputZhongduanhao.setValue(mPointResponse.getMachine_code());
        inputMiyao.setValue(mPointResponse.getMsign());
        // A stored empty mode, like a new printer, falls back to "1".
        printModel = isAdd || StringUtils.isEmpty(mPointResponse.getPrint_model()) ? "1" : mPointResponse.getPrint_model();
        // For example, a stored 80 stays 80, while 0 or any other value becomes 58.
        paperWidth = mPointResponse.getPaper_width() == 80 ? 80 : 58;
        // An empty stored voice or cut also falls back to "1" (on).
        voice = isAdd || StringUtils.isEmpty(mPointResponse.getVoice()) ? "1" : mPointResponse.getVoice();
        cut = isAdd || StringUtils.isEmpty(mPointResponse.getCut()) ? "1" : mPointResponse.getCut();
        // SeekBar clamps the stored volume into 0–100.
        itemVolSeekBar.setProgress(mPointResponse.getVolume());
        // A stored print_num of 0 or below shows as 1.
        itemNumBtn.setCount(mPointResponse.getPrint_num() > 0 ? mPointResponse.getPrint_num() : 1);
        showChecks();
        // The request carries this printer's id, so a reset after "save and add" reloads the
        // dishes for a new printer.
        getDishList();
    }

    /**
     * Each pair of boxes works as one choice; a tap has already toggled the box, so both are set
     * again from the choice.
     */
    private void showChecks() {
        itemCheckFe.setChecked("1".equals(printModel));
        itemCheckZw.setChecked(!"1".equals(printModel));
        itemCheckWidth58.setChecked(paperWidth == 58);
        itemCheckWidth80.setChecked(paperWidth == 80);
        itemCheckOpen.setChecked("1".equals(voice));
        itemCheckClose.setChecked(!"1".equals(voice));
        itemCheckYes.setChecked("1".equals(cut));
        itemCheckNo.setChecked(!"1".equals(cut));
    }

    @OnClick({R.id.item_check_fe, R.id.item_check_zw, R.id.item_check_width_58, R.id.item_check_width_80,
            R.id.item_check_open, R.id.item_check_close, R.id.item_check_yes, R.id.item_check_no,
            R.id.add_dish, R.id.item_save, R.id.item_save_and_add, R.id.item_msg_tips})
    public void onViewClicked(View view) {
        // Option taps break out of the switch so showChecks redraws the boxes; the tip, the
        // pickers and the saves return early.
        switch (view.getId()) {
            case R.id.item_check_fe:
                printModel = "1";
                break;
            case R.id.item_check_zw:
                printModel = "0";
                break;
            case R.id.item_check_width_58:
                paperWidth = 58;
                break;
            case R.id.item_check_width_80:
                paperWidth = 80;
                break;
            case R.id.item_check_open:
                voice = "1";
                break;
            case R.id.item_check_close:
                voice = "0";
                break;
            case R.id.item_check_yes:
                cut = "1";
                break;
            case R.id.item_check_no:
                cut = "0";
                break;
            case R.id.item_msg_tips:
                showTipsPopuWindow(getString(R.string.point_terminal_tips), view);
                return;
            case R.id.add_dish:
                // A tap that ClickUtil treats as a double click is ignored, so only one picker
                // opens.
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                // A label printer picks single dishes from the dish list; any other type goes to
                // the group picker.
                if (getPrintType() == PRINT_TYPE_LABEL) {
                    toDishList();
                    return;
                }
                // The group picker receives the department, the section title as its title, and
                // the whole mDishList, then replies to onActivityResult.
                ARouter.getInstance().build(RouterURLS.ACTIVITY_POINT_DISH_SET)
                        .withInt(IntentKV.K_CURENT_DEPT_ID, mDeptId)
                        .withString(IntentKV.K_SETEDITEXT_TITLE, itemPrintDishTitle.getText().toString())
                        .withSerializable(IntentKV.K_SETPOINTDISH_LIST, (Serializable) mDishList)
                        .navigation(mActivity, REQUEST_SELECT_DISH);
                return;
            case R.id.item_save:
                // Double taps are ignored so a save isn't sent twice.
                if (!ClickUtil.getInstance().isDoubleClick(view)) {
                    save(false);
                }
                return;
            case R.id.item_save_and_add:
                if (!ClickUtil.getInstance().isDoubleClick(view)) {
                    save(true);
                }
                return;
        }
        showChecks();
    }

    /**
     * A new printer is a kitchen printer where the print mode is offered, else a label printer.
     */
    private int getPrintType() {
        // For example, a new printer with showSelectType gives 0 and one without it gives 1
        // (label), while a saved printer with stored print_type 1 gives 1.
        if (mPointResponse.getId() == 0) {
            return showSelectType ? 0 : PRINT_TYPE_LABEL;
        }
        return mPointResponse.getPrint_type();
    }

    /**
     * Opens the dish list with the menu groups, the dishes chosen and those of other printers.
     */
    private void toDishList() {
        // The three lists are built from mDishList so the picker shows the same groups and states
        // as this screen.
        ArrayList<DishListResponse> groups = new ArrayList<>();
        ArrayList<String> selectIds = new ArrayList<>();
        ArrayList<String> otherIds = new ArrayList<>();
        for (PointDishResponse bean : mDishList) {
            DishListResponse group = new DishListResponse();
            // Each group keeps its own id as type_id, and each dish keeps its child id, so the ids
            // returned match mDishList.
            group.setType_id(bean.getId());
            group.setType_name(bean.getType_name());
            List<DishBean> dishes = new ArrayList<>();
            if (bean.getChilden() != null) {
                for (PointDishResponse.ChildenBean child : bean.getChilden()) {
                    DishBean dish = new DishBean();
                    dish.setDish_id(child.getId());
                    dish.setDish_name(child.getType_name());
                    dishes.add(dish);
                    // A disabled dish goes only into otherIds even if it is checked; an enabled
                    // dish goes into selectIds only when checked.
                    if (!child.getEnable()) {
                        otherIds.add(String.valueOf(child.getId()));
                    } else if (child.getChecked()) {
                        selectIds.add(String.valueOf(child.getId()));
                    }
                }
            }
            group.setDishSimpleVOS(dishes);
            groups.add(group);
        }
        ARouter.getInstance().build(RouterURLS.ACTIVITY_SELECT_DISH_LIST)
                .withSerializable(IntentKV.K_SELECT_DISH_LIST, groups)
                .withSerializable(IntentKV.K_SELECT_DISH_IDS_LIST, selectIds)
                .withSerializable(IntentKV.K_SELECT_DISH_IDS_OTHER_LIST, otherIds)
                .navigation(mActivity, REQUEST_SELECT_DISH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers answer 10010: SelectPointDishActivity with the edited groups under "data",
        // SelectDishListActivity with the chosen dish ids.
        if (requestCode == REQUEST_SELECT_DISH && resultCode == 10010 && data != null) {
            List<PointDishResponse> list = (List<PointDishResponse>) data.getSerializableExtra("data");
            List<String> ids = (List<String>) data.getSerializableExtra(IntentKV.K_SELECT_DISH_IDS_LIST);
            // If a reply has both extras, the edited groups win and the id list is ignored.
            if (list != null) {
                // The group picker's list replaces mDishList outright, states included.
                mDishList = list;
                showDishList();
            } else if (ids != null) {
                // The label picker's ids are matched to the dishes in mDishList.
                setCheckedDishes(ids);
                showDishList();
            }
        }
    }

    /**
     * Checks exactly the dishes of ids (of those this printer may print); a group is checked when
     * all its dishes that may be picked are.
     */
    private void setCheckedDishes(List<String> ids) {
        for (PointDishResponse bean : mDishList) {
            // all starts as true, so a group with no children or only disabled ones ends up
            // checked if it is enabled.
            boolean all = true;
            if (bean.getChilden() != null) {
                for (PointDishResponse.ChildenBean child : bean.getChilden()) {
                    // Disabled dishes keep their state and don't count toward all. For example,
                    // with enabled dishes 5 and 6 and ids ["5"], 5 is checked, 6 is not, and the
                    // group is unchecked; with ["5","6"] the group is checked.
                    if (child.getEnable()) {
                        child.setChecked(ids.contains(String.valueOf(child.getId())));
                        all &= child.getChecked();
                    }
                }
            }
            // A disabled group keeps its own checked state.
            if (bean.getEnable()) {
                bean.setChecked(all);
            }
        }
    }

    /**
     * The groups this printer prints: checked ones, or ones with a checked sub-group.
     */
    private void showDishList() {
        // Cleared and refilled in place so the adapter's list object is reused.
        mShowList.clear();
        for (PointDishResponse bean : mDishList) {
            // A group is shown if it is checked or if getFomatStr is not empty.
            if (bean.getChecked() || StringUtils.isNotEmpty(bean.getFomatStr())) {
                mShowList.add(bean);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getDishList() {
        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", mDeptId);
        request.put("print_id", mPointResponse.getId());
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "getPointDishList", new BaseVpObserver<BaseObj<List<PointDishResponse>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<PointDishResponse>> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    // A null payload becomes an empty list, since the loops over mDishList never
                    // check it for null; any code other than 1 leaves the old list in place.
                    mDishList = obj.getData() != null ? obj.getData() : new ArrayList<PointDishResponse>();
                    showDishList();
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is called directly so the HUD shown in onStart is also hidden after
                // an error.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    /**
     * Ids of the checked dishes, a comma list.
     */
    private String getCheckedDishIds() {
        StringBuilder dishIds = new StringBuilder();
        for (PointDishResponse bean : mDishList) {
            if (bean.getChilden() != null) {
                for (PointDishResponse.ChildenBean child : bean.getChilden()) {
                    // Only enabled, checked dishes count. For example, dishes 5 and 9 give "5" and
                    // then ",9"; with none checked an empty string is sent.
                    if (child.getEnable() && child.getChecked()) {
                        dishIds.append(dishIds.length() > 0 ? "," : "").append(child.getId());
                    }
                }
            }
        }
        return dishIds.toString();
    }

    /**
     * Requires a name and a terminal number; the key may be left empty. The form goes to addPoint
     * without an id or to updatePoint with the printer's id.
     */
    private void save(final boolean andAdd) {
        String name = inputName.getValue();
        String machineCode = inputZhongduanhao.getValue();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showTipsWarning(getString(R.string.enter_printer_name));
            return;
        }
        if (StringUtils.isEmpty(machineCode)) {
            ToastUtils.showTipsWarning(getString(R.string.enter_printer_terminal));
            return;
        }
        final boolean isAdd = mPointResponse.getId() == 0;
        Map<String, Object> request = new HashMap<>();
        if (!isAdd) {
            request.put("id", mPointResponse.getId());
        }
        request.put("dep_id", mDeptId);
        request.put("name", name);
        request.put("machine_code", machineCode);
        request.put("msign", inputMiyao.getValue());
        // A new printer's type comes from showSelectType, and an edited one keeps its stored type.
        request.put("print_type", getPrintType());
        request.put("print_model", printModel);
        request.put("paper_width", paperWidth);
        // The volume is sent as the bar's progress, from 0 to 100.
        request.put("volume", itemVolSeekBar.getProgress());
        request.put("voice", voice);
        request.put("print_num", itemNumBtn.getCount());
        request.put("cut", cut);
        // Built from mDishList, so it includes whatever the latest picker reply or load left
        // checked.
        request.put("dish_ids", getCheckedDishIds());
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, isAdd ? "addPoint" : "updatePoint", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    ToastUtils.showTipsSuccess(getString(isAdd ? R.string.add_success : R.string.save_success));
                    //刷新打印机列表
                    EventBus.getDefault().post(new BaseEventbusBean<>(10030, ""));
                    // For "save and add", a fresh PointResponse makes initData clear the form,
                    // change the title to add and reload the dishes, while the activity stays
                    // open.
                    if (andAdd) {
                        mPointResponse = new PointResponse();
                        initData();
                    } else {
                        finish();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // As with the dish load, the HUD is hidden by hand after an error.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }
}
