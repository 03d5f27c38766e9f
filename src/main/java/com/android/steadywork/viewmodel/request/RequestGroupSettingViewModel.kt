package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.GroupAnnouncementBean
import com.android.steadywork.data.model.bean.group.GroupSettingInfo
import com.android.steadywork.data.model.bean.group.GroupSettingReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** A chat group's settings endpoints; every answer is the group as it now stands for me. */
class RequestGroupSettingViewModel : BaseViewModel() {

    val groupResult = MutableLiveData<ResultState<GroupSettingInfo>>()
    /** The answers of leaving and disbanding: after them the page closes. */
    val leaveResult = MutableLiveData<ResultState<GroupSettingInfo>>()

    fun getGroup(groupId: String, tenantId: Int) = request({ apiService.getGroupSetting(groupId, tenantId) }, groupResult)

    fun update(req: GroupSettingReq) = request({ apiService.updateGroupSetting(req) }, groupResult)

    fun mute(groupId: String, tenantId: Int, imUserId: String, on: Boolean) =
        request({ apiService.muteGroupMember(GroupSettingReq(groupId, tenantId, imUserId = imUserId, on = on)) }, groupResult)

    /** Sets or unsets each admin of [changes] (IM id to on) in turn; the answer is the first refusal, else the group as it then stands. */
    fun setAdmins(groupId: String, tenantId: Int, changes: List<Pair<String, Boolean>>) = request({
        changes.map { (imUserId, on) -> apiService.setGroupAdmin(GroupSettingReq(groupId, tenantId, imUserId = imUserId, on = on)) }
            .firstOrNull { !it.isSuccess() } ?: apiService.getGroupSetting(groupId, tenantId)
    }, groupResult)

    fun transferOwner(groupId: String, tenantId: Int, imUserId: String) =
        request({ apiService.transferGroupOwner(GroupSettingReq(groupId, tenantId, imUserId = imUserId)) }, groupResult, true)

    fun scheduleDisband(groupId: String, tenantId: Int, time: Long) =
        request({ apiService.scheduleDisbandGroup(GroupSettingReq(groupId, tenantId, disbandTime = time)) }, groupResult)

    fun disband(groupId: String, tenantId: Int) = request({ apiService.disbandGroup(GroupSettingReq(groupId, tenantId)) }, leaveResult, true)

    fun quit(groupId: String, tenantId: Int) = request({ apiService.quitGroup(GroupSettingReq(groupId, tenantId)) }, leaveResult, true)

    /** The group's announcements, as each answer lists them. */
    val announcementsResult = MutableLiveData<ResultState<List<GroupAnnouncementBean>>>()

    fun getAnnouncements(groupId: String, tenantId: Int) = request({ apiService.getGroupAnnouncements(groupId, tenantId) }, announcementsResult)

    fun publishAnnouncement(groupId: String, tenantId: Int, text: String) =
        request({ apiService.publishGroupAnnouncement(GroupSettingReq(groupId, tenantId, announcement = text)) }, announcementsResult)
}
