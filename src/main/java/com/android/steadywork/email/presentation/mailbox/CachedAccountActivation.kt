package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import kotlinx.coroutines.Job

internal suspend fun activateCachedAccountIfCurrent(
    previous: Job?,
    model: EmailHomeViewModel,
    identity: EmailHostIdentity,
    item: WMailAccountListItem,
) {
    previous?.join()
    // Identity is compared after previous?.join() returns, so a switch made meanwhile skips the
    // restore.
    if (model.gateway.currentIdentity() != identity) return
    model.restoreCachedMailbox(identity, item)
}
