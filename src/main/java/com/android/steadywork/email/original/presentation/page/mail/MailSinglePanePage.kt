/*
 * Renders the single-pane mailbox screen as one full-height column: a top bar, an optional banner,
 * a folder tab bar and the message list pane. Selection mode and the all-selected flag live in
 * local saveable state. The selected message keys themselves come from the caller's
 * MailListUiState and change only through MailListViewModel calls. The all-selected flag is set at
 * once when select-all is toggled, then recomputed from state after content, folder, selection or
 * mode changes. Every path that enters or leaves selection mode also calls onUnreadOnlyChange with
 * the new mode value.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.R
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.viewmodel.AccountManagementUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailKey
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailListUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.presentation.mailbox.EmailHomeTopBar
import kotlin.ranges.coerceAtLeast

/**
 * Centred two-line notice built on BoxWithConstraints, so its column can be sized from the space
 * actually available rather than a fixed height.
 */
@Composable
private fun MailDisabledAccountEmptyView(modifier: Modifier = Modifier) {
    BoxWithConstraints(
        modifier = modifier.fillMaxSize()
    ) {
        // The column takes half the available height and is centred, so the text starts a quarter
        // of the way down: with an 800dp box, the column is 400dp tall and the first line begins
        // at 200dp.
        val contentHeight = maxHeight / 2
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .height(contentHeight),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.cannot_use_this_account),
                color = paletteTextPrimaryColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.please_manual_enabled_this_account),
                color = paletteTextPrimaryColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )
        }
    }
}

/**
 * Stateless apart from the two selection flags; everything else is read from the parameters, and
 * user actions are forwarded to callbacks or the view model.
 */
@Composable
fun MailSinglePanePage(
    state: MailListUiState?,
    mailListViewModel: MailListViewModel,
    onFinish: () -> Unit,
    currentAccountEmail: String,
    onMailboxDismiss: () -> Unit,
    isTopBarVisible: Boolean,
    onMailboxClick: () -> Unit,
    onComposeClick: () -> Unit = {},
    isSearchEnabled: Boolean,
    onActionPopupClick: () -> Unit,
    onActionPopupDismiss: () -> Unit,
    onSearchClick: () -> Unit = {},
    onContactsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onMailClick: (MailListRow) -> Unit = {},
    accountManagementState: AccountManagementUiState? = null,
    onAccountSelected: (String) -> Unit = {},
    onMessageSelected: (Long) -> Unit = {},
    onRefreshClick: () -> Unit = {},
    isRefreshing: Boolean = false,
    onPendingPasswordClick: () -> Unit = {},
    showSearchBar: Boolean = false,
    showPendingPasswordBanner: Boolean = true,
    selectedMessageId: Long? = null,
    selectedMessageKey: String? = null,
    onUnreadOnlyChange: (Boolean) -> Unit = {},
    isAccountDisabled: Boolean = true
) {
    val context = LocalContext.current
    // rememberSaveable keeps both flags across configuration changes, so the screen stays in
    // selection mode after a rotation.
    var isSelectionMode by rememberSaveable { mutableStateOf(false) }
    var isAllSelected by rememberSaveable { mutableStateOf(false) }
    // Keys cover everything that can change the answer: new content, a folder switch, a changed
    // selection, or entering or leaving selection mode.
    LaunchedEffect(
        state?.contentRevision,
        state?.currentFolderPath,
        state?.selectedMessageKeys,
        isSelectionMode
    ) {
        // True only when there is at least one row and every row's key, made of its folder path
        // and message uid, is selected. With rows A and B, a selection of {A} gives false and {A,
        // B, C} gives true. An empty or null list always gives false.
        isAllSelected = state != null && state.rows.isNotEmpty() && state.selectedMessageKeys.containsAll(
            state.rows.map { row ->
                MailKey(row.folderPath, row.message.uid())
            }
        )
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = paletteBackgroundColor()
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Height left for the body under the bar, floored at zero so small windows never
            // produce a negative size: 600dp gives 547dp, and 40dp gives 0dp.
            val bodyHeight =
                (maxHeight - 53.dp).coerceAtLeast(0.dp)
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (isSelectionMode) {
                    // A null state shows a count of 0. Select-all flips the local flag right away,
                    // without waiting for the effect, and asks the view model to apply that value
                    // to the current rows. Cancel clears the view-model selection, resets both
                    // local flags and reports false.
                    MailSelectionTopBar(
                        selectedCount = state?.selectedMessageKeys?.size ?: 0,
                        isAllSelected = isAllSelected,
                        onSelectAllChange = {
                            val nextSelected = !isAllSelected
                            mailListViewModel.setAllMessagesSelected(
                                messages = state?.rows ?: emptyList(),
                                selected = nextSelected
                            )
                            isAllSelected = nextSelected
                        },
                        onCancelSelection = {
                            mailListViewModel.clearMessageSelection()
                            isAllSelected = false
                            isSelectionMode = false
                            onUnreadOnlyChange(false)
                        }
                    )
                } else {
                    // Arguments are positional, and many share the type () -> Unit. Their order
                    // must match EmailHomeTopBar's parameter list exactly, or callbacks get
                    // silently swapped without a compile error.
                    EmailHomeTopBar(
                        onFinish,
                        currentAccountEmail,
                        onComposeClick,
                        isSearchEnabled,
                        onActionPopupClick,
                        onActionPopupDismiss,
                        onSearchClick,
                        onContactsClick,
                        onSettingsClick,
                        showPendingPasswordBanner,
                        isTopBarVisible,
                        onMailboxClick,
                        onMailboxDismiss,
                        bodyHeight,
                        accountManagementState,
                        onAccountSelected,
                        onMessageSelected,
                        onRefreshClick,
                        isAccountDisabled
                    )
                }
                if (isRefreshing) {
                    MailPendingPasswordBanner(
                        onClick = onPendingPasswordClick
                    )
                }
                if (showSearchBar) {
                    MailDisabledAccountEmptyView(
                        modifier = Modifier.weight(1f)
                    )
                } else {
                    if (!isSelectionMode) {
                        // Folder names and paths fall back to empty strings and the folder list to
                        // empty when state is null. The last argument is passed positionally, so
                        // it binds to whichever parameter follows onFolderSelected.
                        MailTabBar(
                            currentFolderName = state?.currentFolderName ?: "",
                            currentFolderPath = state?.currentFolderPath ?: "",
                            currentAccountEmail = currentAccountEmail,
                            onSelectClick = {
                                if (state?.isUnreadOnly == true) {
                                    // Entering selection mode turns the unread-only filter off
                                    // first, so selection then works on the unfiltered list. Only
                                    // a true value is toggled, so an already-off filter is never
                                    // switched on here.
                                    mailListViewModel.toggleUnreadFilter()
                                }
                                isSelectionMode = true
                                onUnreadOnlyChange(true)
                            },
                            onUnreadFilterClick = {
                                mailListViewModel.toggleUnreadFilter()
                            },
                            isUnreadOnly = state?.isUnreadOnly == true,
                            isSelectionMode = isSelectionMode,
                            unreadCount = state?.inboxUnreadCount ?: 0,
                            systemFolders = state?.folders ?: emptyList(),
                            onFolderSelected = mailListViewModel::selectFolder,
                            mailListViewModel::toggleCustomFolders
                        )
                    }
                    // weight(1f) gives the list all the height left after the bars and banner, so
                    // it scrolls within the screen instead of pushing content off it.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .background(paletteBackgroundColor()),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The pane can change selection mode on its own through
                        // onSelectionModeChange. That path updates the same local flag and reports
                        // to onUnreadOnlyChange, like the select and cancel buttons.
                        MailListPane(
                            state = state,
                            mailListViewModel = mailListViewModel,
                            isSelecting = false,
                            onRowClick = onMailClick,
                            highlightedId = selectedMessageId,
                            isSelectionMode = isSelectionMode,
                            onSelectionModeChange = { selectionMode ->
                                isSelectionMode = selectionMode
                                onUnreadOnlyChange(selectionMode)
                            },
                            searchQuery = selectedMessageKey
                        )
                    }
                }
            }
        }
    }
}
