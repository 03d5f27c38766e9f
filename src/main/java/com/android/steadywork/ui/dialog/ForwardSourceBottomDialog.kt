/*
 * Builds and shows a new bottom sheet from a ForwardSourceBean on each call to show, keeping
 * nothing between calls. The caller's onDismiss is bound through the sheet's dismiss listener, so
 * it runs whenever the sheet closes, whether by the close text or by any other dismissal.
 */
package com.android.steadywork.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.util.DatetimeUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.im.imsdk.bean.message.ForwardSourceBean

/** A forwarded message's origin: the chat (with its enterprise), who sent it and when. */
object ForwardSourceBottomDialog {

    @JvmStatic
    fun show(context: Context, source: ForwardSourceBean, onDismiss: Runnable) {
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_forward_source, null)
        // A nonempty group name wins. Otherwise the non-empty user names are joined, so two users
        // give "A、B". With neither, the chat name is empty.
        val chatName = source.groupName?.takeIf { it.isNotEmpty() }
            ?: source.userInfos.orEmpty().filter { it.isNotEmpty() }.joinToString("、")
        view.requireViewById<TextView>(R.id.tv_source_chat).text =
            if (source.tenantName.isNullOrEmpty()) chatName else source.tenantName + " " + chatName
        view.requireViewById<TextView>(R.id.tv_source_sender).text = source.nickName.orEmpty()
        view.requireViewById<TextView>(R.id.tv_source_time).text =
            if (source.timeStamp > 0) DatetimeUtil.formatDate(source.timeStamp, "yyyy-MM-dd HH:mm") else ""
        view.requireViewById<TextView>(R.id.tv_source_close).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.setOnDismissListener { onDismiss.run() }
        dialog.show()
    }
}
