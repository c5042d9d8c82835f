package com.alvolio.waiter.base

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * Small helpers shared by the Kotlin screens.
 */
object ExtralMethod {

    /**
     * A short toast in the middle of the screen.
     */
    fun showCenterToast(context: Context, text: String) {
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
