/*
 * Builds the mail detail's action surfaces: a bottom bar, a more-actions sheet that can switch to
 * a folder picker, a recall dialog and a move sheet. None of them changes mail; each tap goes to a
 * caller callback. Which rows appear depends on the MailDetailFolderType passed in and on which
 * optional callbacks are non-null. Both sheets share FolderList and SheetAction and filter folders
 * with isAllowedMoveTarget. A change to that rule therefore affects both sheets at once.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteSeparatorColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTitleBarColor
import com.android.steadywork.email.original.presentation.viewmodel.MailFolderItem

/**
 * The detail's bottom bar: reply, forward, delete and more; in junk also "not junk" (onReportSpam).
 * Drafts cannot be replied to or forwarded: given onEditDraft, they open in the editor instead.
 */
@Composable
fun MailDetailActionBar(
    enabled: Boolean,
    onDelete: () -> Unit,
    onForward: () -> Unit,
    onReply: () -> Unit,
    onMore: () -> Unit,
    folderType: MailDetailFolderType,
    onReportSpam: () -> Unit,
    onEditDraft: (() -> Unit)? = null,
) {
    // Reply and forward need both enabled and a non-draft folder; the other buttons only follow
    // enabled.
    val canAnswer = enabled && folderType != MailDetailFolderType.Drafts
    Column(modifier = Modifier.fillMaxWidth().background(paletteTitleBarColor()).navigationBarsPadding()) {
        HorizontalDivider(color = paletteSeparatorColor())
        Row(modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp), verticalAlignment = Alignment.CenterVertically) {
            // Without onEditDraft, a draft still shows reply and forward, greyed out because
            // canAnswer is false. With it, one edit button replaces both.
            if (folderType == MailDetailFolderType.Drafts && onEditDraft != null) {
                DetailAction(LanguageManager.text("mail.compose.edit_draft_title"), enabled, onEditDraft)
            } else {
                DetailAction(LanguageManager.text("mail.compose.reply_title"), canAnswer, onReply)
                DetailAction(LanguageManager.text("mail.compose.forward_title"), canAnswer, onForward)
            }
            // The bar holds four buttons normally, five in junk, and three for a draft with
            // onEditDraft.
            if (folderType == MailDetailFolderType.Junk) {
                DetailAction(LanguageManager.text("mail.detail.not_junk"), enabled, onReportSpam)
            }
            DetailAction(LanguageManager.text("mail.detail.delete"), enabled, onDelete)
            DetailAction(LanguageManager.text("mail.detail.more"), enabled, onMore)
        }
    }
}

/**
 * As a RowScope extension each button takes weight 1, so the row is split evenly, a fifth each
 * with five buttons. Disabled buttons use the secondary colour at half alpha.
 */
@Composable
private fun androidx.compose.foundation.layout.RowScope.DetailAction(label: String, enabled: Boolean, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier.weight(1f).clickable(enabled = enabled, onClick = onClick).padding(vertical = 16.dp),
        color = if (enabled) paletteTextPrimaryColor() else paletteTextSecondaryColor().copy(alpha = 0.5f),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
}

/**
 * The detail's more sheet: star or unstar (first action, by [selected]), mark read or unread
 * (onMarkRead's neighbour onMove, by [isRead]), move to a folder (the folder list replaces the
 * actions; a folder goes to onMoveToFolder), not junk in junk (onArchive), recall when available,
 * report spam outside junk, reply all, forward as attachment and add the sender to contacts when
 * given, print. Star is not offered where mail cannot be starred (drafts,
 * trash, junk).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MailDetailMoreBottomSheet(
    selected: Boolean,
    onDismiss: () -> Unit,
    folderType: MailDetailFolderType,
    clickFolderType: MailDetailFolderType,
    onMarkRead: () -> Unit,
    isRead: Boolean,
    onMove: () -> Unit,
    onArchive: () -> Unit,
    onRecall: () -> Unit,
    onReportSpam: () -> Unit,
    onRecallAvailable: Boolean,
    folders: List<MailFolderItem>,
    currentFolderPath: String,
    onMoveToFolder: (String) -> Unit,
    onPrint: () -> Unit,
    onReplyAll: (() -> Unit)? = null,
    onForwardAsAttachment: (() -> Unit)? = null,
    onAddContact: (() -> Unit)? = null,
) {
    // Remembered without a key, so the picker state lasts only while the sheet is composed; a
    // reopened sheet starts on the actions.
    var choosingFolder by remember { mutableStateOf(false) }
    // In the starred view every rule below uses clickFolderType instead. For example, a starred
    // mail gets no star row when clickFolderType is Trash.
    val sourceType = if (folderType == MailDetailFolderType.Starred) clickFolderType else folderType
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        if (choosingFolder) {
            // On a pick, onDismiss runs before onMoveToFolder receives the path.
            FolderList(
                folders = folders.filter { it.path != currentFolderPath && isAllowedMoveTarget(sourceType, it) },
                onFolderClick = { path ->
                    onDismiss()
                    onMoveToFolder(path)
                },
            )
            // The early return hides the action column while the picker is shown; the only way out
            // of the picker is to dismiss.
            return@ModalBottomSheet
        }
        Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            val canStar = sourceType != MailDetailFolderType.Drafts && sourceType != MailDetailFolderType.Trash &&
                sourceType != MailDetailFolderType.Junk
            if (canStar) {
                SheetAction(LanguageManager.text(if (selected) "mail.detail.unstar" else "mail.detail.star"), onMarkRead)
            }
            if (sourceType != MailDetailFolderType.Drafts) {
                SheetAction(LanguageManager.text(if (isRead) "mail.detail.mark_unread" else "mail.detail.mark_read"), onMove)
            }
            SheetAction(LanguageManager.text("mail.detail.move")) { choosingFolder = true }
            // Junk gets not-junk instead of report-spam; drafts and sent get neither.
            if (sourceType == MailDetailFolderType.Junk) {
                SheetAction(LanguageManager.text("mail.detail.not_junk"), onArchive)
            } else if (sourceType != MailDetailFolderType.Drafts && sourceType != MailDetailFolderType.Sent) {
                SheetAction(LanguageManager.text("mail.detail.report_spam"), onReportSpam)
            }
            // Optional rows appear only when their callback is non-null, in this fixed order.
            onReplyAll?.let { SheetAction(LanguageManager.text("mail.compose.reply_all_title"), it) }
            onForwardAsAttachment?.let { SheetAction(LanguageManager.text("mail.detail.forward_as_attachment"), it) }
            onAddContact?.let { SheetAction(LanguageManager.text("mail.detail.add_sender_contact"), it) }
            if (onRecallAvailable) {
                SheetAction(LanguageManager.text("mail.detail.recall"), onRecall)
            }
            SheetAction(LanguageManager.text("mail.detail.print"), onPrint)
            // Cancel only dismisses. Other rows leave closing the sheet to their callbacks.
            SheetAction(LanguageManager.text("common.cancel"), onDismiss)
        }
    }
}

/**
 * Each row draws a divider under itself, so Cancel also ends with one.
 */
@Composable
private fun SheetAction(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        color = paletteTextPrimaryColor(),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
    HorizontalDivider(color = paletteSeparatorColor())
}

@Composable
private fun FolderList(folders: List<MailFolderItem>, onFolderClick: (String) -> Unit) {
    // The list is lazy, so long folder lists scroll inside the sheet; the first item is a heading
    // that takes no taps.
    LazyColumn(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
        item {
            Text(
                text = LanguageManager.text("mail.detail.move"),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                color = paletteTextSecondaryColor(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
        // Paths are the item keys, so they must be distinct: LazyColumn throws on duplicate keys.
        items(folders, key = { it.path }) { folder ->
            SheetAction(folder.displayName) { onFolderClick(folder.path) }
        }
    }
}

/** Asks before a sent mail is recalled. */
@Composable
fun MailDetailRecallConfirmation(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Both buttons only call back. The dialog stays until the caller stops composing it, so hiding
    // it after onConfirm is the caller's job.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(LanguageManager.text("mail.detail.recall_confirm")) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(LanguageManager.text("common.confirm"), color = paletteAccentColor()) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(LanguageManager.text("common.cancel"), color = paletteTextSecondaryColor()) }
        },
    )
}

/**
 * The folders the selected mail can be moved to: not the current folder, not a folder any of the
 * selection already lies in, and only targets allowed for every source type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MailMoveFolderBottomSheet(
    folders: List<MailFolderItem>,
    currentFolderPath: String,
    onDismiss: () -> Unit,
    onFolderClick: (String) -> Unit,
    sourceFolderType: MailDetailFolderType,
    selectedSourceTypes: Set<MailDetailFolderType> = emptySet(),
    selectedSourceFolderPaths: Set<String> = emptySet(),
) {
    // An empty selection falls back to sourceFolderType. For a selection from Inbox and Sent, a
    // folder must be allowed for both types.
    val sourceTypes = selectedSourceTypes.ifEmpty { setOf(sourceFolderType) }
    // Any folder that already holds selected mail is dropped by path, as is the current folder.
    val targets = folders.filter { folder ->
        folder.path != currentFolderPath && folder.path !in selectedSourceFolderPaths &&
            sourceTypes.all { isAllowedMoveTarget(it, folder) }
    }
    // This sheet holds only the folder list and does not dismiss itself on a pick; onFolderClick
    // gets just the path.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        FolderList(targets, onFolderClick)
    }
}
