package com.android.steadywork.app.network

import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.SubscriptionInfo
import com.android.steadywork.data.model.bean.SubscriptionReq
import com.android.steadywork.data.model.bean.enterprise.EnterpriseApply
import com.android.steadywork.data.model.bean.enterprise.EnterpriseApplyReq
import com.android.steadywork.data.model.bean.enterprise.EnterpriseInvitation
import com.android.steadywork.data.model.bean.enterprise.EnterpriseRegisterReq
import com.android.steadywork.data.model.bean.enterprise.EnterpriseSearchPage
import com.android.steadywork.data.model.bean.enterprise.InvitationHandleReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The app server's endpoints. */
interface ApiService {

    /** The app's config, from the server at [url] (its base URL followed by [CONFIG_PATH]). */
    @GET
    suspend fun getConfig(@Url url: String): ApiResponse<ConfigResponse>

    /** The enterprises I belong to. */
    @GET("api/enterprise/my")
    suspend fun getMyEnterprises(): ApiResponse<List<EnterpriseInfo>>

    /** Registers a new enterprise, of which I become a member. */
    @POST("api/enterprise/register")
    suspend fun registerEnterprise(@Body req: EnterpriseRegisterReq): ApiResponse<EnterpriseInfo>

    /** One page (from 0) of the enterprises whose name or UEN holds [keyword]. */
    @GET("api/enterprise/search")
    suspend fun searchEnterprise(
        @Query("keyword") keyword: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<EnterpriseSearchPage>

    /** My applications to join enterprises. */
    @GET("api/enterprise/apply/list")
    suspend fun getMyApplications(): ApiResponse<List<EnterpriseApply>>

    @POST("api/enterprise/apply")
    suspend fun applyEnterprise(@Body req: EnterpriseApplyReq): ApiResponse<EnterpriseApply>

    /** The enterprises' invitations to me that wait for an answer. */
    @GET("api/enterprise/invitation/list")
    suspend fun getInvitations(): ApiResponse<List<EnterpriseInvitation>>

    @POST("api/enterprise/invitation/handle")
    suspend fun handleInvitation(@Body req: InvitationHandleReq): ApiResponse<Any?>

    /** The subscription [id] (as its QR code names it), with my relation to it. */
    @GET("api/subscription/info")
    suspend fun getSubscription(@Query("id") id: String): ApiResponse<SubscriptionInfo>

    @POST("api/subscription/subscribe")
    suspend fun subscribe(@Body req: SubscriptionReq): ApiResponse<SubscriptionInfo>

    @POST("api/subscription/unsubscribe")
    suspend fun unsubscribe(@Body req: SubscriptionReq): ApiResponse<SubscriptionInfo>

    /** Sets my star / do-not-disturb settings for a subscription I follow. */
    @POST("api/subscription/setting")
    suspend fun setSubscription(@Body req: SubscriptionReq): ApiResponse<SubscriptionInfo>

    companion object {
        const val CONFIG_PATH = "api/app/config"
    }
}
