/*
 * Shows the mail search screen and links its search view model to the mailbox list, mail detail
 * and attachment view models. It collects detail events for as long as the screen is started.
 * Those events become toasts and keep the search results and mailbox list in line with deletes,
 * moves, read changes and star changes. The two-pane page gets its search, selection and detail
 * actions as callbacks. Overlays for a body image preview and for attachment info are drawn above
 * the page, each while its state in the attachment view model is set. Small helpers build compose
 * arguments from the selected mail or show an in-development toast.
 */
package com.android.steadywork.email.original.presentation.page.mailsearch

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.adaptive.rememberAdaptiveLayoutState
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.mail.MailComposeArguments
import com.android.steadywork.email.original.presentation.page.maildetail.MailAttachmentInfoHost
import com.android.steadywork.email.original.presentation.page.maildetail.MailBodyImageLoader
import com.android.steadywork.email.original.presentation.page.maildetail.MailBodyImagePreviewHost
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentPageViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailEvent
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardMode
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchViewModel
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The mail search (keyword field, results from the cache and the server, the opened result with its
 * actions), over the mailbox's list and detail view models. [onCompose] opens the compose screen for
 * a reply, forward or draft. With [compact] the page lists a contact's mails instead (the contact
 * mails title bar, rows named after the contact, an end marker): its [searchViewModel] is then made
 * with the saved state `query` = the contact's address and `participantOnly` = true.
 */
@Composable
fun MailSearchPage(
    mailListViewModel: MailListViewModel,
    mailDetailViewModel: MailDetailViewModel,
    onClose: () -> Unit,
    searchViewModel: MailSearchViewModel,
    onCompose: (MailComposeArguments) -> Unit = {},
    compact: Boolean = false,
) {
    val adaptiveLayoutState = rememberAdaptiveLayoutState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each state is collected with the lifecycle, so the page recomposes on every new value of
    // these flows only while the lifecycle is at least STARTED.
    val mailListState by mailListViewModel.uiState.collectAsStateWithLifecycle()
    val mailDetailUiState by mailDetailViewModel.uiState.collectAsStateWithLifecycle()
    // viewModel() scopes this instance to the nearest ViewModelStoreOwner, so preview and
    // attachment state outlives recomposition.
    val mailAttachmentPageViewModel: MailAttachmentPageViewModel = viewModel()
    val mailAttachmentPageUiState by mailAttachmentPageViewModel.state.collectAsStateWithLifecycle()
    val searchState by searchViewModel.uiState.collectAsStateWithLifecycle()
    val searchController = searchViewModel.controller
    val listState = rememberLazyListState()

    // Collection runs only while STARTED and restarts if the view model or owner changes. Each
    // event is a language key that is resolved before the toast.
    LaunchedEffect(searchViewModel, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            searchViewModel.events.collect { message ->
                EmailToast.show(context, LanguageManager.text(message), Toast.LENGTH_SHORT)
            }
        }
    }

    // Detail actions change the mail outside the search results, so each event is mirrored into
    // the search controller, the list view model or a toast.
    LaunchedEffect(mailDetailViewModel, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            mailDetailViewModel.events.collect { event ->
                when (event) {
                    is MailDetailEvent.Deleted -> {
                        // A recall adds a toast first, but the message leaves the search results
                        // whether or not it was a recall.
                        if (event.isRecall) {
                            EmailToast.show(context, LanguageManager.text("mail.detail.recall_success"), Toast.LENGTH_SHORT)
                        }
                        // The folder is the one the mail was deleted from, as the event tells.
                        searchController.removeMessage(
                            messageUid = event.messageUid,
                            folderPath = event.folderPath,
                        )
                    }

                    is MailDetailEvent.Moved -> searchController.removeMessage(
                        messageUid = event.messageUid,
                        folderPath = searchController.uiState.value.selectedMessageKey?.folderPath,
                    )

                    is MailDetailEvent.ReadChanged -> {
                        // The read state is pushed to both the search rows and the mailbox list,
                        // so the two show the same flag.
                        searchController.refreshMessageFlags(
                            messageUid = event.messageUid,
                            folderPath = event.folderPath,
                            isRead = event.isRead,
                        )
                        mailListViewModel.updateReadMessage(event.messageUid, event.isRead, event.folderPath)
                    }

                    is MailDetailEvent.ReadReceiptReceived -> {
                        // Only the mailbox list is updated for a read receipt. The search rows are
                        // left as they are.
                        mailListViewModel.updateReadReceiptMessage(event.messageId)
                    }

                    is MailDetailEvent.ReadReceiptFeedback -> EmailToast.show(context, event.message, Toast.LENGTH_SHORT)
                    is MailDetailEvent.ReadError -> EmailToast.show(context, event.message, Toast.LENGTH_LONG)
                    is MailDetailEvent.StarredChanged -> {
                        EmailToast.show(
                            context,
                            LanguageManager.text(
                                if (event.isStarred) "mail.detail.star_success"
                                else "mail.detail.unstar_success",
                            ),
                            Toast.LENGTH_SHORT,
                        )
                        // Unlike a read change, no isRead is passed. The folder is taken from the
                        // search selection at the moment the event arrives, and is null if nothing
                        // is selected.
                        searchController.refreshMessageFlags(
                            messageUid = event.messageUid,
                            folderPath = searchController.uiState.value.selectedMessageKey?.folderPath,
                        )
                    }
                    is MailDetailEvent.AttachmentFeedback -> EmailToast.show(context, event.message, Toast.LENGTH_SHORT)
                    is MailDetailEvent.DeleteError -> EmailToast.show(context, event.message, Toast.LENGTH_LONG)
                }
            }
        }
    }

    // Keyed on errorRevision, so the same message is shown again when the revision is bumped. It
    // is also shown on first composition if an error is already set. A new message without a
    // revision change shows nothing.
    LaunchedEffect(mailDetailUiState.errorRevision) {
        mailDetailUiState.errorMessage?.let { message ->
            EmailToast.show(context, message, Toast.LENGTH_LONG)
        }
    }

    // The search page fills the screen. The overlays below come after it, so they are drawn on
    // top.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = paletteBackgroundColor(),
    ) {
        // When a row is selected, the session selection is set (not from the starred view) before
        // the detail view model loads the mail.
        MailSearchTwoPanePage(
            searchState = searchState,
            onQueryChange = searchController::changeInput,
            onSearch = searchController::searchImmediately,
            listScrollState = listState,
            onClose = onClose,
            detailState = mailDetailUiState,
            adaptiveState = adaptiveLayoutState,
            onRowSelected = { row ->
                searchController.selectMessage(row)
                MailSessionManager.selectMessage(row.message, row.folderPath, fromStarredFolder = false)
                mailDetailViewModel.loadSelectedMail()
            },
            onClearSelection = searchController::clearSelection,
            mailDetailViewModel = mailDetailViewModel,
            onReply = { openCompose(onCompose, mailDetailUiState, MailReplyForwardMode.REPLY) },
            onForward = { openCompose(onCompose, mailDetailUiState, MailReplyForwardMode.FORWARD) },
            onDelete = { mailDetailViewModel.deleteSelectedMail() },
            onMore = { showMore(context) },
            onToggleStar = mailDetailViewModel::toggleSelectedMailStarred,
            folders = mailListState.folders,
            folderPath = mailDetailUiState.selectedMessageFolderPath.orEmpty(),
            onToggleRead = mailDetailViewModel::toggleSelectedMailRead,
            onReplyAll = { openCompose(onCompose, mailDetailUiState, MailReplyForwardMode.REPLY_ALL) },
            onPartialForward = { },
            onEditDraft = { openDraftEditor(onCompose, mailDetailUiState) },
            onDownloadAttachment = { attachment -> mailDetailViewModel.downloadAttachment(attachment) },
            onOpenAttachment = { attachment ->
                mailDetailUiState.selectedMessageUid?.let { messageUid ->
                    mailAttachmentPageViewModel.select(messageUid, attachment)
                }
            },
            onMoveToFolder = mailDetailViewModel::moveSelectedMailToFolder,
            onNotJunk = mailDetailViewModel::markSelectedMailNotJunk,
            onPreviewBodyImage = { source: String ->
                val messageUid = mailDetailUiState.selectedMessageUid ?: return@MailSearchTwoPanePage
                // Cached per message under an unsigned hash of the image source.
                val cacheDir = File(context.cacheDir, "email/attachment_preview").apply { mkdirs() }
                val localFile = File(cacheDir, "${messageUid}_${source.hashCode().toUInt()}.img")
                mailAttachmentPageViewModel.previewBodyImage(localFile.absolutePath)
                scope.launch(Dispatchers.IO) {
                    // For message 42 and a source whose hashCode is -1, the file is
                    // 42_4294967295.img. The preview path is set before the load starts, so the
                    // host opens in its loading state. runCatching turns any exception from the
                    // loader into a failure.
                    val loaded = runCatching { MailBodyImageLoader.load(source, localFile) }.isSuccess
                    // Results go back to the main thread before they touch the view model or show
                    // a toast.
                    withContext(Dispatchers.Main) {
                        mailAttachmentPageViewModel.finishBodyImagePreview(loaded)
                        if (!loaded) {
                            // On failure the file is removed, so no file is left behind under that
                            // name.
                            localFile.delete()
                            EmailToast.show(
                                context,
                                LanguageManager.text("mail.detail.attachment.preview_unavailable"),
                                Toast.LENGTH_SHORT,
                            )
                        }
                    }
                }
            },
            showContactsTopBar = compact,
        )
    }

    // Shown while a body image path is set. Closing passes false to the same finish call used
    // after loading, and that call is the host's only way out.
    mailAttachmentPageUiState.bodyImagePath?.let { path ->
        MailBodyImagePreviewHost(
            file = File(path),
            isLoading = mailAttachmentPageUiState.isBodyImageLoading,
            hasError = mailAttachmentPageUiState.previewError != null,
            onClose = { mailAttachmentPageViewModel.finishBodyImagePreview(false) },
        )
    }

    // Shown while an attachment is selected, which onOpenAttachment sets for the currently
    // selected message.
    mailAttachmentPageUiState.attachment?.let {
        MailAttachmentInfoHost(
            pageState = mailAttachmentPageUiState,
            pageViewModel = mailAttachmentPageViewModel,
            detailState = mailDetailUiState,
            onDownload = { attachment -> mailDetailViewModel.downloadAttachment(attachment) },
        )
    }
}

/**
 * With no selected message this returns without calling onCompose, so reply, reply-all and forward
 * do nothing until a mail is loaded.
 */
private fun openCompose(
    onCompose: (MailComposeArguments) -> Unit,
    detail: MailDetailUiState,
    mode: MailReplyForwardMode,
) {
    val messageUid = detail.selectedMessageUid ?: return
    // The source message uid and the mode are set. The other arguments keep their defaults.
    onCompose(MailComposeArguments(replyForwardMode = mode, sourceMessageUid = messageUid))
}

private fun openDraftEditor(
    onCompose: (MailComposeArguments) -> Unit,
    detail: MailDetailUiState,
) {
    // The same guard as openCompose applies here.
    val messageUid = detail.selectedMessageUid ?: return
    // Only draftMessageUid is set, so the compose screen gets no reply or forward mode from here.
    onCompose(MailComposeArguments(draftMessageUid = messageUid))
}

private fun showFeatureInDev(context: Context, actionKey: String) {
    // Both keys go through LanguageManager, so the action name and the template come from the same
    // language.
    val action = LanguageManager.text(actionKey)
    val template = LanguageManager.text("mail.detail.feature_in_dev")
    // Every "{action}" in the template is replaced by the action text. For example, a template "A
    // {action} B" with the action "More" becomes "A More B".
    EmailToast.show(context, template.replace("{action}", action), Toast.LENGTH_SHORT)
}

private fun showMore(context: Context) {
    // The More action has no other behaviour. It only shows this in-development toast.
    showFeatureInDev(context, "mail.detail.more")
}
