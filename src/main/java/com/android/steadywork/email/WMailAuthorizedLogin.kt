/*
 * Talks to the corporate email backend for the logged-in host user: it lists mailboxes, handles
 * mail-move passwords and third-party accounts, and turns the selected corporate mailbox into an
 * IMAP/SMTP protocol session. Each call builds a fresh Retrofit service and a
 * WMailHostAuthorization whose session check compares a captured login generation, identity and
 * URL configuration with the current values, so onHostSessionCleared makes every earlier check
 * fail. openEmailBusinessSession fetches the account list, picks a mailbox and then points the
 * service's tenant headers at it before openEmailSession requests credentials. The chosen mailbox
 * is kept in private SharedPreferences so cachedMailbox can show it without a network call.
 */
package com.android.steadywork.email

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.email.api.CorporateMailboxDisabledException
import com.android.steadywork.email.api.CorporateMailboxMissingException
import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.api.EmailAccountSummary
import com.android.steadywork.email.api.EmailBusinessException
import com.android.steadywork.email.api.EmailConnectionSecurity
import com.android.steadywork.email.api.EmailCredentialKind
import com.android.steadywork.email.api.EmailHomeSession
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.api.EmailRemoteFileAccess
import com.android.steadywork.email.api.EmailTenantInterceptor
import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import com.android.steadywork.email.original.data.business.mailmove.MailMovePendingPasswordItemModel
import com.android.steadywork.email.original.data.local.WMailAccountListStore
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.data.network.EmailHttpLogInterceptor
import com.android.steadywork.email.original.data.network.NetworkExecutor

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers

import retrofit2.HttpException
import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton with no per-instance state besides hostLoginGeneration; every request path reads the
 * current identity and UrlConfig when it is called.
 */
internal object WMailAuthorizedLogin {
    /**
     * Bundles what openEmailBusinessSession resolved (identity, chosen account row, tenant-bound
     * service, authorization and file access) so openEmailSession can reuse the same service and
     * authorization for the credential request.
     */
    class EmailBusinessSession(
        val identity: EmailHostIdentity,
        val data: WMailAccountListItem,
        val service: WMailAuthorizedLoginService,
        val authorization: WMailHostAuthorization,
        val access: EmailRemoteFileAccess
    )

    /**
     * Builds the mail-move service for the current host identity. The authorization stays valid only while the
     * login generation, the identity and the email service URL are unchanged.
     */
    private fun mailMoveRequest(): Pair<WMailAuthorizedLoginService, WMailHostAuthorization> {
        /**
         * Each precondition below throws IllegalStateException through checkNotNull, so a missing
         * identity, a non-numeric enterprise id or absent email config fails before any request is
         * sent.
         */
        val identity = WorkImEmailSessionProvider.currentIdentity()
        checkNotNull(identity)
        val enterpriseId = identity.enterpriseId?.toIntOrNull()
        checkNotNull(enterpriseId)
        /**
         * Captured now and compared inside the session lambda; a later onHostSessionCleared
         * increments the counter, so the lambda returns false for this authorization from then on.
         */
        val generation = hostLoginGeneration.get()
        val emailConfig = UrlConfig.email
        checkNotNull(emailConfig)
        val apiBaseUrl = apiBaseUrl(emailConfig.apiUrl)
        /**
         * The session lambda rechecks generation, identity, the whole email config and the
         * normalized API base URL, so a logout, user switch or config reload all make the check
         * fail.
         */
        val authorization =
            WMailHostAuthorization(
                session = {
                    hostLoginGeneration.get() == generation &&
                        WorkImEmailSessionProvider.currentIdentity() == identity &&
                        UrlConfig.email == emailConfig &&
                        WMailAuthorizedLogin.apiBaseUrl(UrlConfig.email?.apiUrl) == apiBaseUrl
                },
                accessTokenProvider = CacheUtil::getLoginToken,
                clearAuthority = ::onHostSessionCleared
            )
        /**
         * Mail-move and third-party calls are made at enterprise level: the tenant email id is
         * fixed at 0 and tenant headers are enforced by EmailTenantInterceptor.
         */
        return createService(
            baseUrl = apiBaseUrl,
            tenantIdProvider = { enterpriseId },
            tenantEmailIdProvider = { 0L },
            enforceTenantHeaders = true
        ) to authorization
    }

    /**
     * Runs on the IO dispatcher and wraps the call in NetworkExecutor.executeNullable, so a null
     * body is passed through as the result instead of failing.
     */
    suspend fun loadPendingMailMovePasswords(): ApiResult<List<MailMovePendingPasswordItemModel>> =
        withContext(Dispatchers.IO) {
            NetworkExecutor.executeNullable {
                val request = mailMoveRequest()
                val response = request.first.pendingPasswords(
                    headers = request.second.headers(),
                    mailMovePasswordAuthCode = null
                )
                // The error body is closed right away because only the status code and the parsed
                // body are used after this.
                response.errorBody()?.close()
                // The authorization headers are requested again after the response and their value
                // is dropped; the also block then throws HttpException for any non-2xx status
                // inside the executor block.
                request.second.headers().also { if (!response.isSuccessful) throw HttpException(response) }
                response.body()
            }
        }

    /**
     * Despite the parameter name, accountId is sent as the taskId path value of the submit call.
     */
    suspend fun submitMailMovePassword(
        accountId: Long,
        password: String
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        NetworkExecutor.executeUnit {
            val request = mailMoveRequest()
            // The plain password is encrypted before the request is built, and ENCRYPTION_VERSION
            // is sent alongside it so the server can tell which scheme produced the code.
            val mailMoveAuthCode = EmailPasswordCrypto.encryptFreshLoginPassword(password)
            val response = request.first.submitMailMovePassword(
                taskId = accountId,
                request = MailMoveSubmitPasswordRequest(
                    mailMovePasswordAuthCode = mailMoveAuthCode,
                    encryptionVersion = EmailPasswordCrypto.ENCRYPTION_VERSION
                ),
                headers = request.second.headers(),
                mailMovePasswordAuthCode = null
            )
            response.errorBody()?.close()
            request.second.headers().also { if (!response.isSuccessful) throw HttpException(response) }
        }
    }

    /** The third-party mailboxes the host user keeps on the server. */
    suspend fun loadThirdPartyAccounts(): List<LegacyThirdPartyEmailAccount> = withContext(Dispatchers.IO) {
        val request = mailMoveRequest()
        val response = request.first.thirdPartyAccounts(request.second.headers())
        response.errorBody()?.close()
        val result = response.body()
        EmailBusinessException.throwIfKnownBusinessError(result?.code)
        check(response.isSuccessful && result != null && result.isSuccess) { "Third-party accounts failed: http=${response.code()}, code=${result?.code}" }
        // A successful response with null data yields an empty list rather than an error.
        result.data.orEmpty()
    }

    /**
     * Follows the same order as loadThirdPartyAccounts: close the error body, raise known business
     * errors, then require HTTP success and result.isSuccess.
     */
    suspend fun saveThirdPartyAccount(account: LegacyThirdPartyEmailAccount) = withContext(Dispatchers.IO) {
        val request = mailMoveRequest()
        val response = request.first.saveThirdPartyAccount(request.second.headers(), account)
        response.errorBody()?.close()
        val result = response.body()
        EmailBusinessException.throwIfKnownBusinessError(result?.code)
        check(response.isSuccessful && result != null && result.isSuccess) { "Third-party account save failed: http=${response.code()}, code=${result?.code}" }
    }

    /**
     * The mailbox to remove is identified only by its email address string.
     */
    suspend fun removeThirdPartyAccount(email: String) = withContext(Dispatchers.IO) {
        val request = mailMoveRequest()
        val response = request.first.removeThirdPartyAccount(request.second.headers(), email)
        response.errorBody()?.close()
        val result = response.body()
        EmailBusinessException.throwIfKnownBusinessError(result?.code)
        check(response.isSuccessful && result != null && result.isSuccess) { "Third-party account removal failed: http=${response.code()}, code=${result?.code}" }
    }

    /**
     * executeNonNull plus checkNotNull here means a successful response with an empty body fails
     * inside the executor block instead of returning null.
     */
    suspend fun loadMailboxAccounts(): ApiResult<List<WMailAccountListItem>> =
        withContext(Dispatchers.IO) {
            NetworkExecutor.executeNonNull {
                val request = mailMoveRequest()
                val response =
                    request.first.accounts(
                        headers = request.second.headers()
                    )
                response.errorBody()?.close()
                request.second.headers().also { if (!response.isSuccessful) throw HttpException(response) }
                checkNotNull(response.body())
            }
        }

    /**
     * Order matters: the business session selects a mailbox and retargets the tenant headers
     * first, then the mailbox password check and the protocol credential request run against that
     * mailbox.
     */
    suspend fun openEmailSession(selectedTenantEmailId: Long? = null): EmailHomeSession = withContext(Dispatchers.IO) {
        Log.i(TAG, "Opening email session")
        val businessSession = openEmailBusinessSession(selectedTenantEmailId)
        val identity = businessSession.identity
        val selected = businessSession.data
        // A disabled mailbox is still remembered as the selected one before throwing, so the next
        // open starts from the same choice.
        if (selected.isDisabled) {
            rememberMailbox(identity, selected.tenantEmailId)
            throw CorporateMailboxDisabledException(selected)
        }
        val authorization = businessSession.authorization
        val service = businessSession.service
        val access = businessSession.access
        val emailConfig = UrlConfig.email
        checkNotNull(emailConfig)
        val targetServer = emailConfig.targetServer
        checkNotNull(targetServer)
        val imap = targetServer.imap
        checkNotNull(imap)
        val smtp = targetServer.smtp
        checkNotNull(smtp)
        // Hosts are trimmed and blank values count as missing; ports must lie in 1..65535, so a
        // port of 0 from config fails here with IllegalStateException.
        val imapHost = imap.host?.trim()?.takeIf { it.isNotBlank() }
        checkNotNull(imapHost)
        val smtpHost = smtp.host?.trim()?.takeIf { it.isNotBlank() }
        checkNotNull(smtpHost)
        check(imap.port in 1..65535)
        check(smtp.port in 1..65535)

        val emailUsername = access.emailAddress
        // Must run before the credential request; how it decides whether a password is needed
        // lives in requireMailboxPasswordIfNeeded.
        requireMailboxPasswordIfNeeded(selected, service, authorization)
        val response = service.protocolCredential(
            authorization.headers(),
            emailUsername
        )
        response.errorBody()?.close()
        val result = response.body()
        // Logs only presence flags and ids, never the credential id value or the ciphertext
        // itself.
        Log.i(TAG, "Protocol credential result: http=${response.code()}, code=${result?.code}, tenantId=${access.tenantId}, tenantEmailId=${access.tenantEmailId}, accountExpired=${selected.isExpired}, hasData=${result?.data != null}, hasId=${!result?.data?.id.isNullOrBlank()}, hasPasswordCiphertext=${!result?.data?.passwordCiphertext.isNullOrBlank()}")
        EmailBusinessException.throwIfKnownBusinessError(result?.code)
        // This endpoint requires a raw code of exactly 1 instead of result.isSuccess as the other
        // calls use.
        check(response.isSuccessful && result != null && result.code == 1) {
            "Protocol credential failed: http=${response.code()}, code=${result?.code}"
        }
        val data = checkNotNull(result.data)
        // Both id and passwordCiphertext must be present; a missing one throws before decryption
        // is attempted.
        val password = WMailProtocolCredentialCipher.decrypt(
            id = checkNotNull(data.id),
            encodedCiphertext = checkNotNull(data.passwordCiphertext)
        )
        Log.i(TAG, "Protocol credential decrypted")
        authorization.headers()
        // The summary key is built from the selected tenant and tenant email ids, so the same
        // mailbox always maps to the same corporate key for this owner.
        val account = EmailAccountSummary(
            key = EmailAccountKeyFactory.corporate(
                ownerUserId = identity.ownerUserId,
                tenantId = access.tenantId.toString(),
                emailAccountId = access.tenantEmailId.toString()
            ),
            email = emailUsername,
            displayName = emailUsername,
            EmailAccountKind.CORPORATE,
            true
        )
        // The selection is stored only after credentials were obtained, so a failed credential
        // step leaves the earlier remembered choice in place.
        rememberMailbox(identity, selected.tenantEmailId)
        EmailHomeSession(
            identity = identity,
            protocolSession = EmailProtocolSession(
                account = account,
                username = emailUsername,
                credential = password,
                credentialKind = EmailCredentialKind.PASSWORD,
                imapHost = imapHost,
                imapPort = imap.port,
                imapSecurity = if (imap.useSsl) EmailConnectionSecurity.TLS else EmailConnectionSecurity.START_TLS,
                smtpHost = smtpHost,
                smtpPort = smtp.port,
                smtpSecurity = if (smtp.useSsl) EmailConnectionSecurity.TLS else EmailConnectionSecurity.START_TLS
            ),
            access = access
        )
    }

    /**
     * Only a missing corporate mailbox is turned into null; every other failure, including a
     * disabled mailbox check, is not caught here and propagates.
     */
    suspend fun openContactAccess(selectedTenantEmailId: Long?): EmailRemoteFileAccess? = withContext(Dispatchers.IO) {
        try {
            openEmailBusinessSession(selectedTenantEmailId).access
        } catch (e: CorporateMailboxMissingException) {
            null
        }
    }

    private suspend fun openEmailBusinessSession(selectedTenantEmailId: Long?): EmailBusinessSession {
        val identity = WorkImEmailSessionProvider.currentIdentity()
        checkNotNull(identity)
        val enterpriseId = identity.enterpriseId?.toIntOrNull()
        checkNotNull(enterpriseId)
        val generation = hostLoginGeneration.get()
        // Unlike mailMoveRequest, a missing email config gets an explicit message, and the upload
        // and download URLs are fixed here as well.
        val emailConfig = UrlConfig.email
            ?: throw IllegalStateException("Email service configuration is unavailable")
        val apiBaseUrl = apiBaseUrl(emailConfig.apiUrl)
        val uploadBaseUrl = apiBaseUrl(UrlConfig.emailUploadUrl)
        // The download base URL keeps scheme, host and path but drops any query string, so the
        // query does not take part in the session comparison.
        val downloadBaseUrl =
            UrlConfig.emailDownloadUrl.toHttpUrl().newBuilder()
                .query(null)
                .build()
                .toString()
        val authorization =
            WMailHostAuthorization(
                session = {
                    hostLoginGeneration.get() == generation &&
                        WorkImEmailSessionProvider.currentIdentity() == identity &&
                        UrlConfig.email == emailConfig &&
                        WMailAuthorizedLogin.apiBaseUrl(UrlConfig.emailUploadUrl) == uploadBaseUrl &&
                        UrlConfig.emailDownloadUrl.toHttpUrl().newBuilder().query(null).build().toString() == downloadBaseUrl
                },
                accessTokenProvider = CacheUtil::getLoginToken,
                clearAuthority = ::onHostSessionCleared
            )
        // Held in atomics because the service's header providers read them on every request: the
        // account list goes out with the enterprise id and tenant email id 0, and later calls use
        // the selected mailbox after the set calls below.
        val tenantId = AtomicInteger(enterpriseId)
        val tenantEmailId = AtomicLong()
        val service =
            createService(
                baseUrl = apiBaseUrl,
                tenantIdProvider = tenantId::get,
                tenantEmailIdProvider = tenantEmailId::get
            )
        val response = service.accounts(headers = authorization.headers())
        response.errorBody()?.close()
        val result = response.body()
        Log.i(TAG, "Account list result: http=${response.code()}, code=${result?.code}, count=${result?.data?.size}")
        // The headers value is discarded; the also block raises any known business error code
        // before the generic success check.
        authorization.headers().also { EmailBusinessException.throwIfKnownBusinessError(result?.code) }
        check(response.isSuccessful && result != null && result.isSuccess) {
            "Account list failed: http=${response.code()}, code=${result?.code}"
        }
        val data = checkNotNull(result.data)
        // The full account list is saved for this identity before a mailbox is chosen, so it is
        // stored even if selection or the email check below fails.
        WMailAccountListStore(App.instance).save(identity, data)
        // The remembered tenant email id is read from the same key plus ":selected"; 0 is passed
        // when nothing was stored yet.
        val selected = selectHostMailbox(data, enterpriseId, selectedTenantEmailId, mailboxPreferences().getLong(mailboxCacheKey(identity) + ":selected", 0L))
        tenantId.set(selected.tenantId)
        // The selected mailbox must have a non-blank trimmed email, otherwise the session is not
        // built.
        val mailboxEmail = checkNotNull(selected.email?.trim()?.takeIf { it.isNotBlank() })
        tenantEmailId.set(selected.tenantEmailId)
        // The cached JSON holds only the corporate key value and email; cachedMailbox reads back
        // exactly these two fields.
        mailboxPreferences().edit().putString(
            mailboxCacheKey(identity),
            JSONObject()
                .put("key", EmailAccountKeyFactory.corporate(identity.ownerUserId, selected.tenantId.toString(), selected.tenantEmailId.toString()).value)
                .put("email", mailboxEmail)
                .toString()
        ).apply()
        authorization.headers()
        val access =
            object : EmailRemoteFileAccess {
                override val uploadUrl: String = uploadBaseUrl
                override val downloadUrl: String = downloadBaseUrl
                override val apiUrl: String = apiBaseUrl
                override val tenantId: Int = selected.tenantId
                override val tenantEmailId: Long = selected.tenantEmailId
                override val emailAddress: String = mailboxEmail

                override fun headers(): Map<String, String> = authorization.headers()
            }
        return EmailBusinessSession(identity, selected, service, authorization, access)
    }

    /**
     * Writes only while the identity is still current, so a call finishing after a logout or user
     * switch does not store a selection under the old user's key.
     */
    private fun rememberMailbox(identity: EmailHostIdentity, tenantEmailId: Long) {
        if (WorkImEmailSessionProvider.currentIdentity() == identity) mailboxPreferences().edit().putLong(mailboxCacheKey(identity) + ":selected", tenantEmailId).apply()
    }

    /**
     * Returns null when no one is logged in or nothing was cached; a malformed or incomplete
     * stored JSON makes JSONObject or getString throw instead.
     */
    fun cachedMailbox(): EmailAccountSummary? {
        val identity = WorkImEmailSessionProvider.currentIdentity() ?: return null
        val json = mailboxPreferences().getString(mailboxCacheKey(identity), null) ?: return null
        val value = JSONObject(json)
        return EmailAccountSummary(EmailAccountKey(value.getString("key")), value.getString("email"), value.getString("email"), EmailAccountKind.CORPORATE, true)
    }

    /**
     * Builds the fixed header set from the given token; country code falls back to
     * AppConfig.defaultCountryCode when empty and TotalMemory falls back to "0" when blank.
     */
    internal fun createHeaders(hostToken: String): Map<String, String> =
        mapOf(
            "Authorization" to "Bearer $hostToken",
            "CountryCode" to CacheUtil.configCountryCode.ifEmpty { AppConfig.defaultCountryCode },
            "AppVersion" to App.appVersion,
            "Accept-Language" to CacheUtil.getServerLanguage(App.instance.applicationContext),
            "x-api-version" to AppConfig.apiVersion,
            "Platform" to "3",
            "LoginSource" to "1",
            "DeviceId" to App.myDeviceId,
            "DeviceModel" to App.deviceModel,
            "DeviceName" to App.deviceName,
            "OSType" to "2",
            "OSVersion" to App.OSVersion,
            "TotalMemory" to App.totalMemory.ifBlank { "0" },
            "IsEmulator" to if (App.isRunOnEmulator) "1" else "0",
            "IsTablet" to if (App.isRunOnTablet) "1" else "0",
            "Brand" to App.deviceBrand,
            "IsGooglePlayServices" to App.isGooglePlayServices.toString(),
            "BundleId" to "com.workim.test",
            "RegistrationId" to App.pushId
        )

    /**
     * Incrementing the generation makes the session lambda of every authorization created earlier
     * compare unequal; it is also handed to each authorization as clearAuthority.
     */
    fun onHostSessionCleared() {
        hostLoginGeneration.incrementAndGet()
    }

    /**
     * Refreshes notifications, and prefetches legacy accounts only when an identity is present.
     */
    fun onHostLoginSucceeded() {
        WorkImEmailNotifications.refresh()
        WorkImEmailSessionProvider.currentIdentity()?.let { identity -> WMailLegacyEmailAccounts.prefetch(identity) }
    }

    /**
     * enforceTenantHeaders defaults to false; only mailMoveRequest passes true.
     */
    private fun createService(
        baseUrl: String,
        tenantIdProvider: () -> Int,
        tenantEmailIdProvider: () -> Long,
        enforceTenantHeaders: Boolean = false
    ): WMailAuthorizedLoginService {
        // Redirects are disabled, and interceptors run in the order added: tenant headers first,
        // then timing, then EmailHttpLogInterceptor, so both log steps see the tenant-tagged
        // request.
        val client =
            OkHttpClient.Builder().followRedirects(false).followSslRedirects(false)
                .addInterceptor(EmailTenantInterceptor(tenantIdProvider, tenantEmailIdProvider, enforceTenantHeaders))
                .addInterceptor(
                    object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val request = chain.request()
                            // Logs method, scheme, host, port and encoded path but not the query
                            // or headers, so tokens and query values stay out of this log line.
                            val target = "${request.method} ${request.url.scheme}://${request.url.host}:${request.url.port}${request.url.encodedPath}"
                            val started = System.nanoTime()
                            Log.i(TAG, "Request: $target")
                            return try {
                                val response = chain.proceed(request)
                                val elapsedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - started)
                                Log.i(TAG, "Response: $target, http=${response.code}, elapsedMs=$elapsedMs")
                                response
                            } catch (error: Exception) {
                                Log.w(TAG, "Request failed: $target, error=${error.javaClass.simpleName}")
                                throw error
                            }
                        }
                    }
                )
                .addInterceptor(
                    EmailHttpLogInterceptor(),
                )
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        // A new client and Retrofit instance is built on every call; Gson converts bodies into the
        // service's declared result types.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WMailAuthorizedLoginService::class.java)
    }

    /**
     * Trims, rejects null or blank with IllegalStateException, then replaces any trailing slashes
     * with exactly one as Retrofit base URLs require; a value ending in "/v1//" becomes "/v1/".
     * toHttpUrl throws IllegalArgumentException for an unparsable URL.
     */
    private fun apiBaseUrl(url: String?): String = (checkNotNull(url?.trim()?.takeIf { it.isNotBlank() }).trimEnd('/') + "/").toHttpUrl().toString()
    /**
     * Starts at 0 and is only ever incremented, by onHostSessionCleared.
     */
    private val hostLoginGeneration = AtomicLong()

    private fun mailboxPreferences(): SharedPreferences = App.instance.getSharedPreferences("email_home_mailbox", Context.MODE_PRIVATE)

    /**
     * Uses the corporate key with "cache" in place of a mailbox id, giving one cache key per owner
     * user and enterprise; ":selected" appended to it stores the remembered tenant email id.
     */
    private fun mailboxCacheKey(identity: EmailHostIdentity): String = EmailAccountKeyFactory.corporate(identity.ownerUserId, identity.enterpriseId, "cache").value
    private const val TAG = "WMailAuthorizedLogin"
}
