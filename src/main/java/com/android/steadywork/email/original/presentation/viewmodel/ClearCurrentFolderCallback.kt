/*
 * Routes the outcome of a clear operation into the view model's finishClear; on failure it wraps
 * the callback so any call reports false.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.libmailcore.MailException
import com.libmailcore.OperationCallback

internal class ClearCurrentFolderCallback(
    private val viewModel: MailListViewModel,
    private val onCompleted: (Boolean) -> Unit
) : OperationCallback {
    override fun succeeded() = viewModel.finishClear(onCompleted)
    override fun failed(e: MailException) = viewModel.finishClear { onCompleted(false) }
}
