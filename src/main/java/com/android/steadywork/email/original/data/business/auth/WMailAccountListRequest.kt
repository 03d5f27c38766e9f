package com.android.steadywork.email.original.data.business.auth

import com.google.gson.annotations.SerializedName

/** Asks for the mailboxes of the session's tenant; disabled ones are listed too unless told otherwise. */
data class WMailAccountListRequest(
    @SerializedName("includeDisabled") val includeDisabled: Boolean = true,
)
