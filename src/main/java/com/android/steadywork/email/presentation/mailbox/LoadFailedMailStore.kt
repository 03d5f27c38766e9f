/*
 * Opens the mail cache store, then returns the failed mail store for the same context.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.FailedMailStore
import com.android.steadywork.email.original.data.local.MailCacheStore

internal suspend fun EmailHomeViewModel.loadFailedMailStore(): FailedMailStore {
    // The result is not kept; this call runs before the failed store is fetched, the same order
    // changeAccount uses.
    MailCacheStore.getInstance(context)
    return FailedMailStore.getInstance(context)
}
