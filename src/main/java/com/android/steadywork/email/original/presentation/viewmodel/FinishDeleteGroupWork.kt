/*
 * Clears one deleted folder group from the local cache for the given account and folder, then
 * resumes the remaining folder groups through FinishDeleteFolderWork.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class FinishDeleteGroupWork(
    private val folderPath: String,
    private val viewModel: MailListViewModel,
    private val rows: List<MailListRow>,
    private val accountKey: String,
    private val folders: Iterator<Map.Entry<Pair<String, Boolean>, List<MailListRow>>>,
    private val onCompleted: (Boolean) -> Unit,
) {
    suspend fun run() {
        // Junk origin entries are removed one message at a time, and only when this group belongs
        // to the session's junk folder.
        if (folderPath == viewModel.sessionManager.junkFolderPath) {
            rows.forEach {
                viewModel.cacheStore.deleteJunkOrigin(accountKey, folderPath, it.message)
            }
        }
        // The uids of every row in the group are removed in one batch call rather than one call
        // per message.
        viewModel.cacheStore.deleteBatch(
            accountKey,
            folderPath,
            rows.map { it.message.uid() },
        )
        // The next folder group starts only after this group's cache entries are gone, on the
        // Dispatchers.Main.immediate context.
        withContext(Dispatchers.Main.immediate) {
            FinishDeleteFolderWork(viewModel, folders, onCompleted).run()
        }
    }
}
