/*
 * Shows a full-width notice with a faint accent-coloured background and accent text; a tap
 * anywhere on it goes to the caller's onClick.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor

/** The notice over the list while a mailbox move waits for a password; a tap opens its password page. */
@Composable
fun MailPendingPasswordBanner(onClick: () -> Unit) {
    // The background and click area come before the padding, so both the tinted strip and the tap
    // target include the 16 by 10 dp inset.
    Text(
        text = LanguageManager.text("mail.move.pending.banner"),
        modifier = Modifier
            .fillMaxWidth()
            .background(paletteAccentColor().copy(alpha = 0.12f))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = paletteAccentColor(),
        fontSize = 14.sp,
    )
}
