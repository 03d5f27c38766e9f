package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 存储空间 */
class StorageManageViewModel : BaseViewModel()
