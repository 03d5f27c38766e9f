package com.android.steadywork.email.original.data.local

import com.libmailcore.Address
import java.util.Locale

/**
 * The participants of a mail as one key: every sender and recipient mailbox, lower-cased, without
 * duplicates, sorted and joined. Mails between the same people share a key, whatever their
 * direction, so a conversation with a contact is found by its key.
 */
object MailParticipantKey {
    private const val SEPARATOR = "\u001F"

    /** Never null: a mail without any address gets the empty key, so it is not computed again. */
    fun fromMail(fromEmail: String?, toRecipients: String?, cc: String?, bcc: String?): String {
        val recipients = listOf(toRecipients, cc, bcc).flatMap { list ->
            list?.takeIf { it.isNotBlank() }
                ?.let { runCatching { Address.addressesWithRFC822String(it) }.getOrNull() }
                .orEmpty()
                .mapNotNull { it.mailbox() }
        }
        return key(listOfNotNull(fromEmail) + recipients)
    }

    /** The key of mails between [currentAccountEmail] and [contactEmail] only, or null without both. */
    fun forConversation(currentAccountEmail: String?, contactEmail: String?): String? {
        val current = currentAccountEmail?.trim()?.removePrefix("<")?.removeSuffix(">")?.trim()
        val contact = contactEmail?.trim()?.removePrefix("<")?.removeSuffix(">")?.trim()
        if (current.isNullOrBlank() || contact.isNullOrBlank()) return null
        return key(listOf(current, contact))
    }

    private fun key(mailboxes: List<String>): String = mailboxes
        .map { it.trim().lowercase(Locale.ROOT) }
        .filter { it.isNotEmpty() }
        .distinct()
        .sorted()
        .joinToString(SEPARATOR)
}
