/*
 * Describes one outgoing mail (recipients, bodies, attachments, schedule and task details) as a
 * JSON body serialized with Gson. Each SerializedName fixes the JSON key, so renaming a Kotlin
 * property does not change the wire format.
 */
package com.android.steadywork.email.original.data.business.scheduledmail

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so callers set only what they need. Lists default to empty and
 * booleans to false. The exception is attachments, which defaults to null and, under Gson's
 * default settings, is then left out of the JSON.
 */
data class ScheduledMailRequest(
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

    @SerializedName("attachments")
    val attachments: List<ScheduledMailAttachment>? = null,

    @SerializedName("largeAttachments")
    val largeAttachments: List<ScheduledMailAttachment> = emptyList(),

    @SerializedName("fileAttachments")
    val fileAttachments: List<ScheduledMailFileReference> = emptyList(),

    @SerializedName("scheduledDate")
    val scheduledDate: String? = null,

    @SerializedName("taskNo")
    val taskNo: String? = null,

    @SerializedName("clientRequestId")
    val clientRequestId: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("tenantEmailId")
    val tenantEmailId: Long = 0L
)
