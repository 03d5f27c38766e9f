package com.android.steadywork.email.api

/**
 * Builds account keys from their parts. Each part is written as its length, ':' and the part
 * itself, and the parts are joined by ':', so no part can run into the next one: the key of
 * mailbox "cache" ends with "5:cache".
 */
object EmailAccountKeyFactory {
    fun corporate(ownerUserId: String, tenantId: String?, emailAccountId: String): EmailAccountKey =
        EmailAccountKey(listOf("corporate", ownerUserId, tenantId.orEmpty(), emailAccountId).joinToString(":") { "${it.length}:$it" })
}
