/*
 * Handles the completion of an IMAP UID search for one mailbox load. On success, it first checks
 * that the request generation and the active provider still match the view model. It then stores a
 * copy of the UIDs on the view model and, on the IO dispatcher, prunes cached messages that are
 * missing from the server list. Finally it hands everything to applyUidSearchResult on the main
 * thread. On failure, it reports authorization errors against the session snapshot taken at
 * construction, logs the stage, and forwards the error to viewModel.fail.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.libmailcore.IMAPSearchOperation
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 邮箱 UID 搜索的回调：记录结果、清理缓存中已不存在的邮件并应用搜索结果。
 */
class MailboxUidSearchCallback(
    private val generation: Int,
    private val viewModel: MailListViewModel,
    private val provider: EmailProvider,
    private val searchOperation: IMAPSearchOperation,
    private val searchStartedAt: Long,
    private val unreadOnly: Boolean,
    private val folderPath: String,
    private val unreadRevision: Long
) : OperationCallback {
    /**
     * Captured when the callback is constructed, so that failed reports against the session state
     * at request time rather than at completion time.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()

    /**
     * A newer request or an account switch bumps the generation or changes the active provider,
     * and either one makes this result stale and discards it.
     */
    override fun succeeded() {
        // 忽略已过期的请求或已切换的账户
        if (generation != viewModel.requestGeneration ||
            provider != viewModel.sessionManager.activeProvider) {
            return
        }
        val uids = searchOperation.uids()
        MailDebugLogger.mailboxStage(
            currentMailboxIndex = generation,
            stage = "uid_search",
            status = "success",
            durationMs = SystemClock.elapsedRealtime() - searchStartedAt,
            itemCount = uids.count()
        )
        MailDebugLogger.mailboxCount("Mailbox UID search", uids.count())
        // A new IndexSet is created and filled with addIndexSet, so mailboxUids is a separate
        // object from the operation's result set.
        viewModel.mailboxUids = IndexSet.indexSet().also { it.addIndexSet(uids) }
        // The key is read before the launch, so the IO work uses the account that was active when
        // the result arrived.
        val accountKey = viewModel.cacheAccountKey()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // In unread-only mode no cache rows are deleted and 0 is reported. Otherwise, every
            // cached row of this folder whose UID is not in uids is removed.
            val deletedCount = if (unreadOnly) {
                0
            } else {
                val cleanupStartedAt = SystemClock.elapsedRealtime()
                MailDebugLogger.mailboxStage(
                    currentMailboxIndex = generation,
                    stage = "cache_cleanup",
                    status = "start",
                    itemCount = uids.count()
                )
                val deleted = viewModel.cacheStore.deleteMissingMessages(
                    accountKey = accountKey,
                    folderPath = folderPath,
                    serverUids = uids
                )
                MailDebugLogger.mailboxStage(
                    currentMailboxIndex = generation,
                    stage = "cache_cleanup",
                    status = "success",
                    durationMs = SystemClock.elapsedRealtime() - cleanupStartedAt,
                    itemCount = deleted
                )
                deleted
            }
            // Main.immediate skips the extra dispatch when the caller is already on the main
            // thread. The original uids are passed on, not the copy stored in mailboxUids.
            withContext(Dispatchers.Main.immediate) {
                applyUidSearchResult(
                    generation = generation,
                    viewModel = viewModel,
                    provider = provider,
                    folderPath = folderPath,
                    unreadOnly = unreadOnly,
                    removedCacheCount = deletedCount,
                    unreadRevision = unreadRevision,
                    mailboxUids = uids
                )
            }
        }
    }

    /**
     * Unlike succeeded, this path has no stale check; the generation is handed to fail instead.
     * The error code is logged only when an error object is present.
     */
    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        MailDebugLogger.mailboxStage(
            currentMailboxIndex = generation,
            stage = "uid_search",
            status = "failed",
            durationMs = SystemClock.elapsedRealtime() - searchStartedAt,
            extra = error?.errorCode()?.toString()
        )
        viewModel.fail(error, generation)
    }
}
