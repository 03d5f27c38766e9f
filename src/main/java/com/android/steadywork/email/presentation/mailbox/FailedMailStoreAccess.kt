/*
 * Returns the FailedMailStore instance obtained from the view model's context.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.FailedMailStore

internal fun failedMailStore(
    model: EmailHomeViewModel,
): FailedMailStore = FailedMailStore.getInstance(model.context)
