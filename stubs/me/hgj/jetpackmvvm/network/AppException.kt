// Stand-in for JetpackMvvm's AppException (me.hgj.jetpackmvvm, the app maker's fork; not served).
package me.hgj.jetpackmvvm.network

/** A failed request: the server's code and message, or a local failure turned into one. */
class AppException(
    val errCode: Int,
    error: String?,
    val errorLog: String? = error,
    val throwable: Throwable? = null,
) : Exception(error) {
    val errorMsg: String = error ?: ""

    companion object {
        /** Code of a failure that never reached a server answer (no connection, bad body, ...). */
        const val UNKNOWN = 1000

        /** Turns any failure of a request into an AppException. */
        fun of(e: Throwable): AppException = e as? AppException
            ?: AppException(UNKNOWN, e.message ?: e.javaClass.simpleName, e.toString(), e)
    }
}
