/*
 * Gives the detail screen a no-argument callback bound to one MailDetailViewModel, so that calling
 * it toggles the read state of the selected mail on that view model.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class ToggleReadAction(
    viewModel: MailDetailViewModel
) : FunctionReferenceImpl(0, viewModel, MailDetailViewModel::class.java, "toggleSelectedMailRead", "toggleSelectedMailRead()V", 0), () -> Unit {
    override fun invoke() {
        (this.receiver as MailDetailViewModel).toggleSelectedMailRead()
    }
}
