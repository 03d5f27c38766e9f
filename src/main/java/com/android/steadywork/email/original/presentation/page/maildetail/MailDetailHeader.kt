/*
 * Renders the header of an opened mail: subject with an optional badge, sender avatar and name, an
 * attachment count pill, the date, and a recipient summary that a rotating arrow expands into full
 * To, Cc, Bcc, time and size rows. MailDetailHeader takes the header fields from a prepared
 * MailDetailHeaderUiState, or builds one from the IMAP message when none is given. It resolves
 * every name and contact through the composition-local MailParticipantNames. formatRecipient turns
 * each recipient into a two-line "name, then angle-bracketed mailbox" string, and
 * MailDetailHeaderRecipientRow lays out one labelled row of the expanded section. The expanded
 * flag is the only state; it is saved per message uid.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.effectiveMailDate
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.LocalMailParticipantNames
import com.android.steadywork.email.original.presentation.page.common.MailParticipantNames
import com.android.steadywork.email.original.presentation.page.contacts.ContactAvatar
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailHeaderUiState
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.common.paletteSeparatorColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor
import com.libmailcore.IMAPMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Draws the whole header. A null headerUiState falls back to parsing message.header(), a null
 * folderType counts as Inbox, and a null currentAccountAddress counts as an empty string. isNew,
 * when given, overrides the flag-derived badge.
 */
@Composable
fun MailDetailHeader(
    message: IMAPMessage,
    headerUiState: MailDetailHeaderUiState?,
    modifier: Modifier = Modifier,
    isNew: Boolean? = null,
    attachmentCount: Int = 0,
    folderType: MailDetailFolderType? = MailDetailFolderType.Inbox,
    currentAccountAddress: String? = ""
) {
    // Names and contacts come from a composition local, so a provider higher in the tree decides
    // how mailboxes map to display names and pictures.
    val participantNames = LocalMailParticipantNames.current
    // Shadows the parameter so every later read sees a non-null state whether or not the caller
    // supplied one.
    val headerUiState = headerUiState ?: MailDetailHeaderUiState.from(message.header())
    val sender = headerUiState.senderMailbox
    val senderContact = participantNames.contact(sender)
    // The header's own sender name is handed to the participant lookup together with the mailbox,
    // so the shown name comes from the lookup and not only from the raw header.
    val senderDisplayName = participantNames.displayName(sender, headerUiState.senderName)
    val subject =
        headerUiState.subject.ifBlank { LanguageManager.text("mail.detail.subject_fallback") }
    // Combines the current and original flag bits, so a bit set in either one counts for both the
    // recipient rule and the badge below.
    val flags = message.flags() or message.originalFlags()
    // Filters and groups the recipients for display using the account address, the folder type and
    // whether bit 0x10 is set in the combined flags. The result's showBccHint drives the To label
    // below.
    val visibleRecipients = resolveMailDetailVisibleRecipients(
        headerUiState.toRecipients,
        headerUiState.ccRecipients,
        headerUiState.bccRecipients,
        currentAccountAddress.orEmpty(),
        folderType ?: MailDetailFolderType.Inbox,
        (flags and 0x10) != 0,
    )
    val toDisplayNames = visibleRecipients.to.map { recipient ->
        formatRecipient(participantNames, recipient.mailbox, recipient.displayName)
    }
    val ccDisplayNames = visibleRecipients.cc.map { recipient ->
        formatRecipient(participantNames, recipient.mailbox, recipient.displayName)
    }
    val bccDisplayNames = visibleRecipients.bcc.map { recipient ->
        formatRecipient(participantNames, recipient.mailbox, recipient.displayName)
    }
    // Three cases. With the hint and no To names, the label is only the "to bcc only" text. With
    // the hint and To names, the names are joined one per line and the "bcc to you" text is added
    // after them. Without the hint, the label is just the joined names, which is an empty string
    // when there are none.
    val toLabel = if (visibleRecipients.showBccHint && toDisplayNames.isEmpty()) {
        LanguageManager.text("mail.detail.to_bcc_only")
    } else if (visibleRecipients.showBccHint) {
        "${toDisplayNames.joinToString(",\n")} ${
            LanguageManager.text(
                "mail.detail.bcc_to_you"
            )
        }"
    } else {
        toDisplayNames.joinToString(",\n")
    }
    // The one-line summary flattens each two-line entry by turning newlines into spaces, so "name"
    // plus "<mailbox>" becomes "name <mailbox>". Entries keep the To, Cc, Bcc order.
    val summaryRecipients = buildList {
        if (toLabel.isNotEmpty()) add(toLabel.replace('\n', ' '))
        addAll(ccDisplayNames.map { it.replace('\n', ' ') })
        addAll(bccDisplayNames.map { it.replace('\n', ' ') })
    }
    val summaryRecipientText = summaryRecipients.joinToString(", ")
    // The prefix names the first non-empty group. For example, with no To label and two Cc entries
    // it is the Cc prefix. The final else only applies when the summary is empty, and then the
    // summary is not shown.
    val summaryPrefix = if (toLabel.isNotEmpty()) {
        LanguageManager.text("mail.detail.to_summary_prefix")
    } else if (visibleRecipients.cc.isNotEmpty()) {
        LanguageManager.text("mail.detail.cc_prefix")
    } else if (visibleRecipients.bcc.isNotEmpty()) {
        LanguageManager.text("mail.detail.bcc_prefix")
    } else {
        LanguageManager.text("mail.detail.to_summary_prefix")
    }
    // Keyed on the message uid, so opening another message starts collapsed again, while the same
    // message keeps its state across configuration changes.
    var expanded by rememberSaveable(message.uid()) {
        mutableStateOf(false)
    }
    val messageDateMillis = headerUiState.dateMillis
    val messageDate = messageDateMillis?.let { Date(it) }
    val internalDateMillis = headerUiState.receivedDateMillis
    val internalDate = internalDateMillis?.let { Date(it) }
    // effectiveMailDate picks one date from the header date and the received date; both may be
    // null. When it returns null, shortDate and displayDate both end up as empty strings.
    val detailDate = effectiveMailDate(messageDate, internalDate)
    val shortDate = detailDate?.let { date ->
        val calendar = Calendar.getInstance()
        calendar.time = date

        val currentCalendar = Calendar.getInstance()
        // Comparing era as well as year keeps a year from another era from matching the current
        // year.
        val isSameYear = calendar.get(Calendar.ERA) == currentCalendar.get(Calendar.ERA) &&
                calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)

        // A date in the current year drops the year to save room in the collapsed row; any other
        // year keeps it.
        val format = if (isSameYear) {
            "MM/dd E HH:mm"
        } else {
            "yyyy/MM/dd E HH:mm"
        }

        // The fixed simplified-Chinese locale sets the weekday text for "E", whatever the device
        // locale is.
        SimpleDateFormat(format, Locale.SIMPLIFIED_CHINESE).format(date)
    }.orEmpty()
    // Long form for the expanded time row, always with the year and with unpadded month and day.
    val displayDate =
        detailDate?.let { SimpleDateFormat("yyyy年M月d日 E HH:mm", Locale.SIMPLIFIED_CHINESE).format(it) }
            .orEmpty()
    // Without an explicit isNew, the badge shows when bit 4 is set in the combined flags.
    val isNewBadge = isNew ?: ((flags and 4) != 0)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { _ -> }
            .graphicsLayer {
                // Clipping keeps the content inside the header bounds while the expanded section
                // grows and shrinks.
                this.clip = true
            }
            .background(color = paletteBackgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 lets the subject take the remaining width and wrap, so the badge stays
                // at the right edge.
                Text(
                    modifier = Modifier.weight(1f),
                    text = subject,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    color = paletteTextPrimaryColor()
                )
                if (isNewBadge) {
                    AssetImage(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(24.dp),
                        assetPath = "new/wmail_mail_start_fill.png",
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(color = Color(0xFFF59E0B)),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The mailbox is the fallback key for the avatar when there is no photo. The
                // official marker is set only when the contact's source equals 1.
                ContactAvatar(
                    name = senderDisplayName,
                    modifier = Modifier.size(40.dp),
                    photoUrl = senderContact?.picture,
                    fallbackKey = sender,
                    isOfficial = senderContact?.contactSource == 1,
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Weight with fill=false lets the name shrink and ellipsize only when
                            // the pill needs the room; otherwise it keeps its natural width.
                            Text(
                                modifier = Modifier.weight(1f, false),
                                text = senderDisplayName,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                color = paletteTextPrimaryColor(),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            // A count of zero or less hides the pill completely.
                            // RoundedCornerShape(50) is fifty percent rounding, which gives the
                            // pill its round ends.
                            if (attachmentCount > 0) {
                                Row(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .background(
                                            color = Color(0xFFEEEEEE),
                                            shape = RoundedCornerShape(50)
                                        )
                                        .padding(horizontal = 8.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    AssetImage(
                                        modifier = Modifier.size(14.dp),
                                        assetPath = "new/wmail_mail_link.png",
                                        contentDescription = LanguageManager.text("mail.detail.attachments"),
                                        colorFilter = ColorFilter.tint(color = Color(0xFF545A61)),
                                    )
                                    Text(
                                        modifier = Modifier.padding(start = 6.dp),
                                        text = attachmentCount.toString(),
                                        fontSize = 12.sp,
                                        color = Color(0xFF545A61),
                                        lineHeight = 18.sp,
                                    )
                                }
                            }
                        }
                        // The short date is hidden while expanded, because the expanded section
                        // shows the long date instead.
                        if (!expanded) {
                            Text(
                                modifier = Modifier.padding(start = 12.dp),
                                text = shortDate,
                                fontSize = 14.sp,
                                color = paletteTextSecondaryColor(),
                                maxLines = 1,
                            )
                        }
                    }
                    val secondaryTextColor = paletteTextSecondaryColor()
                    // Built once per composition position, so the fixed color matrix is not
                    // rebuilt on each recomposition. It also does not follow theme changes.
                    val iconFilter = remember {
                        ColorFilter.colorMatrix(
                            ColorMatrix(
                                floatArrayOf(
                                    0.676f, 0f, 0f, 0f, 82.7f,
                                    0f, 0.652f, 0f, 0f, 88.7f,
                                    0f, 0f, 0.661f, 0f, 86.4f,
                                    0f, 0f, 0f, 1f, 0f
                                )
                            )
                        )
                    }
                    // Turns the arrow half a turn over 200 ms, the same duration as the expand and
                    // shrink animations below, so both move together.
                    val iconRotation by animateFloatAsState(
                        targetValue = if (expanded) 180f else 0f,
                        animationSpec = tween(200),
                        label = "mailDetailArrowRotation",
                    )
                    // Shared by both arrow placements. Only one of them is composed at a time, so
                    // the tap target moves from the summary row to the time row as the header
                    // expands. A null indication means the tap shows no ripple.
                    val iconModifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp)
                        .clickable(interactionSource = null, indication = null) { expanded = !expanded }
                        .graphicsLayer { rotationZ = iconRotation }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = 28.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Collapsed with recipients, the text is the prefix followed by
                                // the list in the secondary color. Expanded, or when there are no
                                // recipients at all, it shows the sender mailbox instead.
                                val recipientText = buildAnnotatedString {
                                    if (expanded) {
                                        append(sender)
                                    } else if (summaryRecipientText.isNotEmpty()) {
                                        append("$summaryPrefix ")
                                        withStyle(SpanStyle(color = secondaryTextColor)) {
                                            append(summaryRecipientText)
                                        }
                                    } else {
                                        append(sender)
                                    }
                                }
                                // Collapsed, the text is kept to one ellipsized line. Expanded, it
                                // may wrap without limit.
                                Text(
                                    modifier = Modifier.weight(1f),
                                    text = recipientText,
                                    fontSize = 14.sp,
                                    color = colorResource(id = R.color.email_home_6b7280),
                                    maxLines = if (expanded) Int.MAX_VALUE else 1,
                                    overflow = if (expanded) TextOverflow.Clip else TextOverflow.Ellipsis
                                )
                                if (!expanded) {
                                    AssetImage(
                                        modifier = iconModifier,
                                        assetPath = "wmail_mail_detail_expand.png",
                                        contentDescription = null,
                                        colorFilter = iconFilter
                                    )
                                }
                            }
                            // Holds the detail rows. They stay composed only while visible or
                            // still animating out, so the rows read current values whenever they
                            // are shown.
                            AnimatedVisibility(
                                visible = expanded,
                                enter = expandVertically(animationSpec = tween(200)),
                                exit = shrinkVertically(animationSpec = tween(200)),
                            ) {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Here the To label keeps its newlines, so each recipient
                                    // takes its own two-line block, unlike the flattened summary.
                                    if (toLabel.isNotEmpty()) {
                                        MailDetailHeaderRecipientRow(
                                            label = LanguageManager.text("mail.detail.to_prefix"),
                                            value = toLabel,
                                            color = secondaryTextColor,
                                        )
                                    }
                                    // Cc and Bcc rows use the same one-entry-per-line join as the
                                    // To label.
                                    if (ccDisplayNames.isNotEmpty()) {
                                        MailDetailHeaderRecipientRow(
                                            label = LanguageManager.text("mail.detail.cc_prefix"),
                                            value = ccDisplayNames.joinToString(",\n"),
                                            color = secondaryTextColor,
                                        )
                                    }
                                    if (bccDisplayNames.isNotEmpty()) {
                                        MailDetailHeaderRecipientRow(
                                            label = LanguageManager.text("mail.detail.bcc_prefix"),
                                            value = bccDisplayNames.joinToString(",\n"),
                                            color = secondaryTextColor,
                                        )
                                    }
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 2.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // When displayDate is empty the row still shows the time
                                        // prefix followed by a space.
                                        Text(
                                            modifier = Modifier.weight(1f),
                                            text = "${LanguageManager.text("mail.detail.time_prefix")} $displayDate",
                                            fontSize = 13.sp,
                                            color = paletteTextSecondaryColor()
                                        )
                                        if (expanded) {
                                            AssetImage(
                                                modifier = iconModifier,
                                                assetPath = "wmail_mail_detail_expand.png",
                                                contentDescription = null,
                                                colorFilter = iconFilter
                                            )
                                        }
                                    }
                                    // The size row appears only when the state carries a content
                                    // size; the value is widened to Long before formatting.
                                    headerUiState.contentSizeBytes?.let { contentSizeBytes ->
                                        Text(
                                            modifier = Modifier.padding(top = 2.dp),
                                            text = "${LanguageManager.text("mail.detail.size_prefix")} ${
                                                formatAttachmentSize(
                                                    contentSizeBytes.toLong()
                                                )
                                            }",
                                            fontSize = 13.sp,
                                            color = paletteTextSecondaryColor(),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Placed outside the padded column, so the divider spans the full header width.
        HorizontalDivider(
            modifier = Modifier,
            thickness = 1.dp,
            color = paletteSeparatorColor(),
        )
    }
}

/**
 * Trims the mailbox before both the name lookup and the output. A blank mailbox yields the name
 * alone; otherwise the result is the name, a newline, then the mailbox in angle brackets. Callers
 * rely on that newline to split lines in the expanded rows and to replace it with a space in the
 * summary.
 */
private fun formatRecipient(
    participantNames: MailParticipantNames,
    mailbox: String,
    displayName: String?,
): String {
    val normalizedMailbox = mailbox.trim()
    val name = participantNames.displayName(normalizedMailbox, displayName)
    return if (normalizedMailbox.isBlank()) {
        name
    } else {
        "$name\n<$normalizedMailbox>"
    }
}

@Composable
private fun MailDetailHeaderRecipientRow(
    label: String,
    value: String,
    color: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Baseline alignment lines up the label with the first line of a multi-line value, even
        // though the two texts use different line heights.
        Text(
            modifier = Modifier.alignByBaseline(),
            text = label,
            fontSize = 14.sp,
            color = colorResource(id = R.color.email_home_6b7280),
        )
        // Weight 1 after the padding lets the value take the rest of the row. With unlimited lines
        // the ellipsis never takes effect, so every recipient line is shown.
        Text(
            modifier = Modifier
                .alignByBaseline()
                .padding(start = 8.dp)
                .weight(1f),
            text = value,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = Int.MAX_VALUE,
        )
    }
}
