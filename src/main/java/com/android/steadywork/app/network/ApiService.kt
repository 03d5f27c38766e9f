package com.android.steadywork.app.network

import com.android.steadywork.data.model.bean.ConfigResponse
import retrofit2.http.GET
import retrofit2.http.Url

/** The app server's endpoints. */
interface ApiService {

    /** The app's config, from the server at [url] (its base URL followed by [CONFIG_PATH]). */
    @GET
    suspend fun getConfig(@Url url: String): ApiResponse<ConfigResponse>

    companion object {
        const val CONFIG_PATH = "api/app/config"
    }
}
