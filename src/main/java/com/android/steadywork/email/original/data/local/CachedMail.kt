/*
 * Holds one cached mail's flags, header fields, bodies and attachment metadata as an immutable
 * value, and rebuilds a MailCore IMAPMessage from it. toImapMessage first copies the identity and
 * flag fields, then fills the message header: the subject is decoded through
 * MailDisplayTextResolver, the sender is set only when a mailbox exists, and each recipient string
 * is parsed as an RFC 822 address list. Bodies, preview and attachments stay on the cached object
 * and are not copied onto the message.
 */
package com.android.steadywork.email.original.data.local

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.libmailcore.Address
import com.libmailcore.IMAPMessage
import java.util.Date

/**
 * 缓存中的一封邮件，可转换回 MailCore 的 `IMAPMessage`。
 */
data class CachedMail(
    val accountKey: String,
    val folderPath: String,
    val uid: Long,
    val sequenceNumber: Long,
    val flags: Int,
    val originalFlags: Int,
    val customFlags: List<String> = emptyList(),
    val messageId: String,
    val senderName: String,
    val senderMailbox: String,
    val toRecipients: String,
    val ccRecipients: String,
    val bccRecipients: String,
    val subject: String,
    val dateMillis: Long?,
    val receivedDateMillis: Long?,
    val preview: String,
    val attachments: List<MailAttachmentMetadata>,
    val hasAttachments: Boolean = attachments.isNotEmpty(),
    val attachmentsResolved: Boolean = false,
    val size: Long,
    val sizeResolved: Boolean = false,
    val htmlBody: String = "",
    val plainTextBody: String = "",
    val isFullDetail: Boolean = false,
    /** 联系人昵称是否已经完成一轮校验。 */
    val addressNamesChecked: Boolean = false,
    val isReadReceiptHandled: Boolean = false,
    val readReceiptAddress: String = "",
    val sendFailed: Boolean = false
) {
    /**
     * 附件名称列表只是 [attachments] 的便捷视图，避免调用方重复映射。
     */
    val attachmentNames: List<String>
        get() = attachments.map { it.fileName }

    /**
     * 将当前缓存对象转换回 MailCore 的 `IMAPMessage`。
     * 无法解析的收件人列表会被跳过。
     */
    fun toImapMessage(): IMAPMessage {
        return IMAPMessage().apply {
            setUid(this@CachedMail.uid)
            setSequenceNumber(this@CachedMail.sequenceNumber)
            setFlags(this@CachedMail.flags)
            setOriginalFlags(this@CachedMail.originalFlags)
            setCustomFlags(this@CachedMail.customFlags)
            // An unresolved size is reported as 0, so a cached size of 2048 with sizeResolved
            // false yields 0 on the message.
            setSize(if (sizeResolved) this@CachedMail.size else 0L)

            val header = header()
            header.setMessageID(messageId)
            header.setSubject(MailDisplayTextResolver.decodeHeaderValue(subject))
            // Only the mailbox is checked, so a blank senderName still produces an address without
            // a display name.
            if (senderMailbox.isNotBlank()) {
                header.setFrom(Address.addressWithDisplayName(senderName, senderMailbox))
            }
            if (toRecipients.isNotBlank()) {
                // A parse exception or a null result leaves To unset instead of failing the whole
                // conversion; Cc and Bcc below follow the same rule.
                runCatching { Address.addressesWithRFC822String(toRecipients) }.getOrNull()?.let(header::setTo)
            }
            if (ccRecipients.isNotBlank()) {
                runCatching { Address.addressesWithRFC822String(ccRecipients) }.getOrNull()?.let(header::setCc)
            }
            if (bccRecipients.isNotBlank()) {
                runCatching { Address.addressesWithRFC822String(bccRecipients) }.getOrNull()?.let(header::setBcc)
            }
            if (readReceiptAddress.isNotBlank()) {
                // Disposition-Notification-To is the standard header that asks the recipient for a
                // read receipt.
                header.setExtraHeader("Disposition-Notification-To", readReceiptAddress)
            }
            if (sendFailed) {
                header.setExtraHeader("X-HZYT-Mail-SendFail", "true")
            }
            // A null timestamp leaves the corresponding header date unset.
            dateMillis?.let { header.setDate(Date(it)) }
            receivedDateMillis?.let { header.setReceivedDate(Date(it)) }
        }
    }
}
