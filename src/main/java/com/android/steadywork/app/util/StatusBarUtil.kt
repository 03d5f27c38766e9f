/*
 * Status-bar helpers: dark icons through the window's insets controller, and the bar's height read
 * from the platform's dimension resource.
 */
package com.android.steadywork.app.util

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowCompat

object StatusBarUtil {
    /** Dark status-bar icons, for pages with a light top. */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The result is 0 when the platform defines no such dimension.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
