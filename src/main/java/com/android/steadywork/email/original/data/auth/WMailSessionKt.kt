/*
 * Cleans a session before use by trimming the token, removing a leading "Bearer " in any letter
 * case, and turning a blank refresh token into null.
 */
@file:JvmName("WMailSessionKt")

package com.android.steadywork.email.original.data.auth

fun WMailSession.normalized(): WMailSession {
    // For example, "  bearer abc " becomes "abc"; a blank result makes require throw
    // IllegalArgumentException.
    val normalizedToken = token.trim().removePrefixIgnoringCase(BEARER_PREFIX).trim()
    require(normalizedToken.isNotBlank())
    return copy(
        token = normalizedToken,
        refreshToken = refreshToken?.trim()?.takeIf { it.isNotBlank() },
    )
}

private fun String.removePrefixIgnoringCase(prefix: String): String =
    if (startsWith(prefix, ignoreCase = true)) {
        substring(startIndex = prefix.length)
    } else {
        this
    }

private const val BEARER_PREFIX = "Bearer "
