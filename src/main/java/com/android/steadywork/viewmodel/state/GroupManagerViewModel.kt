package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/** A group's management page: my role (myMemberType 1 owner, 2 admin) and whether people join unconfirmed. */
class GroupManagerViewModel : BaseViewModel() {
    val myMemberType = IntObservableField(0)
    val allowAutoJoin = BooleanObservableField(true)
}
