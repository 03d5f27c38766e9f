/*
 * Renders the current mailbox as a scrolling list with pull-to-refresh, a paging footer and a
 * selection mode whose bottom bar drives the mark, delete and move actions on MailListViewModel.
 * State flows one way: the pane reads MailListUiState, derives the current folder type and whether
 * a move is possible, and sends user actions to the view model. Each action's callback clears the
 * selection only when it reports success. Three saveable flags open the mark, delete-confirmation
 * and move sheets. Most handlers re-read the selection through selectedRows() when they fire. The
 * private helpers decide when a delete is permanent, which star state a selection holds and which
 * toast follows a delete.
 */
package com.android.steadywork.email.original.presentation.page.mail

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.MailDeleteConfirmationBottomSheet
import com.android.steadywork.email.original.presentation.page.common.mailMovedToFolderMessage
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailFolderType
import com.android.steadywork.email.original.presentation.page.maildetail.MailMoveFolderBottomSheet
import com.android.steadywork.email.original.presentation.page.maildetail.isAllowedMoveTarget
import com.android.steadywork.email.original.presentation.page.maildetail.resolveMailDetailFolderType
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailListUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.original.presentation.viewmodel.SystemFolderType
import com.android.steadywork.email.original.presentation.viewmodel.canMarkMailStarred
import com.android.steadywork.email.original.presentation.viewmodel.mailFolderRequiresPermanentDelete
import com.android.steadywork.email.original.presentation.viewmodel.mailSystemFolderType
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A null state is replaced by a default MailListUiState, so the body always works on a non-null
 * value. isSelectionMode controls the bottom bar, the list padding and pull-to-refresh, while
 * isSelecting is only passed on to each row.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MailListPane(
    state: MailListUiState?,
    mailListViewModel: MailListViewModel,
    isSelecting: Boolean,
    onRetry: () -> Unit = {},
    onRowClick: (MailListRow) -> Unit = {},
    highlightedId: Long? = null,
    isSelectionMode: Boolean = false,
    onSelectionModeChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
    searchQuery: String? = null,
) {
    // The context is used for toasts in action callbacks and handed to the event collector.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The sheet flags use rememberSaveable so an open sheet reopens after configuration change;
    // each flag is reset to false as soon as its sheet dismisses or an action is chosen.
    var showMarkSheet by rememberSaveable { mutableStateOf(false) }
    var showDeleteSheet by rememberSaveable { mutableStateOf(false) }
    var showMoveSheet by rememberSaveable { mutableStateOf(false) }

    // Keyed on the view model, so this runs once per view model instance and again only when a
    // different instance is passed in.
    LaunchedEffect(mailListViewModel) {
        mailListViewModel.loadMailboxIfNeeded()
    }
    val uiState = state ?: MailListUiState()
    // repeatOnLifecycle cancels the event collection when the lifecycle falls below STARTED and
    // relaunches it on each return to STARTED, so events are not collected while the screen is
    // stopped.
    LaunchedEffect(mailListViewModel, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectMailListEvents(mailListViewModel, context)
        }
    }

    // Rows currently selected in the view model, read fresh at every call.
    fun selectedRows(): List<MailListRow> = mailListViewModel.selectedRows(uiState.rows)

    // The current folder is found by path; when no folder matches, flags fall back to 0 for every
    // folder-type check below.
    val currentFolder = uiState.folders.firstOrNull { it.path == uiState.currentFolderPath }
    val currentFlags = currentFolder?.flags ?: 0
    // The starred path is tested before the system-type lookup, so it always maps to Starred
    // whatever flags are present; every other path maps one-to-one from SystemFolderType.
    val currentFolderType =
        if (uiState.currentFolderPath == "__starred_mail_folder__") {
            MailDetailFolderType.Starred
        } else {
            when (mailSystemFolderType(uiState.currentFolderPath, currentFlags)) {
                SystemFolderType.INBOX -> MailDetailFolderType.Inbox
                SystemFolderType.SENT -> MailDetailFolderType.Sent
                SystemFolderType.TRASH -> MailDetailFolderType.Trash
                SystemFolderType.JUNK -> MailDetailFolderType.Junk
                SystemFolderType.NONE -> MailDetailFolderType.Custom
                SystemFolderType.DRAFTS -> MailDetailFolderType.Drafts
            }
        }
    val listState = rememberLazyListState()
    // The paging snapshotFlow below is launched once, so it reads this updated holder to see the
    // latest state instead of the state captured at first composition.
    val currentState by rememberUpdatedState(uiState)
    // Starts at the revision present on entry, so an existing revision does not trigger a scroll;
    // being saveable, it also stops a replay after recreation. Example: entering at revision 3
    // stores 3, a later 4 scrolls to the top and stores 4, and a repeated or lower value is
    // ignored.
    var lastHandledScrollToTopRevision by rememberSaveable { mutableLongStateOf(uiState.scrollToTopRevision) }

    // Restarts only when the revision value changes; the comparison above is what makes it act
    // once per new revision.
    LaunchedEffect(uiState.scrollToTopRevision) {
        if (uiState.scrollToTopRevision > lastHandledScrollToTopRevision) {
            lastHandledScrollToTopRevision = uiState.scrollToTopRevision
            listState.animateScrollToItem(0)
        }
    }

    // Computed once per composition for the move checks; event handlers call selectedRows() again
    // rather than using this list.
    val selectedRowList = selectedRows()
    val selectedFolderPaths = selectedRowList.map { it.folderPath }.toSet()
    // Each row's source type is resolved from that row's own folder path, so a selection drawn
    // from several folders yields several types.
    val selectedFolderTypes = selectedRowList.map { moveSourceFolderType(it) }.toSet()
    // True when at least one selectable folder holds none of the selected rows and is an allowed
    // target for every selected source type. Example: rows from Inbox and Sent need a target that
    // isAllowedMoveTarget accepts for both. With nothing selected, both sets are empty, so any
    // selectable folder qualifies.
    val canMoveSelectedMessages = uiState.selectableFolders.any { target ->
        target.path !in selectedFolderPaths && (
            selectedFolderTypes.isEmpty() ||
                selectedFolderTypes.all { sourceType ->
                    isAllowedMoveTarget(sourceType, target)
                }
            )
    }
    // On the starred path this needs a non-empty selection and a valid target. Elsewhere it is
    // true unless the current folder is Sent and no selectable folder has system type NONE.
    val canMoveFolderItem = if (uiState.currentFolderPath == "__starred_mail_folder__") {
        selectedRowList.isNotEmpty() && canMoveSelectedMessages
    } else {
        currentFolderType != MailDetailFolderType.Sent ||
            uiState.selectableFolders.any { folder ->
                mailSystemFolderType(folder.path, folder.flags) == SystemFolderType.NONE
            }
    }

    // Keyed on listState, so one collector lives as long as the list state. The emitted value
    // pairs the last visible index (-1 when nothing is laid out) and the row count with the three
    // paging flags. distinctUntilChanged drops scroll frames that change none of these.
    // collectLatest cancels an unfinished handler when a newer value arrives.
    LaunchedEffect(listState) {
        snapshotFlow {
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            (lastVisibleIndex to currentState.rows.size) to
                Triple(currentState.canLoadMore, currentState.isLoadingMore, currentState.isLoadMoreFailed)
        }
            .distinctUntilChanged()
            .collectLatest {
                loadMoreWhenNearEnd(mailListViewModel, it)
            }
    }

    // While a load-more is running, the pull indicator stays hidden even if isRefreshing is also
    // set.
    val refreshing = uiState.isRefreshing && !uiState.isLoadingMore
    // Pull-to-refresh is off in selection mode so a pull gesture cannot reload rows under an
    // active selection.
    val pullRefreshEnabled = !isSelectionMode
    val pullToRefreshState = rememberPullToRefreshState()

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(paletteBackgroundColor()),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullToRefresh(
                    isRefreshing = refreshing,
                    state = pullToRefreshState,
                    enabled = pullRefreshEnabled,
                    onRefresh = {
                        if (pullRefreshEnabled && !refreshing) {
                            // The guard re-checks both values at gesture time, so a pull that ends
                            // while a refresh is already running does not start a second one.
                            mailListViewModel.refreshMailbox(fromPullRefresh = true)
                        }
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) lets the list take all of the column's height.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(
                        bottom = if (isSelectionMode) {
                            57.dp
                        } else {
                            0.dp
                        },
                    ),
                ) {
                    // LazyColumn keys must be unique across the whole list; prefixing the uid with
                    // the folder path keeps rows from different folders that share a uid distinct.
                    items(
                        uiState.rows,
                        key = { row -> "${row.folderPath}:${row.message.uid()}" },
                    ) { row ->
                        MailListRowItem(
                            row = row,
                            highlightedId = highlightedId,
                            searchQuery = searchQuery,
                            state = uiState,
                            isSelectionMode = isSelectionMode,
                            model = mailListViewModel,
                            isSelecting = isSelecting,
                            onRetry = onRetry,
                            onRowClick = onRowClick,
                        )
                    }

                    // The empty text appears only when there is no error and neither a refresh nor
                    // the initial load is running, so it does not show during the first load.
                    if (uiState.rows.isEmpty() && uiState.errorMessage == null && !uiState.isRefreshing && !uiState.isInitialLoading) {
                        item {
                            Text(text = LanguageManager.text("mail.list.empty"))
                        }
                    }

                    // One footer item is always present, and its content is the first matching
                    // branch. A load-more failure outranks an error, which outranks loading, then
                    // more-available, then end-of-list. Example: isLoadMoreFailed together with
                    // errorMessage shows only the failure text. With no rows and no flags set, the
                    // footer is empty.
                    item {
                        when {
                            uiState.isLoadMoreFailed -> {
                                Text(
                                    text = LanguageManager.text("mail.detail.body_load_failed"),
                                    color = colorResource(id = R.color.email_home_9ca3af),
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 12.dp),
                                )
                            }
                            uiState.errorMessage != null -> {
                                Text(
                                    text = LanguageManager.text("mail.list.load_failed").replace(
                                        "{error}",
                                        uiState.errorMessage.orEmpty(),
                                    ),
                                    color = colorResource(id = R.color.email_home_9ca3af),
                                    fontSize = 12.sp,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                )
                            }
                            uiState.isLoadingMore -> {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 12.dp),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(16.dp),
                                        strokeWidth = 2.dp,
                                        color = colorResource(id = R.color.email_home_2563eb),
                                    )
                                    Text(
                                        text = LanguageManager.text("mail.list.loading_more"),
                                        color = colorResource(id = R.color.email_home_6b7280),
                                        fontSize = 12.sp,
                                        modifier = Modifier.padding(start = 8.dp),
                                    )
                                }
                            }
                            uiState.canLoadMore -> {
                                // A 1dp spacer keeps a footer item in place while more pages exist
                                // but none is loading.
                                Spacer(modifier = Modifier.fillMaxWidth().height(1.dp))
                            }
                            uiState.rows.isNotEmpty() -> {
                                Text(
                                    text = LanguageManager.text("mail.list.no_more_content"),
                                    color = colorResource(id = R.color.email_home_9ca3af),
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 12.dp),
                                )
                            }
                        }
                    }
                }
            }

            // The centered spinner is shown only for an initial load with no rows and no pull
            // indicator, so two spinners never show at once.
            if (uiState.rows.isEmpty() && uiState.isInitialLoading && !refreshing) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = paletteAccentColor(),
                )
            }

            // Drawn after the list so the indicator sits above the rows.
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = refreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                color = paletteAccentColor(),
            )

            // The bar aligns to the bottom of the same Box as the list and covers it, which is why
            // the list gets bottom padding in this mode.
            if (isSelectionMode) {
                MailSelectionBottomBar(
                    onMarkClick = { showMarkSheet = true },
                    onDeleteClick = {
                        val rowsToDelete = selectedRows()
                        if (rowsToDelete.isEmpty()) {
                            // Clicking with nothing selected does nothing.
                            return@MailSelectionBottomBar
                        }
                        if (rowsToDelete.any { row -> rowRequiresPermanentDelete(uiState, row) }) {
                            // If any selected row needs a permanent delete, the whole batch goes
                            // through the confirmation sheet, so a mixed selection is always
                            // confirmed.
                            showDeleteSheet = true
                        } else {
                            // On failure the selection stays in place so the user can retry.
                            mailListViewModel.deleteMessages(rowsToDelete) { success ->
                                if (success) {
                                    showDeleteSuccess(context, uiState, rowsToDelete)
                                    clearSelection(mailListViewModel, onSelectionModeChange)
                                }
                            }
                        }
                    },
                    onMoveClick = {
                        if (selectedRows().isNotEmpty()) {
                            showMoveSheet = true
                        }
                    },
                    moveEnabled = canMoveFolderItem && uiState.currentFolderPath != "__starred_mail_folder__",
                    moveVisible = uiState.currentFolderPath != "__starred_mail_folder__",
                    selectionFolderType = if (uiState.currentFolderPath == "__starred_mail_folder__") {
                        // The starred path always uses the default type; other paths derive the
                        // type from the folder and the rows selected at composition time.
                        MailSelectionFolderType.Default
                    } else {
                        mailSelectionFolderTypeForRows(
                            uiState.currentFolderPath,
                            currentFlags,
                            selectedRows(),
                        )
                    },
                    moveSupported = mailSystemFolderType(uiState.currentFolderPath, currentFlags) != SystemFolderType.DRAFTS,
                    actionsEnabled = selectedRows().isNotEmpty(),
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }

            // The full-size clickable Box with a no-op onClick and no indication consumes taps, so
            // rows cannot be tapped during a move.
            if (uiState.isMovingMessages) {
                // Blocks touches on the list while messages are being moved.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {},
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.email_home_2563eb),
                    )
                }
            }
        }
    }

    // The sheet is drawn outside the main Box, so it is not clipped by the list layout.
    if (showMarkSheet) {
        // The mark handlers act on this list captured at composition, unlike delete and move,
        // which re-read the selection when they fire.
        val markRows = selectedRows()
        val markActionsEnabled = markRows.isNotEmpty()
        // A mixed selection has both states, so both the star and unstar actions are offered.
        val hasStarredRows = selectedRowsHaveStarState(markRows, starred = true)
        val hasUnstarredRows = selectedRowsHaveStarState(markRows, starred = false)
        val markStarVisible = uiState.currentFolderPath == "__starred_mail_folder__" ||
            canMarkMailStarred(uiState.currentFolderPath, currentFlags)
        // Sent and Drafts hide mark-all-read, read and unread, but not star or not-junk.
        val selectionActionsMvpReadOnly = setOf(SystemFolderType.SENT, SystemFolderType.DRAFTS)
            .contains(mailSystemFolderType(uiState.currentFolderPath, currentFlags))
        // Mark-all-read is offered only when nothing is selected; read and unread each need at
        // least one selected row in the opposite state, with either flag word counted.
        MailSelectionMarkBottomSheet(
            markAllReadVisible = !markActionsEnabled && !selectionActionsMvpReadOnly,
            markStarVisible = markStarVisible && hasUnstarredRows,
            markUnstarVisible = markStarVisible && hasStarredRows,
            // Bit 1 of the message flags marks a message as read.
            markReadVisible = !selectionActionsMvpReadOnly && markRows.any { row ->
                ((row.message.flags() or row.message.originalFlags()) and 1) == 0
            },
            markUnreadVisible = !selectionActionsMvpReadOnly && markRows.any { row ->
                ((row.message.flags() or row.message.originalFlags()) and 1) != 0
            },
            markNotJunkVisible = mailSystemFolderType(uiState.currentFolderPath, currentFlags) == SystemFolderType.JUNK,
            onDismiss = {
                showMarkSheet = false
            },
            onStarredChange = { starred ->
                showMarkSheet = false
                mailListViewModel.markSelectedMessages(markRows, starred = starred) { success ->
                    if (success) {
                        // Each mark callback clears the selection only on success; on failure the
                        // selection is kept.
                        clearSelection(mailListViewModel, onSelectionModeChange)
                    }
                }
            },
            onRead = {
                showMarkSheet = false
                if (!markActionsEnabled) {
                    // With nothing selected, the read action marks the whole mailbox. The
                    // selection is cleared right away, without waiting for a result.
                    mailListViewModel.markAllMessagesAsRead()
                    clearSelection(mailListViewModel, onSelectionModeChange)
                } else {
                    // Otherwise only the captured rows are marked read.
                    mailListViewModel.markSelectedMessages(markRows, read = true) { success ->
                        if (success) {
                            clearSelection(mailListViewModel, onSelectionModeChange)
                        }
                    }
                }
            },
            onUnread = {
                showMarkSheet = false
                mailListViewModel.markSelectedMessages(markRows, read = false) { success ->
                    if (success) {
                        // The unread action always targets the captured rows; it is reachable only
                        // when at least one of them is read.
                        clearSelection(mailListViewModel, onSelectionModeChange)
                    }
                }
            },
            onNotJunk = {
                showMarkSheet = false
                mailListViewModel.markSelectedMessagesNotJunk(markRows) { success ->
                    if (success) {
                        // The not-junk action applies to the captured rows and is offered only in
                        // the junk folder.
                        clearSelection(mailListViewModel, onSelectionModeChange)
                    }
                }
            },
        )
    }

    // Confirming re-reads the selection, so rows deselected while the sheet was open are not
    // deleted; an empty selection deletes nothing.
    if (showDeleteSheet) {
        MailDeleteConfirmationBottomSheet(
            confirmText = LanguageManager.text("mail.list.delete_confirm"),
            deleteText = LanguageManager.text("mail.list.delete.forever"),
            onDismiss = { showDeleteSheet = false },
            onConfirm = {
                showDeleteSheet = false
                val rowsToDelete = selectedRows()
                if (rowsToDelete.isNotEmpty()) {
                    // The same delete call as the direct path; the sheet only adds a confirmation
                    // step.
                    mailListViewModel.deleteMessages(rowsToDelete) { success ->
                        if (success) {
                            showDeleteSuccess(context, uiState, rowsToDelete)
                            clearSelection(mailListViewModel, onSelectionModeChange)
                        }
                    }
                }
            },
        )
    }

    // The starred check also guards the saved flag, so a restored showMoveSheet never opens the
    // sheet on the starred path.
    if (showMoveSheet && uiState.currentFolderPath != "__starred_mail_folder__") {
        MailMoveFolderBottomSheet(
            folders = uiState.selectableFolders,
            currentFolderPath = uiState.currentFolderPath,
            onDismiss = { showMoveSheet = false },
            onFolderClick = { targetPath ->
                showMoveSheet = false
                mailListViewModel.moveMessages(selectedRows(), targetPath) { success ->
                    if (success) {
                        // If the target is not among the selectable folders, the toast uses the
                        // raw path as the name.
                        val targetName = uiState.selectableFolders
                            .firstOrNull { it.path == targetPath }
                            ?.displayName
                            ?: targetPath
                        // The toast fires only after a successful move, before the selection is
                        // cleared.
                        EmailToast.show(
                            context,
                            mailMovedToFolderMessage(targetName),
                            Toast.LENGTH_SHORT,
                        )
                        clearSelection(mailListViewModel, onSelectionModeChange)
                    }
                }
            },
            sourceFolderType = currentFolderType,
            selectedSourceTypes = selectedFolderTypes,
            selectedSourceFolderPaths = selectedFolderPaths,
        )
    }
}

/**
 * Used by every successful action: it clears the view model's selection, then tells the parent to
 * leave selection mode.
 */
private fun clearSelection(
    model: MailListViewModel,
    onSelectionModeChange: (Boolean) -> Unit,
) {
    model.clearMessageSelection()
    onSelectionModeChange(false)
}

/**
 * Only the row's folder path is used; folder flags are not consulted.
 */
private fun moveSourceFolderType(row: MailListRow): MailDetailFolderType {
    return resolveMailDetailFolderType(row.folderPath)
}

/**
 * A row is deleted permanently when its own folder requires it or when either flag bit checked
 * below is set. The folder is looked up by the row's path, not the current folder, and a missing
 * folder counts as flags 0.
 */
private fun rowRequiresPermanentDelete(state: MailListUiState, row: MailListRow): Boolean {
    val folder = state.folders.firstOrNull { it.path == row.folderPath }
    val folderFlags = folder?.flags ?: 0
    // OR-ing the current and original flags means a bit set in either word counts.
    val flags = row.message.flags() or row.message.originalFlags()
    // Messages carrying flag bits 0x10 or 8 cannot be moved to trash.
    return mailFolderRequiresPermanentDelete(row.folderPath, folderFlags) ||
        (flags and 0x10) != 0 ||
        (flags and 8) != 0
}

/**
 * Returns true when at least one row matches the requested star state, and false for an empty
 * list. Example: flags 0 with originalFlags 4 counts as starred.
 */
private fun selectedRowsHaveStarState(rows: List<MailListRow>, starred: Boolean): Boolean {
    return rows.any { row ->
        val flags = row.message.flags()
        val originalFlags = row.message.originalFlags()
        // Bit 4 of the message flags marks a starred message.
        val messageStarred = ((flags or originalFlags) and 4) != 0
        messageStarred == starred
    }
}

/**
 * The trash message shows when no row needed a permanent delete; one permanent row switches the
 * toast to the permanent-delete message. An empty list also yields the trash message.
 */
private fun showDeleteSuccess(context: Context, state: MailListUiState, rows: List<MailListRow>) {
    if (rows.isEmpty() || rows.none { rowRequiresPermanentDelete(state, it) }) {
        EmailToast.show(
            context,
            mailMovedToFolderMessage(LanguageManager.text("mail.list.folder.trash"), false),
            Toast.LENGTH_SHORT,
        )
    } else {
        EmailToast.show(
            context,
            LanguageManager.text("mail.delete.permanent_success"),
            Toast.LENGTH_SHORT,
        )
    }
}

/**
 * Compares era, year and day of year with the current moment in the default time zone. A time
 * earlier today at 09:05 yields the localized today label followed by 09:05. Any other day yields
 * the month-day pattern followed by the time, with no year shown.
 */
internal fun formatScheduledMailDate(timeMillis: Long): String {
    val mailCalendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
    val targetCalendar = Calendar.getInstance()
    // HH gives a 24-hour clock, so 21:30 is never shown as 9:30.
    val timeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis))

    return if (
        mailCalendar[Calendar.ERA] == targetCalendar[Calendar.ERA] &&
        mailCalendar[Calendar.YEAR] == targetCalendar[Calendar.YEAR] &&
        mailCalendar[Calendar.DAY_OF_YEAR] == targetCalendar[Calendar.DAY_OF_YEAR]
    ) {
        "${LanguageManager.text("mail.list.date.today")} $timeText"
    } else {
        "${SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timeMillis))} $timeText"
    }
}
