/*
 * Gives the detail screen a callback bound to one MailDetailViewModel, so that calling it with a
 * folder path moves the selected mail there.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel

internal data class MoveToFolderAction(
    private val viewModel: MailDetailViewModel
) : (String) -> Unit {
    override fun invoke(p0: String) {
        viewModel.moveSelectedMailToFolder(p0)
    }
}
