/*
 * Reloads account settings while compose is visible, otherwise refreshes the contact mail list.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.refreshContactsOrSettings(
    accountSettings: EmailSettingsViewModel?,
    connection: EmailHomeConnection,
    composeVisible: MutableState<Boolean>,
    contactMailsEmail: MutableState<String?>,
) {
    // Compose takes priority; with neither compose open nor a contact email set, nothing reloads.
    if (composeVisible.value) {
        accountSettings?.load()
    } else if (contactMailsEmail.value != null) {
        connection.contactMails?.refresh()
    }
}
