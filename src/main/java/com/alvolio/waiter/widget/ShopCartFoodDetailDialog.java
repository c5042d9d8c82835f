/*
 * Shows a dish that is already in the cart and lets the user change its size or weight, tastes,
 * additional items and remark notes, then passes the edited choices to a FoodDetailDialogListener.
 * onCreateView inflates and binds the layout. setUiBeforShow builds the remark tags and the spec,
 * taste and addition views, copies prices and promotion fields from the two DishBean objects into
 * fields, and wires the change listeners. Those listeners, resetPriceAdd, resetPriceTaste and
 * resetMemPri all share the price fields and redraw the totals, while deltailSpe redraws the
 * promotion labels. The confirm click packs the current selections into a CartInfoRequest.MapBean
 * for the listener.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.graphics.Paint;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.bean.SelectTimeBean;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.interfaces.AddtionalTagViewChangeListener;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.EditTextViewChangeListener;
import com.alvolio.waiter.interfaces.FoodDetailDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.TagViewChangeListener;
import com.alvolio.waiter.net.request.CartInfoRequest;
import com.alvolio.waiter.net.response.BuyDishBean;
import com.alvolio.waiter.net.response.DishAdditionalBean;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.GiveDishsBean;
import com.alvolio.waiter.net.response.TasteItem;
import com.alvolio.waiter.net.response.TasteSonItem;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.DictUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.SpecailBeanUtils;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The pricing, spec, taste and addition part of setUiBeforShow runs only when both a source dish
 * and a current dish were given, that is through the three-argument constructor. With fewer
 * arguments, only the remark tags, divider and name steps run, and those still read the current
 * dish.
 */
public class ShopCartFoodDetailDialog extends BaseDialog<ShopCartFoodDetailDialog> {

    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.dish_logo)
    RoundImageView dishLogo;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_dish_tag)
    TextView itemDishTag;
    @BindView(R.id.item_tag_beyond_time)
    TextView itemTagBeyondTime;
    @BindView(R.id.item_special_type)
    TextView itemSpecialType;
    @BindView(R.id.item_special_layout) //商品详情的特价LinearLayout
            LinearLayout itemSpecialLayout;
    @BindView(R.id.item_special_layout2) //商品详情的赠送LinearLayout
            LinearLayout itemSpecialLayout2;
    @BindView(R.id.item_special_price2)   //商品详情的赠送描述 文本
            TextView itemSpecialPrice2;
    @BindView(R.id.item_unit)
    TextView itemUnit;
    @BindView(R.id.item_price)
    TextView itemPrice;
    @BindView(R.id.item_source_price)
    TextView itemSourcePrice;
    @BindView(R.id.item_special_type2) //商品详情的赠送 文本
            TextView itemSpecialType2;
    @BindView(R.id.item_special_price)
    TextView itemSpecialPrice;
    @BindView(R.id.buy_gift_descrip)
    TextView buyGiftDescrip;
    @BindView(R.id.item_descript)
    TextView itemDescript;
    @BindView(R.id.item_descript_line)
    View itemDescriptLine;

    @BindView(R.id.item_add_mark)
    LinearLayout itemAddMark;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.item_mark_detail)
    LinearLayout itemMarkDetail;

    @BindView(R.id.item_mark_content)
    LinearLayout itemMarkContent;
    @BindView(R.id.item_head_line)
    View itemHeadLine;
    @BindView(R.id.item_specifications_content)
    LinearLayout itemSpecificationsContent;
    @BindView(R.id.item_descript_title)
    TextView itemDescriptTitle;
    @BindView(R.id.btn_add_cart)
    QMUIRoundButton btnAddCart;


    /**
     * Stays null until setFoodDetailDialogListener is called, so the cancel and confirm clicks
     * check it before use.
     */
    private FoodDetailDialogListener foodDetailDialogListener = null;

    /**
     * The cart entry being edited. It supplies the selected spec text, tastes, additions, remark,
     * chosen notes, promotion fields and sell window. initTagView, setSellTime and the confirm
     * click read it directly.
     */
    private DishBean mCurentDish = null;

    /**
     * The menu dish behind the cart entry. It supplies the image, base and member prices,
     * description note, spec list JSON and unit.
     */
    private DishBean mSourceDish = null;

    /**
     * Filled only for multi-spec dishes. The indexes reported by the spec tag view point into this
     * list.
     */
    private List<SpecailBean> specailBeanList = null;

    /**
     * Taste groups copied from the current dish. resetPriceTaste rereads the checked flags of
     * their sub-items after every change, and the confirm click sends this whole list, so the
     * selection is read from these objects and not from the listener's index list.
     */
    private List<TasteItem> charactorBeanList = new ArrayList<>();

    /**
     * Holds the chosen spec. Only element 0 feeds the prices and the request JSON.
     */
    private List<SpecailBean> selectSpecial = new ArrayList<>();

    /**
     * Starts as a copy of every addition on the current dish and is replaced by whatever list the
     * addition view reports. resetPriceAdd counts only entries with adt_num above 0.
     */
    private List<DishAdditionalBean> selectDishAdditional = new ArrayList<>();
    //商品的原价格
    private float dishPrice = 0f;
    //商品的原会员价格
    private float dishMemberPrice = 0f;
    //商品的当前价格
    private float price = 0f;

    /**
     * The working member price. Every display and scaling step first checks memberPrice >= 0, so a
     * negative value hides and freezes it everywhere below.
     */
    private float memberPrice = 0f;
    //附加的价格
    private float priceAdd = 0f;
    //口味的价格
    private float priceTaste = 0f;
    //商品的数量，称重商品可用
    private float dishNum = 1.0f;
    //特价活动的价格
    private float specialPrice = 0f;
    //上一次特价活动的价格，在称重后需要用
    private float preSpecialPrice = 0f;
    //商品的优惠规则
    private String salepmt_type = "";
    //商品的优惠ID
    private int salepmt_id = 0;
    //当时时间是否处于背景营销中
    private String salepmt_bg_flag = "";
    //赠送规则的购买件数
    private int buyNum;
    //赠送规则的赠送件数
    private int giftNum;
    //购买赠送描述的说明
    private String buyGiftDescripStr = "";
    //赠送的描述
    private StringBuffer giveStr = new StringBuffer("");

    //营销时间段
    private SelectTimeBean mSelectTimeBean = null;
    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;

    /**
     * One 0/1 flag per entry in tags, at the same index. The flow-layout checkboxes are redrawn
     * from it and the confirm click reads it.
     */
    private int[] positionArray = null;

    /**
     * Remark tags taken from the cached dictionary. The list is empty when no dictionary or
     * dish-remark entry exists.
     */
    private List<NoteItemBean> tags = null;

    @BindView(R.id.ll_sell_time)
    LinearLayout llSellTime;
    @BindView(R.id.item_member_price)
    TextView itemMemberPrice;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.item_pre_member_price)
    ImageView itemPreMemberPrice;
    @BindView(R.id.item_sell_time)
    TextView itemSellTime;


    /**
     * Leaves both dishes null. setUiBeforShow then skips the pricing section.
     */
    public ShopCartFoodDetailDialog(Context context) {
        super(context);
    }

    /**
     * Leaves the source dish null, so the pricing section is skipped as well.
     */
    public ShopCartFoodDetailDialog(Context context, DishBean mCurentDish) {
        super(context);
        this.mCurentDish = mCurentDish;
    }

    public ShopCartFoodDetailDialog(Context context, DishBean sourceDish, DishBean currentDish) {
        super(context);
        this.mSourceDish = sourceDish;
        this.mCurentDish = currentDish;
    }

    public void setFoodDetailDialogListener(FoodDetailDialogListener foodDetailDialogListener) {
        this.foodDetailDialogListener = foodDetailDialogListener;
    }

    /**
     * Stretches the dialog to full width and binds the ButterKnife fields to the inflated view.
     * The bound fields are used throughout, so the binding must happen before setUiBeforShow runs.
     */
    @Override
    public View onCreateView() {
        widthScale(1f);
        View inflate = View.inflate(mContext, R.layout.dialog_shop_cart_food_detail, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Loads the remark tags, ticks the ones already chosen for this dish, and opens the remark
     * editor when the dish has a remark or notes. The tag checkboxes are drawn from positionArray.
     */
    private void initTagView() {
        tags = new ArrayList<>();

        DictBean dictBean = SPUtil.getDictBean();
        if (dictBean != null && dictBean.getDishRemark() != null) {
            tags.clear();
            tags.addAll(dictBean.getDishRemark().getList());
        }
        // With no tags a one-element array is still made, so positionArray is never null after
        // this method.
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
        // If a remark or notes already exist, the editor is shown open. Otherwise only the
        // collapsed add-mark row shows, and the click handler can open it later.
        if (StringUtils.isNotEmpty(dish_remark) || (dish_chosen_notes != null && dish_chosen_notes.size() > 0)) {
            itemAddMark.setVisibility(View.GONE);
            itemMarkDetail.setVisibility(View.VISIBLE);
        } else {
            itemAddMark.setVisibility(View.VISIBLE);
            itemMarkDetail.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(dish_remark)) {
            etContent.setText(dish_remark);
            // Places the cursor after the existing remark text.
            etContent.setSelection(dish_remark.length());
        } else {
            etContent.setText("");
        }

        if (dish_chosen_notes != null && dish_chosen_notes.size() > 0) {
            // Notes are matched by id. For example, chosen ids [3, 7] against tag ids [1, 3, 5]
            // give flags [0, 1, 0].
            List<Integer> selectIds = new ArrayList<>();
            for (NoteItemBean itemBean : dish_chosen_notes) {
                selectIds.add(itemBean.getId());
            }
            for (int i = 0; i < tags.size(); i++) {
                if (selectIds.contains(tags.get(i).getId())) {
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



        // Builds one CheckBox per tag from layout_item_flow_add_mark and sets its checked state
        // from positionArray. The checkbox's own state is not read back.
        TagAdapter<NoteItemBean> tagAdapter = new TagAdapter<NoteItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, NoteItemBean bean) {
                final CheckBox view = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.layout_item_flow_add_mark,
                        mTagFlowLayout,
                        false);
                view.setText(bean.getContent());
                if (positionArray[position] == 1) {
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }
                return view;
            }
        };

        // Flips the flag for the tapped tag and calls notifyDataChanged, so getView rebuilds the
        // checkboxes from the new flags. Returning true marks the click as handled.
        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (positionArray[position] == 1) {
                    positionArray[position] = 0;
                } else {
                    positionArray[position] = 1;
                }
                tagAdapter.notifyDataChanged();
                return true;
            }
        };

        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(onTagClickListener);
    }

    @Override
    public void setUiBeforShow() {
        // Runs first, so tags and positionArray exist before the rest of the dialog is filled in
        // and before any confirm click.
        initTagView();
        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        // Both dishes must be present. Everything up to the matching brace reads from them.
        if (mCurentDish != null && mSourceDish != null) {
            String tag = "";
            // The tag text comes from the dictionary by the current dish's tag id. The label is
            // hidden when no id or no matching text exists.
            if (StringUtils.isNotEmpty(mCurentDish.getDish_tag_id())) {
                tag = DictUtils.getInstance().getDishTagById(mCurentDish.getDish_tag_id());
            }
            if (StringUtils.isNotEmpty(tag)) {
                itemDishTag.setVisibility(View.VISIBLE);
                itemDishTag.setText(tag);
            } else {
                itemDishTag.setVisibility(View.GONE);
            }
            btnAddCart.setText(mContext.getString(R.string.sure_text));
            ImageLoaderHelper.getInstance().loadDish(mContext, mSourceDish.getWeight_spec(), mSourceDish.getDish_image(), dishLogo);
            itemUnit.setText("/" + StringUtils.getStringText(mCurentDish.getUnit_type()));
            // dishPrice and dishMemberPrice keep the unscaled values that the weight code
            // multiplies. price and memberPrice are the working values that get shown.
            price = mSourceDish.getDish_price();
            dishPrice = mSourceDish.getDish_price();

            memberPrice = mSourceDish.getMember_price();
            dishMemberPrice = mSourceDish.getMember_price();

            itemSourcePrice.setText(StringUtils.formatMoneyNoPreWithRegx(dishPrice));
            // preSpecialPrice keeps an unscaled copy so weight scaling always starts from the unit
            // value and never compounds.
            specialPrice = mCurentDish.getSalepmt_price();
            preSpecialPrice = specialPrice;

            // The title, text and divider of the description are shown or hidden together, based
            // on the source dish's note.
            itemDescriptTitle.setVisibility(StringUtils.isNotEmpty(mSourceDish.getDish_note()) ? View.VISIBLE : View.GONE);
            itemDescript.setVisibility(StringUtils.isNotEmpty(mSourceDish.getDish_note()) ? View.VISIBLE : View.GONE);
            itemDescriptLine.setVisibility(StringUtils.isNotEmpty(mSourceDish.getDish_note()) ? View.VISIBLE : View.GONE);
            itemDescript.setText(mSourceDish.getDish_note());
            salepmt_id = mCurentDish.getSalepmt_id();
            salepmt_type = mCurentDish.getSalepmt_type();

            buyNum = mCurentDish.getBuy_num();
            giftNum = mCurentDish.getGive_num();
            salepmt_bg_flag = mCurentDish.getSalepmt_bg_flag();
            // salepmt_id is assigned above this line because setGiftStr returns at once when
            // salepmt_id is 0.
            setGiftStr(mCurentDish.getGive_dishs(), mCurentDish.getBuy_dishes());
            setSellTime(mCurentDish);

            String specification = mSourceDish.getWeight_spec();
            String specification_detail = mSourceDish.getSpec_detail();
            String specification_detail_selected = mCurentDish.getSpec_detail();
            String unit = mSourceDish.getUnit_type();
            List<DishAdditionalBean> additionalSimpleVOList = mCurentDish.getDishAdditionalSimpleVOList();
                // This branch handles weight_spec "2" with a non-empty spec list. The else-if
                // below handles weight_spec "1" with a unit, which the code's own comment marks as
                // the weight display.
                if (StringUtils.isNotEmpty(specification) && specification.equals("2") && StringUtils.isNotEmpty(specification_detail) && !specification_detail.equals("[]")) {
                    specailBeanList = JSON.parseArray(specification_detail, SpecailBean.class);

                    ItemTagsView itemSpecification = new ItemTagsView(mContext);

                    List<String> names = new ArrayList<>();

                    List<Integer> selectSpecialIndex_cp = new ArrayList<>();

                    // The selected spec is matched by spec_unit, and index 0 is the fallback. For
                    // example, units [S, M, L] with "M" selected give selectIndex 1, and no match
                    // gives 0.
                    SpecailBean selectSpecailBean = SpecailBeanUtils.getSpecialBeanByStr(specification_detail_selected);
                    int selectIndex = 0;
                    for (int i = 0; i < specailBeanList.size(); i++) {
                        SpecailBean specailBean = specailBeanList.get(i);
                        names.add(specailBean.getSpec_unit());
                        if (selectSpecailBean != null && selectSpecailBean.getSpec_unit().equals(specailBean.getSpec_unit())) {
                            selectIndex = i;
                        }
                    }
                    selectSpecialIndex_cp.add(selectIndex);

                    // The chosen spec's prices and promotion fields replace the values just copied
                    // from the dishes.
                    selectSpecial.clear();
                    selectSpecial.add(specailBeanList.get(selectIndex));
                    specialPrice = selectSpecial.get(0).getSalepmt_price();
                    preSpecialPrice = specialPrice;
                    price = selectSpecial.get(0).getSpec_price();
                    itemSourcePrice.setText(StringUtils.formatMoneyNoPreWithRegx(price));

                    memberPrice = selectSpecial.get(0).getMember_price();
                    salepmt_id = selectSpecial.get(0).getSalepmt_id();
                    salepmt_type = selectSpecial.get(0).getSalepmt_type();

                    salepmt_bg_flag = selectSpecial.get(0).getSalepmt_bg_flag();
                    buyNum = selectSpecial.get(0).getBuy_num();
                    giftNum = selectSpecial.get(0).getGive_num();
                    setGiftStr(selectSpecial.get(0).getGive_dishs(), selectSpecial.get(0).getBuy_dishes());
                    itemSpecification.setName(mContext.getString(R.string.size));
                    itemSpecification.setValue(names, selectSpecialIndex_cp, true);
                    itemSpecificationsContent.addView(itemSpecification);

                    // Rebuilds selectSpecial from the reported indexes and reloads prices and
                    // promotion data from element 0. It then redraws the totals and labels,
                    // keeping the current priceAdd and priceTaste.
                    itemSpecification.setTagViewChangeListener(new TagViewChangeListener() {
                        @Override
                        public void onChange(List<Integer> selectIndexes) {
                            selectSpecial.clear();
                            for (Integer i : selectIndexes) {
                                selectSpecial.add(specailBeanList.get(i));
                            }
                            price = selectSpecial.get(0).getSpec_price();
                            memberPrice = selectSpecial.get(0).getMember_price();
                            specialPrice = selectSpecial.get(0).getSalepmt_price();
                            preSpecialPrice = specialPrice;
                            itemSourcePrice.setText(StringUtils.formatMoneyNoPreWithRegx(price));
                            if (memberPrice >= 0) {
                                itemMemberPrice.setText(StringUtils.formatMemberPriceNoPreWithRegx(memberPrice + priceAdd + priceTaste));
                            }
                            // A spec with no promotion type clears every promotion field. Because
                            // salepmt_id is zeroed first, setGiftStr returns without touching
                            // buyGiftDescripStr, and deltailSpe then hides the gift line since
                            // salepmt_id is 0.
                            if (selectSpecial.get(0).getSalepmt_type() == null) {
                                salepmt_type = "";
                                salepmt_id = 0;
                                buyNum = 0;
                                giftNum = 0;
                                salepmt_bg_flag = "";
                                setGiftStr(null, "");
                            } else {
                                salepmt_id = selectSpecial.get(0).getSalepmt_id();
                                salepmt_type = selectSpecial.get(0).getSalepmt_type();
                                buyNum = selectSpecial.get(0).getBuy_num();
                                giftNum = selectSpecial.get(0).getGive_num();
                                salepmt_bg_flag = selectSpecial.get(0).getSalepmt_bg_flag();
                                setGiftStr(selectSpecial.get(0).getGive_dishs(), selectSpecial.get(0).getBuy_dishes());
                            }
                            // For promotion type "2" with a non-zero id, the main price shows the
                            // special price and the separate special-price texts are cleared. This
                            // is the same rule resetMemPri uses.
                            if (salepmt_id != 0 && salepmt_type != null && salepmt_type.equals("2")) {
                                itemSpecialPrice.setText("");
                                itemSpecialPrice2.setText("");
                                itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(specialPrice + priceAdd + priceTaste));
                            } else {
                                itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(price + priceAdd + priceTaste));
                            }
                            // Redraws the promotion labels, the strike-through and the confirm
                            // button visibility for the new spec.
                            deltailSpe();
                        }
                    });
                } else if (specification.equals("1") && StringUtils.isNotEmpty(unit)) {
                    // 重量显示
                    dishNum = 1.0f;
                    // The cart entry's spec_detail holds the saved weight for weight dishes.
                    String weightStr = mCurentDish.getSpec_detail();
                    // Only short, non-array text is parsed as a weight. For example, "1.5" sets
                    // dishNum to 1.5, while "[...]" or empty text keeps 1.0.
                    if (StringUtils.isNotEmpty(weightStr) && !weightStr.contains("[") && weightStr.length() < 10) {
                        dishNum = Float.valueOf(weightStr);
                    }
                    ItemEdittextView itemSpecification = new ItemEdittextView(mContext);
                    itemSpecification.setName(mContext.getString(R.string.size));
                    itemSpecification.setUnit(unit);
                    itemSpecification.setNum(dishNum);
                    // Prices scale linearly with weight. For example, dishPrice 20 and dishNum 1.5
                    // give price 30, and a unit special price of 16 gives specialPrice 24.
                    price = dishPrice * dishNum;
                    if (memberPrice >= 0) {
                        memberPrice = dishMemberPrice * dishNum;
                    }
                    specialPrice = preSpecialPrice * dishNum;

                    itemSpecificationsContent.addView(itemSpecification);

                    // Each weight edit rescales from the unit prices and redraws the main and
                    // member totals. deltailSpe is not called here, so the labels keep showing
                    // preSpecialPrice.
                    itemSpecification.setEditTextViewChangeListener(new EditTextViewChangeListener() {
                        @Override
                        public void onChange(float num) {
                            dishNum = num;
                            // A weight of 0 falls back to the unit prices so the display never
                            // shows 0. The confirm click still refuses a weight of 0.
                            if (num == 0f) {
                                price = dishPrice;
                                if (memberPrice >= 0) {
                                    memberPrice = dishMemberPrice;
                                }
                                specialPrice = preSpecialPrice;
                            } else {
                                price = dishPrice * num;
                                if (memberPrice >= 0) {
                                    memberPrice = dishMemberPrice * num;
                                }
                                specialPrice = preSpecialPrice * num;
                            }
                            if (salepmt_id != 0 && salepmt_type != null && salepmt_type.equals("2")) {
                                itemSpecialPrice.setText("");
                                itemSpecialPrice2.setText("");
                                itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(specialPrice + priceAdd + priceTaste));
                            } else {
                                itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(price + priceAdd + priceTaste));
                            }
                            if (memberPrice >= 0) {
                                itemMemberPrice.setText(StringUtils.formatMemberPriceNoPreWithRegx(memberPrice + priceAdd + priceTaste));
                            }
                        }
                    });
                }
            // This is the first draw of the totals. The taste and addition blocks below call
            // resetMemPri again once priceTaste and priceAdd are known.
            if (salepmt_id != 0 && salepmt_type != null && salepmt_type.equals("2")) {
                itemSpecialPrice.setText("");
                itemSpecialPrice2.setText("");
                itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(specialPrice + priceAdd + priceTaste));
            } else {
                itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(price + priceAdd + priceTaste));
            }
            if (memberPrice >= 0) {
                itemMemberPrice.setText(StringUtils.formatMemberPriceNoPreWithRegx(memberPrice + priceAdd + priceTaste));
            }
            // resetPriceTaste runs before the taste views are built, so tastes already checked on
            // the cart entry are priced from the start.
            charactorBeanList = new ArrayList<>();
            if (mCurentDish.getTaste_set() != null && mCurentDish.getTaste_set().size() > 0) {
                charactorBeanList.addAll(mCurentDish.getTaste_set());
                resetPriceTaste();
                for (int i = 0; i < charactorBeanList.size(); i++) {
                    TasteItem tasteBean = charactorBeanList.get(i);
                    ItemTasteTagsView itemTasteTagsView = new ItemTasteTagsView(mContext);
                    itemTasteTagsView.setValue(tasteBean);
                    // The index list is ignored. The price is recomputed from the checked flags
                    // inside charactorBeanList.
                    itemTasteTagsView.setTagViewChangeListener(new com.alvolio.waiter.interfaces.TagViewChangeListener() {
                        @Override
                        public void onChange(List<Integer> data) {
                            resetPriceTaste();
                        }
                    });
                    itemSpecificationsContent.addView(itemTasteTagsView);
                }
            }

            // All of the entry's additions are seeded into selectDishAdditional before the
            // listener can replace them, so the first total includes the saved quantities.
            if (additionalSimpleVOList != null && additionalSimpleVOList.size() > 0) {

                ItemAddtionalTagsView addTagsView = new ItemAddtionalTagsView(mContext);
                addTagsView.setValue(additionalSimpleVOList);
                itemSpecificationsContent.addView(addTagsView);
                selectDishAdditional.clear();
                selectDishAdditional.addAll(additionalSimpleVOList);
                resetPriceAdd();

                addTagsView.setAddtionalTagViewChangeListener(new AddtionalTagViewChangeListener() {
                    @Override
                    public void onChange(List<DishAdditionalBean> data) {
                        selectDishAdditional.clear();
                        selectDishAdditional.addAll(data);
                        resetPriceAdd();
                    }
                });
            }
            // Runs once after all prices and promotion fields are set, so the labels match the
            // final spec.
            deltailSpe();
        }

        // The header divider is shown when any spec, taste or addition view was added.
        if (itemSpecificationsContent.getChildCount() > 0) {
            itemHeadLine.setVisibility(View.VISIBLE);
        } else {
            itemHeadLine.setVisibility(View.GONE);
        }

        // As a fallback, when the mark section, the header divider and the description divider are
        // all hidden, the header divider is shown so the content is still separated.
        if (itemMarkContent.getVisibility() == View.GONE) {
            if (itemHeadLine.getVisibility() == View.GONE) {
                if (itemDescriptLine.getVisibility() == View.GONE) {
                    itemHeadLine.setVisibility(View.VISIBLE);
                }
            }
        }

        // The name is set outside the two-dish check, so the current dish must be present even
        // when the source dish is absent.
        itemName.setText(mCurentDish.getDish_name());
        // Recomputes the price block's top margin after each layout. It starts at 35dp, becomes 15
        // when the name wraps, loses 17 when the beyond-time tag shows and loses 20 when the gift
        // layout shows, with a floor of 0. For example, a wrapped name with both extras gives
        // 15-17-20 = -22, which becomes 0. The params are set only when the value changes, because
        // setLayoutParams requests another layout pass that fires this listener again.
        itemName.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LinearLayout.LayoutParams detailLayoutParams = (LinearLayout.LayoutParams) llPriceDetail.getLayoutParams();
                        int margin = 35;
                        if (itemName.getLineCount() > 1) {
                            margin = 15;
                        }
                        if (itemTagBeyondTime.getVisibility() == View.VISIBLE) {
                            margin = margin - 17;
                        }

                        if (itemSpecialLayout2.getVisibility() == View.VISIBLE) {
                            margin = margin - 20;
                        }

                        if (margin < 0) {
                            margin = 0;
                        }
                        if (detailLayoutParams.topMargin != DensityUtils.dip2px(mContext, margin)) {
                            detailLayoutParams.topMargin = DensityUtils.dip2px(mContext, margin);
                            llPriceDetail.setLayoutParams(detailLayoutParams);
                        }
                    }
                });
    }

    /**
     * Sums price times adt_num over the selected additions and then redraws the totals. For
     * example, 3.0×2 plus 1.5×0 gives a priceAdd of 6.0.
     */
    private void resetPriceAdd() {
        priceAdd = 0f;
        selectDishAdditional.forEach(x -> {
            if (x.getAdt_num() > 0) {
                priceAdd += x.getPrice() * x.getAdt_num();
            }
        });
        resetMemPri();
    }

    /**
     * Sums the_price of every checked taste sub-item across all groups and then redraws the
     * totals. For example, checked prices "2" and "0.5" give a priceTaste of 2.5.
     */
    private void resetPriceTaste() {
        priceTaste = 0f;
        for (TasteItem bean : charactorBeanList) {
            if (bean.getTaste_List() != null && !bean.getTaste_List().isEmpty()) {
                for (TasteSonItem sonBean : bean.getTaste_List()) {
                    if (sonBean.getChecked()) {
                        priceTaste += Float.parseFloat(StringUtils.getStringZero(sonBean.getThe_price()));
                    }
                }
            }
        }
        resetMemPri();
    }

    /**
     * The member total is memberPrice + priceAdd + priceTaste. The main total adds the same extras
     * to specialPrice only for promotion type "2" with a non-zero id, and to price otherwise.
     */
    private void resetMemPri() {
        if (memberPrice >= 0) {
            itemMemberPrice.setText(StringUtils.formatMemberPriceNoPreWithRegx(memberPrice + priceAdd + priceTaste));
        }
        if (salepmt_id != 0 && salepmt_type != null && salepmt_type.equals("2")) {
            itemSpecialPrice.setText("");
            itemSpecialPrice2.setText("");
            itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(specialPrice + priceAdd + priceTaste));
        } else {
            itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(price + priceAdd + priceTaste));
        }
    }

    /**
     * Reads sell_date as "start/end", sell_time as "start-end" and sell_week as a JSON array. The
     * sell-time row is shown only when all of them parse, and the beyond-time flag controls the
     * tag and the confirm button.
     */
    private void setSellTime(DishBean dishInfor) {
        String salepmt_time_sell_date = dishInfor.getSell_date();
        String salepmt_time_sell_week = dishInfor.getSell_week();
        String salepmt_time_sell_time = dishInfor.getSell_time();
        String[] days = {mContext.getString(R.string.week1), mContext.getString(R.string.week2),
                mContext.getString(R.string.week3), mContext.getString(R.string.week4), mContext.getString(R.string.week5),
                mContext.getString(R.string.week6), mContext.getString(R.string.week7)};
        boolean[] dayStatus = {false, false, false, false, false, false, false};
        String startDate = "", endDate = "";
        if (StringUtils.isNotEmpty(salepmt_time_sell_date) && salepmt_time_sell_date.contains("/")) {
            String[] dateArray = salepmt_time_sell_date.split("/");
            if (dateArray.length == 2) {
                // Both dates are parsed with DATE_FORMAT and written back out in
                // DEFAULT_FORMAT_ENGLISH_SHORT for display.
                startDate = TimeUtils.date2String(TimeUtils.string2Date(dateArray[0], TimeUtils.DATE_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT);
                endDate = TimeUtils.date2String(TimeUtils.string2Date(dateArray[1], TimeUtils.DATE_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT);
            }
        }
        String startTime = "", endTime = "";
        if (StringUtils.isNotEmpty(salepmt_time_sell_time) && salepmt_time_sell_time.contains("-")) {
            String[] timeArray = salepmt_time_sell_time.split("-");
            if (timeArray.length == 2) {
                startTime = timeArray[0];
                endTime = timeArray[1];
            }
        }

        // A day value n above 0 sets dayStatus[n-1], and any value of 0 or below sets the last
        // slot. For example, ["1","3","0"] flags indexes 0, 2 and 6.
        if (StringUtils.isNotEmpty(salepmt_time_sell_week) && salepmt_time_sell_week.startsWith("[")) {
            List<String> temp = JSON.parseArray(salepmt_time_sell_week, String.class);
            if (temp.size() > 0) {
                for (String day : temp) {
                    if (Integer.valueOf(day) > 0) {
                        dayStatus[Integer.valueOf(day) - 1] = true;
                    } else {
                        dayStatus[6] = true;
                    }
                }
            }
        }
        // A SelectTimeBean exists only when both dates, both times and a week array are present.
        // Otherwise the row is hidden.
        if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate) && StringUtils.isNotEmpty(startTime) && StringUtils.isNotEmpty(endTime) && StringUtils.isNotEmpty(salepmt_time_sell_week) && salepmt_time_sell_week.startsWith("[")) {
            mSelectTimeBean = new SelectTimeBean(startDate, endDate, startTime, endTime, dayStatus);
        } else {
            mSelectTimeBean = null;
        }

        if (mSelectTimeBean != null) {
            llSellTime.setVisibility(View.VISIBLE);
            // The row reads as dates, days and times separated by " , ". The days are the week
            // strings of the flagged slots joined with "、".
            String xiaoshouRiqi = String.format("%s - %s", mSelectTimeBean.getStartDateStr(), mSelectTimeBean.getEndDateStr());
            String xiaoshouShijian = String.format("%s - %s", mSelectTimeBean.getStartTimeStr(), mSelectTimeBean.getEndTimeStr());
            String caidanXiaoshouTag = "";
            for (int i = 0; i < dayStatus.length; i++) {
                if (dayStatus[i]) {
                    caidanXiaoshouTag += days[i] + "、";
                }
            }
            // Removes the separator left after the last day.
            if (caidanXiaoshouTag.endsWith("、")) {
                caidanXiaoshouTag = caidanXiaoshouTag.substring(0, caidanXiaoshouTag.lastIndexOf("、"));
            }
            if (itemSellTime != null) {
                itemSellTime.setText(String.format("%s , %s , %s", xiaoshouRiqi, caidanXiaoshouTag, xiaoshouShijian));
            }
        } else {
            llSellTime.setVisibility(View.GONE);
        }

        // 判断是否超过销售时间段
        if (dishInfor != null && dishInfor.isBeYongTime()) {
            // This tag's visibility also shortens the price block margin in the layout listener in
            // setUiBeforShow.
            if (itemTagBeyondTime != null) {
                itemTagBeyondTime.setVisibility(View.VISIBLE);
            }
            // An entry outside its sell window cannot be confirmed. deltailSpe may also hide this
            // button entirely.
            btnAddCart.setEnabled(false);
        } else {
            if (itemTagBeyondTime != null) {
                itemTagBeyondTime.setVisibility(View.GONE);
            }
            btnAddCart.setEnabled(true);
        }
    }

    /**
     * Redraws the promotion labels from salepmt_type, salepmt_id and the price fields. The confirm
     * button is hidden when the current dish has promotion_range 1 and isCuxiao() is true, and the
     * type is "3", or the type is "4" with dish_status 5.
     */
    private void deltailSpe() {
        boolean isCuxiao = false;
        if (mCurentDish != null && mCurentDish.getPromotion_range() == 1 && mCurentDish.isCuxiao()) {
            int dish_status = mCurentDish.getDish_status();
            if ((salepmt_type.equals("4") && dish_status == 5) ||
                    salepmt_type.equals("3")) {
                isCuxiao = true;
            } else {
                isCuxiao = false;
            }
        } else {
            isCuxiao = false;

        }
        btnAddCart.setVisibility(isCuxiao ? View.GONE : View.VISIBLE);
        buyGiftDescrip.setVisibility(View.GONE);
        if (salepmt_id != 0 && salepmt_type != null) {
            String tag = mContext.getString(R.string.special_offer);
            // The flags start with the strike-through removed, so each call redraws it from
            // scratch instead of keeping it from an earlier spec.
            int flag = itemSourcePrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG);
            String spe = "";
            int visib = View.GONE;
            int visib2 = View.GONE;
            switch (salepmt_type) {
                // Type "2" shows only the first special layout. Its special price texts are
                // cleared and the special price goes into the main price instead.
                case "2":
                    //特价状态
                    if (mCurentDish.getPromotion_range() == 1) {
                        //划掉原价
                        flag |= Paint.STRIKE_THRU_TEXT_FLAG;
                    }
                    visib = View.VISIBLE;
                    tag = mContext.getString(R.string.special_offer);
                    break;
                case "3":
                    //限时促销状态
                    tag = mContext.getString(R.string.special_discount);
                    if (mCurentDish.getPromotion_range() == 1) {
                        //划掉原价
                        flag |= Paint.STRIKE_THRU_TEXT_FLAG;
                    }
                    // The label uses the unscaled preSpecialPrice, so for weight dishes it shows
                    // the per-unit promotion price.
                    spe = StringUtils.formatMoneyNoPreWithRegx(preSpecialPrice);
                    visib2 = View.VISIBLE;
                    break;
                case "4":
                    // A dish marked as a gift shows a price of 0 and the gift description built by
                    // setGiftStr.
                    if (mCurentDish.isGiveDish()) {
                        //赠送商品
                        //划掉原价
                        if (mCurentDish.getPromotion_range() == 1) {
                            flag |= Paint.STRIKE_THRU_TEXT_FLAG;
                        }
                        tag = mContext.getResources().getString(R.string.special_gift);
                        spe = StringUtils.formatMoneyNoPreWithRegx(0f);
                        visib2 = View.VISIBLE;
                        buyGiftDescrip.setText(buyGiftDescripStr);
                        buyGiftDescrip.setVisibility(View.VISIBLE);
                    } else {
                        //有赠品活动
                        if (buyNum > 0 && giftNum > 0) {
                            // The format arguments depend on the locale. For buy 2, give 1, the US
                            // locale passes (3, 2) and other locales pass (2, 1). Without positive
                            // buy and gift counts, the second layout stays hidden.
                            if (SPUtil.getLocaleStr().equals(Locale.US.getLanguage())) {
                                tag = String.format(mContext.getResources().getString(R.string.special_gift_one), (buyNum + giftNum), buyNum);
                            } else {
                                tag = String.format(mContext.getResources().getString(R.string.special_gift_one), buyNum, giftNum);
                            }
                            visib2 = View.VISIBLE;
                            buyGiftDescrip.setText(buyGiftDescripStr);
                            buyGiftDescrip.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
            // These are applied after the switch, so any type not handled above hides both layouts
            // and sets empty price texts.
            itemSpecialLayout.setVisibility(visib);
            itemSpecialLayout2.setVisibility(visib2);
            itemSpecialType.setText(tag);
            itemSpecialType2.setText(tag);

            itemSpecialPrice.setText(spe);
            itemSpecialPrice2.setText(spe);
            itemSourcePrice.setPaintFlags(flag);
        } else {
            // With no promotion, both layouts are hidden and the strike-through is removed from
            // the original price.
            itemSpecialLayout.setVisibility(View.GONE);
            itemSpecialLayout2.setVisibility(View.GONE);
            itemSourcePrice.setPaintFlags(itemSourcePrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            L.d("特价 salepmt_type null");
        }
    }

    /**
     * Builds buyGiftDescripStr from the gift dishes and from the buy dishes parsed from JSON.
     * Names are joined with "/" and carry "-spec" when present. For example, Cola/Large plus Tea
     * with no spec gives "Cola-Large/Tea". Nothing changes when salepmt_id is 0 or giveDishes is
     * null.
     */
    private void setGiftStr(List<GiveDishsBean> giveDishes, String buy_dishes) {
        if (salepmt_id == 0) {
            return;
        }
        StringBuffer buyStr = new StringBuffer("");
        StringBuffer giftStr = new StringBuffer("");
        if (giveDishes != null) {
            for (GiveDishsBean bean : giveDishes) {
                if (!giftStr.toString().isEmpty()) {
                    giftStr.append("/");
                }
                giftStr.append(bean.getDish_name());
                if (bean.getSpec_unit() != null && !bean.getSpec_unit().isEmpty()) {
                    giftStr.append("-").append(bean.getSpec_unit());
                }
            }

            // The buy list is parsed only inside the gift-list check. When it is empty, the
            // current dish name is used in its place.
            if (buy_dishes != null && !buy_dishes.isEmpty()) {
                List<BuyDishBean> buyDishes = JSON.parseArray(buy_dishes, BuyDishBean.class);
                if (buyDishes != null) {
                    for (BuyDishBean bean : buyDishes) {
                        if (!buyStr.toString().isEmpty()) {
                            buyStr.append("/");
                        }
                        buyStr.append(bean.getDish_name());
                        if (bean.getSpec_unit() != null && !bean.getSpec_unit().isEmpty()) {
                            buyStr.append("-").append(bean.getSpec_unit());
                        }
                    }
                }
            }
            // US locale uses a fixed English sentence with the buy count before the names. Other
            // locales fill the buy_gift_descrip resource in the order buy names, buyNum, gift
            // names, giftNum.
            if (SPUtil.getLocaleStr().equals(Locale.US.getLanguage())) {
                buyGiftDescripStr = String.format("Buy %d %s，get %d %s free",
                        buyNum, buyStr.toString().isEmpty() ? mCurentDish.getDish_name() : buyStr.toString(), giftNum, giftStr);
            } else {
                buyGiftDescripStr = String.format(mContext.getResources().getString(R.string.buy_gift_descrip),
                        buyStr.toString().isEmpty() ? mCurentDish.getDish_name() : buyStr.toString(), buyNum,
                        giftStr, giftNum);
            }
        }
    }

    @OnClick({R.id.iv_cancel, R.id.item_add_mark, R.id.btn_add_cart})
    public void onViewClicked(View view) {
        // Ignores a second click on the same view within 800 ms.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_cancel:
                // The listener is told before the dialog is dismissed.
                if (foodDetailDialogListener != null) {
                    foodDetailDialogListener.onClickCancel();
                }
                dismiss();
                break;
            case R.id.item_add_mark:
                // Opens the remark editor that initTagView left collapsed.
                itemAddMark.setVisibility(View.GONE);
                itemMarkDetail.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_add_cart:
                // Without a current table, the user gets a prompt that can open the table screen,
                // and nothing is sent.
                if (SPUtil.getCurentTabble() == null) {
                    showDialog();
                    return;
                }
                // Only weight dishes can be blocked here. dishNum starts at 1.0, so other dishes
                // always pass.
                if ("1".equals(mCurentDish.getWeight_spec()) && dishNum == 0) {
                    //重量商品必须称重
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), mContext.getString(R.string.enter_the_weight));
                } else {
                    if (foodDetailDialogListener != null) {
                        // Passes the centre of the confirm button in window coordinates to the
                        // listener.
                        int[] startLocation = new int[2];
                        btnAddCart.getLocationInWindow(startLocation);//获取在当前窗口内的绝对坐标
                        startLocation[0] += btnAddCart.getMeasuredWidth() / 2;
                        startLocation[1] += btnAddCart.getMeasuredHeight() / 2;

                        CartInfoRequest.MapBean params = null;
                        // params stays null when there is no spec, taste or addition, or weight or
                        // remark to send.
                        if (selectSpecial.size() > 0 || charactorBeanList.size() > 0 || selectDishAdditional.size() > 0) {
                            params = new CartInfoRequest.MapBean();
                            if (selectSpecial.size() > 0) {
                                // Only the first selected spec is serialized as the spec_detail
                                // JSON.
                                String json = JSON.toJSONString(selectSpecial.get(0));
                                params.setSpec_detail(json);
                            }
                            if (charactorBeanList.size() > 0) {
                                params.setTaste_set(charactorBeanList);
                            }
                            if (selectDishAdditional.size() > 0) {
                                params.setDish_additional(selectDishAdditional);
                            }
                        }
                        // This runs after the spec block, so for weight dishes the weight text
                        // replaces any spec_detail set above. For example, 1.5 becomes "1.5".
                        if ("1".equals(mCurentDish.getWeight_spec()) && dishNum > 0) {
                            //重量商品
                            if (params == null) {
                                params = new CartInfoRequest.MapBean();
                            }
                            params.setSpec_detail(String.valueOf(dishNum));
                        }
                        String dish_remark = etContent.getText().toString().trim();


                        // Collects the tags whose flag is 1, in tag order.
                        List<NoteItemBean> chosenNotes = new ArrayList<>();
                        if (tags != null && tags.size() > 0 && positionArray != null) {
                            for (int i = 0; i < tags.size(); i++) {
                                if (positionArray[i] == 1) {
                                    chosenNotes.add(tags.get(i));
                                }
                            }
                        }
                        //备注
                        if (StringUtils.isNotEmpty(dish_remark) || chosenNotes.size() > 0) {
                            if (params == null) {
                                params = new CartInfoRequest.MapBean();
                            }
                            params.setDish_remark(dish_remark);
                            // The remark is sent even when empty if notes exist. An empty note
                            // list is sent as null.
                            params.setDish_chosen_notes(chosenNotes.isEmpty() ? null : chosenNotes);
                        }
                        // The dialog stays open after this call. Dismissing it is left to the
                        // listener.
                        foodDetailDialogListener.onClickAddCartShopCart(startLocation, mCurentDish, params);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks whether to pick a table. Yes opens the "/open/table/activity" route through ARouter,
     * and No only closes the prompt.
     */
    private void showDialog() {
        CustomTipsDialog dialog = new CustomTipsDialog(mContext);
        dialog.setSureText(LanguageUtils.getResStr(R.string.yes));
        dialog.setCancelText(LanguageUtils.getResStr(R.string.no));
        dialog.setMsg(LanguageUtils.getResStr(R.string.un_select_table_tips));
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                ARouter.getInstance()
                        .build("/open/table/activity")
                        .navigation();
            }

            @Override
            public void onClickCancel() {
            }
        });
        dialog.show();
    }

}
