package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 个人信息 */
class UserInfoMenuViewModel : BaseViewModel()
