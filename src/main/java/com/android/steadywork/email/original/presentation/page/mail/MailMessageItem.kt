/*
 * Draws one mail row and formats the dates shown in it. MailMessageItem takes several overlapping
 * parameter pairs and settles each pair at the top before laying out the avatar, the text column
 * and a bottom divider. The highlighted function marks every case-insensitive occurrence of the
 * search keyword in the name, subject and preview. formatMailListDate chooses how much of a date
 * to show by comparing it with the current date in the default time zone and locale.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteSeparatorColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor
import com.android.steadywork.email.original.presentation.page.contacts.ContactAvatar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One mail row of the list and of the search results: avatar, sender (or recipients), date,
 * subject, preview, attachment names, scheduled time and tags; unread rows are bold with a dot,
 * starred rows carry a star, a checkbox leads in selection mode. The search passes its keyword,
 * which is highlighted, and the folder name.
 */
@Composable
fun MailMessageItem(
    sender: String = "",
    subject: String,
    date: String,
    preview: String,
    onClick: () -> Unit,
    headerRecipient: String? = null,
    selected: Boolean = false,
    isUnread: Boolean = false,
    isMarked: Boolean = false,
    selectionMode: Boolean = false,
    checked: Boolean = false,
    attachment: List<String> = emptyList(),
    scheduledAtText: String? = null,
    hasPreviewText: Boolean = true,
    avatarPicture: String? = null,
    isLocalAddress: Boolean = false,
    deliveryFailureText: String? = null,
    dimOnSelection: Boolean = false,
    avatarName: String = "",
    title: String? = null,
    recipientName: String? = null,
    showFolderName: Boolean = false,
    isFlagged: Boolean = false,
    attachments: List<String>? = null,
    scheduledDateLabel: String? = null,
    showBottomDivider: Boolean = true,
    enableSwipeActions: Boolean = false,
    searchKeyword: String = "",
    folderName: String? = null,
    failedTagLabel: String? = null,
    isLocalFailedDraft: Boolean = false,
    contactPicture: String? = null,
    contactHasPicture: Boolean = false,
    avatarKey: String? = null,
) {
    // In each pair the first non-null value wins. title beats sender, and either star flag stars
    // the row. A non-null attachments list replaces attachment even when it is empty. Both the
    // dim-on-selection flag and a local failed draft dim the row.
    val name = title ?: sender
    val starred = isMarked || isFlagged
    val files = attachments ?: attachment
    val scheduled = scheduledDateLabel ?: scheduledAtText
    val failure = failedTagLabel ?: deliveryFailureText
    val dim = dimOnSelection || isLocalFailedDraft
    val accent = paletteAccentColor()
    // The selection tint is drawn before clickable, and the clickable covers the whole item,
    // divider included.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) accent.copy(alpha = 0.08f) else Color.Transparent)
            .clickable(onClick = onClick),
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
            // In selection mode the checkbox comes before the avatar. Its image only reflects
            // checked; taps still go to onClick.
            if (selectionMode) {
                AssetImage(
                    assetPath = if (checked) "wmail_checkbox_boder_sel.png" else "wmail_checkbox_boder_nor.png",
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp).size(24.dp).align(Alignment.CenterVertically),
                )
            }
            // A blank display name falls back to avatarKey, then avatarName, for the initial.
            // contactPicture is preferred over avatarPicture. A local address or a known contact
            // picture counts as official, which allows the photo to load.
            ContactAvatar(
                name = name.ifBlank { avatarKey ?: avatarName },
                modifier = Modifier.size(40.dp),
                photoUrl = contactPicture ?: avatarPicture,
                isOfficial = isLocalAddress || contactHasPicture,
                fallbackKey = avatarKey ?: avatarName,
            )
            // Only the text column is dimmed to 60%; the checkbox and the avatar stay at full
            // opacity.
            Column(modifier = Modifier.weight(1f).padding(start = 12.dp).alpha(if (dim) 0.6f else 1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // An unread row gets an 8dp accent dot before the name, and its name and
                    // subject are drawn heavier.
                    if (isUnread) {
                        Box(modifier = Modifier.size(8.dp).clip(CircleShape).background(accent))
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    Text(
                        text = highlighted(name, searchKeyword, accent),
                        modifier = Modifier.weight(1f),
                        color = paletteTextPrimaryColor(),
                        fontSize = 16.sp,
                        fontWeight = if (isUnread) FontWeight.SemiBold else FontWeight.Normal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The date has no weight, so it keeps its natural width and the name is
                    // ellipsized first.
                    Text(text = date, color = paletteTextSecondaryColor(), fontSize = 12.sp)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = highlighted(subject, searchKeyword, accent),
                        modifier = Modifier.weight(1f),
                        color = paletteTextPrimaryColor(),
                        fontSize = 14.sp,
                        fontWeight = if (isUnread) FontWeight.Medium else FontWeight.Normal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The star icon follows the subject on the same line, and its description uses
                    // the localized star label.
                    if (starred) {
                        AssetImage("new/wmail_mail_start_fill.png", LanguageManager.text("mail.detail.star"), Modifier.size(16.dp))
                    }
                }
                // The preview line is shown only when the caller allows it and the text is not
                // blank.
                if (hasPreviewText && preview.isNotBlank()) {
                    Text(
                        text = highlighted(preview, searchKeyword, accent),
                        color = paletteTextSecondaryColor(),
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // All attachment names are joined with two spaces on one line and ellipsized at
                // the end.
                if (files.isNotEmpty()) {
                    Text(
                        text = files.joinToString("  "),
                        color = paletteTextSecondaryColor(),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // Tags appear in the order folder, scheduled time, failure, and null tags are
                // dropped. The folder name is used only when showFolderName is set and the name is
                // not blank.
                val tags = listOfNotNull(
                    folderName?.takeIf { showFolderName && it.isNotBlank() },
                    scheduled,
                    failure,
                )
                if (tags.isNotEmpty()) {
                    Row(modifier = Modifier.padding(top = 4.dp)) {
                        // A tag is styled as the failure tag when its text equals the failure
                        // text. Every other tag gets the accent colour on a faint accent
                        // background.
                        tags.forEach { tag ->
                            Text(
                                text = tag,
                                modifier = Modifier
                                    .padding(end = 6.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(if (tag == failure) Color(0x1FE14745) else accent.copy(alpha = 0.1f))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                color = if (tag == failure) Color(0xFFE14745) else accent,
                                fontSize = 11.sp,
                            )
                        }
                    }
                }
            }
        }
        if (showBottomDivider) {
            // The 68dp inset is the 16dp row padding plus the 40dp avatar plus the 12dp gap, so
            // without a checkbox the divider starts under the text column.
            HorizontalDivider(modifier = Modifier.padding(start = 68.dp), color = paletteSeparatorColor())
        }
    }
}

/**
 * Returns annotated text with each match of the trimmed keyword in the accent colour and
 * semi-bold; a blank keyword returns the text unstyled.
 */
private fun highlighted(text: String, keyword: String, color: Color) = buildAnnotatedString {
    val key = keyword.trim()
    if (key.isEmpty()) {
        append(text)
        return@buildAnnotatedString
    }
    var start = 0
    // The search resumes right after each match, so matches never overlap. "Hello hello" with
    // "ell" gives H, [ell], "o h", [ell], o, and "aaaa" with "aa" gives two matches.
    while (start < text.length) {
        val index = text.indexOf(key, start, ignoreCase = true)
        if (index < 0) break
        append(text.substring(start, index))
        withStyle(SpanStyle(color = color, fontWeight = FontWeight.SemiBold)) { append(text.substring(index, index + key.length)) }
        start = index + key.length
    }
    // Whatever follows the last match is appended, which is the whole text when nothing matched.
    append(text.substring(start))
}

/**
 * A row's date: the time for today, month and day for this year, the full date for earlier
 * years; empty without a date.
 */
fun formatMailListDate(date: Date?): String {
    // A missing date produces an empty string.
    if (date == null) return ""
    // Both calendars use the default time zone, so "today" means the device's local day.
    val mail = Calendar.getInstance().apply { time = date }
    val now = Calendar.getInstance()
    val pattern = when {
        // The year is compared first, so day-of-year is compared only within the same year. A mail
        // from today shows its time, one from earlier this year its month and day, and one from
        // another year the full date.
        mail[Calendar.YEAR] != now[Calendar.YEAR] -> "yyyy-MM-dd"
        mail[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR] -> "HH:mm"
        else -> "MM-dd"
    }
    // A new formatter is created on each call and formats in the default locale.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
