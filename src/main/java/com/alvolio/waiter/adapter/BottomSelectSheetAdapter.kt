/*
 * Binds each string of the list to one bottom-sheet row and sends taps on the row layout to the
 * adapter's item-child click listener, so the host can react to the chosen entry.
 */
package com.alvolio.waiter.adapter

import android.app.Activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvolio.waiter.R

class BottomSelectSheetAdapter(activity: Activity, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.bottom_sheet_item_select, data) {
    var selectText = ""
    private var mActivity: Activity = activity

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.item_text, item)
        helper.addOnClickListener(R.id.ll_item)
    }
}
