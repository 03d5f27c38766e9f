package com.android.steadywork.email

/**
 * The host login's authority over e-mail backend calls. headers() gives the login's request
 * headers while [session] still holds (same login generation, identity and service addresses);
 * once it fails, or the host token is gone (which clears the host session for every
 * authorization), it throws instead.
 */
internal class WMailHostAuthorization(
    private val session: () -> Boolean,
    private val accessTokenProvider: () -> String?,
    private val clearAuthority: () -> Unit,
) {
    fun headers(): Map<String, String> {
        check(session()) { "Email session has expired" }
        val token = accessTokenProvider()?.takeIf { it.isNotBlank() }
        if (token == null) {
            clearAuthority()
            throw IllegalStateException("Host login is unavailable")
        }
        return WMailAuthorizedLogin.createHeaders(token)
    }
}
