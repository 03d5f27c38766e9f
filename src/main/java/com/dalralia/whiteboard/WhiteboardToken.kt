package com.dalralia.whiteboard

import android.util.Base64

/**
 * A whiteboard room token as the meeting server issues it: "NETLESSROOM_" and, Base64 (URL-safe), its fields as a
 * query string ("role=1&expireAt=1765000000000&uuid=..."). role: 0 admin, 1 writer, 2 reader; expireAt in epoch
 * milliseconds, 0 or none for a token that does not expire.
 */
object WhiteboardToken {
    private const val PREFIX = "NETLESSROOM_"

    private fun fields(token: String): Map<String, String> {
        if (!token.startsWith(PREFIX)) return emptyMap()
        val text = runCatching {
            String(Base64.decode(token.removePrefix(PREFIX), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        }.getOrNull() ?: return emptyMap()
        return text.split('&').mapNotNull { field ->
            field.split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] }
        }.toMap()
    }

    /** The token's role, or -1 when it names none. */
    fun role(token: String): Int = fields(token)["role"]?.toIntOrNull() ?: -1

    fun isExpired(token: String): Boolean {
        val expireAt = fields(token)["expireAt"]?.toLongOrNull() ?: return false
        return expireAt > 0 && expireAt <= System.currentTimeMillis()
    }

    /** For the log: the role, the expiry and the length, never the token itself. */
    fun describe(token: String): String {
        val f = fields(token)
        if (f.isEmpty()) return "unparsed len=${token.length}"
        return "role=${f["role"] ?: "-"} expireAt=${f["expireAt"] ?: "-"} len=${token.length}"
    }
}
