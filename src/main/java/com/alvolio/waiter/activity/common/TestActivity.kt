/*
 * Shows a test screen opened through the router path: a top bar with a back button and title, a
 * clickable item that shows a centered toast, and an image loaded from a fixed remote address into
 * iv_logo. The overrides give BaseVcActivity its layout, title setup and view setup.
 */
package com.alvolio.waiter.activity.common

import android.graphics.Bitmap
import android.view.View
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvolio.waiter.R
import com.alvolio.waiter.base.ExtralMethod.showCenterToast
import com.alvolio.waiter.base.constants.BaseApplication
import com.alvolio.waiter.base.mvc.BaseVcActivity
import kotlinx.android.synthetic.main.testactivity.*

@Route(path = "/test/activity")
class TestActivity : BaseVcActivity() {

    override fun initTitle() {
        topbar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() } // back button
        topbar.setTitle("测试Kotlin")
    }

    // Butter Knife binds this handler to item_test only, so the when branch is the only case that
    // can run.
    @OnClick(R.id.item_test)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.item_test -> {
                showCenterToast(this@TestActivity, "我是中国人" + "我很自豪")
            }
        }
    }

    // Glide decodes the image as a Bitmap, and the SimpleTarget sets it on iv_logo only once
    // loading succeeds; a failed load leaves iv_logo unchanged.
    override fun initView() {
        //加载图片
        Glide.with(this@TestActivity)
                .asBitmap()
                .load("https://dss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1972210690,1467049874&fm=26&gp=0.jpg")
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        iv_logo.setImageBitmap(resource)
                    }
                })
    }




    // No page name is reported for this screen.
    override fun getCurentPageName(): String? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.testactivity
    }

}
