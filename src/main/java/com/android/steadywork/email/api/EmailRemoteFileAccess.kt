package com.android.steadywork.email.api

/**
 * What the e-mail backend's business and file services need for one corporate mailbox: their
 * addresses, the mailbox's tenant ids and address, and the request headers of the host login,
 * produced afresh on each call (they throw once the login that made them is gone).
 */
interface EmailRemoteFileAccess {
    val uploadUrl: String
    val downloadUrl: String
    val apiUrl: String
    val tenantId: Int
    val tenantEmailId: Long
    val emailAddress: String

    fun headers(): Map<String, String>
}
