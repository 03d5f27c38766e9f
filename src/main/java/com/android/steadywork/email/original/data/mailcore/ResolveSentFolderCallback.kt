/*
 * Handles the folder listing that MailSentManager requests when no sent-folder path is cached. On
 * success it picks the first folder carrying the sent flag, stores its path on the session manager
 * and hands the message to appendSent. On failure it reports the error and ends the save with
 * false.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.original.common.MailDebugLogger
import com.libmailcore.IMAPFetchFoldersOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

internal class ResolveSentFolderCallback(
    private val callbackHostSession: MailSessionSnapshot?,
    private val operation: IMAPFetchFoldersOperation,
    private val onResult: (Boolean, String?) -> Unit,
    private val sessionManager: MailSessionManager,
    private val data: ByteArray,
) : OperationCallback {
    private val authRequestSnapshot = MailSessionManager.snapshot()
    override fun succeeded() {
        // Results for a missing or no longer current session are dropped, and onResult is not
        // called.
        val hostSession = callbackHostSession ?: return
        if (!MailSessionManager.isCurrent(hostSession)) return
        // Cleared here so that from this point only appendOperation marks the save as pending.
        MailSentManager.folderOperation = null
        // 0x20 is the IMAP sent-mail folder flag.
        val path = operation.folders().orEmpty()
            .firstOrNull { folder -> folder.flags() and 0x20 != 0 }
            ?.path()
        if (path.isNullOrBlank()) {
            MailSentManager.finish(false, "SentMail folder unavailable", onResult)
            return
        }
        // Cached so later saves skip the folder query.
        sessionManager.sentFolderPath = path
        MailDebugLogger.i("MailSentManager", "已识别服务器发件箱: path=$path")
        MailSentManager.appendSent(path, data, onResult)
    }

    override fun failed(error: MailException?) {
        // Reported before the session check, so authorization errors surface even for stale
        // results.
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        val hostSession = callbackHostSession ?: return
        if (!MailSessionManager.isCurrent(hostSession)) return
        MailSentManager.folderOperation = null
        MailSentManager.finish(false, error?.message ?: "IMAP folder query failed", onResult)
    }
}
