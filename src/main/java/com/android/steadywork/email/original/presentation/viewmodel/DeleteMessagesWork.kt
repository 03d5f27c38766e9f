/*
 * Deletes a selection of mail rows: local drafts are removed first on the IO dispatcher, then
 * server rows are grouped and handed to the view model's folder-by-folder delete chain, which
 * reports overall success through onCompleted.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DeleteMessagesWork(
    private val serverRows: List<MailListRow>,
    private val onCompleted: (Boolean) -> Unit,
    private val localDraftRows: List<MailListRow>,
    private val viewModel: MailListViewModel,
) {
    suspend fun run() {
        val deletedLocalDrafts = withContext(Dispatchers.IO) {
            viewModel.deleteLocalDrafts(localDraftRows)
        }
        if (serverRows.isEmpty()) {
            // With no server rows, success needs both a successful draft delete and at least one
            // draft, so an empty selection reports false.
            onCompleted(deletedLocalDrafts && localDraftRows.isNotEmpty())
            return
        }
        // Group keys are (folderPath, permanent) pairs, so one folder yields two groups when only
        // some of its messages force a permanent delete.
        viewModel.deleteMessagesInFolders(
            serverRows.groupBy { row ->
                val folder = viewModel.folders.firstOrNull { it.path == row.folderPath }
                // A folder path not found in viewModel.folders is treated as having no flags.
                val folderFlags = folder?.flags ?: 0
                val messageFlags = row.message.flags() or row.message.originalFlags()
                // Message flag bits 0x10 and 8 also force a permanent delete
                row.folderPath to (
                    mailFolderRequiresPermanentDelete(row.folderPath, folderFlags) ||
                        messageFlags and 0x10 != 0 ||
                        messageFlags and 8 != 0
                    )
            }.iterator(),
            onCompleted,
        )
    }
}
