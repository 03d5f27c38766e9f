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
    /** Adds [email] (shown as [name]) to the personal contacts of this repository's mailbox. */
    suspend fun addPersonalContact(name: String, email: String): ApiResult<Unit> = withContext(Dispatchers.IO) {
        NetworkExecutor.executeUnit { directoryService.addPersonalContact(access.tenantEmailId, name, email) }
    }
}
