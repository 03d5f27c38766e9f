package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryRepository
import com.android.steadywork.email.original.data.business.mailmove.WMailMailMoveRepository
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.FailedMailManager
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Owns the mailbox connection of the e-mail home screen and the view models published for it.
 */
class EmailHomeViewModel(
    private val context: Context,
    private val gateway: EmailHomeSessionGateway
) : ViewModel() {
    private var corporateProtocol: EmailProtocolSession? = null

    /**
     * When null, a corporate mailbox gets no correspondence repository and no contacts refresh.
     */
    private var directoryRepository: WMailDirectoryRepository? = null

    /** True once the server account import finished with nothing left pending. */
    private var legacyImportComplete: Boolean = false

    /**
     * When null, the mail move model comes from the host identity, which then must be set.
     */
    private var mailMoveRepository: WMailMailMoveRepository? = null

    /** Running mailbox status refresh; cancelled before a newer one starts. */
    private var mailboxStatusJob: Job? = null

    private var owner: EmailHostIdentity? = null

    private val mutableConnection = MutableStateFlow(EmailHomeConnection())

    /**
     * Holds one instance per view model class across republishing.
     */
    private val mailboxStore = ViewModelStore()

    private val composer = EmailComposeController(context)

    private val contactMails = EmailContactMailsController(context)

    /** Ordered e-mail addresses of the third-party accounts known to the server. */
    private var serverThirdPartyAccountOrder: List<String> = emptyList()

    private suspend fun importServerAccounts(
        identity: EmailHostIdentity,
        context: String,
        accounts: LinkedMailStore,
        uuid: String? = null,
        storage: (List<LegacyThirdPartyEmailAccount>) -> Unit = {},
        onAuthenticationRequired: () -> Unit = {}
    ): Int {
        val pendingFailures = accountSynchronizer(identity, context, accounts, onAuthenticationRequired)
        // The check throws if the owner, the gateway identity or the store namespace changed while
        // synchronizing, so stale accounts never reach settings or storage.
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
        // Any pending account, including on a later call, resets the completion flag to false.
        legacyImportComplete = pendingCloudAccounts == 0
        return pendingCloudAccounts
    }

    private fun publishMailbox(
        accountKey: String,
        cachedOnly: Boolean = false,
        remoteAvailable: Boolean = corporateProtocol != null,
        offline: Boolean = false,
        corporateMailbox: Boolean,
        corporateMailboxDisabled: Boolean = false
    ) {
        FailedMailManager.migrateCurrentAccountToDrafts()
        // The store returns an existing instance by class, so factory arguments apply only on
        // first creation; the setters below apply the current values.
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
                return MailSearchViewModel() as T
            }
        }).get(MailSearchViewModel::class.java)
        val settings = ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EmailSettingsViewModel(
                    context,
                    this@EmailHomeViewModel::importLegacyAccounts,
                    this@EmailHomeViewModel::refreshMailboxStatus,
                    gateway,
                    remoteAvailable,
                    owner
                ) as T
            }
        }).get(EmailSettingsViewModel::class.java)
        val contacts = ViewModelProvider(mailboxStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EmailContactsViewModel(
                    directoryRepository,
                    { _ -> },
                    { refreshMailboxStatus() }
                ) as T
            }
        }).get(EmailContactsViewModel::class.java)
        model.setCachedOnly(cachedOnly)
        detail.setCachedOnly(cachedOnly)
        search.refreshSession()
        contactMails.bindCorrespondenceRepository(
            if (corporateMailbox && remoteAvailable && directoryRepository != null) {
                BusinessComponent.correspondenceRepository
            } else {
                null
            }
        )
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
        // Settings may be reused from the store, so the current account order is pushed again.
        settings.setServerThirdPartyAccountOrder(serverThirdPartyAccountOrder)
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
            contacts = contacts,
            contactMails = contactMails,
            mailMove = mailMove
        )
        // Contacts refresh only online, and for a corporate mailbox only when a directory
        // repository exists.
        if (!offline && (!corporateMailbox || directoryRepository != null)) {
            contacts.refresh()
        }
        settings.refreshLocalAccounts()
        importLegacyAccounts()
    }

    private fun refreshMailboxStatus() {
        // Without an owner there is no identity to check results against, so nothing is loaded.
        val identity = owner ?: return
        val current = mutableConnection.value
        val mailbox = current.mailbox
        // Refreshes run only for a published corporate mailbox that is not loading.
        if (mailbox != null && current.isCorporateMailbox && !current.loading) {
            // Captured before launching so a later namespace change can be detected when the
            // result arrives.
            val namespace = MyApplication.accountStoreNamespace
            // Only the newest refresh may apply its result.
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
                    // The matching account is the one whose corporate key equals the current
                    // namespace; with no match nothing more is applied.
                    val account = result.data.firstOrNull { item ->
                        EmailAccountKeyFactory.corporate(
                            identity.ownerUserId,
                            item.tenantId.toString(),
                            item.tenantEmailId.toString()
                        ).value == namespace
                    } ?: return@launch
                    // The status is applied only when the disabled state actually differs from the
                    // published one.
                    if (account.isDisabled != mutableConnection.value.corporateMailboxDisabled) {
                        applyMailboxStatus(!account.isDisabled, account.tenantEmailId)
                    }
                }
            }
        }
    }
}
