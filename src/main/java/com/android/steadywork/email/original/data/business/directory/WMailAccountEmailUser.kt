package com.android.steadywork.email.original.data.business.directory

/** A directory user with a mailbox: primary address, name and alias addresses. */
data class WMailAccountEmailUser(
    val email: String? = null,
    val name: String? = null,
    val mailboxAliases: List<WMailMailboxAlias>? = null,
)
