/*
 * Builds one account's MailCore runtime from an EmailProtocolSession. create first validates the
 * session and configuration, then opens one IMAPSession for each of five IMAP channels and one
 * SMTPSession, and wraps them in a MailCoreEmailAccountRuntimeHandle keyed by the account. Both
 * session kinds get a trimmed host and username, the port, the security mapped through
 * toMailCoreConnectionType, a timeout from the configuration, and credentials chosen by credential
 * kind. If any step after validation throws, every session built so far is cleared before the
 * exception propagates.
 */
package com.android.steadywork.email.data.mailcore

import com.android.steadywork.email.api.EmailCredentialKind
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.domain.EmailAccountRuntimeChannel
import com.android.steadywork.email.domain.EmailAccountRuntimeFactory
import com.android.steadywork.email.domain.EmailAccountRuntimeHandle
import com.libmailcore.AuthType
import com.libmailcore.IMAPSession
import com.libmailcore.SMTPSession

internal class MailCoreEmailAccountRuntimeFactory(
    private val configuration: MailCoreRuntimeConfiguration = MailCoreRuntimeConfiguration(),
) : EmailAccountRuntimeFactory {

    /**
     * Picks the authentication mode from the credential kind. PASSWORD uses AuthTypeSASLNone with
     * the credential as the password, and OAUTH2_TOKEN uses AuthTypeXOAuth2 with it as the OAuth2
     * token. The field for the other kind is overwritten as well, so the result depends only on
     * this call.
     */
    private fun IMAPSession.configureCredential(protocolSession: EmailProtocolSession) {
        when (protocolSession.credentialKind) {
            EmailCredentialKind.PASSWORD -> {
                setAuthType(AuthType.AuthTypeSASLNone)
                setOAuth2Token("")
                setPassword(protocolSession.credential)
            }
            EmailCredentialKind.OAUTH2_TOKEN -> {
                setAuthType(AuthType.AuthTypeXOAuth2)
                setPassword("")
                setOAuth2Token(protocolSession.credential)
            }
        }
    }

    /**
     * Each call yields a new, independent session. Host and username are trimmed here, while
     * validate only checked that they are not blank, so a padded host such as " host " is used as
     * "host".
     */
    private fun createImapSession(protocolSession: EmailProtocolSession): IMAPSession =
        IMAPSession().apply {
            setHostname(protocolSession.imapHost.trim())
            setPort(protocolSession.imapPort)
            setUsername(protocolSession.username.trim())
            configureCredential(protocolSession)
            setConnectionType(protocolSession.imapSecurity.toMailCoreConnectionType())
            setTimeout(configuration.imapTimeoutSeconds)
            // Turned on for every one of the several IMAP sessions this factory opens for the same
            // account.
            setAllowsFolderConcurrentAccessEnabled(true)
            clientIdentity().apply {
                setName(configuration.clientName)
                setVendor(configuration.clientVendor)
                // Version and support email are sent only when they are not blank, while name and
                // vendor are always set, even if blank.
                configuration.clientVersion.takeIf(String::isNotBlank)?.let { setVersion(it) }
                configuration.supportEmail.takeIf(String::isNotBlank)
                    ?.let { setInfoForKey("support-email", it) }
            }
        }

    /**
     * Uses the same credential selection as the IMAP variant, applied to the SMTP session.
     */
    private fun SMTPSession.configureCredential(protocolSession: EmailProtocolSession) {
        when (protocolSession.credentialKind) {
            EmailCredentialKind.PASSWORD -> {
                setAuthType(AuthType.AuthTypeSASLNone)
                setOAuth2Token("")
                setPassword(protocolSession.credential)
            }
            EmailCredentialKind.OAUTH2_TOKEN -> {
                setAuthType(AuthType.AuthTypeXOAuth2)
                setPassword("")
                setOAuth2Token(protocolSession.credential)
            }
        }
    }

    private fun createSmtpSession(protocolSession: EmailProtocolSession): SMTPSession =
        SMTPSession().apply {
            setHostname(protocolSession.smtpHost.trim())
            setPort(protocolSession.smtpPort)
            setUsername(protocolSession.username.trim())
            configureCredential(protocolSession)
            setConnectionType(protocolSession.smtpSecurity.toMailCoreConnectionType())
            setTimeout(configuration.smtpTimeoutSeconds)
        }

    /**
     * Throws IllegalArgumentException before any session exists, so bad input never reaches the
     * cleanup path in create. Whitespace-only strings count as blank, and ports outside
     * VALID_PORTS, such as 0 or 70000, are rejected.
     */
    private fun validate(protocolSession: EmailProtocolSession) {
        require(protocolSession.username.isNotBlank()) { "Email protocol username cannot be blank" }
        require(protocolSession.credential.isNotBlank()) { "Email protocol credential cannot be blank" }
        require(protocolSession.imapHost.isNotBlank()) { "IMAP host cannot be blank" }
        require(protocolSession.imapPort in VALID_PORTS) { "IMAP port is invalid" }
        require(protocolSession.smtpHost.isNotBlank()) { "SMTP host cannot be blank" }
        require(protocolSession.smtpPort in VALID_PORTS) { "SMTP port is invalid" }
        require(configuration.imapTimeoutSeconds > 0) { "IMAP timeout must be positive" }
        require(configuration.smtpTimeoutSeconds > 0) { "SMTP timeout must be positive" }
    }

    override fun create(protocolSession: EmailProtocolSession): EmailAccountRuntimeHandle {
        validate(protocolSession)
        // Declared outside the try so the catch knows exactly which sessions were created before a
        // failure.
        val imapSessions = mutableListOf<IMAPSession>()
        var smtpSession: SMTPSession? = null
        return try {
            // Creates one session per entry of IMAP_CHANNELS. The zip below pairs sessions with
            // channels by index, so this count and the list order must stay in step.
            repeat(IMAP_CHANNELS.size) { imapSessions += createImapSession(protocolSession) }
            smtpSession = createSmtpSession(protocolSession)
            MailCoreEmailAccountRuntimeHandle(
                accountKey = protocolSession.account.key,
                imapSessions = IMAP_CHANNELS.zip(imapSessions).toMap(),
                smtpSession = smtpSession,
            )
        } catch (exception: Exception) {
            // Release every session created so far before rethrowing.
            imapSessions.forEach { it.clearMailCoreSession(exception) }
            // smtpSession is still null when the failure came from an IMAP session or from
            // createSmtpSession itself, so only sessions that were created get cleared.
            smtpSession?.clearMailCoreSession(exception)
            // clearMailCoreSession attaches any cleanup failure to this exception as suppressed,
            // so the caller sees the original cause.
            throw exception
        }
    }

    private companion object {
        /**
         * SEND is absent because it is served by the SMTP session, not an IMAP one.
         */
        val IMAP_CHANNELS = listOf(
            EmailAccountRuntimeChannel.COMMAND,
            EmailAccountRuntimeChannel.MESSAGE_LIST,
            EmailAccountRuntimeChannel.MESSAGE_BODY,
            EmailAccountRuntimeChannel.IDLE,
            EmailAccountRuntimeChannel.EVENT,
        )

        val VALID_PORTS = 1..65_535
    }
}
