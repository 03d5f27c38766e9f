/*
 * Drives the mail detail screen by collecting detail, attachment, list and selected-mail state and
 * choosing which message the page shows. It keeps a navigation row list that lasts for the whole
 * visit, so list refreshes add rows but do not reorder the ones already there. Several effects
 * keep MailDetailViewModel, MailSessionManager's selected mail and the attachment view model
 * pointed at the same uid and folder. When the session falls behind, it is re-selected after a
 * short delay. The body image preview takes over the screen first, then the attachment info host,
 * and otherwise the detail page, whose callbacks send actions to the view models or to onCompose.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.util.Log
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.FailedMailManager
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentPageViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardMode
import com.android.steadywork.email.util.EmailToast
import com.libmailcore.IMAPMessage
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * A non-null localDraftId changes how three things behave: loading goes through
 * loadLocalFailedDraft, deleting goes through FailedMailManager and closes the route, and no
 * edit-draft callback is passed to the page.
 */
@Composable
fun MailDetailRoute(
    mailListViewModel: MailListViewModel,
    mailDetailViewModel: MailDetailViewModel,
    onClose: () -> Unit,
    onCompose: (MailReplyForwardMode?, Long?, Long?) -> Unit,
    initialMessage: IMAPMessage? = null,
    localDraftId: String? = null
) {
    val context = LocalContext.current

    fun feedback(message: String) {
        EmailToast.show(context, message, 0)
    }

    fun composePending(action: String) {
        feedback(
            LanguageManager.text("mail.detail.feature_in_dev")
                .replace("{action}", LanguageManager.text(action))
        )
    }

    val lifecycleScope = rememberCoroutineScope()
    val detailState by mailDetailViewModel.uiState.collectAsStateWithLifecycle()
    val attachmentViewModel: MailAttachmentPageViewModel = viewModel()
    val attachmentState by attachmentViewModel.state.collectAsStateWithLifecycle()
    // Keyed on the list view model, so the flow is built once per view model. Each list state goes
    // to a MailDetailListMapper that wraps this flow's collector. distinctUntilChanged drops equal
    // values, so unrelated list changes do not recompose the page.
    val mailListStateHolder = remember(mailListViewModel) {
        flow { mailListViewModel.uiState.collect(MailDetailListMapper<Unit>(this)) }.distinctUntilChanged()
    }.collectAsStateWithLifecycle(
        initialValue = MailDetailListState(
            currentFolderPath = mailListViewModel.uiState.value.currentFolderPath,
            selectableFolders = mailListViewModel.uiState.value.selectableFolders
        )
    )
    val mailListState by mailListStateHolder
    val navigationRows by mailListViewModel.navigationRows.collectAsStateWithLifecycle()
    val selectedMail by MailSessionManager.selectedMailFlow.collectAsStateWithLifecycle()
    // Keyed on generation, folder and uid rather than on the selected mail object, so the
    // attachment view model is rebound only when the selected message's identity changes.
    LaunchedEffect(
        selectedMail?.sessionGeneration,
        selectedMail?.folderPath,
        selectedMail?.message?.uid()
    ) {
        selectedMail?.let {
            attachmentViewModel.bindMail(it.sessionGeneration, it.folderPath, it.message.uid())
        }
    }
    // Reset only when initialMessage changes. The merge effect below is the only other place that
    // updates it from list refreshes, and it appends rows rather than replacing the list.
    val stableNavigationRows = remember(initialMessage) { mutableStateOf(navigationRows) }
    // Merge refreshed list rows into the rows kept for this detail page, unless they changed meanwhile.
    LaunchedEffect(navigationRows) {
        val currentNavigationRows = stableNavigationRows.value
        val mergedRows = withContext(Dispatchers.Default) {
            when {
                currentNavigationRows.isEmpty() -> navigationRows
                navigationRows.isEmpty() -> currentNavigationRows
                else -> {
                    // Keys join folder and uid, so one uid in two folders counts as two rows.
                    // Example: current [A, B] and refreshed [B, C] give [A, B, C]: existing order
                    // stays and only C is appended.
                    val currentKeys = currentNavigationRows.mapTo(HashSet()) {
                        "${it.folderPath}:${it.message.uid()}"
                    }
                    currentNavigationRows + navigationRows.filterNot {
                        "${it.folderPath}:${it.message.uid()}" in currentKeys
                    }
                }
            }
        }
        // If the rows were replaced while the merge ran off the main thread, the result is stale
        // and is dropped. The second check skips a write when the refreshed list was empty and the
        // current list came back unchanged.
        if (stableNavigationRows.value === currentNavigationRows && mergedRows !== currentNavigationRows) {
            stableNavigationRows.value = mergedRows
        }
    }
    val rows = stableNavigationRows.value
    // This is -1 when the selected uid and folder are not among the rows, which turns off both the
    // previous and next buttons.
    val currentIndex = rows.indexOfFirst {
        it.message.uid() == detailState.selectedMessageUid && it.folderPath == detailState.selectedMessageFolderPath
    }
    val stableInitialMessage = remember(initialMessage) { mutableStateOf(initialMessage) }

    // An index outside the rows is ignored. The row's message is stored before the view models are
    // told, so the currentMessage fallback already has it while the selection and reload are
    // pending.
    fun navigate(index: Int) {
        val row = stableNavigationRows.value.getOrNull(index) ?: return
        stableInitialMessage.value = row.message
        mailListViewModel.selectMessage(row)
        mailDetailViewModel.loadSelectedMail()
    }

    // Prefer the session's selection, then the header message, then the row at the current index.
    val currentMessage = run {
        val mailSessionMessage = selectedMail
            ?.takeIf {
                it.sessionGeneration == detailState.sessionGeneration &&
                    it.message.uid() == detailState.selectedMessageUid &&
                    it.folderPath == detailState.selectedMessageFolderPath
            }
            ?.message
        mailSessionMessage
            ?: stableInitialMessage.value?.takeIf { it.uid() == detailState.selectedMessageUid }
            ?: rows.getOrNull(currentIndex)?.message
    }
    val selectedMessageUid = detailState.selectedMessageUid
    // Logs only when a uid is selected but no resolved message matches it. The keys limit this to
    // one log per distinct combination instead of one per recomposition, and folder paths are
    // logged only as hashes.
    if (selectedMessageUid != null && currentMessage?.uid() != selectedMessageUid) {
        LaunchedEffect(
            detailState.sessionGeneration,
            detailState.selectedMessageUid,
            detailState.selectedMessageFolderPath,
            selectedMail?.sessionGeneration,
            selectedMail?.message?.uid(),
            selectedMail?.folderPath,
            stableInitialMessage.value?.uid()
        ) {
            Log.w(
                "MailDetailState",
                "route_message_mismatch generation=${detailState.sessionGeneration} uid=${detailState.selectedMessageUid} folderHash=${detailState.selectedMessageFolderPath?.hashCode()} selectedGeneration=${selectedMail?.sessionGeneration} selectedUid=${selectedMail?.message?.uid()} selectedFolderHash=${selectedMail?.folderPath?.hashCode()} initialUid=${stableInitialMessage.value?.uid()}"
            )
        }
    }
    val message = currentMessage
    LaunchedEffect(
        detailState.sessionGeneration,
        detailState.selectedMessageUid,
        detailState.selectedMessageFolderPath,
        selectedMail?.sessionGeneration,
        selectedMail?.message?.uid(),
        selectedMail?.folderPath,
        currentMessage?.uid()
    ) {
        // The resync runs only when the page really shows the detail state's selected message and
        // the session's selected mail does not match it on generation, uid and folder.
        val selectedUid = detailState.selectedMessageUid ?: return@LaunchedEffect
        val selectedFolder = detailState.selectedMessageFolderPath ?: return@LaunchedEffect
        val visibleMessage = currentMessage ?: return@LaunchedEffect
        if (visibleMessage.uid() != selectedUid) return@LaunchedEffect

        val selectionAligned = selectedMail?.let {
            it.sessionGeneration == detailState.sessionGeneration &&
                it.message.uid() == selectedUid &&
                it.folderPath == selectedFolder
        } == true
        if (selectionAligned) return@LaunchedEffect

        // Waits 250 ms, then rereads the latest detail and session values instead of the captured
        // ones. It stops if the selection moved on or the session caught up meanwhile. A key
        // change during the wait also cancels and restarts this effect.
        delay(250L)
        val latestDetailState = mailDetailViewModel.uiState.value
        val latestSelectedMail = MailSessionManager.selectedMailFlow.value
        val sameSelection = latestDetailState.sessionGeneration == detailState.sessionGeneration &&
            latestDetailState.selectedMessageUid == selectedUid &&
            latestDetailState.selectedMessageFolderPath == selectedFolder
        if (!sameSelection) return@LaunchedEffect

        val selectionStillMissing = latestSelectedMail == null ||
            latestSelectedMail.sessionGeneration != latestDetailState.sessionGeneration ||
            latestSelectedMail.message.uid() != selectedUid ||
            latestSelectedMail.folderPath != selectedFolder
        if (!selectionStillMissing) return@LaunchedEffect

        Log.w(
            "MailDetailState",
            "selection_resync generation=${detailState.sessionGeneration} uid=$selectedUid folderHash=${selectedFolder.hashCode()}"
        )
        // Puts the visible message back into the session with the detail state's folder and
        // starred flag, then reloads the detail so both sides match again.
        MailSessionManager.selectMessage(
            visibleMessage,
            selectedFolder,
            detailState.isInStarredFolder
        )
        mailDetailViewModel.loadSelectedMail()
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Attachment download state is refreshed on every resume. The observer is removed when the
    // owner or view model changes or the route leaves composition.
    DisposableEffect(lifecycleOwner, mailDetailViewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) mailDetailViewModel.refreshDownloadedAttachmentState()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Runs again when the draft id, the initial message or the current folder changes. A local
    // draft is loaded only if initialMessage is present; with a draft id and no message nothing
    // loads.
    LaunchedEffect(
        mailDetailViewModel,
        localDraftId,
        initialMessage,
        mailListState.currentFolderPath
    ) {
        val currentUiState = mailDetailViewModel.uiState.value
        when {
            localDraftId != null -> if (initialMessage != null) {
                mailDetailViewModel.loadLocalFailedDraft(
                    localDraftId,
                    initialMessage,
                    mailListState.currentFolderPath
                )
            }
            // Otherwise a reload starts only when the view model is not already loading and its
            // uid differs from the resolved message or its folder differs from the session's
            // folder.
            !currentUiState.isLoading && (
                currentUiState.selectedMessageUid != currentMessage?.uid() ||
                    currentUiState.selectedMessageFolderPath != MailSessionManager.selectedMessageFolderPath
                ) -> mailDetailViewModel.loadSelectedMail()
        }
    }
    LaunchedEffect(mailDetailViewModel, lifecycleOwner) {
        // Events are collected only while the owner is at least STARTED, and collection restarts
        // on return. State holders are passed, not values, so the handler reads the current rows,
        // message and list state.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectMailDetailEvents(
                mailDetailViewModel,
                mailListViewModel,
                onClose,
                stableNavigationRows,
                context,
                stableInitialMessage,
                mailListStateHolder
            )
        }
    }
    // Keyed on errorRevision rather than the text, so the same error message raises a new toast
    // each time the revision changes.
    LaunchedEffect(detailState.errorRevision) {
        detailState.errorMessage?.let { feedback(it) }
    }
    // The body image preview is checked before the attachment info and returns early, so while an
    // image path is set neither the attachment host nor the detail page is composed.
    attachmentState.bodyImagePath?.let { path ->
        MailBodyImagePreviewHost(
            File(path),
            attachmentState.isBodyImageLoading,
            attachmentState.previewError != null,
            attachmentViewModel::closeBodyImagePreview
        )
        return
    }
    val activeAttachment = attachmentState.attachment
    if (activeAttachment != null) {
        MailAttachmentInfoHost(
            attachmentState,
            attachmentViewModel,
            detailState,
            DownloadAttachmentAction(mailDetailViewModel)
        )
        return
    }
    MaterialTheme {
        // The previous and next flags follow currentIndex. With three rows and index 2, previous
        // is on and next is off. With index -1 both are off.
        MailDetailPage(
            detailState,
            mailDetailViewModel,
            message,
            onClose,
            currentIndex > 0,
            currentIndex in rows.indices && currentIndex < rows.lastIndex,
            { navigate(currentIndex - 1) },
            { navigate(currentIndex + 1) },
            { onCompose(MailReplyForwardMode.REPLY, detailState.selectedMessageUid, null) },
            { onCompose(MailReplyForwardMode.FORWARD, detailState.selectedMessageUid, null) },
            {
                // A local draft has no server copy to delete. The draft is removed locally,
                // dropped from the list under the selected folder (an empty path when none is set)
                // and the route closes at once.
                if (localDraftId != null) {
                    FailedMailManager.deleteLocalDraft(localDraftId)
                    detailState.selectedMessageUid?.let { mailListViewModel.removeDeletedMessage(it, detailState.selectedMessageFolderPath.orEmpty()) }
                    onClose()
                } else {
                    mailDetailViewModel.deleteSelectedMail()
                }
            },
            {},
            mailDetailViewModel::refreshDownloadedAttachmentState,
            detailState.selectedMessageFolderPath.orEmpty(),
            onAddContactSenderClick = mailDetailViewModel::addContactSenderDirectly,
            onReplyAll = { onCompose(MailReplyForwardMode.REPLY_ALL, detailState.selectedMessageUid, null) },
            // No forward mode carries the mail as a file: it is forwarded, not edited as a draft.
            onForwardAsAttachment = { onCompose(MailReplyForwardMode.FORWARD, detailState.selectedMessageUid, null) },
            isStarredFolder = mailListState.currentFolderPath == "__starred_mail_folder__",
            onDownloadAttachment = DownloadAttachmentAction(mailDetailViewModel),
            onOpenAttachment = { attachment ->
                detailState.selectedMessageUid?.let { attachmentViewModel.select(it, attachment) }
            },
            selectableFolders = mailListState.selectableFolders,
            onMoveToFolder = MoveToFolderAction(mailDetailViewModel),
            onMarkNotJunk = { mailDetailViewModel.markSelectedMailNotJunk() },
            onDownloadImage = { imageUrl ->
                val selectedMessageUid = detailState.selectedMessageUid ?: return@MailDetailPage
                val cacheDir = File(context.cacheDir, "email/attachment_preview")
                cacheDir.mkdirs()
                val tempFile = File(cacheDir, "${selectedMessageUid}_${imageUrl.hashCode().toUInt()}.img")

                attachmentViewModel.previewBodyImage(tempFile.absolutePath)

                lifecycleScope.launch(Dispatchers.IO) {
                    // The preview opens with the temp path before loading starts. The file name
                    // joins the uid and the unsigned hash of the URL, so the same image in the
                    // same message reuses one path. The load runs on the IO dispatcher in the
                    // composition's scope, which is cancelled when the route leaves composition.
                    attachmentViewModel.loadBodyImage(imageUrl, tempFile, context)
                }
            },
            // A draft on the server opens in the editor by its uid (the third argument of onCompose).
            onEditDraft = { onCompose(null, null, detailState.selectedMessageUid) }.takeIf { localDraftId == null }
        )
    }
}
