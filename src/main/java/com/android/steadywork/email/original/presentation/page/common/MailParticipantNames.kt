/*
 * Resolves mail addresses to display names and contact records, with every lookup key trimmed and
 * lowercased in the root locale. Instances are never changed; withDisplayName returns a new copy
 * instead.
 */
package com.android.steadywork.email.original.presentation.page.common

import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.android.steadywork.email.original.presentation.page.contacts.ContactUiModel

class MailParticipantNames(
    contactNames: Map<String, String> = emptyMap(),
    contacts: List<ContactUiModel> = emptyList(),
    contactAliases: Map<String, String> = emptyMap()
) {
    private val names = contactNames.mapKeys { it.key.trim().lowercase(java.util.Locale.ROOT) }
    /**
     * When several contacts share an address, the one with contactSource 1 is kept, otherwise the
     * first in list order.
     */
    private val contactsByEmail = contacts
        .groupBy { it.emailKey.trim().lowercase(java.util.Locale.ROOT) }
        .mapValues { (_, items) ->
            items.firstOrNull { it.contactSource == 1 } ?: items.first()
        }
    /**
     * Alias targets are normalized too, so they can index contactsByEmail directly.
     */
    private val aliases = contactAliases
        .mapKeys { it.key.trim().lowercase(java.util.Locale.ROOT) }
        .mapValues { it.value.trim().lowercase(java.util.Locale.ROOT) }

    fun contact(email: String?): ContactUiModel? {
        val key = email?.trim()?.lowercase(java.util.Locale.ROOT).orEmpty()
        if (key.isEmpty()) return null
        val direct = contactsByEmail[key]
        // A direct source-1 match wins. Otherwise a source-1 contact reached through the alias is
        // used, and failing that the direct match, which may be null.
        if (direct?.contactSource == 1) return direct
        val aliased = aliases[key]?.let(contactsByEmail::get)
        return aliased?.takeIf { it.contactSource == 1 } ?: direct
    }

    fun displayName(email: String?, name: String?): String {
        val normalizedEmail = email?.trim().orEmpty()
        val addressName = name?.trim()?.let(MailDisplayTextResolver::decodeAddressDisplayName).orEmpty()
        // Keys in names are lowercase while normalizedEmail keeps its case, so it is lowercased
        // here.
        val contactName = names[normalizedEmail.lowercase(java.util.Locale.ROOT)]?.trim().orEmpty()
        return contactName.ifBlank { addressName.ifBlank { normalizedEmail.substringBefore('@') } }
    }

    fun withDisplayName(email: String?, name: String?): MailParticipantNames {
        val key = email?.trim()?.lowercase(java.util.Locale.ROOT).orEmpty()
        val value = name?.trim().orEmpty()
        // Blank input returns this unchanged; otherwise the new pair replaces any existing name
        // for that key.
        if (key.isEmpty() || value.isEmpty()) return this
        return MailParticipantNames(
            contactNames = names + (key to value),
            contacts = contactsByEmail.values.toList(),
            contactAliases = aliases
        )
    }

    fun displayName(address: com.libmailcore.Address?): String {
        return displayName(address?.mailbox(), address?.displayName())
    }
}
