package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField

/** A one-to-one chat's settings: the person, which of their rows show, and the conversation's switches. */
class ChatMoreViewModel : BaseViewModel() {
    val showPost = BooleanObservableField(false)
    val showPhoneNo = BooleanObservableField(false)
    val isTop = BooleanObservableField(false)
    val isStar = BooleanObservableField(false)
    val isNoDisturb = BooleanObservableField(false)
    val friendInfo = MutableLiveData<ContactUserBean>()
}
