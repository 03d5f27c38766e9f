/*
 * Renders the detail page for one mail attachment: a title bar, a row with the icon, name, size,
 * expiry note and large-attachment tag, and two action buttons below it. MailAttachmentInfoPage
 * works out the expiry state through MailAttachmentExpiry, then lays out the page and passes
 * enabled and loading flags to the private AttachmentAction button. The page keeps no state of its
 * own. Download status and loading come in as parameters, and every click goes back out through
 * the callback lambdas. formatAttachmentSize turns the decoded byte count into the size label.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.BinaryFileSizeUnit
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.binaryFileSize
import com.android.steadywork.email.original.data.mailcore.MailAttachmentExpiry
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.EMAIL_TITLE_BAR_HEIGHT
import com.android.steadywork.email.original.presentation.page.common.PageTitleBar
import com.android.steadywork.email.original.presentation.page.common.attachmentIcon
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import java.util.Locale

/**
 * Draws a full-width, 52dp rounded button. A primary button has an accent fill with white content,
 * and a secondary one has a fixed light fill with accent content. When disabled, the fill drops to
 * 60% alpha and clicks are ignored. Showing the spinner does not block clicks by itself, so the
 * caller must also pass enabled = false while loading.
 */
@Composable
private fun AttachmentAction(
    text: String,
    enabled: Boolean,
    primary: Boolean,
    loading: Boolean,
    onClick: () -> Unit
) {
    val accent = paletteAccentColor()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(
                if (primary) accent.copy(alpha = if (enabled) 1f else 0.6f)
                else Color(0xFFF0F1FB).copy(alpha = if (enabled) 1f else 0.6f),
                RoundedCornerShape(12.dp)
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The spinner takes the place of the label and uses the same colour the text would have,
        // so the button keeps its size and look while busy.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = if (primary) Color.White else accent,
                strokeWidth = 2.dp
            )
        } else {
            Text(text = text, color = if (primary) Color.White else accent, fontSize = 17.sp, fontWeight = FontWeight.Medium)
        }
    }
}

@Composable
fun MailAttachmentInfoPage(
    attachment: MailAttachmentMetadata,
    isDownloaded: Boolean,
    isLoading: Boolean,
    onBack: () -> Unit,
    onDownload: () -> Unit,
    onOpen: () -> Unit,
    onOpenOther: () -> Unit,
    modifier: Modifier = Modifier
) {
    val emailAccent = colorResource(R.color.email_home_3b82f6)
    // The expiry check is done once and reused by the expiry note and by both buttons, so they
    // always agree on whether the file has expired.
    val expired = MailAttachmentExpiry.isExpired(attachment)
    // No note is shown for attachments that are not large or have no expiry time. Otherwise the
    // note is either the expired message or the countdown text. If daysRemaining returns null, the
    // note is also left out. For example, a result of 3 replaces "{days}" in the template with
    // "3".
    val expiryText = if (!attachment.isLargeAttachment || attachment.expiresAtMillis == null) {
        null
    } else if (expired) {
        LanguageManager.text("mail.detail.attachment.file_expired")
    } else {
        MailAttachmentExpiry.daysRemaining(attachment)
            ?.let { LanguageManager.text("mail.detail.attachment.expires_in").replace("{days}", it.toString()) }
    }
    Column(modifier = modifier.fillMaxSize().background(paletteBackgroundColor())) {
        PageTitleBar(
            title = attachment.fileName,
            onBack = onBack,
            height = EMAIL_TITLE_BAR_HEIGHT,
            titleWeight = FontWeight.Medium,
            backLabel = LanguageManager.text("common.back"),
            titleMaxLines = 1,
            titleOverflow = TextOverflow.Ellipsis
        )
        // The content is capped at 600dp and centred, so on wide screens it does not stretch.
        // Because fillMaxWidth comes after widthIn, it fills only up to that cap.
        Column(
            modifier = Modifier
                .widthIn(max = 600.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AssetImage(assetPath = attachmentIcon(attachment.fileName), contentDescription = null, modifier = Modifier.size(width = 52.dp, height = 64.dp))
                Spacer(modifier = Modifier.width(22.dp))
                // The weight gives the text column whatever width is left after the 52dp icon and
                // the 22dp gap, so a long name wraps and ellipsizes after two lines instead of
                // pushing the row wider.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = attachment.fileName, color = Color(0xFF25292D), fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = formatAttachmentSize(attachment.decodedSize), color = Color(0xFF747A84), fontSize = 13.sp)
                        expiryText?.let {
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(text = it, color = Color(0xFF747A84), fontSize = 13.sp)
                        }
                        // The large tag depends only on isLargeAttachment, so it still shows after
                        // the file has expired.
                        if (attachment.isLargeAttachment) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = LanguageManager.text("mail.detail.attachment.large_tag"),
                                color = emailAccent,
                                fontSize = 13.sp,
                                modifier = Modifier.background(emailAccent.copy(alpha = 0.1f), RoundedCornerShape(5.dp)).padding(horizontal = 8.dp, vertical = 3.dp)
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(36.dp))
            // When the file is already downloaded, the primary button opens it; otherwise it
            // starts a download. An expired attachment stays usable if it was downloaded before.
            // For example, isDownloaded false with expired true disables the button, while
            // isDownloaded true with expired true leaves it enabled unless loading.
            AttachmentAction(
                text = if (isDownloaded) LanguageManager.text("mail.detail.attachment.open") else LanguageManager.text("mail.detail.attachment.download"),
                enabled = !isLoading && (isDownloaded || !expired),
                primary = true,
                loading = isLoading,
                onClick = if (isDownloaded) onOpen else onDownload
            )
            Spacer(modifier = Modifier.height(12.dp))
            // This button follows the same enabled rule as the primary one but never shows a
            // spinner. It always calls onOpenOther, whether or not the file has been downloaded.
            AttachmentAction(
                text = LanguageManager.text("mail.detail.attachment.open_in"),
                enabled = !isLoading && (isDownloaded || !expired),
                primary = false,
                loading = false,
                onClick = onOpenOther
            )
        }
    }
}

/**
 * binaryFileSize picks the unit. Gigabytes, megabytes and kilobytes are formatted with two
 * decimals under Locale.US, so the decimal separator is always a dot; a value of 1.5 in MEGABYTE
 * gives "1.50MB". Any other unit truncates the value to a whole number followed by "B".
 */
fun formatAttachmentSize(decodedSize: Long): String {
    val size = binaryFileSize(decodedSize)
    return when (size.unit) {
        BinaryFileSizeUnit.GIGABYTE -> "%.2fGB".format(Locale.US, size.value)
        BinaryFileSizeUnit.MEGABYTE -> "%.2fMB".format(Locale.US, size.value)
        BinaryFileSizeUnit.KILOBYTE -> "%.2fKB".format(Locale.US, size.value)
        else -> "${size.value.toLong()}B"
    }
}
