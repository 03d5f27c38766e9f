/*
 * Resolves which corporate mailbox the owner's contacts come from, opens contact access for it and
 * wraps that access in a directory repository, or returns null when no access is given.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryRepository
import com.android.steadywork.email.original.data.local.WMailAccountListStore

internal suspend fun loadContactsGateway(model: EmailHomeViewModel): WMailDirectoryRepository? {
    val identity = model.owner ?: error("Required value was null.")
    // Throws when there is no owner or the gateway has already switched to another identity.
    check(model.gateway.currentIdentity() == identity)

    val key = model.gateway.cachedMailbox()?.key
    // A requested mailbox id wins; otherwise the cached key is compared with corporate keys built
    // from each stored mailbox's tenant ids, and no cached key or no match passes null.
    val companyMailId = model.requestedCorporateMailboxId ?: key?.let {
        WMailAccountListStore(model.context).read(identity)
            .firstOrNull { mailbox ->
                EmailAccountKeyFactory.corporate(
                    identity.ownerUserId,
                    mailbox.tenantId.toString(),
                    mailbox.tenantEmailId.toString()
                ) == key
            }
            ?.tenantEmailId
    }

    val access = model.gateway.openContactAccess(companyMailId)

    // Checked again after opening access, so an owner switch in the meantime throws instead of
    // returning access for another user.
    check(model.gateway.currentIdentity() == identity)
    return access?.let { BusinessComponent.createDirectoryRepository(it) }
}
