/*
 * Reloads account settings only while the accounts list is expanded; otherwise does nothing.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.reloadAccountsWhenExpanded(
    accountSettings: EmailSettingsViewModel?,
    accountsExpanded: MutableState<Boolean>,
) {
    if (accountsExpanded.value) accountSettings?.load()
}
