/*
 * Throws IllegalStateException unless the gateway identity matches expectedOwner and the store
 * activates the selected mail.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal fun verifyAccountChange(
    model: EmailHomeViewModel,
    expectedOwner: EmailHostIdentity,
    accountStore: LinkedMailStore,
    selected: LinkedMail,
) {
    check(model.gateway.currentIdentity() == expectedOwner)
    // Runs only after the identity check passes, so an identity mismatch never activates the
    // account.
    check(accountStore.activate(selected.mail))
}
