/*
 * Builds the HTTP stack for the business email endpoint and keeps the services and repositories
 * created on it. createRetrofit chains a request logger, a header stage that refuses any URL
 * outside baseUrl and adds the session headers from EmailRemoteFileAccess, a tenant interceptor
 * and a further log interceptor. initialize must run before any lateinit property is read.
 * createDirectoryRepository builds its own stack and changes no stored field.
 */
package com.android.steadywork.email.original.data.business

import android.util.Log
import com.android.steadywork.email.api.EmailRemoteFileAccess
import com.android.steadywork.email.api.EmailTenantInterceptor
import com.android.steadywork.email.original.data.auth.WMailSessionStore
import com.android.steadywork.email.original.data.business.accountsettings.WMailAccountSettingsApiService
import com.android.steadywork.email.original.data.business.accountsettings.WMailAccountSettingsRepository
import com.android.steadywork.email.original.data.business.auth.EmailAccountInfoService
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryApiService
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryRepository
import com.android.steadywork.email.original.data.business.directory.WMailGroupVisibilityApiService
import com.android.steadywork.email.original.data.business.mailgate.WMailCorrespondenceApiService
import com.android.steadywork.email.original.data.business.mailgate.WMailCorrespondenceRepository
import com.android.steadywork.email.original.data.business.mailgate.WMailSmtpSendApiService
import com.android.steadywork.email.original.data.business.mailgate.WMailSmtpSendRepository
import com.android.steadywork.email.original.data.business.mailmove.WMailMailMoveApiService
import com.android.steadywork.email.original.data.business.mailmove.WMailMailMoveRepository
import com.android.steadywork.email.original.data.business.scheduledmail.WMailScheduledMailApiService
import com.android.steadywork.email.original.data.business.scheduledmail.WMailScheduledMailRepository
import com.android.steadywork.email.original.data.network.EmailHttpLogInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object BusinessComponent {
    /**
     * Reading a lateinit property before initialize assigns it throws
     * UninitializedPropertyAccessException; the private setters make this object the only writer.
     */
    lateinit var accountInfoService: EmailAccountInfoService
        private set
    /**
     * Nullable, unlike its neighbours, so callers can test it instead of failing; it stays null
     * until the last step of initialize.
     */
    var directoryRepository: WMailDirectoryRepository? = null
        private set
    lateinit var sessionStore: WMailSessionStore
        private set
    lateinit var groupVisibilityService: WMailGroupVisibilityApiService
        private set
    lateinit var mailMoveRepository: WMailMailMoveRepository
        private set
    lateinit var accountSettingsRepository: WMailAccountSettingsRepository
        private set
    lateinit var scheduledMailRepository: WMailScheduledMailRepository
        private set
    lateinit var smtpSendRepository: WMailSmtpSendRepository
        private set
    lateinit var correspondenceRepository: WMailCorrespondenceRepository
        private set

    /**
     * Each call runs the whole builder again, so initialize and createDirectoryRepository each get
     * a chain built from their own access.
     */
    private fun createRetrofit(access: EmailRemoteFileAccess): Retrofit {
        val baseUrl = access.businessBaseUrl.toHttpUrl()
        val httpLogging = Interceptor { chain ->
            val request = chain.request()
            // The logged endpoint is built only from the request's method and url, so no
            // header value reaches the log from this stage.
            val endpoint = "${request.method} ${request.url.scheme}://${request.url.host}:${request.url.port}${request.url.encodedPath}"
            val startedAtNanoseconds = System.nanoTime()
            Log.i("EmailApi", "Request: $endpoint")
            try {
                val response = chain.proceed(request)
                // toMillis truncates, so a call taking 2,900,000 ns logs elapsedMs=2.
                val elapsedMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startedAtNanoseconds)
                Log.i("EmailApi", "Response: $endpoint, http=${response.code}, elapsedMs=$elapsedMs")
                response
            } catch (error: Exception) {
                // Only the exception class name is logged, not its message, and the error is
                // rethrown so the caller still sees the failure.
                Log.w("EmailApi", "Request failed: $endpoint, error=${error::class.java.simpleName}")
                throw error
            }
        }
        // Only the configured business endpoint gets the session headers
        val authHeaders = Interceptor { chain ->
            val requestUrl = chain.request().url
            // Four URL parts must equal those of baseUrl, and encodedPath only has to start with
            // baseUrl's encodedPath; a request that fails any check never reaches chain.proceed.
            if (
                requestUrl.scheme != baseUrl.scheme ||
                requestUrl.host != baseUrl.host ||
                requestUrl.port != baseUrl.port ||
                !requestUrl.encodedPath.startsWith(baseUrl.encodedPath)
            ) {
                throw IOException("Unexpected email service endpoint")
            }
            // Any exception from requestHeaders becomes an IOException, so the chain sees only
            // that type.
            val initialHeaders = try {
                access.requestHeaders()
            } catch (e: Exception) {
                throw IOException("Email session has expired")
            }
            val requestBuilder = chain.request().newBuilder()
            // Every header pair goes to the builder's header before build() rebuilds the request.
            initialHeaders.forEach { (name, value) ->
                requestBuilder.header(name, value)
            }
            val response = chain.proceed(requestBuilder.build())
            // requestHeaders is called again after the response and its result is thrown away;
            // only whether it throws matters. If it throws, the response is closed before the
            // IOException so it is not left open.
            try {
                access.requestHeaders()
            } catch (e: Exception) {
                response.close()
                throw IOException("Email session changed during request")
            }
            response
        }
        // Interceptors are added in the order logging, session headers, tenant ids,
        // EmailHttpLogInterceptor. The tenant lambdas read tenantId and tenantEmailId on every
        // call rather than once here.
        val http = OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .addInterceptor(httpLogging)
            .addInterceptor(authHeaders)
            .addInterceptor(
                EmailTenantInterceptor(
                    { access.tenantId },
                    { access.tenantEmailId },
                ),
            )
            .addInterceptor(EmailHttpLogInterceptor())
            .build()
        // Bound to the same baseUrl that the header check compares against, with the client above
        // attached.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Returns a standalone repository on a new stack; directoryRepository is not changed.
     */
    fun createDirectoryRepository(access: EmailRemoteFileAccess): WMailDirectoryRepository {
        val retrofit = createRetrofit(access)
        val directoryService = retrofit.create(WMailDirectoryApiService::class.java)
        val groupVisibilityService = retrofit.create(WMailGroupVisibilityApiService::class.java)
        return WMailDirectoryRepository(directoryService, groupVisibilityService, access)
    }

    fun initialize(access: EmailRemoteFileAccess) {
        // Assigned first because accountSettingsRepository below takes it as a constructor
        // argument.
        sessionStore = BusinessComponentInitializeStore(access)
        val retrofit = createRetrofit(access)

        groupVisibilityService = retrofit.create(WMailGroupVisibilityApiService::class.java)

        val mailMoveService = retrofit.create(WMailMailMoveApiService::class.java)
        mailMoveRepository = WMailMailMoveRepository(mailMoveService)

        val accountSettingsService = retrofit.create(WMailAccountSettingsApiService::class.java)
        accountSettingsRepository = WMailAccountSettingsRepository(
            accountSettingsService,
            sessionStore,
        )

        val scheduledMailService = retrofit.create(WMailScheduledMailApiService::class.java)
        scheduledMailRepository = WMailScheduledMailRepository(
            scheduledMailService,
            access,
        )

        val smtpSendService = retrofit.create(WMailSmtpSendApiService::class.java)
        smtpSendRepository = WMailSmtpSendRepository(
            smtpSendService,
            access,
        )

        // 函数里，注册 MailGate 邮件消息关联关系相关 API 仓库
        val correspondenceService = retrofit.create(WMailCorrespondenceApiService::class.java)
        correspondenceRepository = WMailCorrespondenceRepository(
            correspondenceService,
            access,
        )

        // 账户信息 API
        accountInfoService = retrofit.create(EmailAccountInfoService::class.java)

        // The group visibility API is requested again here instead of reusing the field.
        // directoryRepository is assigned last, so it is non-null only after every earlier step
        // has succeeded.
        val directoryService = retrofit.create(WMailDirectoryApiService::class.java)
        val directoryGroupVisibilityService = retrofit.create(WMailGroupVisibilityApiService::class.java)
        directoryRepository = WMailDirectoryRepository(directoryService, directoryGroupVisibilityService, access)
    }
}
