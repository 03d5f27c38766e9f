package com.android.steadywork.email.presentation.mailbox

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.original.common.LanguageManager

/**
 * Tells that a linked mailbox's authorization expired, while settings hold it for reauthorization;
 * OK opens the add form for it (saved there with a new password, it is active again), Cancel closes
 * it (the account stays marked until it is saved again).
 */
@Composable
internal fun EmailReauthorizationHost(settings: EmailSettingsViewModel) {
    val state by settings.state.collectAsStateWithLifecycle()
    val account = state.reauthorization?.takeUnless { state.reauthorizationSignIn } ?: return
    AlertDialog(
        onDismissRequest = settings::closeReauthorization,
        title = { Text(account.mail) },
        text = ComposableSingletonsEmailReauthorizationHost.authExpiredHint,
        confirmButton = {
            TextButton(onClick = settings::openReauthorizationSignIn, content = ComposableSingletonsEmailReauthorizationHost.okText)
        },
        dismissButton = {
            TextButton(onClick = settings::closeReauthorization) { Text(LanguageManager.text("common.cancel")) }
        },
    )
}
