/*
 * Lists optional dish groups. Each row shows the group name, a "count + label + max" text and a
 * nested RecyclerView of the group's dishes driven by ZixuanChildAdapter. The OnZixunListener
 * stored here is handed to every child adapter built during binding, so add/remove taps report
 * both the group index and the dish index.
 */
package com.alvolio.waiter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.OnZixunListener;
import com.alvolio.waiter.net.response.DishChildBean;
import com.alvolio.waiter.net.response.OptionalDishBean;

import java.util.List;

public class ZixuanAdapter extends BaseQuickAdapter<OptionalDishBean, BaseViewHolder> {

    private Context mContext;

    private OnZixunListener onZixunListener = null;

    public ZixuanAdapter(Context context, List<OptionalDishBean> datas) {
        super(R.layout.item_zixuan_rv, datas);
        this.mContext = context;
    }

    /**
     * Child adapters copy the listener when a row is bound. Rows bound before this call keep the
     * previous value, which is null by default, until they are rebound.
     */
    public void setOnZixunListener(OnZixunListener onZixunListener) {
        this.onZixunListener = onZixunListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionalDishBean item) {
        //已经选择数量
        int select_num = item.getDishes().size();
        // The count is the size of the group's dish list. For example, 2 dishes with max_count 3
        // give "2" + xuan + "3".
        String xuan = mContext.getString(R.string.xuan);
        int max_count = item.getMax_count();
        helper.setText(R.id.item_type_name, item.getGroup_name())
                .setText(R.id.zixuan_select_num, select_num + xuan + max_count);

        RecyclerView childRv = helper.getView(R.id.child_rv);

        List<DishChildBean> childBeans = item.getDishes();
        // A new child adapter and layout manager are created on every bind. The group index comes
        // from indexOf, so it is -1 if the bean is no longer in mData.
        ZixuanChildAdapter zixuanChildAdapter = new ZixuanChildAdapter(mContext, childBeans, getItemPosition(item));
        zixuanChildAdapter.setOnZixunListener(onZixunListener);
        childRv.setLayoutManager(new LinearLayoutManager(mContext));
        childRv.setAdapter(zixuanChildAdapter);

    }

    /**
     * indexOf depends on OptionalDishBean.equals and returns the first match. A null item or a
     * null or empty list yields -1.
     */
    private int getItemPosition(OptionalDishBean item) {
        if (item != null && mData != null && !mData.isEmpty()) {
            return mData.indexOf(item);
        }
        return -1;
    }

}
