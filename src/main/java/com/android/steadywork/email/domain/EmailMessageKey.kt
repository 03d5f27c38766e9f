package com.android.steadywork.email.domain

import com.android.steadywork.email.api.EmailAccountKey

/** One message: its account, its folder's server path and its UID there. */
data class EmailMessageKey(
    val accountKey: EmailAccountKey,
    val folderPath: String,
    val uid: Long,
)
