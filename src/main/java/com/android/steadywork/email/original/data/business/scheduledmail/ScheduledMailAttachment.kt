/*
 * Gson-mapped attachment of a scheduled mail, giving its download URL, file name and size in
 * bytes, plus an optional content type.
 */
package com.android.steadywork.email.original.data.business.scheduledmail

import com.google.gson.annotations.SerializedName

data class ScheduledMailAttachment(
	@SerializedName("downloadUrl") val downloadUrl: String,
	@SerializedName("fileName") val fileName: String,
	@SerializedName("fileSizeBytes") val fileSizeBytes: Long,
	@SerializedName("contentType") val contentType: String? = null,
)
