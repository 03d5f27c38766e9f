/*
 * Reports whether the linked mail store holds at least one account.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore

internal suspend fun hasStoredAccounts(store: LinkedMailStore): Boolean {
    return store.all().isNotEmpty()
}
