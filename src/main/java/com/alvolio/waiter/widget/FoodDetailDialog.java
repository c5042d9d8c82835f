/*
 * Shows one dish's details in a full-width dialog and lets the user choose a spec or enter a
 * weight, pick tastes, add-ons and remark notes, and optionally override the price before the
 * order goes to a FoodDetailDialogListener. The constructor stores the dish and context,
 * onCreateView inflates and binds the views, and setUiBeforShow then fills them. Spec, weight,
 * taste and add-on listeners all write to the same price fields (price, memberPrice, specialPrice,
 * priceAdd, priceTaste), and resetMemPri and deltailSpe redraw the totals and promotion labels
 * from those fields. The add-to-cart click reads the selection state (selectSpecial,
 * charactorBeanList, selectDishAdditional, positionArray, dishNum) into a CartInfoRequest.MapBean
 * and passes it to the listener.
 */
package com.alvolio.waiter.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.InputFilter;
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
import com.alvolio.waiter.util.DecimalDigitsInputFilter;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.DictUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.ListUtil;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：菜品详情
 */
public class FoodDetailDialog extends BaseDialog<FoodDetailDialog> {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.dish_logo)
    RoundImageView dishLogo;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.item_unit)
    TextView itemUnit;
    @BindView(R.id.item_source_price)
    EditText itemSourcePrice;
    @BindView(R.id.item_member_price)
    TextView itemMemberPrice;
    @BindView(R.id.item_price)
    TextView itemPrice;
    @BindView(R.id.item_pre_member_price)
    ImageView itemPreMemberPrice;
    @BindView(R.id.ll_bottom_action)
    LinearLayout llBottomAction;
    @BindView(R.id.btn_add_cart)
    QMUIRoundButton btnAddCart;
    @BindView(R.id.item_specifications_content)
    LinearLayout itemSpecificationsContent;
    @BindView(R.id.item_descript)
    TextView itemDescript;
    @BindView(R.id.item_descript_title)
    TextView itemDescriptTitle;
    @BindView(R.id.item_add_mark)
    LinearLayout itemAddMark;
    @BindView(R.id.item_mark_detail)
    LinearLayout itemMarkDetail;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.item_mark_content)
    LinearLayout itemMarkContent;
    @BindView(R.id.item_dish_tag)
    TextView itemDishTag;
    @BindView(R.id.change_price)
    TextView changePrice;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.item_head_line)
    View itemHeadLine;
    @BindView(R.id.item_special_layout)
    LinearLayout itemSpecialLayout;
    @BindView(R.id.item_special_type)
    TextView itemSpecialType;
    @BindView(R.id.item_special_price)
    TextView itemSpecialPrice;
    @BindView(R.id.item_descript_line)
    View itemDescriptLine;
    @BindView(R.id.item_special_layout2)
    LinearLayout itemSpecialLayout2;
    @BindView(R.id.item_special_type2)
    TextView itemSpecialType2;
    @BindView(R.id.item_special_price2)
    TextView itemSpecialPrice2;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.buy_gift_descrip)
    TextView buyGiftDescrip;
    @BindView(R.id.item_tag_beyond_time)
    TextView itemTagBeyondTime;
    @BindView(R.id.ll_sell_time)
    LinearLayout llSellTime;
    @BindView(R.id.item_sell_time)
    TextView itemSellTime;


    /**
     * Receives cancel and add-to-cart events; may be null, and every call site checks for that
     * first.
     */
    private FoodDetailDialogListener foodDetailDialogListener = null;
    //当前显示的菜品对象
    private DishBean mCurentDish = null;
    //规格数据集合
    private List<SpecailBean> specailBeanList = null;
    //口味数据
    private List<TasteItem> charactorBeanList = null;

    // 选择的菜品特殊规格
    private List<SpecailBean> selectSpecial = new ArrayList<SpecailBean>();
    // 选择的菜品附加项
    private List<DishAdditionalBean> selectDishAdditional = new ArrayList<>();
    //两位小数点
    private float price = 0.0f;
    /**
     * dishPrice and dishMemberPrice hold the dish's base per-unit prices and are not changed by
     * spec or weight changes. price and memberPrice hold the currently shown values. A negative
     * memberPrice means no member price is shown; every member-price update is gated on
     * memberPrice >= 0.
     */
    private float dishPrice = 0.0f;
    private float dishMemberPrice = 0.0f;
    private float memberPrice = 0.0f;
    /**
     * priceAdd is the sum of price times adt_num over the selected add-ons, and priceTaste is the
     * sum of the checked taste prices. Both are added on top of whichever base price is displayed.
     */
    private float priceAdd = 0.0f;
    private float priceTaste = 0.0f;
    /**
     * Entered weight for weighed dishes; starts at 1. A value of 0 blocks add-to-cart, and a value
     * above 0 is sent as spec_detail.
     */
    private float dishNum = 1f;

    //特价后的价格
    private float specialPrice = 0.0f;
    /**
     * Unscaled special price. Weight changes multiply this value rather than the already scaled
     * specialPrice, and the discount row of type "3" displays it directly.
     */
    private float preSpecialPrice = 0.0f;

    /**
     * Only "2" switches the total to specialPrice; deltailSpe also handles "3" and "4" for labels.
     */
    private String salepmt_type = "";//特价类型,2:特价 3:折扣 4:买赠
    private int salepmt_id = 0;     //特价活动id
    /**
     * Copied from the dish or the selected spec together with the other promotion fields.
     */
    private String salepmt_bg_flag = "";
    /**
     * buyNum and giftNum fill the buy-gift label and the buy-gift description, in an order that
     * depends on the locale.
     */
    private int buyNum;
    private int giftNum;
    /**
     * Built by setGiftStr and shown by deltailSpe only when the promotion type is "4".
     */
    private String buyGiftDescripStr = "";

    /**
     * Set only by the two-argument constructor; inflation, string lookup and child views all use
     * it.
     */
    private Context mContext = null;

    //点餐时间
    private SelectTimeBean mSelectTimeBean = null;

    //是否更改过价格
    private boolean isChangePrice = false;
    /**
     * Parallel to tags: 1 marks a selected note and 0 an unselected one. The tag adapter, the
     * click toggler and the add-to-cart handler all share it.
     */
    private int[] positionArray = null;

    /**
     * Remark note choices copied from the cached dictionary on each initTagView call.
     */
    private List<NoteItemBean> tags = null;

    /**
     * Passes only the context to the base dialog, so mContext and mCurentDish remain null.
     */
    public FoodDetailDialog(Context context) {
        super(context);
    }

    /**
     * Keeps the context and the dish that every later method reads.
     */
    public FoodDetailDialog(Context mContext, DishBean mCurentDish) {
        super(mContext);
        this.mContext = mContext;
        this.mCurentDish = mCurentDish;
    }

    public void setFoodDetailDialogListener(FoodDetailDialogListener foodDetailDialogListener) {
        this.foodDetailDialogListener = foodDetailDialogListener;
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        View inflate = View.inflate(mContext, R.layout.dialog_food_detail, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * 生成Tag
     */
    private void initTagView() {
        // A new list is created on each call, so note choices always reflect the current
        // dictionary cache; with no dictionary or no remark entry it stays empty.
        tags = new ArrayList<>();
        DictBean dictBean = SPUtil.getDictBean();
        if (dictBean != null) {
            if (dictBean.getDishRemark() != null) {
                this.tags.clear();
                this.tags.addAll(dictBean.getDishRemark().getList());
            }
        }

        // With no tags a one-slot array is still created, so positionArray is never zero-length or
        // null after this method.
        if (tags.size() > 0) {
            positionArray = new int[tags.size()];
        } else {
            positionArray = new int[1];
        }

        for (int i = 0; i < tags.size(); i++) {
            positionArray[i] = 0;
        }

        String dish_remark = mCurentDish == null ? null : mCurentDish.getDish_remark();
        List<NoteItemBean> dish_chosen_notes = mCurentDish == null ? null : mCurentDish.getDish_chosen_notes();
        // The compact "add mark" entry is shown only when the dish has neither remark text nor
        // chosen notes. Otherwise the detail panel opens directly so the saved values are visible.
        if (!(StringUtils.isNotEmpty(dish_remark))
                && !(dish_chosen_notes != null && dish_chosen_notes.size() > 0)) {
            itemAddMark.setVisibility(View.VISIBLE);
            itemMarkDetail.setVisibility(View.GONE);
        } else {
            itemAddMark.setVisibility(View.GONE);
            itemMarkDetail.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotEmpty(dish_remark)) {
            etContent.setText(dish_remark);
            // Places the cursor after the restored remark text.
            etContent.setSelection(dish_remark.length());
        } else {
            etContent.setText("");
        }

        if (dish_chosen_notes != null && dish_chosen_notes.size() > 0) {
            // Earlier choices are matched to dictionary entries by id. Example: chosen ids [3, 7]
            // against tag ids [1, 3, 5] gives positionArray [0, 1, 0].
            List<Integer> ids = new ArrayList<>();
            for (NoteItemBean noteItemBean : dish_chosen_notes) {
                ids.add(noteItemBean.getId() );
            }

            for (int i = 0; i < tags.size(); i++) {
                NoteItemBean noteItemBean = tags.get(i);

                if (ids.contains(noteItemBean.getId())) {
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
            public View getView(FlowLayout parent, int position, NoteItemBean noteItemBean) {

                // Each note is drawn as a CheckBox whose checked state is read from positionArray
                // at the same index.
                CheckBox checkBox = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.layout_item_flow_add_mark, mTagFlowLayout, false);
                checkBox.setText(noteItemBean.getContent());
                boolean isSelect = positionArray[position] == 1;
                checkBox.setChecked(isSelect);
                return checkBox;
            }
        };

        TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Flips the slot between 0 and 1, then notifyDataChanged rebuilds the CheckBoxes
                // from the array. Returning true consumes the click.
                positionArray[position] = (positionArray[position] == 1 ? 0 : 1);
                tagAdapter.notifyDataChanged();
                return true;
            }
        };

        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(tagClickListener);
    }

    @Override
    public void setUiBeforShow() {
        // Notes are set up first, the price editor is reset to read-only, and only then are prices
        // derived from the dish. A null dish stops after the shared setup.
        initTagView();
        this.isChangePrice = false;
        // The price field stays read-only until the change-price toggle enables it. Input is
        // limited to 2 decimal places and 9 characters.
        itemSourcePrice.setEnabled(false);
        itemSourcePrice.setFilters(new InputFilter[]{
                new DecimalDigitsInputFilter(2),
                new InputFilter.LengthFilter(9)
        });

        //是否改价
        String change_set = StringUtils.getStringText(mCurentDish == null ? "" : mCurentDish.getChange_set());
        // The change-price action appears only when the dish's change_set is "1".
        if (mCurentDish != null && change_set.equals("1")) {
            changePrice.setVisibility(View.VISIBLE);
        } else {
            changePrice.setVisibility(View.GONE);
        }

        itemDialogLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        // Every step below reads dish fields, so with no dish the dialog keeps only the note and
        // price-editor setup.
        DishBean dish = mCurentDish;
        if (dish == null) {
            return;
        }

        String tagString = "";
        if (StringUtils.isNotEmpty(dish.getDish_tag_id())) {
            // The tag label comes from the dictionary lookup by id; an empty result hides the tag
            // view.
            tagString = DictUtils.getInstance().getDishTagById(mCurentDish.getDish_tag_id());
        }

        if (StringUtils.isNotEmpty(tagString)) {
            itemDishTag.setVisibility(View.VISIBLE);
            itemDishTag.setText(tagString);
        } else {
            itemDishTag.setVisibility(View.GONE);
        }

        ImageLoaderHelper.getInstance().loadDish(mContext, mCurentDish.getWeight_spec(), mCurentDish.getDish_image(), dishLogo);

        itemUnit.setText("/" + StringUtils.getStringText(mCurentDish.getUnit_type()));

        // price starts equal to dishPrice. dishPrice stays as the base for weight scaling while
        // price follows spec and weight changes.
        price = mCurentDish.getDish_price();
        //原始价格
        dishPrice = mCurentDish.getDish_price();
        memberPrice = mCurentDish.getMember_price();
        dishMemberPrice = mCurentDish.getMember_price();
        itemSourcePrice.setText(StringUtils.formatMoneyNoPreWithRegx(dishPrice));

        //特价
        specialPrice = mCurentDish.getSalepmt_price();
        // Keeps the per-unit special price before any weight scaling is applied to specialPrice.
        preSpecialPrice = specialPrice;
        // The description title, text and divider are shown or hidden together, based on whether
        // the dish has a note.
        itemDescriptTitle.setVisibility(StringUtils.isNotEmpty(mCurentDish.getDish_note()) ? View.VISIBLE : View.GONE);
        itemDescript.setVisibility(StringUtils.isNotEmpty(mCurentDish.getDish_note()) ? View.VISIBLE : View.GONE);
        itemDescriptLine.setVisibility(StringUtils.isNotEmpty(mCurentDish.getDish_note()) ? View.VISIBLE : View.GONE);
        itemDescript.setText(mCurentDish.getDish_note());

        //特价活动id
        salepmt_id = mCurentDish.getSalepmt_id();

        //特价类型
        salepmt_type = mCurentDish.getSalepmt_type();
        // Buy and gift counts for the dish-level promotion; a default spec below can replace them.
        buyNum = mCurentDish.getBuy_num();
        giftNum = mCurentDish.getGive_num();

        // salepmt_id must already be set before the next setGiftStr call, because setGiftStr
        // returns immediately when the id is 0.
        salepmt_bg_flag = mCurentDish.getSalepmt_bg_flag();
        // 处理买赠
        this.setGiftStr(mCurentDish.getGive_dishs(), mCurentDish.getBuy_dishes());

        //点餐时间描述
        this.setSellTime(mCurentDish);

        // weight_spec "2" with a non-empty spec_detail other than "[]" builds a spec picker from
        // the JSON list. weight_spec "1" with a unit type builds a weight editor instead.
        String weight_spec = StringUtils.getStringText(mCurentDish.getWeight_spec());
        String spec_detail = StringUtils.getStringText(mCurentDish.getSpec_detail());
        // Logs the raw spec JSON under the "vipp:" tag.
        Log.d("vipp:", spec_detail);
        String unit_type = mCurentDish.getUnit_type();
        List<DishAdditionalBean> dishAdditionalSimpleVOList = mCurentDish.getDishAdditionalSimpleVOList();

        //构建规格属性视图
        /** 一、加载规格属性视图 */
        if (StringUtils.isNotEmpty(weight_spec) && weight_spec.equals("2") && (StringUtils.isNotEmpty(spec_detail) && !spec_detail.equals("[]"))) {

            //1.设置数据
            specailBeanList = JSON.parseArray(spec_detail, SpecailBean.class);
            // Each SpecailBean supplies a label (spec_unit), its own price, member price and
            // promotion fields.
            SpecailBean specailBean;
            List<String> cell;
            ItemTagsView item;
            List<Integer> defalutPostion = new ArrayList<>();


            item = new ItemTagsView(mContext);

            item.setName(mContext.getString(R.string.size));
            cell = new ArrayList<>();
            selectSpecial.clear();
            // Every spec flagged default_choice == 1 is preselected and its index recorded for the
            // picker.
            for (int i = 0; i < specailBeanList.size(); i++) {
                specailBean = specailBeanList.get(i);
                cell.add(specailBean.getSpec_unit());
                if(specailBean.getDefault_choice() == 1){
                    selectSpecial.add(specailBean);
                    defalutPostion.add(i);
                }
            }

            // With no flagged default, the first spec is selected. Example: flags [0, 0, 0] select
            // index 0.
            if(selectSpecial.isEmpty()) {
                selectSpecial.add(specailBeanList.get(0));
                defalutPostion.add(0);
            }
            //默认选中第一个
            price = selectSpecial.get(0).getSpec_price();
            // Only the first selected spec drives the price, member price, special price and
            // promotion, even when several defaults were flagged.
            itemSourcePrice.setText(StringUtils.formatMoneyNoPreWithRegx(price));
            memberPrice = selectSpecial.get(0).getMember_price();
            specialPrice = selectSpecial.get(0).getSalepmt_price();
            preSpecialPrice = specialPrice;
            salepmt_id = selectSpecial.get(0).getSalepmt_id();
            salepmt_type = selectSpecial.get(0).getSalepmt_type();
            salepmt_bg_flag = selectSpecial.get(0).getSalepmt_bg_flag();
            buyNum = selectSpecial.get(0).getBuy_num();
            giftNum = selectSpecial.get(0).getGive_num();
            // 默认规格的赠送活动
            setGiftStr(
                    selectSpecial.get(0).getGive_dishs()
                    , selectSpecial.get(0).getBuy_dishes());
            // Passes the labels and the preselected indices to the picker before it is attached.
            item.setValue(cell, defalutPostion,true);
            itemSpecificationsContent.addView(item);

            //3.接口回调
            item.setTagViewChangeListener(new TagViewChangeListener() {
                @Override
                public void onChange(List<Integer> postion) {
                    // Rebuilds the selection from the picker's indices. As at setup, only the
                    // first selected spec sets the prices.
                    selectSpecial.clear();
                    for (int i = 0; i < postion.size(); i++) {
                        selectSpecial.add(specailBeanList.get(postion.get(i)));
                    }

                    price = selectSpecial.get(0).getSpec_price();
                    memberPrice = selectSpecial.get(0).getMember_price();
                    specialPrice = selectSpecial.get(0).getSalepmt_price();
                    preSpecialPrice = specialPrice;
                    itemSourcePrice.setText(StringUtils.formatMoneyNoPreWithRegx(price));
                    if (memberPrice >= 0) {
                        // Member total is member price plus add-ons plus tastes; it is drawn only
                        // for a non-negative member price.
                        itemMemberPrice.setText(StringUtils.formatMemberPriceNoPreWithRegx(memberPrice + priceAdd + priceTaste));
                    }


                    // 判断活动
                    if(selectSpecial.get(0).getSalepmt_type() == null){

                        // A spec without a promotion clears all promotion state. setGiftStr then
                        // returns at once because salepmt_id is 0, and deltailSpe hides the gift
                        // text.
                        salepmt_type = "";
                        salepmt_id = 0;
                        buyNum = 0;
                        giftNum = 0;
                        salepmt_bg_flag = "";
                        // 处理买赠
                        setGiftStr( null, null);
                    }else{
                        // A spec with a promotion overwrites the id before setGiftStr runs, so the
                        // gift description is rebuilt for that spec.
                        salepmt_id = selectSpecial.get(0).getSalepmt_id();
                        salepmt_type = selectSpecial.get(0).getSalepmt_type();
                        buyNum = selectSpecial.get(0).getBuy_num();
                        giftNum = selectSpecial.get(0).getGive_num();
                        salepmt_bg_flag = selectSpecial.get(0).getSalepmt_bg_flag();
                        //处理买赠
                        setGiftStr(
                                selectSpecial.get(0).getGive_dishs()
                                , selectSpecial.get(0).getBuy_dishes());
                    }

                    // Type "2" with a non-zero id totals from specialPrice and clears the
                    // special-price labels; other cases total from price.
                    if (salepmt_id != 0 && salepmt_type != null && salepmt_type.equals("2")) {
                        itemSpecialPrice.setText("");
                        itemSpecialPrice2.setText("");
                        itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(specialPrice + priceAdd + priceTaste));
                    } else {
                        itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(price + priceAdd + priceTaste));
                    }

                    // Redraws promotion labels and strike-through for the newly selected spec.
                    deltailSpe();
                }
            });
        } else if (weight_spec.equals("1") && StringUtils.isNotEmpty(unit_type)) {
            //称重
            dishNum = 1f;
            // Weight defaults to 1, so the first prices shown equal the per-unit prices.
            ItemEdittextView itemEdittextView = new ItemEdittextView(mContext);
            itemEdittextView.setName(mContext.getString(R.string.dish_weight));
            itemEdittextView.setUnit(unit_type);
            itemEdittextView.setNum(dishNum);
            price = dishPrice * dishNum;
            if (memberPrice >= 0) {
                memberPrice = dishMemberPrice * dishNum;
            }
            // Scales from preSpecialPrice so repeated weight edits do not compound.
            specialPrice = preSpecialPrice * dishNum;
            itemSpecificationsContent.addView(itemEdittextView);

            //4.重量改变
            itemEdittextView.setEditTextViewChangeListener(new EditTextViewChangeListener() {
                @Override
                public void onChange(float wight) {
                    // dishNum keeps the raw value, so 0 stays 0 and add-to-cart can reject it.
                    FoodDetailDialog.this.dishNum = wight;
                    // A weight of 0 shows per-unit prices instead of a zero total. Example:
                    // dishPrice 12.5 with weight 2 gives 25, while weight 0 shows 12.5.
                    if (wight == 0.0f) {
                        price = dishPrice;
                        // A negative member price is never scaled, so it stays hidden.
                        if (memberPrice >= 0) {
                            memberPrice = dishMemberPrice;
                        }
                        specialPrice = preSpecialPrice;
                    } else {
                        price = dishPrice * wight;
                        if (memberPrice >= 0) {
                            memberPrice = dishMemberPrice * wight;
                        }
                        specialPrice = preSpecialPrice * wight;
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

        // Initial member and main totals. priceAdd and priceTaste are still 0 here; the taste and
        // add-on sections below recompute them.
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

        /** 三、加载口味视图*/
        charactorBeanList = new ArrayList<>();
        // Taste groups are copied into charactorBeanList, which the price sum and the cart request
        // both read later.
        if (mCurentDish.getTaste_set() != null && mCurentDish.getTaste_set().size() > 0) {
            charactorBeanList.addAll(mCurentDish.getTaste_set());
            ListUtil.resetTaste(charactorBeanList);
            // Computes the starting taste total from whichever items are already checked.
            this.resetPriceTaste();

            TasteItem tasteItem;
            ItemTasteTagsView item;
            for (int i = 0; i < charactorBeanList.size(); i++) {
                tasteItem = charactorBeanList.get(i);
                // One tag view per taste group. The listener ignores the positions it receives and
                // re-sums the checked flags on the shared TasteSonItem objects.
                item = new ItemTasteTagsView(mContext);
                item.setValue(tasteItem);
                item.setTagViewChangeListener(new TagViewChangeListener() {
                    @Override
                    public void onChange(List<Integer> postion) {
                        resetPriceTaste();
                    }
                });
                itemSpecificationsContent.addView(item);
            }
        }

        /** 四、加载附加项视图*/
        if (dishAdditionalSimpleVOList != null && dishAdditionalSimpleVOList.size() > 0) {
            // All add-ons go into selectDishAdditional, but resetPriceAdd counts only those with
            // adt_num above 0.
            ListUtil.resetAddtional(dishAdditionalSimpleVOList);
            ItemAddtionalTagsView itemAddtionalTagsView = new ItemAddtionalTagsView(mContext);
            itemAddtionalTagsView.setValue(dishAdditionalSimpleVOList);
            itemSpecificationsContent.addView(itemAddtionalTagsView);
            selectDishAdditional.clear();
            selectDishAdditional.addAll(dishAdditionalSimpleVOList);
            resetPriceAdd();

            itemAddtionalTagsView.setAddtionalTagViewChangeListener(new AddtionalTagViewChangeListener() {

                @Override
                public void onChange(List<DishAdditionalBean> listDish) {
                    selectDishAdditional.clear();
                    // Replaces the selection with the list reported by the add-on view, then
                    // recomputes the add-on total.
                    selectDishAdditional.addAll(listDish);
                    resetPriceAdd();
                }
            });
        }

        // Runs after all pricing is set so the promotion labels match the final selection.
        deltailSpe();
        // The divider under the header shows only when at least one spec, weight, taste or add-on
        // view was added.
        if (itemSpecificationsContent.getChildCount() > 0) {
            itemHeadLine.setVisibility(View.VISIBLE);
        } else {
            itemHeadLine.setVisibility(View.GONE);
        }

        // When the remark area, header divider and description divider would all be hidden, the
        // header divider is forced visible.
        if (itemMarkContent.getVisibility() == View.GONE
                && itemHeadLine.getVisibility() == View.GONE && itemDescriptLine.getVisibility() == View.GONE) {
            itemHeadLine.setVisibility(View.VISIBLE);
        }
        itemName.setText(mCurentDish.getDish_name());
        // On every layout pass, sets the price block's top margin: 35dp, or 15dp when the name
        // wraps, minus 17 when the beyond-time tag shows, minus 20 when the second special row
        // shows, never below 0. Example: wrapped name with both extras gives 15-17-20 = -22,
        // clamped to 0.
        itemName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llPriceDetail.getLayoutParams();
                int topMargin = 35;
                if (itemName.getLineCount()> 1) {
                    topMargin = 15;
                }

                if (itemTagBeyondTime.getVisibility() == View.VISIBLE) {
                    topMargin = topMargin - 17;
                }

                if (itemSpecialLayout2.getVisibility() == View.VISIBLE) {
                    topMargin = topMargin - 20;
                }
                if (topMargin < 0) {
                    topMargin = 0;
                }
                // Layout params are applied only when the margin actually differs; setLayoutParams
                // triggers another layout and would otherwise keep re-running this listener.
                if (params.topMargin != DensityUtils.dip2px(mContext, topMargin)) {
                    params.topMargin = DensityUtils.dip2px(mContext, topMargin);
                    llPriceDetail.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Sums price times count over the selected add-ons, then redraws the totals. Example: 2 × 3.5
     * plus 1 × 2 gives 9.
     */
    private void resetPriceAdd() {
        priceAdd = 0;
        for (DishAdditionalBean item : selectDishAdditional) {
            if (item.getAdt_num() > 0) {
                priceAdd = priceAdd + item.getPrice() * item.getAdt_num();
            }
        }
        this.resetMemPri();
    }

    /**
     * Sums the_price of every checked sub-item across all taste groups. Each value is passed
     * through getStringZero and parsed as a float.
     */
    private void resetPriceTaste() {
        priceTaste = 0;
        for (TasteItem item : charactorBeanList) {
            if (item.getTaste_List() != null && !item.getTaste_List().isEmpty()) {
                for (TasteSonItem item2 : item.getTaste_List()) {
                    if (item2.getChecked()) {
                        priceTaste = priceTaste + Float.parseFloat(StringUtils.getStringZero(item2.getThe_price()));
                    }
                }
            }

        }
        this.resetMemPri();
    }

    /**
     * Shared redraw for the member and main totals. It uses the same type "2" rule as the spec and
     * weight listeners.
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
     * Builds the dish's sale-window description and enables or disables add-to-cart based on the
     * dish's beyond-time flag.
     */
    private void setSellTime(DishBean item) {
        String startDateStr = "";
        String endDateStr = "";
        String startTimeStr = "";
        String endTimeStr = "";
        String[] weekFlags;
        // Days of the week by position 0 to 6; a day is shown only when its flag is set.
        boolean[] weekFlagBools = {false, false, false, false, false, false, false};

        String sellDate = item.getSell_date();
        String sellWeek = item.getSell_week();
        String sellTime = item.getSell_time();

        // sell_date must split on "/" into exactly two dates. Both are reparsed with DATE_FORMAT
        // and reformatted with the short English format.
        if (StringUtils.isNotEmpty(sellDate) && sellDate.contains("/")) {
            String[] sellDateArray = sellDate.split("/");
            if (sellDateArray.length == 2) {
                startDateStr = TimeUtils.date2String(TimeUtils.string2Date(sellDateArray[0], TimeUtils.DATE_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT);
                endDateStr = TimeUtils.date2String(TimeUtils.string2Date(sellDateArray[1], TimeUtils.DATE_FORMAT), TimeUtils.DEFAULT_FORMAT_ENGLISH_SHORT);
            }
        }

        // sell_time must split on "-" into exactly two parts, which are kept as text.
        if (StringUtils.isNotEmpty(sellTime) && sellTime.contains("-")) {
            String[] sellTimeArray = sellTime.split("-");
            if (sellTimeArray.length == 2) {
                startTimeStr = sellTimeArray[0];
                endTimeStr = sellTimeArray[1];
            }
        }

        // sell_week is a JSON array of numeric strings. A value n above 0 sets index n-1, and 0 or
        // below sets index 6. Example: ["1", "0"] sets indices 0 and 6.
        if (StringUtils.isNotEmpty(sellWeek) && sellWeek.startsWith("[")) {
            List<String> listStr = JSON.parseArray(sellWeek, String.class);
            if (listStr.size() > 0) {
                for (String str : listStr) {
                    if(Integer.valueOf(str) > 0){
                        weekFlagBools[Integer.valueOf(str) - 1] = true;
                    }else{
                        weekFlagBools[6] = true;
                    }

                }
            }
        }

        // The window is shown only when dates, times and the week list are all present. Otherwise
        // mSelectTimeBean is null and the row hides.
        if (StringUtils.isNotEmpty(startDateStr) && StringUtils.isNotEmpty(endDateStr)
                && StringUtils.isNotEmpty(startTimeStr) && StringUtils.isNotEmpty(endTimeStr)
                && StringUtils.isNotEmpty(sellWeek) && sellWeek.startsWith("[")) {
            mSelectTimeBean = new SelectTimeBean(startDateStr, endDateStr,
                    startTimeStr, endTimeStr, weekFlagBools);
        } else {
            mSelectTimeBean = null;
        }

        if (mSelectTimeBean != null) {
            String dateDescript = "";
            String weekDescript = "";
            String timeDescript = "";
            llSellTime.setVisibility(View.VISIBLE);
            // Day labels indexed to match weekFlagBools.
            weekFlags = new String[]{
                    mContext.getString(R.string.week1),
                    mContext.getString(R.string.week2),
                    mContext.getString(R.string.week3),
                    mContext.getString(R.string.week4),
                    mContext.getString(R.string.week5),
                    mContext.getString(R.string.week6),
                    mContext.getString(R.string.week7)
            };

            dateDescript = String.format("%s - %s", mSelectTimeBean.getStartDateStr(), mSelectTimeBean.getEndDateStr());
            timeDescript = String.format("%s - %s", mSelectTimeBean.getStartTimeStr(), mSelectTimeBean.getEndTimeStr());

            // Joins the selected day labels with "、"; the trailing separator is removed just
            // below.
            for (int i = 0; i < weekFlagBools.length; i++) {
                if (weekFlagBools[i]) {
                    weekDescript = weekDescript + weekFlags[i] + "、";
                }
            }

            if (weekDescript.endsWith("、")) {
                weekDescript = weekDescript.substring(0, weekDescript.lastIndexOf("、"));
            }

            if (itemSellTime != null) {
                // The displayed text is "dates , days , times".
                itemSellTime.setText(String.format("%s , %s , %s", dateDescript, weekDescript, timeDescript));
            }
        } else {
            llSellTime.setVisibility(View.GONE);
        }

        // Outside the sale time, the beyond-time tag shows and add-to-cart is disabled.
        if (item != null && item.isBeYongTime() == true) {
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
     * Redraws the promotion rows and the strike-through on the source price. The gift description
     * is hidden first, so only type "4" shows it.
     */
    private void deltailSpe() {
        buyGiftDescrip.setVisibility(View.GONE);
        
        // A promotion needs both a non-zero id and a type. Otherwise both rows hide and the
        // strike-through is removed.
        if (salepmt_id != 0 && this.salepmt_type != null) {
            String salepmt = mContext.getString(R.string.special_offer);
            int priceTag;
            // Starts from the current paint flags with strike-through removed; only type "2" adds
            // it back.
            priceTag = itemSourcePrice.getPaintFlags();
            priceTag &= ~Paint.STRIKE_THRU_TEXT_FLAG; //去掉中划线
            boolean specialLayout1 = false;
            boolean specialLayout2 = false;
            // Label text for the rows; this local variable shadows the specialPrice field.
            String specialPrice = "";
            switch (salepmt_type) {
                case "2":
                    salepmt = mContext.getString(R.string.special_offer);
                    specialPrice = "";
                    specialLayout1 = true;
                    specialLayout2 = false;
                    priceTag |= Paint.STRIKE_THRU_TEXT_FLAG; //中划线
                    break;
                case "3":
                    salepmt = mContext.getString(R.string.special_discount);
                    // Discount type shows the unscaled preSpecialPrice in the second row.
                    specialPrice = StringUtils.formatMoneyNoPreWithRegx(preSpecialPrice);
                    specialLayout1 = false;
                    specialLayout2 = true;
                    break;
                case "4":
                    // The English format gets (buy + gift, buy); other locales get (buy, gift).
                    // Example: buy 2, gift 1 gives 3, 2 versus 2, 1.
                    if (SPUtil.getLocaleStr().equals("en")) {
                        salepmt = String.format(mContext.getResources().getString(R.string.special_gift_one), buyNum + giftNum, buyNum);
                    } else {
                        salepmt = String.format(mContext.getResources().getString(R.string.special_gift_one), buyNum, giftNum);
                    }
                    specialPrice = "";
                    specialLayout1 = true;
                    specialLayout2 = false;
                    buyGiftDescrip.setText(buyGiftDescripStr);
                    buyGiftDescrip.setVisibility(View.VISIBLE);
                    break;
            }

            // When price changes are allowed, only the second row is used, whatever the promotion
            // type.
            if (StringUtils.getStringText(mCurentDish.getChange_set()).equals("1")) {
                //允许改价
                itemSpecialLayout.setVisibility(View.GONE);
                itemSpecialLayout2.setVisibility(View.VISIBLE);
            } else {
                itemSpecialLayout.setVisibility(specialLayout1 ? View.VISIBLE : View.GONE);
                itemSpecialLayout2.setVisibility(specialLayout2 ? View.VISIBLE : View.GONE);
            }

            itemSpecialType.setText(salepmt);
            itemSpecialType2.setText(salepmt);
            itemSpecialPrice.setText(specialPrice);
            itemSpecialPrice2.setText(specialPrice);
            itemSourcePrice.setPaintFlags(priceTag);
        } else {
            itemSpecialLayout.setVisibility(View.GONE);
            itemSpecialLayout2.setVisibility(View.GONE);
            itemSourcePrice.setPaintFlags(itemSourcePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            L.d("特价 salepmt_type null");
        }
    }

    /**
     * Builds buyGiftDescripStr from the gift dishes and the JSON list of buy dishes. It does
     * nothing when there is no promotion id or no gift list.
     */
    private void setGiftStr(List<GiveDishsBean> gives, String buys) {
        if (salepmt_id == 0) {
            return;
        }
        StringBuffer buyName = new StringBuffer("");
        StringBuffer giftName = new StringBuffer("");

        if (gives != null) {
            for (GiveDishsBean give : gives) {
                // Names are joined with "/" and each spec is appended with "-". Example: Cola with
                // spec "L" and Tea gives "Cola-L/Tea".
                if (!giftName.toString().isEmpty()) {
                    giftName.append("/");
                }
                giftName.append(give.getDish_name());//名称
                if (give.getSpec_unit() != null && !give.getSpec_unit().isEmpty()) {
                    giftName.append("-");
                    giftName.append(give.getSpec_unit());//名称
                }
            }

            if (buys != null && !buys.isEmpty()) {
                // buys holds a JSON array of BuyDishBean entries with a name and an optional spec.
                List<BuyDishBean> buyList = JSON.parseArray(buys, BuyDishBean.class);
                if (buyList != null) {
                    for (BuyDishBean buy : buyList) {
                        if (!buyName.toString().isEmpty()) {
                            buyName.append("/");
                        }
                        buyName.append(buy.getDish_name());//名称
                        if (buy.getSpec_unit() != null && !buy.getSpec_unit().isEmpty()) {
                            buyName.append("-");
                            buyName.append(buy.getSpec_unit());//名称
                        }
                    }
                }
            }
            // With no buy names, the current dish name is used. English uses a fixed template;
            // other locales use a resource ordered name, buy count, gift name, gift count.
            if (SPUtil.getLocaleStr().equals("en")) {
                buyGiftDescripStr = String.format("Buy %d %s，get %d %s free",
                        buyNum,
                        buyName.toString().isEmpty() ? mCurentDish.getDish_name() : buyName.toString(),
                        giftNum,
                        giftName);
            } else {
                buyGiftDescripStr = String.format(mContext.getResources().getString(R.string.buy_gift_descrip),
                        buyName.toString().isEmpty() ? mCurentDish.getDish_name() : buyName.toString(),
                        buyNum,
                        giftName,
                        giftNum);
            }
        }
    }

    @OnClick({R.id.iv_cancel, R.id.change_price, R.id.btn_add_cart, R.id.item_add_mark})
    public void onViewClicked(View view) {
        // Clicks on the same view within 800 ms are ignored.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_cancel:
                if (foodDetailDialogListener != null) {
                    // The listener hears the cancel before the dialog dismisses.
                    foodDetailDialogListener.onClickCancel();
                }
                dismiss();
                break;
            case R.id.change_price:
                // Two-state toggle: an enabled field means the user is editing and this tap saves;
                // a disabled field means this tap starts editing.
                if (itemSourcePrice.isEnabled()) {
                    //现在状态是保存
                    if (StringUtils.isEmpty(itemSourcePrice.getText().toString())) {
                        // Saving an empty field restores the old price kept in the hint.
                        changePrice.setText(mContext.getString(R.string.change_price));
                        itemSourcePrice.setText(itemSourcePrice.getHint().toString());
                        itemSourcePrice.setEnabled(false);
                    } else {
                        changePrice.setText(mContext.getString(R.string.change_price));
                        itemSourcePrice.setEnabled(false);
                        // The typed price replaces both price and specialPrice, so the displayed
                        // total is the typed price plus add-ons and tastes for any promotion type.
                        price = StringUtils.formatMoneyFloat(itemSourcePrice.getText().toString());
                        specialPrice = price;
                        itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(specialPrice + priceAdd + priceTaste));
                    }
                    // Set on any save, including an empty one; add-to-cart also requires
                    // change_set "1" before it sends the field text.
                    isChangePrice = true;
                } else {
                    // Starting an edit moves the current price into the hint and clears the field
                    // so the user can type a new value.
                    changePrice.setText(mContext.getString(R.string.done));
                    itemSourcePrice.setEnabled(true);
                    itemSourcePrice.setHint(itemSourcePrice.getText().toString());
                    itemSourcePrice.setText("");
                    itemSourcePrice.requestFocus();
                }
                break;
            case R.id.btn_add_cart:
                // Without a current table, the user is asked whether to choose one and nothing is
                // added.
                if (SPUtil.getCurentTabble() == null) {
                    showDialog();
                } else {
                    if ("1".equals(mCurentDish.getWeight_spec()) && dishNum == 0f) {
                        //称重商品，但是没输入重量
                        ToastUtils.showTipsWarning(BaseApplication.getAppContext(),
                                mContext.getString(R.string.enter_the_weight));
                        // A weighed dish with weight 0 is rejected with a warning.
                        break;
                    }

                    if (foodDetailDialogListener != null) {
                        //计算购物车中的坐标
                        int[] location = new int[2];
                        // The point passed to the listener is the center of the add-to-cart button
                        // in window coordinates.
                        btnAddCart.getLocationInWindow(location);
                        location[0] = location[0] + btnAddCart.getMeasuredWidth() / 2;
                        location[1] = location[1] + btnAddCart.getMeasuredHeight() / 2;
                        // mapBean stays null when there is no spec, taste group, add-on, weight,
                        // remark or note to send.
                        CartInfoRequest.MapBean mapBean = null;
                        if(selectSpecial.size() > 0 || charactorBeanList.size() > 0 || !selectDishAdditional.isEmpty()) {
                            mapBean = new CartInfoRequest.MapBean();
                            if (selectSpecial.size() > 0) {
                                // Only the first selected spec is serialized into spec_detail.
                                mapBean.setSpec_detail(JSON.toJSONString(selectSpecial.get(0)));
                            }
                            if (charactorBeanList.size() > 0) {
                                mapBean.setTaste_set(charactorBeanList);
                            }

                            if (!selectDishAdditional.isEmpty()) {
                                mapBean.setDish_additional(selectDishAdditional);
                            }
                        }

                        // A weighed dish overwrites spec_detail with the weight as text. Example:
                        // 1.5 becomes "1.5".
                        if ("1".equals(mCurentDish.getWeight_spec()) && dishNum > 0f) {
                            if (mapBean == null) {
                                mapBean = new CartInfoRequest.MapBean();
                            }
                            mapBean.setSpec_detail(String.valueOf(dishNum));
                        }

                        String changePrice = "";
                        // The overridden price is sent as the raw text of the price field.
                        if (isChangePrice && StringUtils.getStringText(mCurentDish.getChange_set()).equals("1")) {
                            changePrice = itemSourcePrice.getText().toString();
                        }

                        String remarkStr = etContent.getText().toString().trim();
                        List<NoteItemBean> noteItemBeanList = new ArrayList<>();
                        // Collects the notes whose positionArray slot is 1, in dictionary order.
                        if (tags != null && tags.size() > 0) {
                            if (positionArray != null) {
                                for (int i = 0; i < tags.size(); i++) {
                                    if (positionArray[i] == 1) {
                                        NoteItemBean item = tags.get(i);
                                        noteItemBeanList.add(item);
                                    }
                                }
                            }
                        }

                        if (StringUtils.isNotEmpty(remarkStr) || noteItemBeanList.size() > 0) {
                            if (mapBean == null) {
                                mapBean = new CartInfoRequest.MapBean();
                            }

                            mapBean.setDish_remark(remarkStr);
                            // An empty note list is sent as null.
                            mapBean.setDish_chosen_notes( noteItemBeanList.isEmpty() ? null : noteItemBeanList);
                        }
                        foodDetailDialogListener.onClickAddCart(location, mCurentDish, mapBean, changePrice);
                    }
                }
                break;
            case R.id.item_add_mark:
                itemAddMark.setVisibility(View.GONE);
                itemMarkDetail.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Asks whether to pick a table. Confirming navigates to the "/open/table/activity" route, and
     * cancelling does nothing.
     */
    private void showDialog() {
        CustomTipsDialog mCustomDialog = new CustomTipsDialog(mContext);
        mCustomDialog.setSureText(LanguageUtils.getResStr(R.string.yes));
        mCustomDialog.setCancelText(LanguageUtils.getResStr(R.string.no));
        mCustomDialog.setMsg(LanguageUtils.getResStr(R.string.un_select_table_tips));
        mCustomDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                ARouter.getInstance().build("/open/table/activity").navigation();
            }

            @Override
            public void onClickCancel() {

            }
        });
        mCustomDialog.show();
    }
}
