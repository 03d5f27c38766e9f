package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/** A subscription's admin page: my role in it (1 owner). */
class SubscriberManagerViewModel : BaseViewModel() {
    val myMemberType = IntObservableField(0)
}
