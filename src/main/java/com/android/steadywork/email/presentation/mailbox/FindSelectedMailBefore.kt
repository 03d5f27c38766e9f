/*
 * Looks up a stored linked mail by address, ignoring case.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal suspend fun findSelectedMailBefore(store: LinkedMailStore, selectedEmail: String): LinkedMail? {
    // Returns the first match in store order, or null when none match.
    return store.all().firstOrNull { it.mail.equals(selectedEmail, ignoreCase = true) }
}
