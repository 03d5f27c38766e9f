package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField

/** A group's mute management: whether everyone but the owner and admins is muted. */
class MuteManageViewModel : BaseViewModel() {
    val isMuteAll = BooleanObservableField(false)
}
