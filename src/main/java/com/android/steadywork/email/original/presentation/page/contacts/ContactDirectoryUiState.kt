package com.android.steadywork.email.original.presentation.page.contacts

import com.android.steadywork.email.R
import com.android.steadywork.email.original.data.business.directory.WMailAccountEmailUser
import com.android.steadywork.email.original.data.business.directory.WMailMailGroup
import com.android.steadywork.email.original.data.business.directory.WMailOrgUserTreeData
import com.android.steadywork.email.original.data.business.directory.WMailOrgUserTreeNode

private const val PERSON_NODE = 2

/**
 * The e-mail directory as the contact pages show it: the organization trees of the mailbox's
 * tenants with their people, the mail groups, and the user's starred and personal contacts.
 */
data class ContactDirectoryUiState(
    val organizationTree: List<WMailOrgUserTreeNode> = emptyList(),
    val mailGroups: List<WMailMailGroup> = emptyList(),
    val organizationContacts: List<ContactUiModel> = emptyList(),
    val starredContacts: List<ContactUiModel> = emptyList(),
    val personalContacts: List<ContactUiModel> = emptyList(),
    val companies: List<ContactDepartmentUiModel> = emptyList(),
    val accountEmailUsers: List<WMailAccountEmailUser> = emptyList(),
) {
    /** Starred, organization and personal contacts, one per address (the first wins). */
    val allContacts: List<ContactUiModel>
        get() = (starredContacts + organizationContacts + personalContacts)
            .distinctBy { it.emailKey.trim().lowercase(java.util.Locale.ROOT) }

    val organizationRoot: WMailOrgUserTreeNode? get() = organizationTree.firstOrNull()

    val organizationName: String get() = organizationRoot?.name?.trim().orEmpty()

    fun findDepartment(id: String): WMailOrgUserTreeNode? {
        fun find(nodes: List<WMailOrgUserTreeNode>): WMailOrgUserTreeNode? {
            nodes.forEach { node ->
                if (node.nodeType != PERSON_NODE && node.departmentId() == id) return node
                find(node.children)?.let { return it }
            }
            return null
        }
        return find(organizationTree)
    }

    /** The addresses of every person in the department's subtree. */
    fun departmentMemberEmails(id: String): List<String> {
        val department = findDepartment(id) ?: return emptyList()
        return department.people().mapNotNull { it.email?.trim()?.takeIf(String::isNotBlank) }
    }

    /** The people directly under the node (or under the roots for null). */
    fun directOrganizationContacts(node: WMailOrgUserTreeNode?): List<ContactUiModel> {
        val children = node?.children ?: organizationTree
        val keys = children.filter { it.nodeType == PERSON_NODE }
            .mapNotNull { it.email?.trim()?.lowercase(java.util.Locale.ROOT) }
            .toSet()
        return organizationContacts.filter { it.emailKey.trim().lowercase(java.util.Locale.ROOT) in keys }
    }

    /** The departments directly under the node (or the roots for null). */
    fun directDepartments(node: WMailOrgUserTreeNode?): List<ContactDepartmentUiModel> {
        val children = node?.children ?: organizationTree
        return children.filter { it.nodeType != PERSON_NODE }.map { it.toDepartment(isCompany = false) }
    }
}

fun WMailOrgUserTreeNode.departmentId(): String = "$tenantId-$id"

private fun WMailOrgUserTreeNode.people(): List<WMailOrgUserTreeNode> =
    (if (nodeType == PERSON_NODE) listOf(this) else emptyList()) + children.flatMap { it.people() }

private fun WMailOrgUserTreeNode.toDepartment(isCompany: Boolean) = ContactDepartmentUiModel(
    id = departmentId(),
    name = name?.trim().orEmpty(),
    companyLogoUrl = companyLogoUrl,
    isCompany = isCompany,
)

/** Builds the directory from the service's trees and groups; every person once, by address. */
fun WMailOrgUserTreeData.toContactDirectoryUiState(): ContactDirectoryUiState {
    val people = treeNodes.flatMap { it.people() }
        .filter { !it.email.isNullOrBlank() }
        .distinctBy { it.email!!.trim().lowercase(java.util.Locale.ROOT) }
    return ContactDirectoryUiState(
        organizationTree = treeNodes,
        mailGroups = mailGroups,
        organizationContacts = people.map { node ->
            val email = node.email!!.trim()
            ContactUiModel(
                id = "org-${node.tenantId}-${node.id}",
                name = node.name?.trim().orEmpty(),
                email = email,
                avatarColorRes = R.color.email_home_3b82f6,
                contactSource = 1,
            )
        },
        companies = treeNodes.filter { it.nodeType != PERSON_NODE && it.people().isNotEmpty() }
            .map { it.toDepartment(isCompany = true) },
        accountEmailUsers = people.map { WMailAccountEmailUser(it.email, it.name, it.aliases) },
    )
}
