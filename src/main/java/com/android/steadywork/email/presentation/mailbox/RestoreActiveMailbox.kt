/*
 * Reactivates a linked mail only after the view model confirms this restore still belongs to the
 * given identity and namespace.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal suspend fun restoreActiveMailbox(
    store: LinkedMailStore,
    active: LinkedMail,
    model: EmailHomeViewModel,
    identity: EmailHostIdentity,
    namespace: String
) {
    check(model.isCurrentMailboxRestore(identity, namespace))
    // Throws when the store reports that activation failed.
    check(store.activate(active.mail))
}
