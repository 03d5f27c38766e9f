/*
 * Resumes the folder-by-folder delete chain, passing the remaining group iterator and completion
 * callback back to deleteMessagesInFolders.
 */
package com.android.steadywork.email.original.presentation.viewmodel

class FinishDeleteFolderWork(
    private val viewModel: MailListViewModel,
    private val folders: Iterator<Map.Entry<Pair<String, Boolean>, List<MailListRow>>>,
    private val onCompleted: (Boolean) -> Unit,
) {
    suspend fun run() {
        viewModel.deleteMessagesInFolders(folders, onCompleted)
    }
}
