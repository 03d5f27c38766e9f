/*
 * Bridges the generic runtime manager to MailCore. Extensions here fetch a channel's handle and
 * unwrap its IMAP or SMTP session, map connection security to a MailCore connection type, and
 * clear a session by cancelling its operations and overwriting its credentials. The clear
 * functions thread one exception through every step, so a failing step does not stop the rest.
 */
@file:JvmName("MailCoreEmailAccountRuntimeFactoryKt")

package com.android.steadywork.email.data.mailcore

import com.android.steadywork.email.api.EmailConnectionSecurity
import com.android.steadywork.email.domain.EmailAccountRuntimeChannel
import com.android.steadywork.email.domain.EmailAccountRuntimeManager
import com.android.steadywork.email.domain.EmailAccountRuntimeSnapshot
import com.libmailcore.IMAPSession
import com.libmailcore.SMTPSession

/** MailCore IMAP session behind [channel], or null when the channel has no MailCore IMAP handle. */
internal fun EmailAccountRuntimeManager.imapSession(
    snapshot: EmailAccountRuntimeSnapshot,
    channel: EmailAccountRuntimeChannel,
): IMAPSession? {
    // Asking for SEND here is a caller error and throws IllegalArgumentException; SEND goes
    // through smtpSession.
    require(channel != EmailAccountRuntimeChannel.SEND) { "SEND uses an SMTP session" }
    // A handle of any other type, or no handle at all, yields null rather than an exception.
    return (this.channel(snapshot, channel) as? MailCoreImapChannelHandle)?.session
}

internal fun EmailAccountRuntimeManager.smtpSession(snapshot: EmailAccountRuntimeSnapshot): SMTPSession? =
    (this.channel(snapshot, EmailAccountRuntimeChannel.SEND) as? MailCoreSmtpChannelHandle)?.session

// MailCore connection type flags: clear = 1, STARTTLS = 2, TLS = 4.
internal fun EmailConnectionSecurity.toMailCoreConnectionType(): Int =
    when (this) {
        EmailConnectionSecurity.CLEAR -> 1
        EmailConnectionSecurity.START_TLS -> 2
        EmailConnectionSecurity.TLS -> 4
    }

/**
 * Runs operation and keeps the first failure. With a null receiver and operation throwing A, it
 * returns A. With receiver A and operation throwing B, it returns A with B suppressed. On success
 * it returns the receiver unchanged.
 */
private inline fun Exception?.captureFailure(operation: () -> Unit): Exception? =
    try {
        operation()
        this
    } catch (failure: Exception) {
        this?.apply { addSuppressed(failure) } ?: failure
    }

internal fun IMAPSession.clearMailCoreSession(initialException: Exception?): Exception? {
    var exception = initialException
    // Cancel before overwriting credentials, then perform explicitly ordered cleanup.
    exception = exception.captureFailure { cancelAllOperations() }
    exception = exception.captureFailure { setUsername("") }
    exception = exception.captureFailure { setPassword("") }
    exception = exception.captureFailure { setOAuth2Token("") }
    // Returns initialException itself when it was non-null; otherwise it returns the first cleanup
    // failure, or null.
    return exception
}

internal fun SMTPSession.clearMailCoreSession(initialException: Exception?): Exception? {
    var exception = initialException
    exception = exception.captureFailure { cancelAllOperations() }
    exception = exception.captureFailure { setUsername("") }
    exception = exception.captureFailure { setPassword("") }
    exception = exception.captureFailure { setOAuth2Token("") }
    return exception
}
