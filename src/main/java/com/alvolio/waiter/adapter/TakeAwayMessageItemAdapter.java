/*
 * Binds message entries into rows showing title and time from the item, an avatar icon chosen by
 * message type, and a row click target.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.MessageBean;
import com.alvolio.waiter.widget.CircularImageView;

import java.util.List;

public class TakeAwayMessageItemAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    private Activity mActivity = null;

    public TakeAwayMessageItemAdapter(Activity act, @Nullable List<MessageBean> data) {
        super(R.layout.layout_item_take_away_message_item,data);
        mActivity = act;
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        helper.setText(R.id.item_title, item.getTitle());
        // These three labels get fixed text that does not come from the item.
        helper.setText(R.id.item_msg, "订单金额：56.78");
        helper.setText(R.id.item_time, item.getMsgTime());
        helper.setText(R.id.item_running_time_limit, "5.00");
        helper.setText(R.id.item_status_msg, "待配送");
        CircularImageView avatar = helper.getView(R.id.item_avatar);

        // SERVICE_BELL, ORDERING and PAY each select their own icon, and any other type shares the
        // warning icon with ORDERING. msgType has to be non-null because equals is called on it.
        String msgType = item.getMsgType();
        if (msgType.equals("SERVICE_BELL")) {
            avatar.setImageResource(R.mipmap.icon_msg_pending_order);

        }else if (msgType.equals("ORDERING")) {
            avatar.setImageResource(R.mipmap.icon_msg_warning);

        }else if (msgType.equals("PAY")) {
            avatar.setImageResource(R.mipmap.icon_msg_backmoney_request);

        }else  {
            avatar.setImageResource(R.mipmap.icon_msg_warning);
        }
        // Clicks on the row reach the adapter's child-click listener through ll_item_msg.
        helper.addOnClickListener(R.id.ll_item_msg);

    }
}
