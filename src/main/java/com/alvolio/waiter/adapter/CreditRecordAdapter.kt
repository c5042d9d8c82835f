/*
 * Renders credit transaction records. Each row shows the number, time, amounts, payment label and
 * operator, all tinted in one colour. A record whose info_type is "0" is labelled as consumption
 * and uses the default dark colour. Any other record takes its label from PayType for its parsed
 * pay_type and uses the highlight colour.
 */
package com.alvolio.waiter.adapter

import android.app.Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.logger.Logger
import com.alvolio.waiter.R
import com.alvolio.waiter.interfaces.PayType
import com.alvolio.waiter.net.response.CreditRecord
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.TimeUtils

class CreditRecordAdapter(activity: Activity, data: List<CreditRecord.RecordBean>?) : BaseQuickAdapter<CreditRecord.RecordBean, BaseViewHolder>(R.layout.item_credit_record_rv, data) {

    private var mActivity: Activity? = null

    override fun convert(helper: BaseViewHolder, item: CreditRecord.RecordBean) {
        // These defaults assume a consumption record, and the branch below overrides both for
        // other info types.
        var type = mActivity?.getString(R.string.credit_pay_consume)
        var color = mActivity?.resources!!.getColor(R.color.color303336)
        // records other than consumption show their payment type, highlighted
        if (item.info_type != "0") {
            // If pay_type does not parse as an integer, toInt throws and the message is logged.
            // The label then stays the consumption text, while the colour still switches to the
            // highlight.
            try {
                val payType = StringUtils.getStringText(item.pay_type)
                type = PayType.getPayTypeName(payType.toInt(), "")
            } catch (e: Exception) {
                Logger.d(e.message)
            }
            color = mActivity?.resources!!.getColor(R.color.colorFE813C)
        }
        helper.setText(R.id.order_no, StringUtils.getStringText(item.transaction_num))
                .setText(R.id.order_time, TimeUtils.dateHm(item.transaction_time))
                .setText(R.id.money, StringUtils.formatMoneyNoPre(item.transaction_amount))
                .setText(R.id.cheap_money, StringUtils.formatMoneyNoPre(item.discount_amount))
                .setText(R.id.real_pay, StringUtils.formatMoneyNoPre(item.credit_amount))
                .setText(R.id.pay_type, type)
                .setText(R.id.operator, StringUtils.getStringText(item.operator_name))
                .setTextColor(R.id.order_no, color)
                .setTextColor(R.id.order_time, color)
                .setTextColor(R.id.money, color)
                .setTextColor(R.id.cheap_money, color)
                .setTextColor(R.id.real_pay, color)
                .setTextColor(R.id.pay_type, color)
                .setTextColor(R.id.operator, color)
    }

    init {
        mActivity = activity
    }
}
