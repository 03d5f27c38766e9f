/*
 * Handles the result of a delete request for one folder group. A failure reports any authorization
 * problem, publishes the error and ends the whole chain with false. On success, a permanent group
 * is first expunged through a PermanentDeleteCallback. Other groups go straight to
 * finishDeleteGroup along with the remaining folder iterator.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

class DeleteOperationCallback(
    private val permanent: Boolean,
    private val viewModel: MailListViewModel,
    private val folderPath: String,
    private val rows: List<MailListRow>,
    private val folderRows: Iterator<Map.Entry<Pair<String, Boolean>, List<MailListRow>>>,
    private val onCompleted: (Boolean) -> Unit,
) : OperationCallback {
    /**
     * Captured when the callback is created, so a failure is reported against the session state
     * from that moment rather than the state at completion.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        viewModel.publishDeleteFailure(error)
        onCompleted(false)
    }

    override fun succeeded() {
        if (permanent) {
            viewModel.actionOperations.expungeOperation = viewModel.sessionManager
                .mailListImapSession
                .expungeOperation(folderPath)
            val expungeOperation = viewModel.actionOperations.expungeOperation
            if (expungeOperation != null) {
                expungeOperation.start(
                    PermanentDeleteCallback(
                        viewModel = viewModel,
                        folderPath = folderPath,
                        rows = rows,
                        folderRows = folderRows,
                        onCompleted = onCompleted,
                    )
                )
                return
            }
            // If no expunge operation could be created, the group fails with a null error and the
            // chain stops.
            viewModel.publishDeleteFailure(null)
            onCompleted(false)
        } else {
            viewModel.finishDeleteGroup(folderPath, rows, folderRows, onCompleted)
        }
    }
}
