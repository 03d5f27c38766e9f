/*
 * Decides which recipient groups the mail detail header shows for a folder. Sent and draft
 * folders, or an explicit visibility flag, pass TO, CC and BCC through unchanged. Otherwise BCC is
 * dropped and a hint flag marks mail the current account probably got by blind copy, comparing
 * addresses after normalizeMailbox.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailDetailHeaderParticipant
import java.util.Locale

// 统一决定详情头部在当前文件夹下应该显示哪些收件人分组，避免 TO/CC/BCC 各写一套判断。
internal fun resolveMailDetailVisibleRecipients(
    to: List<MailDetailHeaderParticipant>,
    cc: List<MailDetailHeaderParticipant>,
    bcc: List<MailDetailHeaderParticipant>,
    currentAccountEmail: String,
    folderType: MailDetailFolderType,
    hasExplicitRecipientVisibility: Boolean,
): MailDetailVisibleRecipients {
    val shouldShowAllRecipientBuckets =
        folderType == MailDetailFolderType.Sent ||
            folderType == MailDetailFolderType.Drafts ||
            hasExplicitRecipientVisibility
    if (shouldShowAllRecipientBuckets) {
        return MailDetailVisibleRecipients(
            to = to,
            cc = cc,
            bcc = bcc,
        )
    }

    // 所有非已发/草稿的邮件都只显示 TO + CC，BCC 不作为可见收件人字段。
    // 当前账号出现在 BCC 中，或 BCC 为空且当前账号不在 TO/CC 中时，视为通过密送收到。
    val normalizedAccountEmail = normalizeMailbox(currentAccountEmail)
    val isVisibleRecipient = (to + cc).any { normalizeMailbox(it.mailbox) == normalizedAccountEmail }
    // A blank account email never sets the hint. For example, an empty BCC with the account
    // missing from TO and CC sets it to true.
    val canViewBccUnavailable = normalizedAccountEmail.isNotEmpty() &&
        (bcc.any { normalizeMailbox(it.mailbox) == normalizedAccountEmail } ||
            (bcc.isEmpty() && !isVisibleRecipient))
    return MailDetailVisibleRecipients(
        to = to,
        cc = cc,
        bcc = emptyList(),
        showBccHint = canViewBccUnavailable,
    )
}

private fun normalizeMailbox(email: String): String {
    return email
        .trim()
        .removePrefix("<")
        .removeSuffix(">")
        .trim()
        .lowercase(Locale.ROOT)
}
