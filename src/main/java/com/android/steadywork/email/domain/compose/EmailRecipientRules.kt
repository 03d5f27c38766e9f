package com.android.steadywork.email.domain.compose

import java.util.Locale

/** What the composer accepts as a recipient address, and the form in which addresses are compared. */
object EmailRecipientRules {
    private val MAILBOX = Regex("^[A-Za-z0-9.!#$%&'*+/=?^_`{|}~-]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)+$")

    /** A single "local@domain" address with a dotted domain. */
    fun isValid(address: EmailAddress): Boolean = MAILBOX.matches(address.address.trim())

    /** Trimmed, without angle brackets, lower case: "<Bob@X.com> " gives "bob@x.com". */
    fun normalize(address: String): String =
        address.trim().removePrefix("<").removeSuffix(">").trim().lowercase(Locale.ROOT)
}
