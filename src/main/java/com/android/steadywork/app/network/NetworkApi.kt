/*
 * Builds the Retrofit ApiService for a base URL, and all services share one lazily built
 * OkHttpClient. That client's interceptor adds the app version, platform, API version and language
 * headers to every request, plus a bearer token when one is stored. The top-level apiService reads
 * the base URL on each access. service() returns the cached instance while that URL is unchanged
 * and builds a new one when it changes.
 */
package com.android.steadywork.app.network

import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.util.CacheUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app server's API, at the base URL of the current setting. */
val apiService: ApiService get() = NetworkApi.service(CacheUtil.getBaseUrl())

object NetworkApi {

    internal val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("AppVersion", App.appVersion)
                    .header("Platform", "3")
                    .header("x-api-version", AppConfig.apiVersion)
                    .header("Accept-Language", CacheUtil.getServerLanguage(App.instance))
                // The token is read on each request, so logging in or out affects the next call
                // without rebuilding the client. While logged out the token is null and no
                // Authorization header is added.
                CacheUtil.getLoginToken()?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()
    }

    // Holds only the most recent URL and its service, so switching between two URLs rebuilds the
    // service each time.
    private var current: Pair<String, ApiService>? = null

    // Synchronized so two threads can't both build a service and overwrite current at the same
    // time.
    @Synchronized
    fun service(baseUrl: String): ApiService {
        current?.let { (url, service) -> if (url == baseUrl) return service }
        val service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        current = baseUrl to service
        return service
    }
}
