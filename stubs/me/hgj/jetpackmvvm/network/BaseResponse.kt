// Stand-in for JetpackMvvm's BaseResponse (me.hgj.jetpackmvvm, the app maker's fork; not served).
package me.hgj.jetpackmvvm.network

/** The envelope every server answer comes in; the app's ApiResponse implements it. */
abstract class BaseResponse<T> {
    abstract fun isSucces(): Boolean
    abstract fun getResponseCode(): Int
    abstract fun getResponseData(): T
    abstract fun getResponseMsg(): String
}
