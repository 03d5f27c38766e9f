package com.android.steadywork.email.presentation.mailbox

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailAccountChange
import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.api.EmailAccountSummary
import com.android.steadywork.email.api.EmailBusinessException
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryRepository
import com.android.steadywork.email.original.data.business.mailmove.MailMovePendingPasswordItemModel
import com.android.steadywork.email.original.data.business.mailmove.WMailMailMoveRepository
import com.android.steadywork.email.original.data.download.DownloadComponent
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.local.FailedMailStore
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.local.WMailAccountListStore
import com.android.steadywork.email.original.data.mailcore.FailedMailManager
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailDraftManager
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager
import com.android.steadywork.email.original.data.mailcore.MailSentManager
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import com.android.steadywork.email.original.presentation.viewmodel.EmailSignatureSettingsViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchViewModel
import com.android.steadywork.email.util.EmailToast
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns the mailbox connection of the e-mail home screen and publishes it through [connection]; the
 * mailbox view models live in mailboxStore, which is cleared whenever another account is activated.
 * Async work rechecks the host identity before it writes state, so results from a previous session
 * are dropped.
 */
class EmailHomeViewModel(
    application: Application
) : ViewModel() {
    /**
     * The Application itself is kept as the context, so the stores, controllers and settings
     * models built from it hold no reference to an activity.
     */
    internal val context: Context = application
    /**
     * Created once per view model; every staleness check below compares gateway.currentIdentity()
     * with a captured owner.
     */
    internal val gateway: EmailHomeSessionGateway = EmailHomeSessionFactory.create(application)
    /**
     * The running connect, activation or account-switch coroutine. It is null before the first
     * connect and is reset to null when a password prompt is dropped with no mailbox shown;
     * ensureConnected treats null as a reason to reconnect.
     */
    internal var connectionJob: Job? = null
    /**
     * Background validation of stored accounts; it is cancelled when the synchronizer reports
     * accounts, on connect, and before each new validation.
     */
    internal var validationJob: Job? = null
    /**
     * The latest refreshMailboxStatus poll; a new poll or a pushed status event cancels it, so an
     * older server answer cannot override a newer status.
     */
    internal var mailboxStatusJob: Job? = null
    /**
     * The running account removal. While it is active, activateAccount, changeAccount and
     * removeAccount all return without doing anything.
     */
    internal var accountMutationJob: Job? = null
    /**
     * The running password submission or leave-password flow; submitMailboxPassword does not start
     * a second one while it is active.
     */
    internal var passwordJob: Job? = null
    /**
     * The refresh that ensureConnected starts when there is no corporate session; connect cancels
     * it.
     */
    internal var noCorporateRefreshJob: Job? = null
    /**
     * The single running corporate account check; verifyCorporateAccount and
     * activateCachedCorporateAccount return early while it is active.
     */
    internal var corporateCheckJob: Job? = null
    /**
     * The identity captured by the last connect(). It is null before that, so almost every entry
     * point returns early until connect has run.
     */
    internal var owner: EmailHostIdentity? = null
    /**
     * Null whenever no online corporate session exists; connect and both restore paths set it to
     * null, and publishMailbox uses it as the default for remoteAvailable.
     */
    internal var corporateProtocol: EmailProtocolSession? = null

    /**
     * When null, publishMailbox binds no correspondence repository and skips the contact refresh
     * for a corporate mailbox.
     */
    internal var directoryRepository: WMailDirectoryRepository? = null

    /**
     * When set, publishMailbox builds the mail move model from it; otherwise createHostMailMove
     * builds one on top of the gateway.
     */
    internal var mailMoveRepository: WMailMailMoveRepository? = null
    /**
     * The namespace last passed to MyApplication.initialize here. importLegacyAccounts runs only
     * while it still equals MyApplication.accountStoreNamespace, and leaveMailboxPassword
     * initializes a namespace itself when it is null.
     */
    internal var initializedAccountNamespace: String? = null
    /**
     * The running legacy import; account-change handling cancels it or joins it before starting
     * another.
     */
    internal var legacyImportJob: Job? = null

    /** True once the server account import finished with nothing left pending. */
    internal var legacyImportComplete = false
    /**
     * Cleared by connect; when set together with a failed state, ensureConnected reconnects
     * instead of reusing the connection.
     */
    internal var noCorporateMailboxDetected = false
    /**
     * Loads the legacy accounts for the pending password request. Any failure other than
     * cancellation is wrapped in a failed Result instead of being thrown, so whoever awaits it
     * gets either the accounts or the error.
     */
    internal var passwordAccounts: Deferred<Result<List<LegacyThirdPartyEmailAccount>>>? = null
    /**
     * Stored together with passwordRequest when the prompt is raised.
     */
    internal var passwordForSwitch = false
    /**
     * The pending password request. Async work compares it by reference (===), so a newer request
     * raised meanwhile makes the results of older work be discarded.
     */
    internal var passwordRequest: MailboxPasswordRequiredException? = null
    /**
     * Default argument of verifyCorporateAccount; each call stores its id here and connect clears
     * it.
     */
    internal var requestedCorporateMailboxId: Long? = null

    /**
     * The MailSessionManager snapshot of the session this view model opened. clearMailbox logs out
     * only while this snapshot is still current, so a session opened elsewhere is left alone.
     */
    internal var snapshot: MailSessionSnapshot? = null

    /**
     * Runs in declaration order, after the fields above but before the controllers and the change
     * queue below are built, so MyApplication already has the context when they are constructed.
     */
    init {
        MyApplication.initializeContext(context)
    }

    /**
     * Starts as loading so the screen shows progress until the first connection publishes a
     * result.
     */
    internal val mutableConnection = MutableStateFlow(EmailHomeConnection(loading = true))

    /** Exposes the shared UI state without allowing external writes. */
    val connection: StateFlow<EmailHomeConnection> = mutableConnection.asStateFlow()

    /**
     * Holds the view models of the open mailbox. ViewModelProvider returns the same instance per
     * key until the store is cleared, and clear() ends them all together when the account changes.
     */
    internal val mailboxStore = ViewModelStore()
    /**
     * Shared across mailboxes and passed into every published state; clearMailbox clears it on
     * each switch.
     */
    internal val composer = EmailComposeController(context)
    /**
     * Receives clearMailbox as its callback, so this controller can tear down the open mailbox
     * itself.
     */
    internal val contactMails = EmailContactMailsController(context, gateway) { clearMailbox() }

    /** Ordered e-mail addresses of the third-party accounts known to the server. */
    internal var serverThirdPartyAccountOrder: List<String> = emptyList()


    /**
     * Consumes gateway.observeAccountChanges(). The lambdas handed to it accept a change only when
     * both owner and the gateway's current identity equal the change's identity, cancel a running
     * legacy import, wait for the connection, account mutation and corporate check jobs, and then
     * run the legacy import again with the change's removed e-mail.
     */
    internal val accountChanges = EmailAccountChangeQueue(
        viewModelScope,
        gateway.observeAccountChanges(),
        { change -> owner == change.identity && gateway.currentIdentity() == change.identity },
        { legacyImportJob?.cancel() },
        // 先等待正在进行的连接、账号变更与企业邮箱检查结束。
        {
            connectionJob?.join()
            accountMutationJob?.join()
            corporateCheckJob?.join()
        },
        { change ->
            legacyImportJob?.join()
            // Must be reset first, because importLegacyAccounts returns at once while it is true.
            legacyImportComplete = false
            importLegacyAccounts(change.removedEmail)
            // Joins the import just launched, so this change counts as handled only after the
            // import has finished.
            legacyImportJob?.join()
        }
    )
    /**
     * Lowercased addresses that have already been asked to reauthorize, in insertion order.
     * connect empties it, and activateAccount removes an address when that account is picked
     * again.
     */
    internal val authorizationHintsShown: MutableSet<String> = LinkedHashSet()

    init {
        // Started only after all the state it reads has been initialized.
        accountChanges.start()
        viewModelScope.launch {
            // Collects authorization error events for the whole life of viewModelScope, through a
            // MailSessionCollector bound to this view model.
            MailAuthorizationErrors.events.collect(MailSessionCollector(this@EmailHomeViewModel))
        }
    }

    /**
     * Builds a synchronizer whose callbacks reach back into this view model: one that reacts to
     * the account list it found, the legacy import, a refresh of the settings' local accounts, and
     * an expiry prompt. refreshMailboxes is called only when the current mailbox has to be
     * restored; importLegacyAccounts passes a lambda that records a removal through this
     * parameter.
     */
    internal fun accountSynchronizer(
        identity: EmailHostIdentity,
        namespace: String,
        accountScope: LinkedMailStore,
        refreshMailboxes: () -> Unit = {}
    ) = EmailAccountSynchronizer(
        context,
        gateway,
        identity,
        namespace,
        accountScope,
        corporateProtocol?.account?.email,
        { scopeNamespace, accounts ->
            // 当前会话的邮箱出现在本地账号列表中且不是工作邮箱时，需要重新恢复会话。
            val removesCurrent = scopeNamespace == MyApplication.accountStoreNamespace &&
                accounts.isNotEmpty() &&
                accounts.any { it.mail.equals(snapshot?.accountEmail, ignoreCase = true) } &&
                corporateProtocol?.account?.email?.equals(snapshot?.accountEmail, ignoreCase = true) != true
            // Any non-empty list cancels the running validation, because the accounts it was
            // checking have just been replaced.
            if (accounts.isNotEmpty()) validationJob?.cancel()
            if (removesCurrent) {
                clearMailbox()
                mutableConnection.value = EmailHomeConnection(loading = true)
                refreshMailboxes()
            }
        },
        ::importLegacyAccounts,
        { mutableConnection.value.settings?.refreshLocalAccounts() },
        { account ->
            if (account.mail.equals(MailSessionManager.currentAccountEmail, ignoreCase = true)) {
                // Only the account behind the current session triggers the prompt; expiries of
                // other stored accounts are not shown here.
                showExpiredAuthorization(account)
            }
        }
    )

    /**
     * Picks how to open an account: a listed corporate account by its tenantEmailId or e-mail, the
     * current corporate account again, or a third-party/default account through changeAccount.
     */
    internal fun activateAccount(email: String?, tenantEmailId: Long? = null) {
        // A removal still running decides what is active next, so this request is ignored.
        if (accountMutationJob?.isActive == true) return
        // When tenantEmailId is given it alone selects the item; otherwise e-mail is compared
        // case-insensitively, and a null e-mail matches nothing.
        val item = mutableConnection.value.settings?.state?.value?.accounts?.firstOrNull {
            if (tenantEmailId != null) it.tenantEmailId == tenantEmailId
            else email != null && it.email.equals(email, ignoreCase = true)
        }
        when {
            // A disabled corporate account is opened from the local cache, without an online
            // check.
            item?.isDisabled == true -> activateCachedCorporateAccount(item)
            // An enabled listed corporate account is checked online with its own id.
            item != null -> verifyCorporateAccount(item.tenantEmailId)
            // An id that is not in the list is ignored; there is no fallback to the e-mail.
            tenantEmailId != null -> return
            // A null e-mail with an online corporate session checks the corporate account again,
            // using the last requested id.
            email == null && corporateProtocol != null -> verifyCorporateAccount()
            else -> {
                // Switching to a third-party or default account ends any corporate check and any
                // pending password prompt first.
                corporateCheckJob?.cancel()
                cancelMailboxPassword()
                // Lets the reauthorization prompt appear again for an account the user picks
                // explicitly.
                email?.lowercase()?.let(authorizationHintsShown::remove)
                changeAccount(email, false)
            }
        }
    }

    // 仍在刷新时不得重新启动并发会话。
    internal fun activateCachedCorporateAccount(item: WMailAccountListItem) {
        // Restoring from cache while a removal or corporate check runs would start a second
        // session at the same time.
        if (accountMutationJob?.isActive == true || corporateCheckJob?.isActive == true) return
        val currentOwner = owner ?: return
        // The account needs positive tenant and mailbox ids and a non-blank e-mail, because the
        // cached restore derives its namespace key from them.
        if (gateway.currentIdentity() != currentOwner ||
            item.tenantId <= 0 ||
            item.tenantEmailId <= 0 ||
            item.email.isNullOrBlank()
        ) return
        // Teardown order: the prompt, the import, the validation and the connection are cancelled
        // before the mailbox is cleared and loading is published.
        cancelMailboxPassword()
        legacyImportJob?.cancel()
        legacyImportComplete = false
        validationJob?.cancel()
        // The reference is kept so the new coroutine can join the cancelled connection.
        val previousConnection = connectionJob
        previousConnection?.cancel()
        clearMailbox()
        mutableConnection.value = EmailHomeConnection(loading = true)
        connectionJob = viewModelScope.launch {
            try {
                // Cancelling does not wait for the earlier job. Joining it first ensures the
                // earlier connection has finished before the cached mailbox is restored, and the
                // identity is checked again after the join.
                activateCachedAccountIfCurrent(previousConnection, this@EmailHomeViewModel, currentOwner, item)
            } catch (error: CancellationException) {
                // Cancellation leaves an empty, non-loading state for the same owner, then is
                // rethrown so the coroutine still ends as cancelled.
                if (gateway.currentIdentity() == currentOwner) {
                    mutableConnection.value = EmailHomeConnection()
                    clearMailbox()
                }
                throw error
            } catch (error: Exception) {
                // Other failures show the failed state only if the owner has not changed
                // meanwhile.
                if (gateway.currentIdentity() == currentOwner) {
                    mutableConnection.value = EmailHomeConnection(failed = true)
                }
            }
        }
    }

    internal suspend fun activateStoredMailbox(mail: LinkedMail) {
        val namespace = thirdPartyMailboxNamespace(corporateProtocol?.account?.key?.value ?: noCorporateNamespace, mail.mail)
        MyApplication.selectMailboxNamespace(namespace)
        activateThirdPartyMailbox(mail)
        snapshot = MailSessionManager.snapshot()
        // FailedMailStore.getInstance is called on the IO dispatcher once the new session is
        // active.
        withContext(Dispatchers.IO) { FailedMailStore.getInstance(context) }
    }

    /**
     * Applies an enabled/disabled status to the shown mailbox: disabled locks it and blocks
     * activation; enabled without an online corporate session checks the account online; enabled
     * with one unlocks it and runs a full sync.
     */
    internal fun applyMailboxStatus(enabled: Boolean, requestedCorporateMailboxId: Long) {
        val current = mutableConnection.value
        // With no mailbox shown there is nothing to lock or refresh, and the status is dropped.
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
     * Drops the pending password prompt and its account load, and resets all password fields in
     * the published state.
     */
    internal fun cancelMailboxPassword() {
        passwordAccounts?.cancel()
        passwordAccounts = null
        // When a prompt was up and no mailbox is shown, the connection is forgotten, so the next
        // ensureConnected call reconnects instead of reusing it.
        if (passwordRequest != null && mutableConnection.value.mailbox == null) connectionJob = null
        passwordJob?.cancel()
        passwordRequest = null
        mutableConnection.value = mutableConnection.value.copy(
            passwordEmail = null,
            mailboxPassword = "",
            mailboxPasswordError = false,
            mailboxPasswordSubmitting = false,
        )
    }

    /**
     * Called by clearMailbox just before logout, so the send, draft and sent managers stop their
     * work for the session being closed.
     */
    internal fun cancelMailWrites() {
        MailSendStatusManager.cancel()
        MailDraftManager.cancel()
        MailSentManager.cancel()
    }

    /**
     * Switches to the stored account [email] (null: the corporate mailbox, or the preferred linked
     * one without it); with [remove] the account [email] is unlinked first and another one is chosen.
     */
    internal fun changeAccount(
        email: String?,
        remove: Boolean = false,
    ) {
        // A removal that is running is left to finish; it calls back into changeAccount itself
        // after clearing accountMutationJob.
        val active = accountMutationJob
        if (active?.isActive == true) return
        val identity = owner ?: return
        if (gateway.currentIdentity() != identity) return
        // Captured before clearMailbox and the loading state replace them, because the switch
        // needs the previous protocol, store and settings.
        val protocol = corporateProtocol
        val accountStore = LinkedMailStore.getInstance(context)
        val previousSettings = mutableConnection.value.settings
        val activation = connectionJob
        // Cancelling does not wait; the job is handed to the new coroutine, which receives it as
        // activation.
        activation?.cancel()
        clearMailbox()
        mutableConnection.value = EmailHomeConnection(loading = true)
        // Runs the seven-argument changeAccount with the cancelled job and the values captured
        // above.
        connectionJob = viewModelScope.launch {
            // Let the cancelled connection finish before switching accounts.
            changeAccount(activation, identity, remove, previousSettings, email, protocol, accountStore)
        }
    }

    /**
     * Clears the UI controllers and mailbox view models first, then logs out only if the session
     * recorded in snapshot is still current; snapshot is always null afterwards.
     */
    internal fun clearMailbox() {
        contactMails.clear()
        composer.clear()
        mailboxStore.clear()
        // A snapshot that is no longer current belongs to a session already replaced, and logging
        // it out here would end the newer one.
        snapshot?.takeIf(MailSessionManager::isCurrent)?.run {
            cancelMailWrites()
            MailSessionManager.logout()
        }
        snapshot = null
    }

    /**
     * Removes a deleted mailbox's cached mail, its failed-mail entries and its download folder.
     */
    internal fun clearRemovedMailbox(namespace: String, account: String) {
        val mailboxNamespace = thirdPartyMailboxNamespace(namespace, account)
        MailCacheStore.getInstance(context).clearAccountData("$mailboxNamespace:${account.trim().lowercase(Locale.ROOT)}")
        FailedMailStore.clearForMailbox(context, mailboxNamespace)
        // The folder name is the SHA-256 of the namespace as lowercase hex: 32 digest bytes give
        // 64 characters, each byte written as two digits.
        val mailboxKey = java.security.MessageDigest.getInstance("SHA-256")
            .digest(mailboxNamespace.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        // getExternalFilesDir returns null when external storage is not available; then no folder
        // is touched.
        val downloadRoot = context.getExternalFilesDir(null)?.let { File(it, "email/downloads").canonicalFile } ?: return
        val target = File(downloadRoot, mailboxKey).canonicalFile
        // Both paths are canonical, so the target must sit directly inside the download root;
        // otherwise, or when deletion fails, check throws IllegalStateException.
        check(target.parentFile == downloadRoot && (!target.exists() || target.deleteRecursively()))
    }

    /**
     * Stored in mailboxStore, so it is dropped together with the mailbox. Both callbacks check the
     * identity captured here; the unlink callback reconnects only when no mailbox is shown.
     */
    internal fun createHostMailMove(identity: EmailHostIdentity): EmailMailMoveViewModel {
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

    /**
     * Example: owner with ownerUserId 7 and enterpriseId 3 gives "corporate:7:3:none". A null
     * owner or id is written as the text null by the string template.
     */
    internal val noCorporateNamespace: String
        get() = "corporate:${owner?.ownerUserId}:${owner?.enterpriseId}:none"

    // Imports the legacy accounts into the server, then settles which account is selected.
    internal fun importLegacyAccounts(removedEmail: String? = null) {
        // A completed import is not repeated; account changes and ensureConnected reset the flag
        // to force one.
        if (legacyImportComplete) return
        if (legacyImportJob?.isActive == true) return
        val identity = owner ?: return
        // Runs only while the namespace this view model initialized is still the active account
        // store.
        val namespace = initializedAccountNamespace
            ?.takeIf { it == MyApplication.accountStoreNamespace }
            ?: return
        val store = LinkedMailStore.getInstance(context)
        val io = Dispatchers.IO
        legacyImportJob = viewModelScope.launch {
            var removed = false
            // The selected address and its stored entry are read before the import, so the finally
            // block can tell whether the import changed that entry.
            val selectedAccountEmail = snapshot?.accountEmail
            val previousMail = withContext(io) {
                selectedAccountEmail?.let { findSelectedMailBefore(store, it) }
            }
            try {
                // The trailing lambda binds to onAuthenticationRequired, which becomes the
                // synchronizer's refreshMailboxes callback, so removed is set only when the
                // current mailbox was found removed and has to be restored.
                val addedCount = importServerAccounts(identity, namespace, store, removedEmail) { removed = true }
                // The returned number counts server accounts still pending, so any nonzero count
                // shows the import failure toast.
                if (addedCount > 0 && importLegacyAccountsIsCurrent(identity, namespace)) {
                    showLegacyImportFailure()
                }
            } catch (err: CancellationException) {
                throw err
            } catch (err: Exception) {
                // Business exceptions end the import without a toast; other errors show one only
                // if the session is unchanged.
                if (err !is EmailBusinessException && importLegacyAccountsIsCurrent(identity, namespace)) {
                    showLegacyImportFailure()
                }
            } finally {
                // Runs also when the import failed, so the selection is settled either way.
                if (importLegacyAccountsIsCurrent(identity, namespace)) {
                    val currentMail = withContext(io) { selectedAccountEmail?.let { findSelectedMailAfter(store, it) } }
                    // The current mailbox was removed, so the default account is opened.
                    if (removed) {
                        changeAccount(null, false)
                    } else if (snapshot == null && mutableConnection.value.loading &&
                        connectionJob?.isActive != true) {
                        changeAccount(null, false)
                    } else {
                        val local = previousMail != null &&
                            currentMail != null &&
                            snapshot?.accountEmail.equals(selectedAccountEmail, ignoreCase = true) &&
                            (!sameThirdPartyConnection(previousMail, currentMail) ||
                                previousMail.authExpired != currentMail.authExpired)
                        if (local) changeAccount(currentMail!!.mail, false) else {
                            // A missing corporate mailbox with no selected entry is resolved by
                            // ensureCorporateMailbox in the store; only when that returns true is
                            // the store's resolved account opened.
                            val missing = mutableConnection.value.corporateMailboxMissing &&
                                currentMail == null &&
                                withContext(io) { store.ensureCorporateMailbox() }
                            if (missing) {
                                changeAccount(withContext(io) { store.resolveAccount() }, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Here context is the account store namespace string, not the Android context. The callback's
     * check throws IllegalStateException when owner, identity or namespace changed during the
     * sync, so the server order is never written into another session's state.
     */
    internal suspend fun importServerAccounts(
        identity: EmailHostIdentity,
        context: String,
        accounts: LinkedMailStore,
        uuid: String? = null,
        storage: (List<LegacyThirdPartyEmailAccount>) -> Unit = {},
        onAuthenticationRequired: () -> Unit = {}
    ): Int {
        val pendingFailures = accountSynchronizer(identity, context, accounts, onAuthenticationRequired)
        // uuid is passed on to synchronize unchanged; importLegacyAccounts supplies the removed
        // e-mail through it.
        val pendingCloudAccounts = pendingFailures.synchronize(uuid) { cloudAccounts ->
            check(
                owner == identity
                        && gateway.currentIdentity() == identity
                        && MyApplication.accountStoreNamespace == context
            )
            serverThirdPartyAccountOrder = cloudAccounts.map { it.emailAddress }
            mutableConnection.value.settings?.setServerThirdPartyAccountOrder(serverThirdPartyAccountOrder)
            storage(cloudAccounts)
        }
        // The import counts as complete only when nothing is left pending; otherwise a later call
        // will try again.
        legacyImportComplete = pendingCloudAccounts == 0
        return pendingCloudAccounts
    }

    /**
     * Builds or reuses the mailbox's view models from mailboxStore and publishes them as one new
     * state. remoteAvailable defaults to whether an online corporate session exists.
     */
    internal fun publishMailbox(
        accountKey: String,
        cachedOnly: Boolean = false,
        remoteAvailable: Boolean = corporateProtocol != null,
        offline: Boolean = false,
        corporateMailbox: Boolean,
        corporateMailboxDisabled: Boolean = false
    ) {
        // Runs before the models are obtained, so they see the current account's failed mail
        // already moved to drafts.
        FailedMailManager.migrateCurrentAccountToDrafts()
        // These models use the default key per class, so after a cached preload the same instances
        // are reused and only their cache mode is updated below.
        val model = ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MailListViewModel(cachedOnly) as T
            }
        }).get(MailListViewModel::class.java)
        val detail = ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MailDetailViewModel(cachedOnly) as T
            }
        }).get(MailDetailViewModel::class.java)
        val search = ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The search model comes from MailSearchViewModelFactory; refreshSession below
                // binds it to the current session.
                return MailSearchViewModelFactory().create(modelClass)
            }
        }).get(MailSearchViewModel::class.java)
        val settings = ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EmailSettingsViewModel(
                    context,
                    this@EmailHomeViewModel::activateAccount,
                    this@EmailHomeViewModel::removeAccount,
                    gateway,
                    remoteAvailable,
                    owner
                ) as T
            }
            // Keyed by session (and mode): a mailbox kept from the cached preload gets the online session's settings and contacts.
        }).get("settings:${MailSessionManager.snapshot().generation}:$remoteAvailable", EmailSettingsViewModel::class.java)
        val contacts = ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EmailContactsViewModel(
                    directoryRepository,
                    { _ -> },
                    { refreshMailboxStatus() }
                ) as T
            }
        }).get("contacts:${MailSessionManager.snapshot().generation}", EmailContactsViewModel::class.java)
        // A reused instance keeps the flag it was created with, so the current mode is applied
        // explicitly to both.
        model.setCachedOnly(cachedOnly)
        detail.setCachedOnly(cachedOnly)
        search.refreshSession()
        // Correspondence comes from the backend only for an online corporate mailbox with a
        // directory repository; any other mailbox unbinds it.
        contactMails.bindCorrespondenceRepository(
            if (corporateMailbox && remoteAvailable && directoryRepository != null) {
                BusinessComponent.correspondenceRepository
            } else {
                null
            }
        )
        // Signatures are the corporate mailbox's settings on the backend, so only an online one has them.
        val signatures = if (corporateMailbox && remoteAvailable) {
            ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    EmailSignatureSettingsViewModel(BusinessComponent.accountSettingsRepository, BusinessComponent.sessionStore) as T
            }).get(EmailSignatureSettingsViewModel::class.java)
        } else {
            null
        }
        // A repository-backed mail move model is preferred; otherwise the host identity provides one.
        val mailMove = mailMoveRepository?.let { repository ->
            val owner = owner
            ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return EmailMailMoveViewModel(repository, owner, context) as T
                }
            }).get(EmailMailMoveViewModel::class.java)
        } ?: createHostMailMove(checkNotNull(owner))
        settings.setServerThirdPartyAccountOrder(serverThirdPartyAccountOrder)
        // A new state is built instead of a copy, so no field of the previous state is carried
        // over.
        mutableConnection.value = EmailHomeConnection(
            accountKey,
            corporateMailbox,
            corporateMailboxDisabled,
            offline = offline,
            mailbox = model,
            detail = detail,
            composer = composer,
            search = search,
            settings = settings,
            signatures = signatures,
            contacts = contacts,
            contactMails = contactMails,
            mailMove = mailMove
        )
        // Contacts are refreshed only online, and for a corporate mailbox only when a directory
        // repository exists.
        if (!offline && (!corporateMailbox || directoryRepository != null)) {
            contacts.refresh()
        }
        settings.refreshLocalAccounts()
        // Publishing a mailbox is also what starts the server account import for it.
        importLegacyAccounts()
    }

    /**
     * Polls the server for the corporate accounts and applies a changed enabled status of the open
     * corporate mailbox; it does nothing while loading or for a third-party mailbox.
     */
    internal fun refreshMailboxStatus() {
        val identity = owner ?: return
        val current = mutableConnection.value
        val mailbox = current.mailbox
        if (mailbox != null && current.isCorporateMailbox && !current.loading) {
            // The namespace is captured before the request, so a poll started for one corporate
            // mailbox cannot change another.
            val namespace = MyApplication.accountStoreNamespace
            mailboxStatusJob?.cancel()
            mailboxStatusJob = viewModelScope.launch {
                val result = gateway.loadMailboxAccounts()
                // Ignore results that arrive after the account, mailbox or store namespace changed.
                if (gateway.currentIdentity() == identity
                    && mutableConnection.value.mailbox === mailbox
                    && MyApplication.accountStoreNamespace == namespace
                    && result is ApiResult.Success
                ) {
                    current.settings?.replaceCorporateAccounts(result.data)
                    // The matching entry is the one whose corporate key equals the open namespace,
                    // for example the key built from user 7, tenant 3 and mailbox 12.
                    val account = result.data.firstOrNull { item ->
                        EmailAccountKeyFactory.corporate(
                            identity.ownerUserId,
                            item.tenantId.toString(),
                            item.tenantEmailId.toString()
                        ).value == namespace
                    } ?: return@launch
                    // Only a real change is applied, so a poll that repeats the known status does
                    // not trigger a full sync.
                    if (account.isDisabled != mutableConnection.value.corporateMailboxDisabled) {
                        applyMailboxStatus(!account.isDisabled, account.tenantEmailId)
                    }
                }
            }
        }
    }

    /**
     * Unlinks a third-party account. Removing the active account switches away from it instead of
     * deleting its local data here.
     */
    fun removeAccount(email: String) {
        val activeJob = accountMutationJob
        if (activeJob != null && activeJob.isActive) return
        val expectedOwner = owner ?: return
        if (gateway.currentIdentity() != expectedOwner) return
        val expectedProtocol = corporateProtocol
        val expectedSession = snapshot
        val store = LinkedMailStore.getInstance(context)
        // The settings in use now are kept, because the published state may be replaced while the
        // removal runs.
        val settings = mutableConnection.value.settings
        // Marks the removal as running in the settings; the finally block always clears the mark.
        settings?.setThirdPartyOperationInProgress(true)
        accountMutationJob = viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    removeAccountFromGateway(this@EmailHomeViewModel, expectedOwner, email)
                }
                // A changed identity throws here; the catch below then shows nothing, because its
                // own identity test fails too.
                check(gateway.currentIdentity() == expectedOwner)
                if (!email.equals(MailSessionManager.currentAccountEmail, ignoreCase = true)) {
                    withContext(Dispatchers.IO) {
                        removeStoredMail(store, email, this@EmailHomeViewModel, expectedProtocol)
                    }
                    if (gateway.currentIdentity() == expectedOwner) {
                        // Both the settings captured at the start and the ones published now are
                        // told, so a list rebuilt meanwhile also drops the account.
                        settings?.onAccountRemoved(email)
                        if (mutableConnection.value.settings !== settings) {
                            mutableConnection.value.settings?.onAccountRemoved(email)
                        }
                    }
                    // The success toast appears only while the same session is still open.
                    if (gateway.currentIdentity() == expectedOwner && (expectedSession == null || MailSessionManager.isCurrent(expectedSession))) {
                        showAccountRemoved()
                    }
                } else {
                    // The removed account is the active one: switch away from it instead.
                    accountMutationJob = null
                    changeAccount(email, true)
                }
            } catch (caught: CancellationException) {
                throw caught
            } catch (_: Exception) {
                if (gateway.currentIdentity() == expectedOwner && (expectedSession == null || MailSessionManager.isCurrent(expectedSession))) {
                    EmailToast.show(context, LanguageManager.text("settings.account.operation_failed"), 1)
                }
            } finally {
                // Runs on success, failure and cancellation alike.
                settings?.setThirdPartyOperationInProgress(false)
            }
        }
    }

    /**
     * Shows the mailbox password prompt for passwordRequest and starts loading the legacy accounts
     * for it in the background; an earlier load is cancelled.
     */
    fun requireMailboxPassword(passwordRequest: MailboxPasswordRequiredException, passwordForSwitch: Boolean) {
        this.passwordRequest = passwordRequest
        this.passwordForSwitch = passwordForSwitch
        passwordAccounts?.cancel()
        val expectedOwner = owner
        passwordAccounts = viewModelScope.async {
            try {
                val user = checkNotNull(expectedOwner)
                val accounts = gateway.loadLegacyAccounts(user)
                // Discard the result if the identity or the pending request changed meanwhile.
                check(gateway.currentIdentity() == expectedOwner && this@EmailHomeViewModel.passwordRequest === passwordRequest)
                Result.success(accounts)
            } catch (caught: CancellationException) {
                throw caught
            } catch (caught: Exception) {
                Result.failure(caught)
            }
        }
        // The prompt replaces loading and any failure; submitting and error flags start cleared.
        mutableConnection.value = mutableConnection.value.copy(
            loading = false,
            passwordEmail = passwordRequest.email,
            mailboxPasswordError = false,
            failed = false,
            mailboxPasswordSubmitting = false,
        )
    }

    /**
     * Restores the locally cached mailbox. Returns false when there is no cached corporate
     * account, [clearSync] is false and no linked mailbox is active.
     */
    internal suspend fun restoreCachedMailbox(
        identity: EmailHostIdentity,
        activeCorporateAccount: WMailAccountListItem? = null,
        clearSync: Boolean = true,
        emitIdentity: Boolean = false,
    ): Boolean {
        // The corporate account is taken from the given item, then from the gateway's cache (any
        // exception there counts as none), then from the local mail cache.
        val corporate = activeCorporateAccount?.let {
            EmailAccountSummary(
                EmailAccountKeyFactory.corporate(identity.ownerUserId, it.tenantId.toString(), it.tenantEmailId.toString()),
                it.email.orEmpty(),
                it.email.orEmpty(),
                EmailAccountKind.CORPORATE,
                true,
            )
        } ?: runCatching { gateway.cachedMailbox() }.getOrNull()
            ?: withContext(Dispatchers.IO) {
                MailCacheStore.getInstance(context).findCorporateMailbox(identity)
            }
        // With nothing to restore and clearSync false, the caller learns this through false and no
        // state is touched.
        if (corporate == null && !clearSync && !withContext(
                Dispatchers.IO,
            ) { LinkedMailStore.existingInstance(context, noCorporateNamespace)?.active() != null }
        ) {
            return false
        }
        // The disabled flag comes from the given item; otherwise from the stored account list
        // entry with the same corporate key; otherwise false.
        val disabled = activeCorporateAccount?.isDisabled ?: WMailAccountListStore(context).read(identity)
            .firstOrNull {
                EmailAccountKeyFactory.corporate(identity.ownerUserId, it.tenantId.toString(), it.tenantEmailId.toString()) == corporate?.key
            }?.isDisabled ?: false
        // Checked again after each suspension, because the host may have switched users meanwhile;
        // a mismatch throws.
        check(gateway.currentIdentity() == identity)
        val accountNamespace = corporate?.key?.value ?: noCorporateNamespace
        // A cached restore has no online session, so the remote dependencies are cleared before
        // publishing.
        corporateProtocol = null
        directoryRepository = null
        mailMoveRepository = null
        // The namespace is initialized before the file and download components and before the
        // session, so they work inside it.
        MyApplication.initialize(context, accountNamespace)
        initializedAccountNamespace = accountNamespace
        FileComponent.initialize(null)
        DownloadComponent.initialize(context)
        // The session is opened with just the corporate e-mail, which is enough for reading cached
        // mail.
        MailSessionManager.activateCustomAccount(CustomMailAccountConfig(corporate?.email.orEmpty(), "", "", 993, "", 465))
        MailSessionManager.updateAccountLock(disabled)
        snapshot = MailSessionManager.snapshot()
        withContext(Dispatchers.IO) { FailedMailStore.getInstance(context) }
        check(gateway.currentIdentity() == identity)
        // An explicit corporate account selects the corporate mailbox in the store and skips
        // linked mailboxes; otherwise the store's active linked mailbox, if any, is opened on top.
        val linkedMail = withContext(Dispatchers.IO) {
            val store = LinkedMailStore.getInstance(context)
            if (activeCorporateAccount != null) {
                store.selectCorporateAccount()
                null
            } else store.active()
        }
        check(gateway.currentIdentity() == identity)
        if (linkedMail != null) {
            // The linked mailbox's namespace is selected before its session opens, and the
            // snapshot is taken again afterwards.
            MyApplication.selectMailboxNamespace(thirdPartyMailboxNamespace(accountNamespace, linkedMail.mail))
            activateThirdPartyMailbox(linkedMail)
            snapshot = MailSessionManager.snapshot()
            withContext(Dispatchers.IO) { FailedMailStore.getInstance(context) }
        }
        check(gateway.currentIdentity() == identity)
        // Published cache-only and without remote access; the disabled flag is shown only when the
        // corporate mailbox itself is displayed.
        publishMailbox(
            MailSessionManager.currentAccountEmail,
            cachedOnly = true,
            remoteAvailable = false,
            corporateMailbox = linkedMail == null,
            corporateMailboxDisabled = disabled && linkedMail == null,
        )
        mutableConnection.value.settings?.refreshLocalAccounts()
        return true
    }

    /**
     * Opens a third-party mailbox when no corporate one exists: syncs the accounts from the
     * server, chooses one and publishes it cache-free or cache-only, then hands over pending
     * mail-move passwords.
     */
    internal suspend fun restoreThirdPartyMailbox(
        identity: EmailHostIdentity,
        runtimeAccounts: List<MailMovePendingPasswordItemModel>? = null,
    ) {
        try {
            // Every third-party restore works in the no-corporate namespace.
            MyApplication.initialize(context, noCorporateNamespace)
            initializedAccountNamespace = noCorporateNamespace
            FileComponent.initialize(null)
            DownloadComponent.initialize(context)
            val namespace = MyApplication.accountStoreNamespace

            // True while the same host identity and account store are still active.
            fun isCurrent(): Boolean =
                gateway.currentIdentity() == identity && MyApplication.accountStoreNamespace == namespace

            // MailCacheStore is obtained on the IO dispatcher before the linked store.
            val linkedMailStore = withContext(Dispatchers.IO) {
                MailCacheStore.getInstance(context)
                LinkedMailStore.getInstance(context)
            }
            val previousAccount = withContext(Dispatchers.IO) {
                linkedMailStore.active()
            }
            // The shown connection is kept only when it is a third-party mailbox whose session is
            // still current; otherwise it is null and the mailbox is rebuilt.
            val travelConnection = mutableConnection.value.takeUnless {
                it.isCorporateMailbox || snapshot?.let(MailSessionManager::isCurrent) != true
            }
            var fetchedAccount: String? = null
            Log.i("EmailHome", "Third-party account query started")
            // An import failure counts as one failure while local accounts exist; with none stored
            // the error is rethrown.
            val failureCount = try {
                importServerAccounts(
                    identity = identity,
                    context = namespace,
                    accounts = linkedMailStore,
                    storage = { accounts -> fetchedAccount = accounts.firstOrNull()?.emailAddress },
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                if (withContext(Dispatchers.IO) { linkedMailStore.all().isEmpty() }) throw error
                1
            }
            val storedAccounts = withContext(Dispatchers.IO) { linkedMailStore.all() }
            Log.i("EmailHome", "Third-party account import finished: count=${storedAccounts.size}, failures=${failureCount}")
            // Failures with nothing stored cannot be shown, so the restore fails as a whole.
            if (failureCount != 0 && storedAccounts.isEmpty()) {
                throw IllegalStateException("Third-party account import failed")
            }
            // Selection order: the account already active, then the first account the server
            // returned, then the preferred stored account.
            val selected = storedAccounts.firstOrNull { it.isActive }
                ?: storedAccounts.firstOrNull { it.mail.equals(fetchedAccount, true) }
                ?: storedAccounts.preferredThirdPartyAccount()
            check(isCurrent())
            // With no account at all, the setup screen is shown instead of a mailbox.
            if (selected == null) {
                Log.i("EmailHome", "No third-party mailbox; showing account setup")
                clearMailbox()
                showThirdPartySetup()
                return
            }
            // Expired authorization or a blank mark opens the mailbox cache-only.
            val cachedOnly = selected.authExpired || selected.mark.isBlank()
            Log.i("EmailHome", "Third-party mailbox selected: cachedOnly=$cachedOnly")
            withContext(Dispatchers.IO) {
                check(isCurrent())
                // Checked again on the IO thread just before the store is changed.
                linkedMailStore.activate(selected.mail)
            }
            check(isCurrent())
            val changedOnlyMetadata = previousAccount?.copy(
                isActive = selected.isActive,
                createdAt = selected.createdAt,
                updatedAt = selected.updatedAt,
            ) == selected
            // Same account with only metadata changed: keep the current mailbox and refresh its cache mode.
            val currentMailbox = travelConnection?.mailbox
            // The shown mailbox is reused only for the same address with unchanged settings; its
            // namespace is selected again and its cache mode updated.
            if (currentMailbox != null && changedOnlyMetadata &&
                travelConnection?.email.equals(selected.mail, true)
            ) {
                MyApplication.selectMailboxNamespace(thirdPartyMailboxNamespace(namespace, selected.mail))
                currentMailbox.setCachedOnly(cachedOnly)
                travelConnection?.detail?.setCachedOnly(cachedOnly)
            } else {
                // Another account: drop the current mailbox view models before activating the new one.
                mailboxStore.clear()
                activateStoredMailbox(selected)
            }
            check(isCurrent())
            // Third-party mailboxes are published without remote access.
            publishMailbox(selected.mail, cachedOnly, false, corporateMailbox = false)
            // Any open migration page is closed once the third-party mailbox is shown.
            mutableConnection.value.mailMove?.closeMigrationPage()
            if (runtimeAccounts != null) {
                mutableConnection.value.mailMove?.replacePendingTasks(runtimeAccounts)
            }
            // The stored accounts are validated in the background after publishing.
            validateStoredAccounts()
            Log.i("EmailHome", "Third-party mailbox initialized without corporate mailbox")
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // A failure for an identity that is gone is dropped without logging or changing state.
            if (gateway.currentIdentity() != identity) return
            val errorType = error::class.java.name
            val stack = error.stackTrace.joinToString(separator = "\n") { element -> element.toString() }
            Log.e("EmailHome", "Third-party restore failed: error=${errorType}\n${stack}")
            clearMailbox()
            // Silent business errors fall back to the cached mailbox; every other failure opens
            // the third-party setup.
            if (error is EmailBusinessException && EmailBusinessException.isSilent(error.code)) {
                restoreCachedMailbox(identity)
            } else {
                mutableConnection.value = EmailHomeConnection(openThirdPartySetup = true)
            }
        }
    }

    internal fun showAccountRemoved() {
        EmailToast.show(context, LanguageManager.text("settings.third_party.remove_success"), 0)
    }

    internal fun showConnectionFailureToast(e: Exception) {
        // A blank namespace is initialized first so the message lookup below has an account store.
        if (MyApplication.accountStoreNamespace.isBlank()) {
            MyApplication.initialize(context, noCorporateNamespace)
        }
        val businessError = e as? EmailBusinessException
        // This error carries its own user-facing message.
        if (businessError != null && businessError.code == 2035) {
            EmailToast.show(context, businessError.message ?: "", 1)
            return
        }
        // Example: a business error with code 17 looks up "E17"; if that text equals its key it is
        // untranslated and the "E9999" text is shown.
        val key = when {
            e is IOException -> "network_error"
            businessError != null -> "E${businessError.code}"
            else -> "E9999"
        }
        // A text equal to its key means no translation exists.
        val translated = LanguageManager.text(key).takeUnless { it == key }
        val message = translated ?: LanguageManager.text("E9999")
        EmailToast.show(context, message, 1)
    }

    /** Asks for reauthorization once per mailbox address. */
    internal fun showExpiredAuthorization(mail: LinkedMail) {
        // Nothing is recorded without settings, so the prompt can still appear once settings
        // exist.
        val settings = mutableConnection.value.settings ?: return
        if (authorizationHintsShown.add(mail.mail.lowercase(Locale.ROOT))) {
            settings.requestReauthorization(mail, true)
        }
    }

    internal fun showLegacyImportFailure() {
        EmailToast.show(context, LanguageManager.text("settings.third_party.import_failed"), 1)
    }

    internal fun showMailMoveSuccess() {
        EmailToast.show(context, LanguageManager.text("mail.move.pending.success"), 0)
    }

    /** Shows the mailbox settings so a third-party mailbox can be set up. */
    internal fun showThirdPartySetup() {
        // This settings model is not held in mailboxStore, so clearing that store does not reach
        // it; it works without remote access.
        val setup = EmailSettingsViewModel(
            context,
            ::activateAccount,
            ::removeAccount,
            gateway,
            false,
            owner,
        )
        // Only the setup settings are published; the other fields take their defaults.
        mutableConnection.value = EmailHomeConnection(
            corporateMailboxMissing = true,
            settings = setup,
        )
    }

    /**
     * Restarts the validation of the stored accounts in the current account store for the owner.
     */
    internal fun validateStoredAccounts() {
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
     * The id defaults to the last requested one and is stored for later calls; the launched check
     * stops when the session snapshot or the identity is no longer current before the
     * four-argument overload runs.
     */
    internal fun verifyCorporateAccount(requestedCorporateMailboxId: Long? = this.requestedCorporateMailboxId) {
        val corporateCheckJob = corporateCheckJob
        if (corporateCheckJob != null && corporateCheckJob.isActive) return
        val owner = owner ?: return
        val snapshot = snapshot
        this.requestedCorporateMailboxId = requestedCorporateMailboxId
        this.corporateCheckJob = viewModelScope.launch {
            if (snapshot != null && !MailSessionManager.isCurrent(snapshot)) return@launch
            if (gateway.currentIdentity() != owner) return@launch
            verifyCorporateAccount(requestedCorporateMailboxId, owner, snapshot)
        }
    }

    /** Cancels all running work and starts a fresh connection attempt. */
    fun connect() {
        // Everything that could write state for the previous attempt is cancelled or reset before
        // the new owner is recorded.
        noCorporateRefreshJob?.cancel()
        noCorporateMailboxDetected = false
        cancelMailboxPassword()
        corporateCheckJob?.cancel()
        requestedCorporateMailboxId = null
        Log.i("EmailHome", "Connect requested (entry/retry)")
        legacyImportJob?.cancel()
        validationJob?.cancel()
        legacyImportComplete = false
        // A fresh connection may ask again to reauthorize accounts already prompted.
        authorizationHintsShown.clear()
        val jobToCancel = connectionJob
        // Cancelled without waiting; the new coroutine joins it first.
        jobToCancel?.cancel()
        clearMailbox()
        initializedAccountNamespace = null
        val identity = gateway.currentIdentity()
        // The server account order is kept when the same identity reconnects.
        if (owner != identity) serverThirdPartyAccountOrder = emptyList()
        owner = identity
        corporateProtocol = null
        directoryRepository = null
        mailMoveRepository = null
        mutableConnection.value = EmailHomeConnection(loading = true)
        connectionJob = viewModelScope.launch {
            try {
                // Let the cancelled attempt finish before starting over.
                jobToCancel?.join()
                // Pending mail-move passwords are loaded before the session; a failure here shows
                // the failed state without opening a session.
                when (val result = gateway.loadPendingMailMovePasswords()) {
                    is ApiResult.Failure -> {
                        if (gateway.currentIdentity() == identity) {
                            mutableConnection.value = EmailHomeConnection(failed = true)
                        }
                    }
                    is ApiResult.Success -> {
                        if (gateway.currentIdentity() != identity) return@launch
                        // Connects the session for this identity; the pending tasks are handed
                        // over only after it published a mailbox.
                        connectSession(null, identity)
                        // The published mailbox asks at once for the passwords still pending.
                        if (gateway.currentIdentity() == identity) {
                            mutableConnection.value.mailMove?.replacePendingTasks(result.data.orEmpty())
                        }
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Failures show a toast and the failed state, but only for an unchanged identity.
                if (gateway.currentIdentity() == identity) {
                    showConnectionFailureToast(error)
                    mutableConnection.value = EmailHomeConnection(failed = true)
                }
            }
        }
    }

    /** Reuses the current connection while it is still valid, otherwise reconnects. */
    fun ensureConnected() {
        // Chooses between reconnecting, rerunning the account import, refreshing a state without
        // corporate mailbox, or queueing an account change, and always finishes with a status
        // poll.
        val currentUser = gateway.currentIdentity()
        val currentSnapshot = snapshot
        // Reconnects when the identity changed, nothing was ever started, a no-corporate failure
        // is shown, or the session in snapshot was replaced.
        if (
            owner != currentUser ||
            connectionJob == null ||
            (noCorporateMailboxDetected && mutableConnection.value.failed) ||
            currentSnapshot != null &&
                !MailSessionManager.isCurrent(currentSnapshot)
        ) {
            connect()
        } else if (currentSnapshot != null) {
            // An open session only reruns the server account import.
            legacyImportComplete = false
            importLegacyAccounts()
        } else if (
            corporateProtocol == null &&
            !mutableConnection.value.loading &&
            (mutableConnection.value.corporateMailboxMissing ||
                mutableConnection.value.mailMove != null)
        ) {
            val identity = owner ?: return
            noCorporateRefreshJob?.cancel()
            noCorporateRefreshJob = viewModelScope.launch {
                // Any error other than cancellation ends this refresh silently.
                val result = try {
                    gateway.loadPendingMailMovePasswords()
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    return@launch
                }
                when (result) {
                    is ApiResult.Failure -> Unit
                    is ApiResult.Success -> {
                        if (gateway.currentIdentity() != identity) return@launch
                        val pendingImports = result.data ?: emptyList()
                        // A third-party mailbox is restored only while none is shown; the pending
                        // passwords are handed to it.
                        if (mutableConnection.value.mailbox == null) {
                            restoreThirdPartyMailbox(identity, pendingImports)
                        }
                    }
                }
            }
        } else {
            // Otherwise an account change for the owner is queued, which reruns the import after
            // current jobs finish.
            owner?.let { identity ->
                accountChanges.enqueue(EmailAccountChange(identity))
            }
        }
        // Returns early unless a corporate mailbox is loaded.
        refreshMailboxStatus()
    }

    /**
     * Leaves the password prompt: waits for the connection and corporate check, opens a namespace
     * if none was initialized, and then either switches to the account restoreThirdPartyAccount
     * returns or calls onNoAccount.
     */
    fun leaveMailboxPassword(onNoAccount: () -> Unit) {
        val request = passwordRequest ?: return
        val requestOwner = owner ?: return
        // Ignored for another identity or while loading, so a second leave cannot overlap.
        if (gateway.currentIdentity() != requestOwner || mutableConnection.value.loading) return
        passwordJob?.cancel()
        mutableConnection.value = mutableConnection.value.copy(loading = true)
        passwordJob = viewModelScope.launch {
            try {
                // The connection and corporate check finish first, so the namespace state read
                // below is stable.
                connectionJob?.join()
                corporateCheckJob?.join()
                // The session or the pending request may have changed while waiting.
                check(gateway.currentIdentity() == requestOwner && passwordRequest === request)
                if (initializedAccountNamespace == null) {
                    // The namespace comes from the stored corporate account with the request's
                    // e-mail, or falls back to the no-corporate namespace.
                    val corporateAccount = WMailAccountListStore(context).read(requestOwner)
                        .firstOrNull { it.email.equals(request.email, ignoreCase = true) }
                    val corporateNamespace = corporateAccount?.let {
                        EmailAccountKeyFactory.corporate(
                            requestOwner.ownerUserId,
                            it.tenantId.toString(),
                            it.tenantEmailId.toString(),
                        ).value ?: noCorporateNamespace
                    } ?: noCorporateNamespace
                    MyApplication.initialize(context, corporateNamespace)
                    initializedAccountNamespace = corporateNamespace
                    FileComponent.initialize(null)
                    DownloadComponent.initialize(context)
                }
                val accountNamespace = checkNotNull(initializedAccountNamespace)
                val linkedMailStore = LinkedMailStore.getInstance(context)
                // The personal and third-party lambdas read the linked store for the namespace
                // chosen above.
                val mail = restoreThirdPartyAccount(
                    personal = { selectedLinkedMail(linkedMailStore) },
                    thirdParty = {
                        selectedLinkedAccount(
                            linkedMailStore = linkedMailStore,
                            identity = requestOwner,
                            request = request,
                            accountNamespace = accountNamespace,
                        )
                    },
                )
                // Checked again after the suspension; a mismatch throws and ends in the catch
                // below.
                check(gateway.currentIdentity() == requestOwner && passwordRequest === request)
                passwordRequest = null
                mutableConnection.value = mutableConnection.value.copy(
                    loading = false,
                    passwordEmail = null,
                    failed = false,
                )
                if (mail != null) changeAccount(mail.mail)
                else {
                    // With no mailbox shown the connection is forgotten, so ensureConnected
                    // reconnects later.
                    if (mutableConnection.value.mailbox == null) connectionJob = null
                    onNoAccount()
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // Only the request that is still pending is cleaned up; a newer request is left
                // alone.
                if (gateway.currentIdentity() == requestOwner && passwordRequest === request) {
                    cancelMailboxPassword()
                    mutableConnection.value = mutableConnection.value.copy(loading = false)
                    onNoAccount()
                }
            }
        }
    }

    /**
     * Cancels the jobs and logs out the session if it is still the current one; the remaining jobs
     * run in viewModelScope, which ends with this view model.
     */
    public override fun onCleared() {
        noCorporateRefreshJob?.cancel()
        accountChanges.close()
        legacyImportJob?.cancel()
        validationJob?.cancel()
        accountMutationJob?.cancel()
        connectionJob?.cancel()
        clearMailbox()
    }

    /**
     * Refreshes the open corporate mailbox when a pushed event names the same user, tenant,
     * mailbox namespace and address, and its data asks for a refresh.
     */
    fun onMailboxChanged(event: JsonObject) {
        // Reads a member of the event payload.
        fun JsonObject.field(name: String): JsonElement? = get(name)

        val currentOwner = owner ?: return
        if (gateway.currentIdentity() != currentOwner) return
        val current = mutableConnection.value
        val mailbox = current.mailbox ?: return
        // Events are ignored for a third-party mailbox, while loading, or when the corporate
        // mailbox is disabled.
        if (!current.isCorporateMailbox || current.loading || current.corporateMailboxDisabled) return
        // A missing field or one of the wrong JSON type ends the handling silently. Each id must
        // match the current owner, tenant and the mailbox whose namespace is open.
        val userId = runCatching { event.field("userId")?.asLong }.getOrNull() ?: return
        // The owner's user id is parsed as a number, so a non-numeric owner id never matches.
        if (currentOwner.ownerUserId.toLongOrNull() != userId) return
        val tenantId = runCatching { event.field("tenantId")?.asInt }.getOrNull() ?: return
        // A null or non-numeric enterpriseId never matches.
        if (currentOwner.enterpriseId?.toIntOrNull() != tenantId) return
        val tenantEmailId = runCatching { event.field("tenantEmailId")?.asLong }.getOrNull() ?: return
        // Example: user 7, tenant 3 and tenantEmailId 12 must build the corporate key that is the
        // open account store namespace.
        if (EmailAccountKeyFactory.corporate(currentOwner.ownerUserId, tenantId.toString(), tenantEmailId.toString()).value != MyApplication.accountStoreNamespace) return
        val data = event.field("data")?.takeIf(JsonElement::isJsonObject)?.asJsonObject ?: return
        val email = runCatching { data.field("email")?.asString?.trim() }
            .getOrNull()
            ?.takeIf(String::isNotEmpty)
            ?: return
        // The e-mail in the data must equal the shown address, ignoring case.
        if (!current.email.equals(email, ignoreCase = true)) return
        // Only a JSON true triggers the refresh; a missing or non-boolean value does nothing.
        if (runCatching { data.field("refreshRequired")?.asBoolean }.getOrNull() == true) {
            mailbox.refreshMailbox(fromPullRefresh = false)
        }
    }

    // Returns the mailbox address when the event deactivated the current corporate mailbox, else null.
    fun onMailboxStatusChanged(event: JsonObject): String? {
        val currentOwner = owner ?: return null
        if (gateway.currentIdentity() != currentOwner) return null
        val before = mutableConnection.value
        if (!before.isCorporateMailbox || before.loading || before.mailbox == null) return null
        val data = event.get("data")
            ?.takeIf(JsonElement::isJsonObject)
            ?.asJsonObject
            ?: return null
        // Inside data the keys email and isActive are matched ignoring case, while tenantId and
        // tenantEmailId at the top level are read with exact names.
        val targetEmail = runCatching {
            data.entrySet()
                .firstOrNull { it.key.equals("email", ignoreCase = true) }
                ?.value
                ?.asString
                ?.trim()
        }.getOrNull().orEmpty()
        if (targetEmail.isEmpty()) return null
        val tenantId = runCatching { event.get("tenantId")?.asInt }
            .getOrNull() ?: return null
        val emailId = runCatching { event.get("tenantEmailId")?.asLong }
            .getOrNull() ?: return null
        val statusValue = data.entrySet()
            .firstOrNull { it.key.equals("isActive", ignoreCase = true) }
            ?.value
        // The status must be a JSON boolean; a string such as "true" is rejected.
        if (statusValue?.isJsonPrimitive != true || !statusValue.asJsonPrimitive.isBoolean) return null
        val activated = statusValue.asBoolean
        if (!before.isCorporateMailbox || !before.email.equals(targetEmail, ignoreCase = true)) return null
        val targetAccount = EmailAccountKeyFactory.corporate(
            ownerUserId = currentOwner.ownerUserId,
            tenantId = tenantId.toString(),
            emailAccountId = emailId.toString()
        )
        // The event must name the mailbox whose namespace is open.
        if (targetAccount.value != MyApplication.accountStoreNamespace) return null

        // The pushed status is newer than any running poll, so the poll is cancelled before the
        // status is applied.
        mailboxStatusJob?.cancel()
        before.settings?.onMailboxStatusChanged(tenantId, emailId, activated)
        applyMailboxStatus(activated, emailId)
        return targetEmail.takeUnless { activated }
    }

    /**
     * Sends the typed password for the pending request, once at a time and never while loading.
     */
    fun submitMailboxPassword() {
        if (passwordJob?.isActive == true || mutableConnection.value.loading) return
        val request = passwordRequest ?: return
        val password = mutableConnection.value.mailboxPassword
        // Accepts 1 to 255 characters; anything else is ignored without an error.
        if (password.isEmpty() || password.length > 255) return
        val currentOwner = owner ?: return
        if (gateway.currentIdentity() != currentOwner) return
        // Marks the submission before launching, so updateMailboxPassword stops accepting edits.
        mutableConnection.value = mutableConnection.value.copy(
            mailboxPasswordSubmitting = true,
            mailboxPasswordError = false
        )
        passwordJob = viewModelScope.launch {
            submitPassword(request, password, this@EmailHomeViewModel, currentOwner)
        }
    }

    /**
     * Edits are ignored while a submission runs, so the password being sent stays the one shown;
     * each edit clears the error flag.
     */
    fun updateMailboxPassword(value: String) {
        if (!mutableConnection.value.mailboxPasswordSubmitting) {
            mutableConnection.value = mutableConnection.value.copy(
                mailboxPassword = value,
                mailboxPasswordError = false
            )
        }
    }

    /** Makes the linked mailbox [mail] the session's account (its namespace is selected first). */
    internal suspend fun activateThirdPartyMailbox(mail: LinkedMail) {
        // The session call runs on the main dispatcher whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            MailSessionManager.activateCustomAccount(mail.toAccountConfig())
        }
    }

    /** True while [identity] still owns this screen and [namespace] is still the account store in use. */
    internal fun importLegacyAccountsIsCurrent(identity: EmailHostIdentity, namespace: String): Boolean =
        owner == identity && gateway.currentIdentity() == identity && MyApplication.accountStoreNamespace == namespace

    /**
     * The same test as importLegacyAccountsIsCurrent, under the name used by mailbox restores.
     */
    internal fun isCurrentMailboxRestore(identity: EmailHostIdentity, namespace: String): Boolean =
        importLegacyAccountsIsCurrent(identity, namespace)
}
