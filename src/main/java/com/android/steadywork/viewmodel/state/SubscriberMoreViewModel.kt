package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField

/** A subscription's settings page: whether I only visit it (not subscribed), and my star / do-not-disturb. */
class SubscriberMoreViewModel : BaseViewModel() {
    val isVisMoreView = BooleanObservableField(false)
    val isStar = BooleanObservableField(false)
    val isNoDisturb = BooleanObservableField(false)
}
