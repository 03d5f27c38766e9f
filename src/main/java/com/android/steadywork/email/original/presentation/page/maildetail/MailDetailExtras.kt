/*
 * Renders the attachment section of a mail detail page: a header with the attachment count, then
 * one clickable card per attachment showing a file-type icon, a name fitted to the card width, a
 * size and expiry line, and an optional large-attachment tag. The name is fitted by
 * ellipsizeAttachmentFileName, which measures candidates through a caller-supplied width function
 * backed by a Compose text measurer, so the shortening itself is plain string work.
 * attachmentExtensionStart and attachmentFileNameSuffix define the tail that stays visible. The
 * composable splits a shortened name into a clippable part and that suffix, which it then draws
 * separately. Expiry state from MailAttachmentExpiry drives both the strikethrough and the expiry
 * text.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailAttachmentExpiry
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.attachmentIcon
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor

@Composable
fun MailDetailExtras(
    attachments: List<MailAttachmentMetadata>,
    onClick: (MailAttachmentMetadata) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(paletteBackgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With an empty list the outer column is still drawn with its background but holds no
        // header and no cards.
        if (attachments.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The localized template has its {count} placeholder replaced by the list size, so
                // three attachments put "3" into the header text.
                Text(
                    text = LanguageManager.text("mail.detail.attachments_count")
                        .replace("{count}", attachments.size.toString()),
                    modifier = Modifier.padding(end = 4.dp),
                    color = paletteTextPrimaryColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                attachments.forEach { att ->
                    val attFile = att.fileName
                    // Computed once per attachment per composition and used only for the
                    // strikethrough; attachmentExpiryText checks expiry again on its own.
                    val attExpired = MailAttachmentExpiry.isExpired(att)
                    // Modifier order matters here: the first padding sits outside the background,
                    // border and click area and so becomes the gap between cards, while the last
                    // padding is inner spacing inside the clickable card.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(1.dp, colorResource(R.color.email_home_e5e7eb), RoundedCornerShape(8.dp))
                            .clickable { onClick(att) }
                            .padding(start = 12.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        val attIconPath = attachmentIcon(attFile)
                        AssetImage(
                            assetPath = attIconPath,
                            contentDescription = LanguageManager.text("mail.detail.attachments"),
                            modifier = Modifier.size(32.dp),
                        )
                        // Only large attachments get a tag; null means no tag text is composed
                        // after the name column.
                        val largeAttachmentTag = if (att.isLargeAttachment) {
                            LanguageManager.text("mail.detail.attachment.large_tag_short")
                        } else {
                            null
                        }
                        // weight(1f) gives this column whatever width the icon and the optional
                        // tag leave, so the tag stays at the trailing edge.
                        Column(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // BoxWithConstraints exposes the real maximum width in pixels, which
                            // the name is measured against.
                            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                                val textMeasurer = rememberTextMeasurer()
                                val baseTextStyle = LocalTextStyle.current
                                // The measuring style must match the drawn style, including the
                                // strikethrough, so that measured widths agree with what is drawn.
                                val fileNameStyle = baseTextStyle.merge(
                                    TextStyle(
                                        fontSize = 15.sp,
                                        textDecoration = if (attExpired) {
                                            TextDecoration.LineThrough
                                        } else {
                                            TextDecoration.None
                                        },
                                    ),
                                )
                                val availableWidthPx = constraints.maxWidth.coerceAtLeast(0)
                                // Shortening reruns only when the name, the available width or the
                                // measurer changes, not on every recomposition.
                                val displayFileName = remember(attFile, availableWidthPx, textMeasurer) {
                                    ellipsizeAttachmentFileName(
                                        name = attFile,
                                        maxWidth = availableWidthPx.toFloat(),
                                        measureWidth = { candidate ->
                                            textMeasurer.measure(
                                                candidate,
                                                fileNameStyle,
                                                softWrap = false,
                                                maxLines = 1,
                                            ).size.width.toFloat()
                                        },
                                    )
                                }
                                val fileSuffix = attachmentFileNameSuffix(attFile)
                                // A shortened name keeps its suffix in a separate text so it is never clipped.
                                if (displayFileName != attFile && displayFileName.endsWith(fileSuffix)) {
                                    // The head gets weight(1f, fill = false), so if it is too wide
                                    // only the head shrinks and clips while the suffix keeps its
                                    // full width. For "quarterly_report.pdf" shortened to
                                    // "quart…rt.pdf", the head is "quart…" and the suffix text is
                                    // "rt.pdf".
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start,
                                    ) {
                                        val ellipsizableFileName = displayFileName.dropLast(fileSuffix.length)
                                        Text(
                                            text = ellipsizableFileName,
                                            modifier = Modifier.weight(1f, fill = false),
                                            color = colorResource(R.color.email_home_1f2937),
                                            overflow = TextOverflow.Clip,
                                            softWrap = false,
                                            maxLines = 1,
                                            style = fileNameStyle,
                                        )
                                        Text(
                                            text = fileSuffix,
                                            color = colorResource(R.color.email_home_1f2937),
                                            softWrap = false,
                                            maxLines = 1,
                                            style = fileNameStyle,
                                        )
                                    }
                                } else {
                                    // Used for names that fit unchanged and for fallbacks that do
                                    // not end with the suffix, such as ".pdf" returned alone when
                                    // the suffix is "rt.pdf".
                                    Text(
                                        text = displayFileName,
                                        color = colorResource(R.color.email_home_1f2937),
                                        overflow = TextOverflow.Clip,
                                        softWrap = false,
                                        maxLines = 1,
                                        style = fileNameStyle,
                                    )
                                }
                            }
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                // listOfNotNull drops whichever part is null, and the remaining
                                // parts are joined with two spaces.
                                Text(
                                    text = listOfNotNull(
                                        formatAttachmentSize(att.decodedSize),
                                        attachmentExpiryText(att),
                                    ).joinToString("  "),
                                    color = Color(0xFF747A84),
                                    fontSize = 12.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                        if (largeAttachmentTag != null) {
                            Text(
                                text = largeAttachmentTag,
                                modifier = Modifier
                                    .padding(start = 6.dp)
                                    .background(
                                        colorResource(R.color.email_home_3b82f6).copy(alpha = 0.1f),
                                        RoundedCornerShape(4.dp),
                                    )
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                color = colorResource(R.color.email_home_3b82f6),
                                maxLines = 1,
                                style = TextStyle(
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns null for attachments that are not large or have no expiry timestamp, and also when
 * daysRemaining yields null; an expired attachment gets the fixed expired text instead of a day
 * count.
 */
private fun attachmentExpiryText(attachment: MailAttachmentMetadata): String? {
    if (!attachment.isLargeAttachment || attachment.expiresAtMillis == null) {
        return null
    }
    if (MailAttachmentExpiry.isExpired(attachment)) {
        return LanguageManager.text("mail.detail.attachment.file_expired")
    }
    val daysRemaining = MailAttachmentExpiry.daysRemaining(attachment) ?: return null
    return LanguageManager.text("mail.detail.attachment.expires_in")
        .replace("{days}", daysRemaining.toString())
}

/**
 * A dot at index 0, as in ".env", or as the last character, as in "name.", counts as no extension,
 * as does no dot at all; each returns the full length. "a.b.txt" returns 3.
 */
private fun attachmentExtensionStart(fileName: String): Int {
    val dotIndex = fileName.lastIndexOf('.')
    if (dotIndex <= 0 || dotIndex >= fileName.lastIndex) {
        return fileName.length
    }
    return dotIndex
}

/** The last two characters of the base name followed by the extension. */
private fun attachmentFileNameSuffix(fileName: String): String {
    val extensionStart = attachmentExtensionStart(fileName)
    val nameWithoutExtension = fileName.substring(0, extensionStart)
    val suffixBeforeExtension = 2
    // Counting in code points keeps a surrogate pair from being split. A base shorter than two
    // code points gives start 0, so "a.txt" returns "a.txt" whole. The index stays valid for
    // fileName because the base is its prefix.
    val suffixStart = nameWithoutExtension.offsetByCodePoints(
        0,
        (nameWithoutExtension.codePointCount(0, nameWithoutExtension.length) - suffixBeforeExtension)
            .coerceAtLeast(0),
    )
    return fileName.substring(suffixStart)
}

/**
 * Shortens [name] to fit [maxWidth] by cutting the middle of the base name and inserting an ellipsis,
 * keeping the suffix from [attachmentFileNameSuffix]. Falls back to the suffix, the extension or
 * the longest fitting tail of the name when even the ellipsis and suffix do not fit.
 */
internal fun ellipsizeAttachmentFileName(
    name: String,
    maxWidth: Float,
    measureWidth: (String) -> Float,
): String {
    // A name that already fits is returned unchanged, which is what the caller checks to decide
    // whether to split the name.
    if (measureWidth(name) <= maxWidth) return name

    val extensionStart = attachmentExtensionStart(name)
    val nameWithoutExtension = name.substring(0, extensionStart)
    val nameMaxCodePointCount = nameWithoutExtension.codePointCount(0, nameWithoutExtension.length)
    val suffixBeforeExtension = 2
    val ellipsis = "…"
    val suffix = attachmentFileNameSuffix(name)
    val extension = name.substring(extensionStart)

    // If even the ellipsis and suffix overflow, the fallbacks go in order: suffix alone, extension
    // alone, then the longest tail of the full name by code points. An empty string is returned
    // when not even one code point fits.
    if (measureWidth(ellipsis + suffix) > maxWidth) {
        if (measureWidth(suffix) <= maxWidth) return suffix
        if (extension.isNotEmpty() && measureWidth(extension) <= maxWidth) return extension
        val fileNameCodePointCount = name.codePointCount(0, name.length)
        // Scans from the longest tail down, measuring up to one candidate per code point; the
        // first candidate is the whole name, which already failed above.
        for (codePointCount in fileNameCodePointCount downTo 1) {
            val candidateStart = name.offsetByCodePoints(0, fileNameCodePointCount - codePointCount)
            val candidate = name.substring(candidateStart)
            if (measureWidth(candidate) <= maxWidth) return candidate
        }
        return ""
    }

    // Binary search for the longest prefix that still fits together with the ellipsis and suffix.
    var bestCodePointCount = 0
    var low = 0
    // The upper bound leaves out the last two base code points because the suffix already carries
    // them, so prefix and suffix never overlap. Prefix length 0 gives "…" plus the suffix, which
    // the check above has shown to fit.
    var high = (nameMaxCodePointCount - suffixBeforeExtension).coerceAtLeast(0)
    while (low < high) {
        // Rounding the midpoint up is required because the success branch sets low = mid; rounding
        // down would loop forever once high = low + 1.
        val mid = (low + high + 1) / 2
        val prefixEnd = nameWithoutExtension.offsetByCodePoints(0, mid)
        val prefix = nameWithoutExtension.substring(0, prefixEnd)
        // The search assumes the measured width grows with prefix length. For a 16-code-point
        // base, high starts at 14, and the first probe is 7.
        if (measureWidth(prefix + ellipsis + suffix) <= maxWidth) {
            bestCodePointCount = mid
            low = mid
        } else {
            high = mid - 1
        }
    }

    // Converts the winning code point count back into a char index before cutting the prefix.
    val bestPrefixEnd = nameWithoutExtension.offsetByCodePoints(0, bestCodePointCount)
    return nameWithoutExtension.substring(0, bestPrefixEnd) + ellipsis + suffix
}
