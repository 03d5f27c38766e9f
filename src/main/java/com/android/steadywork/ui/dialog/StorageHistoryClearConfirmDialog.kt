package com.android.steadywork.ui.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.android.steadywork.R

/** Asks before the local chat history of [count] conversations ([unit] in all) is cleared; [onConfirm] clears it. */
fun showStorageHistoryClearConfirmDialog(fragment: Fragment, count: Int, unit: String, onConfirm: () -> Unit) {
    AlertDialog.Builder(fragment.requireContext())
        .setTitle(R.string.storage_history_clear_confirm_title)
        .setMessage(fragment.getString(R.string.storage_history_clear_confirm_message, count, unit))
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.clear) { _, _ -> onConfirm() }
        .show()
}
