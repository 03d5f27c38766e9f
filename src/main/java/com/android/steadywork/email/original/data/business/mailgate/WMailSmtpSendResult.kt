package com.android.steadywork.email.original.data.business.mailgate

import com.google.gson.annotations.SerializedName

// Result of W-Mail SMTP send API.
data class WMailSmtpSendResult(
    @SerializedName("recipients")
    val recipients: List<WMailSmtpRecipientResult>? = null,
    @SerializedName("draft")
    val draft: WMailSmtpFailureDraft? = null
)
