/*
 * Gson maps an attachment's download URL, file name and byte size, which are non-null in Kotlin,
 * plus optional content and file types.
 */
package com.android.steadywork.email.original.data.business.mailgate

import com.google.gson.annotations.SerializedName

data class WMailSmtpSendAttachment(
    @SerializedName("downloadUrl") val downloadUrl: String,
    @SerializedName("fileName") val fileName: String,
    @SerializedName("fileSizeBytes") val fileSizeBytes: Long,
    @SerializedName("contentType") val contentType: String? = null,
    @SerializedName("fileType") val fileType: Any? = null
)
