package com.android.steadywork.app.event

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.CallStatusType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** App-wide events (App's eventViewModel). */
class EventViewModel : BaseViewModel() {

    /** The voice/video call state, a CallStatusType type; NOTHING while no call is active. */
    val callPhoneStatus = MutableLiveData<Int?>(CallStatusType.NOTHING.type)

    /** A group the user is in was renamed (its record with the new name). */
    val groupNameChange = MutableLiveData<SGroupInfoBean>()
}
