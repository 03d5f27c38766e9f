package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryRepository
import com.android.steadywork.email.original.data.business.mailmove.WMailMailMoveRepository
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EmailHomeViewModel(
    private val context: Context,
    private val gateway: EmailHomeSessionGateway
) : ViewModel() {
    private var connectionJob: Job? = null
    private var validationJob: Job? = null
    private var mailboxStatusJob: Job? = null
    private var accountMutationJob: Job? = null
    private var passwordJob: Job? = null
    private var noCorporateRefreshJob: Job? = null
    private var corporateCheckJob: Job? = null
    private var owner: EmailHostIdentity? = null
    private var corporateProtocol: EmailProtocolSession? = null
    private var directoryRepository: WMailDirectoryRepository? = null
    private var mailMoveRepository: WMailMailMoveRepository? = null
    private var initializedAccountNamespace: String? = null
    private var legacyImportJob: Job? = null
    private var legacyImportComplete = false
    private var noCorporateMailboxDetected = false
    private var passwordAccounts: Deferred<Result<List<LegacyThirdPartyEmailAccount>>>? = null
    private var passwordForSwitch = false
    private var passwordRequest: MailboxPasswordRequiredException? = null
    private var requestedCorporateMailboxId: Long? = null

    private var snapshot: MailSessionSnapshot? = null

    /**
     * This runs before the property initializers below, so MyApplication already has a context
     * when the controllers are created.
     */
    init {
        MyApplication.initializeContext(context)
    }

    private val mutableConnection = MutableStateFlow(EmailHomeConnection())
    val connection: StateFlow<EmailHomeConnection> = mutableConnection.asStateFlow()
    private val mailboxStore = ViewModelStore()
    private val composer = EmailComposeController()
    private val contactMails = EmailContactMailsController()
    private var serverThirdPartyAccountOrder: List<String> = emptyList()

    /**
     * A change applies only when it matches both the owner and the gateway's current identity.
     */
    private val accountChanges = EmailAccountChangeQueue(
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
            // The flag is reset so the import runs again. Joining afterwards holds the queue until
            // that import finishes.
            legacyImportComplete = false
            importLegacyAccounts(change.removedEmail)
            legacyImportJob?.join()
        }
    )
    private val authorizationHintsShown: MutableSet<String> = LinkedHashSet()

    /**
     * This runs after accountChanges exists. Expired-authorization events are collected for the
     * lifetime of viewModelScope.
     */
    init {
        accountChanges.start()
        viewModelScope.launch {
            MailAuthorizationErrors.events.collect { expired -> showExpiredAuthorization(expired) }
        }
    }

    private fun accountSynchronizer(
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
        corporateProtocol?.account?.emailAddress,
        { scopeNamespace, accounts ->
            // 当前会话的邮箱出现在本地账号列表中且不是工作邮箱时，需要重新恢复会话。
            val removesCurrent = scopeNamespace == MyApplication.accountStoreNamespace &&
                accounts.isNotEmpty() &&
                accounts.any { it.mail.equals(snapshot?.accountEmail, ignoreCase = true) } &&
                corporateProtocol?.account?.emailAddress?.equals(snapshot?.accountEmail, ignoreCase = true) != true
            // A non-empty account list supersedes any running validation.
            if (accounts.isNotEmpty()) validationJob?.cancel()
            // The mailbox is torn down only when the session email is listed in the application
            // account store and is not the corporate address.
            if (removesCurrent) {
                clearMailbox()
                mutableConnection.value = EmailHomeConnection(isRestoringSession = true)
                refreshMailboxes()
            }
        },
        ::importLegacyAccounts,
        { mutableConnection.value.settings?.refreshLocalAccounts() },
        { account ->
            if (account.mail.equals(MailSessionManager.currentAccountEmail, ignoreCase = true)) {
                // Only an account matching the current session email triggers the expired prompt.
                showExpiredAuthorization(account)
            }
        }
    )

    internal fun activateAccount(email: String?, tenantEmailId: Long? = null) {
        if (accountMutationJob?.isActive == true) return
        val item = mutableConnection.value.settings?.state?.value?.accounts?.firstOrNull {
            if (tenantEmailId != null) it.tenantEmailId == tenantEmailId
            else email != null && it.email.equals(email, ignoreCase = true)
        }
        when {
            item?.isDisabled == true -> activateCachedCorporateAccount(item)
            item != null -> verifyCorporateAccount(item.tenantEmailId)
            // A tenant id with no matching list item is ignored instead of falling back to an
            // email lookup.
            tenantEmailId != null -> return
            email == null && corporateProtocol != null -> verifyCorporateAccount()
            else -> {
                corporateCheckJob?.cancel()
                cancelMailboxPassword()
                // Removing the lowercase address lets the authorization hint for this account
                // appear again.
                email?.lowercase()?.let(authorizationHintsShown::remove)
                changeAccount(email, false)
            }
        }
    }

    // 仍在刷新时不得重新启动并发会话。
    internal fun activateCachedCorporateAccount(item: WMailAccountListItem) {
        // This does nothing while a mutation or corporate check is still running.
        if (accountMutationJob?.isActive == true || corporateCheckJob?.isActive == true) return
        val currentOwner = owner ?: return
        // Ids must be positive and the email non-blank. Anything else is ignored.
        if (gateway.currentIdentity() != currentOwner ||
            item.tenantId <= 0 ||
            item.tenantEmailId <= 0 ||
            item.email.isNullOrBlank()
        ) return
        // Password prompts, legacy import and validation belong to the previous session, so they
        // are stopped before the mailbox is cleared.
        cancelMailboxPassword()
        legacyImportJob?.cancel()
        legacyImportComplete = false
        validationJob?.cancel()
        val previousConnection = connectionJob
        previousConnection?.cancel()
        clearMailbox()
        mutableConnection.value = EmailHomeConnection(isRestoringSession = true)
        connectionJob = viewModelScope.launch {
            try {
                // Cancelling does not wait for the earlier job. Joining it first ensures the
                // earlier connection has finished before new repositories are assigned, so two
                // sessions never write these fields at once.
                previousConnection?.join()
                // The identity can change while this job is suspended, so it is checked again
                // before each write of shared state.
                if (gateway.currentIdentity() != currentOwner) return@launch
                val session = corporateProtocol
                directoryRepository = WMailDirectoryRepository(context, currentOwner, session, item.tenantEmailId)
                mailMoveRepository = WMailMailMoveRepository(context, currentOwner, session)
                if (gateway.currentIdentity() != currentOwner) return@launch
                mutableConnection.value = EmailHomeConnection()
            } catch (error: CancellationException) {
                if (gateway.currentIdentity() == currentOwner) {
                    mutableConnection.value = EmailHomeConnection()
                    clearMailbox()
                }
                throw error
            } catch (error: Exception) {
                if (gateway.currentIdentity() == currentOwner) {
                    mutableConnection.value = EmailHomeConnection()
                }
            }
        }
    }
}
