/*
 * A Retrofit call that posts a WMailAccountListRequest as the request body and gets the mailboxes
 * back wrapped in ApiResponse.
 */
package com.android.steadywork.email.original.data.business.auth

import com.android.steadywork.email.original.data.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The mailbox list of the business session's tenant. */
interface EmailAccountInfoService {
    /**
     * POST, so the includeDisabled flag travels in the body.
     */
    @POST("rest/wmail/v1/account/mailboxes/list")
    suspend fun getAccountList(@Body request: WMailAccountListRequest): ApiResponse<List<WMailAccountListItem>>
}
