/*
 * Handles the finished IMAP search of the sent folder for a read receipt's original message. When
 * the search finds UIDs, it stores the "$MDNReceived" custom flag on them on the server. Once that
 * store succeeds, it writes the flag to the local cache on the IO dispatcher and adds it to the
 * matching in-memory sent rows, then bumps the content revision and publishes. A failure at either
 * stage is reported against a session snapshot, logged, and leaves the cache and rows untouched.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.IMAPSearchOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MdnSearchCallback(
    private val search: IMAPSearchOperation,
    private val viewModel: MailListViewModel,
    private val sentFolder: String,
    private val normalizedMessageId: String,
    private val originalMessageId: String
) : OperationCallback {
    /**
     * Captured when the callback is built, so a search failure is judged against the session state
     * from when the search was issued.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        MailDebugLogger.w(
            "MailListViewModel",
            "MDN 回执查询发件箱失败: originalMessageId=$originalMessageId, error=${error?.message.orEmpty()}"
        )
    }

    override fun succeeded() {
        val uidSet = search.uids()
        // No UIDs means no sent message matched, so nothing is flagged or published.
        if (uidSet.count() == 0) return
        val storeOp = viewModel.sessionManager.mailListImapSession
            .storeFlagsByUIDOperation(
                sentFolder,
                uidSet,
                0,
                0,
                arrayListOf("\$MDNReceived")
            )
        // With no store operation available the flag is never written, and neither callback below
        // runs.
        if (storeOp == null) return
        storeOp.start(object : OperationCallback {
            // The store callback captures its own snapshot, taken when the store operation starts
            // rather than when the search began.
            private val authRequestSnapshot = MailSessionManager.snapshot()

            override fun failed(error: MailException?) {
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                MailDebugLogger.w(
                    "MailListViewModel",
                    "MDNReceived 标记写入失败: originalMessageId=$normalizedMessageId, error=${error?.message.orEmpty()}"
                )
            }

            override fun succeeded() {
                val accountKey = viewModel.cacheAccountKey()
                // The cache write runs on its own coroutine, and the row update below does not
                // wait for it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.cacheStore.addCustomFlagByMessageId(
                        accountKey, sentFolder, normalizedMessageId, "\$MDNReceived"
                    )
                }
                viewModel.rows = viewModel.rows.map { row ->
                    if (row.folderPath != sentFolder) return@map row
                    val rowMessageId = row.message.header()?.messageID().orEmpty()
                    if (viewModel.normalizeMessageId(rowMessageId) != normalizedMessageId) {
                        return@map row
                    }
                    // The flag is added in place on the message object. distinct() keeps it single
                    // when already present, so ["$MDNReceived"] stays one entry.
                    row.message.setCustomFlags(
                        (row.message.customFlags().orEmpty() + "\$MDNReceived").distinct()
                    )
                    row
                }
                // Incremented before publish so the published state carries a new revision even
                // though the row objects are the same instances.
                viewModel.contentRevision++
                viewModel.publish()
            }

        })
    }

}
