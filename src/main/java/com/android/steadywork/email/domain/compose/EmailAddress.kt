package com.android.steadywork.email.domain.compose

/** A recipient as typed into the composer: an optional display name and its mail address. */
data class EmailAddress(
    val name: String?,
    val address: String
)
