/*
 * Gives mail code one logging surface: the level methods funnel into log, and the structured
 * attachment, send, mailbox and failure methods accept their fields but return Unit without doing
 * anything. redactHeaderValue is the only member that returns computed data.
 */
package com.android.steadywork.email.original.common

import android.util.Log
import com.libmailcore.MailException
import java.io.File
import okhttp3.Request

object MailDebugLogger {
    private const val MAILBOX_STAGE_LOG_ENABLED = true

    /**
     * Cuts a message at the first ASCII or full-width colon, so "sync: started" and "sync：started"
     * both give "sync"; a message without a colon comes back whole.
     */
    private fun eventName(message: String): String = message.substringBefore(':').substringBefore('：')

    fun mailboxCount(stage: String, count: Int) = Unit
    fun i(tag: String, message: String) = log(Log.INFO, tag, message)
    fun d(tag: String, message: String) = log(Log.DEBUG, tag, message)
    fun w(tag: String, message: String) = log(Log.WARN, tag, message)
    fun e(tag: String, message: String) = log(Log.ERROR, tag, message)
    /**
     * The throwable is not passed to log; only level, tag and message go through.
     */
    fun w(tag: String, message: String, throwable: Throwable?) = log(Log.WARN, tag, message)
    fun e(tag: String, message: String, throwable: Throwable?) = log(Log.ERROR, tag, message)

    /**
     * All fields are nullable with defaults, so callers name only those they know; argument
     * expressions are still evaluated at the call site.
     */
    fun attachmentDownload(
        mode: String,
        result: String,
        source: String? = null,
        messageUid: Long? = null,
        partId: String? = null,
        encoding: Int? = null,
        expectedBytes: Long? = null,
        actualBytes: Long? = null,
        failureStatus: Int? = null,
        progressCode: String? = null,
        failureType: String? = null,
        failureMessage: String? = null,
    ) = Unit

    fun attachmentDownloadException(
        stage: String,
        source: String,
        exception: Throwable,
        file: File? = null,
    ) = Unit

    fun sendAttachment(
        stage: String,
        attachmentIndex: Int? = null,
        attachmentCount: Int? = null,
        chunkCount: Int? = null,
        totalBytes: Long? = null,
        chunkIndex: Int? = null,
        statusCode: Int? = null,
        message: String? = null,
    ) = Unit

    fun mailboxStage(
        currentMailboxIndex: Int,
        stage: String,
        status: String,
        durationMs: Long? = null,
        itemCount: Int? = null,
        extra: String? = null,
    ) = Unit

    fun mailFailure(
        tag: String,
        operation: String,
        error: MailException?,
    ) = Unit

    /**
     * Header names match case-insensitively, so "cookie" returns "<redacted>" while "Accept"
     * returns value unchanged.
     */
    fun redactHeaderValue(name: String, value: String): String {
        return if (SENSITIVE_HEADERS.any { it.equals(name, ignoreCase = true) }) REDACTED_HEADER_VALUE else value
    }

    fun attachmentDownloadRequest(request: Request) = Unit

    // Output is turned off; every logging call ends here.
    private fun log(
        level: Int,
        tag: String,
        message: String,
    ) {
    }

    /**
     * Names here are compared ignoring case, so their casing in this set does not matter.
     */
    private val SENSITIVE_HEADERS = setOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie", "X-Api-Key")
    private const val REDACTED_HEADER_VALUE = "<redacted>"
}
