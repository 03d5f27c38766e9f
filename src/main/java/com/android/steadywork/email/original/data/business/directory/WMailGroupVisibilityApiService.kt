package com.android.steadywork.email.original.data.business.directory

import com.android.steadywork.email.original.data.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The e-mail backend's group visibility endpoint: which of some mail groups a mailbox may see the members of. */
interface WMailGroupVisibilityApiService {
    @POST("rest/wmail/v1/directory/group-visibility")
    suspend fun getVisibleGroups(@Body request: WMailGroupVisibilityRequest): ApiResponse<List<String>>
}

/** The mailbox asking and the group addresses it asks about (at most [limit] of them are answered). */
data class WMailGroupVisibilityRequest(
    val mailbox: String,
    val groupAddresses: List<String>,
    val limit: Int,
)
