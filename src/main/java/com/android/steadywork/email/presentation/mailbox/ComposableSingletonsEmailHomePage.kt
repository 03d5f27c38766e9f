/*
 * Keeps two reusable composable lambdas: a sample mailbox password page inside the home safe area,
 * and a localized retry label.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsEmailHomePage {
    // Sample password page shown inside the home safe area.
    internal val mailboxPasswordPageSample: @Composable () -> Unit = {
        EmailHomeSafeArea(null, 0) {
            // Fixed sample arguments; the three callbacks are no-ops, so interacting with the
            // sample does nothing.
            EmailMailboxPasswordPage("alex@mail.example", "", false, false, {}, {}, {})
        }
    }
    internal val retryText: @Composable RowScope.() -> Unit = {
        Text(
            text = emailText("retry"),
        )
    }
}
