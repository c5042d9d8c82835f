/*
 * Lists strings with one highlighted selection. The row whose text equals selectText is drawn bold
 * in the home colour, and every other row is drawn normal in a second colour. Changing selectText
 * affects rows only when they are bound again. Taps on a row go to the item-child click listener.
 */
package com.alvolio.waiter.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvolio.waiter.R

class TestAdapter(tag: String, activity: Activity, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_test_list, data) {
    var selectText = ""
    private var mActivity: Activity = activity
    private var mTag: String? = tag
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.item_text, item)
        val itemText = helper.getView<TextView>(R.id.item_text)
        val itemImg = helper.getView<ImageView>(R.id.item_img)
        if (item == selectText) {
            itemText.setTextColor(mContext.resources.getColor(R.color.colorhome))
            itemText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // Only tag "1" reveals the image on the selected row. Unselected rows always set it to
            // INVISIBLE, which keeps its space in the layout.
            if (mTag == "1") {
                itemImg.visibility = View.VISIBLE
            }
        } else {
            itemText.setTextColor(mContext.resources.getColor(R.color.color505050))
            itemText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            itemImg.visibility = View.INVISIBLE
        }

        helper.addOnClickListener(R.id.ll_item)
    }
}
