/*
 * Reports whether the store holds no linked mail, by loading all of them.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore

internal suspend fun isMailStoreEmpty(store: LinkedMailStore): Boolean = store.all().isEmpty()
