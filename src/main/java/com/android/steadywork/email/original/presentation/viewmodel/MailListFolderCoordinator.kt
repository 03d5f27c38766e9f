/*
 * Creates and lists IMAP folders through the mail-list session, sharing a single slot,
 * actionOperations.folderOperation, for the running folder operation. createFolder cancels any
 * earlier folder operation, starts the create, and on success chains into loadFolders, so the
 * caller gets the refreshed list through onLoaded. Each callback clears the slot only if it still
 * holds that callback's own operation, so a finishing older operation never clears a newer one.
 * Failures are reported to MailAuthorizationErrors with a session snapshot, then passed to
 * onFailed.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import com.libmailcore.IMAPFolder
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

/** 邮件列表与文件夹相关协调组件，负责 folder 的加载与创建。 */
class MailListFolderCoordinator(
    private val sessionManager: MailSessionManager,
    private val actionOperations: MailListActionOperations,
) {
    fun createFolder(
        folderName: String,
        folderMapper: (IMAPFolder) -> MailFolderItem,
        onLoaded: (List<MailFolderItem>) -> Unit,
        onFailed: (MailException?) -> Unit,
    ) {
        // Cancelling before replacing the slot means only one folder operation stays in flight
        // from here.
        actionOperations.folderOperation?.cancel()
        val operation = sessionManager.mailListImapSession.createFolderOperation(folderName)
        actionOperations.folderOperation = operation
        // When no operation is returned, the slot is now null and the caller gets onFailed(null)
        // without anything being started.
        if (operation == null) {
            onFailed(null)
        } else {
            operation.start(
                object : OperationCallback {
                    // The snapshot is taken when the callback is built, before start, so a failure
                    // is judged against the session state at the time of the request.
                    private val authRequestSnapshot: MailSessionSnapshot = MailSessionManager.snapshot()

                    override fun succeeded() {
                        if (actionOperations.folderOperation === operation) {
                            actionOperations.folderOperation = null
                        }
                        // loadFolders puts its fetch operation into the slot, and a fetch failure
                        // also reaches the same onFailed.
                        loadFolders(folderMapper, onLoaded, onFailed)
                    }

                    override fun failed(error: MailException) {
                        MailAuthorizationErrors.report(error, authRequestSnapshot)
                        if (actionOperations.folderOperation === operation) {
                            actionOperations.folderOperation = null
                        }
                        onFailed(error)
                    }
                },
            )
        }
    }

    fun loadFolders(
        folderMapper: (IMAPFolder) -> MailFolderItem,
        onLoaded: (List<MailFolderItem>) -> Unit,
        onFailed: (MailException?) -> Unit,
    ) {
        // Unlike createFolder, this does not cancel a previous operation; it only overwrites the
        // slot.
        val operation = sessionManager.mailListImapSession.fetchAllFoldersOperation()
        actionOperations.folderOperation = operation
        operation.start(
            object : OperationCallback {
                private val authRequestSnapshot: MailSessionSnapshot = MailSessionManager.snapshot()

                override fun succeeded() {
                    if (actionOperations.folderOperation === operation) {
                        actionOperations.folderOperation = null
                    }
                    // A null folder list becomes empty. Folders with flag bit 4 set are skipped,
                    // and then the first folder for each path is kept, with a null path treated as
                    // empty.
                    onLoaded(
                        operation.folders()
                            .orEmpty()
                            .filter { folder -> (folder.flags() and 4) == 0 }
                            .distinctBy { folder -> folder.path().orEmpty() }
                            .map(folderMapper),
                    )
                }

                override fun failed(error: MailException) {
                    MailAuthorizationErrors.report(error, authRequestSnapshot)
                    if (actionOperations.folderOperation === operation) {
                        actionOperations.folderOperation = null
                    }
                    onFailed(error)
                }
            },
        )
    }
}
