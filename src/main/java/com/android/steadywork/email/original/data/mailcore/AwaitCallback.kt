/*
 * Adapts a mailcore operation callback to a coroutine: success resumes with the value from
 * result(), failure resumes with an exception. Success first re-checks that search is allowed and
 * the account is not locked, and any exception from those checks or result() becomes the resumed
 * error.
 */
package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AwaitCallback(
    private val continuation: CancellableContinuation<Any>,
    private val repository: MailSearchRepository,
    private val result: () -> Any,
) : OperationCallback {
    /**
     * Taken at construction, so a failure is reported against the session state from when the
     * operation began.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()
    override fun succeeded() {
        // Skips continuations that are no longer active, such as cancelled ones.
        if (!continuation.isActive) return
        try {
            repository.checkSearchAllowed()
            if (MailSessionManager.isAccountLocked()) {
                throw IllegalStateException("Check failed.")
            }
            continuation.resume(result())
        } catch (error: Exception) {
            continuation.resumeWithException(error)
        }
    }

    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        if (continuation.isActive) {
            continuation.resumeWithException(error ?: IllegalStateException())
        }
    }
}
