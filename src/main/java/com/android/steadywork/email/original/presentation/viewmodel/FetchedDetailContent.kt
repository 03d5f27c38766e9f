package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata

/**
 * 邮件详情正文拉取的统一返回结构。
 *
 * @param htmlBody HTML 正文。
 * @param plainTextBody 纯文本正文。
 * @param preview 短预览。
 * @param attachments 附件元数据。
 * @param contentSizeBytes 正文大小（字节），可能为空。
 */
internal data class FetchedDetailContent(
    val htmlBody: String,
    val plainTextBody: String,
    val preview: String,
    val attachments: List<MailAttachmentMetadata>,
    val contentSizeBytes: Long?
)
