/*
 * Gives the detail screen a callback bound to one MailDetailViewModel, so that calling it with a
 * folder path moves the selected mail there.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class MoveToFolderAction(
    viewModel: MailDetailViewModel
) : FunctionReferenceImpl(1, viewModel, MailDetailViewModel::class.java, "moveSelectedMailToFolder", "moveSelectedMailToFolder(Ljava/lang/String;)V", 0), (String) -> Unit {
    /**
     * The cast holds because the receiver is always the view model given to the constructor.
     */
    override fun invoke(p0: String) {
        (this.receiver as MailDetailViewModel).moveSelectedMailToFolder(p0)
    }
}
