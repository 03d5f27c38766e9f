package com.android.steadywork.email

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.email.api.EmailHostIdentity

/**
 * The host app's login as the e-mail client sees it: the logged-in user and the enterprise they
 * work in now. Null while nobody is logged in.
 */
internal object WorkImEmailSessionProvider {
    fun currentIdentity(): EmailHostIdentity? {
        if (CacheUtil.getLoginToken().isNullOrBlank()) return null
        val userId = CacheUtil.getLoginUserId()?.takeIf { it.isNotBlank() } ?: return null
        return EmailHostIdentity(ownerUserId = userId, enterpriseId = appViewModel.currentTenantId.value?.toString())
    }
}
