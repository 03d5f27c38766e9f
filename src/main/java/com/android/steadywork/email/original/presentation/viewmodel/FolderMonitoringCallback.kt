/*
 * Handles the result of a folder-info request. When the request's generation and folder still
 * match the model's current ones, it starts the sync coordinator for that folder, and on success
 * it first passes the fetched folder info on.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.IMAPFolderInfoOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

internal class FolderMonitoringCallback(
    private val generation: Int,
    private val model: MailListViewModel,
    private val folderPath: String,
    private val operation: IMAPFolderInfoOperation,
) : OperationCallback {
    /**
     * Taken at construction, so a failure is reported against the state from when the request was
     * made, not from when it finished.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        if (generation == model.requestGeneration && folderPath == model.currentFolderPath) {
            model.syncCoordinator.start(folderPath, generation)
        }
    }

    override fun succeeded() {
        if (generation != model.requestGeneration || folderPath != model.currentFolderPath) return
        operation.info()?.let(model.syncCoordinator::updateFolderStatus)
        model.syncCoordinator.start(folderPath, generation)
    }
}
