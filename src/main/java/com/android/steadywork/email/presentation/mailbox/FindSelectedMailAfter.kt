/*
 * Finds the stored linked mail whose address matches, ignoring case.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal suspend fun findSelectedMailAfter(store: LinkedMailStore, selectedEmail: String): LinkedMail? {
    // Returns null when nothing matches; with duplicates, the first in store order wins.
    return store.all().firstOrNull { it.mail.equals(selectedEmail, ignoreCase = true) }
}
