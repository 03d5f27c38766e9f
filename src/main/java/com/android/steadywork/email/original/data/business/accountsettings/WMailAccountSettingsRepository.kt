/*
 * Implements the gateway by switching to an injectable dispatcher (IO by default), checking the
 * current session and the argument ranges, then handing the service call to NetworkExecutor, which
 * wraps it in an ApiResult. A failed check returns a local ApiResult.Failure with a negative code
 * from the companion, so no request is sent. The overloads without ids read the tenant and email
 * ids from the session. The overloads with ids use the caller's values and only require that some
 * session exists.
 */
package com.android.steadywork.email.original.data.business.accountsettings

import com.android.steadywork.email.original.data.auth.WMailSessionStore
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.data.network.NetworkExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WMailAccountSettingsRepository(
    private val service: WMailAccountSettingsApiService,
    private val sessionStore: WMailSessionStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : WMailAccountSettingsGateway {
    /**
     * A missing session and a non-positive tenant id both end as CODE_NO_SESSION, because a null
     * session falls back to tenant 0.
     */
    override suspend fun getSignatures(): ApiResult<List<TenantSignatureItemModel>> = withContext(ioDispatcher) {
        val tenantId = sessionStore.currentSession()?.tenantId ?: 0
        if (tenantId <= 0) {
            return@withContext ApiResult.Failure(CODE_NO_SESSION, "WMail tenant session is unavailable")
        }
        NetworkExecutor.executeNonNull { service.getSignatures(tenantId) }
    }

    override suspend fun getUserDefaultSignature(
        signatureType: UserDefaultSignatureType
    ): ApiResult<UserDefaultSignatureModel?> = withContext(ioDispatcher) {
        val session = sessionStore.currentSession()
        val tenantId = session?.tenantId ?: 0
        val tenantEmailId = session?.tenantEmailId ?: 0L
        // Unlike the no-argument getSignatures, a missing session lands here as
        // CODE_INVALID_DEFAULT_SIGNATURE_REQUEST, since both ids default to 0.
        if (tenantId <= 0 || tenantEmailId <= 0) {
            return@withContext ApiResult.Failure(CODE_INVALID_DEFAULT_SIGNATURE_REQUEST, "WMail default signature request is invalid")
        }
        NetworkExecutor.executeNullable { service.getUserDefaultSignature(tenantId, tenantEmailId, signatureType) }
    }

    override suspend fun getSignatures(tenantId: Int): ApiResult<List<TenantSignatureItemModel>> = withContext(ioDispatcher) {
        // The session check runs first, so with no session the result is CODE_NO_SESSION even for
        // tenantId 0. The caller's tenantId is not compared with the session's tenant.
        if (sessionStore.currentSession() == null) {
            return@withContext ApiResult.Failure(CODE_NO_SESSION, "WMail tenant session is unavailable")
        }
        if (tenantId <= 0) {
            return@withContext ApiResult.Failure(CODE_INVALID_SIGNATURE_LIST_REQUEST, "WMail signature list request is invalid")
        }
        NetworkExecutor.executeNonNull { service.getSignatures(tenantId) }
    }

    override suspend fun getUserDefaultSignature(
        tenantId: Int,
        tenantEmailId: Long,
        signatureType: UserDefaultSignatureType
    ): ApiResult<UserDefaultSignatureModel?> = withContext(ioDispatcher) {
        if (sessionStore.currentSession() == null) {
            return@withContext ApiResult.Failure(CODE_NO_SESSION, "WMail tenant session is unavailable")
        }
        if (tenantId <= 0 || tenantEmailId <= 0) {
            return@withContext ApiResult.Failure(CODE_INVALID_DEFAULT_SIGNATURE_REQUEST, "WMail default signature request is invalid")
        }
        NetworkExecutor.executeNullable { service.getUserDefaultSignature(tenantId, tenantEmailId, signatureType) }
    }

    override suspend fun setUserDefaultSignature(
        tenantId: Int,
        tenantEmailId: Long,
        signatureId: Long,
        signatureType: UserDefaultSignatureType
    ): ApiResult<Unit> = withContext(ioDispatcher) {
        if (sessionStore.currentSession() == null) {
            return@withContext ApiResult.Failure(CODE_NO_SESSION, "WMail tenant session is unavailable")
        }
        // All three ids must be positive. For example, signatureId 0 returns -2403 and no request
        // is made.
        if (tenantId <= 0 || tenantEmailId <= 0 || signatureId <= 0) {
            return@withContext ApiResult.Failure(
                CODE_INVALID_DEFAULT_SIGNATURE_REQUEST,
                "WMail default signature request is invalid"
            )
        }
        NetworkExecutor.executeUnit { service.setUserDefaultSignature(tenantId, tenantEmailId, signatureId, signatureType) }
    }

    /**
     * A positive session tenant id is required even though getMailConfig itself takes no
     * arguments.
     */
    override suspend fun refreshMailConfig(): ApiResult<TenantMailConfigModel> = withContext(ioDispatcher) {
        if ((sessionStore.currentSession()?.tenantId ?: 0) <= 0) {
            return@withContext ApiResult.Failure(CODE_NO_SESSION, "WMail tenant session is unavailable")
        }
        NetworkExecutor.executeNonNull { service.getMailConfig() }
    }

    override suspend fun updateAvatar(
        tenantEmailId: Long,
        avatarUrl: String,
        accessToken: String?
    ): ApiResult<Unit> = withContext(ioDispatcher) {
        if (sessionStore.currentSession() == null) {
            return@withContext ApiResult.Failure(CODE_NO_SESSION, "WMail tenant session is unavailable")
        }
        // The URL must be non-blank and at most MAX_AVATAR_URL_LENGTH characters. A 200-character
        // URL passes, while one of 201 characters or only whitespace returns -2402.
        if (tenantEmailId <= 0 || avatarUrl.isBlank() || avatarUrl.length > MAX_AVATAR_URL_LENGTH) {
            return@withContext ApiResult.Failure(CODE_INVALID_AVATAR_REQUEST, "WMail avatar request is invalid")
        }
        // accessToken is forwarded unchanged and may be null.
        NetworkExecutor.executeUnit { service.updateAvatar(accessToken, tenantEmailId, avatarUrl) }
    }

    /**
     * Failure codes are negative and distinct. The avatar code, -2402, sits between the others
     * numerically although it is declared third.
     */
    companion object {
        const val CODE_NO_SESSION = -2401
        const val CODE_INVALID_DEFAULT_SIGNATURE_REQUEST = -2403
        const val CODE_INVALID_AVATAR_REQUEST = -2402
        const val CODE_INVALID_SIGNATURE_LIST_REQUEST = -2404
        private const val MAX_AVATAR_URL_LENGTH = 200
    }
}
