/*
 * Completes a diagnostic IMAP fetch. Both outcomes first drop the operation from the view model's
 * diagnosticOperations, then ignore the result if requestGeneration no longer matches the
 * generation the fetch was tagged with. A failure is logged with its error code and message, and a
 * success launches DiagnoseHeaderWork off the main thread.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.libmailcore.IMAPFetchContentOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Callback for a diagnostic IMAP fetch.
 */
class DiagnosticFetchCallback(
    private val viewModel: MailListViewModel,
    private val operation: IMAPFetchContentOperation,
    private val generation: Int,
    private val folderPath: String,
    private val uid: Long,
) : OperationCallback {
    override fun failed(error: MailException?) {
        // Removal comes before the generation check, so stale operations are still released from
        // the tracking set.
        viewModel.loadOperations.diagnosticOperations.remove(operation)
        // Example: a fetch tagged 3 that finishes after requestGeneration became 4 returns here
        // without logging.
        if (generation != viewModel.requestGeneration) return
        Log.w(
            "MailListViewModel",
            "IMAP mail diagnostic fetch failed: folder=$folderPath uid=$uid errorCode=${error?.errorCode()} error=${error?.message}",
        )
    }

    override fun succeeded() {
        viewModel.loadOperations.diagnosticOperations.remove(operation)
        if (generation != viewModel.requestGeneration) return
        // Header decoding runs in viewModelScope on Dispatchers.Default, so it is cancelled together with the
        // view model.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            DiagnoseHeaderWork(
                operation = operation,
                folderPath = folderPath,
                uid = uid,
                viewModel = viewModel,
            ).run()
        }
    }
}
