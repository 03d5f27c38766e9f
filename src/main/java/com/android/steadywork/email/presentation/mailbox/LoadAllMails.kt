/*
 * Returns every linked mail held by the store, passing the store's list straight through.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal suspend fun loadAllMails(store: LinkedMailStore): List<LinkedMail> = store.all()
