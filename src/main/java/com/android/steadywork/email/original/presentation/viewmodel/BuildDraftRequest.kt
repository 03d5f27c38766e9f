/*
 * Builds a send request from a draft by filling a message header and passing the remaining
 * attachments to contentBuilder. The header gets the sender, the To, Cc and Bcc lists, the trimmed
 * subject, read-receipt fields and reply-thread fields. Original-message attachments with no
 * reusable remote copy are left out.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailMessageHeaderFactory
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.libmailcore.Address
import com.libmailcore.MessageHeader
import kotlin.text.trim

/** 使用网关上传结果构建草稿发送请求。 */
internal suspend fun MailSendViewModel.buildDraftRequest(draftHeader: MessageHeader?, provider: EmailProvider, input: MailSendInput, senderAddress: String, allRecipients: List<Address>, replyForwardContext: MailReplyForwardContext?, uploadedAttachments: List<MailSendRemoteAttachment>, to: List<Address>, cc: List<Address>, bcc: List<Address>): MailSendRequest {
    // A draft header passed in is reused and overwritten field by field, and a fresh header is
    // created only when it is null.
    val header = draftHeader ?: MailMessageHeaderFactory.create()
    header.setFrom(Address.addressWithDisplayName(input.senderName.trim(), senderAddress))
    header.setTo(to)
    header.setCc(cc)
    header.setBcc(bcc)
    header.setSubject(input.subject.trim())
    header.applyReadReceiptHeaders(input.readReceipt, senderAddress)
    header.applyReplyThreadHeaders(replyForwardContext)

    val from = Address.addressWithDisplayName(input.senderName.trim(), senderAddress)
    // 原邮件附件只有在可复用远程附件时才随本地附件一起构建
    val localAttachments = input.attachments.filterNot {
        // For example, an original-message attachment whose reusedRemoteAttachment is null is
        // dropped, one with a reused copy is kept, and any non-original attachment is always kept.
        it.isOriginalMessageAttachment && it.reusedRemoteAttachment == null
    }
    val messageData = contentBuilder.buildMessageData(
        input = input.copy(attachments = localAttachments),
        header = header,
        replyForwardContext = replyForwardContext,
        remoteAttachments = uploadedAttachments
    )

    // The recipient list in the request comes from allRecipients, not from the header fields set
    // above.
    return MailSendRequest(provider, from, allRecipients, messageData)
}
