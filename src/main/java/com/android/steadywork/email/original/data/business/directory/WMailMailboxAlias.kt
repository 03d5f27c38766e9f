package com.android.steadywork.email.original.data.business.directory

/** One alias address of a directory mailbox, as the directory service gives it and in normalized form. */
data class WMailMailboxAlias(
    val aliasAddress: String? = null,
    val normalizedAliasAddress: String? = null,
)
