/*
 * One mailbox as listed: key, address, shown name, kind, active flag.
 */
package com.android.steadywork.email.api

data class EmailAccountSummary(
    val key: EmailAccountKey,
    val email: String,
    val displayName: String,
    val kind: EmailAccountKind,
    val isActive: Boolean,
)
