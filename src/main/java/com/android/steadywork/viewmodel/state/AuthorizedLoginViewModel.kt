package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/** 授权登录: what the requesting app asks for, and the user it would log in as. */
class AuthorizedLoginViewModel : BaseViewModel() {
    val appRequestText = StringObservableField()
    val userName = StringObservableField()
}
