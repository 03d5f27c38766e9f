package com.android.steadywork.email.original.data.file

import com.android.steadywork.email.api.EmailRemoteFileAccess
import com.android.steadywork.email.original.data.network.EmailHttpLogInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The e-mail file service of the current corporate mailbox: uploads go to the access's upload
 * address, files are read from its download address. Requests to either carry the mailbox's
 * session headers; no other host gets them. Without a mailbox (initialize(null)) nothing can be
 * uploaded or downloaded.
 */
object FileComponent {
    @Volatile
    private var access: EmailRemoteFileAccess? = null

    @Volatile
    private var service: WMailFileApiService? = null

    @Volatile
    private var client: OkHttpClient? = null

    @Synchronized
    fun initialize(access: EmailRemoteFileAccess?) {
        this.access = access
        if (access == null) {
            service = null
            client = null
            return
        }
        val uploadBase = access.uploadUrl.toHttpUrl()
        val downloadBase = access.downloadUrl.toHttpUrl()
        val http = OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .addInterceptor(Interceptor { chain ->
                val url = chain.request().url
                if (!url.isUnder(uploadBase) && !url.isUnder(downloadBase)) {
                    throw IOException("Unexpected email file endpoint")
                }
                val headers = try {
                    access.headers()
                } catch (e: Exception) {
                    throw IOException("Email session has expired")
                }
                val request = chain.request().newBuilder().apply { headers.forEach { (name, value) -> header(name, value) } }.build()
                chain.proceed(request)
            })
            .addInterceptor(EmailHttpLogInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        client = http
        service = Retrofit.Builder()
            .baseUrl(uploadBase)
            .client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WMailFileApiService::class.java)
    }

    fun hasDownloadAccess(): Boolean = access != null

    /** Whether [url] lies under the mailbox's download address (and so may be fetched with its session). */
    fun isDownloadUrl(url: String): Boolean {
        val base = access?.downloadUrl?.toHttpUrlOrNull() ?: return false
        val target = url.toHttpUrlOrNull() ?: return false
        return target.isUnder(base)
    }

    /** The download address of a stored file's path (an absolute address is returned as it is). */
    fun downloadUrl(path: String): String {
        val base = checkNotNull(access) { "Email file access is unavailable" }.downloadUrl.toHttpUrl()
        return checkNotNull(base.resolve(path.trim().trimStart('/'))) { "Invalid file path" }.toString()
    }

    /** Fetches a file under the download address; the caller closes the response. */
    fun executeDownload(url: String): Response {
        val http = checkNotNull(client) { "Email file access is unavailable" }
        require(isDownloadUrl(url)) { "Not an email download address" }
        return http.newCall(Request.Builder().url(url).get().build()).execute()
    }

    internal fun service(): WMailFileApiService = checkNotNull(service) { "Email file access is unavailable" }

    internal fun tenantId(): Long = checkNotNull(access) { "Email file access is unavailable" }.tenantId.toLong()

    private fun HttpUrl.isUnder(base: HttpUrl): Boolean =
        scheme == base.scheme && host == base.host && port == base.port && encodedPath.startsWith(base.encodedPath)
}
