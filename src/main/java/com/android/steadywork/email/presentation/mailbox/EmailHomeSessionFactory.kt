/*
 * Joins the e-mail home to the host app through one shared gateway object. Identity and account
 * changes come from the host's session and account holders, and every backend call goes to
 * WMailAuthorizedLogin. Calls that load, save or remove linked accounts first require that the
 * identity they were given is still the signed-in one.
 */
package com.android.steadywork.email.presentation.mailbox

import android.app.Application
import com.android.steadywork.email.WMailAuthorizedLogin
import com.android.steadywork.email.WMailLegacyEmailAccounts
import com.android.steadywork.email.WorkImEmailSessionProvider
import com.android.steadywork.email.api.EmailAccountChange
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** Builds the e-mail home's gateway to the host app: its login and the backend calls of WMailAuthorizedLogin. */
object EmailHomeSessionFactory {
    /**
     * The application is not used; every call returns the same gateway object.
     */
    fun create(application: Application): EmailHomeSessionGateway = HostGateway

    private object HostGateway : EmailHomeSessionGateway {
        override fun currentIdentity() = WorkImEmailSessionProvider.currentIdentity()

        /**
         * Only non-null pending values are turned into account-change events.
         */
        override fun observeAccountChanges(): Flow<EmailAccountChange> =
            WMailLegacyEmailAccounts.pending.filterNotNull().map { EmailAccountChange(it) }

        override suspend fun loadMailboxAccounts() = WMailAuthorizedLogin.loadMailboxAccounts()

        override fun cachedMailbox() = WMailAuthorizedLogin.cachedMailbox()

        override suspend fun loadLegacyAccounts(identity: EmailHostIdentity): List<LegacyThirdPartyEmailAccount> {
            // Throws IllegalStateException when another user is signed in now, so a stale identity
            // never loads the accounts of the current one.
            check(currentIdentity() == identity)
            return WMailAuthorizedLogin.loadThirdPartyAccounts()
        }

        override suspend fun loadPendingMailMovePasswords() = WMailAuthorizedLogin.loadPendingMailMovePasswords()

        override suspend fun submitMailMovePassword(accountId: Long, password: String) =
            WMailAuthorizedLogin.submitMailMovePassword(accountId, password)

        /**
         * A null tenant id is passed on unchanged.
         */
        override suspend fun openSession(tenantEmailId: Long?) = WMailAuthorizedLogin.openEmailSession(tenantEmailId)

        override suspend fun openContactAccess(tenantEmailId: Long?) = WMailAuthorizedLogin.openContactAccess(tenantEmailId)

        override suspend fun removeThirdPartyAccount(owner: EmailHostIdentity, email: String) {
            // The same identity check runs before removing or saving, so a change meant for a user
            // who is no longer signed in fails instead of reaching the backend.
            check(currentIdentity() == owner)
            WMailAuthorizedLogin.removeThirdPartyAccount(email)
        }

        override suspend fun saveThirdPartyAccount(identity: EmailHostIdentity, binding: LegacyThirdPartyEmailAccount) {
            check(currentIdentity() == identity)
            WMailAuthorizedLogin.saveThirdPartyAccount(binding)
        }
    }
}
