package com.android.steadywork.email.domain.compose

import java.util.Locale

/** What a recipient address of a mail being written must be, and its comparison form. */
object EmailRecipientRules {
    private val localPart = Regex("[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*")
    private val domainLabel = Regex("[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?")

    /**
     * A single address local@domain: a dot-atom local part of at most 64 characters, and a domain
     * of at least two labels (letters, digits, inner hyphens), 254 characters in all at most.
     */
    fun isValid(address: EmailAddress): Boolean {
        val value = address.address.trim()
        if (value.isEmpty() || value.length > 254) return false
        val at = value.lastIndexOf('@')
        if (at <= 0 || at == value.lastIndex) return false
        val local = value.substring(0, at)
        val domain = value.substring(at + 1)
        if (local.length > 64 || !localPart.matches(local)) return false
        val labels = domain.split('.')
        return labels.size >= 2 && labels.all { domainLabel.matches(it) }
    }

    /** The form two addresses are compared in: trimmed and lower case. */
    fun normalize(address: String): String = address.trim().lowercase(Locale.ROOT)
}
