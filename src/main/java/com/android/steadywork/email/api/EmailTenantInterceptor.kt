package com.android.steadywork.email.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the mailbox's tenant headers to each request, reading the ids on every call. By default a
 * header the request already carries is kept and an unset (non-positive) id is left out; with
 * [enforceTenantHeaders] both headers are always written with the provided values.
 */
class EmailTenantInterceptor(
    private val tenantIdProvider: () -> Int,
    private val tenantEmailIdProvider: () -> Long,
    private val enforceTenantHeaders: Boolean = false,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val tenantId = tenantIdProvider()
        val tenantEmailId = tenantEmailIdProvider()
        if (enforceTenantHeaders || (request.header(TENANT_ID) == null && tenantId > 0)) {
            builder.header(TENANT_ID, tenantId.toString())
        }
        if (enforceTenantHeaders || (request.header(TENANT_EMAIL_ID) == null && tenantEmailId > 0)) {
            builder.header(TENANT_EMAIL_ID, tenantEmailId.toString())
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val TENANT_ID = "TenantId"
        const val TENANT_EMAIL_ID = "TenantEmailId"
    }
}
