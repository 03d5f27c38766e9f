// Stand-in for JetpackMvvm's density helpers (me.hgj.jetpackmvvm, the app maker's fork; not served).
package me.hgj.jetpackmvvm.ext.util

import android.content.Context

fun Context.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()
