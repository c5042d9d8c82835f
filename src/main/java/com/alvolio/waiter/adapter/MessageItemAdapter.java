/*
 * Binds each MessageBean to one RecyclerView row through BaseQuickAdapter's convert callback,
 * turning the message type string and its optional content bean into an icon, a title and a detail
 * line. convert first pulls table name, amount, pickup code, order id, guest count and order type
 * from the content, with empty defaults. It then maps the type string to a small integer and picks
 * strings and an icon by that integer. Order-related rows take their title from dealTitle, whose
 * wording depends on the isUnHandler flag fixed at construction and on app-wide settings read
 * through ViewShowUtils. Taps on the row container reach the host as child clicks.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.MessageBean;
import com.alvolio.waiter.base.bean.MessageContentBean;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CircularImageView;

import java.util.List;

public class MessageItemAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * Read only by dealTitle to load strings; convert loads its strings from the base adapter's
     * mContext.
     */
    private Activity mActivity = null;
    /**
     * Fixed at construction: it shows or hides the unread tag on every row and lets dealTitle pick
     * a state-specific title. When it is false, dealTitle always yields order_doing.
     */
    private boolean isUnHandler = false;

    /**
     * Leaves isUnHandler false, so rows built by this constructor never show the unread tag.
     */
    public MessageItemAdapter(Activity activity, @Nullable List<MessageBean> data) {
        super(R.layout.layout_item_message_item, data);
        this.mActivity = activity;
    }

    public MessageItemAdapter(Activity activity, @Nullable List<MessageBean> data, boolean isUnHandler) {
        super(R.layout.layout_item_message_item, data);
        this.mActivity = activity;
        this.isUnHandler = isUnHandler;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {

        // Kept to hide the bottom divider on the last row.
        int currentPos = helper.getAdapterPosition();
        String title = "";
        String msg = "";

        CircularImageView circularImageView = helper.getView(R.id.item_avatar);

        String msgType = item.getMsgType();
        MessageContentBean messageContentBean = item.getInput_content();

        // These defaults stay when the content bean is null, so the row still renders with empty
        // fields, a zero guest count and order type "1".
        String tableName = ""; //桌位名
        String payPrice = ""; //支付金额
        String takeFoodCode = ""; //取餐码
        String orderId = ""; //订单号
        String orderType = "1";
        int customCount = 0; //就餐客数
        String tips = ""; //服务铃

        if (null != messageContentBean) {
            tableName = StringUtils.getStringText(messageContentBean.getTable_name());
            // An empty amount is shown as the literal "0.00" instead of going through the money
            // formatter.
            if (StringUtils.isEmpty(messageContentBean.getPay_price())) {
                payPrice = "0.00";
            } else {
                payPrice = StringUtils.formatMoneyNoPre(messageContentBean.getPay_price());
            }
            takeFoodCode = StringUtils.getStringText(messageContentBean.getTake_food_code());
            orderId = StringUtils.getStringText(messageContentBean.getOrder_id_show());
            // The guest count is parsed only when the text is non-empty; otherwise it stays 0.
            if (StringUtils.isNotEmpty(messageContentBean.getTable_is_sit())) {
                customCount = Integer.valueOf(messageContentBean.getTable_is_sit());
            }
            tips = StringUtils.getStringText(messageContentBean.getContent());
            orderType = StringUtils.getStringText(messageContentBean.getOrder_type());
        }

        // Pads the guest count to two digits: 3 becomes "03", 0 becomes "00", and 12 stays "12".
        String customCountStr = "";
        if (customCount < 10) {
            customCountStr = "0" + customCount;
        } else {
            customCountStr = customCount + "";
        }

        int type = -1; //0--叫店员 1--呼叫买单 2--安全钥匙 3--下单 4--支付 5--餐前支付 6--餐后支付 7--打印异常
        // A type string that matches no case leaves type at -1. The second switch then matches
        // nothing, so title and msg stay empty and the default icon is shown.
        switch (msgType) {
            case "PRINT_ERROR":
                type = 7;
                break;
            case "SERVICE_BELL":
                type = 0;
                break;
            case "CHECKOUT":
                type = 1;
                break;
            case "SAFE_KEY":
                type = 2;
                break;
            case "ORDERING":
                type = 3;
                break;
            case "STORE_PAY":
                type = 4;
                break;
            case "PRE_PAY":
                type = 5;
                break;
            case "AFTER_PAY":
                type = 6;
                break;
        }

        // Default icon, which the service-bell case keeps because it sets no icon of its own.
        int imgType = R.mipmap.msg_icon_fwl;
        switch (type) {
            case 0:
                title = tips;
                // For the service bell the bell text is used twice: as the title, and in brackets
                // after the table label and name in the detail line.
                msg = String.format("%s:%s,%s[%s]", mContext.getString(R.string.message_table), tableName, mContext.getString(R.string.message_customer_call), tips);
                break;
            case 1:
                title = mContext.getString(R.string.message_call_checkout);
                msg = String.format("%s:%s,%s[%s]", mContext.getString(R.string.message_table), tableName, mContext.getString(R.string.message_customer_call), mContext.getString(R.string.message_checkout));
                imgType = R.mipmap.msg_icon_fwl;
                break;
            case 2:
                title = mContext.getString(R.string.message_safe_key);
                msg = String.format("%s:%s,%s[%s]", mContext.getString(R.string.message_table), tableName, mContext.getString(R.string.message_customer_call), mContext.getString(R.string.message_forget_table_key));
                imgType = R.mipmap.msg_icon_fwl;
                break;
            case 3:
                title = dealTitle(messageContentBean);
                msg = String.format("%s:%s,%s:%s", mContext.getString(R.string.message_table), tableName, mContext.getString(R.string.bill_Guest), customCountStr);
                imgType = R.mipmap.msg_icon_xd;
                break;
            case 4:
                String payTitle = dealTitle(messageContentBean);
                // A pickup code starting with "#" gets the canpaihao label with every "#" removed,
                // so "#12" shows as "12". Any other code gets the qucanhao label. An empty code
                // leaves the detail line empty.
                if (StringUtils.isNotEmpty(takeFoodCode)) {
                    if (takeFoodCode.startsWith("#")) {
                        takeFoodCode = takeFoodCode.replaceAll("#", "");
                        title = String.format("%s:%s,%s:%s", mContext.getString(R.string.canpaihao), takeFoodCode, mContext.getString(R.string.receive_money), payPrice);
                    } else {
                        title = String.format("%s:%s,%s:%s", mContext.getString(R.string.qucanhao), takeFoodCode, mContext.getString(R.string.receive_money), payPrice);
                    }
                }
                // Swaps the two lines: the pickup-code and amount text becomes the detail line,
                // and dealTitle's result becomes the title.
                msg = title;
                title = payTitle;
                imgType = R.mipmap.msg_icon_xd;
                break;
            case 5:
                title = dealTitle(messageContentBean);
                msg = String.format("%s:%s,%s:%s,%s:%s", mContext.getString(R.string.message_table), tableName, mContext.getString(R.string.bill_Guest), customCountStr, mContext.getString(R.string.message_pay), payPrice);
                imgType = R.mipmap.msg_icon_xd;
                break;
            case 6:
                title = mContext.getString(R.string.message_pay);
                msg = String.format("%s:%s,%s:%s", mContext.getString(R.string.message_table), tableName, mContext.getString(R.string.receive_money), payPrice);
                imgType = R.mipmap.msg_icon_fk;
                break;
            case 7:
                title = mContext.getString(R.string.message_print_error);
                // Only order types "1", "5" and "4" produce a detail line; any other type leaves
                // msg empty on a print-error row.
                if (orderType.equals("1")) {
                    msg = String.format("%s:%s  %s", mContext.getString(R.string.order_num), orderId, mContext.getString(R.string.make_print_error));
                } else if (orderType.equals("5")) {
                    msg = String.format("%s:%s  %s", mContext.getString(R.string.order_num), orderId, mContext.getString(R.string.remind_print_error));
                } else if (orderType.equals("4")) {
                    msg = String.format("%s:%s  %s", mContext.getString(R.string.order_num), orderId, mContext.getString(R.string.return_print_error));
                }
                imgType = R.mipmap.msg_icon_print_error;
                break;
        }

        circularImageView.setImageResource(imgType);

        helper.setText(R.id.item_title, title);
        helper.setText(R.id.item_msg, msg);
        helper.setText(R.id.item_time, item.getMsgTime());
        helper.setVisible(R.id.item_unread_tag, isUnHandler);
        // Hides the divider on the last row: with 3 items, position 2 is not below 2.
        helper.setVisible(R.id.item_bottom_line, currentPos < (mData.size() - 1) ? true : false);

        // Registers the container for child clicks, so the host's child-click listener receives
        // row taps by this view id.
        helper.addOnClickListener(R.id.ll_item_msg);

    }

    /**
     * Returns order_doing unless isUnHandler is set and content exists. The branch order matters:
     * a serial_num of "2" with isNotScanPrint is handled first and never reaches the isScan
     * branch. When none of the three settings match, order_doing is kept.
     */
    private String dealTitle(MessageContentBean messageContentBean) {
        String title = mActivity.getString(R.string.order_doing);
        if (isUnHandler && null != messageContentBean) {
            if (ViewShowUtils.isNotScanPrint() && StringUtils.getStringText(messageContentBean.getSerial_num()).equals("2")) {
                title = ViewShowUtils.isScanSecond() ? mActivity.getString(R.string.order_doing_second) : mActivity.getString(R.string.order_doing);
            } else if (ViewShowUtils.isScan()) {
                // For a serial_num of "2" the title is upgraded step by step. For example, with
                // isScanSecond true and isPrint false, accept_pre_second becomes make_pre_second
                // and then order_doing_second.
                if (StringUtils.getStringText(messageContentBean.getSerial_num()).equals("2")) {
                    title = mActivity.getString(R.string.order_accept_pre_second);
                    if (ViewShowUtils.isScanSecond()) {
                        title = mActivity.getString(R.string.order_make_pre_second);
                        if (!ViewShowUtils.isPrint()) {
                            title = mActivity.getString(R.string.order_doing_second);
                        }
                    }
                } else {
                    title = mActivity.getString(R.string.order_accept_pre);
                }
            } else if (ViewShowUtils.isPrint()) {
                if (StringUtils.getStringText(messageContentBean.getSerial_num()).equals("2")) {
                    title = mActivity.getString(R.string.order_make_pre_second);
                } else {
                    title = mActivity.getString(R.string.order_make_pre);
                }
            }
        } else {
            title = mActivity.getString(R.string.order_doing);
        }

        return title;
    }
}
