package com.android.steadywork.email.original.data.business.directory

/** The organization trees and mail groups the directory service returns for the mailbox's tenants. */
data class WMailOrgUserTreeData(
    val treeNodes: List<WMailOrgUserTreeNode> = emptyList(),
    val mailGroups: List<WMailMailGroup> = emptyList(),
)
