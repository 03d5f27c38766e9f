package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.UserCardBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 我的二维码: the user's cards, and the one shown (the current enterprise's until another is picked). */
class MyQRCodeViewModel : BaseViewModel() {

    var cards: List<UserCardBean> = emptyList()

    val shownCard = MutableLiveData<UserCardBean?>()
}
