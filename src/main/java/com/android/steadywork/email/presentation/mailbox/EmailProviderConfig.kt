package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** A mail provider's icon: [iconUrl] (a "localimage://" one is read from the config source), else the bundled [fallbackIcon]. */
data class EmailProviderConfig(
    val iconUrl: String,
    val fallbackIcon: String,
)

/** Where the provider configs' local images are read. */
fun interface EmailProviderConfigSource {
    fun readIcon(context: Context, url: String): ByteArray?
}

val LocalEmailProviderConfigSource: ProvidableCompositionLocal<EmailProviderConfigSource?> =
    staticCompositionLocalOf { null }
