package com.android.steadywork.data.model.enums

/** Where the cloud drive's page was opened from. */
enum class CloudDriveH5Enum(val type: Int) {
    FromChat(1),
}
