package com.android.steadywork.app.event

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.App
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.mapping.TenantImUserIdMapping
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** App-wide state (App's appViewModel). */
class AppViewModel : BaseViewModel() {

    /** The tenant (company) the user works in now; null until one is chosen. */
    val currentTenantId = MutableLiveData<Int?>()

    /** True once logged in, false after a logout; unset before either. */
    val loginStatus = MutableLiveData<Boolean>()

    /** Set while the user's own logout runs, so pages watching loginStatus leave the closing to it. */
    val isUserLogoutInProgress = AtomicBoolean(false)

    /** Contacts, keyed imUserId_tenantId (the tenant the user sees them from). */
    private val contactUsers = ConcurrentHashMap<String, ContactUserBean>()

    /** The user's own card in each tenant. */
    private val myUserInfos = ConcurrentHashMap<Int, ContactUserBean>()

    /** External friends, keyed imUserId_tenantId. */
    val externalFriendKeyIMUserIdMap = ConcurrentHashMap<String, ContactUserBean>()

    /** The user in each of their tenants: tenant id to user. */
    val userInfoMap = MutableLiveData<HashMap<Int, UserInfo>>(HashMap())

    /** The enterprises (tenants) the user is in: tenant id to name. */
    val enterpriseMap = ConcurrentHashMap<Int, String>()

    /** The applications each enterprise has turned on. */
    val enterpriseApps = ConcurrentHashMap<Int, List<EnterpriseAppBean>>()

    /** Keeps a contact (an external friend too when [isExternal]). */
    fun saveContactUserInfo(contact: ContactUserBean, isExternal: Boolean) {
        val key = contact.imUserId + "_" + contact.myTenantId
        contactUsers[key] = contact
        if (isExternal) externalFriendKeyIMUserIdMap[key] = contact
    }

    fun getContactUserInfo(imUserId: String?, tenantId: Int): ContactUserBean? = contactUsers[imUserId + "_" + tenantId]

    /** The person with [userId] in [tenantId]: a contact, or the user's own card. */
    /** The other person of the one-to-one [conversation]: by their IM id, else the contact whose chat it is. */
    fun getContactUserInfo(conversation: Conversation): ContactUserBean? =
        getContactUserInfo(conversation.imUserId, conversation.tenantId)
            ?: contactUsers.values.firstOrNull { it.myTenantId == conversation.tenantId && it.imGroupId == conversation.groupId }

    fun getContactUserInfo(tenantId: Int, userId: Long): ContactUserBean? =
        myUserInfos[tenantId]?.takeIf { it.userId == userId }
            ?: contactUsers.values.firstOrNull { it.userId == userId && (it.tenantId == tenantId || it.myTenantId == tenantId) }

    /** The contacts the user sees from [tenantId]. */
    fun getContactUserList(tenantId: Int): List<ContactUserBean> = contactUsers.values.filter { it.myTenantId == tenantId }

    fun getContactUserInfoNotExternal(imUserId: String?, tenantId: Int): ContactUserBean? {
        val key = imUserId + "_" + tenantId
        return if (externalFriendKeyIMUserIdMap.containsKey(key)) null else contactUsers[key]
    }

    /** The contact in whichever tenant the user knows them from. */
    fun getContactUserInfoWithoutTenantId(imUserId: String?): ContactUserBean? =
        contactUsers.values.firstOrNull { it.imUserId == imUserId }

    /** Keeps the user's own card in its tenant; the IM then knows the user's IM id there. */
    fun saveMyUserInfo(info: ContactUserBean) {
        myUserInfos[info.myTenantId] = info
        userInfoMap.postValue(HashMap(myUserInfos.mapValues { (tenantId, me) -> UserInfo(me.userId, tenantId, me.nickName, me.avatar) }))
        info.imUserId?.let { TenantImUserIdMapping.put(info.myTenantId, it) }
    }

    fun getMyUserInfo(tenantId: Int): ContactUserBean? = myUserInfos[tenantId]

    /** The user's card in the current tenant. */
    fun getMyUserInfo(): ContactUserBean? = myUserInfos[currentTenantId.value ?: 0]

    fun getMyImUserIdByTenantId(tenantId: Int): String = myUserInfos[tenantId]?.imUserId.orEmpty()

    fun getEnterpriseCount(): Int = enterpriseMap.size

    companion object {
        /** Whether the tenant's enterprise has the application turned on. */
        @JvmStatic
        fun isEnterpriseAppEnable(tenantId: Int, type: ApplicationType): Boolean =
            App.appViewModelInstance.enterpriseApps[tenantId]?.any { it.applicationType == type.type } == true
    }
    /** The current enterprise's applications, as the workspace last loaded them. */
    val enterpriseAppList = MutableLiveData<ArrayList<EnterpriseAppBean>>()

    /** The chat groups the user is in (SGroupManager's), keyed by group and tenant. */
    val groupListMap: Map<String, SGroupInfoBean> get() = SGroupManager.groups
}
