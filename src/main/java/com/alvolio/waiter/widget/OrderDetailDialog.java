/*
 * Dialog that shows one completed order: a header with the table or take-food code, the diner
 * count and the customer's notes, followed by its dishes grouped into sections in a RecyclerView.
 * The constructor only stores the Activity and the order. setUiBeforShow fills the header, then
 * initData turns the order's dish map into a flat list of DishSection rows, a title row followed
 * by its dishes for each group. After that the adapter is created over that list. The close icon
 * only dismisses.
 */
package com.alvolio.waiter.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.OrderDialogAdapter;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishSection;
import com.alvolio.waiter.util.ListUtil;
import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**  订单菜品弹窗 */
public class OrderDetailDialog extends BaseDialog<OrderDetailDialog> {

    /**
     * The Activity serves as the context for string lookups, the inflated layout and the adapter.
     */
    private Activity mContext = null;

    private OrderDialogAdapter mAdapter = null;

    /**
     * Flat list of group titles and dish rows; the adapter reads this same list, so it is cleared
     * and refilled in place.
     */
    private List<DishSection> mList = new ArrayList<>();
    /**
     * Each dish from the order's map, tagged with its key before grouping.
     */
    private List<DishBean> dishBeanList = new ArrayList<>();
    private boolean useMember = false;

    private CompleteOrderDetailResponse order;

    @BindView(R.id.item_table)
    TextView itemTable;
    @BindView(R.id.item_person_num)
    TextView itemPersonNum;
    @BindView(R.id.item_customer_remark)
    TextView itemCustomerRemark;
    @BindView(R.id.recyclerView)
    MaxHeightRecyclerView recyclerView;
    @BindView(R.id.item_dialog_layout)
    QMUILinearLayout itemDialogLayout;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    public OrderDetailDialog(Activity context, CompleteOrderDetailResponse order) {
        super(context);
        this.mContext = context;
        this.order = order;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_order_detail, null);
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // A code starting with "#" has every "#" removed and is shown after the table_num label,
        // so "#12" shows "12". Any other code gets the queue label. The diner count is filled only
        // when there is no code.
        String takeFoodCode = order.getTake_food_code();
        if (StringUtils.isNotEmpty(takeFoodCode)) {
            if (takeFoodCode.startsWith("#")) {
                takeFoodCode = takeFoodCode.replaceAll("#", "");
                itemTable.setText(mContext.getString(R.string.table_num) + takeFoodCode);
            } else {
                itemTable.setText(mContext.getString(R.string.bill_quenn_text) + takeFoodCode);
            }
        } else {
            String tableNum = StringUtils.getStringText(order.getTable_name());
            itemTable.setText(mContext.getString(R.string.TableNo) + tableNum);

            int dinerNum = order.getDiner_num();
            // Pads to two digits, so 7 becomes "07" and 12 stays "12".
            String dinerNumStr = dinerNum < 10 ? ("0" + dinerNum) : (String.valueOf(dinerNum));
            itemPersonNum.setText(mContext.getString(R.string.person_num) + dinerNumStr);
        }

        itemCustomerRemark.setText(StringUtils.getStringText(order.getNotes()));

        // Runs before the adapter exists, so on the first show its notify step is skipped and the
        // new adapter reads the filled list.
        initData();

        mAdapter = new OrderDialogAdapter(mContext, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        if (order != null) {
            // The member flag is true only when discount_set is exactly "1", and it is passed to
            // the grouping step.
            useMember = StringUtils.isNotEmpty(order.getDiscount_set()) && order.getDiscount_set().equals("1");
        }
        mList.clear();
        dishBeanList.clear();
        // dishData
        if (order.getDish_data() != null) {
            for (Map.Entry<String, DishBean> entry : order.getDish_data().entrySet()) {
                String key = entry.getKey();
                DishBean dishBean = entry.getValue();
                // The map key is kept on each dish as its cart key.
                dishBean.setCartKey(key);
                dishBeanList.add(dishBean);
            }
        }

        if (dishBeanList.size() > 0) {
            Map<Integer, List<DishBean>> groupMap = ListUtil.groupOrderDishList(dishBeanList, useMember);

            for (Map.Entry<Integer, List<DishBean>> entry : groupMap.entrySet()) {
                List<DishBean> sameList = entry.getValue();
                // Group titles come from the first dish's second-level Chinese and English names.
                String cateCnName = sameList.get(0).getDish_second_name();
                String cateEnName = sameList.get(0).getDish_second_name_en();

                // When the first dish is a promotion with promotion_range 1, the group is titled
                // "促销" and "Promotional" instead.
                if (sameList.get(0).isCuxiao() && sameList.get(0).getPromotion_range() == 1) {
                    cateCnName = "促销";
                    cateEnName = "Promotional";
                }

                addGroupList(mList, cateCnName, cateEnName, sameList);
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void addGroupList(List<DishSection> list, String cateCnName, String cateEnName, List<DishBean> groupList) {
        // 添加组标题
        String code = cateCnName;
        if (StringUtils.isNotEmpty(cateEnName)) {
            // For example, "Drinks" and "饮品" give "Drinks   饮品", with three spaces between them;
            // an empty English name leaves only the Chinese one.
            code = String.format("%s   %s", cateEnName, cateCnName);
        }
        // A DishSection built with true and the title text is the group's title row, and the dish
        // rows follow it.
        list.add(new DishSection(true, code));

        // 添加组内容
        if (groupList.size() > 0) {
            for (DishBean dishBean : groupList) {
                list.add(new DishSection(dishBean));
            }
        }
    }
}
