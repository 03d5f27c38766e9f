package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/** The message tab: the title bar's theme (BaseViewModel.themeColor) and the total unread count. */
class MessageViewModel : BaseViewModel() {

    var totalUnreadCount = IntObservableField(0)
}
