/*
 * Finishes the star toggle started by toggleSelectedMailStarred, where isStarred is the state
 * before the toggle. On success flag 4 is flipped on the message, the cache write is queued, the
 * state is republished with the new value and StarredChanged is emitted; on failure authorization
 * errors are reported and an error text is shown. A callback whose operation is no longer the
 * ViewModel's starOperation does nothing.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.IMAPMessage
import com.libmailcore.IMAPOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

/** 后台星标/取消星标完成后的结果回调。 */
internal class MailStarToggleCallback(
    private val viewModel: MailDetailViewModel,
    private val operation: IMAPOperation,
    private val isStarred: Boolean,
    private val message: IMAPMessage,
    private val accountKey: String,
    private val folderPath: String,
) : OperationCallback {
    /**
     * Taken at construction, before start, so authorization failures are reported for the session
     * that sent the request.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun succeeded() {
        if (viewModel.starOperation != operation) return
        viewModel.starOperation = null
        // 4 为 IMAP 星标（Flagged）标志位
        val nextFlags =
            if (isStarred) {
                // The new value comes from flags() alone and goes to both sets; e.g. starred flags
                // 5 give 1.
                message.flags() and 4.inv()
            } else {
                message.flags() or 4
            }
        message.setFlags(nextFlags)
        message.setOriginalFlags(nextFlags)
        viewModel.persistCache {
            viewModel.cacheStore.updateStarred(
                accountKey,
                folderPath,
                message.uid(),
                !isStarred,
            )
        }
        viewModel.publish(documentHtml = viewModel.mutableUiState.value.documentHtml, isStarred = !isStarred)
        viewModel.mutableEvents.tryEmit(MailDetailEvent.StarredChanged(message.uid(), !isStarred, folderPath))
    }

    override fun failed(e: MailException?) {
        MailAuthorizationErrors.report(e, authRequestSnapshot)
        if (viewModel.starOperation != operation) return
        viewModel.starOperation = null
        viewModel.publish(
            bodyFailureMessage = e?.message ?: LanguageManager.text("mail.detail.move_failed"),
        )
    }
}
