package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.UserCardBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 我的名片: the user's card in the current enterprise. */
class NameCardViewModel : BaseViewModel() {
    val card = MutableLiveData<UserCardBean?>()
}
