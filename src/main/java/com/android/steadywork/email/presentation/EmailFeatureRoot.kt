package com.android.steadywork.email.presentation

import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.android.steadywork.email.api.EmailFeatureDependencies

@Composable
fun EmailFeatureRoot(
    dependencies: EmailFeatureDependencies,
    content: @Composable (EmailFeatureDependencies) -> Unit,
) {
    // Any clickable inside content reads LocalIndication from here; it lies inside MaterialTheme,
    // which provides its own ripple.
    MaterialTheme {
        CompositionLocalProvider(
            LocalIndication provides EmailNoIndication,
        ) {
            content(dependencies)
        }
    }
}
