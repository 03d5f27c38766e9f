/*
 * Sorts a starred-folder snapshot newest first on a background dispatcher, then installs it only
 * if it still matches the current request. It then either rolls back or completes the
 * unread-filter request before publishing.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun MailListViewModel.applyStarredFolderRows(generation: Int, snapshot: List<MailListRow>) {
    val sortedRows = withContext(Dispatchers.Default) {
        snapshot.sortedWith(mailTimeDescendingComparator())
    }
    // 代际不匹配或已不在星标文件夹时丢弃结果
    if (generation != requestGeneration || !isShowingStarredFolder) return
    rows = sortedRows
    totalMessageCount = rows.size
    isMailboxLoading = false
    // When the unread filter failed for this generation, the saved pre-filter starred rows
    // override the sorted result and also refill starredRows before the rollback.
    if (unreadFilterFailedGeneration == generation) {
        unreadFilterOriginalStarredRows?.let { starredRows ->
            rows = starredRows
            this.starredRows.clear()
            this.starredRows += starredRows
        }
        rollbackUnreadFilterAfterLoadFailure(generation)
    } else {
        completeUnreadFilterRequest(generation)
    }
    publish()
}
