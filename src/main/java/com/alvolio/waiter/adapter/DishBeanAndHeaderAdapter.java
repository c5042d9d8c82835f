/*
 * Flattens menu categories into one dish list for a RecyclerView with sticky category headers.
 * setCategoryList builds dishBeanList from each category's dishes, skipping empty categories and
 * marking dishes of type_id 0 as promotional. getSortType maps a row back to its category index by
 * running sums; that index is both the header id and the source of the header title. When there
 * are five or more dishes, one footer row follows them. Each dish row shows its price, a member or
 * promotion price, and a count read from the app's dish control.
 */
package com.alvolio.waiter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.CustomShopAddListener;
import com.alvolio.waiter.interfaces.CustomShopSpecialListener;
import com.alvolio.waiter.interfaces.OnMenuAdapterClickListener;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishListResponse;
import com.alvolio.waiter.util.DictUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CustomShopAddView;
import com.alvolio.waiter.widget.CustomShopSpecialView;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.RoundImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DishBeanAndHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_VIEW = 0;
    private static final int FOOT_VIEW = 1;
    /**
     * Footer threshold: with 5 or more dishes getItemCount adds one footer row after them.
     */
    private final int showNumDishs =5;

    private List<DishListResponse> categoryList;
    private Context mContext;
    private List<DishBean> dishBeanList;
    /**
     * Keyed by adapter position and filled on each bind, so it holds the add button last bound for
     * that position.
     */
    private Map<Integer, CustomShopAddView> customShopButtonMaps = null;
    private OnMenuAdapterClickListener mOnMenuAdapterClickListener;


    public DishBeanAndHeaderAdapter(Context context, List<DishListResponse> categoryList) {
        // dishBeanList must exist before setCategoryList runs, because that method clears and
        // refills it.
        this.dishBeanList = new ArrayList<>();
        this.mOnMenuAdapterClickListener = null;
        this.mContext = context;
        setCategoryList(categoryList);
        customShopButtonMaps = new HashMap<>();
    }

    public List<DishBean> getDishBeanList() {
        return dishBeanList;
    }

    /**
     * Replaces the list without notifying the view or touching categoryList; getSortType still
     * counts from categoryList, so callers keep the two in step.
     */
    public void setDishBeanList(List<DishBean> dishBeanList) {
        this.dishBeanList = dishBeanList;
    }

    /**
     * Returns null for any position that has not been bound yet.
     */
    public CustomShopAddView getCustomShopButtonByPosition(int pos) {
        return customShopButtonMaps.get(pos);
    }

    /**
     * A null list throws at size(). Example: categories holding 3, 0 and 4 dishes give 7 rows, and
     * the empty one is skipped. Dishes in a type_id 0 category are flagged promotional in place.
     */
    public void setCategoryList(List<DishListResponse> categoryList) {
        this.categoryList = categoryList;
        dishBeanList.clear();
        for (int i = 0; i < categoryList.size(); i++) {
            DishListResponse dishBaseBeans = this.categoryList.get(i);
            if (dishBaseBeans.getDishSimpleVOS() == null || dishBaseBeans.getDishSimpleVOS().isEmpty())
                continue;
            if (dishBaseBeans.getType_id() == 0) {
                for (DishBean sonBean : dishBaseBeans.getDishSimpleVOS()) {
                    sonBean.setCuxiao(true);
                }
            }
            dishBeanList.addAll(dishBaseBeans.getDishSimpleVOS());
        }

        L.d("====>setCategoryList="+categoryList);
        notifyDataSetChanged();
    }

    public List<DishListResponse> getCategoryList() {
        return categoryList;
    }

    @Override
    public int getItemCount() {
        // Example: 4 dishes give 4 rows; 5 dishes give 6 rows, and the last one is the footer.
        if (dishBeanList.size() >= showNumDishs) {
            return dishBeanList.size() + 1;
        } else {
            return dishBeanList.size();
        }
    }

    @Override
    public long getHeaderId(int position) {
        return getSortType(position);
    }

    /**
     * Adds up dish counts category by category until pos fits. With counts 3, 0 and 4, pos 2 gives
     * 0 and pos 5 gives 2, since the empty category is skipped and its index is never returned.
     * The footer position lies past every dish, so it gets -1.
     */
    public int getSortType(int pos) {
        int sortType = -1;
        int totalSize = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            DishListResponse dish = categoryList.get(i);
            if (dish.getDishSimpleVOS() == null || dish.getDishSimpleVOS().isEmpty()) {
                continue;
            }
            totalSize += dish.getDishSimpleVOS().size();
            if (pos <= (totalSize - 1)) {
                sortType = i;
                break;
            } else {
                continue;
            }
        }
        return sortType;
    }

    @Override
    public int getItemViewType(int position) {
        // Same test as in onBindViewHolder: with 5 dishes the count is 6, which is above 5, so
        // position 5 is the footer; with 4 dishes the count is not above 5.
        if (getItemCount() > showNumDishs && position == getItemCount() - 1) {
            return FOOT_VIEW;
        }
        return NORMAL_VIEW;
    }

    @Override   // 类似于listview当中的getView 不过这里是创建视图
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_team_list, parent, false);
        return new HeaderViewHolder(view);
    }

    public void setOnMenuAdapterClickListener(OnMenuAdapterClickListener listener) {
        this.mOnMenuAdapterClickListener = listener;
    }

    @Override   // 类似于listview当中的bindView 不过这里是为前面创建好的视图进行赋值
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The -1 category, which the footer row gets, hides the header. Otherwise the English name
        // and the other name are joined by three spaces, or the other name stands alone when the
        // English one is empty.
        TextView textView = (TextView) holder.itemView;
        int sortType = getSortType(position);

        if (sortType == -1) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            String type_name_en = categoryList.get(sortType).getType_name_en();
            String type_name_cn = categoryList.get(sortType).getType_name();
            if (StringUtils.isNotEmpty(type_name_en)) {
                String result = String.format("%s   %s", type_name_en, type_name_cn);
                textView.setText(result);
            } else {
                textView.setText(type_name_cn);
            }
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer uses a separate layout, and ContentViewHolder looks up no dish views for it.
        int layoutId = viewType == NORMAL_VIEW ? R.layout.item_team : R.layout.item_team_nomore;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ContentViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The footer row has no dish behind it; without this return, dishBeanList.get(position)
        // would go out of bounds.
        if (dishBeanList.size() >= showNumDishs && position == (getItemCount() - 1)) {
            return;
        }

        final ContentViewHolder viewHolder = (ContentViewHolder) holder;

        final DishBean item = dishBeanList.get(position);
        // The change-price marker shows only when change_set reads "1".
        viewHolder.changePrice.setVisibility(("1".equals(StringUtils.getStringText(item.getChange_set()))) ?View.VISIBLE:View.GONE);
        viewHolder.itemTitle.setText(item.getDish_name());
        String desc = "";
        String spec_detail = item.getSpec_detail();
        String weightSpec = StringUtils.getStringText(item.getWeight_spec());

        // weight_spec picks the caption of the special button. "0" gets a caption only when
        // additions or tastes exist; "1", "2" and "4" each set one. Any other value leaves desc
        // empty, so the plain add button is shown.
        if (weightSpec.equals("0")) {
            if (item.getDishAdditionalSimpleVOList() != null && item.getDishAdditionalSimpleVOList().size() > 0
                    || item.getTaste_set() != null && item.getTaste_set().size() > 0) {
                desc = mContext.getString(R.string.dish_has_special);
            }
        } else if (weightSpec.equals("1")) {
            desc = mContext.getString(R.string.dish_special_weight);
        } else if (weightSpec.equals("2")) {
            desc = mContext.getString(R.string.dish_has_special);
        } else if (weightSpec.equals("4")) {
            desc = mContext.getString(R.string.dish_has_dishs);
        }

        int buyNum = item.getBuy_num();
        int giveNum = item.getGive_num();
        float orginPrice = item.getOriginal_price();
        // Defaults for dishes without specs: the shown price is set from the original price below,
        // and -1 stands for "no spec" in the promotion count key.
        float change_price = 0;
        int dishspecID =-1;
        float memberPrice = item.getMember_price();
        String specUnit = "";

        String specialType = item.getSalepmt_type();
        float specialPrice= item.getSalepmt_price();
        String bgType = item.getSalepmt_bg_flag();
        int specialID =item.getSalepmt_id();



        //有规格的按照规格的信息取
        if (weightSpec.equals("2") && StringUtils.isNotEmpty(spec_detail)) {
            // The spec with default_choice 1 wins, otherwise the first entry. Its price, member
            // price, promotion fields, unit and buy/give counts replace the dish's own. An empty
            // array leaves the price at 0 and zeroes the member price and counts. A "2" dish with
            // empty spec_detail takes the else branch and shows its original price.
            List<SpecailBean> specailBeanList = JSON.parseArray(spec_detail, SpecailBean.class);
            if (specailBeanList.size() > 0) {
                SpecailBean bean = specailBeanList.get(0);

                for(SpecailBean sBean:specailBeanList){
                    if (sBean.getDefault_choice()==1){
                        bean =sBean;
                        break;
                    }
                }

                change_price = bean.getSpec_price();
                memberPrice = bean.getMember_price();
                dishspecID=bean.getId();

                specialType = bean.getSalepmt_type();
                specialPrice= bean.getSalepmt_price();
                bgType = bean.getSalepmt_bg_flag();
                specialID =bean.getSalepmt_id();

                specUnit = bean.getSpec_unit();
                buyNum = bean.getBuy_num();
                giveNum = bean.getGive_num();
            } else {
                memberPrice = 0;
                buyNum = 0;
                giveNum = 0;
            }
        } else {
            change_price = orginPrice;
            memberPrice = item.getMember_price();
        }
        viewHolder.itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(change_price));

        // 添加渲染 角标，加入| dishId_dishBoxId
        int total = BaseApplication.getAppContext().getDishControl().getDish(item.getDish_id() + "_" + item.getBox_id());
        // For promotional dishes the count key becomes dish_id_promoId_bgFlag_specId_boxId; for
        // example, dish 12, promotion 3, flag "0", no spec and box 0 give "12_3_0_-1_0". Only
        // promotional rows show the spec unit.
        if (item.isCuxiao()) {
            String preCuxiaoDishID = item.getDish_id() + "_" +specialID+"_"+bgType+"_" + dishspecID + "_" + item.getBox_id();
            total = BaseApplication.getAppContext().getDishControl().getCuxiaoDish(preCuxiaoDishID);
            viewHolder.itemSize.setText(StringUtils.getStringText(specUnit));
        }else{
            viewHolder.itemSize.setText(StringUtils.getStringText(""));
        }

        // Out-of-time dishes get the mask and tag. Both buttons are set INVISIBLE rather than
        // GONE, so the row layout keeps their space.
        if (item.isBeYongTime()) {
            viewHolder.itemTagBeyondTime.setVisibility(View.VISIBLE);
            viewHolder.itemMask.setVisibility(View.VISIBLE);
            viewHolder.itemShopButton.setVisibility(View.INVISIBLE);
            viewHolder.itemSpecialButton.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.itemTagBeyondTime.setVisibility(View.GONE);
            viewHolder.itemMask.setVisibility(View.GONE);

            if(StringUtils.isNotEmpty(desc)){
                viewHolder.itemShopButton.setVisibility(View.INVISIBLE);
                viewHolder.itemSpecialButton.setVisibility(View.VISIBLE);
                viewHolder.itemSpecialButton.setBtnName(desc);
            }else{
                viewHolder.itemShopButton.setVisibility(View.VISIBLE);
                viewHolder.itemSpecialButton.setVisibility(View.INVISIBLE);
            }
        }

        // Both buttons get the count, whichever of them is visible.
        viewHolder.itemShopButton.setNum(total);
        viewHolder.itemSpecialButton.setNum(total);


        viewHolder.itemShopButton.setTag(position);
        // Lets callers reach this row's add button by position through
        // getCustomShopButtonByPosition.
        customShopButtonMaps.put(position, viewHolder.itemShopButton);

        // The listener keeps the position from bind time. With no current table it shows the
        // prompt dialog and stops there, so the listener is never called.
        viewHolder.itemShopButton.setCustomShopAddListener(new CustomShopAddListener() {
            @Override
            public void onClickAdd(View v) {
                if (SPUtil.getCurentTabble() == null) {
                    showDialog();
                    return;
                }
                if (mOnMenuAdapterClickListener != null) {
                    mOnMenuAdapterClickListener.onClickAdd(position, viewHolder.itemShopButton);
                }
            }
        });
        // The tag view is hidden when the tag id is empty or DictUtils finds no text for it.
        String dishTagId = item.getDish_tag_id();
        String dishTag = "";
        if (StringUtils.isNotEmpty(dishTagId)) {
            dishTag = DictUtils.getInstance().getDishTagById(dishTagId);
        }
        if (StringUtils.isNotEmpty(dishTag)) {
            viewHolder.itemDishTag.setVisibility(View.VISIBLE);
            viewHolder.itemDishTag.setText(dishTag);
        } else {
            viewHolder.itemDishTag.setVisibility(View.GONE);
        }
        // The sold-out icon shows whenever dish_tag is non-empty.
        viewHolder.itemGuQing.setVisibility(StringUtils.isNotEmpty(item.getDish_tag()) ? View.VISIBLE : View.GONE);
        //加载菜品图片
        ImageLoaderHelper.getInstance().loadDish(mContext, item.getWeight_spec(), item.getDish_image(), viewHolder.itemAvatar);

        // A tap on the whole row opens the item without the table check. The content area and
        // special button below both run the check first; the content area behaves like the add
        // button.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMenuAdapterClickListener != null) {
                    mOnMenuAdapterClickListener.onItemClick(position);
                }
            }
        });
        viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.getCurentTabble() == null) {
                    showDialog();
                    return;
                }
                if (mOnMenuAdapterClickListener != null) {
                    mOnMenuAdapterClickListener.onClickAdd(position, viewHolder.itemShopButton);
                }
            }
        });

        viewHolder.itemSpecialButton.setCustomShopSpecialListener(new CustomShopSpecialListener() {
            @Override
            public void onClick(View v) {
                if (SPUtil.getCurentTabble() == null) {
                    showDialog();
                    return;
                }
                if (mOnMenuAdapterClickListener != null) {
                    mOnMenuAdapterClickListener.onItemClick(position);
                }
            }
        });

        // Passes the spec-resolved values, so spec dishes show their default spec's promotion and
        // member price.
        dealSpe(viewHolder, buyNum, giveNum, specialType, specialPrice, change_price, memberPrice, bgType,item.isCuxiao());
    }

    /**
     * Every price view is first reset to hidden, default colour and no strike-through, because
     * recycled holders keep their last state. Promotion display runs only for promotional rows
     * with a non-null type. Other rows show the member price when it is 0 or more, so a 0 still
     * shows and a negative value hides it.
     */
    private void dealSpe(ContentViewHolder viewHolder, int buyNum, int giveNum, String sType, float sPrice, float originalPrice, float memberPrice, String bgFlag, boolean isCuxiao) {
        viewHolder.itemSpecialLayout.setVisibility(View.GONE);
        viewHolder.itemMemberPriceLayout.setVisibility(View.GONE);
        viewHolder.itemMemberPrice.setVisibility(View.GONE);
        viewHolder.itemSpecialPrice.setVisibility(View.GONE);
        viewHolder.itemPrice.setTextColor(mContext.getResources().getColor(R.color.colorhome));
        int flag = viewHolder.itemPrice.getPaintFlags();
        // The strike-through bit is cleared here and written back at the end, so only type "2"
        // ends up struck.
        flag &= ~Paint.STRIKE_THRU_TEXT_FLAG;
        if (isCuxiao && sType != null) {
            String specialStr = mContext.getString(R.string.special_offer);
            int specialVisibility = View.VISIBLE;
            switch (sType) {
                // Type "2" shows the special price and greys out and strikes through the regular
                // price.
                case "2":
                    viewHolder.itemSpecialPrice.setVisibility(View.VISIBLE);
                    viewHolder.itemSpecialPrice.setText(StringUtils.formatMoneyNoPreWithRegx(sPrice));
                    viewHolder.itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(originalPrice));
                    viewHolder.itemPrice.setTextColor(mContext.getResources().getColor(R.color.color808080));
                    flag = viewHolder.itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
                    break;
                // Type "3" shows the special price with the discount label and leaves the regular
                // price as it is.
                case "3":
                    viewHolder.itemSpecialPrice.setVisibility(View.VISIBLE);
                    viewHolder.itemSpecialPrice.setText(StringUtils.formatMoneyNoPreWithRegx(sPrice));
                    specialStr = mContext.getString(R.string.special_discount);
                    break;
                // Type "4" shows a gift label only when bgFlag is "0". With buy 2 and give 1, the
                // en locale formats 3 and 2; other locales format 2 and 1.
                case "4":
                    if ("0".equals(bgFlag)) {
                        if (SPUtil.getLocaleStr().equals("en")) {
                            specialStr = String.format(mContext.getResources().getString(R.string.special_gift_one), giveNum + buyNum, buyNum);
                        } else {
                            specialStr = String.format(mContext.getResources().getString(R.string.special_gift_one), buyNum, giveNum);
                        }
                    } else {
                        specialVisibility = View.GONE;
                    }
                    break;
                default:
                    specialVisibility = View.GONE;
                    break;
            }
            viewHolder.itemSpecialLayout.setVisibility(specialVisibility);
            // The label text is set even when the layout stays hidden.
            viewHolder.itemSpecialType.setText(specialStr);
        } else if (memberPrice >= 0) {
            viewHolder.itemMemberPriceLayout.setVisibility(View.VISIBLE);
            viewHolder.itemMemberPrice.setVisibility(View.VISIBLE);
            viewHolder.itemMemberPrice.setText(StringUtils.formatMoneyNoPreWithRegx(memberPrice));
        }
        viewHolder.itemPrice.setPaintFlags(flag);
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Yes/no prompt shown when no current table is set. Yes navigates with ARouter to the table
     * route; no only closes the dialog.
     */
    private void showDialog() {
        CustomTipsDialog customMsgDialog = new CustomTipsDialog(mContext);
        customMsgDialog.setSureText(LanguageUtils.getResStr(R.string.yes));
        customMsgDialog.setCancelText(LanguageUtils.getResStr(R.string.no));
        customMsgDialog.setMsg(LanguageUtils.getResStr(R.string.un_select_table_tips));
        customMsgDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSure() {
                ARouter.getInstance().build("/open/table/activity").navigation();
            }
        });
        customMsgDialog.show();
    }

    /**
     * Views are looked up only for NORMAL_VIEW. A footer holder has every field null except
     * footView, which is why binding returns before touching them.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitle;
        TextView itemSize;
        TextView itemPrice;
        TextView changePrice;
	TextView itemMemberPrice;
        RoundImageView itemAvatar;
        TextView itemDishTag;
        ImageView itemGuQing;
        CustomShopAddView itemShopButton;
        CustomShopSpecialView itemSpecialButton;
        TextView itemTagBeyondTime;
        RelativeLayout rlItem;
        RelativeLayout rlContent;
        View itemMask;

        LinearLayout itemSpecialLayout;
        LinearLayout itemMemberPriceLayout;
        TextView itemSpecialType;
        TextView itemSpecialPrice;

        RelativeLayout footView;

        public ContentViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == NORMAL_VIEW) {

                itemTitle = (TextView) itemView.findViewById(R.id.item_title);
                itemSize = (TextView) itemView.findViewById(R.id.item_size);
                itemPrice = (TextView) itemView.findViewById(R.id.item_price);
		changePrice = (TextView) itemView.findViewById(R.id.change_price);
                itemMemberPrice =(TextView) itemView.findViewById(R.id.item_member_price);
                itemAvatar = (RoundImageView) itemView.findViewById(R.id.item_avatar);
                itemDishTag = (TextView) itemView.findViewById(R.id.item_dish_tag);
                itemGuQing = (ImageView) itemView.findViewById(R.id.item_guqing);
                itemShopButton = (CustomShopAddView) itemView.findViewById(R.id.item_ele_btn);
                itemSpecialButton = (CustomShopSpecialView) itemView.findViewById(R.id.item_special_btn);
                itemTagBeyondTime = (TextView) itemView.findViewById(R.id.item_tag_beyond_time);
                rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
                rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
                itemMask = itemView.findViewById(R.id.item_mask);

                itemSpecialLayout = (LinearLayout) itemView.findViewById(R.id.item_special_layout);
                itemMemberPriceLayout = (LinearLayout) itemView.findViewById(R.id.item_member_price_layout);
                itemSpecialType = (TextView) itemView.findViewById(R.id.item_special_type);
                itemSpecialPrice = (TextView) itemView.findViewById(R.id.item_special_price);
            } else if (viewType == FOOT_VIEW) {
                footView = (RelativeLayout) itemView;
            }
        }
    }
}
