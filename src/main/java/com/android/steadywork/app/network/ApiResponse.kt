package com.android.steadywork.app.network

import me.hgj.jetpackmvvm.network.BaseResponse

/** The envelope of every server answer: code 200 is success, else msg tells why. */
data class ApiResponse<T>(val code: Int, val msg: String?, val data: T) : BaseResponse<T>() {

    fun isSuccess(): Boolean = code == SUCCESS

    override fun isSucces(): Boolean = isSuccess()
    override fun getResponseCode(): Int = code
    override fun getResponseData(): T = data
    override fun getResponseMsg(): String = msg.orEmpty()

    companion object {
        const val SUCCESS = 200
    }
}
