/*
 * Returns the store's active linked mail, or null when the store has none.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal suspend fun activeMail(store: LinkedMailStore): LinkedMail? = store.active()
