/*
 * Looks up a stored linked mail by address, clears its mailbox state in the view model, then
 * deletes it from the store.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal suspend fun removeStoredMail(
    store: LinkedMailStore,
    email: String,
    model: EmailHomeViewModel,
    protocol: EmailProtocolSession?
): LinkedMail {
    // Throws IllegalStateException when no stored entry matches the address.
    val mail = checkNotNull(store.find(email))
    model.clearRemovedMailbox(protocol?.account?.key?.value ?: model.noCorporateNamespace, mail.mail)
    return store.delete(mail.mail)
}
