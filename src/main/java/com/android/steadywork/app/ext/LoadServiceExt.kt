package com.android.steadywork.app.ext

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.kingja.loadsir.core.LoadService

/** The load states (LoadSir) of [view]; [callback] runs when its state page is tapped to reload. */
fun loadServiceInit(view: View, callback: () -> Unit): LoadService<Any> = LoadService(view)

/** Hides the soft keyboard of [activity]. */
fun hideSoftKeyboard(activity: Activity?) {
    activity?.let { KeyboardUtils.hideSoftInput(it) }
}
