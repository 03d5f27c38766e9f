package com.android.steadywork.email.domain.compose

/** A recipient of a mail being written: optional display name and the address. */
data class EmailAddress(
    val name: String?,
    val address: String,
)
