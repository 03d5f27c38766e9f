/*
 * Gives the detail screen a no-argument callback bound to one MailDetailViewModel, so that calling
 * it toggles the read state of the selected mail on that view model.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel

internal data class ToggleReadAction(
    private val viewModel: MailDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleSelectedMailRead()
    }
}
