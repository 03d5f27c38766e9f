/*
 * Returns the address of the first stored account.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore

internal suspend fun firstStoredMail(store: LinkedMailStore): String? {
    // Throws NoSuchElementException if the store is empty.
    return store.all().first().mail
}
