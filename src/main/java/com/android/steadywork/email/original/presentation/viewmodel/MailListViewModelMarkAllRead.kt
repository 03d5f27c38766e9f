/*
 * Marks the given rows' UIDs read in the cache in one batch, then refreshes the list from cache on
 * the main thread.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MailListViewModel.markAllReadInCache(
    accountKey: String,
    folderPath: String,
    currentRows: List<MailListRow>
) {
    cacheStore.markAsReadBatch(
        accountKey,
        folderPath,
        currentRows.map { row -> row.message.uid() }
    )
    withContext(Dispatchers.Main.immediate) {
        // The write may finish after the user has switched folders or the session has ended, so a
        // refresh for a stale folder is skipped.
        if (isSessionActive() && folderPath == currentFolderPath) {
            refreshMailboxFromCache()
        }
    }
}
