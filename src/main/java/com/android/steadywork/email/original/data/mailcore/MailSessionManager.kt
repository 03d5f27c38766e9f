package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.libmailcore.AuthType
import com.libmailcore.IMAPMessage
import com.libmailcore.IMAPSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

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

    private val mutableSelectedMail = MutableStateFlow<SelectedMailSnapshot?>(null)

    /** The mail the user opened in the active account, with its folder; null when none is. */
    internal val selectedMailFlow: StateFlow<SelectedMailSnapshot?> = mutableSelectedMail.asStateFlow()

    val selectedMessage: IMAPMessage?
        get() = currentSelection()?.message

    val selectedMessageFolderPath: String?
        get() = currentSelection()?.folderPath

    /** Whether the opened mail was opened from the starred view rather than from its folder. */
    val selectedMessageFromStarredFolder: Boolean
        get() = currentSelection()?.fromStarredFolder == true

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
        mutableSelectedMail.value = null
    }

    /** Ends the active account's session: its sessions are cancelled and nothing is active any more. */
    @Synchronized
    fun logout() {
        listOf(imapSession, mailListImapSession, mailBodyImapSession, mailIdleImapSession, mailEventImapSession)
            .forEach { it.cancelAllOperations() }
        activeProvider = EmailProvider(CUSTOM_PROVIDER, CUSTOM_PROVIDER, "", 993, CONNECTION_TLS, "", 465, CONNECTION_TLS)
        accountKind = EmailAccountKind.CORPORATE
        accountLocked = false
        listOf(IMAPSession(), IMAPSession(), IMAPSession(), IMAPSession(), IMAPSession()).let { fresh ->
            imapSession = fresh[0]
            mailListImapSession = fresh[1]
            mailBodyImapSession = fresh[2]
            mailIdleImapSession = fresh[3]
            mailEventImapSession = fresh[4]
        }
        inboxFolderPath = "INBOX"
        draftsFolderPath = null
        sentFolderPath = null
        trashFolderPath = null
        junkFolderPath = null
        generation++
        mutableSelectedMail.value = null
    }

    /** Opens [message] of [folderPath] in the active account. */
    @Synchronized
    fun selectMessage(message: IMAPMessage, folderPath: String, fromStarredFolder: Boolean = false) {
        mutableSelectedMail.value = SelectedMailSnapshot(generation, message, folderPath, fromStarredFolder)
    }

    /** Closes the opened mail, unless [snapshot] is of an account that is no longer active. */
    @Synchronized
    fun clearSelectedMessage(snapshot: MailSessionSnapshot) {
        if (isCurrent(snapshot)) mutableSelectedMail.value = null
    }

    private fun currentSelection(): SelectedMailSnapshot? = mutableSelectedMail.value?.takeIf { it.sessionGeneration == generation }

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
