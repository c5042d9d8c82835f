/*
 * Shows one dish passed in by intent and lets the waiter pick remark tags, type a free note and
 * send the dish back to the ordering flow through EventBus. initTitle reads the dish and an
 * optional cart key. initView first builds the remark tag grid, then fills in the image, name,
 * prices, sell-time window, gift text and promotion badge. Tag check state lives in positionArray,
 * parallel to tags, and is read again when the add button is pressed. The button posts a Bundle
 * with the remark data and the button's centre point, using event 10023 when a cart key was given
 * and 10022 otherwise, then closes the screen.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.ItemDishAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.bean.SelectTimeBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.request.CartInfoRequest;
import com.alvolio.waiter.net.response.BuyDishBean;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishChildBean;
import com.alvolio.waiter.net.response.GiveDishsBean;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through ARouter by this path. The caller must put the dish under "K_OEDER_DETAIL",
 * because initTagView uses it without a null check.
 */
@Route(path = "/guding/activity")
public class GudingActivity extends BaseVcActivity {

    @BindView(R.id.dish_logo)
    ImageView dishLogo;

    @BindView(R.id.item_name)
    TextView itemName;

    @BindView(R.id.item_price)
    TextView itemPrice;

    @BindView(R.id.item_member_price)
    TextView itemMemberPrice;

    @BindView(R.id.item_descript_title)
    TextView itemDescriptTitle;

    @BindView(R.id.item_descript)
    TextView itemDescript;

    @BindView(R.id.item_descript_line)
    View itemDescriptLine;

    @BindView(R.id.item_special_type)
    TextView itemSpecialType;

    @BindView(R.id.item_special_price)
    TextView itemSpecialPrice;

    @BindView(R.id.item_pre_member_price)
    ImageView itemPreMemberPrice;

    @BindView(R.id.item_pre_price)
    TextView itemPrePrice;

    @BindView(R.id.item_tag_beyond_time)
    TextView itemTagBeyondTime;
    @BindView(R.id.taocan_layout)
    LinearLayout taocanLayout;
    @BindView(R.id.taocan_rv)
    RecyclerView taocanRv;
    @BindView(R.id.buy_gift_descrip)
    TextView buyGiftDescrip;
    @BindView(R.id.item_sell_time)
    TextView itemSellTime;
    @BindView(R.id.ll_sell_time)
    LinearLayout llSellTime;

    @BindView(R.id.item_special_layout)
    LinearLayout itemSpecialLayout;

    @BindView(R.id.item_score)
    TextView itemScore;

    @BindView(R.id.item_taocan)
    TextView itemTaocan;


    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;

    @BindView(R.id.item_specifications_content)
    LinearLayout itemSpecificationsContent;

    @BindView(R.id.item_add_mark)
    LinearLayout itemAddMark;

    @BindView(R.id.item_mark_detail)
    LinearLayout itemMarkDetail;

    @BindView(R.id.item_mark_content)
    LinearLayout itemMarkContent;

    @BindView(R.id.btn_add_cart)
    QMUIRoundButton btnAddCart;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;

    @BindView(R.id.back_btn)
    ImageView back_btn;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    /**
     * Set once in initTitle from the intent extra. initTagView, initData and the add button all
     * read it.
     */
    private DishBean mCurentDish = null;//当前菜品数据

    /**
     * Base prices copied from the dish in initData and kept apart from price and memberPrice.
     */
    private float dishPrice = 0f, dishMemberPrice = 0f;

    private float price = 0f, memberPrice = 0f;

    /**
     * Amount added to each displayed price and to the type "2" special price. It starts at 0, so a
     * dish price of 12.5 shows as 12.5.
     */
    private float priceAdd = 0f;

    private float dishNum = 1;

    /**
     * Promotion price from getSalepmt_price. Type "2" shows it plus priceAdd.
     */
    private float specialPrice = 0f; //折扣价

    /**
     * Copy of specialPrice taken in initData. Type "3" shows this value without priceAdd.
     */
    private float preSpecialPrice = 0f; //折扣价

    /**
     * Promotion type and id from the dish. deltailSpe acts only when the id is non-zero and the
     * type is non-null, and setGiftStr returns at once when the id is 0.
     */
    private String salepmt_type = "";
    private int salepmt_id = 0;

    /**
     * For type "4", the gift badge is shown only when this equals "0".
     */
    private String salepmt_bg_flag = "";

    /**
     * Buy and gift counts for the buy-N-get-M promotion, used both in the badge and in
     * buyGiftDescripStr.
     */
    private int buyNum;
    private int giftNum;
    /**
     * Gift sentence built by setGiftStr and shown by deltailSpe, so setGiftStr has to run first,
     * as it does in initData.
     */
    private String buyGiftDescripStr = "";
    /**
     * Parsed sell window. It is non-null only when the date range, time range and weekday list
     * were all parsed.
     */
    private SelectTimeBean mSelectTimeBean = null;
    /**
     * When non-empty, the button reads "sure" and the result goes out as event 10023 carrying this
     * key instead of the dish id.
     */
    private String cartKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guding;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // initTagView and initData depend on mCurentDish being set here before they run.
        mCurentDish = (DishBean) intent.getSerializableExtra("K_OEDER_DETAIL");
        cartKey = intent.getStringExtra("K_CURENT_TYPE");
        if (StringUtils.isNotEmpty(cartKey)) {
            btnAddCart.setText(getString(R.string.sure));
        }
    }

    @Override
    protected void initView() {
        initTagView();
        initData();
    }

    /**
     * Tag check state parallel to tags: 1 means checked, 0 unchecked. With no tags it still gets
     * one slot, so the array is never empty.
     */
    private int[] positionArray = null;
    private List<NoteItemBean> tags = null;

    /**
     * Loads remark tags from the stored dictionary, pre-checks those whose id appears in the
     * dish's chosen notes, and opens the remark panel when the dish already has a remark or notes.
     */
    private void initTagView() {
        tags = new ArrayList<>();
        DictBean dictBean = SPUtil.getDictBean();
        if (dictBean != null && dictBean.getDishRemark() != null) {
            tags.clear();
            tags.addAll(dictBean.getDishRemark().getList());
        }

        if (tags.size() > 0) {
            positionArray = new int[tags.size()];
        } else {
            positionArray = new int[1];
        }
        for (int i = 0; i < tags.size(); i++) {
            positionArray[i] = 0;
        }

        String dish_remark = mCurentDish.getDish_remark();
        List<NoteItemBean> dish_chosen_notes = mCurentDish.getDish_chosen_notes();

        // Either a text remark or at least one chosen note opens the detail panel at once.
        // Otherwise only the add-remark entry shows until it is tapped.
        boolean isShowDish = StringUtils.isNotEmpty(dish_remark) || (dish_chosen_notes != null && dish_chosen_notes.size() > 0);
        if (isShowDish) {  //有备注
            itemAddMark.setVisibility(View.GONE);
            itemMarkDetail.setVisibility(View.VISIBLE);
        } else { //无备注
            itemAddMark.setVisibility(View.VISIBLE);
            itemMarkDetail.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(dish_remark)) {
            etContent.setText(dish_remark);
            // Puts the cursor after the existing text so typing appends to it.
            etContent.setSelection(dish_remark.length());
        } else {
            etContent.setText("");
        }
        if (dish_chosen_notes != null && dish_chosen_notes.size() > 0) {
            // Matching is by id. With chosen note ids 3 and 7 and tags of ids 1, 3 and 5, the
            // array becomes [0, 1, 0]; chosen ids with no matching tag are ignored.
            List<Integer> idList = new ArrayList<>();
            for (NoteItemBean noteItemBean : dish_chosen_notes) {
                idList.add(noteItemBean.getId());
            }
            for (int i = 0; i < tags.size(); i++) {
                if (idList.contains(tags.get(i).getId())) {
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

        TagAdapter tagAdapter = new TagAdapter<NoteItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, NoteItemBean o) {
                // Each tag is a CheckBox whose checked state comes from positionArray, so the
                // redraw after notifyDataChanged shows the toggles.
                CheckBox view = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_add_mark, mTagFlowLayout, false);
                view.setText(o.getContent());
                view.setChecked(positionArray[position] == 1);
                return view;
            }
        };
        TagFlowLayout.OnTagClickListener mOnTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Flips the slot between 0 and 1, then redraws all tags. Returning true marks the
                // click as handled.
                positionArray[position] = positionArray[position] == 1 ? 0 : 1;
                tagAdapter.notifyDataChanged();
                return true;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(mOnTagClickListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initData() {
        // Corners and shadow are applied even when no dish was passed.
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        if (mCurentDish != null) {
            ImageLoaderHelper.getInstance().loadMealWidth(GudingActivity.this, mCurentDish.getDish_image(), dishLogo);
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
            salepmt_type = mCurentDish.getSalepmt_type();
            salepmt_id = mCurentDish.getSalepmt_id();
            buyNum = mCurentDish.getBuy_num();
            giftNum = mCurentDish.getGive_num();
            salepmt_bg_flag = mCurentDish.getSalepmt_bg_flag();
            setGiftStr(mCurentDish.getGive_dishs(), mCurentDish.getBuy_dishes());
            setSellTime(mCurentDish);

            // Only weight_spec "3" shows the set-meal section; other values leave it as laid out.
            String weight_spec = StringUtils.getStringText(mCurentDish.getWeight_spec());
            //规格
            Log.d("vipp:", StringUtils.getStringText(mCurentDish.getSpec_detail()));
            if (weight_spec.equals("3")) {
                taocanLayout.setVisibility(View.VISIBLE);
                // The suits list is copied into a new list, so a null suits list gives the adapter
                // an empty list.
                List<DishChildBean> suitsDishList = new ArrayList<>();
                if (mCurentDish.getSuits_list() != null) {
                    suitsDishList.addAll(mCurentDish.getSuits_list());
                }
                ItemDishAdapter dishAdapter = new ItemDishAdapter(this, suitsDishList, false);
                taocanRv.setLayoutManager(new LinearLayoutManager(this));
                taocanRv.setAdapter(dishAdapter);

            }
            itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(price + priceAdd));
            // A negative member price leaves the member price text as laid out.
            if (memberPrice >= 0) {
                itemMemberPrice.setText(StringUtils.formatMemberPriceNoPreWithRegx(memberPrice + priceAdd));
            }
            // Runs after setGiftStr, because the gift badge reuses its text.
            deltailSpe();

        }
    }

    /**
     * Builds the sell-window line as "dates , weekdays , times" from three dish strings. It
     * enables the add button unless the dish is flagged as outside its sell time.
     */
    private void setSellTime(DishBean dishBean) {
        String sell_date = dishBean.getSell_date();
        String sell_week = dishBean.getSell_week();
        String sell_time = dishBean.getSell_time();
        boolean[] selectWeek = {false, false, false, false, false, false, false};
        String start_month = "";
        String end_month = "";
        String start_time = "";
        String end_time = "";
        if (StringUtils.isNotEmpty(sell_date)) {
            // The date range must be exactly two parts around "/". Each part is parsed with
            // DATE_FORMAT and re-formatted in the short English format for display.
            if (sell_date.contains("/")) {
                String[] sell_date_array = sell_date.split("/");
                if (sell_date_array.length == 2) {

                    Date start_date = TimeUtils.string2Date(sell_date_array[0], TimeUtils.DATE_FORMAT);
                    Date end_date = TimeUtils.string2Date(sell_date_array[1], TimeUtils.DATE_FORMAT);
                    start_month = TimeUtils.date2String(start_date, TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT);
                    end_month = TimeUtils.date2String(end_date, TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT);
                }

            }

        }

        if (StringUtils.isNotEmpty(sell_time)) {
            if (sell_time.contains("-")) {
                // The time range splits on "-" into two parts kept as written, e.g. "11:00-14:00"
                // gives "11:00" and "14:00".
                String[] sell_time_array = sell_time.split("-");
                if (sell_time_array.length == 2) {
                    start_time = sell_time_array[0];
                    end_time = sell_time_array[1];
                }
            }

        }
        if (StringUtils.isNotEmpty(sell_week) && sell_week.startsWith("[")) {
            // Weekdays come as a JSON string array. A value n above 0 sets slot n-1, and 0 or
            // below sets the last slot, so ["1","0"] marks slots 0 and 6.
            List<String> array = JSON.parseArray(sell_week, String.class);
            if (array.size() > 0) {
                for (String week : array) {
                    if (Integer.valueOf(week) > 0) {
                        selectWeek[Integer.valueOf(week) - 1] = true;
                    } else {
                        selectWeek[6] = true;
                    }
                }
            }

        }
        // The row shows only when both dates, both times and a bracketed weekday list are present;
        // any gap hides it.
        if (StringUtils.isNotEmpty(start_month) && StringUtils.isNotEmpty(end_month)
                && StringUtils.isNotEmpty(start_time) && StringUtils.isNotEmpty(end_time) && StringUtils.isNotEmpty(sell_week) && sell_week.startsWith("[")) {
            mSelectTimeBean = new SelectTimeBean(start_month, end_month, start_time, end_time, selectWeek);

        } else {
            mSelectTimeBean = null;
        }
        if (mSelectTimeBean != null) {
            String[] weekStr = new String[]{getString(R.string.week1), getString(R.string.week2), getString(R.string.week3),
                    getString(R.string.week4), getString(R.string.week5), getString(R.string.week6), getString(R.string.week7)};
            llSellTime.setVisibility(View.VISIBLE);
            String dateStr = String.format("%s - %s",
                    mSelectTimeBean.getStartDateStr(),
                    mSelectTimeBean.getEndDateStr());
            String timeStr = String.format("%s - %s",
                    mSelectTimeBean.getStartTimeStr(),
                    mSelectTimeBean.getEndTimeStr());
            String weekString = "";
            // Checked slots are joined with "、" and the trailing separator is removed, so slots 0
            // and 2 give the week1 and week3 labels joined once.
            for (int i = 0; i < selectWeek.length; i++) {
                if (selectWeek[i]) {
                    weekString += (weekStr[i] + "、");
                }
            }
            if (weekString.endsWith("、")) {
                weekString = weekString.substring(0, weekString.lastIndexOf("、"));
            }
            if (itemSellTime != null) {
                itemSellTime.setText(String.format("%s , %s , %s", dateStr, weekString, timeStr));
            }

        } else {
            llSellTime.setVisibility(View.GONE);
        }

        // A dish outside its sell time shows the tag and can't be added. Otherwise the button is
        // enabled again.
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
     * 处理菜品特价 赠品 打折
     */
    private void deltailSpe() {
        // Hidden first, so only the type "4" branch with flag "0" shows the gift line.
        buyGiftDescrip.setVisibility(View.GONE);
        if (salepmt_id != 0 && salepmt_type != null) { //特价 或 赠菜
            String showTypePromotions = getString(R.string.special_offer);
            // Starts from the current paint flags with bit 0x10 cleared; this is the
            // strike-through flag of android.graphics.Paint. Only type "2" sets it again, striking
            // out the regular price.
            int paintFlags = itemPrice.getPaintFlags();
            paintFlags = paintFlags &~ 0x10;
            int visible = View.VISIBLE;
            String special_price = "";
            // Type "2" shows specialPrice plus priceAdd, type "3" shows preSpecialPrice, and type
            // "4" shows the buy and gift counts with no price. Any other type hides the badge.
            switch (salepmt_type) {
                case "2": //特价
                    visible = View.VISIBLE;
                    showTypePromotions = getString(R.string.special_offer);
                    paintFlags = itemPrice.getPaintFlags();
                    paintFlags |= 0x10;
                    special_price = StringUtils.formatMoneyNoPreWithRegx(specialPrice + priceAdd);
                    break;
                case "3": //折扣
                    visible = View.VISIBLE;
                    showTypePromotions = getString(R.string.special_discount);
                    special_price = StringUtils.formatMoneyNoPreWithRegx(preSpecialPrice);
                    break;
                case "4": //赠菜
                    if (salepmt_bg_flag.equals("0")) {
                        visible = View.VISIBLE;
                        // English gets the arguments (buy + gift, buy) and other locales get (buy,
                        // gift). With buy 2 and gift 1, that is 3, 2 versus 2, 1.
                        showTypePromotions = SPUtil.getLocaleStr().equals("en") ?
                                String.format(getString(R.string.special_gift_one), (buyNum +giftNum), buyNum) :
                                String.format(getString(R.string.special_gift_one), buyNum, giftNum);
                        buyGiftDescrip.setText(buyGiftDescripStr);
                        buyGiftDescrip.setVisibility(View.VISIBLE);
                    } else {
                        visible = View.GONE;
                    }
                    break;
                default: //默认什么都不显示
                    visible = View.GONE;
                    break;
            }

            // All four views are updated even when the badge is hidden, so a hidden badge still
            // clears the strike-through.
            itemSpecialLayout.setVisibility(visible);
            itemSpecialType.setText(showTypePromotions);
            itemSpecialPrice.setText(special_price);
            itemPrice.setPaintFlags(paintFlags);
        } else {
            L.d("特价 salepmt_type null");
        }
    }

    /**
     * 统计给出去的菜品名字 和 收取的菜品名字
     *
     * @param give_dish_list
     */
    private void setGiftStr(List<GiveDishsBean> give_dish_list, String buy_dishes_str) {
        //如果没有促销 不显示
        if (salepmt_id == 0) {
            return;
        }
        // Gift names are joined with "/", each followed by "-unit" when it has a unit. Cola with
        // unit L and Fries give "Cola-L/Fries".
        StringBuffer dishNames = new StringBuffer("");
        StringBuffer giveDishsDescription = new StringBuffer("");
        if (give_dish_list != null) {
            for (GiveDishsBean object : give_dish_list) {
                if (!giveDishsDescription.toString().isEmpty()) {
                    giveDishsDescription.append("/");
                }
                giveDishsDescription.append(object.getDish_name());
                if (object.getSpec_unit() != null && !object.getSpec_unit().isEmpty()) {
                    giveDishsDescription.append("-");
                    giveDishsDescription.append(object.getSpec_unit());
                }
            }
            // Buy dishes are parsed from a JSON array string with the same naming, but only when a
            // gift list exists. If no buy name results, the current dish's name is used.
            if (buy_dishes_str != null && !buy_dishes_str.isEmpty()) {
                List<BuyDishBean> buyDishBeans = JSON.parseArray(buy_dishes_str, BuyDishBean.class);
                if (buyDishBeans != null) {
                    for (BuyDishBean object : buyDishBeans) {
                        if (!dishNames.toString().isEmpty()) {
                            dishNames.append("/");
                        }
                        dishNames.append(object.getDish_name());
                        if (object.getSpec_unit() != null && !object.getSpec_unit().isEmpty()) {
                            dishNames.append("-");
                            dishNames.append(object.getSpec_unit());
                        }
                    }
                }
            }
            // The English sentence is built inline. Other locales use the buy_gift_descrip
            // resource with the arguments name, buy count, gift names and gift count.
            if (SPUtil.getLocaleStr().equals("en")) {
                buyGiftDescripStr = String.format("Buy %d %s，get %d %s free", buyNum,
                        dishNames.toString().isEmpty() ? mCurentDish.getDish_name() : dishNames.toString(),
                        giftNum, giveDishsDescription);
            } else {
                buyGiftDescripStr = String.format(getResources().getString(R.string.buy_gift_descrip),
                        dishNames.toString().isEmpty() ? mCurentDish.getDish_name() : dishNames.toString(),
                        buyNum, giveDishsDescription, giftNum);
            }
        }
    }

    @OnClick({R.id.btn_add_cart, R.id.item_add_mark, R.id.back_btn})
    public void onViewClicked(View view) {
        // A click on the same view within 800 ms of the last one is dropped, so one tap can't post
        // the dish twice.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800L)) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_add_cart:
                //check table is ok ?
                if (SPUtil.getCurentTabble() == null) {
                    // Without a current table, the dialog opens and nothing is posted.
                    showDialog();
                    return;
                }
                int[] goodsPoint = new int[2];
                btnAddCart.getLocationInWindow(goodsPoint);
                // Computes the button centre in window coordinates. A button at x 100 with width
                // 200 gives x 200.
                goodsPoint[0] = goodsPoint[0] + (int) (btnAddCart.getMeasuredWidth() / 2);
                goodsPoint[1] = goodsPoint[1] + (int) (btnAddCart.getMeasuredHeight() / 2);
                CartInfoRequest.MapBean object = new CartInfoRequest.MapBean();
                String content = etContent.getText().toString().trim();
                List<NoteItemBean> select = new ArrayList<>();
                // Collects the tags whose slot is 1, in tag order.
                if (tags != null && tags.size() > 0 && positionArray != null) {
                    for (int i = 0; i < tags.size(); i++) {
                        if (positionArray[i] == 1) {
                            select.add(tags.get(i));
                        }
                    }
                }
                // The remark fields stay unset when the text is blank and no tag is checked. With
                // text but no tags, the notes are sent as null, not as an empty list.
                boolean isOk = StringUtils.isNotEmpty(content) || select.size() > 0;
                if (isOk) {
                    object.setDish_remark(content);
                    object.setDish_chosen_notes(select.isEmpty() ? null : select);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("mapBean", object);
                bundle.putIntArray("goodsPoint", goodsPoint);
                // With a cart key, the bundle carries that key under event 10023; otherwise it
                // carries the dish id under event 10022.
                if (StringUtils.isNotEmpty(cartKey)) {
                    bundle.putSerializable("cartKey", cartKey);
                    EventBus.getDefault().post(new BaseEventbusBean<Bundle>(10023, bundle));
                } else {
                    bundle.putSerializable("dish_id", mCurentDish.getDish_id());
                    EventBus.getDefault().post(new BaseEventbusBean<Bundle>(10022, bundle));
                }
                // The screen closes right after posting, in both branches.
                doOnBackPressed();
                break;
            case R.id.back_btn:
                doOnBackPressed();
                break;
            case R.id.item_add_mark:
                // Tapping the add-remark entry only swaps the panels; nothing here hides the
                // detail panel again.
                itemAddMark.setVisibility(View.GONE);
                itemMarkDetail.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Asks the user to pick a table. Yes opens the open-table route through ARouter and closes
     * this screen; No runs no code of its own.
     */
    private void showDialog() {
        final CustomTipsDialog customMsgDialog = new CustomTipsDialog(this);
        customMsgDialog.setSureText(LanguageUtils.getResStr(R.string.yes));
        customMsgDialog.setCancelText(LanguageUtils.getResStr(R.string.no));
        customMsgDialog.setMsg(LanguageUtils.getResStr(R.string.un_select_table_tips));
        customMsgDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                ARouter.getInstance()
                        .build("/open/table/activity")
                        .navigation();
                doOnBackPressed();
            }

            @Override
            public void onClickCancel() {

            }
        });
        customMsgDialog.show();
    }
}
