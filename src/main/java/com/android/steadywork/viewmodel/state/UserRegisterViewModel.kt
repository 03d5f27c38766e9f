package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The registration pages' state: their theme colours (BaseViewModel.themeColor). */
class UserRegisterViewModel : BaseViewModel()
