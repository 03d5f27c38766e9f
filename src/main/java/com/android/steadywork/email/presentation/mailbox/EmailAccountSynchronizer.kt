package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the linked mailboxes of account store [namespace] in step with the ones the server keeps
 * for [identity], and checks that their stored credentials still log in.
 */
class EmailAccountSynchronizer(
    private val context: Context,
    private val gateway: EmailHomeSessionGateway,
    private val identity: EmailHostIdentity,
    private val namespace: String,
    private val accountScope: LinkedMailStore,
    private val corporateEmail: String?,
    /** The accounts that went away from the store, by namespace. */
    private val onAccounts: (String, List<LinkedMail>) -> Unit,
    private val importLegacy: (String?) -> Unit,
    private val refreshSettings: () -> Unit,
    private val onAuthExpired: (LinkedMail) -> Unit,
) {
    private fun isCurrent(): Boolean =
        gateway.currentIdentity() == identity && MyApplication.accountStoreNamespace == namespace

    /**
     * Stores the server's accounts that are missing here and unlinks the ones the server no longer
     * keeps ([removedEmail] among them). Returns how many server accounts could not be stored.
     */
    suspend fun synchronize(
        removedEmail: String?,
        onCloudAccounts: (List<LegacyThirdPartyEmailAccount>) -> Unit,
    ): Int {
        val cloudAccounts = gateway.loadLegacyAccounts(identity)
            .filterNot { it.emailAddress.equals(corporateEmail, ignoreCase = true) }
        onCloudAccounts(cloudAccounts)
        val failures = importLegacyAccounts(cloudAccounts, accountScope, ::isCurrent) {}
        val removed = withContext(Dispatchers.IO) {
            check(isCurrent())
            accountScope.all()
                .filter { local ->
                    local.mail.equals(removedEmail, ignoreCase = true) ||
                        cloudAccounts.none { it.emailAddress.equals(local.mail, ignoreCase = true) }
                }
                .onEach { accountScope.delete(it.mail) }
        }
        check(isCurrent())
        onAccounts(namespace, removed)
        refreshSettings()
        return failures
    }

    /** Marks each stored account whose credential the server refuses as expired, and reports it. */
    suspend fun validateStoredAccounts() {
        while (true) {
            val refused = selectStoredMailAccount(accountScope) ?: return
            if (!isCurrent()) return
            withContext(Dispatchers.IO) { accountScope.setAuthExpired(refused.mail, true) }
            refreshSettings()
            onAuthExpired(refused.copy(authExpired = true))
        }
    }
}
