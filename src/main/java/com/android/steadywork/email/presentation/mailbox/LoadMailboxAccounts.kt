/*
 * Lists the stored linked mail accounts that are not auth-expired and have a non-blank mark,
 * sorted by mark in descending order.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal fun loadMailboxAccounts(store: LinkedMailStore): List<LinkedMail> {
    return store.all()
        .filter { account -> !account.authExpired && account.mark.isNotBlank() }
        .sortedByDescending { it.mark }
}
