/*
 * Shows one dish passed in the intent as an order-entry screen: its image, name, prices, promotion
 * banner, sell-time window and remark tags, and, when weight_spec is "4", a fixed list from
 * getSuits_list plus selectable groups from getOptional_list. ZixuanAdapter callbacks change each
 * child's buy_number and maxCount in place, and setUnselectNum recomputes how many picks are still
 * owed and enables the add button only at zero. Pressing the button packs the groups, remark and
 * chosen tags into a Bundle, posts it on EventBus as event 10022 (new dish) or 10023 (existing
 * cart entry) and closes. initView reads mCurentDish and cartKey, which initTitle sets from the
 * intent, so initTitle must run first. A global layout listener scrolls the content up while the
 * soft keyboard covers the bottom bar.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.ItemDishAdapter;
import com.alvolio.waiter.adapter.ZixuanAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.bean.SelectTimeBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.OnZixunListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.request.CartInfoRequest;
import com.alvolio.waiter.net.response.BuyDishBean;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishChildBean;
import com.alvolio.waiter.net.response.GiveDishsBean;
import com.alvolio.waiter.net.response.OptionalDishBean;
import com.alvolio.waiter.util.BarUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dev.utils.app.ClickUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through ARouter at this path; callers pass the dish as the K_OEDER_DETAIL extra and,
 * when editing an entry already in the cart, its key as the K_CURENT_TYPE extra.
 */
@Route(path = "/zixuan/activity")
public class ZixuanActivity extends BaseVcActivity {

    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_sell_time)
    LinearLayout llSellTime;
    @BindView(R.id.item_sell_time)
    TextView itemSellTime;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.item_tag_beyond_time)
    TextView itemTagBeyondTime;
    @BindView(R.id.btn_add_cart)
    TextView btnAddCart;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.bixuan_rv)
    RecyclerView bixuanRv;
    @BindView(R.id.zixuan_rv)
    RecyclerView zixuanRv;
    @BindView(R.id.bixuan_label)
    TextView bixuanLabel;
    @BindView(R.id.zixuan_label)
    TextView zixuanLabel;
    @BindView(R.id.dish_logo)
    ImageView dishLogo;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_price)
    TextView itemPrice;
    @BindView(R.id.item_score)
    TextView itemScore;
    @BindView(R.id.item_member_price)
    TextView itemMemberPrice;
    @BindView(R.id.item_pre_price)
    TextView itemPrePrice;
    @BindView(R.id.item_pre_member_price)
    ImageView itemPreMemberPrice;
    @BindView(R.id.item_descript_title)
    TextView itemDescriptTitle;
    @BindView(R.id.item_descript)
    TextView itemDescript;
    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.item_descript_line)
    View itemDescriptLine;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.item_taocan)
    TextView itemTaocan;
    @BindView(R.id.item_unselect_num)
    TextView itemUnselectNum;
    @BindView(R.id.item_add_mark)
    LinearLayout itemAddMark;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.item_mark_detail)
    LinearLayout itemMarkDetail;
    @BindView(R.id.item_mark_content)
    LinearLayout itemMarkContent;
    @BindView(R.id.item_specifications_content)
    LinearLayout itemSpecificationsContent;
    @BindView(R.id.item_special_layout)
    LinearLayout itemSpecialLayout;
    @BindView(R.id.item_special_type)
    TextView itemSpecialType;
    @BindView(R.id.item_special_price)
    TextView itemSpecialPrice;
    @BindView(R.id.buy_gift_descrip)
    TextView buyGiftDescrip;
    /**
     * Dish being shown, read from the intent in initTitle; initTagView, setUnselectNum and the
     * add-cart branch dereference it directly, so it must be non-null.
     */
    private DishBean mCurentDish = null;
    private float dishPrice = 0, dishMemberPrice = 0;
    /**
     * Values actually displayed; priceAdd is added to both before formatting.
     */
    private float price = 0, memberPrice = 0;
    /**
     * Added to the displayed price, the member price and the type-2 special price; nothing in this
     * class changes it from 0.
     */
    private float priceAdd = 0;
    private float dishNum = 1;
    /**
     * specialPrice is the promotion price from the dish; type "2" displays it plus priceAdd, type
     * "3" displays preSpecialPrice unchanged.
     */
    private float specialPrice = 0;
    private float preSpecialPrice = 0;
    /**
     * Promotion fields copied from the dish in initData; setGiftStr and deltailSpe read them, so
     * they must be set before either runs.
     */
    private String salepmt_type = "";
    private int salepmt_id = 0;
    private String salepmt_bg_flag = "";
    /**
     * Buy-and-gift sentence built by setGiftStr and shown by deltailSpe only for type "4" with bg
     * flag "0".
     */
    private String buyGiftDescripStr = "";
    private int buyNum;
    private int giftNum;
    /**
     * Non-null only when the date range, time range and week list all parsed; null hides the
     * sell-time row.
     */
    private SelectTimeBean mSelectTimeBean = null;
    /**
     * One 0/1 flag per entry of tags, same index; 1 means the tag is checked. It has length 1 when
     * tags is empty, so it is never zero-length.
     */
    private int[] positionArray = null;
    /**
     * Non-empty means an existing cart entry is being edited: the button reads as confirm and the
     * add posts event 10023 with this key instead of 10022.
     */
    private String cartKey;
    private List<NoteItemBean> tags = null;


    /**
     * Handles the back button, the add-cart button and the "add mark" row; a second click on the
     * same view within 800 ms is dropped by ClickUtils.
     */
    @OnClick({R.id.item_add_mark, R.id.btn_add_cart, R.id.back_btn})
    public void onViewClicked(View view) {
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_btn:
                doOnBackPressed();
                break;
            case R.id.btn_add_cart:
                // Without a current table nothing is posted; the dialog offers to open a table
                // instead.
                if (SPUtil.getCurentTabble() == null) {
                    showDialog();
                    return;
                }
                // Center of the add button in window coordinates, e.g. a 200x80 button at
                // (400,1500) gives (500,1540); sent to the receiver as goodsPoint.
                int[] goodsPoint = new int[2];
                btnAddCart.getLocationInWindow(goodsPoint);
                goodsPoint[0] = goodsPoint[0] + btnAddCart.getMeasuredWidth() / 2;
                goodsPoint[1] = goodsPoint[1] + btnAddCart.getMeasuredHeight() / 2;
                CartInfoRequest.MapBean map = new CartInfoRequest.MapBean();
                // The same group objects whose child buy_number values the adapter callbacks
                // changed, so the picks travel with the event.
                map.setOptional_detail(mCurentDish.getOptional_list());
                String dishRemark = etContent.getText().toString().trim();
                List<NoteItemBean> list = new ArrayList<>();
                // Keeps checked tags in dictionary order; positionArray has the same length as
                // tags whenever tags is non-empty.
                if (tags != null && tags.size() > 0 && positionArray != null) {
                    for (int i = 0; i < tags.size(); i++) {
                        if (positionArray[i] == 1) {
                            list.add(tags.get(i));
                        }
                    }
                }

                // Remark and notes are attached only when at least one exists; an empty tag
                // selection is sent as null rather than an empty list.
                if (StringUtils.isNotEmpty(dishRemark) || list.size() > 0) {
                    map.setDish_remark(dishRemark);
                    map.setDish_chosen_notes(list.isEmpty() ? null : list);
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("mapBean", map);
                bundle.putIntArray("goodsPoint", goodsPoint);
                // Editing posts 10023 with the cart key; a new add posts 10022 with the dish id.
                // Either way the screen closes after posting.
                if (StringUtils.isNotEmpty(cartKey)) {
                    bundle.putSerializable("cartKey", cartKey);
                    EventBus.getDefault().post(new BaseEventbusBean<Bundle>(10023, bundle));
                } else {
                    bundle.putSerializable("dish_id", mCurentDish.getDish_id());
                    EventBus.getDefault().post(new BaseEventbusBean<Bundle>(10022, bundle));
                }
                doOnBackPressed();
                break;
            case R.id.item_add_mark:
                // Swaps the collapsed "add mark" row for the remark editor and tag flow.
                itemAddMark.setVisibility(View.GONE);
                itemMarkDetail.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Asks whether to open a table; confirming routes to the open-table screen and closes this
     * one, and cancelling leaves everything as is.
     */
    private void showDialog() {
        CustomTipsDialog dialog = new CustomTipsDialog(this);
        dialog.setSureText(LanguageUtils.getResStr(R.string.yes));
        dialog.setCancelText(LanguageUtils.getResStr(R.string.no));
        dialog.setMsg(LanguageUtils.getResStr(R.string.un_select_table_tips));
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {

            @Override
            public void onClickSure() {
                ARouter.getInstance().build("/open/table/activity").navigation();
                doOnBackPressed();
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        mCurentDish = (DishBean) intent.getSerializableExtra("K_OEDER_DETAIL");
        cartKey = intent.getStringExtra("K_CURENT_TYPE");
        // When editing an existing cart entry the button is relabelled with the confirm string.
        if (StringUtils.isNotEmpty(cartKey)) {
            btnAddCart.setText(getString(R.string.sure));
        }
    }

    @Override
    protected void initView() {
        // initTagView and initData both read mCurentDish; the keyboard layout listener is attached
        // last, after the views are filled.
        initTagView();
        initData();
        addLayoutListener();
    }

    /**
     * Loads the remark tags from the cached dictionary, pre-checks the notes already stored on the
     * dish by id, and binds them to the flow layout with toggle-on-click behaviour.
     */
    private void initTagView() {
        tags = new ArrayList<>();
        DictBean data = SPUtil.getDictBean();
        if (data != null && data.getDishRemark() != null) {
            tags.clear();
            tags.addAll(data.getDishRemark().getList());
        }
        if (tags.size() > 0) {
            positionArray = new int[tags.size()];
        } else {
            positionArray = new int[1];
        }
        for (int i = 0; i < tags.size(); i++) {
            positionArray[i] = 0;
        }
        // A dish coming back from the cart may already carry a remark or chosen notes; either one
        // opens the remark editor prefilled.
        String dish_remark = mCurentDish.getDish_remark();

        List<NoteItemBean> dish_chosen_notes = mCurentDish.getDish_chosen_notes();
        if (StringUtils.isNotEmpty(dish_remark) || (dish_chosen_notes != null && dish_chosen_notes.size() > 0)) {
            itemAddMark.setVisibility(View.GONE);
            itemMarkDetail.setVisibility(View.VISIBLE);
        } else {
            itemAddMark.setVisibility(View.VISIBLE);
            itemMarkDetail.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(dish_remark)) {
            etContent.setText(dish_remark);
            // Places the cursor after the restored remark.
            etContent.setSelection(dish_remark.length());
        } else {
            etContent.setText("");
        }
        // Matches by note id, so a stored note missing from the dictionary list is dropped; e.g.
        // tag ids [3,5,8] with stored notes [5,9] give flags [0,1,0].
        if (dish_chosen_notes != null && dish_chosen_notes.size() > 0) {
            List<Integer> selIdList = new ArrayList<>();
            for (NoteItemBean noteItemBean : dish_chosen_notes) {
                selIdList.add(noteItemBean.getId());
            }
            for (int i = 0; i < tags.size(); i++) {
                if (selIdList.contains(tags.get(i).getId())) {
                    positionArray[i] = 1;
                } else {
                    positionArray[i] = 0;
                }
            }
        } else {
            for (int i = 0; i < tags.size(); i++) {
                positionArray[i] = 0;
            }
        }
        // Each tag inflates a fresh CheckBox whose checked state comes from positionArray, so
        // redrawing after a toggle reflects the flag.
        TagAdapter<NoteItemBean> tagAdapter = new TagAdapter<NoteItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, NoteItemBean noteItemBean) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_add_mark,
                        mTagFlowLayout, false);
                tv.setText(noteItemBean.getContent());
                tv.setChecked(positionArray[position] == 1);
                return tv;
            }
        };
        TagFlowLayout.OnTagClickListener mOnTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Flips the flag and asks the adapter to rebuild the views; returning true
                // consumes the click.
                positionArray[position] = positionArray[position] == 1 ? 0 : 1;
                tagAdapter.notifyDataChanged();
                return true;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(mOnTagClickListener);
    }


    private void initData() {
        // Rounds the dialog card corners and adds a shadow with 0.08 alpha.
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        if (mCurentDish != null) {
            ImageLoaderHelper.getInstance().loadMealWidth(this, mCurentDish.getDish_image(), dishLogo);
            itemName.setText(mCurentDish.getDish_name());
            price = mCurentDish.getDish_price();
            dishPrice = mCurentDish.getDish_price();
            memberPrice = mCurentDish.getMember_price();
            dishMemberPrice = mCurentDish.getMember_price();
            specialPrice = mCurentDish.getSalepmt_price();
            preSpecialPrice = specialPrice;
            itemDescriptTitle.setVisibility(StringUtils.isNotEmpty(mCurentDish.getDish_note()) ? View.VISIBLE : View.GONE);
            itemDescript.setVisibility(StringUtils.isNotEmpty(mCurentDish.getDish_note()) ? View.VISIBLE : View.GONE);
            itemDescriptLine.setVisibility(StringUtils.isNotEmpty(mCurentDish.getDish_note()) ? View.VISIBLE : View.GONE);
            itemDescript.setText(mCurentDish.getDish_note());
            salepmt_id = mCurentDish.getSalepmt_id();
            salepmt_type = mCurentDish.getSalepmt_type();
            buyNum = mCurentDish.getBuy_num();
            giftNum = mCurentDish.getGive_num();
            salepmt_bg_flag = mCurentDish.getSalepmt_bg_flag();
            setGiftStr(mCurentDish.getGive_dishs(), mCurentDish.getBuy_dishes());
            setSellTime(mCurentDish);
            String weightSpec = StringUtils.getStringText(mCurentDish.getWeight_spec());
            Log.d("vipp:", StringUtils.getStringText(mCurentDish.getSpec_detail()));
            // Only weight_spec "4" builds the two lists and runs setUnselectNum; for other dishes
            // the button state stays as setSellTime set it.
            if (weightSpec.equals("4")) {
                List<DishChildBean> data = new ArrayList<>();
                if (mCurentDish.getSuits_list() != null) {
                    data.addAll(mCurentDish.getSuits_list());
                }
                // Fixed list from getSuits_list; its label is hidden when that list is empty.
                ItemDishAdapter bixuanAdapter = new ItemDishAdapter(this, data, false);
                bixuanRv.setLayoutManager(new LinearLayoutManager(this));
                bixuanRv.setAdapter(bixuanAdapter);
                if (data.isEmpty()) {
                    bixuanLabel.setVisibility(View.GONE);
                }

                // When editing, every child's maxCount is capped at its saved buy_number.
                if (StringUtils.isNotEmpty(cartKey) && mCurentDish.getOptional_list() != null) {
                    for (OptionalDishBean bean : mCurentDish.getOptional_list()) {
                        for (DishChildBean childBean : bean.getDishes()) {
                            childBean.setMaxCount(childBean.getBuy_number());
                        }
                    }
                }

                // A new list holding the same group objects as the dish, so changes made in the
                // callbacks are seen by setUnselectNum and sent on add.
                List<OptionalDishBean> optionalDishBeans = new ArrayList<>();
                if (mCurentDish.getOptional_list() != null && mCurentDish.getOptional_list().size() > 0) {
                    optionalDishBeans.addAll(mCurentDish.getOptional_list());
                }
                ZixuanAdapter mAdapter = new ZixuanAdapter(this, optionalDishBeans);
                zixuanRv.setLayoutManager(new LinearLayoutManager(this));
                zixuanRv.setAdapter(mAdapter);
                mAdapter.setOnZixunListener(new OnZixunListener() {
                    @Override
                    public void onClickAdd(int parentPosition, int position, CustomShopButton view) {
                        OptionalDishBean parentBean = optionalDishBeans.get(parentPosition);
                        DishChildBean childBean = parentBean.getDishes().get(position);
                        if (childBean.getBuy_number() == 0) {
                            view.addSucess(childBean.getLeast_number());
                            childBean.setBuy_number(childBean.getLeast_number());
                        } else {
                            view.addSucess();
                            childBean.setBuy_number(childBean.getBuy_number() + 1);
                        }

                        // Groups with re_select "1" leave the clicked child open up to 100; other
                        // groups cap it at its current count, so each child is picked once.
                        if (parentBean.getRe_select().equals("1")) {
                            childBean.setMaxCount(100);
                        } else {
                            childBean.setMaxCount(childBean.getBuy_number());
                        }
                        // Picks left in the group: with re_select "1" a child counted n uses n -
                        // least_number + 1 picks, otherwise each chosen child uses one. E.g.
                        // max_count 3, least 1, counts 2 and 0 leaves 3 - 2 = 1.
                        int max_count = parentBean.getMax_count();
                        for (DishChildBean childBean1 : parentBean.getDishes()) {
                            if (parentBean.getRe_select().equals("1")) {
                                if (childBean1.getBuy_number() > 0) {
                                    max_count = max_count - (childBean1.getBuy_number() - childBean1.getLeast_number() + 1);
                                }
                            } else {
                                if (childBean1.getBuy_number() > 0) {
                                    max_count = max_count - 1;
                                }
                            }
                        }
                        // With no picks left, every child is capped at its current count so the
                        // group cannot grow.
                        if (max_count < 1) {
                            for (DishChildBean childBean1 : parentBean.getDishes()) {
                                childBean1.setMaxCount(childBean1.getBuy_number());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        setUnselectNum();
                    }

                    @Override
                    public void onClickDel(int parentPosition, int position, CustomShopButton view) {
                        OptionalDishBean parentBean = optionalDishBeans.get(parentPosition);
                        DishChildBean childBean = parentBean.getDishes().get(position);
                        if (childBean.getBuy_number() == childBean.getLeast_number()) {
                            view.delSucess(childBean.getLeast_number());
                            childBean.setBuy_number(0);
                        } else {
                            view.delSucess();
                            childBean.setBuy_number(childBean.getBuy_number() - 1);
                        }
                        // After any removal the group reopens: caps return to 100 for re_select
                        // "1", otherwise to each child's least_number.
                        for (DishChildBean childBean1 : parentBean.getDishes()) {
                            if (parentBean.getRe_select().equals("1") ) {
                                childBean1.setMaxCount(100);
                            } else {
                                childBean1.setMaxCount(childBean1.getLeast_number());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        setUnselectNum();
                    }
                });
                if (optionalDishBeans.isEmpty()) {
                    zixuanLabel.setVisibility(View.GONE);
                }
                setUnselectNum();
            }
            // The member price is shown only when it is non-negative.
            itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(price + priceAdd));
            if (memberPrice >= 0) {
                itemMemberPrice.setText(StringUtils.formatMemberPriceNoPreWithRegx(memberPrice + priceAdd));
            }
            deltailSpe();
        }
    }


    /**
     * Parses sell_date as "start/end", sell_time as "start-end" and sell_week as a JSON array of
     * day numbers; the row appears only when all three are usable. It also disables the button and
     * shows the tag when the dish is beyond its selling time.
     */
    private void setSellTime(DishBean dishBean) {
        String sell_date = dishBean.getSell_date();
        String sell_week = dishBean.getSell_week();
        String sell_time = dishBean.getSell_time();
        boolean[] weeks = new boolean[]{false, false, false, false, false, false, false};
        String startDate = "";
        String endDate = "";
        if (StringUtils.isNotEmpty(sell_date) && sell_date.contains("/")) {
            String[] split = sell_date.split("/");
            if (split.length == 2) {
                // Dates are reparsed from DATE_FORMAT and rewritten in
                // DEFAULT_FORMAT_ENGLISH_SHORT for display.
                startDate = TimeUtils.date2String(TimeUtils.string2Date(split[0], TimeUtils.DATE_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT);
                endDate = TimeUtils.date2String(TimeUtils.string2Date(split[1], TimeUtils.DATE_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT);
            }
        }
        String startTime = "";
        String endTime = "";
        if (StringUtils.isNotEmpty(sell_time) && sell_time.contains("-")) {
            String[] split = sell_time.split("-");
            if (split.length == 2) {
                startTime = split[0];
                endTime = split[1];
            }
        }
        // A day n above 0 sets weeks[n-1], and 0 or a negative value sets weeks[6]; e.g. ["1","7"]
        // marks indexes 0 and 6, and ["0"] marks index 6.
        if (StringUtils.isNotEmpty(sell_week) && sell_week.startsWith("[")) {
            List<String> weekNums = JSON.parseArray(sell_week, String.class);
            if (weekNums.size() > 0) {
                for (String s : weekNums) {
                    if (Integer.valueOf(s) > 0) {
                        weeks[Integer.valueOf(s) - 1] = true;
                    } else {
                        weeks[6] = true;
                    }
                }
            }
        }

        if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate) && StringUtils.isNotEmpty(startTime)
                && StringUtils.isNotEmpty(endTime) && StringUtils.isNotEmpty(sell_week) && sell_week.startsWith("[")) {
            mSelectTimeBean = new SelectTimeBean(startDate, endDate, startTime, endTime, weeks);
        } else {
            mSelectTimeBean = null;
        }

        if (mSelectTimeBean != null) {
            // Labels are indexed the same way as weeks, so week1 pairs with weeks[0].
            String[] str = new String[]{getString(R.string.week1), getString(R.string.week2),
                    getString(R.string.week3), getString(R.string.week4), getString(R.string.week5),
                    getString(R.string.week6), getString(R.string.week7),};
            llSellTime.setVisibility(View.VISIBLE);
            String timeDate = String.format("%s - %s", mSelectTimeBean.getStartDateStr(), mSelectTimeBean.getEndDateStr());
            String timeTime = String.format("%s - %s", mSelectTimeBean.getStartTimeStr(), mSelectTimeBean.getEndTimeStr());
            String weekResult = "";
            // Joins the selected day labels with the separator character, then cuts the trailing
            // one.
            for (int i = 0; i < weeks.length; i++) {
                if (weeks[i]) {
                    weekResult += str[i] + "\u3001";
                }
            }
            if (weekResult.endsWith("\u3001")) {
                weekResult = weekResult.substring(0, weekResult.lastIndexOf("\u3001"));
            }
            if (itemSellTime != null) {
                itemSellTime.setText(String.format("%s , %s , %s", timeDate, weekResult, timeTime));
            }
        } else {
            llSellTime.setVisibility(View.GONE);
        }
        // Out-of-time dishes show the tag and cannot be added; setUnselectNum checks the same flag
        // again so it does not re-enable the button.
        if (dishBean != null && dishBean.isBeYongTime()) {
            if (itemTagBeyondTime != null) {
                itemTagBeyondTime.setVisibility(View.VISIBLE);
            }
            btnAddCart.setEnabled(false);
        } else {
            if (itemTagBeyondTime != null) {
                itemTagBeyondTime.setVisibility(View.GONE);
            }
            btnAddCart.setEnabled(true);
        }
    }

    /**
     * Sums max_count over all groups and subtracts the picks used, by the same rule as onClickAdd,
     * clamped at 0. E.g. groups with max 2 and 1 and one pick in each leave 1, so the button stays
     * disabled. It reads the dish's own group list, which holds the same objects the adapter
     * changes.
     */
    private void setUnselectNum() {
        int count = 0;
        if (mCurentDish.getOptional_list() != null) {
            for (OptionalDishBean dishBean : mCurentDish.getOptional_list()) {
                count = count + dishBean.getMax_count();
                for (DishChildBean childBean : dishBean.getDishes()) {
                    if (dishBean.getRe_select().equals("1")) {
                        if (childBean.getBuy_number() > 0) {
                            count = count - (childBean.getBuy_number() - childBean.getLeast_number() + 1);
                        }
                    } else {
                        if (childBean.getBuy_number() > 0) {
                            count = count - 1;
                        }
                    }
                }
            }
        }
        count = count < 0 ? 0 : count;
        itemUnselectNum.setText(String.format(getString(R.string.unselect_num), count));
        // Zero owed picks enables the button unless the dish is beyond its selling time.
        if (count < 1) {
            if (mCurentDish != null && mCurentDish.isBeYongTime()) {
                btnAddCart.setEnabled(false);
            } else {
                btnAddCart.setEnabled(true);
            }

        } else {
            btnAddCart.setEnabled(false);
        }

    }

    /**
     * Shows the promotion banner: type "2" shows the special price and strikes the normal price,
     * type "3" shows preSpecialPrice without a strike, and type "4" with bg flag "0" shows the
     * buy-and-gift text. Any other type hides the banner and clears the strike. Without a
     * promotion id or type it returns before touching the banner.
     */
    private void deltailSpe() {
        buyGiftDescrip.setVisibility(View.GONE);
        if (salepmt_id == 0 || salepmt_type == null) {
            L.d("\u7279\u4ef7 salepmt_type null");
            return;
        }
        // GONE and VISIBLE are static View constants reached through the instance.
        int visibility = itemSpecialLayout.GONE;
        String typeStr = getString(R.string.special_offer);
        String specPrice = "";
        // Default flags with the strike bit cleared, so a type other than "2" removes an earlier
        // strike.
        int flag = itemPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG;
        switch (salepmt_type) {
            case "2":
                visibility = itemSpecialLayout.VISIBLE;
                typeStr = getString(R.string.special_offer);
                specPrice = StringUtils.formatMoneyNoPreWithRegx(specialPrice + priceAdd);
                flag = itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
                break;
            case "3":
                visibility = itemSpecialLayout.VISIBLE;
                flag = itemPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG;
                typeStr = getString(R.string.special_discount);
                specPrice = StringUtils.formatMoneyNoPreWithRegx(preSpecialPrice);
                break;
            case "4":
                if (salepmt_bg_flag.equals("0")) {
                    visibility = itemSpecialLayout.VISIBLE;
                    // The English format takes buy-plus-gift then buy, other locales take buy then
                    // gift; buy 2 get 1 gives (3, 2) in English and (2, 1) otherwise.
                    if(SPUtil.getLocaleStr().equals("en")){
                        typeStr = String.format(getString(R.string.special_gift_one), (buyNum + giftNum), buyNum);
                    }else{
                        typeStr = String.format(getString(R.string.special_gift_one), buyNum, giftNum);
                    }
                    buyGiftDescrip.setText(buyGiftDescripStr);
                    buyGiftDescrip.setVisibility(View.VISIBLE);
                }
                break;
        }
        itemSpecialLayout.setVisibility(visibility);
        itemSpecialType.setText(typeStr);
        itemSpecialPrice.setText(specPrice);

        itemPrice.setPaintFlags(flag);
    }

    /**
     * Builds buyGiftDescripStr from the gift list and the JSON buy list, joining names with "/"
     * and adding "-unit" when a spec unit exists; e.g. gifts A (unit "L") and B give "A-L/B".
     * Nothing is built when salepmt_id is 0 or the gift list is null. It reads buyNum and giftNum,
     * so initData sets them first.
     */
    private void setGiftStr(List<GiveDishsBean> mList, String buyGiftStrings) {
        if (salepmt_id == 0) {
            return;
        }
        StringBuffer buyNameList = new StringBuffer("");
        StringBuffer giftNameList = new StringBuffer("");
        if (mList != null) {
            for (GiveDishsBean bean : mList) {
                if (!giftNameList.toString().isEmpty()) {
                    giftNameList.append("/");
                }
                giftNameList.append(bean.getDish_name());
                if (bean.getSpec_unit() != null && !bean.getSpec_unit().isEmpty()) {
                    giftNameList.append("-");
                    giftNameList.append(bean.getSpec_unit());
                }
            }

            // An empty buy list falls back to the dish's own name in the sentence.
            if (buyGiftStrings != null && !buyGiftStrings.isEmpty()) {
                List<BuyDishBean> data = JSON.parseArray(buyGiftStrings, BuyDishBean.class);
                if (data != null) {
                    for (BuyDishBean bean : data) {
                        if (!buyNameList.toString().isEmpty()) {
                            buyNameList.append("/");
                        }
                        buyNameList.append(bean.getDish_name());
                        if (bean.getSpec_unit() != null && !bean.getSpec_unit().isEmpty()) {
                            buyNameList.append("-");
                            buyNameList.append(bean.getSpec_unit());
                        }
                    }
                }
            }
            // The English sentence is formatted inline with buy count first; the resource string
            // for other locales takes the buy names first, then counts and gift names in its own
            // order.
            if(SPUtil.getLocaleStr().equals("en")){
                buyGiftDescripStr = String.format("Buy %d %s\uff0cget %d %s free", buyNum, buyNameList.toString().isEmpty() ? mCurentDish
                        .getDish_name() : buyNameList.toString(), giftNum, giftNameList);
            }else{
                buyGiftDescripStr = String.format(getResources().getString(R.string.buy_gift_descrip),
                        buyNameList.toString().isEmpty() ? mCurentDish.getDish_name() : buyNameList.toString(),
                        buyNum, giftNameList, giftNum);
            }



        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zixuan;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    /**
     * keyboardHeight is filled by the soft-keyboard listener, and a value above 0 stops it being
     * registered again; hasChange makes the keyboard scroll happen once per opening.
     */
    public int keyboardHeight = 0;
    boolean hasChange = false;
    boolean isVisiableForLast = false;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    /**
     * Treats the screen as covered when root height minus the visible bottom, less the navigation
     * bar and a 100 px margin, is positive. It then hides llBottom and scrolls llMain up by how
     * far llBottom's bottom falls below the visible area; closing the keyboard restores both. E.g.
     * root 2000, visible bottom 1200, no nav bar gives 700 > 0, and llBottom at y 1700 with height
     * 100 scrolls by 600.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            llMain.getWindowVisibleDisplayFrame(rect);
            int rootVisibleHeight = llMain.getRootView().getHeight() - rect.bottom;
            L.d("mainInvisibleHeight==" + rootVisibleHeight);
            int navigationBarHeight = 0;
            if (BarUtils.isNavigationBarShow(mActivity)) {
                navigationBarHeight = BarUtils.getBottomNavigatorHeight(mActivity);
                L.d("navigationBarHeight==" + navigationBarHeight);
            }
            rootVisibleHeight -= (navigationBarHeight+100);

            if (rootVisibleHeight > 0) {

                int[] location = new int[2];
                llBottom.getLocationInWindow(location);
                int bottomViewRealY = location[1]+llBottom.getHeight() - rect.bottom;
                // Stops repeat scrolls while the keyboard stays open; a negative offset means the
                // bar is already visible.
                if (hasChange) {
                    return;
                }
                if (bottomViewRealY < 0) {
                    return;
                }
                llBottom.setVisibility(View.GONE);
                llMain.scrollTo(0, bottomViewRealY);
                hasChange = true;
            } else {
                hasChange = false;
                llBottom.setVisibility(View.VISIBLE);
                llMain.scrollTo(0, 0);
            }
        }
    };

    public void addLayoutListener() {
        llMain.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Detaches the same listener instance added by addLayoutListener.
     */
    public void removeLayoutListener() {
        llMain.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Measures the keyboard once: the decor view counts it as shown when the visible frame is
     * under 80% of its height. On a change from hidden to shown it stores height minus frame minus
     * status bar, e.g. 2000 - 1200 - 60 = 740.
     */
    public void addOnSoftKeyBoardVisibleListener() {
        if (keyboardHeight > 0) {
            return;
        }
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                boolean visible = (double) displayHeight / height < 0.8;

                int statusBarHeight = 0;
                // If the lookup fails, statusBarHeight stays 0 and the stored height includes the
                // status bar.
                try {
                    // status bar height read from the internal dimension resource via reflection
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = getContext().getResources().getDimensionPixelSize(x);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                if (visible) {
                    // Only the transition from hidden to shown stores a height; isVisiableForLast
                    // holds the previous state.
                    if (visible != isVisiableForLast) {
                        keyboardHeight = height - displayHeight - statusBarHeight;
                        SPUtil.setKeyBoardHeight(mActivity, keyboardHeight);

                    }
                }
                isVisiableForLast = visible;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }


}
