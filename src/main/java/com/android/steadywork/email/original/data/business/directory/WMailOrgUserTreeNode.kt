package com.android.steadywork.email.original.data.business.directory

/**
 * A node of a tenant's organization tree: a company or department, or a person (nodeType 2) with
 * a mailbox and its aliases.
 */
data class WMailOrgUserTreeNode(
    val id: Long = 0L,
    val nodeType: Int = 0,
    val name: String? = null,
    val email: String? = null,
    val tenantId: Long = 0L,
    val companyLogoUrl: String? = null,
    val aliases: List<WMailMailboxAlias> = emptyList(),
    val children: List<WMailOrgUserTreeNode> = emptyList(),
)
