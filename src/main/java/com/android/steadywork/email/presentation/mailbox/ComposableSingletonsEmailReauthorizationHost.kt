/*
 * Holds two reusable text lambdas for reauthorization: an expired-authorization hint, and an OK
 * label for row-scoped content.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.android.steadywork.email.original.common.LanguageManager

object ComposableSingletonsEmailReauthorizationHost {
    /**
     * The key is looked up only when the lambda is composed, not when the object is created.
     */
    internal val authExpiredHint: @Composable () -> Unit = {
        Text(text = LanguageManager.text("settings.third_party.auth.expired.hint"))
    }
    internal val okText: @Composable RowScope.() -> Unit = {
        Text(text = LanguageManager.text("common.ok"))
    }
}
