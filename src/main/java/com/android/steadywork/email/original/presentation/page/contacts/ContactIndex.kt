package com.android.steadywork.email.original.presentation.page.contacts

import net.sourceforge.pinyin4j.PinyinHelper
import java.util.Locale

/**
 * The index letter of a contact: the first letter of its display name (of its pinyin for a
 * Chinese character), '#' for any other first character, null for a blank name.
 */
fun indexSection(contact: ContactUiModel): Char? {
    val first = contact.displayName().trim().firstOrNull() ?: return null
    val letter = when {
        first in 'a'..'z' || first in 'A'..'Z' -> first
        else -> PinyinHelper.toHanyuPinyinStringArray(first)?.firstOrNull()?.firstOrNull()
    }
    return letter?.uppercaseChar()?.takeIf { it in 'A'..'Z' } ?: '#'
}

/** Contacts in index order: A to Z, then '#', then blank names; by name and address within a letter. */
fun sortedIndexContacts(contacts: List<ContactUiModel>): List<ContactUiModel> {
    return contacts.sortedWith(
        compareBy<ContactUiModel> { contact ->
            when (val letter = indexSection(contact)) {
                null -> 28
                '#' -> 27
                else -> letter - 'A'
            }
        }.thenBy { it.displayName().lowercase(Locale.ROOT) }.thenBy { it.emailKey.lowercase(Locale.ROOT) }
    )
}
