/*
 * Each function starts one request with the library's request helper, returns its Job, and has the
 * answer's state posted to the field named for it. The calls that change something on the server
 * pass true to show the loading dialog: applying, accepting and deleting a friend or application,
 * and creating a group. The two reads and report do not. Applying, accepting and deleting an
 * application all post to applicationResult, so its observer sees them as one stream in the order
 * they arrive.
 */
package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.contact.ContactRelation
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.FriendApplyReq
import com.android.steadywork.data.model.bean.contact.FriendReq
import com.android.steadywork.data.model.bean.contact.GroupCreateReq
import com.android.steadywork.data.model.bean.contact.GroupCreateResp
import com.android.steadywork.data.model.bean.contact.ReportReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The contact endpoints: a friend's card, friend requests, deleting a friend, reports, and a new group with people. */
class RequestContactViewModel : BaseViewModel() {

    val friendInfoResult = MutableLiveData<ResultState<ContactUserBean>>()
    /**
     * Any? because only success or failure matters to the caller.
     */
    val deleteFriendResult = MutableLiveData<ResultState<Any?>>()
    val reportResult = MutableLiveData<ResultState<Any?>>()
    val createGroupResult = MutableLiveData<ResultState<GroupCreateResp>>()
    val relationResult = MutableLiveData<ResultState<ContactRelation>>()
    /** The answers to applying, accepting and deleting a friend request. */
    val applicationResult = MutableLiveData<ResultState<Any?>>()

    /**
     * Reads the card of the user with this IM id within the given tenant.
     */
    fun getFriendInfo(imUserId: String, tenantId: Int) = request({ apiService.getFriendInfo(imUserId, tenantId) }, friendInfoResult)

    fun getRelation(imUserId: String, tenantId: Int) = request({ apiService.getContactRelation(imUserId, tenantId) }, relationResult)

    /**
     * The message is sent in the request body along with the user and tenant.
     */
    fun applyFriend(imUserId: String, tenantId: Int, message: String) =
        request({ apiService.applyFriend(FriendApplyReq(imUserId, tenantId, message)) }, applicationResult, true)

    fun acceptFriend(imUserId: String, tenantId: Int) = request({ apiService.acceptFriend(FriendReq(imUserId, tenantId)) }, applicationResult, true)

    fun deleteApplication(imUserId: String, tenantId: Int) =
        request({ apiService.deleteFriendApplication(FriendReq(imUserId, tenantId)) }, applicationResult, true)

    fun deleteFriend(imUserId: String, tenantId: Int) = request({ apiService.deleteFriend(FriendReq(imUserId, tenantId)) }, deleteFriendResult, true)

    /**
     * The only change here without the loading dialog; type is sent as given.
     */
    fun report(targetId: String, tenantId: Int, type: Int) = request({ apiService.report(ReportReq(targetId, tenantId, type)) }, reportResult)

    /**
     * The group name and the members' ids go in one request body, and the answer is the created
     * group.
     */
    fun createGroup(tenantId: Int, name: String, members: List<String>) =
        request({ apiService.createGroup(GroupCreateReq(tenantId, name, members)) }, createGroupResult, true)
}
