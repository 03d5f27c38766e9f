package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/**
 * A group chat's settings page: whether I only look at the group (isVisMoreView: not a member), my role
 * (myMemberType 1 owner, 2 admin, 0 member), my standing and the group's (3: removed, closed), and the
 * conversation's switches.
 */
class GroupChatMoreViewModel : BaseViewModel() {
    val isVisMoreView = BooleanObservableField(false)
    val isNoDisturb = BooleanObservableField(false)
    val isTop = BooleanObservableField(false)
    val isStar = BooleanObservableField(false)
    val myMemberType = IntObservableField(0)
    val memberStatus = IntObservableField(1)
    val groupStatus = IntObservableField(1)
}
