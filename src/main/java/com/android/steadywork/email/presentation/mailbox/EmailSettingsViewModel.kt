/*
 * Backs the mailbox settings screen by keeping one EmailSettingsState flow and turning user
 * actions into calls on the onActivate and onRemove callbacks. The flow holds the corporate
 * account list, the locally linked third-party mailboxes, a pending reauthorization and the
 * loading flags. Corporate accounts start from the per-identity cache in WMailAccountListStore,
 * are fetched by load through NetworkExecutor, and are written back to that cache whenever they
 * change. The two child login view models call savePasswordAccount or saveCustomAccount; both end
 * in saveValidated, which registers the binding with the gateway before writing LinkedMailStore.
 * Two revision counters and the captured MailSessionManager snapshot let late asynchronous results
 * be dropped instead of overwriting newer state.
 */
package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailBusinessException
import com.android.steadywork.email.api.EmailConnectionSecurity
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import com.android.steadywork.email.original.data.business.auth.WMailAccountListRequest
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.local.MailAccountAlreadyLinkedException
import com.android.steadywork.email.original.data.local.WMailAccountListStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.data.network.NetworkExecutor
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.android.steadywork.email.original.presentation.viewmodel.AccountManagementUiState
import com.android.steadywork.email.original.presentation.viewmodel.CustomMailLoginViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailAccountViewModel
import com.android.steadywork.email.original.presentation.viewmodel.ManagedMailAccount
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * With requireCorporateSession false, activation, removal and saving skip the session snapshot
 * check. With hostIdentity null the corporate cache is never read or written, and saveValidated
 * fails its checkNotNull.
 */
class EmailSettingsViewModel(
    private val context: Context,
    private val onActivate: (String?, Long?) -> Unit,
    private val onRemove: (String) -> Unit,
    private val gateway: EmailHomeSessionGateway,
    private val requireCorporateSession: Boolean = true,
    private val hostIdentity: EmailHostIdentity? = null
) : ViewModel() {
    /**
     * Captured once at construction. Every later isCurrent(snapshot) call compares against it, so
     * work started after the mail session changes is ignored or rejected.
     */
    private val snapshot = MailSessionManager.snapshot()
    private val sessionStore by lazy { BusinessComponent.sessionStore }
    private val service by lazy { BusinessComponent.accountInfoService }
    private val accountStore = LinkedMailStore.getInstance(context.applicationContext)
    private val accountNamespace = MyApplication.accountStoreNamespace
    /**
     * Holds both child login view models so that onCleared clears them together with this one.
     */
    private val loginStore = ViewModelStore()
    /**
     * Passed as a function reference, so a successful password login runs savePasswordAccount
     * here, which sets lastValidatedEmail.
     */
    val passwordLogin = MailAccountViewModel(::savePasswordAccount).also {
        loginStore.put("password", it)
    }
    val customLogin = CustomMailLoginViewModel(::saveCustomAccount).also {
        loginStore.put("custom", it)
    }
    private val corporateAccountStore = WMailAccountListStore(context)
    /**
     * Shows the cached corporate list for the host identity at once, before load has fetched
     * anything.
     */
    private val mutableState = MutableStateFlow(
        EmailSettingsState(
            accounts = hostIdentity?.let { corporateAccountStore.read(it) } ?: emptyList()
        )
    )
    val state = mutableState.asStateFlow()
    /**
     * Set only after a save completes and the session is still current; activateValidatedAccount
     * reads it.
     */
    var lastValidatedEmail: String? = null
        private set

    public override fun onCleared() {
        loginStore.clear()
    }

    /**
     * Bumped by onAccountRemoved. Load and refreshLocalAccounts copy it before their IO read and
     * discard the read list if it has moved.
     */
    private var localAccountsRevision = 0L
    /**
     * Bumped by onMailboxStatusChanged and replaceCorporateAccounts. A load that finds a different
     * value after its network call drops the response and starts again.
     */
    private var mailboxStatusRevision = 0L

    fun setThirdPartyOperationInProgress(active: Boolean) {
        mutableState.value = mutableState.value.copy(thirdPartyOperationInProgress = active)
    }

    fun activate(email: String?, reauthorize: Boolean = false) {
        // Matching ignores case, and a null email matches no account, so it goes straight to the
        // session check.
        val account = mutableState.value.thirdPartyAccounts.firstOrNull { candidate ->
            candidate.mail.equals(email, ignoreCase = true)
        }
        // An account whose auth expired or whose mark is blank is never activated. With
        // reauthorize it enters the reauthorization flow; otherwise the user only sees a toast.
        if (account != null && (account.authExpired || account.mark.isBlank())) {
            if (reauthorize) {
                requestReauthorization(account)
            } else {
                EmailToast.show(
                    context,
                    LanguageManager.text("settings.third_party.auth.expired.hint"),
                    Toast.LENGTH_LONG
                )
            }
            return
        }
        // When the captured session is stale, the call does nothing and gives no feedback.
        if (!requireCorporateSession || MailSessionManager.isCurrent(snapshot)) onActivate(email, null)
    }

    fun activateCorporate(tenantEmailId: Long) {
        if (!requireCorporateSession || MailSessionManager.isCurrent(snapshot)) onActivate(null, tenantEmailId)
    }

    fun activateValidatedAccount() {
        // Does nothing until a save has succeeded. Unlike activate, it skips the session check and
        // activates right after starting the background refresh.
        val email = lastValidatedEmail ?: return
        closeReauthorization()
        refreshLocalAccounts()
        onActivate(email, null)
    }

    fun closeReauthorization() {
        // Cancel any login still running in the child ViewModels before dropping the reauthorization.
        passwordLogin.cancelLogin()
        customLogin.cancelLogin()
        // The first four fields are copied positionally and the next two are reset: null for the
        // reauthorized account and false for the field that requestReauthorization fills from
        // ifIdle.
        mutableState.value = mutableState.value.let {
            it.copy(it.accounts, it.loading, it.failed, it.thirdPartyAccounts, null, false, reauthorizationSignIn = false)
        }
    }

    /** Opens the add form for the mailbox being reauthorized; it stays held until the form closes. */
    fun openReauthorizationSignIn() {
        mutableState.value = mutableState.value.copy(reauthorizationSignIn = true)
    }

    fun load() {
        // Without the corporate session requirement only the local list is refreshed and no
        // network call is made.
        if (!requireCorporateSession) {
            refreshLocalAccounts()
            return
        }
        if (!MailSessionManager.isCurrent(snapshot)) {
            Log.w("EmailSettings", "Account list load skipped: stale mailbox session")
            return
        }
        // Only one request runs at a time. A status change during a load has its own load call
        // skipped here, but the running load sees the revision change and reloads.
        if (mutableState.value.loading) {
            Log.i("EmailSettings", "Account list load skipped: request in progress")
            return
        }
        Log.i("EmailSettings", "Account list load requested")
        mutableState.value = mutableState.value.copy(loading = true, failed = false)
        // The revisions are copied before launching so that the checks after each suspension can
        // tell whether newer changes arrived.
        val requestMailboxRevision = mailboxStatusRevision
        val requestLocalRevision = localAccountsRevision
        viewModelScope.launch {
            val localAccounts = withContext(Dispatchers.IO) { accountStore.all() }
            // Results of a stale mailbox session are dropped.
            if (!MailSessionManager.isCurrent(snapshot)) return@launch
            // The local list is published only if no removal happened during the read; otherwise
            // the list already filtered by onAccountRemoved stays.
            if (requestLocalRevision == localAccountsRevision) {
                mutableState.value = mutableState.value.copy(thirdPartyAccounts = localAccounts)
            }
            val result = withContext(Dispatchers.IO) {
                // A missing session or a non-positive tenantEmailId throws inside this block
                // before the list request is made.
                NetworkExecutor.executeNonNull {
                    val session = checkNotNull(sessionStore.currentSession())
                    check(session.tenantEmailId > 0L)
                    Log.i(
                        "EmailSettings",
                        "Account list identity: " +
                            "tenantId=${session.tenantId}, tenantEmailId=${session.tenantEmailId}"
                    )
                    service.getAccountList(WMailAccountListRequest())
                }
            }
            if (!MailSessionManager.isCurrent(snapshot)) return@launch
            // Example: the request starts at revision 3 and a status change moves the counter to
            // 4. Loading is cleared first, because otherwise the loading guard would make the
            // recursive load return at once.
            if (requestMailboxRevision != mailboxStatusRevision) {
                // The mailbox status changed while this request ran; discard the response and reload.
                mutableState.value = mutableState.value.copy(loading = false)
                load()
                return@launch
            }
            when (result) {
                is ApiResult.Success -> {
                    Log.i("EmailSettings", "Account list loaded: count=${result.data.size}")
                    // A successful list replaces the per-identity cache, so the next view model
                    // starts from it.
                    hostIdentity?.let { corporateAccountStore.save(it, result.data) }
                    mutableState.value = mutableState.value.copy(
                        accounts = result.data,
                        loading = false
                    )
                }

                is ApiResult.Failure -> {
                    Log.w(
                        "EmailSettings",
                        "Account list failed: code=${result.code}, " +
                            "http=${result.httpStatus}, error=${result.cause?.javaClass?.simpleName}"
                    )
                    // Loading always ends here. The error flag is raised only for codes that
                    // EmailBusinessException does not treat as silent.
                    mutableState.value = mutableState.value.copy(
                        loading = false,
                        failed = !EmailBusinessException.isSilent(result.code)
                    )
                }
            }
        }
    }

    /**
     * Removes an account from the third-party list immediately, then refreshes the local
     * account list in the background.
     */
    fun onAccountRemoved(email: String) {
        // The revision is bumped first so that any local read already in flight cannot bring the
        // removed account back.
        localAccountsRevision += 1
        val state = mutableState.value
        mutableState.value = state.copy(
            thirdPartyAccounts = state.thirdPartyAccounts.filterNot { account ->
                account.mail.equals(email, ignoreCase = true)
            }
        )
        refreshLocalAccounts()
    }

    /**
     * Applies a mailbox status change to the local corporate account list right away;
     * the normal load still runs for confirmation.
     */
    fun onMailboxStatusChanged(tenantId: Int, tenantEmailId: Long, canWrite: Boolean) {
        // The bump makes any in-flight list response stale, so the optimistic change below is not
        // overwritten by data fetched before it.
        mailboxStatusRevision += 1
        val replacement = mutableState.value.accounts.map { account ->
            if (account.tenantId == tenantId && account.tenantEmailId == tenantEmailId) {
                // Only the account matching both tenantId and tenantEmailId changes; its
                // isDisabled becomes the inverse of canWrite.
                account.copy(isDisabled = !canWrite)
            } else {
                account
            }
        }
        mutableState.value = mutableState.value.copy(accounts = replacement)
        hostIdentity?.let { corporateAccountStore.save(it, replacement) }
        // Reloads to confirm the change; if a load is already running, its revision check performs
        // the reload instead.
        load()
    }

    fun remove(email: String) {
        if (!requireCorporateSession || MailSessionManager.isCurrent(snapshot)) onRemove(email)
    }

    fun setServerThirdPartyAccountOrder(emails: List<String>) {
        mutableState.value = mutableState.value.copy(serverThirdPartyAccountOrder = emails)
    }

    fun replaceCorporateAccounts(accounts: List<WMailAccountListItem>) {
        // Invalidate any list response started before this replacement.
        mailboxStatusRevision += 1
        mutableState.value = mutableState.value.copy(accounts = accounts)
        hostIdentity?.let { corporateAccountStore.save(it, accounts) }
    }

    fun requestReauthorization(account: LinkedMail, ifIdle: Boolean = false) {
        // With ifIdle an existing reauthorization is kept; without it the new account replaces it.
        if (ifIdle && mutableState.value.reauthorization != null) return
        mutableState.value = mutableState.value.let {
            // Positional copy: the account fills the reauthorization slot and ifIdle fills the
            // next field, which closeReauthorization resets to false.
            it.copy(it.accounts, it.loading, it.failed, it.thirdPartyAccounts, account, ifIdle)
        }
    }

    suspend fun saveCustomAccount(config: CustomMailAccountConfig) {
        // Fails before any IO when a corporate session is required but the snapshot is stale or no
        // session is stored.
        check(!requireCorporateSession || (MailSessionManager.isCurrent(snapshot) && sessionStore.currentSession() != null))
        withContext(Dispatchers.IO) {
            // The corporate session may have switched since the call began.
            check(!requireCorporateSession || MailSessionManager.isCurrent(snapshot))
            val account = LinkedMail(
                config.email.trim(),
                config.password,
                "CUSTOM",
                config.imapHost,
                config.imapPort,
                config.smtpHost,
                config.smtpPort,
                imapSslTlsEnabled = config.imapSslTlsEnabled,
                smtpSslTlsEnabled = config.smtpSslTlsEnabled,
                imapSecurity = config.imapSecurity,
                smtpSecurity = config.smtpSecurity
            )
            saveValidated(account, config)
        }
        // Rechecked after saving so that lastValidatedEmail is not set for a session that ended
        // meanwhile, even though the account is already stored by then.
        check(!requireCorporateSession || MailSessionManager.isCurrent(snapshot))
        lastValidatedEmail = config.email.trim()
    }

    suspend fun savePasswordAccount(provider: EmailProvider, email: String, password: String) {
        check(!requireCorporateSession || (MailSessionManager.isCurrent(snapshot) && sessionStore.currentSession() != null))
        withContext(Dispatchers.IO) {
            check(!requireCorporateSession || MailSessionManager.isCurrent(snapshot))
            // The full config goes to the gateway, while the local LinkedMail keeps only the
            // address, password and provider name.
            val config = CustomMailAccountConfig(
                email = email.trim(),
                password = password,
                imapHost = provider.imapHost,
                imapPort = provider.imapPort,
                smtpHost = provider.smtpHost,
                smtpPort = provider.smtpPort,
                providerCode = when (provider) {
                    // Each of the four listed providers gets its own code, and every other
                    // provider shares 7.
                    EmailProvider.WECOM -> 0
                    EmailProvider.NETEASE_163 -> 1
                    EmailProvider.QQ -> 2
                    EmailProvider.NETEASE_126 -> 5
                    else -> 7
                }
            )
            val account = LinkedMail(email.trim(), password, provider.name)
            saveValidated(
                account,
                config.copy(
                    // Security modes are derived from the provider's connection types.
                    imapSecurity = securityFromConnectionType(provider.imapConnectionType),
                    smtpSecurity = securityFromConnectionType(provider.smtpConnectionType)
                )
            )
        }
        check(!requireCorporateSession || MailSessionManager.isCurrent(snapshot))
        lastValidatedEmail = email.trim()
    }

    /**
     * Any other value throws IllegalStateException. Because this runs while the arguments to
     * saveValidated are built, nothing is saved in that case.
     */
    private fun securityFromConnectionType(connectionType: Int): EmailConnectionSecurity {
        return when (connectionType) {
            1 -> EmailConnectionSecurity.CLEAR
            2 -> EmailConnectionSecurity.START_TLS
            4 -> EmailConnectionSecurity.TLS
            else -> error("Unsupported MailCore connection type")
        }
    }

    private suspend fun saveValidated(account: LinkedMail, config: CustomMailAccountConfig) {
        // Throws when there is no host identity or the gateway now reports a different one, so a
        // binding is never saved for another user.
        val identity = checkNotNull(hostIdentity)
        check(gateway.currentIdentity() == identity)
        // Ordinary add fails for an existing mailbox, while reauthorization
        // rejects a different or deleted mailbox.
        val reauthorization = mutableState.value.reauthorization
        // Example: adding an address already stored in any letter case throws
        // MailAccountAlreadyLinkedException. During reauthorization the entered address must equal
        // the held one, ignoring case, and that mailbox must still exist locally.
        val fixedAccount = if (reauthorization == null) {
            if (accountStore.all().any { it.mail.equals(account.mail, true) }) {
                throw MailAccountAlreadyLinkedException()
            }
            null
        } else {
            check(reauthorization.mail.equals(account.mail, true))
            checkNotNull(accountStore.find(reauthorization.mail))
        }
        // NonCancellable keeps the gateway save and the local write together even if the login
        // coroutine is cancelled, as closeReauthorization does through cancelLogin.
        withContext(NonCancellable) {
            gateway.saveThirdPartyAccount(identity, config.toThirdPartyAccountBinding())
            // The host identity may have changed while the account was being saved.
            check(gateway.currentIdentity() == identity)
            // A reauthorization keeps the stored address, active flag and creation time, and
            // replaces only the credentials and server settings.
            if (fixedAccount == null) accountStore.add(account)
            else accountStore.save(
                account.copy(
                    mail = fixedAccount.mail,
                    isActive = fixedAccount.isActive,
                    createdAt = fixedAccount.createdAt
                ),
                false
            )
        }
    }

    fun refreshLocalAccounts() {
        // The revision is copied before the read so that a removal made during the read wins over
        // this older list.
        val requestRevision = localAccountsRevision
        viewModelScope.launch {
            val localAccounts = withContext(Dispatchers.IO) { accountStore.all() }
            // Publish only if nothing changed and the same user and account store are still current.
            if (
                requestRevision != localAccountsRevision ||
                gateway.currentIdentity() != hostIdentity ||
                MyApplication.accountStoreNamespace != accountNamespace
            ) return@launch
            // Only here, with the revision, host identity and store namespace all unchanged, does
            // the fresh list replace the shown one.
            mutableState.value = mutableState.value.copy(thirdPartyAccounts = localAccounts)
            Log.d("EmailSettings", "Local account list refreshed: count=${localAccounts.size}")
        }
    }

    fun popupState(currentEmail: String): AccountManagementUiState {
        val current = mutableState.value
        // Keys are trimmed and lowercased, so addresses that differ only in case or surrounding
        // spaces collapse to one entry, the last one read.
        val localAccounts = current.thirdPartyAccounts.associateByTo(LinkedHashMap()) { account ->
            account.mail.trim().lowercase(Locale.ROOT)
        }
        // Accounts in the server order come first; the rest keep their local order.
        val orderedAddresses = current.serverThirdPartyAccountOrder
        // Example: server order [B@x, c@x] with local [a@x, b@x] gives ordered [b@x]. c@x has no
        // local account and is dropped, and remove keeps b@x out of the rest, so the result is
        // [b@x, a@x].
        val ordered = orderedAddresses.mapNotNull { email ->
            localAccounts.remove(email.trim().lowercase(Locale.ROOT))
        }
        val unordered = localAccounts.values
        // The fourth value passed is true when the account has a non-blank mark.
        val thirdParty = (ordered + unordered).map { account ->
            ManagedMailAccount(
                account.mail,
                account.providerKey,
                account.isActive,
                account.mark.isNotBlank(),
                account.authExpired
            )
        }
        return AccountManagementUiState(
            accounts = thirdParty,
            corporateAccounts = current.accounts,
            currentAccountEmail = currentEmail,
            isThirdPartyOperationInProgress = current.thirdPartyOperationInProgress,
            isCorporateLoading = current.loading,
            corporateLoadFailed = current.failed
        )
    }
}
