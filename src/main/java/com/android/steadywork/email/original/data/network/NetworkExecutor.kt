/*
 * Each public method wraps the caller's block in execute, which turns thrown exceptions into
 * Failure codes. The method itself judges the answer: an ApiResponse envelope by its code, a
 * Retrofit Response by its HTTP status. A null envelope becomes CODE_EMPTY_BODY, and a failed
 * envelope keeps the backend's code and message.
 */
package com.android.steadywork.email.original.data.network

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/** Runs one backend call and turns its answer, or the exception it throws, into an ApiResult. */
object NetworkExecutor {
    /**
     * Negative local codes, for failures that arise without a backend envelope.
     */
    const val CODE_EMPTY_BODY = -1001
    const val CODE_TIMEOUT = -1002
    const val CODE_NO_NETWORK = -1005
    const val CODE_LOCAL_ERROR = -1099

    /** A successful envelope may carry no data; its data is handed on as it is. */
    suspend fun <T> executeNullable(block: suspend () -> ApiResponse<T>?): ApiResult<T> = execute {
        val response = block() ?: return@execute ApiResult.Failure(CODE_EMPTY_BODY, "Response body is empty")
        if (!response.isSuccess) return@execute response.failure()
        // The unchecked cast lets null data pass as T when T is nullable.
        @Suppress("UNCHECKED_CAST")
        ApiResult.Success(response.data as T)
    }

    /** A successful envelope must carry data. */
    suspend fun <T : Any> executeNonNull(block: suspend () -> ApiResponse<T>?): ApiResult<T> = execute {
        val response = block() ?: return@execute ApiResult.Failure(CODE_EMPTY_BODY, "Response body is empty")
        if (!response.isSuccess) return@execute response.failure()
        // A successful envelope with null data counts as an empty body, with its own message.
        response.data?.let { ApiResult.Success(it) } ?: ApiResult.Failure(CODE_EMPTY_BODY, "Response data is empty")
    }

    /** Only whether the call succeeds counts; an envelope it returns must say success. */
    suspend fun executeUnit(block: suspend () -> Any?): ApiResult<Unit> = execute {
        // Anything other than an envelope, null included, counts as success once the block returns
        // without throwing.
        when (val response = block()) {
            is ApiResponse<*> -> if (response.isSuccess) ApiResult.Success(Unit) else response.failure()
            else -> ApiResult.Success(Unit)
        }
    }

    /** The raw HTTP response; an error status becomes a Failure with that status. */
    suspend fun <T> executeResponse(block: suspend () -> Response<T>): ApiResult<Response<T>> = execute {
        val response = block()
        if (response.isSuccessful) {
            ApiResult.Success(response)
        } else {
            // The error body is not read, so it is closed to release the connection.
            response.errorBody()?.close()
            ApiResult.Failure(response.code(), response.message().ifBlank { "HTTP ${response.code()}" }, httpStatus = response.code())
        }
    }

    private fun ApiResponse<*>.failure() = ApiResult.Failure(code, message.orEmpty())

    /**
     * Catch order matters: SocketTimeoutException is an InterruptedIOException, and all the
     * network exceptions are IOExceptions, so the narrower clauses come first.
     * CancellationException is rethrown so that coroutine cancellation is never turned into a
     * Failure. HttpException keeps its status in both code and httpStatus.
     */
    private suspend fun <T> execute(block: suspend () -> ApiResult<T>): ApiResult<T> =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            ApiResult.Failure(e.code(), e.message(), e, e.code())
        } catch (e: SocketTimeoutException) {
            ApiResult.Failure(CODE_TIMEOUT, e.message ?: "Request timed out", e)
        } catch (e: InterruptedIOException) {
            ApiResult.Failure(CODE_TIMEOUT, e.message ?: "Request timed out", e)
        } catch (e: UnknownHostException) {
            ApiResult.Failure(CODE_NO_NETWORK, e.message ?: "No network", e)
        } catch (e: ConnectException) {
            ApiResult.Failure(CODE_NO_NETWORK, e.message ?: "No network", e)
        } catch (e: NoRouteToHostException) {
            ApiResult.Failure(CODE_NO_NETWORK, e.message ?: "No network", e)
        } catch (e: IOException) {
            ApiResult.Failure(CODE_LOCAL_ERROR, e.message ?: e.javaClass.simpleName, e)
        } catch (e: Exception) {
            ApiResult.Failure(CODE_LOCAL_ERROR, e.message ?: e.javaClass.simpleName, e)
        }
}
