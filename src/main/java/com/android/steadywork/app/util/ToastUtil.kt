/*
 * Short toasts shown through App.instance, so no activity is needed; the resource overload
 * resolves its string and defers to the text one.
 */
package com.android.steadywork.app.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.android.steadywork.app.App

object ToastUtil {
    @JvmStatic
    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(@StringRes resId: Int) {
        showToast(App.instance.getString(resId))
    }
}
