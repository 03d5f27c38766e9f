/*
 * Defines reusable composable lambdas that each draw one text looked up by key through
 * LanguageManager.text. The RowScope ones fit row content slots such as button content, and the
 * others fit plain composable slots.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.android.steadywork.email.original.common.LanguageManager

/**
 * Uses the common.cancel key rather than a mail.image key like the entries below.
 */
internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(LanguageManager.text("common.cancel"))
}

internal val cameraPermissionTitle: @Composable () -> Unit = {
    Text(LanguageManager.text("mail.image.camera_permission_title"))
}

internal val cameraPermissionMessage: @Composable () -> Unit = {
    Text(LanguageManager.text("mail.image.camera_permission_message"))
}

internal val albumPermissionGoSettingsLabel: @Composable RowScope.() -> Unit = {
    Text(LanguageManager.text("mail.image.album_permission_go_settings"))
}
