package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/** 设置 */
class SettingViewModel : BaseViewModel() {

    /** The support e-mail address shown on the contact-support page. */
    val customer: StringObservableField = StringObservableField()
}
