/*
 * Holds four fixed Compose lambdas, each rendering one localized string from LanguageManager
 * through Text, so dialog slots can reuse them instead of building new lambdas.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.android.steadywork.email.original.common.LanguageManager

// Shared composable content for the archive password dialog.
object ComposableSingletonsMailAttachmentInfoHost {
    /**
     * The RowScope receiver fits button content slots, and the text key is looked up each time the
     * lambda runs, not when this object is created.
     */
    internal val okButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(LanguageManager.text("common.ok"))
        }

    internal val cancelButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(LanguageManager.text("common.cancel"))
        }

    /**
     * The title and message take no receiver, so they fit plain composable slots.
     */
    internal val passwordTitleContent: @Composable () -> Unit =
        {
            Text(LanguageManager.text("mail.archive.password.title"))
        }

    internal val passwordMessageContent: @Composable () -> Unit =
        {
            Text(LanguageManager.text("mail.archive.password.message"))
        }
}
