package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.IMAPAppendMessageOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

/**
 * Ends one append to the Sent folder. Like ResolveSentFolderCallback, results of a missing or
 * stale session are dropped, and failures are reported for authorization first.
 */
internal class AppendSentCallback(
    private val callbackHostSession: MailSessionSnapshot?,
    private val path: String,
    private val operation: IMAPAppendMessageOperation,
    private val onResult: (Boolean, String?) -> Unit,
) : OperationCallback {
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun succeeded() {
        val hostSession = callbackHostSession ?: return
        if (!MailSessionManager.isCurrent(hostSession) || MailSentManager.appendOperation != operation) return
        MailSentManager.finish(true, null, onResult)
    }

    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        val hostSession = callbackHostSession ?: return
        if (!MailSessionManager.isCurrent(hostSession) || MailSentManager.appendOperation != operation) return
        MailSentManager.finish(false, error?.message ?: "IMAP append to $path failed", onResult)
    }
}
