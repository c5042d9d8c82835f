/*
 * Lets the user pick departments from the list returned by SPUtil.getSupportDep, shown in a
 * two-column grid, and returns the choice with RESULT_OK under K_TASTE_LIST. Each SupportDep
 * carries a check flag ("1" for selected, "0" for not) and a rec_sts flag. In edit mode, the pause
 * list passed in the intent seeds the selection; otherwise every department starts selected. Item
 * taps and the select-all toggle change the check flags, and dealAll keeps the select-all icon in
 * line with them.
 */
package com.alvolio.waiter.activity.member

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alvolio.waiter.R
import com.alvolio.waiter.adapter.SupportAdapter
import com.alvolio.waiter.base.mvc.BaseVcActivity
import com.alvolio.waiter.net.response.SupportDep
import com.alvolio.waiter.util.ClickUtil
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.StringUtils

import kotlinx.android.synthetic.main.activity_support_dep.*

/**
 * 支持部门选择
 */
@Route(path = "/support/dep/activity")
class SupportDepActivity : BaseVcActivity(), View.OnClickListener {

    private var mAdapter: SupportAdapter? = null

    private var depList = ArrayList<SupportDep>()
    // Departments passed in by the caller; their rec_sts sets the first selection in edit mode,
    // and any of them left unselected are returned with rec_sts "1".
    private var pause = ArrayList<SupportDep>()

    private var mDeptId = -1
    private var isEdit = false

    //是否全选
    private var all = false

    override fun initTitle() {
        topbar!!.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        topbar!!.setTitle(getString(R.string.support_dep))

        mDeptId = intent.getIntExtra("K_CURENT_DEPT_ID", -1)
        isEdit = intent.getBooleanExtra("K_FACE_NAME", false)

        // The cast throws if the extra is missing or is not an ArrayList.
        pause = intent.getSerializableExtra("K_CURENT_MEMBER_INFO") as ArrayList<SupportDep>

        depList.clear()
        // Reloaded on each call, replacing any earlier entries.
        depList.addAll(SPUtil.getSupportDep())

        if (isEdit) {
            //处理暂停点餐的选中
            dealPause()
        } else {
            //非编辑模式默认全选
            all = true
            // mAdapter may still be null here, and then ?. skips the notify; the flags are already
            // set on depList, the list the adapter is built from.
            checkAll()
        }

    }

    override fun initView() {
        all_layout.setOnClickListener(this)
        save.setOnClickListener(this)

        recyclerView.layoutManager = GridLayoutManager(this, 2)
        mAdapter = SupportAdapter(this@SupportDepActivity, depList)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = depList[position]

            if ("1" == bean.check) {
                bean.check = "0"
            } else {
                bean.check = "1"
            }

            mAdapter?.notifyItemChanged(position)
            // Works out the select-all state again after every single toggle.
            dealAll()
        }
        recyclerView.adapter = mAdapter
    }

    override fun onClick(v: View?) {
        if (ClickUtil.getInstance().isDoubleClick(v)) return

        when (v?.id) {
            //全选与反选
            R.id.all_layout -> {
                all = !all
                checkAll()
            }
            //保存选中的部门
            R.id.save -> {
                val saArray = arrayListOf<SupportDep>()
                depList.forEach { bean ->
                    if ("1" == bean.check) {
                        // A selected department whose rec_sts is "1" is sent back with rec_sts
                        // "0".
                        if ("1" == StringUtils.getStringText(bean.rec_sts)) {
                            bean.rec_sts = "0"
                        }
                        saArray.add(bean)
                    }
                }

                // Paused departments not among the selected ones, matched by dep_id, are added
                // with rec_sts "1". For example, an unselected paused B is returned with rec_sts
                // "1", while a selected A is returned only once, as its depList object.
                pause.forEach { bean ->
                    val any = saArray.any { it.dep_id == bean.dep_id }
                    if (!any) {
                        bean.rec_sts = "1"
                        saArray.add(bean)
                    }
                }

                //结果返回
                val intent = Intent()
                intent.putExtra("K_TASTE_LIST", saArray)
                setResult(Activity.RESULT_OK, intent)
                doOnBackPressed()
            }
        }
    }

    /**
     * 处理暂停点餐的选中
     */
    private fun dealPause() {
        pause.forEach { bean ->
            for (sub in depList) {

                if (bean.dep_id == sub.dep_id) {
                    // A department whose rec_sts is "1" stays unselected; any other value selects
                    // it, and rec_sts is copied to the matching department either way.
                    if ("1" != StringUtils.getStringText(bean.rec_sts)) {
                        sub.check = "1"
                    }
                    sub.rec_sts = bean.rec_sts
                    break
                }
            }
        }

        mAdapter?.notifyDataSetChanged()
        dealAll()
    }


    /**
     * 处理全选
     */
    private fun dealAll() {
        // Only a check of exactly "0" clears all; null or any other value counts as selected.
        all = true
        depList.forEach { bean ->
            if ("0" == bean.check) {
                all = false
                // return@forEach only ends this element's lambda, so the loop goes on; all stays
                // false once set.
                return@forEach
            }
        }

        changeAll()
    }

    /**
     * 全选与反选
     */
    private fun checkAll() {
        // The icon is updated first from the already toggled all flag, then every department's
        // check is overwritten to match it.
        changeAll()

        val check = if (all) {
            "1"
        } else {
            "0"
        }

        depList?.forEach { bean ->
            bean.check = check
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun changeAll() {
        if (all) {
            all_img.setImageResource(R.mipmap.icon_normal_check_true)
        } else {
            all_img.setImageResource(R.mipmap.icon_normal_check_false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_support_dep
    }

    override fun getCurentPageName(): String {
        return ""
    }
}
