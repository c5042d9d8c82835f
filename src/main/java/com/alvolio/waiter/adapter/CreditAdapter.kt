/*
 * Shows credit customers in a list, one row per CreditBean, with name or company, contact, mobile,
 * used amount and a repayment button. The type given at construction, or later through freshType,
 * decides which name field appears and whether the contact is shown. freshType rebinds every row,
 * so a switch shows at once.
 */
package com.alvolio.waiter.adapter

import android.app.Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvolio.waiter.R
import com.alvolio.waiter.base.bean.CreditBean
import com.alvolio.waiter.util.StringUtils

class CreditAdapter(private var type: Int, activity: Activity, data: List<CreditBean>?) : BaseQuickAdapter<CreditBean, BaseViewHolder>(R.layout.item_credit_rv, data) {
    private var mActivity: Activity? = null

    override fun convert(helper: BaseViewHolder, item: CreditBean) {
        // type 0 lists private customers, any other type lists companies with a contact
        helper.setText(R.id.user_name, if(type==0)item.cust_name else item.cust_company_name)
                .setText(R.id.user_contact, item.contact)
                .setText(R.id.phone_number, item.cust_mobile)
                .setText(R.id.remain_credit, StringUtils.formatMoneyNoPre(item.used_amount))
                .setVisible(R.id.user_contact,type!=0)
                .setText(R.id.repayment, mActivity?.getString(R.string.repayment))
                .addOnClickListener(R.id.repayment)
    }

    fun freshType(type:Int){
        this.type=type
        notifyDataSetChanged()
    }

    init {
        mActivity = activity
    }
}
