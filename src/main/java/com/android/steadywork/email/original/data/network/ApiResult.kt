package com.android.steadywork.email.original.data.network

/**
 * The outcome of one backend call. A failure carries the backend's code, or a local negative one
 * (-1001 empty body, -1002 timeout, -1005 no network, -1099 other local error), and the HTTP status
 * when the server answered with an error status.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(
        val code: Int,
        val message: String,
        val cause: Throwable? = null,
        val httpStatus: Int? = null,
    ) : ApiResult<Nothing>()
}
