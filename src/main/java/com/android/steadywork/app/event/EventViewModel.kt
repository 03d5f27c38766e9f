package com.android.steadywork.app.event

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.v1.V2TIMConversation
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** App-wide events (App's eventViewModel). */
class EventViewModel : BaseViewModel() {

    /** The voice/video call state, a CallStatusType type; NOTHING while no call is active. */
    val callPhoneStatus = MutableLiveData<Int?>(CallStatusType.NOTHING.type)

    /** A group the user is in was renamed (its record with the new name). */
    val groupNameChange = MutableLiveData<SGroupInfoBean>()

    /** A customer-service conversation (group type 6) changed in the IM: its state now. */
    val customerServiceConversationInfoChangedEvent = MutableLiveData<ConversationInfo?>()

    private val conversationListener = ConversationManager.ConversationListener { conversation ->
        if (conversation.groupType == 6) {
            customerServiceConversationInfoChangedEvent.postValue(
                ConversationUtils.convertV2TIMConversation(V2TIMConversation().apply { setConversation(conversation) })
            )
        }
    }

    init {
        ConversationManager.getInstance().addConversationListener(conversationListener)
    }

    override fun onCleared() {
        ConversationManager.getInstance().removeConversationListener(conversationListener)
        super.onCleared()
    }
}
