/*
 * Reacts to mail detail events by updating the list view model, the navigation rows and the shown
 * header, and by giving feedback. A deletion removes the message, then opens the following row or
 * closes the screen. A move always closes the screen. Star, read and receipt changes are mirrored
 * into the list view model.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.mailMovedToFolderMessage
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailEvent
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.libmailcore.IMAPMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * navigationRows and headerMessage are written here; listState is only read, for folder display
 * names.
 */
internal class MailDetailEventCollector(
    private val mailListViewModel: MailListViewModel,
    private val mailDetailViewModel: MailDetailViewModel,
    private val onClose: () -> Unit,
    private val navigationRows: MutableState<List<MailListRow>>,
    private val context: Context,
    private val headerMessage: MutableState<IMAPMessage?>,
    private val listState: State<MailDetailListState>
) : FlowCollector<MailDetailEvent> {
    override suspend fun emit(value: MailDetailEvent) {
        when (value) {
            is MailDetailEvent.Deleted -> {
                val currentRows = navigationRows.value
                // The match needs both uid and folder path, because IMAP uids are only unique
                // within one folder.
                val currentIndex = currentRows.indexOfFirst { row ->
                    row.message.uid() == value.messageUid && row.folderPath == value.folderPath
                }
                // No following row when the deleted message is not in the navigation list
                val nextRow = if (currentIndex < 0) null else currentRows.getOrNull(currentIndex + 1)
                // The next row is picked before filtering. For example, rows A,B,C with B deleted
                // gives next C and leaves A,C.
                navigationRows.value = currentRows.filterNot { row ->
                    row.message.uid() == value.messageUid && row.folderPath == value.folderPath
                }
                mailListViewModel.removeDeletedMessage(value.messageUid, value.folderPath)
                val feedbackText = if (value.permanentlyDeleted) {
                    LanguageManager.text("mail.delete.permanent_success")
                } else {
                    mailMovedToFolderMessage(LanguageManager.text("mail.list.folder.trash"), false)
                }
                feedback(context, feedbackText)
                // The header is set and the row selected before loadSelectedMail, so the load sees
                // the new selection. If the deleted row was last or absent, the screen closes.
                if (nextRow != null) {
                    headerMessage.value = nextRow.message
                    mailListViewModel.selectMessage(nextRow)
                    mailDetailViewModel.loadSelectedMail()
                } else {
                    onClose()
                }
            }
            is MailDetailEvent.DeleteError -> {
                // Error and feedback events carry ready text, which is shown as is.
                feedback(context, value.message)
            }
            is MailDetailEvent.Moved -> {
                mailListViewModel.removeDeletedMessage(value.messageUid, value.folderPath)
                // Falls back to the raw target path when no selectable folder has that path.
                val targetFolderName = listState.value.selectableFolders
                    .firstOrNull { folder ->
                        folder.path == value.targetFolderPath
                    }
                    ?.displayName
                    ?: value.targetFolderPath
                feedback(context, mailMovedToFolderMessage(targetFolderName))
                // Unlike deletion, a move never advances to another message.
                onClose()
            }
            is MailDetailEvent.StarredChanged -> {
                // Only star changes show success feedback. Read changes are mirrored silently.
                mailListViewModel.updateStarredMessage(value.messageUid, value.isStarred, value.folderPath)
                feedback(context, if (value.isStarred) LanguageManager.text("mail.detail.star_success") else LanguageManager.text("mail.detail.unstar_success"))
            }
            is MailDetailEvent.ReadChanged -> {
                mailListViewModel.updateReadMessage(value.messageUid, value.isRead, value.folderPath)
            }
            is MailDetailEvent.ReadReceiptReceived -> {
                mailListViewModel.updateReadReceiptMessage(value.messageId)
            }
            is MailDetailEvent.ReadError -> {
                feedback(context, value.message)
            }
            is MailDetailEvent.ReadReceiptFeedback -> {
                feedback(context, value.message)
            }
            is MailDetailEvent.AttachmentFeedback -> {
                feedback(context, value.message)
            }
        }
    }
}
