package com.android.steadywork.app.config

import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.ConfigResponse
import com.google.gson.Gson

object AppConfig {

    /** The server used until the config-URL setting names another: this machine. */
    const val defaultBaseUrl = "http://127.0.0.1:8080/"

    /** Sent to the server in the x-api-version header. */
    const val apiVersion = "1.0"

    /** The country code used while the config gives none. */
    const val defaultCountryCode = "SG"

    /** Keeps the server's config for app version [version]; UrlConfig reads it from here. */
    fun saveConfigResponse(version: String, resp: ConfigResponse) {
        CacheUtil.configResponse = Gson().toJson(resp)
        CacheUtil.configVersion = version
        CacheUtil.configCountryCode = resp.countryCode
        UrlConfig.reload()
    }
}
