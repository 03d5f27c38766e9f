/*
 * Handles the result of the IMAP request that unstars one group of rows before a move, then
 * advances to the next group through the shared iterator. On success it clears the flag bit on
 * each row's message, writes the unstarred state to the cache off the main thread, and calls
 * clearStarsBeforeMoveProcessNext. The operation stored in actionOperations works as a token, so a
 * result is ignored once that slot holds a different operation.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.IMAPOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class ClearStarsBeforeMoveCallback(
    private val viewModel: MailListViewModel,
    private val operation: IMAPOperation,
    private val rows: List<MailListRow>,
    private val accountKey: String,
    private val folderPath: String,
    private val groups: Iterator<Map.Entry<String, List<MailListRow>>>,
    private val onCompleted: (Boolean) -> Unit,
    private val onFailure: (MailException) -> Unit
) : OperationCallback {
    /**
     * Captured when the callback is created, so a failure is reported with the session state from
     * when the request was issued, not from when it finished.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun succeeded() {
        // Clearing the slot here marks this request as consumed, so a duplicate or late result for
        // the same operation returns early.
        if (!viewModel.isSessionActive() || viewModel.actionOperations.unstarBeforeMoveOperation !== operation) return
        viewModel.actionOperations.unstarBeforeMoveOperation = null
        rows.forEach { row ->
            // Clear the flagged (starred) bit
            val value = row.message.flags() and 4.inv()
            // The mask clears only that bit: flags 6 become 2, and flags 3 stay 3.
            row.message.setFlags(value)
            row.message.setOriginalFlags(value)
        }
        val uids = rows.map { it.message.uid() }
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching { viewModel.cacheStore.updateStarredBatch(accountKey, folderPath, uids, false) }
                    .onFailure { MailDebugLogger.e("MailListViewModel", "Mail cache update failed", it) }
            }
            // Checked again because the session can end while the coroutine is suspended on the
            // cache write.
            if (viewModel.isSessionActive()) clearStarsBeforeMoveProcessNext(viewModel, groups, onCompleted, onFailure, accountKey)
        }
    }

    override fun failed(e: MailException) {
        MailAuthorizationErrors.report(e, authRequestSnapshot)
        // Unlike success, failure ends the chain: the remaining groups in the iterator are not
        // processed.
        if (viewModel.actionOperations.unstarBeforeMoveOperation !== operation) return
        viewModel.actionOperations.unstarBeforeMoveOperation = null
        onFailure(e)
        onCompleted(false)
    }
}
