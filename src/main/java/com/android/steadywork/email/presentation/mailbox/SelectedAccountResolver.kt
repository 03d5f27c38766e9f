/*
 * Resolves the account to use after a removal, a corporate selection or an explicit choice,
 * returning null for the corporate selection.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal fun selectAccount(
    remove: Boolean,
    accountStore: LinkedMailStore,
    email: String?,
    model: EmailHomeViewModel,
    protocol: EmailProtocolSession?,
): LinkedMail? {
    // Removal needs a non-null email with a stored account. It clears the mailbox under the
    // protocol's namespace, or noCorporateNamespace without a protocol, before deleting.
    if (remove) {
        val target = checkNotNull(accountStore.find(checkNotNull(email)))
        val removedNamespace = protocol?.account?.key?.value ?: model.noCorporateNamespace
        model.clearRemovedMailbox(removedNamespace, target.mail)
        accountStore.delete(target.mail)
        if (protocol == null) return preferredThirdPartyAccount(accountStore.all())
        return accountStore.active()
    }
    if (email == null) {
        if (protocol == null) return preferredThirdPartyAccount(accountStore.all())
        accountStore.selectCorporateAccount()
        return null
    }
    // An email that cannot be activated throws here, before the lookup.
    check(accountStore.activate(email))
    return checkNotNull(accountStore.find(email))
}
