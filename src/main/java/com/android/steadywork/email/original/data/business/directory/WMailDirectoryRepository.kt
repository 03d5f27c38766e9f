package com.android.steadywork.email.original.data.business.directory

import com.android.steadywork.email.api.EmailRemoteFileAccess
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.data.network.NetworkExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The company directory of one mailbox's tenant, read through the directory and group visibility services. */
class WMailDirectoryRepository(
    private val directoryService: WMailDirectoryApiService,
    private val groupVisibilityService: WMailGroupVisibilityApiService,
    private val access: EmailRemoteFileAccess,
) {
    /** The organization trees and mail groups of the mailbox's tenant. */
    suspend fun loadDirectory(): ApiResult<WMailOrgUserTreeData> = withContext(Dispatchers.IO) {
        NetworkExecutor.executeNonNull { directoryService.getOrgUserTree() }
    }

    /** Which of [groups] (addresses) [mailbox] may see, at most [limit]. */
    suspend fun loadVisibleGroups(mailbox: String, groups: List<String>, limit: Int): ApiResult<List<String>> =
        withContext(Dispatchers.IO) {
            NetworkExecutor.executeNonNull {
                groupVisibilityService.getVisibleGroups(WMailGroupVisibilityRequest(mailbox, groups, limit))
            }
        }

    /** Adds [email] (shown as [name]) to the personal contacts of this repository's mailbox. */
    suspend fun addPersonalContact(name: String, email: String): ApiResult<Unit> = withContext(Dispatchers.IO) {
        NetworkExecutor.executeUnit { directoryService.addPersonalContact(access.tenantEmailId, name, email) }
    }
}
