/*
 * Gson fills status and uid from JSON; missing fields stay null.
 */
package com.android.steadywork.email.original.data.business.mailgate

import com.google.gson.annotations.SerializedName

data class WMailSmtpFailureDraft(
    @SerializedName("status") val status: String? = null,
    @SerializedName("uid") val uid: Int? = null
)
