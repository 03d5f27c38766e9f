/*
 * Builds a MailParticipantNames from the contact directory state and exposes one through a
 * composition local whose default holds no names. Because names are stored first-writer-wins, the
 * order of the passes sets their priority: organization contacts, org-tree alias slots, source-1
 * starred, personal, then the remaining starred contacts. Aliases map each alias address to its
 * tree node's email.
 */
@file:JvmName("MailParticipantNamesKt")

package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.runtime.staticCompositionLocalOf
import com.android.steadywork.email.original.data.business.directory.WMailOrgUserTreeNode
import com.android.steadywork.email.original.presentation.page.contacts.ContactDirectoryUiState

val LocalMailParticipantNames = staticCompositionLocalOf { MailParticipantNames() }

fun ContactDirectoryUiState.mailParticipantNames(): MailParticipantNames {
    val names = linkedMapOf<String, String>()
    val aliases = linkedMapOf<String, String>()
    organizationContacts.forEach { contact ->
        names.addName(contact.emailKey, contact.nameKey)
    }
    organizationTree.forEach { root ->
        aliases.addAliases(names, root)
    }
    starredContacts.filter { it.contactSource == 1 }.forEach { contact ->
        names.addName(contact.emailKey, contact.nameKey)
    }
    personalContacts.forEach { contact ->
        names.addName(contact.emailKey, contact.nameKey)
    }
    // This pass only fills addresses that are still unnamed, because addName never overwrites.
    starredContacts.forEach { contact ->
        names.addName(contact.emailKey, contact.nameKey)
    }
    return MailParticipantNames(
        contactNames = names,
        contacts = starredContacts + personalContacts + organizationContacts,
        contactAliases = aliases
    )
}

private fun MutableMap<String, String>.addName(email: String?, name: String?) {
    val key = email?.trim()?.lowercase(java.util.Locale.ROOT).orEmpty()
    val value = name?.trim().orEmpty()
    if (key.isNotBlank() && value.isNotBlank()) {
        putIfAbsent(key, value)
    }
}

private fun MutableMap<String, String>.addAliases(
    namesByEmail: MutableMap<String, String>,
    node: WMailOrgUserTreeNode
) {
    // Only nodes with nodeType 2 contribute aliases, but every node's children are still visited.
    if (node.nodeType == 2) {
        node.aliases.forEach { slot ->
            val alias = slot.normalizedAliasAddress?.ifBlank { null } ?: slot.aliasAddress
            namesByEmail.addName(alias, node.name)
            if (!alias.isNullOrBlank() && !node.email.isNullOrBlank()) {
                // The first node claiming an alias keeps it.
                putIfAbsent(alias, node.email)
            }
        }
    }
    node.children.forEach { child ->
        addAliases(namesByEmail, child)
    }
}
