/*
 * Whether a mailbox is the enterprise's corporate one or user-linked third-party.
 */
package com.android.steadywork.email.api

enum class EmailAccountKind {
    CORPORATE,
    THIRD_PARTY,
}
