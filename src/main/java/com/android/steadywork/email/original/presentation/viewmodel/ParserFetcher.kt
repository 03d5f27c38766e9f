/*
 * Wraps a callback-based parsed-content fetch in a suspend call that returns the message parser.
 * Cancelling the coroutine cancels the operation. A success with no parser, or a failure, resumes
 * the caller with an exception. Failures are first reported, with a session snapshot, to
 * authorization error handling.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.libmailcore.IMAPFetchParsedContentOperation
import com.libmailcore.MailException
import com.libmailcore.MessageParser
import com.libmailcore.OperationCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ParserFetcher(
    private val operation: IMAPFetchParsedContentOperation,
    private val viewModel: MailDetailViewModel,
) {
    // The coroutine only bridges the callback result and lets cancellation request
    // an operation cancellation.
    suspend fun run(): MessageParser = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { operation.cancel() }
        operation.start(object : OperationCallback {
            // The snapshot is taken when the callback object is built at start, so an error is
            // reported against the session that made the request even if the session changes
            // later.
            private val authRequestSnapshot = viewModel.sessionManager.snapshot()

            override fun succeeded() {
                // A callback arriving after cancellation is dropped, so a finished continuation is
                // never resumed.
                if (!continuation.isActive) {
                    return
                }
                val parser = operation.parser()
                if (parser == null) {
                    continuation.resumeWithException(IllegalStateException("Mail detail parser is empty"))
                } else {
                    continuation.resume(parser)
                }
            }

            override fun failed(error: MailException?) {
                // Reporting runs before the isActive check, so an error is reported even when the
                // coroutine was already cancelled.
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                if (continuation.isActive) {
                    continuation.resumeWithException(
                        error ?: IllegalStateException("Mail detail request failed"),
                    )
                }
            }
        })
    }
}
