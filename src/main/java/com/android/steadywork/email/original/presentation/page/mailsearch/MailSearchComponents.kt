/*
 * Compose pieces for the mail search screen: a top bar with the query field, the results list with
 * its loading, failure, empty and end-of-list states, a single result row, and a detail pane for
 * an opened result. MailSearchResultsList reads MailSearchUiState and picks which of those states
 * to draw, placing at most one status item before the rows and, in contact mode, an end item after
 * them. The result row works out its title, avatar address, unread and flagged state from the
 * message header and flag bits, then hands everything to the shared MailMessageItem. The detail
 * pane shows the mail held in MailSessionManager.selectedMailFlow when there is one, falling back
 * to the row's own message. The top bar keeps no text state of its own: the caller owns the
 * TextFieldValue and receives every edit and search key press through callbacks.
 */
package com.android.steadywork.email.original.presentation.page.mailsearch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.effectiveMailDate
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailSendFailureHeader
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.adaptive.AdaptiveLayoutState
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.LocalMailParticipantNames
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryPlusColor
import com.android.steadywork.email.original.presentation.page.common.paletteTitleBarColor
import com.android.steadywork.email.original.presentation.page.mail.MailDetailPane
import com.android.steadywork.email.original.presentation.page.mail.MailMessageItem
import com.android.steadywork.email.original.presentation.page.mail.formatMailListDate
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailTopBar
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailFolderItem
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchUiState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A small centred spinner; the results list places it as the item before the rows while a search
 * is still loading and rows are already shown.
 */
@Composable
internal fun MailSearchLoadingFooter() {
    Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp))
    }
}

/**
 * Shown centred in place of the list when a search fails with no rows; the label joins the failed
 * text and the retry text with a middle dot, and the button calls onRetry.
 */
@Composable
internal fun MailSearchRetryFooter(onRetry: () -> Unit) {
    TextButton(onClick = onRetry) {
        Text(text = LanguageManager.text("mail.search.failed") + " · " + LanguageManager.text("retry"))
    }
}

/**
 * Same label and action as MailSearchRetryFooter; the results list uses this one as the item
 * before existing rows when a later load has failed.
 */
@Composable
internal fun MailSearchAppendErrorFooter(onRetry: () -> Unit) {
    TextButton(onClick = onRetry) {
        Text(text = LanguageManager.text("mail.search.failed") + " · " + LanguageManager.text("retry"))
    }
}

/**
 * End-of-list line in a muted colour, added by the results list only in contact mode once loading
 * has finished without failure.
 */
@Composable
internal fun MailSearchNoMoreFooter() {
    Text(
        text = LanguageManager.text("mail.list.no_more_content"),
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        color = colorResource(R.color.email_home_9ca3af),
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * The detail of an opened result: the top bar with previous and next, then the mail (header, body,
 * attachments and its actions).
 */
@Composable
fun MailSearchDetailPane(
    row: MailListRow?,
    state: MailDetailUiState?,
    model: MailDetailViewModel,
    adaptiveState: AdaptiveLayoutState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    hasPrevious: Boolean = false,
    hasNext: Boolean = false,
    onPrevious: () -> Unit = {},
    onNext: () -> Unit = {},
    onReply: () -> Unit = {},
    onForward: () -> Unit = {},
    onDelete: () -> Unit = {},
    onMore: () -> Unit = {},
    onToggleStar: () -> Unit = {},
    folderPath: String = "",
    onToggleRead: () -> Unit = {},
    onReplyAll: () -> Unit = {},
    onPartialForward: () -> Unit = {},
    onEditDraft: () -> Unit = {},
    isStarredFolder: Boolean = false,
    onDownloadAttachment: (MailAttachmentMetadata) -> Unit = {},
    onOpenAttachment: (MailAttachmentMetadata) -> Unit = {},
    folders: List<MailFolderItem> = emptyList(),
    onMoveToFolder: (String) -> Unit = {},
    onNotJunk: () -> Unit = {},
    onPreviewBodyImage: (String) -> Unit = {},
) {
    // Collected with lifecycle awareness, so updates pause while the screen is below started; when
    // this holds a mail it wins over the row's message below.
    val snapshot by MailSessionManager.selectedMailFlow.collectAsStateWithLifecycle()
    Column(modifier = modifier.fillMaxSize().background(Color.White)) {
        // The top bar is drawn here and MailDetailPane gets showTopBar = false, so only one bar
        // with previous and next appears.
        MailDetailTopBar(onBack, hasPrevious, hasNext, onPrevious, onNext)
        // weight(1f) lets the pane take all height left under the top bar; the search callbacks
        // are passed through to the pane's parameters unchanged.
        MailDetailPane(
            state = state,
            model = model,
            message = snapshot?.message ?: row?.message,
            adaptiveState = adaptiveState,
            modifier = Modifier.weight(1f),
            showTopBar = false,
            onAction3 = onReply,
            onAction4 = onForward,
            onAction5 = onDelete,
            onAction6 = onMore,
            onAction7 = onToggleStar,
            path = folderPath,
            onAction8 = onToggleRead,
            onAction9 = onReplyAll,
            onAction10 = onPartialForward,
            onAction11 = onEditDraft,
            showAttachments = isStarredFolder,
            onAttachmentClick = onDownloadAttachment,
            onAttachmentAction = onOpenAttachment,
            folders = folders,
            onFolderSelected = onMoveToFolder,
            onAction15 = onNotJunk,
            onFolderAction = onPreviewBodyImage,
        )
    }
}

/**
 * Full-size centred picture and message; the same translated text serves as the picture's
 * description and as the visible label.
 */
@Composable
private fun MailSearchEmptyState(messageKey: String) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AssetImage("wmail_empty_data.png", LanguageManager.text(messageKey), Modifier.size(120.dp))
        Text(
            text = LanguageManager.text(messageKey),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(R.color.email_home_6b7280),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Builds one search row. In contact mode the row shows the contact given by contactEmail and turns
 * off keyword highlighting; [selected] marks the opened mail.
 */
@Composable
internal fun MailSearchResultItem(
    row: MailListRow,
    folderName: String,
    selected: Boolean,
    query: String,
    showBottomDivider: Boolean,
    contentRevision: Long,
    onClick: () -> Unit,
    contactMode: Boolean = false,
    contactEmail: String = "",
) {
    // The header may be null; every read below goes through safe calls, so a missing header yields
    // blank names, a fallback subject and no avatar address.
    val header = row.message.header()
    val participantNames = LocalMailParticipantNames.current
    val contactHeaderAddress = (
        listOfNotNull(header?.from()) +
            header?.to().orEmpty() +
            header?.cc().orEmpty() +
            header?.bcc().orEmpty()
        ).firstOrNull { address ->
        address.mailbox()?.trim()?.equals(contactEmail.trim(), ignoreCase = true) == true
    }
    // Used only in contact mode; the matched address's display name, if any, is handed to the name
    // lookup together with the contact email.
    val displayName = participantNames.displayName(contactEmail, contactHeaderAddress?.displayName())
    val fromName = participantNames.displayName(header?.from())
    // A subject that is null, empty or only spaces falls back to the translated placeholder.
    val subject = header?.subject().orEmpty().ifBlank {
        LanguageManager.text("mail.detail.subject_fallback")
    }
    // effectiveMailDate chooses between the header date and the received date, and the result is
    // formatted the same way as in the mail list.
    val date = effectiveMailDate(header?.date(), header?.receivedDate())
    val dateLabel = formatMailListDate(date)
    // Only rows with a scheduled send time get this second label; others pass null.
    val scheduledDateLabel = row.scheduledAtMillis?.let { formatSearchScheduledMailDate(it) }
    // Current and original flag bits are OR-ed, so a bit set in either counts. Keying on
    // contentRevision makes a new revision (a flag changed on the detail page) re-read the flags
    // even when the row is unchanged.
    val messageFlags = remember(contentRevision, row) {
        row.message.flags() or row.message.originalFlags()
    }
    val isLocalFailedDraft = row.isLocalFailedDraft
    // Drafts and sent folder paths come from the shared session manager and are read again on each
    // recomposition.
    val mailboxInfo = MailSessionManager.instance
    // 0x10 is the draft message flag
    val isDraftItem = row.folderPath == mailboxInfo.draftsFolderPath || (messageFlags and 0x10) != 0
    val isSentMailboxItem = row.folderPath == mailboxInfo.sentFolderPath
    // Drafts and sent mail are listed by whom they go to rather than by who sent them.
    val shouldShowRecipients = isDraftItem || isSentMailboxItem
    val recipientNames = if (!shouldShowRecipients) {
        emptyList()
    } else {
        // Only to addresses are named here, not cc or bcc, and any name that resolves to blank is
        // dropped.
        header?.to().orEmpty().mapNotNull { address ->
            participantNames.displayName(address).takeIf { it.isNotBlank() }
        }
    }
    // True for a draft or sent row whose to list yields no non-blank name, even when cc or bcc
    // hold addresses.
    val isMissingRecipients = shouldShowRecipients && recipientNames.isEmpty()

    // This address picks the avatar and the avatar key. A contact-mode row always uses contactEmail.
    // Drafts and sent mail use the first non-blank mailbox from to, then cc, then bcc. Other mail
    // uses the sender.
    val senderEmail = if (contactMode) {
        contactEmail
    } else {
        when {
            shouldShowRecipients -> {
                // Each fallback runs only when the previous list has no address with a non-blank
                // mailbox, so a to list of blank mailboxes moves on to cc.
                header?.to()?.firstOrNull { !it.mailbox().isNullOrBlank() }?.mailbox()
                    ?: header?.cc()?.firstOrNull { !it.mailbox().isNullOrBlank() }?.mailbox()
                    ?: header?.bcc()?.firstOrNull { !it.mailbox().isNullOrBlank() }?.mailbox()
            }

            // Not contact mode and not a draft or sent row: the sender's mailbox, or null without
            // a header, which later leaves avatarKey empty.
            header != null -> header.from()?.mailbox()
            else -> null
        }
    }
    // When no contact is found for the address, the picture passed on is null and
    // contactHasPicture is false.
    val avatarContact = participantNames.contact(senderEmail)

    // Order matters. A contact-mode row shows the contact name first. A draft or sent row with no
    // usable `to` name shows the no-recipient text rather than an empty string.
    val title = when {
        contactMode -> displayName
        isMissingRecipients -> LanguageManager.text("mail.list.no_recipient")
        // e.g. to names Ann and Bob give the title "Ann, Bob".
        shouldShowRecipients -> recipientNames.joinToString(", ")
        else -> fromName
    }
    // The secondary name: the contact in contact mode, the first to name for drafts and sent mail,
    // otherwise none.
    val recipientName = when {
        contactMode -> displayName
        shouldShowRecipients -> recipientNames.firstOrNull()
        else -> null
    }
    // 0x4 is the flagged message flag, 0x1 the seen flag
    val isFlagged = (messageFlags and 4) != 0
    // Drafts and sent mail never show as unread, whatever their seen bit; e.g. inbox flags 0x4
    // give flagged and unread, 0x5 flagged and read.
    val isUnread = !isDraftItem && !isSentMailboxItem && (messageFlags and 1) == 0
    val preview = row.preview
    // Swipe is turned off only for a contact-mode draft whose body is missing, whose preview is blank,
    // or whose preview is just header text. Every other row can swipe.
    val enableSwipeActions = !contactMode || !isDraftItem ||
        (row.hasBody && row.preview.isNotBlank() && !MailBodyRenderer.isMailHeaderArtifact(row.preview))
    // The secondary name is hidden for a row with missing recipients, unless in contact mode.
    val secondaryName = if (!contactMode && isMissingRecipients) "" else recipientName
    val displaySubject = subject
    val displayDateLabel = dateLabel
    val displayPreview = preview

    // Every row value goes to the shared MailMessageItem. Keyword highlighting gets an empty
    // string in contact mode, so only normal search highlights the query. The avatar picture and
    // key follow the address chosen above, and contactHasPicture is true only when the contact's
    // source equals 1.
    MailMessageItem(
        title = title,
        subject = displaySubject,
        date = displayDateLabel,
        preview = displayPreview,
        onClick = onClick,
        recipientName = secondaryName,
        selected = selected,
        // Results span folders, so each names its own.
        showFolderName = true,
        isUnread = isUnread,
        isFlagged = isFlagged,
        attachments = row.attachments,
        scheduledDateLabel = scheduledDateLabel,
        showBottomDivider = showBottomDivider,
        enableSwipeActions = enableSwipeActions,
        searchKeyword = if (contactMode) "" else query,
        folderName = folderName,
        failedTagLabel = if (isDraftItem && MailSendFailureHeader.isFailed(header)) {
            // The delivery-failed tag appears only on drafts whose header MailSendFailureHeader
            // reports as failed; every other row gets null and no tag.
            LanguageManager.text("mail.home.delivery_failed.tag")
        } else {
            null
        },
        isLocalFailedDraft = isLocalFailedDraft,
        contactPicture = avatarContact?.picture,
        contactHasPicture = avatarContact?.contactSource == 1,
        avatarKey = senderEmail.orEmpty(),
    )
}

/**
 * Draws search results, folder names per row and the status items around them; selection is passed
 * down by uid and folder path together.
 */
@Composable
fun MailSearchResultsList(
    state: MailSearchUiState,
    folders: List<MailFolderItem>,
    selectedMessageUid: Long?,
    selectedMessageFolderPath: String?,
    onRowSelected: (MailListRow) -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier,
    contactMode: Boolean = false,
    onRetry: () -> Unit = {},
) {
    val rows = state.rows
    // Highlighting uses the query the shown results were found with, not the text being typed;
    // before any search it is empty.
    val query = state.resultConditions?.query.orEmpty()
    // Maps folder path to display name for each row's folder label, rebuilt only when the folder
    // list changes.
    val folderNames = remember(folders) { folders.associate { it.path to it.displayName } }
    Box(
        modifier = modifier.fillMaxSize().background(paletteBackgroundColor()),
        contentAlignment = Alignment.TopStart,
    ) {
        // Branch order matters: a loading or failed search that already has rows falls through to
        // the list, which then shows the spinner or retry item above those rows instead of
        // replacing them.
        when {
            state.isLoading && rows.isEmpty() -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }

            state.failed && rows.isEmpty() -> {
                Box(modifier = Modifier.align(Alignment.Center)) { MailSearchRetryFooter(onRetry) }
            }

            rows.isEmpty() -> {
                // resultConditions being null means no search has produced results yet, so the
                // initial text shows rather than the no-results text.
                MailSearchEmptyState(
                    if (state.resultConditions == null) "mail.search.initial_empty" else "mail.search.empty",
                )
            }

            else -> LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                // At most one status item shows, and loading wins over failure; it sits before the
                // rows, so it is seen at the top of the list.
                if (state.isLoading) {
                    item(key = "search_loading") { MailSearchLoadingFooter() }
                } else if (state.failed) {
                    item(key = "search_retry") { MailSearchAppendErrorFooter(onRetry) }
                }
                val itemContent = MailSearchResultItemContent(
                    rows, folderNames, contactMode, rows, state,
                    selectedMessageUid, selectedMessageFolderPath, query, onRowSelected,
                )
                // Each key joins folder path and uid, e.g. "INBOX:42", so rows from different
                // folders with the same uid stay apart; Compose keeps row state tied to the key,
                // and a duplicate key makes LazyColumn throw.
                items(
                    count = rows.size,
                    key = { index -> "${rows[index].folderPath}:${rows[index].message.uid()}" },
                    contentType = MailSearchResultsContentType(rows),
                ) { index -> itemContent(this, index) }
                // The end-of-list item appears only in contact mode (all mails with one contact),
                // and never alongside the loading or retry item.
                if (contactMode && !state.isLoading && !state.failed) {
                    item(key = "conversation_no_more_content") { MailSearchNoMoreFooter() }
                }
            }
        }
    }
}

/**
 * The field is stateless: the caller owns the TextFieldValue, and every edit, including clearing,
 * goes back through onQueryChange.
 */
@Composable
fun MailSearchTopBar(
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearch: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth().height(60.dp).background(paletteTitleBarColor()),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The back arrow is tinted with the palette's primary text colour so it follows the
            // theme, and calls onBack.
            AssetImage(
                "wmail_navi_back.png",
                LanguageManager.text("mail.search.back"),
                Modifier.size(28.dp).clickable(onClick = onBack),
                colorFilter = ColorFilter.tint(paletteTextPrimaryColor()),
            )
            Box(
                modifier = Modifier.weight(1f).padding(start = 10.dp).height(40.dp)
                    .background(paletteBackgroundColor(), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    AssetImage("wmail_input_search.png", null, Modifier.padding(end = 4.dp).size(20.dp))
                    // The keyboard shows a Search action, and both Search and Done call onSearch,
                    // so either key submits the query.
                    BasicTextField(
                        value = query, onValueChange = onQueryChange,
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        textStyle = TextStyle(
                            color = paletteTextPrimaryColor(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 20.sp,
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onDone = { onSearch() }, onSearch = { onSearch() }),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                                // The placeholder shows under the field only while the text is
                                // empty; innerTextField is always drawn so the cursor still
                                // appears.
                                if (query.text.isEmpty()) {
                                    Text(
                                        text = LanguageManager.text("search.placeholder"),
                                        color = colorResource(R.color.email_home_bcc0c7),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Medium,
                                        lineHeight = 20.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                }
                                innerTextField()
                            }
                        },
                    )
                    // The clear icon appears only when there is text and replaces the value with
                    // an empty TextFieldValue, which also puts the selection back at the start.
                    if (query.text.isNotEmpty()) {
                        AssetImage(
                            "new/wmail_mail_clear.png",
                            LanguageManager.text("mail.search.clear"),
                            Modifier.size(24.dp).clickable { onQueryChange(TextFieldValue("")) },
                            ColorFilter.tint(paletteTextSecondaryPlusColor()),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Formats a scheduled send time in the device's default time zone and locale: today gives the
 * translated today text plus HH:mm, any other day gives MM-dd plus HH:mm; e.g. 09:30 today gives
 * the today text followed by " 09:30".
 */
private fun formatSearchScheduledMailDate(timeMillis: Long): String {
    val scheduled = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
    val now = Calendar.getInstance()
    val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis))
    // Same day means same era, year and day of year, so the same calendar day in another year is
    // not treated as today.
    if (scheduled.get(Calendar.ERA) == now.get(Calendar.ERA) &&
        scheduled.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
        scheduled.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    ) {
        return LanguageManager.text("mail.list.date.today") + " " + time
    }
    // The year is left out, so a time a year away shows the same MM-dd as one in the current year.
    return SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timeMillis)) + " " + time
}
