/*
 * Collapses the accounts list whenever a reauthorization is present; a null value leaves the list
 * as it is.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.runtime.MutableState
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.clearAccountsExpandedOnReauthorization(
    reauthorization: LinkedMail?,
    accountsExpanded: MutableState<Boolean>,
) {
    if (reauthorization != null) accountsExpanded.value = false
}
