package com.android.steadywork.email.original.data.business.mailgate

import com.google.gson.annotations.SerializedName

// Request payload for W-Mail SMTP send API.
data class WMailSmtpSendRequest(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("tenantEmailId")
    val tenantEmailId: Long = 0L,
    @SerializedName("fromName")
    val fromName: String? = null,
    @SerializedName("requestReadReceipt")
    val requestReadReceipt: Boolean = false,
    @SerializedName("to")
    val to: List<String> = emptyList(),
    @SerializedName("cc")
    val cc: List<String> = emptyList(),
    @SerializedName("bcc")
    val bcc: List<String> = emptyList(),
    @SerializedName("sendSeparately")
    val sendSeparately: Boolean = false,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("textBody")
    val textBody: String? = null,
    @SerializedName("htmlBody")
    val htmlBody: String? = null,
    @SerializedName("fileAttachments")
    val fileAttachments: List<WMailSmtpSendFileReference> = emptyList(),
    // Original message header Message-ID for thread reply.
    @SerializedName("inReplyTo")
    val inReplyTo: String? = null,
    // Original message References chain for thread reply.
    @SerializedName("references")
    val references: List<String> = emptyList(),
    @SerializedName("attachments")
    val attachments: List<WMailSmtpSendAttachment> = emptyList(),
    @SerializedName("largeAttachments")
    val largeAttachments: List<WMailSmtpSendAttachment> = emptyList()
)
