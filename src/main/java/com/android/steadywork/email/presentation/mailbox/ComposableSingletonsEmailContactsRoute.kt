/*
 * Holds one reusable row-scoped composable that labels a failed contacts load with a retry prompt.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.android.steadywork.email.original.common.LanguageManager

object ComposableSingletonsEmailContactsRoute {
    /**
     * Joins the two localized strings with a middle dot each time it is composed.
     */
    internal val loadFailedRetryText: @Composable RowScope.() -> Unit = {
        Text(
            text = LanguageManager.text("contacts.load_failed") + " · " + LanguageManager.text("retry"),
        )
    }
}
