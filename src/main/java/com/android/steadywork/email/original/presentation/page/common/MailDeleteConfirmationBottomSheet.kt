/*
 * Shows a Material3 modal bottom sheet with three stacked, centred rows separated by dividers: the
 * caller's question as plain text, the delete row and a cancel row. The delete row runs onConfirm,
 * while the cancel row and any other dismissal of the sheet run onDismiss. The sheet's container
 * is always white and does not follow the palette, while its texts and dividers use the palette
 * colours.
 */
package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.original.common.LanguageManager

/** Asks before mail is deleted for good: the question, the delete action (red) and cancel. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MailDeleteConfirmationBottomSheet(
    confirmText: String,
    deleteText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Swiping the sheet away or tapping outside it calls onDismiss, exactly as the cancel row
    // does.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        // navigationBarsPadding keeps the last row above the system navigation bar.
        Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            // The question has no click handler; only the two rows below it act.
            Text(
                text = confirmText,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                color = paletteTextSecondaryColor(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            HorizontalDivider(color = paletteSeparatorColor())
            // The delete row only calls onConfirm, and closing the sheet afterwards is left to the
            // caller.
            Text(
                text = deleteText,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onConfirm).padding(16.dp),
                color = Color(0xFFE14745),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            HorizontalDivider(color = paletteSeparatorColor())
            // Cancel goes to the same onDismiss as an outside tap, so the caller handles both the
            // same way.
            Text(
                text = LanguageManager.text("common.cancel"),
                modifier = Modifier.fillMaxWidth().clickable(onClick = onDismiss).padding(16.dp),
                color = paletteTextPrimaryColor(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
