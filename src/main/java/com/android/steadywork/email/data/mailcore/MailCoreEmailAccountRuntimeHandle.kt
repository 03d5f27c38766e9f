/*
 * Holds one account's MailCore sessions, an IMAP session per channel plus one SMTP session, and
 * exposes each one through a channel handle wrapper.
 */
package com.android.steadywork.email.data.mailcore

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.domain.EmailAccountRuntimeChannel
import com.android.steadywork.email.domain.EmailAccountRuntimeChannelHandle
import com.android.steadywork.email.domain.EmailAccountRuntimeHandle
import com.libmailcore.IMAPSession
import com.libmailcore.SMTPSession

internal class MailCoreEmailAccountRuntimeHandle(
    override val accountKey: EmailAccountKey,
    private val imapSessions: Map<EmailAccountRuntimeChannel, IMAPSession>,
    private val smtpSession: SMTPSession,
) : EmailAccountRuntimeHandle {

    /**
     * Lists every channel enum value, SEND included, regardless of which keys imapSessions holds.
     */
    override val channels = EmailAccountRuntimeChannel.entries.toSet()

    /**
     * Clears every session rather than only cancelling, and keeps going after failures. The first
     * failure is thrown at the end, with later ones suppressed.
     */
    override fun cancelAllOperations() {
        var exception: Exception? = null
        imapSessions.values.forEach { session ->
            exception = session.clearMailCoreSession(exception)
        }
        exception = smtpSession.clearMailCoreSession(exception)
        exception?.let { throw it }
    }

    override fun channel(channel: EmailAccountRuntimeChannel): EmailAccountRuntimeChannelHandle? =
        when (channel) {
            // Builds a new wrapper on each call, while the session inside stays the shared one.
            EmailAccountRuntimeChannel.SEND -> MailCoreSmtpChannelHandle(smtpSession)
            else -> imapSessions[channel]?.let(::MailCoreImapChannelHandle)
        }
}
