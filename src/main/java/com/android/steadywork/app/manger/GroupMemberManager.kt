/*
 * Holds each group's member list in a thread-safe map keyed by group and tenant. Saving replaces
 * the whole list with a copy, and reads give an empty list for a null or unknown group.
 */
package com.android.steadywork.app.manger

import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import java.util.concurrent.ConcurrentHashMap

/** The members of the user's chat groups, kept for the app's pages. */
object GroupMemberManager {

    private val members = ConcurrentHashMap<String, List<SGroupUserInfoBean>>()

    /**
     * Group "g1" in tenant 5 gives the key "g1_5".
     */
    private fun key(groupId: String, tenantId: Int) = groupId + "_" + tenantId

    @JvmStatic
    fun saveGroupMembers(groupId: String, tenantId: Int, list: List<SGroupUserInfoBean>) {
        members[key(groupId, tenantId)] = list.toList()
    }

    @JvmStatic
    fun getGroupMembers(groupId: String?, tenantId: Int): List<SGroupUserInfoBean> =
        groupId?.let { members[key(it, tenantId)] }.orEmpty()

    @JvmStatic
    fun searchByGroupIdAndImUserId(groupId: String?, imUserId: String, tenantId: Int): SGroupUserInfoBean? =
        getGroupMembers(groupId, tenantId).firstOrNull { it.imUserId == imUserId }
}
