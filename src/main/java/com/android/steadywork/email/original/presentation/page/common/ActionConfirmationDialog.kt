/*
 * Wraps the Material3 AlertDialog with colours chosen by the caller and a fixed width. The
 * platform's default width is turned off so that the width argument takes effect. The cancel
 * button and any dismissal by back or an outside tap all go to onDismiss.
 */
package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties
import com.android.steadywork.email.original.common.LanguageManager

/** A dialog with a title, a message, a confirm action and (when showCancel) cancel. */
@Composable
fun ActionConfirmationDialog(
    title: String,
    message: String,
    confirmText: String,
    titleColor: Color,
    messageColor: Color,
    containerColor: Color,
    confirmColor: Color,
    width: Dp,
    showCancel: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.width(width),
        properties = DialogProperties(usePlatformDefaultWidth = false),
        containerColor = containerColor,
        title = { Text(text = title, color = titleColor) },
        text = { Text(text = message, color = messageColor) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(text = confirmText, color = confirmColor) }
        },
        dismissButton = if (showCancel) {
            { TextButton(onClick = onDismiss) { Text(text = LanguageManager.text("common.cancel"), color = messageColor) } }
        } else {
            // Without showCancel the dialog has only the confirm button, yet it can still be
            // dismissed by back or an outside tap.
            null
        },
    )
}
