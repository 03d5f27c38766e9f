package com.android.steadywork.email.presentation.mailbox

import androidx.compose.runtime.MutableState
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.data.business.mailmove.MailMovePendingPasswordItemModel
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.libmailcore.IMAPFetchFoldersOperation
import com.libmailcore.IMAPSession
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** The owner namespace of linked mailbox [mail] under account store [namespace]. */
internal fun thirdPartyMailboxNamespace(namespace: String, mail: String): String =
    "$namespace:linked:${mail.trim().lowercase(Locale.ROOT)}"

/** The first usable linked account (authorized, with a credential), else the first one. */
internal fun List<LinkedMail>.preferredThirdPartyAccount(): LinkedMail? =
    firstOrNull { !it.authExpired && it.mark.isNotBlank() } ?: firstOrNull()

@JvmName("preferredThirdPartyAccountOf")
internal fun preferredThirdPartyAccount(accounts: List<LinkedMail>): LinkedMail? = accounts.preferredThirdPartyAccount()

/** Same servers, security and credential: switching between the two needs no new session. */
internal fun sameThirdPartyConnection(a: LinkedMail, b: LinkedMail): Boolean =
    a.mark == b.mark && a.providerKey == b.providerKey &&
        a.imapHost == b.imapHost && a.imapPort == b.imapPort && a.imapSecurity == b.imapSecurity &&
        a.smtpHost == b.smtpHost && a.smtpPort == b.smtpPort && a.smtpSecurity == b.smtpSecurity

/** How the mail session reaches a linked mailbox; a provider code marks it as third-party. */
internal fun LinkedMail.toAccountConfig(): CustomMailAccountConfig {
    // An account added by provider keeps only the provider's name; its servers are the provider's.
    val provider = listOf(EmailProvider.WECOM, EmailProvider.NETEASE_163, EmailProvider.QQ, EmailProvider.NETEASE_126)
        .firstOrNull { it.name == providerKey }
        ?.takeUnless { hasCustomServerSettings() }
        ?: return CustomMailAccountConfig(mail, mark, imapHost, imapPort, smtpHost, smtpPort, providerCode = THIRD_PARTY_PROVIDER_CODE)
    return CustomMailAccountConfig(mail, mark, provider.imapHost, provider.imapPort, provider.smtpHost, provider.smtpPort, providerCode = THIRD_PARTY_PROVIDER_CODE)
}

private const val THIRD_PARTY_PROVIDER_CODE = 7

/** The linked account as the server keeps it. */
internal fun LinkedMail.toThirdPartyAccount(): LegacyThirdPartyEmailAccount =
    LegacyThirdPartyEmailAccount(mail, providerKey, mark, imapHost, imapPort, smtpHost, smtpPort)

internal fun LegacyThirdPartyEmailAccount.toLinkedMail(): LinkedMail =
    LinkedMail(emailAddress.trim(), credential, providerKey, imapHost, imapPort, smtpHost, smtpPort)

internal fun mailMoveSource(gateway: EmailHomeSessionGateway): suspend () -> ApiResult<List<MailMovePendingPasswordItemModel>?> =
    { gateway.loadPendingMailMovePasswords() }

internal fun mailMoveTarget(gateway: EmailHomeSessionGateway): suspend (Long, String) -> ApiResult<Unit> =
    { accountId, password -> gateway.submitMailMovePassword(accountId, password) }

/** The account the personal store has selected, else the one the third-party step finds. */
internal suspend fun restoreThirdPartyAccount(
    personal: suspend () -> LinkedMail?,
    thirdParty: suspend () -> LinkedMail?,
): LinkedMail? = personal() ?: thirdParty()

internal suspend fun selectedLinkedMail(store: LinkedMailStore): LinkedMail? =
    withContext(Dispatchers.IO) { activeMail(store) }

/** Imports the accounts loaded for the password prompt, then picks the preferred stored one. */
internal suspend fun EmailHomeViewModel.selectedLinkedAccount(
    linkedMailStore: LinkedMailStore,
    identity: EmailHostIdentity,
    request: MailboxPasswordRequiredException,
    accountNamespace: String,
): LinkedMail? {
    importLegacyMailboxAccounts(this, linkedMailStore, identity, request, accountNamespace)
    return withContext(Dispatchers.IO) { preferredThirdPartyAccount(linkedMailStore.all()) }
}

/**
 * Adds the server's accounts that are not stored yet, while [isCurrent] holds; returns how many
 * could not be stored.
 */
internal suspend fun importLegacyAccounts(
    accounts: List<LegacyThirdPartyEmailAccount>,
    store: LinkedMailStore,
    isCurrent: () -> Boolean,
    onDone: () -> Unit,
): Int = withContext(Dispatchers.IO) {
    var failures = 0
    for (account in accounts) {
        check(isCurrent())
        if (store.find(account.emailAddress) != null) continue
        if (runCatching { store.add(account.toLinkedMail()) }.isFailure) failures++
    }
    onDone()
    failures
}

/**
 * Logs in to the linked mailbox's IMAP server with its stored credential: true when it works,
 * false when the server refuses the credential; other failures throw.
 */
internal suspend fun validateStoredAccount(account: LinkedMail): Boolean {
    val config = account.toAccountConfig()
    val session = IMAPSession().apply {
        setHostname(config.imapHost)
        setPort(config.imapPort)
        setUsername(account.mail)
        setPassword(account.mark)
        setConnectionType(CONNECTION_TLS)
    }
    return try {
        withTimeout(VALIDATION_TIMEOUT_MS) {
            suspendCancellableCoroutine { continuation ->
                val operation: IMAPFetchFoldersOperation = session.fetchAllFoldersOperation()
                continuation.invokeOnCancellation { operation.cancel() }
                operation.start(object : OperationCallback {
                    override fun succeeded() {
                        continuation.resume(true)
                    }

                    override fun failed(exception: MailException) {
                        if (exception.errorCode() == AUTHENTICATION_ERROR) continuation.resume(false)
                        else continuation.resumeWithException(exception)
                    }
                })
            }
        }
    } finally {
        session.cancelAllOperations()
        session.disconnectOperation().start(object : OperationCallback {
            override fun succeeded() {}

            override fun failed(exception: MailException) {}
        })
    }
}

private const val CONNECTION_TLS = 4
private const val AUTHENTICATION_ERROR = 5
private const val VALIDATION_TIMEOUT_MS = 30_000L

/** Leaves search; the list shows the current folder again. */
internal fun closeSearch(connection: EmailHomeConnection, searchVisible: MutableState<Boolean>) {
    searchVisible.value = false
    connection.mailbox?.refreshMailbox()
}

/** The linked account [this] config makes, as the server keeps it. */
internal fun CustomMailAccountConfig.toThirdPartyAccountBinding(): LegacyThirdPartyEmailAccount =
    LegacyThirdPartyEmailAccount(email.trim(), PROVIDER_KEYS[providerCode] ?: "CUSTOM", password, imapHost, imapPort, smtpHost, smtpPort)

private val PROVIDER_KEYS = mapOf(0 to "WECOM", 1 to "NETEASE_163", 2 to "QQ", 5 to "NETEASE_126")
