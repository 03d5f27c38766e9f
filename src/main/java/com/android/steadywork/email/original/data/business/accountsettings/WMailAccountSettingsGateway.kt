/*
 * Declares suspend operations for tenant signature lists, a user's default signature per signature
 * type, setting that default, refreshing the tenant mail config and updating an avatar, each
 * returning an ApiResult so failures come back as values rather than exceptions.
 */
package com.android.steadywork.email.original.data.business.accountsettings

import com.android.steadywork.email.original.data.network.ApiResult

interface WMailAccountSettingsGateway {
    suspend fun getSignatures(tenantId: Int): ApiResult<List<TenantSignatureItemModel>>

    suspend fun getSignatures(): ApiResult<List<TenantSignatureItemModel>>

    suspend fun getUserDefaultSignature(
        tenantId: Int,
        tenantEmailId: Long,
        signatureType: UserDefaultSignatureType
    ): ApiResult<UserDefaultSignatureModel?>

    suspend fun getUserDefaultSignature(
        signatureType: UserDefaultSignatureType
    ): ApiResult<UserDefaultSignatureModel?>

    suspend fun refreshMailConfig(): ApiResult<TenantMailConfigModel>

    suspend fun setUserDefaultSignature(
        tenantId: Int,
        tenantEmailId: Long,
        signatureId: Long,
        signatureType: UserDefaultSignatureType
    ): ApiResult<Unit>

    /**
     * Because the default for accessToken is declared here, calls through any implementation get
     * null when it is omitted; overrides cannot declare their own default.
     */
    suspend fun updateAvatar(
        tenantEmailId: Long,
        avatarUrl: String,
        accessToken: String? = null
    ): ApiResult<Unit>
}
