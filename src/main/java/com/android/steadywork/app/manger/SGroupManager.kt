package com.android.steadywork.app.manger

import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import java.util.concurrent.ConcurrentHashMap

/**
 * The chat groups the user is in, kept for the app's pages (keyed by group and tenant). The callSite numbers
 * callers pass only tell their calls apart.
 */
object SGroupManager {

    internal val groups = ConcurrentHashMap<String, SGroupInfoBean>()

    private fun key(groupId: String, tenantId: Int) = groupId + "_" + tenantId

    @JvmStatic
    fun savaSGroupInfo(groupInfo: SGroupInfoBean) {
        groups[key(groupInfo.groupId, groupInfo.tenantId)] = groupInfo
    }

    @JvmStatic
    fun getGroupInfo(groupId: String?, tenantId: Int, callSite: Int): SGroupInfoBean? =
        groupId?.let { groups[key(it, tenantId)] }

    /** [includeRemoved]: also a group the user was removed from or that was closed. */
    @JvmStatic
    fun getGroupInfo(groupId: String?, tenantId: Int, includeRemoved: Boolean, callSite: Int): SGroupInfoBean? {
        val group = getGroupInfo(groupId, tenantId, callSite) ?: return null
        return if (includeRemoved || (group.memberStatus != 3 && group.groupStatus != 3)) group else null
    }

    /** The group in whichever tenant it is. */
    @JvmStatic
    fun getGroupInfo(groupId: String?): SGroupInfoBean? = groups.values.firstOrNull { it.groupId == groupId }

    /** The user's agent group of the customer service [leadId] (group type 6). */
    @JvmStatic
    fun getCustomerServiceAgentGroupInfoByLeadId(leadId: String): SGroupInfoBean? =
        groups.values.firstOrNull { it.groupType == 6 && it.imUserId == leadId }

    @JvmStatic
    fun clear() {
        groups.clear()
    }
}
