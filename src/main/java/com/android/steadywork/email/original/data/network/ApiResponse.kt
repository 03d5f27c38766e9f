package com.android.steadywork.email.original.data.network

import com.google.gson.annotations.SerializedName

/** The e-mail backend's envelope: code 1 is success, else message tells why. */
data class ApiResponse<out T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null,
) {
    val isSuccess: Boolean
        get() = code == SUCCESS

    companion object {
        const val SUCCESS = 1
    }
}
