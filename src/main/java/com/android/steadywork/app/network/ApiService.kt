package com.android.steadywork.app.network

import com.android.steadywork.data.model.bean.AuthorizeLoginReq
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.UserCardBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The app server's endpoints. */
interface ApiService {

    /** The app's config, from the server at [url] (its base URL followed by [CONFIG_PATH]). */
    @GET
    suspend fun getConfig(@Url url: String): ApiResponse<ConfigResponse>

    /** The user's card in each enterprise they are in. */
    @GET("api/user/cards")
    suspend fun getMyCards(): ApiResponse<List<UserCardBean>>

    /** Grants or denies another app's request to log in with the user's account. */
    @POST("api/auth/authorize")
    suspend fun authorizeLogin(@Body body: AuthorizeLoginReq): ApiResponse<Any?>

    companion object {
        const val CONFIG_PATH = "api/app/config"
    }
}
