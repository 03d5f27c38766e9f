package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 我的 of a user in no enterprise */
class UserMainViewModel : BaseViewModel()
