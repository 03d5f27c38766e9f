package com.android.steadywork.email.original.data.file

import com.google.gson.annotations.SerializedName

/** A file stored by the file API: its id (for deletion), name, type, size and its path under the download address. */
data class EmailAttachmentUploadResponse(
    @SerializedName("fileId") val fileId: String = "",
    @SerializedName("fileName") val fileName: String = "",
    @SerializedName("mimeType") val mimeType: String = "",
    @SerializedName("size") val size: Long = 0L,
    @SerializedName("url") val url: String = "",
    @SerializedName("fileType") val fileType: Int? = null,
)
