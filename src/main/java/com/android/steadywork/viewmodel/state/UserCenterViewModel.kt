package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 我的 (the me tab) */
class UserCenterViewModel : BaseViewModel()
