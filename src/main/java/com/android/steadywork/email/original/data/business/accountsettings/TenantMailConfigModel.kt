package com.android.steadywork.email.original.data.business.accountsettings

import com.google.gson.annotations.SerializedName

/** The tenant's sending limits; a missing or non-positive limit means the compose page's default. */
data class TenantMailConfigModel(
    @SerializedName("maxAttachmentCount") val maxAttachmentCount: Int? = null,
    @SerializedName("maxMessageSizeMb") val maxMessageSizeMb: Int? = null,
    @SerializedName("normalAttachmentSizeMb") val normalAttachmentSizeMb: Int? = null,
    @SerializedName("largeAttachmentThresholdMb") val largeAttachmentThresholdMb: Int? = null,
    @SerializedName("allowExternalSend") val allowExternalSend: Boolean = true,
)
