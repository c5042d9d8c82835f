/*
 * Shows credit-customer search results as shadowed cards. Each card gives a customer's name,
 * mobile, credit limit and remaining limit, plus the contact for company customers. A cust_type of
 * "0" marks a private customer, whose card is titled by name with the contact row hidden. Any
 * other value titles the card by company name and shows the contact.
 */
package com.alvolio.waiter.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.alvolio.waiter.R
import com.alvolio.waiter.base.bean.CreditBean
import com.alvolio.waiter.interfaces.QMLayoutConstance
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.widget.ItemOrderDetailView

class CreditSearchAdapter(activity: Activity, data: List<CreditBean>?) : BaseQuickAdapter<CreditBean, BaseViewHolder>(R.layout.item_credit_search_rv, data) {
    private var mActivity: Activity? = activity

    override fun convert(helper: BaseViewHolder, item: CreditBean) {
        val layout = helper.getView<View>(R.id.root_layout) as QMUILinearLayout
        val name = helper.getView<View>(R.id.item_text) as TextView
        val itemName = helper.getView<View>(R.id.item_name) as ItemOrderDetailView
        val itemPhone = helper.getView<View>(R.id.item_spu) as ItemOrderDetailView
        val itemLimitPrice = helper.getView<View>(R.id.item_account_pay) as ItemOrderDetailView
        val itemRemainPrice = helper.getView<View>(R.id.item_cheap_amount) as ItemOrderDetailView
        // Radius and elevation come from shared constants so these cards match other rounded
        // layouts, and 0.08f is the shadow alpha.
        layout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f)
        if (item.cust_type=="0") {
            name.text = mActivity?.getString(R.string.name) + StringUtils.getStringText(item.cust_name )
            // GONE removes the view's space entirely. The else branch sets VISIBLE again because
            // rows are recycled and could keep a previous card's state.
            itemName.visibility = View.GONE
        } else {
            name.text = mActivity?.getString(R.string.company_name) + StringUtils.getStringText(item.cust_company_name)
            itemName.setValue(StringUtils.getStringText(item.contact))
            itemName.visibility = View.VISIBLE
        }
        itemLimitPrice.setTitle((mActivity?.getString(R.string.credit_limit) ?: null) + " :")
        itemPhone.setValue(StringUtils.getStringText(item.cust_mobile))
        itemLimitPrice.setValue(StringUtils.formatMoneyNoPre(item.limit_amount))
        itemRemainPrice.setValue(StringUtils.formatMoneyNoPre(item.remain_limit_amount))
    }
}
