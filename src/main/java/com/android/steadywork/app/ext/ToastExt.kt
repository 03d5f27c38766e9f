/*
 * Gives fragments a toast call that hands the message to ToastUtil.
 */
package com.android.steadywork.app.ext

import androidx.fragment.app.Fragment
import com.android.steadywork.app.util.ToastUtil

fun Fragment.showToast(message: String) {
    ToastUtil.showToast(message)
}
