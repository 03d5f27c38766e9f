package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.ViewModel
import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.api.EmailAccountSummary
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryRepository
import com.android.steadywork.email.original.data.business.mailmove.WMailMailMoveRepository
import com.android.steadywork.email.original.data.download.DownloadComponent
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.local.FailedMailStore
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.local.WMailAccountListStore
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.data.mailcore.MailSessionSnapshot
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class EmailHomeViewModel internal constructor(
    private val context: Context,
    private val gateway: EmailHomeSessionGateway
) : ViewModel() {
    private val mutableConnection = MutableStateFlow(EmailHomeConnection())

    private var corporateProtocol: EmailProtocolSession? = null
    private var directoryRepository: WMailDirectoryRepository? = null
    private var mailMoveRepository: WMailMailMoveRepository? = null

    private var snapshot: MailSessionSnapshot? = null

    private var initializedAccountNamespace: String? = null

    /**
     * Restores the locally cached mailbox. Returns false when there is no cached corporate
     * account, [clearSync] is false and no linked mailbox is active.
     */
    private suspend fun restoreCachedMailbox(
        identity: EmailHostIdentity,
        activeCorporateAccount: WMailAccountListItem? = null,
        clearSync: Boolean = true,
        emitIdentity: Boolean = false,
    ): Boolean {
        // The corporate account comes from the explicit account first, then the gateway cache
        // (errors count as none), then the local cache store.
        val corporate = activeCorporateAccount?.let {
            EmailAccountSummary(
                EmailAccountKeyFactory.corporate(identity.ownerUserId, it.tenantId.toString(), it.tenantEmailId.toString()),
                it.email.orEmpty(),
                it.userName.orEmpty(),
                EmailAccountKind.CORPORATE,
                true,
            )
        } ?: runCatching { gateway.cachedMailbox() }.getOrNull()
            ?: withContext(Dispatchers.IO) {
                MailCacheStore.getInstance(context).findCorporateMailbox(identity)
            }
        // Exits early only when nothing is restored and a sync clear was not asked for.
        if (corporate == null && !clearSync && !withContext(
                Dispatchers.IO,
            ) { LinkedMailStore.existingInstance(context, getNoCorporateNamespace())?.active() != null }
        ) {
            return false
        }
        // Without an explicit account, the stored list entry with the same key decides; no match
        // or no corporate account counts as enabled.
        val disabled = activeCorporateAccount?.isDisabled ?: WMailAccountListStore(context).read(identity)
            .firstOrNull {
                EmailAccountKeyFactory.corporate(identity.ownerUserId, it.tenantId.toString(), it.tenantEmailId.toString()) == corporate?.key
            }?.isDisabled ?: false
        // Each suspension may switch the user; these checks throw rather than initialise or
        // publish for a stale identity.
        check(gateway.currentIdentity() == identity)
        val accountNamespace = corporate?.key?.value ?: getNoCorporateNamespace()
        // Per-account repositories are dropped so they are rebuilt for the new namespace.
        corporateProtocol = null
        directoryRepository = null
        mailMoveRepository = null
        MyApplication.initialize(context, accountNamespace)
        initializedAccountNamespace = accountNamespace
        FileComponent.initialize(null)
        DownloadComponent.initialize(context)
        // With no corporate account the address is empty; the other fields are fixed defaults.
        MailSessionManager.activateCustomAccount(CustomMailAccountConfig(corporate?.emailAddress.orEmpty(), "", "", 993, "", 465))
        MailSessionManager.updateAccountLock(disabled)
        snapshot = MailSessionManager.snapshot()
        withContext(Dispatchers.IO) { FailedMailStore.getInstance(context) }
        check(gateway.currentIdentity() == identity)
        val linkedMail = withContext(Dispatchers.IO) {
            val store = LinkedMailStore.getInstance(context)
            // An explicit corporate account takes over the linked store, so no linked mailbox is
            // activated.
            if (activeCorporateAccount != null) {
                store.selectCorporateAccount()
                null
            } else store.active()
        }
        check(gateway.currentIdentity() == identity)
        if (linkedMail != null) {
            // The namespace must be selected before activation, and the snapshot is then
            // refreshed.
            MyApplication.selectMailboxNamespace(thirdPartyMailboxNamespace(accountNamespace, linkedMail.mail))
            activateThirdPartyMailbox(linkedMail)
            snapshot = MailSessionManager.snapshot()
            withContext(Dispatchers.IO) { FailedMailStore.getInstance(context) }
        }
        check(gateway.currentIdentity() == identity)
        // The lock only shows when no linked mailbox overrides the corporate one.
        publishMailbox(MailSessionManager.currentAccountEmail, true, false, disabled && linkedMail == null, linkedMail == null, emitIdentity)
        mutableConnection.value.settings?.refreshLocalAccounts()
        return true
    }
}
