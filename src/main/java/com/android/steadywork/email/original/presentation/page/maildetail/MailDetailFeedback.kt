package com.android.steadywork.email.original.presentation.page.maildetail

import android.content.Context
import com.android.steadywork.email.util.EmailToast

/** A short toast of the detail pages. */
fun feedback(context: Context, message: String) {
    EmailToast.show(context, message, 0)
}
