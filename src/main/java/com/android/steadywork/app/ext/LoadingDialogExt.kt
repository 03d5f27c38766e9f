/*
 * Keeps at most one loading dialog in a top-level field. Showing it over a different activity
 * dismisses the old dialog and builds a new one. Showing it again over the same activity only
 * swaps its text. Dismissing it clears the field.
 */
package com.android.steadywork.app.ext

import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

private var loadingDialog: Dialog? = null

/** Shows the app's one loading dialog over [activity], with [message]. */
fun showLoadingExt(activity: FragmentActivity, message: String) {
    if (activity.isFinishing) return
    // The dialog is reused only when it was built on this same activity. Otherwise the old one is
    // dismissed first, so a dialog tied to another activity is not left open.
    val dialog = loadingDialog?.takeIf { it.context == activity } ?: run {
        dismissLoadingExt()
        Dialog(activity).also { dialog ->
            val pad = (16 * activity.resources.displayMetrics.density).toInt()
            dialog.setContentView(LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
                addView(ProgressBar(activity))
                addView(TextView(activity).apply { id = android.R.id.message; setPadding(pad, 0, 0, 0) })
            })
            dialog.setCancelable(false)
            loadingDialog = dialog
        }
    }
    dialog.findViewById<TextView>(android.R.id.message)!!.text = message
    dialog.show()
}

fun dismissLoadingExt() {
    loadingDialog?.takeIf { it.isShowing }?.dismiss()
    loadingDialog = null
}
