package com.android.steadywork.email.original.data.business.directory

import com.android.steadywork.email.original.data.network.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The e-mail backend's company directory endpoints: the organization trees of the mailbox's tenant, personal contacts. */
interface WMailDirectoryApiService {
    @GET("rest/wmail/v1/directory/org-user-tree")
    suspend fun getOrgUserTree(): ApiResponse<WMailOrgUserTreeData>

    /** Adds an address to the personal contacts of the mailbox [tenantEmailId]. */
    @FormUrlEncoded
    @POST("rest/wmail/v1/directory/personal-contacts")
    suspend fun addPersonalContact(
        @Field("tenantEmailId") tenantEmailId: Long,
        @Field("name") name: String,
        @Field("email") email: String,
    ): ApiResponse<Any>
}
