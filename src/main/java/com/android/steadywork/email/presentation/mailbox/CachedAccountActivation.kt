package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import p00.n2_2

internal suspend fun activateCachedAccountIfCurrent(
    previous: n2_2?,
    model: EmailHomeViewModel,
    identity: EmailHostIdentity,
    item: WMailAccountListItem,
) {
    previous?.x1()
    // Identity is compared after previous?.x1() returns, so a switch made meanwhile skips the
    // restore.
    if (model.gateway.currentIdentity() != identity) return
    model.restoreCachedMailbox(identity, item)
}
