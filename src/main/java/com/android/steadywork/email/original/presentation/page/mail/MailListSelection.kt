/*
 * Provides the selection-mode parts of the mail list: a lazy-item adapter around
 * MailListItemContent, a folder classifier, a top bar with the count and a select-all toggle, a
 * bottom action bar and a mark sheet. The classifier's MailSelectionFolderType decides whether the
 * bottom bar labels delete as permanent. Callers work out every visibility and enabled flag and
 * pass it in. None of these composables keeps selection state, and each user action leaves through
 * a callback.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.page.common.paletteSeparatorColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTitleBarColor
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailListUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.original.presentation.viewmodel.SystemFolderType
import com.android.steadywork.email.original.presentation.viewmodel.mailSystemFolderType

/** One row of the mail list (MailListItemContent at the row's index); a tap opens it through onRowClick. */
@Composable
fun LazyItemScope.MailListRowItem(
    row: MailListRow,
    highlightedId: Long?,
    searchQuery: String?,
    state: MailListUiState,
    isSelectionMode: Boolean,
    model: MailListViewModel,
    isSelecting: Boolean,
    onRetry: () -> Unit,
    onRowClick: (MailListRow) -> Unit,
) {
    // The row's position is found by an equality search over the current rows. A row that is no
    // longer in state.rows draws nothing.
    val index = state.rows.indexOf(row)
    if (index < 0) return
    // The item content is rebuilt only when one of these keys changes.
    // MailSessionManager.selectedMessageFolderPath is read once when the content is built, so a
    // change to it alone does not rebuild the content.
    val content = remember(state.rows, highlightedId, state, isSelectionMode, model, onRowClick) {
        // openInDetailPane is false and onMessageSelected does nothing, so a tap reaches the
        // caller only through onDetailClick, which is onRowClick.
        MailListItemContent(
            items = state.rows,
            selectedMessageUid = highlightedId,
            selectedMessageFolderPath = MailSessionManager.selectedMessageFolderPath,
            state = state,
            selectionMode = isSelectionMode,
            mailListViewModel = model,
            openInDetailPane = false,
            onMessageSelected = {},
            onDetailClick = onRowClick,
        )
    }
    // The built content draws the row at the found index inside this lazy item.
    with(content) { invoke(index) }
}

/** What the selection's folder allows: drafts, sent, trash or junk, else the default actions. */
fun mailSelectionFolderTypeForRows(path: String, flags: Int, rows: List<MailListRow>): MailSelectionFolderType {
    // Each row is classified by its own folder. Only rows in the current path get the passed
    // flags, and rows from other folders get 0. The set removes duplicates, and with no rows the
    // current path and flags alone decide.
    val types = rows.map { mailSystemFolderType(it.folderPath, if (it.folderPath == path) flags else 0) }.toSet()
        .ifEmpty { setOf(mailSystemFolderType(path, flags)) }
    // The checks run in order and each needs every type to match. A selection from Trash and Junk
    // gives TrashOrJunk, while Trash plus Inbox gives Default. The set is never empty here, so
    // `all` cannot pass vacuously.
    return when {
        types.all { it == SystemFolderType.DRAFTS } -> MailSelectionFolderType.Drafts
        types.all { it == SystemFolderType.SENT } -> MailSelectionFolderType.Sent
        types.all { it == SystemFolderType.TRASH || it == SystemFolderType.JUNK } -> MailSelectionFolderType.TrashOrJunk
        else -> MailSelectionFolderType.Default
    }
}

/**
 * The bar over the list in selection mode: cancel, the count selected, and select all (or deselect
 * all once every row is selected).
 */
@Composable
fun MailSelectionTopBar(
    selectedCount: Int,
    isAllSelected: Boolean,
    onSelectAllChange: () -> Unit,
    onCancelSelection: () -> Unit,
) {
    // The bar is 53dp tall, with cancel at the start and the select-all toggle at the end. The
    // weighted count takes the space between them.
    Row(
        modifier = Modifier.fillMaxWidth().height(53.dp).background(paletteTitleBarColor()).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cancel only calls onCancelSelection. Leaving selection mode is up to the caller.
        Text(
            text = LanguageManager.text("common.cancel"),
            modifier = Modifier.clickable(onClick = onCancelSelection).padding(8.dp),
            color = paletteTextPrimaryColor(),
            fontSize = 15.sp,
        )
        // The count replaces the "{count}" placeholder, so 3 selected fills the localized text
        // with "3". A translation without the placeholder is shown unchanged.
        Text(
            text = LanguageManager.text("mail.home.selected_count").replace("{count}", selectedCount.toString()),
            modifier = Modifier.weight(1f),
            color = paletteTextPrimaryColor(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // The label switches on isAllSelected, but the same callback runs either way, so the
        // caller decides whether to select or clear.
        Text(
            text = LanguageManager.text(if (isAllSelected) "mail.home.cancel_select_all" else "mail.home.select_all"),
            modifier = Modifier.clickable(onClick = onSelectAllChange).padding(8.dp),
            color = paletteTextPrimaryColor(),
            fontSize = 15.sp,
        )
    }
}

/**
 * The bar under a selection: mark, delete (for good in trash, junk and drafts) and move (when
 * visible; dimmed when not possible).
 */
@Composable
fun MailSelectionBottomBar(
    onMarkClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onMoveClick: () -> Unit,
    moveEnabled: Boolean,
    moveVisible: Boolean,
    selectionFolderType: MailSelectionFolderType,
    moveSupported: Boolean,
    actionsEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // navigationBarsPadding lifts the actions above the system navigation bar, and the background
    // is drawn under that inset as well.
    Column(modifier = modifier.fillMaxWidth().background(paletteTitleBarColor()).navigationBarsPadding()) {
        HorizontalDivider(color = paletteSeparatorColor())
        Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            // Mark is always enabled, even when actionsEnabled is false.
            BarAction(LanguageManager.text("mail.list.mark"), true, onMarkClick)
            // Default and Sent show the plain delete label. Drafts and TrashOrJunk show the
            // permanent-delete label. Only the label changes, and onDeleteClick is called in every
            // case.
            BarAction(
                LanguageManager.text(
                    if (selectionFolderType == MailSelectionFolderType.Default || selectionFolderType == MailSelectionFolderType.Sent) {
                        "mail.detail.delete"
                    } else {
                        "mail.list.delete.forever"
                    }
                ),
                actionsEnabled,
                onDeleteClick,
            )
            // Move appears only when it is both visible and supported. It is enabled only when the
            // actions and the move itself are both allowed, and it is dimmed otherwise.
            if (moveVisible && moveSupported) {
                BarAction(LanguageManager.text("mail.detail.move"), actionsEnabled && moveEnabled, onMoveClick)
            }
        }
    }
}

/**
 * Each action takes an equal share of the row width, so the bar splits into halves or thirds
 * depending on whether move is shown. A disabled action is dimmed and ignores taps.
 */
@Composable
private fun RowScope.BarAction(label: String, enabled: Boolean, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier.weight(1f).clickable(enabled = enabled, onClick = onClick).padding(vertical = 16.dp),
        color = if (enabled) paletteTextPrimaryColor() else paletteTextSecondaryColor().copy(alpha = 0.5f),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
}

/** The mark sheet of a selection: the actions its callers make visible, then cancel. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MailSelectionMarkBottomSheet(
    markAllReadVisible: Boolean,
    markStarVisible: Boolean,
    markUnstarVisible: Boolean,
    markReadVisible: Boolean,
    markUnreadVisible: Boolean,
    markNotJunkVisible: Boolean,
    onDismiss: () -> Unit,
    onStarredChange: (Boolean) -> Unit,
    onRead: () -> Unit,
    onUnread: () -> Unit,
    onNotJunk: () -> Unit,
) {
    // The sheet background is fixed to white instead of a palette colour.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            // Mark all read and mark read both call onRead, so the caller must tell them apart by
            // the visibility flags it passed.
            if (markAllReadVisible) SheetRow(LanguageManager.text("mail.list.mark_all_read"), onRead)
            if (markStarVisible) SheetRow(LanguageManager.text("mail.detail.star")) { onStarredChange(true) }
            if (markUnstarVisible) SheetRow(LanguageManager.text("mail.detail.unstar")) { onStarredChange(false) }
            if (markReadVisible) SheetRow(LanguageManager.text("mail.detail.mark_read"), onRead)
            if (markUnreadVisible) SheetRow(LanguageManager.text("mail.detail.mark_unread"), onUnread)
            if (markNotJunkVisible) SheetRow(LanguageManager.text("mail.detail.not_junk"), onNotJunk)
            // Cancel is always the last row and calls onDismiss, the same callback the sheet uses
            // when it is dismissed.
            SheetRow(LanguageManager.text("common.cancel"), onDismiss)
        }
    }
}

/**
 * Every sheet row, cancel included, is followed by a divider.
 */
@Composable
private fun SheetRow(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        color = paletteTextPrimaryColor(),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
    HorizontalDivider(color = paletteSeparatorColor())
}
