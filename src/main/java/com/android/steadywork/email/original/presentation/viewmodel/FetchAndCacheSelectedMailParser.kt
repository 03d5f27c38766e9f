/*
 * Turns a callback-based mailcore parsed-content fetch into a suspend call that returns the
 * operation's MessageParser on success or throws the reported MailException on failure.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.libmailcore.IMAPFetchParsedContentOperation
import com.libmailcore.MailException
import com.libmailcore.MessageParser
import com.libmailcore.OperationCallback

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun fetchAndCacheSelectedMailParser(
    operation: IMAPFetchParsedContentOperation,
    model: MailDetailViewModel
): MessageParser {
    // The operation is started on the main dispatcher, and `immediate` skips a re-dispatch when
    // the caller is already on the main thread.
    return withContext(Dispatchers.Main.immediate) {
        // Bridges the callback-based mailcore operation into a suspend call.
        suspendCoroutine { continuation ->
            operation.start(object : OperationCallback {
                override fun succeeded() {
                    // The parser is read from the operation only after the success callback, so
                    // the fetched content is available at this point.
                    continuation.resume(operation.parser())
                }

                override fun failed(error: MailException) {
                    // The MailException is rethrown to the coroutine that called this function.
                    continuation.resumeWithException(error)
                }
            })
        }
    }
}
