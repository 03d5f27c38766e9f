/*
 * Wraps publishDeleteFailure as a function value, forwarding every reported MailException,
 * including null, to the view model.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.libmailcore.MailException

internal class DeleteFailurePublisher(
    private val viewModel: MailListViewModel,
) : (MailException?) -> Unit {
    override fun invoke(error: MailException?) {
        viewModel.publishDeleteFailure(error)
    }
}
