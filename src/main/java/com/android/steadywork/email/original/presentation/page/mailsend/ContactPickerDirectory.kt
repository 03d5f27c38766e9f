/*
 * Derives the contact-picker views used when composing mail from a ContactDirectoryUiState:
 * pickable companies, the merged contact list, the addresses a directory entry expands to,
 * mail-group contacts and searchable member addresses with aliases. Mail groups are linked to
 * organization tree nodes only through a shared positive tenantId. Every list is deduplicated by
 * pickerEmailKey, so the first occurrence of an address wins. forComposeTenant narrows the state
 * to one tenant while keeping the current state's stars and personal contacts.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import com.android.steadywork.email.R
import com.android.steadywork.email.original.data.business.directory.WMailMailGroup
import com.android.steadywork.email.original.data.business.directory.WMailOrgUserTreeData
import com.android.steadywork.email.original.presentation.page.contacts.ContactDepartmentUiModel
import com.android.steadywork.email.original.presentation.page.contacts.ContactDirectoryUiState
import com.android.steadywork.email.original.presentation.page.contacts.ContactUiModel
import com.android.steadywork.email.original.presentation.page.contacts.departmentId
import com.android.steadywork.email.original.presentation.page.contacts.toContactDirectoryUiState

internal fun ContactDirectoryUiState.pickerCompanies(): List<ContactDepartmentUiModel> {
    return organizationTree.mapNotNull { node ->
        val id = node.departmentId()
        // An existing company with the node's department id is used as is. Otherwise the node
        // becomes a deletable entry only if its trimmed name is not blank and its tenant has at
        // least one mail group with a usable address.
        companies.firstOrNull { it.id == id } ?: node.name?.trim()
            ?.takeIf { it.isNotBlank() }
            ?.takeIf { pickerGroupContacts(deptId = id).isNotEmpty() }
            ?.let { label ->
                ContactDepartmentUiModel(
                    id = id,
                    name = label,
                    companyLogoUrl = node.companyLogoUrl,
                    isDeletable = true
                )
            }
    }
}

internal fun ContactDirectoryUiState.pickerContacts(): List<ContactUiModel> {
    // allContacts come first, so a directory contact is kept over a group contact with the same
    // key.
    return (allContacts + pickerGroupContacts()).distinctBy { pickerEmailKey(it.emailKey) }
}

internal fun ContactDirectoryUiState.pickerDirectoryEmails(id: String): List<String> {
    // Department member emails come before group addresses, so the member's spelling is kept when
    // both share a key.
    return (departmentMemberEmails(id) + pickerGroupContacts(deptId = id).map { it.emailKey })
        .distinctBy(::pickerEmailKey)
}

internal fun ContactDirectoryUiState.pickerGroupContacts(deptId: String? = null): List<ContactUiModel> {
    // A null deptId takes the tenants of every node. A tenantId of zero or below is dropped, so
    // groups with such a tenant never appear here.
    val tenantIds = organizationTree
        .filter { deptId == null || it.departmentId() == deptId }
        .map { it.tenantId }
        .filter { it > 0L }
        .toSet()
    return mailGroups
        .filter { it.tenantId in tenantIds }
        .toComposeGroupContacts()
}

private fun List<WMailMailGroup>.toComposeGroupContacts(): List<ContactUiModel> {
    // groupAddress wins over normalizedGroupAddress, and a group with neither non-blank is
    // skipped. For tenant 7 and group 12 the id becomes "mail-group-7-12", and a blank name falls
    // back to the address.
    return mapNotNull { group ->
        val address = group.groupAddress?.trim()?.takeIf { it.isNotBlank() }
            ?: group.normalizedGroupAddress?.trim()?.takeIf { it.isNotBlank() }
            ?: return@mapNotNull null
        ContactUiModel(
            id = "mail-group-${group.tenantId}-${group.id}",
            name = group.groupName?.trim()?.takeIf { it.isNotBlank() } ?: address,
            email = address,
            avatarColorRes = R.color.email_home_3b82f6,
            mailGroupId = group.id,
            contactSource = 3
        )
    }.distinctBy { pickerEmailKey(it.emailKey) }
}

/**
 * Unlike pickerGroupContacts, this applies no tenant filter.
 */
internal fun ContactDirectoryUiState.composeSearchGroupContacts(): List<ContactUiModel> {
    return mailGroups.toComposeGroupContacts()
}

internal fun ContactDirectoryUiState.composeSearchMemberContacts(): List<MailSendContact> {
    return accountEmailUsers
        .flatMap { user ->
            val email = user.email?.trim().orEmpty()
            // A user yields the primary email plus each alias and normalized alias. Blanks are
            // removed, and duplicates are removed first per user and then across users, so the
            // first user with an address keeps it.
            val name = user.name?.trim().orEmpty()
            listOf(email)
                .plus(
                    user.mailboxAliases.orEmpty().flatMap { alias ->
                        listOf(alias.aliasAddress, alias.normalizedAliasAddress)
                            .mapNotNull { it?.trim() }
                    }
                )
                .filter { it.isNotBlank() }
                .distinctBy { pickerEmailKey(it) }
                .map { address ->
                    MailSendContact(
                        name = name.ifBlank { address },
                        email = address
                    )
                }
        }
        .distinctBy { pickerEmailKey(it.email) }
}

// Rebuilds the directory for a single tenant, keeping starred flags and personal contacts.
internal fun ContactDirectoryUiState.forComposeTenant(tenantId: Long): ContactDirectoryUiState {
    // A tenantId of zero or below leaves both the tree and the groups empty.
    val directoryTree = organizationTree.filter { tenantId > 0L && it.tenantId == tenantId }
    val directoryGroups = mailGroups.filter { tenantId > 0L && it.tenantId == tenantId }
    val baseState = WMailOrgUserTreeData(
        treeNodes = directoryTree,
        mailGroups = directoryGroups
    ).toContactDirectoryUiState()
    val directoryEmails = baseState.organizationContacts.map { pickerEmailKey(it.emailKey) }.toSet()
    // Only source-1 stars are carried over, matched by key against the rebuilt organization
    // contacts.
    val preservedStarredEmails = (organizationContacts.filter { it.isStarred } + starredContacts)
        .filter { it.contactSource == 1 }
        .map { pickerEmailKey(it.emailKey) }
        .toSet()
    val organizationContacts = baseState.organizationContacts.map { contact ->
        contact.copy(
            isStarred = contact.isStarred || preservedStarredEmails.contains(pickerEmailKey(contact.emailKey))
        )
    }
    // Source-2 starred contacts are always kept. Source-1 ones are kept only if their address
    // exists in the new tenant's directory.
    val starredSourceContacts = starredContacts.filter { contact ->
        contact.contactSource == 2 ||
            (contact.contactSource == 1 && pickerEmailKey(contact.emailKey) in directoryEmails)
    }

    return baseState.copy(
        starredContacts = starredSourceContacts,
        personalContacts = personalContacts,
        organizationContacts = organizationContacts
    )
}
