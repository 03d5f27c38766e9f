/*
 * Pairs a required field name with an optional content ID for Gson JSON mapping.
 */
package com.android.steadywork.email.original.data.business.mailgate

import com.google.gson.annotations.SerializedName

data class WMailSmtpSendFileReference(
    @SerializedName("fieldName") val fieldName: String,
    @SerializedName("contentId") val contentId: String? = null
)
