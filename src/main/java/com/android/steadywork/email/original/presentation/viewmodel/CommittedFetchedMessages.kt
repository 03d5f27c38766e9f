/*
 * Applies a finished mailbox fetch to the view model, but only while that fetch is still current.
 * Merged rows, failed UIDs and cached fallbacks are computed beforehand, and invoke publishes the
 * rows, queues preview loading, and starts recovery or paging. When the result is stale, invoke
 * returns false before changing any state.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.local.CachedMail
import com.libmailcore.IMAPMessage

internal class CommittedFetchedMessages(
    private val generation: Int,
    private val viewModel: MailListViewModel,
    private val folderPath: String,
    private val append: Boolean,
    private val previousRows: List<MailListRow>,
    private val messages: List<IMAPMessage>,
    private val cachedByUid: Map<Long, CachedMail>,
    private val mergedRows: List<MailListRow>,
    private val partialFailure: Boolean,
    private val fetchedRows: List<MailListRow>,
    private val failedUids: List<Long>,
    private val cachedFailedRows: List<MailListRow>
) {
    operator fun invoke(): Boolean {
        // These checks discard results from a superseded request or from a folder the user has
        // since left.
        if (generation != viewModel.requestGeneration) return false
        if (folderPath != viewModel.currentFolderPath) return false
        // An append is valid only against the exact list it was merged from; if rows changed
        // meanwhile, mergedRows would drop those changes.
        if (append && viewModel.rows !== previousRows) return false
        viewModel.enqueuePreviewRequests(messages, generation, folderPath, cachedByUid)
        viewModel.isMailboxLoading = false
        viewModel.isLoadingMore = false
        viewModel.rows = mergedRows
        if (!append && viewModel.shouldScrollToTopAfterRefresh) {
            viewModel.shouldScrollToTopAfterRefresh = false
            viewModel.scrollToTopRevision += 1
        }
        viewModel.completeUnreadFilterRequest(generation)
        viewModel.publish(if (partialFailure) LanguageManager.text("settings.load_failed") else null)
        MailDebugLogger.mailboxStage(generation, "list_visible", "success", itemCount = fetchedRows.size)
        // Failed UIDs with a cached copy are already shown from the cache, so only the rest are
        // fetched again one by one.
        failedUids.filterNot(cachedByUid::containsKey).forEach { uid ->
            viewModel.recoverListMessage(generation, folderPath, uid)
        }
        // When a page yields nothing visible and more messages exist, another page is requested so
        // the list does not stay empty.
        if (fetchedRows.isEmpty() &&
            cachedFailedRows.isEmpty() &&
            viewModel.loadedUidCount < viewModel.totalMessageCount
        ) {
            viewModel.loadMoreMessages()
        }
        // In unread-only view, another page is requested when no loaded row is unread and more
        // messages remain.
        if (viewModel.isShowingUnreadOnly) {
            when {
                viewModel.rows.any { viewModel.isUnread(it) } -> Unit
                viewModel.loadedUidCount < viewModel.totalMessageCount ->
                    viewModel.loadMoreMessages()
            }
        }
        return true
    }
}
