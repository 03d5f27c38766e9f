/*
 * Handles the expunge that follows a permanent delete of one folder group. A failure reports
 * authorization problems, publishes the error and ends the chain with false. On success the group
 * is finished through finishDeleteGroup, which is passed the remaining folder iterator.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

class PermanentDeleteCallback(
    private val viewModel: MailListViewModel,
    private val folderPath: String,
    private val rows: List<MailListRow>,
    private val folderRows: Iterator<Map.Entry<Pair<String, Boolean>, List<MailListRow>>>,
    private val onCompleted: (Boolean) -> Unit,
) : OperationCallback {
    /**
     * Taken when the callback is created, before the expunge runs.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        viewModel.publishDeleteFailure(error)
        onCompleted(false)
    }

    override fun succeeded() {
        viewModel.finishDeleteGroup(folderPath, rows, folderRows, onCompleted)
    }
}
