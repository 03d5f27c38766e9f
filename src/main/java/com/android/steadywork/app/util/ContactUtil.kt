package com.android.steadywork.app.util

import com.android.steadywork.app.appViewModel

object ContactUtil {
    /** A contact's alias or nickname as seen from [tenantId]; [default] for someone not in the contacts. */
    @JvmStatic
    fun getNickNameByImUserId(imUserId: String?, default: String, tenantId: Int): String {
        val contact = appViewModel.getContactUserInfo(imUserId, tenantId)
            ?: appViewModel.getMyUserInfo(tenantId)?.takeIf { it.imUserId == imUserId }
            ?: return default
        return contact.userAlias?.takeIf { it.isNotEmpty() } ?: contact.nickName ?: default
    }

    /** A contact's alias or nickname as seen from [tenantId]; [showName] for someone not in the contacts. */
    @JvmStatic
    fun getUserAliasOrNickNameByImUserId(imUserId: String?, showName: String?, tenantId: Int): String =
        getNickNameByImUserId(imUserId, showName.orEmpty(), tenantId)
}
