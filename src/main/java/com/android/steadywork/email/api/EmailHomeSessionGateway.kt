package com.android.steadywork.email.api

import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import com.android.steadywork.email.original.data.business.mailmove.MailMovePendingPasswordItemModel
import com.android.steadywork.email.original.data.network.ApiResult
import kotlinx.coroutines.flow.Flow

/**
 * What the e-mail home asks of the host app: who is logged in, the corporate mailboxes and their
 * sessions, the third-party mailboxes kept on the server and the mail-move passwords.
 */
interface EmailHomeSessionGateway {
    fun currentIdentity(): EmailHostIdentity?

    /** Host-side changes of the linked accounts (after a host login) that the home imports again. */
    fun observeAccountChanges(): Flow<EmailAccountChange>

    suspend fun loadMailboxAccounts(): ApiResult<List<WMailAccountListItem>>

    /** The corporate mailbox opened last for the current identity, without a network call. */
    fun cachedMailbox(): EmailAccountSummary?

    suspend fun loadLegacyAccounts(identity: EmailHostIdentity): List<LegacyThirdPartyEmailAccount>

    suspend fun loadPendingMailMovePasswords(): ApiResult<List<MailMovePendingPasswordItemModel>?>

    suspend fun submitMailMovePassword(accountId: Long, password: String): ApiResult<Unit>

    suspend fun openSession(tenantEmailId: Long? = null): EmailHomeSession

    suspend fun openContactAccess(tenantEmailId: Long?): EmailRemoteFileAccess?

    suspend fun removeThirdPartyAccount(owner: EmailHostIdentity, email: String)

    suspend fun saveThirdPartyAccount(identity: EmailHostIdentity, binding: LegacyThirdPartyEmailAccount)
}
