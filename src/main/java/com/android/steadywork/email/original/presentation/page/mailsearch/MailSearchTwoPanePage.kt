/*
 * Renders mail search as a list pane and a detail pane, which AdaptivePaneScaffold arranges using
 * the adaptive layout state. Search state, selection and actions all come in from the caller. Data
 * flows down from MailSearchUiState and MailDetailUiState. Selecting a row in the list, or
 * stepping with previous and next in the detail pane, goes back up through onRowSelected. Clearing
 * a selection needs two steps together: the caller's onClearSelection and
 * MailDetailViewModel.clearSelectedMail.
 */
package com.android.steadywork.email.original.presentation.page.mailsearch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.adaptive.AdaptiveLayoutState
import com.android.steadywork.email.original.presentation.page.common.AdaptivePaneScaffold
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.contacts.ContactPageTopBar
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailFolderItem
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchUiState

/**
 * The detail pane is shown when searchState.selectedMessageKey is set. The highlighted row and its
 * position are found separately, by matching the detail state's message uid together with
 * MailSessionManager.selectedMessageFolderPath. The folders and folderPath parameters accept null,
 * which is turned into an empty list or an empty string before being passed on.
 */
@Composable
fun MailSearchTwoPanePage(
    searchState: MailSearchUiState,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearch: () -> Unit,
    listScrollState: LazyListState,
    onClose: () -> Unit,
    detailState: MailDetailUiState?,
    adaptiveState: AdaptiveLayoutState,
    onRowSelected: (MailListRow) -> Unit,
    onClearSelection: () -> Unit,
    mailDetailViewModel: MailDetailViewModel,
    onReply: () -> Unit = {},
    onForward: () -> Unit = {},
    onDelete: () -> Unit = {},
    onMore: () -> Unit = {},
    onToggleStar: () -> Unit = {},
    folders: List<MailFolderItem>? = emptyList(),
    folderPath: String? = "",
    onToggleRead: () -> Unit = {},
    onReplyAll: () -> Unit = {},
    onPartialForward: () -> Unit = {},
    onEditDraft: () -> Unit = {},
    onDownloadAttachment: (MailAttachmentMetadata) -> Unit = {},
    onOpenAttachment: (MailAttachmentMetadata) -> Unit = {},
    onMoveToFolder: (String) -> Unit = {},
    onNotJunk: () -> Unit = {},
    onPreviewBodyImage: (String) -> Unit = {},
    showContactsTopBar: Boolean = false,
) {
    // System back is captured only while a message is selected. It clears both the caller's
    // selection and the view model's selected mail, the same pair that the detail pane's onBack
    // runs. With no selection, back falls through to the next handler.
    BackHandler(enabled = searchState.selectedMessageKey != null) {
        onClearSelection()
        mailDetailViewModel.clearSelectedMail()
    }

    // 当前选中邮件所在的文件夹路径
    val selectedFolderPath = MailSessionManager.selectedMessageFolderPath

    // 通过 selectedMessageUid + folderPath 双重匹配当前选中的 row
    val selectedRow = remember(
        searchState.rows,
        detailState?.selectedMessageUid,
        selectedFolderPath,
    ) {
        // A row matches only when both its uid and its folder path match, so the same uid in two
        // folders is treated as two different messages. If selectedMessageUid is null, no row
        // matches and selectedRow is null.
        searchState.rows.find { row ->
            detailState?.selectedMessageUid != null &&
                row.message.uid() == detailState.selectedMessageUid &&
                row.folderPath == selectedFolderPath
        }
    }

    // 当前选中邮件的索引
    val selectedIndex = searchState.rows.indexOfFirst { row ->
        detailState?.selectedMessageUid != null &&
            row.message.uid() == detailState.selectedMessageUid &&
            row.folderPath == selectedFolderPath
    }

    // Previous and next use selectedIndex, which is -1 when nothing matches. Example with 3 rows:
    // index 0 gives hasPrevious false and hasNext true; index 2 gives hasPrevious true and hasNext
    // false, since 2 is not in 0..<2; index -1 gives false for both.
    val showDetail = searchState.selectedMessageKey != null
    AdaptivePaneScaffold(
        adaptiveState = adaptiveState,
        showDetail = showDetail,
        list = {
            MailSearchListColumn(
                modifier = Modifier.fillMaxSize(),
                searchState = searchState,
                onQueryChange = onQueryChange,
                onSearch = onSearch,
                onClose = onClose,
                folders = folders,
                selectedMessageUid = detailState?.selectedMessageUid,
                selectedMessageFolderPath = selectedFolderPath,
                onRowSelected = onRowSelected,
                listScrollState = listScrollState,
                showContactsTopBar = showContactsTopBar,
            )
        },
        detail = {
            val hasPrevious = selectedIndex > 0
            val hasNext = selectedIndex in 0..<searchState.rows.lastIndex
            MailSearchDetailPane(
                row = selectedRow,
                state = detailState,
                model = mailDetailViewModel,
                adaptiveState = adaptiveState,
                onBack = { onClearSelection(); mailDetailViewModel.clearSelectedMail() },
                hasPrevious = hasPrevious,
                hasNext = hasNext,
                onPrevious = { navigateToMessage(searchState.rows, onRowSelected, selectedIndex - 1) },
                onNext = { navigateToMessage(searchState.rows, onRowSelected, selectedIndex + 1) },
                onReply = onReply,
                onForward = onForward,
                onDelete = onDelete,
                onMore = onMore,
                onToggleStar = onToggleStar,
                folderPath = folderPath.orEmpty(),
                onToggleRead = onToggleRead,
                onReplyAll = onReplyAll,
                onPartialForward = onPartialForward,
                onEditDraft = onEditDraft,
                modifier = Modifier.fillMaxSize(),
                onDownloadAttachment = onDownloadAttachment,
                onOpenAttachment = onOpenAttachment,
                onMoveToFolder = onMoveToFolder,
                folders = folders.orEmpty(),
                onNotJunk = onNotJunk,
                onPreviewBodyImage = onPreviewBodyImage,
            )
        },
    )
}

/**
 * Builds the list pane. It is a top bar, chosen by showContactsTopBar, above the results list. The
 * same uid and folder path used for the detail match are passed down so the list can mark the
 * selected row.
 */
@Composable
private fun MailSearchListColumn(
    searchState: MailSearchUiState,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearch: () -> Unit,
    onClose: () -> Unit,
    folders: List<MailFolderItem>?,
    selectedMessageUid: Long?,
    selectedMessageFolderPath: String?,
    onRowSelected: (MailListRow) -> Unit,
    listScrollState: LazyListState,
    modifier: Modifier,
    showContactsTopBar: Boolean = false,
) {
    // The palette background is applied to the whole column, so it shows behind both the top bar
    // and the list.
    Column(
        modifier = modifier.background(paletteBackgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In contacts mode the plain top bar replaces the search field, and the list runs in
        // contact mode to match.
        if (showContactsTopBar) {
            // In contacts mode the title comes from LanguageManager under a fixed key, and back
            // closes the page through onClose.
            ContactPageTopBar(
                title = LanguageManager.text("contacts.mails_title"),
                onBack = onClose,
            )
        } else {
            // The search field shows searchState.input and reports edits through onQueryChange.
            // Submitting runs onSearch, and back runs onClose.
            MailSearchTopBar(
                query = searchState.input,
                onQueryChange = onQueryChange,
                onSearch = onSearch,
                onBack = onClose,
            )
        }
        // weight(1f) gives the list the height left under the top bar. Retrying a failed search
        // reuses onSearch.
        MailSearchResultsList(
            state = searchState,
            folders = folders.orEmpty(),
            selectedMessageUid = selectedMessageUid,
            selectedMessageFolderPath = selectedMessageFolderPath,
            onRowSelected = onRowSelected,
            listState = listScrollState,
            modifier = Modifier.weight(1f),
            contactMode = showContactsTopBar,
            onRetry = onSearch,
        )
    }
}

/** 按索引选中列表中的邮件，索引越界时不做处理 */
private fun navigateToMessage(
    rows: List<MailListRow>,
    onRowSelected: (MailListRow) -> Unit,
    index: Int,
) {
    // getOrNull makes a step past either end do nothing, for example index -1 from previous on the
    // first row, or lastIndex + 1 from next on the last row.
    val target = rows.getOrNull(index) ?: return
    // Stepping to a message goes through the same callback as tapping it in the list, so both
    // paths update the selection in the same way.
    onRowSelected(target)
}
