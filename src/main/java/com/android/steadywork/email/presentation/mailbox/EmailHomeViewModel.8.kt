package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailAccountChange
import com.android.steadywork.email.api.EmailBusinessException
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryRepository
import com.android.steadywork.email.original.data.business.mailmove.WMailMailMoveRepository
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.util.EmailToast
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EmailHomeViewModel(
    internal val context: Context,
    internal val gateway: EmailHomeSessionGateway,
) : ViewModel() {

    private var connectionJob: Job? = null
    private var validationJob: Job? = null
    internal var corporateCheckJob: Job? = null
    internal var requestedCorporateMailboxId: Long? = null
    internal var legacyImportJob: Job? = null
    private var serverThirdPartyAccountOrder: List<String> = emptyList()
    internal var legacyImportComplete: Boolean = false
    private var noCorporateRefreshJob: Job? = null
    internal var noCorporateMailboxDetected: Boolean = false
    internal val mutableConnection = MutableStateFlow(EmailHomeConnection(loading = true))

    private val accountChanges: EmailAccountChangeQueue = EmailAccountChangeQueue(
        connect = { connect() },
        validateStoredAccounts = { validateStoredAccounts() },
        restoreThirdPartyMailbox = { identity -> restoreThirdPartyMailbox(identity) },
        context = context,
    )

    internal var directoryRepository: WMailDirectoryRepository? = null
    internal var corporateProtocol: EmailProtocolSession? = null
    internal var mailMoveRepository: WMailMailMoveRepository? = null
    internal var snapshot: MailSessionSnapshot? = null
    internal var initializedAccountNamespace: String? = null
    internal var owner: EmailHostIdentity? = null
    private val authorizationHintsShown = mutableSetOf<String>()

    /** Exposes the shared UI state without allowing external writes. */
    val connection: StateFlow<EmailHomeConnection> = mutableConnection.asStateFlow()

    internal fun showAccountRemoved() {
        EmailToast.show(context, LanguageManager.text("settings.third_party.remove_success"), 0)
    }

    internal fun showConnectionFailureToast(e: Exception) {
        if (MyApplication.accountStoreNamespace.isBlank()) {
            MyApplication.initialize(context, noCorporateNamespace)
        }
        val businessError = e as? EmailBusinessException
        // This error carries its own user-facing message.
        if (businessError != null && businessError.code == 2035) {
            EmailToast.show(context, businessError.message ?: "", 1)
            return
        }
        // IOException is checked first. A business code such as 1001 maps to key "E1001". Anything
        // else uses "E9999".
        val key = when {
            e is IOException -> "network_error"
            businessError != null -> "E${businessError.code}"
            else -> "E9999"
        }
        // A text equal to its key means no translation exists.
        val translated = LanguageManager.text(key).takeUnless { it == key }
        // An untranslated key falls back to the generic "E9999" text.
        val message = translated ?: LanguageManager.text("E9999")
        EmailToast.show(context, message, 1)
    }

    /** Asks for reauthorization once per mailbox address. */
    internal fun showExpiredAuthorization(mail: LinkedMail) {
        // Without open settings nothing is recorded, so the prompt can still appear later.
        val settings = mutableConnection.value.settings ?: return
        // The address is lowercased, so differing case counts as the same mailbox. set.add returns
        // false once it is present.
        if (authorizationHintsShown.add(mail.mail.lowercase(Locale.ROOT))) {
            settings.requestReauthorization(mail, true)
        }
    }

    private fun showLegacyImportFailure() {
        EmailToast.show(context, LanguageManager.text("settings.third_party.import_failed"), 1)
    }

    internal fun showMailMoveSuccess() {
        EmailToast.show(context, LanguageManager.text("mail.move.pending.success"), 0)
    }

    /** Shows the mailbox settings so a third-party mailbox can be set up. */
    private fun showThirdPartySetup() {
        val setup = EmailSettingsViewModel(
            context,
            { mutableConnection.value = mutableConnection.value.copy(settings = null) },
            { mutableConnection.value = mutableConnection.value.copy(settings = null) },
            gateway,
            false,
            owner,
        )
        // This replaces the whole state, dropping any loading, failed or mailbox values.
        mutableConnection.value = EmailHomeConnection(
            corporateMailboxMissing = true,
            settings = setup,
        )
    }

    internal fun validateStoredAccounts() {
        // The previous validation stops even when there is no owner to validate for.
        validationJob?.cancel()
        val owner = owner ?: return
        val synchronizer = accountSynchronizer(
            owner,
            MyApplication.accountStoreNamespace,
            LinkedMailStore.getInstance(context),
        )
        validationJob = viewModelScope.launch {
            synchronizer.validateStoredAccounts()
        }
    }

    /**
     * Without an argument, the previously requested mailbox id is reused.
     */
    private fun verifyCorporateAccount(requestedCorporateMailboxId: Long? = this.requestedCorporateMailboxId) {
        val corporateCheckJob = corporateCheckJob
        // Only one corporate check runs at a time. A request made while one is active is dropped,
        // and its mailbox id is not stored.
        if (corporateCheckJob != null && corporateCheckJob.isActive) return
        val owner = owner ?: return
        val snapshot = snapshot
        this.requestedCorporateMailboxId = requestedCorporateMailboxId
        this.corporateCheckJob = viewModelScope.launch {
            // The check may start after a reconnect or user switch, so it gives up if the captured
            // snapshot is no longer current or the signed-in identity is no longer the owner it
            // was queued for.
            if (snapshot != null && !MailSessionManager.isCurrent(snapshot)) return@launch
            if (gateway.currentIdentity() != owner) return@launch
            gateway.verifyCorporateAccount(owner, requestedCorporateMailboxId)
        }
    }

    /** Cancels all running work and starts a fresh connection attempt. */
    fun connect() {
        noCorporateRefreshJob?.cancel()
        noCorporateMailboxDetected = false
        cancelMailboxPassword()
        corporateCheckJob?.cancel()
        requestedCorporateMailboxId = null
        Log.i("EmailHome", "Connect requested (entry/retry)")
        legacyImportJob?.cancel()
        validationJob?.cancel()
        legacyImportComplete = false
        authorizationHintsShown.clear()
        // The old job is kept so the new attempt can join it after cancelling.
        val jobToCancel = connectionJob
        jobToCancel?.cancel()
        clearMailbox()
        initializedAccountNamespace = null
        val identity = gateway.currentIdentity()
        // The server account order is kept when the same user reconnects and dropped for a
        // different one.
        if (owner != identity) serverThirdPartyAccountOrder = emptyList()
        owner = identity
        corporateProtocol = null
        directoryRepository = null
        mailMoveRepository = null
        // Loading is published before the new job starts, so observers never see the previous
        // user's state.
        mutableConnection.value = EmailHomeConnection(loading = true)
        connectionJob = viewModelScope.launch {
            try {
                // Let the cancelled attempt finish before starting over.
                jobToCancel?.join()
                when (val result = gateway.loadPendingMailMovePasswords()) {
                    is ApiResult.Failure -> {
                        // A result for a user who has since changed is discarded rather than
                        // published.
                        if (gateway.currentIdentity() == identity) {
                            mutableConnection.value = EmailHomeConnection(failed = true)
                        }
                    }
                    is ApiResult.Success -> {
                        if (gateway.currentIdentity() != identity) return@launch
                        verifyCorporateAccount()
                        restoreThirdPartyMailbox(identity, result.data ?: emptyList())
                    }
                }
            } catch (error: CancellationException) {
                // Cancellation is rethrown so a cancelled attempt never shows a failure toast or
                // failed state.
                throw error
            } catch (error: Exception) {
                if (gateway.currentIdentity() == identity) {
                    showConnectionFailureToast(error)
                    mutableConnection.value = EmailHomeConnection(failed = true)
                }
            }
        }
    }

    /** Reuses the current connection while it is still valid, otherwise reconnects. */
    fun ensureConnected() {
        val currentUser = gateway.currentIdentity()
        val currentSnapshot = snapshot
        // Reconnects when the user changed, no attempt was ever started, a missing corporate
        // mailbox led to failure, or the session snapshot went stale.
        if (
            owner != currentUser ||
            connectionJob == null ||
            (noCorporateMailboxDetected && mutableConnection.value.failed) ||
            currentSnapshot != null &&
                !MailSessionManager.isCurrent(currentSnapshot)
        ) {
            connect()
        } else if (currentSnapshot != null) {
            // Clearing the flag lets the legacy import run again for the still valid session.
            legacyImportComplete = false
            importLegacyAccounts()
        } else if (
            corporateProtocol == null &&
            !mutableConnection.value.loading &&
            (mutableConnection.value.corporateMailboxMissing ||
                mutableConnection.value.mailMove != null)
        ) {
            // With no owner this returns from ensureConnected, so refreshMailboxStatus below is
            // skipped.
            val identity = owner ?: return
            noCorporateRefreshJob?.cancel()
            noCorporateRefreshJob = viewModelScope.launch {
                val result = try {
                    gateway.loadPendingMailMovePasswords()
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    // Errors in this refresh are dropped without a toast or state change, so the
                    // current screen stays as it is.
                    return@launch
                }
                when (result) {
                    is ApiResult.Failure -> Unit
                    is ApiResult.Success -> {
                        if (gateway.currentIdentity() != identity) return@launch
                        val pendingImports = result.data ?: emptyList()
                        // An already shown mailbox is not replaced by this background refresh.
                        if (mutableConnection.value.mailbox == null) {
                            restoreThirdPartyMailbox(identity, pendingImports)
                        }
                    }
                }
            }
        } else {
            // In all other cases the current owner goes through the account change queue.
            owner?.let { identity ->
                accountChanges.enqueue(EmailAccountChange(identity))
            }
        }
        refreshMailboxStatus()
    }
}
