/*
 * Opens a table for a new dine-in order, or moves an existing order or cart to another table,
 * depending on the mode passed in the launching intent. initTitle reads the intent extras (mode,
 * preselected table, order or cart), and initView and initTagView then use those fields to prefill
 * table, diner count, serving switch, notes and member phone, so initTitle has to run first. The
 * user sets the diner count on an on-screen keypad, picks a table through a routed selection
 * screen whose result returns through onActivityResult, toggles note tags and may look up a
 * member. openTable collects this shared state into one OpenTableRequest, sends it to the open or
 * change endpoint, and on success caches the response, stores the current table, posts an EventBus
 * event and finishes.
 */
package com.alvolio.waiter.activity.order.startorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.AppResultEnums;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.OpenTableRequest;
import com.alvolio.waiter.net.request.SearchVipRequest;
import com.alvolio.waiter.net.response.AttentionTableListResponse;
import com.alvolio.waiter.net.response.CartInfoResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.VipInfoResponse;
import com.alvolio.waiter.util.HiddenAnimUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.IosSwitch;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开台
 */
@Route(path = "/open/table/activity")
public class OpenTableActivity extends BaseVcActivity {

    @BindView(R.id.btn_start_order)
    QMUIRoundButton btnStartOrder;
    @BindView(R.id.item_layout_center)
    QMUILinearLayout itemLayoutCenter;
    @BindView(R.id.item_person_num)
    TextView itemPersonNum;
    @BindView(R.id.item_seclect_table)
    TextView itemSeclectTable;
    @BindView(R.id.item_switch)
    IosSwitch itemSwitch;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.key_0)
    TextView key0;
    @BindView(R.id.key_1)
    TextView key1;
    @BindView(R.id.key_2)
    TextView key2;
    @BindView(R.id.key_3)
    TextView key3;
    @BindView(R.id.key_4)
    TextView key4;
    @BindView(R.id.key_5)
    TextView key5;
    @BindView(R.id.key_6)
    TextView key6;
    @BindView(R.id.key_7)
    TextView key7;
    @BindView(R.id.key_8)
    TextView key8;
    @BindView(R.id.key_9)
    TextView key9;
    @BindView(R.id.key_clear)
    TextView keyClear;
    @BindView(R.id.key_delete)
    TextView keyDelete;
    @BindView(com.alvolio.waiter.R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(com.alvolio.waiter.R.id.iv_close)
    ImageView ivClose;
    @BindView(com.alvolio.waiter.R.id.et_search)
    EditText etSearch;
    @BindView(com.alvolio.waiter.R.id.btn_search)
    QMUIRoundButton btnSearch;
    @BindView(com.alvolio.waiter.R.id.item_account_name)
    TextView itemAccountName;
    @BindView(com.alvolio.waiter.R.id.item_account_type)
    TextView itemAccountType;
    @BindView(com.alvolio.waiter.R.id.item_account_phone)
    TextView itemAccountPhone;
    @BindView(com.alvolio.waiter.R.id.item_account_discount)
    TextView itemAccountDiscount;
    @BindView(com.alvolio.waiter.R.id.ll_account_detail)
    LinearLayout llAccountDetail;
    @BindView(com.alvolio.waiter.R.id.ll_vip_layout)
    LinearLayout llVipLayout;


    /**
     * Sent to the table selection screen as "mainTableId"; it stays 0 in normal mode and takes the
     * order's or cart's main table id in the two change modes.
     */
    private int mainTableId = 0;/**主桌代号**/
    /**
     * Remains -1 in normal mode; in the change modes it holds the table the order or cart started
     * on and is sent as the old table id.
     */
    private int oldTableId = -1;/**原始桌代号**/
    /**
     * -1 means no table has been chosen yet, and openTable refuses to send a request while it
     * keeps that value.
     */
    private int curentTableId = -1;/**当前桌的代号**/
    private String curentTableName = "";/**当前选择的桌名**/
    private Tables mCurentTables = null;
    private OrderDetailResponse mOrderDetailResponse = null;
    private CartInfoResponse mCartInfoResponse = null;
    /**
     * Decides the endpoint, the button text, the title and which EventBus event is posted after
     * success.
     */
    private int isChangeTable = 0;/**0：正常开台 1：已下单换桌 2：未下单换桌**/
    /**
     * One 0/1 selection flag per entry in tags, using the same indexes; the adapter and the click
     * listener read and write it.
     */
    private int[] positionArray = null;
    private List<NoteItemBean> tags = null;
    /**
     * Reused by getViewHeight, first as measure specs and then with height overwritten by the
     * measured pixel height of the member panel.
     */
    private int height = 0, width = 0;
    /**
     * Holds the trimmed search text that searchVip sends as the lookup keyword.
     */
    private String kword = ""; // 会员手机号
    /**
     * These five member fields are filled only by initVipInfo and are copied into the open
     * request.
     */
    private String memberPhone = "";
    private String memberGrade = "";
    private String memberGradeName = "";
    private String memberName = "";
    private String memberPoint = "";
    /**
     * The first digit key press replaces the count shown on screen rather than appending to it, so
     * a prefilled count can be overwritten in one tap.
     */
    private boolean isFirstIn = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_table;
    }

    @Override
    protected void initTitle() {
        // The back arrow goes through doOnBackPressed instead of calling finish directly.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.Billing));

        Intent intent = getIntent();
        // A table chosen before this screen opened is shown at once, so the user can open it
        // without visiting the selection screen.
        mCurentTables = (Tables)intent.getSerializableExtra("K_SELECT_TABLE");
        isChangeTable = intent.getIntExtra("K_IS_CHANGE_ORDER", 0);
        if(mCurentTables != null){
            curentTableId = mCurentTables.getTable_id();
            curentTableName = mCurentTables.getTable_name();
            if(itemSeclectTable != null){
                itemSeclectTable.setText(curentTableName);
            }
        }

        // The "K_OEDER_DETAIL" extra holds an OrderDetailResponse in mode 1 and a CartInfoResponse
        // in mode 2, so the cast has to follow the mode.
        if(isChangeTable == 1){//已下单换桌
            mOrderDetailResponse = (OrderDetailResponse)intent.getSerializableExtra("K_OEDER_DETAIL");
            mTopBar.setTitle(getString(R.string.Changeorder));
        }else if(isChangeTable == 2){//未下单换桌
            mCartInfoResponse = (CartInfoResponse)intent.getSerializableExtra("K_OEDER_DETAIL");
            mTopBar.setTitle(getString(R.string.Changeorder));
        }
    }

    @Override
    protected void initView() {
        // The member search area is shown only when the member promotion permission is granted;
        // without it the member fields stay empty and are sent that way.
        llVipLayout.setVisibility(SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_MEMBER_PROMOTION.getKey()) ? View.VISIBLE : View.GONE);

        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        itemLayoutCenter.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        initEtSearch();
        initTagView();

        // Normal mode keeps the start-order label; each change branch below switches the button to
        // the confirm label.
        btnStartOrder.setText(getString(R.string.start_order_text));
        if(isChangeTable == 1 && mOrderDetailResponse != null){//已下单换桌
            // The current and old table ids start out equal, so confirming without picking a new
            // table sends the same id as both old and new.
            curentTableId = mOrderDetailResponse.getTable_id();
            oldTableId = mOrderDetailResponse.getTable_id();
            mainTableId = mOrderDetailResponse.getMain_table_id();
            curentTableName = mOrderDetailResponse.getTable_name();
            if(itemSeclectTable != null){
                itemSeclectTable.setText(curentTableName);
            }

            if(itemPersonNum != null){
                itemPersonNum.setText("" + mOrderDetailResponse.getDiner_num());
            }
            if(itemSwitch != null){
                itemSwitch.setChecked(mOrderDetailResponse.getNot_serving() == 1);
            }
            // A member already attached to the order is looked up again, which refills the member
            // fields and reopens the detail panel.
            if(StringUtils.isNotEmpty(mOrderDetailResponse.getMember_phone())){
                etSearch.setText(mOrderDetailResponse.getMember_phone());
                kword = mOrderDetailResponse.getMember_phone();
                searchVip();
            }
            btnStartOrder.setText(getString(R.string.sure_text));
        }else if(isChangeTable == 2 && mCartInfoResponse != null && mCartInfoResponse.getShopping_cart_info_vo() != null){//未下单换桌
            CartInfoResponse.ShoppingCartInfoVoBean bean = mCartInfoResponse.getShopping_cart_info_vo();
            curentTableId = bean.getTable_id();
            oldTableId = bean.getTable_id();
            mainTableId = bean.getMain_table_id();
            curentTableName = bean.getTable_name();
            if(itemSeclectTable != null){
                itemSeclectTable.setText(curentTableName);
            }

            if(itemPersonNum != null){
                itemPersonNum.setText("" + bean.getDiner_num());
            }
            if(itemSwitch != null){
                itemSwitch.setChecked(bean.getNot_serving() == 1);
            }
            if(StringUtils.isNotEmpty(bean.getMember_phone())){
                etSearch.setText(bean.getMember_phone());
                kword = bean.getMember_phone();
                searchVip();
            }
            btnStartOrder.setText(getString(R.string.sure_text));
        }
    }

    private void initTagView(){
        tags = new ArrayList<>();
        // Note tags come from the dictionary cached in SPUtil; with no dictionary or no order-note
        // group the list stays empty.
        DictBean dictBean = SPUtil.getDictBean();
        if(dictBean != null && dictBean.getOrdernote() != null){
            tags.clear();
            tags.addAll(dictBean.getOrdernote().getList());
        }
        // The array always has at least one slot, even when the tag list is empty.
        if(tags.size() > 0){
            positionArray = new int[tags.size()];
        }else{
            positionArray = new int[1];
        }

        for (int i = 0; i < tags.size(); i++) {
            positionArray[i] = 0;
        }

        // Only the change modes bring a saved note to parse; in normal mode note stays empty and
        // the parsing below is skipped.
        String note = "";
        if(isChangeTable == 1 && mOrderDetailResponse != null && StringUtils.isNotEmpty(mOrderDetailResponse.getNotes())){//已下单换桌
            note = mOrderDetailResponse.getNotes();
        }else if(isChangeTable == 2 && mCartInfoResponse != null && mCartInfoResponse.getShopping_cart_info_vo() != null && StringUtils.isNotEmpty(mCartInfoResponse.getShopping_cart_info_vo().getNotes())){//未下单换桌
            note = mCartInfoResponse.getShopping_cart_info_vo().getNotes();
        }

        if(StringUtils.isNotEmpty(note)){//以前有备注
            for (int i = 0; i < tags.size(); i++) {
                // A saved note matches a tag when the tag text is one whole " / "-separated part
                // of it. That part is then removed together with its separator. For tags
                // "A" and "B", the note "A / B / extra" becomes "B / extra" after "A" and "extra"
                // after "B". Only the leftover goes into the free-text box.
                String wrapped = " / " + note + " / ";
                String part = " / " + tags.get(i).getContent() + " / ";
                if(wrapped.contains(part)){//以前的备注是否存在于现在的备注列表中
                    positionArray[i] = 1;
                    wrapped = wrapped.replace(part, " / ");
                    // wrapped is at least 6 characters (two " / " separators), so anything longer
                    // still holds text between them, and the substring removes the outer
                    // separators again. With the note "A" and tag "A", wrapped " / A / " becomes "
                    // / ", whose length of 3 leaves an empty note.
                    note = wrapped.length() > 6 ? wrapped.substring(3, wrapped.length() - 3) : "";
                }else{
                    positionArray[i] = 0;
                }
            }
            // Whatever did not match a tag goes back into the free-text box, with the cursor
            // placed at its end.
            etContent.setText(note);
            etContent.setSelection(note.length());
        }


        // Each tag is drawn as a CheckBox whose checked state comes from positionArray, so calling
        // notifyDataChanged redraws every box from the flags.
        final TagAdapter<NoteItemBean> tagAdapter = new TagAdapter<NoteItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, NoteItemBean data) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(
                        R.layout.layout_item_flow, mTagFlowLayout, false);
                tv.setText(data.getContent());
                tv.setChecked(positionArray[position] == 1);
                return tv;
            }
        };
        // A tap flips the tag's flag between 0 and 1 and redraws all tags; returning true marks
        // the click as handled.
        TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                positionArray[position] = positionArray[position] == 1 ? 0 : 1;
                tagAdapter.notifyDataChanged();
                return true;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(tagClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers of this activity to its inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when the table selection screen is launched; only the
        // table id and name are replaced, while mainTableId and oldTableId keep their values.
        if (requestCode == 10001 && data != null) {
            AttentionTableListResponse.ListBean tables = (AttentionTableListResponse.ListBean)data.getSerializableExtra("selectTable");
            if(tables != null){
                curentTableId = tables.getTable_id();
                curentTableName = tables.getTable_name();
                if(itemSeclectTable != null){
                    itemSeclectTable.setText(curentTableName);
                }
            }
        }
    }

    @OnClick({R.id.item_seclect_table, R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_clear, R.id.key_delete, R.id.btn_start_order, R.id.iv_close, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Presses on the same view within 800 ms are ignored; the start, table and close
                // buttons all use this guard.
                if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }
                // Emptying the search box makes the text watcher clear every member field and
                // collapse the member panel.
                if(StringUtils.isNotEmpty(etSearch.getText().toString())){
                    etSearch.setText("");
                }
                break;
            case R.id.btn_search:
                kword = etSearch.getText().toString().trim();
                if(StringUtils.isEmpty(kword)){
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_vip_num));
                    return;
                }
                searchVip();
                break;
            case R.id.btn_start_order:
                if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }
                // Opening or changing a table needs the billing permission; without it only a
                // warning is shown.
                if(SPUtil.getPermissions(RoleEnums.ROLE_ORDER_BILLING.getKey())){
                    openTable();
                }else{
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.no_identify));
                }
                break;
            case R.id.item_seclect_table:
                if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }
                // The result returns to onActivityResult under request code 10001.
                ARouter.getInstance().build("/select_table/activity")
                        .withInt("mainTableId", mainTableId)
                        .navigation(mActivity, 10001);
                break;
            case R.id.key_0:
                onKeyNum(0);
                break;
            case R.id.key_1:
                onKeyNum(1);
                break;
            case R.id.key_2:
                onKeyNum(2);
                break;
            case R.id.key_3:
                onKeyNum(3);
                break;
            case R.id.key_4:
                onKeyNum(4);
                break;
            case R.id.key_5:
                onKeyNum(5);
                break;
            case R.id.key_6:
                onKeyNum(6);
                break;
            case R.id.key_7:
                onKeyNum(7);
                break;
            case R.id.key_8:
                onKeyNum(8);
                break;
            case R.id.key_9:
                onKeyNum(9);
                break;
            case R.id.key_clear:
                // -2 resets the count to zero and -1 removes the last digit, as onKeyNum defines.
                onKeyNum(-2);
                break;
            case R.id.key_delete:
                onKeyNum(-1);
                break;
            default:
                break;
        }
    }

    private void initEtSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon is visible only while the box holds text.
                ivClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Emptying the box drops the looked-up member, so a later openTable sends empty
                // member fields.
                if (s.length() == 0) {
                    kword = "";
                    memberPhone = "";
                    memberGrade = "";
                    memberGradeName = "";
                    memberName = "";
                    memberPoint = "";
                    showVipDetail(false);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's search action hides the soft keyboard and then reuses the search
                // button's click path, which reads and checks the text again before searching.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    kword = etSearch.getText().toString().trim();
                    if(StringUtils.isEmpty(kword)){
                        ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_vip_num));
                        return true;
                    }
                    btnSearch.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    private void showVipDetail(boolean isVisible) {
        // The panel's full height is measured first so the expand or collapse animation knows how
        // far to move.
        getViewHeight();
        // The panel is toggled only when its visibility differs from the one asked for, so
        // repeated calls with the same value change nothing.
        if (isVisible && llAccountDetail.getVisibility() == View.GONE) {
            HiddenAnimUtils.newInstance(mActivity, height)
                    .setHideView(llAccountDetail)
                    .toggle();
        } else if (!isVisible && llAccountDetail.getVisibility() == View.VISIBLE) {
            HiddenAnimUtils.newInstance(mActivity, height)
                    .setHideView(llAccountDetail)
                    .toggle();
        }
    }

    private void getViewHeight() {
        // An UNSPECIFIED spec with size 0 lets the panel report its natural height, even while it
        // is GONE.
        width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llAccountDetail.measure(width, height);
        height = llAccountDetail.getMeasuredHeight();
    }

    private void openTable(){
        // -1 is the starting value, left in place until a table is preset by the intent, the
        // prefill or the selection result.
        if(curentTableId == -1){
            String msg = getString(R.string.select_a_table);
            ToastUtils.showTipsInfo(mActivity, msg);
            return;
        }
        // The keypad keeps the text as whole digits between 0 and 99, and 0 is rejected as too few
        // diners.
        final int dinerNum = Integer.valueOf(itemPersonNum.getText().toString().trim());
        if(dinerNum == 0){
            String msg = getString(R.string.min_person_num);
            ToastUtils.showTipsInfo(mActivity, msg);
            return;
        }
        // The serving switch is sent as 1 when on and 0 when off.
        final int notServing = itemSwitch.getSwitchState() ? 1 : 0;
        // Each selected tag is appended with a trailing " / ", keeping the tag order.
        String tagNote = "";
        if(positionArray != null && tags.size() > 0){
            for (int i = 0; i < tags.size(); i++){
                if(positionArray[i] == 1){
                    tagNote = tagNote + tags.get(i).getContent() + " / ";
                }
            }
        }
        String enterNote = etContent.getText().toString().trim();
        String notes = "";
        // Typed text follows the tags directly: with tags A and B selected and "x" typed, notes is
        // "A / B / x"; with no typed text the final " / " is cut, giving "A / B". initTagView
        // parses this format back when the order is changed later.
        if(StringUtils.isNotEmpty(enterNote)){
            notes = tagNote + enterNote;
        }else{
            if(StringUtils.isNotEmpty(tagNote) && tagNote.contains(" / ")){
                notes = tagNote.substring(0, tagNote.lastIndexOf(" / "));
            }
        }

        // Every request from this screen is marked as dine-in with take_out set to 0.
        final OpenTableRequest request = new OpenTableRequest(curentTableId, dinerNum, notServing, notes);
        request.setTake_out(0);
        // The change modes also carry the old table id and the new table's id and name.
        if(isChangeTable ==1 || isChangeTable == 2){
            request.setOld_table_id(oldTableId);
            request.setTable_id(curentTableId);
            request.setTable_name(curentTableName);
        }

        // These fields are filled only by initVipInfo after a successful lookup. Each lookup
        // clears them first, so a failed or frozen-card lookup leaves them empty.
        request.setMember_phone(memberPhone);
        request.setMember_grade(memberGrade);
        request.setMember_grade_name(memberGradeName);
        request.setMember_name(memberName);
        request.setMember_point(memberPoint);

        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<CartInfoResponse>() {
            @Override
            public Observable<BaseObj<CartInfoResponse>> selectM(ApiService apiService) {
                // Both change modes use the change-order call; normal mode uses the open-table
                // call.
                if(isChangeTable == 1 || isChangeTable == 2){
                    return apiService.changeOrder(request);
                }else{
                    return apiService.openTable(request);
                }
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<CartInfoResponse>>() {

            /**************/
            /* 通讯接口请求成功 */
            /**************/
            @Override
            public void onNextSuccess(BaseObj<CartInfoResponse> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + obj.getData());
                // Only code 1 counts as success; any other code shows the server message and keeps
                // the screen open.
                if (obj.getCode() == 1) {
                    CartInfoResponse response = obj.getData();

                    // The returned cart is cached under "OpenTableResponse".
                    mActivity.saveNativeCache("OpenTableResponse", response);

                    // The chosen table becomes the stored current table and takeaway mode is reset
                    // to 0.
                    mCurentTables = new Tables(curentTableName, curentTableId, "");
                    SPUtil.setCurentTabble(mActivity, mCurentTables);
                    SPUtil.setTakeaway(0);

                    // Each mode posts its own event code; normal mode also sets the
                    // clear-current-table flag to "false" and passes the tab_menu id with its
                    // event.
                    if(isChangeTable == 1){
                        EventBus.getDefault().post(new BaseEventbusBean<String>(10006, ""));
                    }else if(isChangeTable == 2){
                        EventBus.getDefault().post(new BaseEventbusBean<String>(10000, ""));
                    }else{
                        SPUtil.setClearCurentTable(mActivity, "false");
                        EventBus.getDefault().post(new BaseEventbusBean<Integer>(10001, R.id.tab_menu));
                    }

                    finish();
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            /**************/
            /* 通讯接口请求失败 */
            /**************/
            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                // RxJava does not call onComplete after onError, so it is called here to hide the
                // loading HUD.
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            /**************/
            /* 通讯接口请求完成 */
            /**************/
            @Override
            public void onComplete() {
                hideHUD();
            }

            /**************/
            /* 通讯接口请求开始 */
            /**************/
            @Override
            protected void onStart() {
                super.onStart();
                // The loading HUD is shown when the request starts and hidden in onComplete.
                showHUD();
            }
        }));
    }

    /**
     * 按键
     *
     * @param num
     *            0-9 | -1 删除 | -2 清零
     */
    private void onKeyNum(int num) {
        // The current count is read before any change, because the delete and append branches
        // build on it.
        String person = itemPersonNum.getText().toString().trim();
        if (num == -2) {
            itemPersonNum.setText("0");
        } else if (num == -1) {
            // Delete drops the last digit, and a single digit falls back to "0": "12" becomes "1",
            // then "1" becomes "0".
            if (person.length() > 1) {
                itemPersonNum.setText(person.substring(0, person.length() - 1));
            } else {
                itemPersonNum.setText("0");
            }
        } else {
            // After the first press, digits are appended to the current count.
            if(isFirstIn){
                itemPersonNum.setText("" + num);
                isFirstIn = false;
            }else{
                // Pressing 0 on a count of 0 keeps "0", so "00" is never shown.
                if(num == 0){
                    int curentNum = Integer.valueOf(person).intValue();
                    if(curentNum == 0){
                        itemPersonNum.setText("0");
                    }else{
                        itemPersonNum.setText(person + "0");
                    }
                }else{
                    int curentNum = Integer.valueOf(person).intValue();
                    // A non-zero digit replaces a count of 0 and is appended otherwise: "0" then 5
                    // gives "5", and "5" then 3 gives "53".
                    if(curentNum == 0){
                        itemPersonNum.setText(num + "");
                    }else{
                        itemPersonNum.setText(person + num);
                    }
                }
            }

        }

        int newPersonNum = Integer.valueOf(itemPersonNum.getText().toString().trim()).intValue();
        // Counts above 99 are capped: "12" followed by 3 gives 123, which shows a warning and sets
        // the text back to "99".
        if(newPersonNum > 99){
            ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.max_person_num));
            itemPersonNum.setText("99");
        }
    }

    // 会员信息查询
    private void searchVip() {
        // The previous member panel is hidden and its fields cleared before each lookup.
        showVipDetail(false);
        memberPhone = "";
        memberGrade = "";
        memberGradeName = "";
        memberName = "";
        memberPoint = "";
        // Without stored login or waiter info the lookup stops quietly, and the member fields stay
        // cleared.
        LoginResponse loginInfo = SPUtil.getLoginInfo();
        if(loginInfo == null || loginInfo.getWaiter_info() == null){
            return;
        }

        // The lookup combines the current department id with kword.
        final SearchVipRequest request = new SearchVipRequest(SPUtil.getCurentDept().getDep_ID(), kword);
        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<VipInfoResponse>() {
            @Override
            public Observable<BaseObj<VipInfoResponse>> selectM(ApiService apiService) {
                return apiService.getVipInfoDetail(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<VipInfoResponse>>() {
            /**************/
            /* 通讯接口请求成功 */
            /**************/
            @Override
            public void onNextSuccess(BaseObj<VipInfoResponse> obj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + obj.getData());
                // Code 1 with data fills the member panel, code 1 without data reports no member,
                // the frozen-card code gets its own message, and any other code shows the server
                // message.
                if (obj.getCode() == 1) {
                    VipInfoResponse data = obj.getData();
                    if (data != null) {
                        initVipInfo(data);
                    } else {
                        ToastUtils.showTipsWarning(getString(R.string.not_find_vip));
                    }
                } else if(obj.getCode() == AppResultEnums.MEMBER_USER_CARD_IS_FROZEN.getValue()){
                    ToastUtils.showTipsWarning(getString(R.string.not_find_vip_avaliable));
                } else {
                    ToastUtils.showTipsWarning(obj.getMsg());
                }
            }

            /**************/
            /* 通讯接口请求失败 */
            /**************/
            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Called by hand for the same reason as in openTable, so the HUD is hidden after a
                // failed lookup.
                onComplete();
            }

            /**************/
            /* 通讯接口请求完成 */
            /**************/
            @Override
            public void onComplete() {
                hideHUD();
            }

            /**************/
            /* 通讯接口请求开始 */
            /**************/
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }
        }));
    }

    private void showDialog(String msg) {
        // Builds a dialog with only a confirm button that cannot be closed by touching outside it;
        // both listener callbacks do nothing, so confirming only closes it.
        CustomTipsDialog dialog = new CustomTipsDialog(mActivity);
        dialog.setSureText(getString(R.string.sure));
        dialog.setMsg(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setShowCancel(false);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickSure() {
            }
        });
        dialog.show();
    }

    private void initVipInfo(VipInfoResponse data) {
        // 界面销毁后不再更新UI
        if(itemAccountName == null) {
            return;
        }
        // These values stay in the fields until the next lookup or until the search box is
        // emptied, and openTable sends them.
        memberPhone = data.getPhone();
        memberGrade = data.getGrade();
        memberGradeName = data.getGrade_name();
        memberName = data.getNick_name();
        // The score is kept as a string, as the request setter receives it.
        memberPoint = "" + data.getScore();

        // The grade label is formatted by StringUtils from the grade name and not from the grade
        // code.
        itemAccountType.setText(StringUtils.getMemberGrade(memberGradeName));
        itemAccountName.setText(StringUtils.getStringText(data.getNick_name()));
        // The view bound as item_account_phone shows the score followed by the points label, not
        // the phone number.
        itemAccountPhone.setText(data.getScore() + getString(R.string.vip_score));
        // The panel expands only after its texts are set, so the measured height includes the new
        // content.
        showVipDetail(true);
    }

}
