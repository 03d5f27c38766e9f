package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.libmailcore.AuthType
import com.libmailcore.IMAPSession

/**
 * Holds the active mail account: its provider, its five IMAP sessions (commands, message list,
 * message bodies, IDLE, events) and the folder paths found on its server. Each activation starts a
 * new generation; a MailSessionSnapshot taken before it is no longer current, so callbacks of the
 * old account drop their results.
 */
object MailSessionManager {
    private const val CONNECTION_TLS = 4
    private const val CUSTOM_PROVIDER = "CUSTOM"

    val instance: MailSessionManager
        get() = this

    @Volatile
    private var generation = 0L

    @Volatile
    private var accountLocked = false

    private var accountKind = EmailAccountKind.CORPORATE

    var activeProvider: EmailProvider = EmailProvider(CUSTOM_PROVIDER, CUSTOM_PROVIDER, "", 993, CONNECTION_TLS, "", 465, CONNECTION_TLS)
        private set

    var imapSession: IMAPSession = IMAPSession()
        private set
    var mailListImapSession: IMAPSession = IMAPSession()
        private set
    var mailBodyImapSession: IMAPSession = IMAPSession()
        private set
    var mailIdleImapSession: IMAPSession = IMAPSession()
        private set
    var mailEventImapSession: IMAPSession = IMAPSession()
        private set

    val currentAccountEmail: String
        get() = activeProvider.emailAddress

    var inboxFolderPath: String = "INBOX"
    var draftsFolderPath: String? = null
    var sentFolderPath: String? = null
    var trashFolderPath: String? = null
    var junkFolderPath: String? = null

    /**
     * Makes the account of [config] the active one; the sessions of the previous account are
     * cancelled and every folder path is found again on the new server.
     */
    @Synchronized
    fun activateCustomAccount(config: CustomMailAccountConfig) {
        listOf(imapSession, mailListImapSession, mailBodyImapSession, mailIdleImapSession, mailEventImapSession)
            .forEach { it.cancelAllOperations() }
        val provider = EmailProvider(
            name = CUSTOM_PROVIDER,
            displayNameKey = CUSTOM_PROVIDER,
            imapHost = config.imapHost,
            imapPort = config.imapPort,
            imapConnectionType = CONNECTION_TLS,
            smtpHost = config.smtpHost,
            smtpPort = config.smtpPort,
            smtpConnectionType = CONNECTION_TLS,
            emailAddress = config.email,
            authorizationCode = config.password,
        )
        activeProvider = provider
        accountKind = if (config.providerCode == null) EmailAccountKind.CORPORATE else EmailAccountKind.THIRD_PARTY
        imapSession = provider.newImapSession()
        mailListImapSession = provider.newImapSession()
        mailBodyImapSession = provider.newImapSession()
        mailIdleImapSession = provider.newImapSession()
        mailEventImapSession = provider.newImapSession()
        inboxFolderPath = "INBOX"
        draftsFolderPath = null
        sentFolderPath = null
        trashFolderPath = null
        junkFolderPath = null
        generation++
    }

    fun updateAccountLock(locked: Boolean) {
        accountLocked = locked
    }

    fun isAccountLocked(): Boolean = accountLocked

    @Synchronized
    fun snapshot(): MailSessionSnapshot = MailSessionSnapshot(
        generation = generation,
        accountEmail = currentAccountEmail,
        provider = activeProvider,
        accountKind = accountKind,
        imapSession = imapSession,
        mailListSession = mailListImapSession,
        mailBodySession = mailBodyImapSession,
        mailIdleSession = mailIdleImapSession,
        mailEventSession = mailEventImapSession,
        inboxFolderPath = inboxFolderPath,
        draftsFolderPath = draftsFolderPath,
        sentFolderPath = sentFolderPath,
        trashFolderPath = trashFolderPath,
        junkFolderPath = junkFolderPath,
    )

    /** Whether [snapshot] was taken of the account that is still active. */
    fun isCurrent(snapshot: MailSessionSnapshot): Boolean = snapshot.generation == generation

    private fun EmailProvider.newImapSession(): IMAPSession = IMAPSession().apply {
        setHostname(imapHost)
        setPort(imapPort)
        setUsername(emailAddress)
        if (usesOAuthAuthentication) {
            setAuthType(AuthType.AuthTypeXOAuth2)
            setOAuth2Token(authorizationCode)
        } else {
            setAuthType(AuthType.AuthTypeSASLLogin)
            setPassword(authorizationCode)
        }
        setConnectionType(imapConnectionType)
        setAllowsFolderConcurrentAccessEnabled(true)
    }
}
