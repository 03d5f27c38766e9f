/*
 * Sends two chat-group requests through the framework's request helper and posts each answer, as a
 * ResultState, into its own LiveData for the page to observe. Only createFriendGroup passes true
 * as the helper's third argument.
 */
package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.group.CreateFriendGroupReq
import com.android.steadywork.data.model.bean.group.CreateGroupResp
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The chat-group endpoints. */
class RequestGroupViewModel : BaseViewModel() {

    /**
     * Receives the answer of createFriendGroup.
     */
    val createGroupResult = MutableLiveData<ResultState<CreateGroupResp>>()

    /**
     * Receives the answer of getFileAssistant.
     */
    val getFileAssistantResult = MutableLiveData<ResultState<SGroupInfoBean>>()

    /** The one-to-one chat group with the contact [userId] ([imUserId]) of [tenantId]. */
    fun createFriendGroup(userId: Long, imUserId: String?, tenantId: Int, myTenantId: Int, isFriend: Boolean) =
        request({ apiService.createFriendGroup(CreateFriendGroupReq(userId, imUserId, tenantId, myTenantId, isFriend)) }, createGroupResult, true)

    /** The user's file transfer assistant in [tenantId]. */
    fun getFileAssistant(tenantId: Int) = request({ apiService.getFileAssistant(tenantId) }, getFileAssistantResult)
}
