/*
 * Keeps one reusable composable lambda that draws a default indeterminate Material 3 circular
 * progress indicator.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

internal val composeLoadingIndicator: @Composable () -> Unit = {
    CircularProgressIndicator()
}
