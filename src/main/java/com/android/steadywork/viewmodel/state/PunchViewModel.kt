package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/** The attendance onboarding page: whether attendance is on for the user, and the rule they punch under. */
class PunchViewModel : BaseViewModel() {
    val enabled = BooleanObservableField()
    val ruleName = StringObservableField()
}
