/*
 * Lets the user change one member's level for the currently selected department and send the
 * change to the server. The member comes in as a serialized intent extra read in initTitle, and
 * initView relies on that member and the current department to choose the preselected level and
 * the matching suit_dep entry. Picking a row in the bottom sheet sets memberLevel. saveData writes
 * that level's id into the matching entry, posts the whole suit_dep list, and on success
 * broadcasts an event and closes the screen.
 */
package com.alvolio.waiter.activity.member

import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.alvolio.waiter.R
import com.alvolio.waiter.base.bean.BaseEventbusBean
import com.alvolio.waiter.base.bean.BaseObj
import com.alvolio.waiter.base.bean.MemberLevel
import com.alvolio.waiter.base.constants.BaseApplication
import com.alvolio.waiter.base.mvc.BaseVcActivity
import com.alvolio.waiter.base.mvp.BaseVpObserver
import com.alvolio.waiter.net.api.ApiService
import com.alvolio.waiter.net.api.HttpUtil
import com.alvolio.waiter.net.response.LoginResponse
import com.alvolio.waiter.net.response.MemberItem
import com.alvolio.waiter.net.response.SupportDep
import com.alvolio.waiter.util.L
import com.alvolio.waiter.util.SPUtil
import com.alvolio.waiter.util.StringUtils
import com.alvolio.waiter.util.ToastUtils
import com.alvolio.waiter.widget.StrListDialog
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

@Route(path = "/edit/other/activity")
class EditOtherActivity : BaseVcActivity() {

    /**
     * levelList and strList stay index-aligned, with strList[i] holding the name of levelList[i],
     * so a dialog position maps straight back to its level.
     */
    private val levelList = ArrayList<MemberLevel>()
    private val strList = ArrayList<String>()
    private var memberLevel: MemberLevel? = null
    private var supportDep: SupportDep? = null
    var levelDialog: QMUIBottomSheet? = null
    val depList: MutableList<SupportDep> = ArrayList()
    var mMemberInfo: MemberItem? = null
    var currentDep: LoginResponse.WaiterInfoBean.DeptList? = null
    override fun getCurentPageName(): String = ""

    override fun initTitle() {
        mMemberInfo = intent.getSerializableExtra("K_CURENT_MEMBER_INFO") as MemberItem?
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle(getString(R.string.edit_member_other))
        currentDep = SPUtil.getCurentDept()
    }


    override fun getLayoutId(): Int = R.layout.activity_edit_other

    override fun initView() {
        findViewById<TextView>(R.id.item_tel_phone).text = StringUtils.getStringText(mMemberInfo?.phone)
        findViewById<TextView>(R.id.item_staff_name).text = StringUtils.getStringText(mMemberInfo?.nick_name)
        findViewById<TextView>(R.id.member_level_pre).text=StringUtils.getStringText(mMemberInfo?.memlevelname)

        findViewById<LinearLayout>(R.id.item_level_layout).let {
            it.setOnClickListener {
                // levelDialog is assigned further down in initView, and this listener only runs on
                // a later tap, so it is set by then.
                if (!levelDialog!!.isShowing) {
                    levelDialog?.show()
                }
            }
        }
        levelList.clear()
        levelList.addAll(SPUtil.getMemberLevel())
        strList.clear()
        for (allItem in levelList) {
            strList.add(allItem.level_name)
        }
        levelDialog = StrListDialog.BottomSheetBuilder(this).setList(strList)
                .setOnListener(object : StrListDialog.BottomSheetBuilder.OnListener {
                    override fun onItemClick(position: Int, txt: String?) {
                        memberLevel = levelList[position]
                        findViewById<TextView>(R.id.item_level).text = memberLevel?.level_name

                    }
                }).build()
        findViewById<TextView>(R.id.save).setOnClickListener {
            saveData()
        }
        //获取默认选中值
        if (!mMemberInfo?.suit_dep.isNullOrEmpty()) {
            depList.addAll(mMemberInfo?.suit_dep!!)
            for (xi in depList) {
                // dep_id is compared as a string, so the current department id is turned into its
                // string form first.
                if (xi.dep_id == "${currentDep?.dep_ID}") {
                    // If the entry stores a member_level, the level with that id is chosen.
                    // Otherwise the first level whose is_default reads "1" is chosen. If neither
                    // matches, memberLevel stays null and saving shows a warning until a level is
                    // picked.
                    for (item in levelList) {
                        if (!xi.member_level.isNullOrEmpty()) {
                            if (item.id == xi.member_level) {
                                memberLevel = item
                                break
                            }
                        } else if (StringUtils.getStringText(item.is_default) == "1") {
                            memberLevel = item
                            break
                        }

                    }
                    // supportDep is the same object held in depList, so setting its member_level
                    // in saveData also changes the list that gets sent. It is set even when no
                    // level matched.
                    supportDep = xi
                    break
                }
            }
        }
        findViewById<TextView>(R.id.item_level).text = StringUtils.getStringText(memberLevel?.level_name)

    }

    private fun saveData() {
        if (memberLevel == null) {
            ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_member_level))
            return
        }
        // Only the entry for the current department changes. For example, with entries for
        // departments "3" and "5" and current department 5, only the "5" entry gets the new level
        // id. If no entry matched, supportDep is null and the list is sent unchanged.
        supportDep?.member_level = memberLevel?.id
        val map = HashMap<String, Any?>().apply {
            this["suit_dep"] = depList as List<Any>
            this["phone"] = mMemberInfo!!.phone as Any
            this["dept_id"] = "${mMemberInfo?.dept_id}"
            this["company_id"] = "${mMemberInfo?.company_id}"
            this["token"] = SPUtil.getToken() as Any
        }

        addDisposable(HttpUtil.sendRequest(object : HttpUtil.MethodSelect<Any> {
            override fun selectM(service: ApiService): Observable<BaseObj<Any>> {
                return service.updateMember(map)
            }
        }).subscribeWith(object : BaseVpObserver<BaseObj<Any>>() {
            override fun onStart() {
                super.onStart()
                showHUD()
            }

            override fun onNextSuccess(t: BaseObj<Any>) {
                L.d("成功返回数据" + t.data)
                // A code of 1 counts as success. The screen then posts event 10038 with an empty
                // payload to subscribers and closes; any other code shows the server message
                // instead.
                if (t.code == 1) {
                    ToastUtils.showTipsWarning(getString(R.string.update_success))
                    EventBus.getDefault().post(BaseEventbusBean(10038, ""))
                    doOnBackPressed()
                } else {
                    ToastUtils.showTipsFail(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                L.e(TAG, "$e")
                ToastUtils.showTimeOut(mActivity)
                // onError calls onComplete itself so the progress HUD is hidden after a failure
                // too.
                onComplete()
            }

            override fun onComplete() {
                hideHUD()
            }

        }))

    }


}
