package com.android.steadywork.app.config

import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.ConfigResponse
import com.google.gson.Gson

/** The addresses the server's config gives (saved by AppConfig.saveConfigResponse). */
object UrlConfig {

    private var loaded: ConfigResponse? = null

    private val config: ConfigResponse
        get() = loaded ?: (CacheUtil.configResponse?.let { runCatching { Gson().fromJson(it, ConfigResponse::class.java) }.getOrNull() }
            ?: ConfigResponse()).also { loaded = it }

    /** Forgets the config read so far, so the next read takes the newly saved one. */
    fun reload() {
        loaded = null
    }

    /** The H5 pages' base address. */
    fun getH5Url(): String = config.h5Url

    fun getAvatarUrl(): String = config.avatarUrl

    val supportEmail: String get() = config.supportEmail

    val reviewVersion: String get() = config.reviewVersion

    val email: ConfigResponse.Email? get() = config.email

    val emailUploadUrl: String? get() = config.emailUploadUrl

    val emailDownloadUrl: String get() = config.emailDownloadUrl
}
