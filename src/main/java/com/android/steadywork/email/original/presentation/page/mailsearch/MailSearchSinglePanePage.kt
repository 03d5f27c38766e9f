/*
 * Shows mail search on a single pane, switching between a results list and a detail view of one
 * message depending on whether the search state holds a selected message key. The opened row is
 * found by matching the detail state's message uid together with the folder path held by
 * MailSessionManager. In detail mode, back handling and previous/next stepping go through two
 * private helpers. Those helpers report row choices through onRowSelected and clear the selection
 * through onClearSelection and the detail view model.
 */
package com.android.steadywork.email.original.presentation.page.mailsearch

import androidx.activity.compose.BackHandler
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
import com.android.steadywork.email.original.presentation.page.contacts.ContactPageTopBar
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailFolderItem
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchUiState

/**
 * Most action callbacks default to no-ops, so a caller only wires the ones it needs; contactMode
 * swaps the search field for a contact mails title.
 */
@Composable
internal fun MailSearchSinglePanePage(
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
    folders: List<MailFolderItem> = emptyList(),
    folderPath: String = "",
    onToggleRead: () -> Unit = {},
    onReplyAll: () -> Unit = {},
    onPartialForward: () -> Unit = {},
    onEditDraft: () -> Unit = {},
    onDownloadAttachment: (MailAttachmentMetadata) -> Unit = {},
    onOpenAttachment: (MailAttachmentMetadata) -> Unit = {},
    onMoveToFolder: (String) -> Unit = {},
    onNotJunk: () -> Unit = {},
    onPreviewBodyImage: (String) -> Unit = {},
    contactMode: Boolean = false
) {
    val resultRows = searchState.rows
    val openedMessageFolderPath = MailSessionManager.selectedMessageFolderPath
    val openedMessageUid = detailState?.selectedMessageUid
    // A row counts as opened only when a uid is present and both uid and folder path match, so a
    // row from another folder with the same uid is not taken as opened.
    val isOpenedRow: (MailListRow) -> Boolean = { row ->
        openedMessageUid != null &&
            row.message.uid() == openedMessageUid &&
            row.folderPath == openedMessageFolderPath
    }
    // Recomputed only when the rows, the opened uid or the opened folder path change; null when no
    // row matches.
    val openedRow = remember(resultRows, openedMessageUid, openedMessageFolderPath) {
        resultRows.firstOrNull(isOpenedRow)
    }
    // Gives -1 when no row matches, which makes both hasPrevious and hasNext false below.
    val openedRowIndex = resultRows.indexOfFirst(isOpenedRow)
    // A null key means no message is open, so the results list is shown.
    if (searchState.selectedMessageKey == null) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Opened from a contact: show the contact mails title instead of the search field
            if (contactMode) {
                ContactPageTopBar(LanguageManager.text("contacts.mails_title"), onClose)
            } else {
                MailSearchTopBar(
                    query = searchState.input,
                    onQueryChange = onQueryChange,
                    onSearch = onSearch,
                    onBack = onClose
                )
            }
            // weight(1f) gives the list all height left under the top bar; retrying reruns the
            // same search callback.
            MailSearchResultsList(
                state = searchState,
                folders = folders,
                selectedMessageUid = openedMessageUid,
                selectedMessageFolderPath = openedMessageFolderPath,
                onRowSelected = onRowSelected,
                listState = listScrollState,
                modifier = Modifier.weight(1f),
                contactMode = contactMode,
                onRetry = onSearch
            )
        }
    } else {
        // Remembered so BackHandler and the detail pane receive the same lambda across
        // recompositions until its inputs change.
        val returnToSearchList = remember(onClearSelection, mailDetailViewModel) {
            { returnToSearchList(onClearSelection, mailDetailViewModel) }
        }
        // Registered only in detail mode, so system back returns to the list instead of leaving
        // the search screen.
        BackHandler(onBack = returnToSearchList)
        // Keyed on the opened index, so after a row change the lambda steps from the new position.
        val navigatePrevious = remember(resultRows, openedRowIndex, onRowSelected) {
            {
                navigateToMessage(
                    rows = resultRows,
                    onRowSelected = onRowSelected,
                    rowIndex = openedRowIndex - 1
                )
            }
        }
        val navigateNext = remember(resultRows, openedRowIndex, onRowSelected) {
            {
                navigateToMessage(
                    rows = resultRows,
                    onRowSelected = onRowSelected,
                    rowIndex = openedRowIndex + 1
                )
            }
        }
        MailSearchDetailPane(
            row = openedRow,
            state = detailState,
            model = mailDetailViewModel,
            adaptiveState = adaptiveState,
            modifier = Modifier.fillMaxSize(),
            onBack = returnToSearchList,
            hasPrevious = openedRowIndex > 0,
            hasNext = openedRowIndex in 0 until resultRows.lastIndex,
            onPrevious = navigatePrevious,
            onNext = navigateNext,
            onReply = onReply,
            onForward = onForward,
            onDelete = onDelete,
            onMore = onMore,
            onToggleStar = onToggleStar,
            folderPath = folderPath,
            onToggleRead = onToggleRead,
            onReplyAll = onReplyAll,
            onPartialForward = onPartialForward,
            onEditDraft = onEditDraft,
            onDownloadAttachment = onDownloadAttachment,
            onOpenAttachment = onOpenAttachment,
            folders = folders,
            onMoveToFolder = onMoveToFolder,
            onNotJunk = onNotJunk,
            onPreviewBodyImage = onPreviewBodyImage
        )
    }
}

/**
 * Clears the caller's selection first, then the view model's selected mail, so the list mode
 * condition and the detail state are both reset.
 */
private fun returnToSearchList(
    onClearSelection: () -> Unit,
    mailDetailViewModel: MailDetailViewModel
) {
    onClearSelection()
    mailDetailViewModel.clearSelectedMail()
}

/**
 * Ignores any out-of-range index, such as -1 before the first row or the row count after the last,
 * so stepping past either end does nothing.
 */
private fun navigateToMessage(
    rows: List<MailListRow>,
    onRowSelected: (MailListRow) -> Unit,
    rowIndex: Int
) {
    val targetRow = rows.getOrNull(rowIndex) ?: return
    onRowSelected(targetRow)
}
