/*
 * Shows cart dishes grouped under sticky category headers, with an extra footer row once there are
 * at least two dishes. setCategoryList copies the categories and flattens their dish lists into
 * one list in category order. getSortType maps a flat row position back to the index of its
 * category, and both the header id and the header binding use it. onBindViewHolder works out a
 * row's prices and count limits from the weight/spec kind, packing box price and promotion flags,
 * then hands off to dealSpe to pick the badge and the strike-through. Add, remove and row clicks
 * go to the optional OnAdapterClickListener, with add and remove blocked by the count rules.
 */
package com.alvolio.waiter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;
import com.alvolio.waiter.interfaces.OnAdapterClickListener;
import com.alvolio.waiter.net.response.CategoryResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.RoundImageView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ShopCartDishBeanAndHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Owned copy of the categories passed to setCategoryList; getSortType walks it to find a row's
     * header.
     */
    private List<CategoryResponse> categoryList = new ArrayList<CategoryResponse>();
    /**
     * Every category's dishes, concatenated in category order; row positions index this list, so
     * it must stay in step with categoryList.
     */
    private List<DishBean> dishBeanList = new ArrayList<>();

    /**
     * Dish count from which the footer row is appended.
     */
    private final int showNumDishs = 2;

    /**
     * View type for a dish row; the footer uses FOOT_VIEW.
     */
    private static final int NORMAL_VIEW = 0;
    private static final int FOOT_VIEW = 1;


    public ShopCartDishBeanAndHeaderAdapter(Context context, List<CategoryResponse> list) {
        mContext = context;
        setCategoryList(list);
    }

    /**
     * Replaces both lists instead of keeping the caller's list, so later changes to the argument
     * do not show until this is called again. A null list, or a category whose dish list is null,
     * makes ArrayList.addAll throw NullPointerException.
     */
    public void setCategoryList(List<CategoryResponse> list) {
        categoryList.clear();
        categoryList.addAll(list);
        dishBeanList.clear();
        for (int i = 0; i < categoryList.size(); i++) {

            if (dishBeanList != null) {
                dishBeanList.addAll(categoryList.get(i).getDishBeanList());
            }
        }
        // A full refresh, because every position may have moved.
        notifyDataSetChanged();
    }

    public List<CategoryResponse> getCategoryList() {
        return categoryList;
    }

    @Override
    public int getItemCount() {
        // Example: 3 dishes give 4 rows (3 dishes plus the footer); 1 dish gives 1 row and no
        // footer.
        return dishBeanList.size() >= showNumDishs ? dishBeanList.size() + 1 : dishBeanList.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Rows in the same category share an id, which is what lets the sticky header library
        // group them; the footer row gets -1.
        return getSortType(position);
    }

    //根据列表上滑 position 从而找到 当前的title
    public int getSortType(int position) {
        // Adds up the category sizes until the running total passes the position. Example: with
        // sizes 2 and 3, positions 0–1 give 0, positions 2–4 give 1, and position 5 (the footer)
        // gives -1.
        int count = 0;
        for (int i = 0; i < categoryList.size(); i++) {
            count = count + categoryList.get(i).getDishBeanList().size();
            if (position <= count - 1) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the check in getItemCount: a count above 2 only happens when there are at least
        // 2 dishes, so the last row is then the footer.
        if (getItemCount() > showNumDishs && position == getItemCount() - 1){
            return FOOT_VIEW;
        }
        return NORMAL_VIEW;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Each header is inflated from its own layout, separate from the dish rows.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_cart_header_team_list, parent, false);

        return new HeaderViewHolder(view);
    }

    /**
     * May stay null; every callback checks it before use.
     */
    private OnAdapterClickListener mOnAdapterClickListener = null;

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.mOnAdapterClickListener = onAdapterClickListener;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast relies on onCreateHeaderViewHolder always returning a HeaderViewHolder.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        int headposition = getSortType(position);
        // -1 means the position lies past every category, as with the footer row, so the header is
        // emptied and hidden.
        if (headposition == -1) {
            headerViewHolder.itemHeaderTitle.setText("");
            headerViewHolder.itemHeader.setVisibility(View.GONE);
        } else {
            String title_en = categoryList.get(headposition).getSortNameEn();
            String title = categoryList.get(headposition).getSortName();
            String final_title = title;
            // When an English name exists it comes first, three spaces before the other name, e.g.
            // "Soup   " followed by the local name; otherwise only the local name is shown.
            if (StringUtils.isNotEmpty(title_en)) {
                final_title = String.format("%s   %s", title_en, title);
            }
            headerViewHolder.itemHeaderTitle.setText(final_title);

            headerViewHolder.itemHeader.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == NORMAL_VIEW ? R.layout.shop_cart_item_team : R.layout.item_team_nomore, parent, false);
        return new ContentViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The footer row has no dish behind it and its holder fields are null, so binding stops
        // here; this uses the same condition as getItemViewType.
        if (dishBeanList.size() >= showNumDishs  && position == getItemCount() - 1){
            return;
        }

        final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        final DishBean dishBean = dishBeanList.get(position);

        // Holders are recycled, so the weight text and single-delete mode are reset before the
        // weight branch may turn them on again.
        contentViewHolder.itemWeight.setVisibility(View.GONE);
        contentViewHolder.itemShopButton.setSingleDelMode(false);

        contentViewHolder.itemTitle.setText(dishBean.getDish_name());
        // An array so the anonymous listeners below can read it. Index 0 means the count is locked
        // at its current value; index 1 means it can only go down from it.
        final boolean[] isNumFixed = {false, false};
        float additional_price = dishBean.getAdditional_price();//加料
        float dish_taste_price = dishBean.getDish_taste_price();//口味
        // Taste price is only added to the extra-ingredient price when it is positive.
        if (dish_taste_price > 0) {
            additional_price = additional_price + dish_taste_price;
        }
        float price;
        String promotion_price_flag = dishBean.getSalepmt_type();
        float promotionPrice = dishBean.getSalepmt_price();
        int buy_num;
        int give_num;


        String weight_specs = StringUtils.getStringText(dishBean.getWeight_spec());
        String specDetail = StringUtils.getStringText(dishBean.getSpec_detail());
        String uintType = StringUtils.getStringText(dishBean.getUnit_type());
        int dish_num = dishBean.getDish_num();
        float memberPrice;

        // Spec kind "1": the weight and unit text are shown, the button goes into single-delete
        // mode, and buy/give numbers are zero.
        if (weight_specs.equals("1")) {
            contentViewHolder.itemWeight.setVisibility(View.VISIBLE);
            contentViewHolder.itemWeight.setText(specDetail + uintType);
            contentViewHolder.itemShopButton.setSingleDelMode(true);

            price = dishBean.getOriginal_price();

            buy_num = 0;
            give_num = 0;
            memberPrice = dishBean.getMember_price();
        } else if (weight_specs.equals("2") && StringUtils.isNotEmpty(specDetail)) {

            // Spec kind "2": the first entry of the spec JSON supplies the price, member price,
            // promotion flag, promotion price and buy/give numbers, replacing the dish's own. An
            // empty array gives zero prices but keeps the dish's promotion flag and price.
            List<SpecailBean> specailBeanList = JSON.parseArray(specDetail, SpecailBean.class);
            if (specailBeanList.size() > 0) {
                price = specailBeanList.get(0).getSpec_price();
                memberPrice = specailBeanList.get(0).getMember_price();
                promotion_price_flag = specailBeanList.get(0).getSalepmt_type();
                promotionPrice = specailBeanList.get(0).getSalepmt_price();
                buy_num = specailBeanList.get(0).getBuy_num();
                give_num = specailBeanList.get(0).getGive_num();

            } else {
                price = 0;
                memberPrice = 0;
                buy_num = 0;
                give_num = 0;
            }

        } else {
            // Any other kind, including "2" with an empty spec detail, uses the dish's own prices
            // and buy/give numbers.
            price = dishBean.getOriginal_price();
            memberPrice = dishBean.getMember_price();
            buy_num = dishBean.getBuy_num();
            give_num = dishBean.getGive_num();
        }


        String descrip = DishFormatUtils.getDesc(dishBean);
        // The packing box amount comes from DishFormatUtils, based on the dish and the combined
        // extra price.
        float box_price = DishFormatUtils.getBoxAddtionalPrice(dishBean, additional_price);

        //打包盒的金额也算到特价或者原价
        if (box_price > 0) {
            price = price + box_price;
            promotionPrice = promotionPrice + box_price;
            if (memberPrice >= 0) {
                memberPrice = memberPrice + box_price;
            }
        }

        contentViewHolder.itemDescrip.setText(StringUtils.getStringText(descrip));
        contentViewHolder.itemDescrip.setVisibility(StringUtils.isNotEmpty(descrip) ? View.VISIBLE : View.GONE);


        // A plain price first; dealSpe may restyle it with grey and strike-through.
        contentViewHolder.itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(price));
        contentViewHolder.itemShopButton.setCount(dish_num);

        int dish_status = dishBean.getDish_status();


        // Count rules apply only to a promotion with range 1 and active isCuxiao. Flag "4" locks
        // the count only when the dish status is 5; flag "3" lets the count drop but never rise.
        if (dishBean.getPromotion_range() == 1 && dishBean.isCuxiao() && promotion_price_flag != null) {
            if (promotion_price_flag.equals("4")) {
                if (dish_status == 5) {
                    isNumFixed[0] = true;
                    isNumFixed[1] = false;
                }
            } else if (promotion_price_flag.equals("3")) {
                isNumFixed[0] = false;
                isNumFixed[1] = true;
            }

        }

        // Example with dish_num 2: a locked count gives 2..2, a capped count gives 0..2, and
        // otherwise the range is 0..99.
        if (isNumFixed[0]) {
            contentViewHolder.itemShopButton.setMinCount(dish_num);
            contentViewHolder.itemShopButton.setMaxCount(dish_num);
        } else if (isNumFixed[1]) {
            contentViewHolder.itemShopButton.setMinCount(0);
            contentViewHolder.itemShopButton.setMaxCount(dish_num);
        } else {
            contentViewHolder.itemShopButton.setMinCount(0);
            contentViewHolder.itemShopButton.setMaxCount(99);
        }


        // The bound position is captured here, so clicks report the position at bind time. Add is
        // forwarded only when neither rule applies; remove is refused only when the count is
        // locked.
        contentViewHolder.itemShopButton.setCustomShopButtonListener(new CustomShopButtonListener() {
                                                                         @Override
                                                                         public void onClickAdd() {
                                                                             if (!isNumFixed[0] && !isNumFixed[1]) {
                                                                                 if (mOnAdapterClickListener != null) {
                                                                                     mOnAdapterClickListener.onClickAdd(position, contentViewHolder.itemShopButton);

                                                                                 }
                                                                             }

                                                                         }

                                                                         @Override
                                                                         public void onClickDel() {
                                                                             if (isNumFixed[0]) {
                                                                                 return;
                                                                             }
                                                                             if (mOnAdapterClickListener != null) {
                                                                                 mOnAdapterClickListener.onClickDel(position, contentViewHolder.itemShopButton);
                                                                             }

                                                                         }
                                                                     }

        );

        // The weight spec is passed as well as the image, so the loader can tell dish kinds apart.
        ImageLoaderHelper.getInstance().loadDish(mContext, dishBeanList.get(position).getWeight_spec(),
                dishBeanList.get(position).getDish_image(), contentViewHolder.itemAvatar);

        contentViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAdapterClickListener != null) {
                    mOnAdapterClickListener.onItemClick(position);
                }
            }
        });
        // The adjusted prices and the resolved promotion values go on to dealSpe, which sets the
        // badges and the strike-through.
        dealSpe(contentViewHolder, dishBean, buy_num, give_num, promotion_price_flag, promotionPrice, price, memberPrice, dishBean.isCuxiao(), dish_status);
    }


    private void dealSpe(ContentViewHolder contentViewHolder, DishBean dishBean, int buy_num, int give_num, String finalPromotionPriceFlag, float finalPromotionPrice, float finalPrice, float memberPrice, boolean isOpenCusiao, int dishStatus) {
        // All badges are hidden and the price colour is reset first, since recycled holders may
        // keep the previous row's state.
        contentViewHolder.itemSpecialLayout.setVisibility(View.GONE);
        contentViewHolder.itemMemberPriceLayout.setVisibility(View.GONE);
        contentViewHolder.itemMemberPrice.setVisibility(View.GONE);
        contentViewHolder.itemSpecialPrice.setVisibility(View.GONE);
        contentViewHolder.itemPrice.setTextColor(mContext.getResources().getColor(R.color.colorhome));

        // ANDing with the inverted STRIKE_THRU_TEXT_FLAG clears strike-through; this cleared value
        // is applied unless a branch below sets the flag again.
        int f = contentViewHolder.itemPrice.getPaintFlags() & (Paint.STRIKE_THRU_TEXT_FLAG ^ 0xffffffff);
        int specialLayoutVisibility = View.VISIBLE;

        // A promotion takes precedence: the member price is only considered when no promotion
        // applies. An active promotion with an unknown flag shows neither.
        if (isOpenCusiao &&  dishBean.getPromotion_range() == 1 && finalPromotionPriceFlag != null) {
            //2 特惠 3特价 4赠送
            String specialTypeString = mContext.getString(R.string.special_offer);
            // Flags "2" and "3" render the same way: promotion price shown, original price greyed
            // and struck. They differ only in the label.
            switch (finalPromotionPriceFlag) {
                case "2":
                    contentViewHolder.itemSpecialPrice.setVisibility(View.VISIBLE);
                    contentViewHolder.itemSpecialPrice.setText(StringUtils.formatMoneyNoPreWithRegx(finalPromotionPrice));
                    contentViewHolder.itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(finalPrice));
                    contentViewHolder.itemPrice.setTextColor(mContext.getResources().getColor(R.color.color808080));
                    f = contentViewHolder.itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
                    specialTypeString = mContext.getString(R.string.special_offer);
                    break;

                case "3":
                    contentViewHolder.itemSpecialPrice.setVisibility(View.VISIBLE);
                    contentViewHolder.itemSpecialPrice.setText(StringUtils.formatMoneyNoPreWithRegx(finalPromotionPrice));
                    contentViewHolder.itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(finalPrice));
                    contentViewHolder.itemPrice.setTextColor(mContext.getResources().getColor(R.color.color808080));
                    f = contentViewHolder.itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
                    specialTypeString = mContext.getString(R.string.special_discount);

                    break;

                case "4":

                    // With status 5 the dish is a gift, shown at 0.00 against the struck original
                    // price. Any other status only fills the buy/give label.
                    if (dishStatus == 5) {
                        specialTypeString = mContext.getResources().getString(R.string.special_gift);
                        contentViewHolder.itemSpecialPrice.setVisibility(View.VISIBLE);
                        contentViewHolder.itemSpecialPrice.setText("0.00");
                        contentViewHolder.itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(finalPrice));
                        contentViewHolder.itemPrice.setTextColor(mContext.getResources().getColor(R.color.color808080));
                        f = contentViewHolder.itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;

                    } else {
                        // The label's arguments differ by locale. Example: buy 2, give 1 passes
                        // (3, 2) for "en" and (2, 1) otherwise.
                        if (SPUtil.getLocaleStr().equals("en")) {
                            specialTypeString = String.format(mContext.getResources().getString(R.string.special_gift_one), buy_num + give_num, buy_num);

                        } else {
                            specialTypeString = String.format(mContext.getResources().getString(R.string.special_gift_one), buy_num, give_num);

                        }
                    }


                    break;

                default:
                    // An unknown flag hides the badge layout, though the default label is still
                    // written into it.
                    specialLayoutVisibility = View.GONE;
                    break;
            }
            contentViewHolder.itemSpecialLayout.setVisibility(specialLayoutVisibility);
            contentViewHolder.itemSpecialType.setText(specialTypeString);
        } else {
            // A member price of 0 or more is shown only if the dish uses member pricing; the
            // original price is then greyed and struck.
            if (memberPrice >= 0 && dishBean.getUseMember()) {
                contentViewHolder.itemMemberPriceLayout.setVisibility(View.VISIBLE);
                contentViewHolder.itemMemberPrice.setVisibility(View.VISIBLE);
                contentViewHolder.itemMemberPrice.setText(StringUtils.formatMoneyNoPreWithRegx(memberPrice));
                contentViewHolder.itemPrice.setText(StringUtils.formatMoneyNoPreWithRegx(finalPrice));
                contentViewHolder.itemPrice.setTextColor(mContext.getResources().getColor(R.color.color808080));
                f = contentViewHolder.itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
            }

        }
        // Applied once here, so every path either clears or sets strike-through on the recycled
        // view.
        contentViewHolder.itemPrice.setPaintFlags(f);

    }

    /**
     * Views of a sticky category header; this adapter only writes the title and the visibility of
     * the outer layout.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemHeader;
        TextView itemHeaderTitle;
        LinearLayout llChangeDiscount;
        TextView itemHeaderSubbleTitle;
        TextView itemChangeDiscount;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            itemHeader = (LinearLayout) itemView.findViewById(R.id.item_header);
            itemHeaderTitle = (TextView) itemView.findViewById(R.id.item_header_title);
            llChangeDiscount = (LinearLayout) itemView.findViewById(R.id.ll_change_discount);
            itemHeaderSubbleTitle = itemView.findViewById(R.id.item_header_subble_title);
            itemChangeDiscount = itemView.findViewById(R.id.item_change_discount);
        }
    }


    /**
     * Views of one dish row. In a footer holder every field except footView stays null.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitle;
        TextView itemDescrip;
        TextView itemWeight;
        TextView itemPrice;
        CustomShopButton itemShopButton;
        TextView itemMemberPrice;
        RoundImageView itemAvatar;
        RelativeLayout rlItem;
        LinearLayout itemSpecialLayout;
        LinearLayout itemMemberPriceLayout;
        TextView itemSpecialType;
        TextView itemSpecialPrice;
        RelativeLayout footView;

        public ContentViewHolder(View itemView, int ViewType) {
            super(itemView);
            // Dish views are only looked up for normal rows, which is why onBindViewHolder must
            // return early for the footer.
            if (ViewType == NORMAL_VIEW) {
                itemTitle = (TextView) itemView.findViewById(R.id.item_title);
                itemDescrip = (TextView) itemView.findViewById(R.id.item_descrip);
                itemWeight = (TextView) itemView.findViewById(R.id.item_weight);
                itemPrice = (TextView) itemView.findViewById(R.id.item_price);
                itemMemberPrice = (TextView) itemView.findViewById(R.id.item_member_price);
                itemAvatar = (RoundImageView) itemView.findViewById(R.id.item_avatar);
                itemShopButton = (CustomShopButton) itemView.findViewById(R.id.item_ele_btn);
                rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
                itemSpecialLayout = (LinearLayout) itemView.findViewById(R.id.item_special_layout);
                itemMemberPriceLayout = (LinearLayout) itemView.findViewById(R.id.item_member_price_layout);
                itemSpecialType = (TextView) itemView.findViewById(R.id.item_special_type);
                itemSpecialPrice = (TextView) itemView.findViewById(R.id.item_special_price);
            } else if (ViewType == FOOT_VIEW){
                // The footer layout's root view must be a RelativeLayout, or this cast throws
                // ClassCastException.
                footView = (RelativeLayout) itemView;

            }
        }
    }
}
