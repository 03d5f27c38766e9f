/*
 * Shows a bottom sheet with one inflated text row per file-preview menu entry, each labelled by
 * the entry's type. A tap on a row dismisses the sheet and then hands the chosen entry to the
 * callback.
 */
package com.android.steadywork.app.util

import android.app.Activity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuBean
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuType
import com.google.android.material.bottomsheet.BottomSheetDialog

object DialogUtil {

    /** A bottom sheet with one row per entry; tapping a row closes it and hands the entry to [onSelect]. */
    @JvmStatic
    fun showH5FilePreviewMenuDialog(activity: Activity, items: List<H5FilePreviewMenuBean>, onSelect: (H5FilePreviewMenuBean) -> Unit) {
        val dialog = BottomSheetDialog(activity)
        // Inflated with no parent because setContentView later attaches the layout to the dialog.
        val content = LayoutInflater.from(activity).inflate(R.layout.dialog_file_preview_menu, null) as LinearLayout
        items.forEach { item ->
            val row = LayoutInflater.from(activity).inflate(R.layout.item_file_preview_menu, content, false) as TextView
            // The when has no else branch, so a new H5FilePreviewMenuType value won't compile here
            // until it gets a label.
            row.setText(
                when (item.type) {
                    H5FilePreviewMenuType.FORWARD -> R.string.file_menu_forward
                    H5FilePreviewMenuType.SAVE_CLOUD -> R.string.file_menu_save_cloud
                    H5FilePreviewMenuType.OPEN_BY_OTHER_APP -> R.string.file_open_in_other_app
                }
            )
            row.setOnClickListener {
                // Dismissing first means the sheet is closed before onSelect runs, even if the
                // callback opens another screen.
                dialog.dismiss()
                onSelect(item)
            }
            // Rows appear in the order of items. An empty list shows an empty sheet.
            content.addView(row)
        }
        dialog.setContentView(content)
        dialog.show()
    }
}
