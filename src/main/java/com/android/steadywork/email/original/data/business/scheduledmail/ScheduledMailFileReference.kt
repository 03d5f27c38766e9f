/*
 * Gson-mapped file reference for a scheduled mail: a field name plus an optional content id.
 */
package com.android.steadywork.email.original.data.business.scheduledmail

import com.google.gson.annotations.SerializedName

data class ScheduledMailFileReference(
	@SerializedName("fieldName") val fieldName: String,
	@SerializedName("contentId") val contentId: String? = null,
)
