/*
 * Maps each MailSendStatus to a LanguageManager string and draws it in a rounded surface that the
 * caller places through modifier. Failures get their own background colour, and the text is white
 * in every case.
 */
package com.android.steadywork.email.original.presentation.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailSendStatus

/** The send progress or outcome of the mail going out (MailSendStatusManager.status); nothing when null. */
@Composable
fun MailSendStatusPopupHost(status: MailSendStatus?, modifier: Modifier) {
    // A failure shows its own message when that message has visible text; a blank one such as " "
    // falls back to the generic failure string.
    val text = when (status) {
        // Returning from inside the when exits the composable, so a null status draws no surface
        // at all.
        null -> return
        MailSendStatus.Sending -> LanguageManager.text("mail.compose.send_status.sending")
        MailSendStatus.Uploading -> LanguageManager.text("mail.compose.send_status.uploading")
        MailSendStatus.Success -> LanguageManager.text("mail.compose.send_status.success")
        MailSendStatus.PartialSuccess -> LanguageManager.text("mail.compose.send_status.partial_success")
        is MailSendStatus.Failure -> status.message.ifBlank { LanguageManager.text("mail.compose.send_status.failed") }
    }
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = if (status is MailSendStatus.Failure) Color(0xFFE14745) else Color(0xE6323232),
        contentColor = Color.White,
    ) {
        Text(text = text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp))
    }
}
