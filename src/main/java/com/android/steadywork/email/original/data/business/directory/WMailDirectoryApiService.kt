package com.android.steadywork.email.original.data.business.directory

import com.android.steadywork.email.original.data.network.ApiResponse
import retrofit2.http.GET

/** The e-mail backend's company directory endpoint: the organization trees and mail groups of the mailbox's tenant. */
interface WMailDirectoryApiService {
    @GET("rest/wmail/v1/directory/org-user-tree")
    suspend fun getOrgUserTree(): ApiResponse<WMailOrgUserTreeData>
}
