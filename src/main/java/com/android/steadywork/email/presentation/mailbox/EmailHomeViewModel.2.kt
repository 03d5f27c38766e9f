package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.FailedMailStore
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import com.android.steadywork.email.original.data.mailcore.MailDraftManager
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager
import com.android.steadywork.email.original.data.mailcore.MailSentManager
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

class EmailHomeViewModel(
    private val context: Context,
    private val gateway: EmailHomeSessionGateway,
) : ViewModel() {
    private val mutableConnection = MutableStateFlow(EmailHomeConnection())
    private var owner: EmailHostIdentity? = null
    private var snapshot: MailSessionSnapshot? = null
    private var passwordRequest: MailboxPasswordRequiredException? = null
    private var passwordAccounts: Deferred<Result<List<LegacyThirdPartyEmailAccount>>>? = null
    private var passwordJob: Job? = null
    private var connectionJob: Job? = null
    /**
     * Scopes EmailMailMoveViewModel to the current mailbox. clearMailbox clears it, so each
     * mailbox gets a fresh instance.
     */
    private val mailboxStore = ViewModelStore()
    private var accountMutationJob: Job? = null
    private var corporateProtocol: EmailProtocolSession? = null
    private val composer = EmailComposeController(context, gateway) { clearContactSession(false) }
    private val contactMails = EmailContactMailsController(context, gateway) { clearMailbox() }

    private suspend fun activateStoredMailbox(mail: LinkedMail) {
        // Without a corporate protocol, the fallback namespace is built from the owner's user and
        // enterprise ids.
        val namespace = thirdPartyMailboxNamespace(corporateProtocol?.account?.key?.value ?: noCorporateNamespace, mail.mail)
        MyApplication.selectMailboxNamespace(namespace)
        activateThirdPartyMailbox(mail)
        snapshot = MailSessionManager.snapshot()
        withContext(Dispatchers.IO) { FailedMailStore.getInstance(context) }
    }

    /**
     * A disabled account locks the session and blocks activation. An enabled one is unlocked only
     * once a corporate protocol exists, and otherwise it is verified first.
     */
    private fun applyMailboxStatus(enabled: Boolean, requestedCorporateMailboxId: Long) {
        val current = mutableConnection.value
        val activeMailbox = current.mailbox ?: return
        if (!enabled) {
            MailSessionManager.updateAccountLock(locked = true)
            activeMailbox.onAccountDisabled()
            mutableConnection.value = current.copy(activationBlocked = true)
            return
        }
        if (corporateProtocol == null) {
            verifyCorporateAccount(requestedCorporateMailboxId)
            return
        }
        MailSessionManager.updateAccountLock(locked = false)
        mutableConnection.value = current.copy(activationBlocked = false)
        activeMailbox.refreshMailbox(fullSync = true)
    }

    /**
     * The pending account lookup is cancelled before the password job, and then the prompt fields
     * are reset.
     */
    private fun cancelMailboxPassword() {
        passwordAccounts?.cancel()
        passwordAccounts = null
        // The connection job reference is dropped only when the password prompt came up before any
        // mailbox was active.
        if (passwordRequest != null && mutableConnection.value.mailbox == null) connectionJob = null
        passwordJob?.cancel()
        passwordRequest = null
        mutableConnection.value = mutableConnection.value.copy(
            passwordError = null,
            mailPassword = "",
            needsPassword = false,
            passwordSubmitting = false,
        )
    }

    private fun cancelMailWrites() {
        MailSendStatusManager.cancel()
        MailDraftManager.cancel()
        MailSentManager.cancel()
    }

    private fun changeAccount(
        newAccount: String,
        restoreCompose: Boolean,
    ) {
        val active = accountMutationJob
        // Ignore the request while an account mutation is still running.
        if (active?.isActive == true) return
        val identity = owner ?: return
        // Only the identity that opened this screen may switch accounts.
        if (gateway.currentIdentity() != identity) return
        val protocol = corporateProtocol
        // Captured before clearMailbox, which resets mailbox state.
        val previousSettings = LinkedMailStore.getInstance(context)
        val settings = mutableConnection.value.settings
        val activation = connectionJob
        activation?.cancel()
        clearMailbox()
        mutableConnection.value = EmailHomeConnection(loadingOriginalServer = true)
        connectionJob = viewModelScope.launch {
            // Let the cancelled connection finish before switching accounts.
            activation?.join()
            val savedAccount = runCatching { previousSettings.changeAccount(newAccount) }.getOrElse {
                // Cancellation is rethrown so that cancelling connectionJob stops this switch
                // instead of showing LoadFailed.
                if (it is CancellationException) throw it
                if (gateway.currentIdentity() == identity) {
                    mutableConnection.value = EmailHomeConnection(startupProblem = EmailErrorReason.LoadFailed)
                }
                return@launch
            }
            mutableConnection.value = EmailHomeConnection(loadingOriginalServer = true)
            val linked = withContext(Dispatchers.IO) { savedAccount.unlinkIfMatches() }
            if (linked == null) {
                mutableConnection.value = EmailHomeConnection(startupProblem = EmailErrorReason.LoadFailed)
                return@launch
            }
            // A saved email that differs from the requested account needs verification through the
            // corporate protocol. A matching one reuses its stored settings.
            val needsVerification = savedAccount.email != newAccount
            val settingsToUse = if (needsVerification) null else linked.settingsIfExists()
            val savedAccountToUse = if (needsVerification) linked else null
            val verified = if (needsVerification) {
                if (protocol == null) {
                    pendingCorporateMailboxId = null
                    // A corporate id is passed only for corporate links. A blocked account stops
                    // the switch here.
                    loadCorporateProtocol(linked.corporateMailboxId.takeIf { linked.isCorporate }, connectCorporate = false)?.also {
                        applyCorporateAccountStatus(it.account)
                        if (mutableConnection.value.activationBlocked) return@launch
                    } ?: return@launch
                } else {
                    protocol
                }
            } else if (linked.isCorporate) {
                if (protocol == null) pendingCorporateMailboxId = linked.corporateMailboxId
                corporateMailboxState(linked.corporateMailboxId)
            } else null
            // The host identity can change during the suspensions above, and a stale switch must
            // not activate.
            if (gateway.currentIdentity() != identity) return@launch
            // Reused saved settings must equal the settings captured before the switch started.
            // Otherwise the switch fails.
            if (settingsToUse != null && settingsToUse != settings) {
                mutableConnection.value = EmailHomeConnection(startupProblem = EmailErrorReason.LoadFailed)
                return@launch
            }
            runCatching {
                if (settingsToUse != null) activateSavedAccount(settingsToUse, verified?.account, savedAccountToUse, restoreCompose)
                else activateVerifiedAccount(verified ?: return@launch, restoreCompose)
            }.onFailure {
                if (it is CancellationException) throw it
                clearMailbox()
                if (gateway.currentIdentity() == identity) {
                    mutableConnection.value = EmailHomeConnection(startupProblem = EmailErrorReason.LoadFailed)
                }
                return@launch
            }
        }
    }

    private fun clearMailbox() {
        contactMails.clear()
        composer.clear()
        mailboxStore.clear()
        // Log out only if this snapshot is still the current session, so a newer session is not
        // ended. Pending writes are cancelled before the logout.
        snapshot?.takeIf(MailSessionManager::isCurrent)?.run {
            cancelMailWrites()
            MailSessionManager.logout()
        }
        snapshot = null
    }

    private fun clearRemovedMailbox(namespace: String, account: String) {
        val mailboxNamespace = thirdPartyMailboxNamespace(namespace, account)
        MailCacheStore.getInstance(context).clearAccountData("$mailboxNamespace:${account.trim().lowercase(Locale.ROOT)}")
        FailedMailStore.clearForMailbox(context, mailboxNamespace)
        // Each mailbox folder is the lowercase hex SHA-256 of its namespace, always 64 characters.
        // A byte 0x0a becomes "0a".
        val mailboxKey = java.security.MessageDigest.getInstance("SHA-256")
            .digest(mailboxNamespace.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        val downloadRoot = context.getExternalFilesDir(null)?.let { File(it, "email/downloads").canonicalFile } ?: return
        val target = File(downloadRoot, mailboxKey).canonicalFile
        // Both paths are canonical, so this fails if the folder resolves outside the download root
        // or a deletion fails. A missing folder passes. A missing external files dir skips this
        // after the caches are cleared.
        check(target.parentFile == downloadRoot && (!target.exists() || target.deleteRecursively()))
    }

    /**
     * The callbacks check the identity so that a move finishing after a user change has no effect.
     */
    private fun createHostMailMove(identity: EmailHostIdentity): EmailMailMoveViewModel {
        return ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EmailMailMoveViewModel(
                    source = mailMoveSource(gateway),
                    onOriginalServerUnlinked = {
                        if (gateway.currentIdentity() == identity && mutableConnection.value.mailbox == null) connect()
                    },
                    target = mailMoveTarget(gateway),
                    onSuccess = { if (gateway.currentIdentity() == identity) showMailMoveSuccess() },
                ) as T
            }
        })[EmailMailMoveViewModel::class.java]
    }

    private val noCorporateNamespace: String
        get() = "corporate:${owner?.ownerUserId}:${owner?.enterpriseId}:none"
}
