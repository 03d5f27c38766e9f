/*
 * Builds one row of the mail list from a MailListRow. It derives the label, subject, date, unread
 * and marked state, and selection state, then passes them to MailMessageItem. The class is built
 * once with the list, the selection data and the callbacks, and its invoke extension is then
 * called per index inside a lazy item scope. Rows in the drafts or sent folder, or with the draft
 * flag, show recipients instead of the sender. A click either toggles batch selection or selects
 * the message and opens it.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.effectiveMailDate
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailSendFailureHeader
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.page.common.LocalMailParticipantNames
import com.android.steadywork.email.original.presentation.viewmodel.MailKey
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailListUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.libmailcore.Address
import java.util.Date

/**
 * 邮件列表项内容组合函数
 * 渲染单个邮件消息项，支持选择模式
 *
 * @param items 邮件列表数据源
 * @param selectedMessageUid 当前选中的邮件UID
 * @param selectedMessageFolderPath 当前选中邮件所属文件夹
 * @param selectionMode 是否处于批量选择模式
 * @param openInDetailPane 是否在详情面板中打开
 * @param onMessageSelected 单邮件选择回调
 * @param onDetailClick 详情页打开回调
 */
internal class MailListItemContent(
    private val items: List<MailListRow>,
    private val selectedMessageUid: Long?,
    private val selectedMessageFolderPath: String?,
    private val state: MailListUiState,
    private val selectionMode: Boolean,
    private val mailListViewModel: MailListViewModel,
    private val openInDetailPane: Boolean,
    private val onMessageSelected: () -> Unit,
    private val onDetailClick: (MailListRow) -> Unit
) {

    /**
     * 组合邮件列表项
     *
     * @param index 项目索引
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val messageSummary = items[index]
        val message = messageSummary.message
        val envelope = message.header()
        val localFlags = message.flags()
        val remoteFlags = message.originalFlags()
        // Local and server flags are merged, so a bit set on either side counts; a message read
        // locally but not yet on the server still counts as read.
        val flags = localFlags or remoteFlags

        val names = LocalMailParticipantNames.current
        var sender = names.displayName(envelope?.from())

        val sessionManager = MailSessionManager
        val isDraftFolder = messageSummary.folderPath == sessionManager.draftsFolderPath
        // 0x10: 草稿标志位
        val isDraft = isDraftFolder ||
                (flags and 0x10) != 0
        val isSentFolder = messageSummary.folderPath == sessionManager.sentFolderPath

        // 收件人相关数据
        val recipientNames: List<String> =
            if (!isDraft && !isSentFolder) emptyList()
            else envelope?.to().orEmpty().mapNotNull {
                // Blank display names are dropped, so a draft whose recipients all resolve to
                // blank names ends up with an empty list.
                names.displayName(it).takeIf { n -> n.isNotBlank() }
            }
        // This is true when a draft or sent row has no usable recipient name; it selects the
        // no-recipient label and an empty header recipient.
        val recipientMoved = (isDraft || isSentFolder) && recipientNames.isEmpty()
        val recipientForBox: Address? =
            if (isDraft || isSentFolder) {
                // The avatar address is the first To, then Cc, then Bcc entry with a non-blank
                // mailbox; with an empty To and one Cc address, the Cc address is picked.
                val allRecipients = arrayListOf<Address>()
                allRecipients += envelope?.to().orEmpty()
                allRecipients += envelope?.cc().orEmpty()
                allRecipients += envelope?.bcc().orEmpty()
                allRecipients.firstOrNull { !it.mailbox().isNullOrBlank() }
            } else {
                envelope?.from()
            }

        // 联系人解析
        val contact = names.contact(recipientForBox?.mailbox())

        // 收件人显示文本
        if (recipientMoved) {
            sender = LanguageManager.text("mail.list.no_recipient")
        } else if (isDraft || isSentFolder) {
            sender = recipientNames.joinToString(", ")
        }

        // Null marks a received row; an empty string marks a draft or sent row with no recipients.
        val headerRecipient: String? =
            if (recipientMoved) {
                ""
            } else if (isDraft || isSentFolder) {
                recipientNames.firstOrNull()
            } else {
                null
            }

        // 预览内容处理
        val preview = messageSummary.preview
        // The preview counts as body text only when the body is loaded, the text is not blank, and
        // the renderer does not class it as header residue.
        val hasPreviewBody = messageSummary.hasBody &&
                preview.isNotBlank() &&
                !MailBodyRenderer.isMailHeaderArtifact(preview)

        // 主题处理（无主题时显示默认文本）
        var subject = envelope?.subject().orEmpty()
        if (subject.isBlank()) {
            subject = LanguageManager.text("mail.detail.subject_fallback")
        }

        // 日期格式化
        val display = messageSummary.localDraftUpdatedAtMillis
            ?.let(::Date)
            ?: effectiveMailDate(envelope?.date(), envelope?.receivedDate())
        // A local draft update time wins when present; otherwise effectiveMailDate picks from the
        // header date and the received date.
        val date = formatMailListDate(display)
        val scheduledAtMillis = messageSummary.scheduledAtMillis
        val scheduledAtText = scheduledAtMillis?.let { formatScheduledMailDate(it) }

        // 状态判断（1: 已读标志位，4: 标记标志位）
        val isUnread = !isDraft && !isSentFolder && (flags and 1) == 0
        val isMarked = (flags and 4) != 0
        val avatar = recipientForBox?.mailbox() ?: ""
        // Non-draft rows always report preview text; drafts report it only when a real body
        // preview exists.
        val hasPreviewText = !isDraft || hasPreviewBody
        val picture = contact?.picture
        val isLocalAddress = contact?.contactSource == 1

        // 选择状态判断
        val selected = selectedMessageUid
            ?.takeIf { it == message.uid() }
            ?.takeIf {
                // The row is selected only when the uid matches and, if a folder path is given,
                // the folder matches too; with a null folder path, a matching uid alone is enough.
                selectedMessageFolderPath == null ||
                        messageSummary.folderPath == selectedMessageFolderPath
            } != null
        // The checkbox state comes from the key built from the row, separate from the single
        // selected message.
        val checked = state.selectedMessageKeys.contains(MailKey.from(messageSummary))

        // Only draft rows can get the delivery failure tag, which is checked against the envelope.
        val failureTag =
            if (isDraft && MailSendFailureHeader.isFailed(envelope)) {
                LanguageManager.text("mail.home.delivery_failed.tag")
            } else {
                null
            }
        // Attachments stay empty until the row reports them as resolved.
        val attachments = if (messageSummary.attachmentsResolved) messageSummary.attachments else emptyList()

        MailMessageItem(
            sender = sender,
            subject = subject,
            date = date,
            preview = preview,
            onClick = {
                if (selectionMode) {
                    // In selection mode, a click only toggles the checkbox and never opens the
                    // message.
                    mailListViewModel.toggleMessageSelection(messageSummary)
                } else {
                    // The selection is recorded in the view model first; then the click opens
                    // either the detail pane or the detail callback.
                    mailListViewModel.selectMessage(messageSummary)
                    if (openInDetailPane)
                        onMessageSelected()
                    else
                        onDetailClick(messageSummary)
                }
            },
            headerRecipient = headerRecipient,
            selected = selected,
            isUnread = isUnread,
            isMarked = isMarked,
            selectionMode = selectionMode,
            checked = checked,
            attachment = attachments,
            scheduledAtText = scheduledAtText,
            hasPreviewText = hasPreviewText,
            avatarPicture = picture,
            isLocalAddress = isLocalAddress,
            deliveryFailureText = failureTag,
            dimOnSelection = messageSummary.isLocalFailedDraft,
            avatarName = avatar
        )
    }
}
