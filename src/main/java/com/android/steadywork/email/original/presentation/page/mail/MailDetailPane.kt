/*
 * Draws the mail detail pane: an optional top bar, a scrolling area with the header, the body and
 * the attachments, a bottom action bar, and bottom sheets for the delete confirmation, more
 * actions and recall. The message shown comes from MailSessionManager.selectedMailFlow, falling
 * back to the message parameter. Its folder context is worked out from path, the folder list flags
 * and the starred state, and that decides which actions and confirmations apply. Measured sizes of
 * the pane, top bar and header give the body area height. Remembered booleans drive the sheets,
 * and every sheet action clears its flag before calling its callback.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.adaptive.AdaptiveLayoutState
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.MailDeleteConfirmationBottomSheet
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailActionBar
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailAttachmentsSection
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailBodySection
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailFolderType
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailHeaderSection
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailMoreBottomSheet
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailRecallConfirmation
import com.android.steadywork.email.original.presentation.page.maildetail.MailDetailTopBar
import com.android.steadywork.email.original.presentation.page.maildetail.resolveMailDetailFolderType
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailFolderItem
import com.android.steadywork.email.original.presentation.viewmodel.SystemFolderType
import com.android.steadywork.email.original.presentation.viewmodel.mailSystemFolderType
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.libmailcore.IMAPMessage
import kotlin.math.roundToInt

@Composable
fun MailDetailPane(
    state: MailDetailUiState?,
    model: MailDetailViewModel,
    message: IMAPMessage?,
    adaptiveState: AdaptiveLayoutState,
    modifier: Modifier,
    showTopBar: Boolean = true,
    onBack: () -> Unit = {},
    showPrevious: Boolean = false,
    showNext: Boolean = false,
    onPrevious: () -> Unit = {},
    onNext: () -> Unit = {},
    onAction3: () -> Unit = {},
    onAction4: () -> Unit = {},
    onAction5: () -> Unit = {},
    onAction6: () -> Unit = {},
    onAction7: () -> Unit = {},
    path: String = "",
    onAction8: () -> Unit = {},
    onAction9: () -> Unit = {},
    onAction10: () -> Unit = {},
    onAction11: () -> Unit = {},
    showAttachments: Boolean = false,
    onAttachmentClick: (MailAttachmentMetadata) -> Unit = {},
    onAttachmentAction: (MailAttachmentMetadata) -> Unit = {},
    folders: List<MailFolderItem> = emptyList(),
    onFolderSelected: (String) -> Unit = {},
    onAction15: () -> Unit = {},
    onFolderAction: (String) -> Unit = {},
) {
    // A null state is replaced by a default MailDetailUiState, so the rest of the function reads
    // its fields without null checks.
    val detailState = state ?: MailDetailUiState()
    val selected by MailSessionManager.selectedMailFlow.collectAsStateWithLifecycle()
    // The session-wide selection wins over the message passed in. The parameter is used only while
    // the flow holds no selection.
    val currentMessage = selected?.message ?: message
    var deleteConfirmVisible by remember { mutableStateOf(false) }
    var recallVisible by remember { mutableStateOf(false) }
    var moreVisible by remember { mutableStateOf(false) }
    val canRecall = false
    val detailScrollState = rememberScrollState()
    // Keyed on the selected uid, this scrolls back to the top whenever another message is
    // selected. Without it a new message would open at the previous message's scroll offset.
    LaunchedEffect(detailState.selectedMessageUid) {
        detailScrollState.scrollTo(0)
    }
    // showAttachments counts as a starred context just as isInStarredFolder does. Either one makes
    // the path be resolved with isStarredFolderOrFlag set.
    val isStarredFolderOrFlag = showAttachments || detailState.isInStarredFolder
    val currentFolder = folders.firstOrNull { it.path == path }
    val folderType = resolveMailDetailFolderType(
        path = path,
        isStarredFolderOrFlag = isStarredFolderOrFlag,
        flags = currentFolder?.flags ?: 0,
    )
    // Only in a starred context is the header given the type of the message's own folder, found
    // through selectedMessageFolderPath. For example, in Starred with a message from a path whose
    // flags resolve to Inbox, the header gets Inbox. If the path is null or resolves to null, the
    // result falls back to folderType.
    val selectedFolder = detailState.selectedMessageFolderPath
        ?.takeIf { folderType == MailDetailFolderType.Starred }
        ?.let { folderPath ->
            val selectedFolder = folders.firstOrNull { it.path == folderPath }
            resolveMailDetailFolderType(
                path = folderPath,
                flags = selectedFolder?.flags ?: 0,
            ) ?: folderType
        }
        ?: folderType
    // In the starred view the more sheet gets the type of path resolved without the starred flag.
    // With a blank path it keeps folderType.
    val moreActionFolder =
        if (folderType == MailDetailFolderType.Starred && path.isNotBlank()) {
            resolveMailDetailFolderType(
                path = path,
                flags = currentFolder?.flags ?: 0,
            )
        } else {
            folderType
        }
    // The flags are ORed, so a bit set in either the current or the original flags counts. With no
    // message the value is 0 and none of the flag checks below match.
    val messageFlags = currentMessage?.let { message ->
        message.flags() or message.originalFlags()
    } ?: 0
    // Like moreActionFolder, but the condition is isStarredFolderOrFlag rather than folderType ==
    // Starred. It is the folder whose rules decide whether deletion needs confirmation.
    val actionContextFolder = when {
        isStarredFolderOrFlag && path.isNotBlank() -> {
            resolveMailDetailFolderType(
                path = path,
                flags = currentFolder?.flags ?: 0,
            )
        }
        else -> folderType
    }
    // Drafts, trash and junk, or messages flagged 0x10 / 8, need a permanent-delete confirmation.
    val canDelete = actionContextFolder == MailDetailFolderType.Drafts ||
        actionContextFolder == MailDetailFolderType.Trash ||
        actionContextFolder == MailDetailFolderType.Junk ||
        messageFlags and 0x10 != 0 ||
        messageFlags and 8 != 0
    // The body, attachments and action bar render only when the message in hand has the same uid
    // as the state's selection. A null uid, a null message or a mismatch shows the empty
    // placeholder instead.
    val hasSelectedMessage =
        detailState.selectedMessageUid != null &&
            currentMessage != null &&
            currentMessage.uid().toLong() == detailState.selectedMessageUid
    // Despite its name, contentWidth receives the pane Column's measured height, in pixels.
    var contentWidth by remember { mutableIntStateOf(0) }
    var topActionBarHeight by remember { mutableIntStateOf(0) }
    // bottomActionBarHeight receives the header section's measured height, in pixels.
    var bottomActionBarHeight by remember { mutableIntStateOf(0) }
    // 70% of the pane height left after the top bar and the header section.
    val bodyAreaHeight = with(LocalDensity.current) {
        ((contentWidth - topActionBarHeight - bottomActionBarHeight)
            .coerceAtLeast(
                minimumValue = 0,
            ) * 0.7f)
            .roundToInt()
            .toDp()
    }

    // Size callbacks write into the remembered ints, which causes recomposition. So bodyAreaHeight
    // is 0 on the first frame and takes its value once sizes are known. For example, with a 1000px
    // pane, 120px top bar and 280px header, the height is 600 × 0.7 = 420px, which is 210dp at
    // density 2.
    Column(
        modifier = modifier
            .onSizeChanged { contentWidth = it.height }
            .background(paletteBackgroundColor())
            .clipToBounds(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            if (showTopBar) {
                // The top bar is wrapped so its height can be measured. When showTopBar is false,
                // topActionBarHeight stays at its last value, which is 0 unless the bar was shown
                // before.
                Box(
                    modifier = Modifier.onSizeChanged { topActionBarHeight = it.height },
                    contentAlignment = Alignment.TopStart,
                    content = {
                        MailDetailTopBar(
                            onBack,
                            showPrevious,
                            showNext,
                            onPrevious,
                            onNext
                        )
                    },
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(paletteBackgroundColor()),
                contentAlignment = Alignment.TopStart,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(detailScrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Box(
                                modifier = Modifier.onSizeChanged { bottomActionBarHeight = it.height },
                                contentAlignment = Alignment.TopStart,
                                content = {
                                    MailDetailHeaderSection(
                                        model,
                                        currentMessage,
                                        detailState.sessionGeneration,
                                        detailState.selectedMessageFolderPath,
                                        selectedFolder
                                    )
                                },
                            )
                            if (hasSelectedMessage) {
                                // The body gets the constant 16, the measured header height, the
                                // computed body area height and the shared scroll state, alongside
                                // the session generation, uid and folder path. It is also given
                                // onAttachmentClick and onFolderAction.
                                MailDetailBodySection(
                                    model,
                                    detailState.sessionGeneration,
                                    detailState.selectedMessageUid,
                                    detailState.selectedMessageFolderPath,
                                    16,
                                    bottomActionBarHeight,
                                    bodyAreaHeight,
                                    detailScrollState,
                                    onAttachmentClick,
                                    onFolderAction
                                )
                                // The attachments are keyed by the same generation, uid and folder
                                // path as the body, so both describe the same selection.
                                MailDetailAttachmentsSection(
                                    model,
                                    detailState.sessionGeneration,
                                    detailState.selectedMessageUid,
                                    detailState.selectedMessageFolderPath,
                                    onAttachmentAction
                                )
                            } else {
                                // The placeholder takes the computed body area height and centres
                                // the image and text in it. Both use the same localized key.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(bodyAreaHeight),
                                    contentAlignment = Alignment.Center,
                                    content = {
                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.CenterHorizontally,
                                            content = {
                                                AssetImage(
                                                    "wmail_empty_data.png",
                                                    LanguageManager.text("mail.home.empty_detail"),
                                                    Modifier.size(120.dp)
                                                )
                                                Text(
                                                    text = LanguageManager.text("mail.home.empty_detail"),
                                                    modifier = Modifier.padding(top = 16.dp),
                                                    color = colorResource(R.color.email_home_6b7280),
                                                    fontSize = 14.sp
                                                )
                                            },
                                        )
                                    },
                                )
                            }
                        },
                    )
                },
            )

            if (hasSelectedMessage) {
                // The action bar is enabled only while no delete is in progress.
                MailDetailActionBar(
                    !detailState.isDeleting,
                    {
                        // A delete that needs confirmation only opens the sheet, and onAction5
                        // then runs from the sheet's confirm. Any other delete calls onAction5 at
                        // once.
                        if (canDelete) {
                            deleteConfirmVisible = true
                        } else {
                            onAction5()
                        }
                    },
                    onAction4,
                    onAction3,
                    { moreVisible = true },
                    folderType,
                    // The bar's junk action is "not junk" (onAction15, as in the more sheet).
                    onAction15,
                    onAction11
                )
            }
        },
    )

    // Dismissing only hides the sheet. Confirming hides it and then runs the same onAction5 as an
    // unconfirmed delete.
    if (deleteConfirmVisible) {
        MailDeleteConfirmationBottomSheet(
            LanguageManager.text("mail.detail.permanent_delete_confirm"),
            LanguageManager.text("mail.detail.permanent_delete"),
            { deleteConfirmVisible = false },
            {
                deleteConfirmVisible = false
                onAction5()
            }
        )
    }

    // The star and read states come from the UI state when it has them. Otherwise they fall back
    // to bit 4 and bit 1 of messageFlags. Each action closes the sheet before it forwards its
    // callback.
    if (moreVisible) {
        MailDetailMoreBottomSheet(
            detailState.isStarred
                ?: (messageFlags and 4 != 0),
            { moreVisible = false },
            folderType,
            moreActionFolder,
            {
                moreVisible = false
                onAction7()
            },
            detailState.isRead
                ?: (messageFlags and 1 != 0),
            {
                moreVisible = false
                onAction8()
            },
            {
                moreVisible = false
                onAction15()
            },
            {
                moreVisible = false
                if (canRecall) {
                    recallVisible = true
                }
            },
            {
                // If no folder in the list resolves to the JUNK system type, this action only
                // closes the sheet.
                moreVisible = false
                // Reported mail goes to the junk folder, as on the detail page.
                folders.firstOrNull { mailSystemFolderType(it.path, it.flags) == SystemFolderType.JUNK }
                    ?.let { onFolderSelected(it.path) }
            },
            false,
            folders,
            path,
            onFolderSelected,
            { moreVisible = false },
            onReplyAll = {
                moreVisible = false
                onAction9()
            },
        )
    }

    if (recallVisible) {
        MailDetailRecallConfirmation(
            { recallVisible = false },
            {
                recallVisible = false
                onAction10()
            }
        )
    }
}
