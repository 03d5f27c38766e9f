/*
 * Retrofit declarations in which each call suspends and wraps its result in ApiResponse. Reads
 * send query parameters and writes send form-encoded fields. Only the avatar update passes a
 * token, in an AccessToken header that Retrofit leaves out when it is null.
 */
package com.android.steadywork.email.original.data.business.accountsettings

import com.android.steadywork.email.original.data.network.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The mailbox settings endpoints of the e-mail backend: signatures, default signatures, mail config, avatar. */
interface WMailAccountSettingsApiService {
    /**
     * Takes only the tenant id, with no mailbox id, so the list is the tenant's signatures.
     */
    @GET("rest/wmail/v1/accountsettings/signatures")
    suspend fun getSignatures(@Query("tenantId") tenantId: Int): ApiResponse<List<TenantSignatureItemModel>>

    @GET("rest/wmail/v1/accountsettings/default-signature")
    suspend fun getUserDefaultSignature(
        @Query("tenantId") tenantId: Int,
        @Query("tenantEmailId") tenantEmailId: Long,
        @Query("signatureType") signatureType: UserDefaultSignatureType,
    ): ApiResponse<UserDefaultSignatureModel>

    /**
     * Same path as the GET above. The GET reads the default for one signature type from query
     * parameters, while this POST sets it from form fields.
     */
    @FormUrlEncoded
    @POST("rest/wmail/v1/accountsettings/default-signature")
    suspend fun setUserDefaultSignature(
        @Field("tenantId") tenantId: Int,
        @Field("tenantEmailId") tenantEmailId: Long,
        @Field("signatureId") signatureId: Long,
        @Field("signatureType") signatureType: UserDefaultSignatureType,
    ): ApiResponse<Any>

    /**
     * Takes no tenant or mailbox argument at all.
     */
    @GET("rest/wmail/v1/accountsettings/mail-config")
    suspend fun getMailConfig(): ApiResponse<TenantMailConfigModel>

    @FormUrlEncoded
    @POST("rest/wmail/v1/accountsettings/avatar")
    suspend fun updateAvatar(
        @Header("AccessToken") accessToken: String?,
        @Field("tenantEmailId") tenantEmailId: Long,
        @Field("avatarUrl") avatarUrl: String,
    ): ApiResponse<Any>
}
