package com.android.steadywork.email.util

import android.content.Context
import android.widget.Toast

/** A short (0) or long (1) toast of the e-mail screens. */
object EmailToast {
    fun show(context: Context, text: String, duration: Int) {
        if (text.isBlank()) return
        Toast.makeText(context.applicationContext, text, if (duration == 0) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }
}
