package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The enterprise pages' tabs (the page keeps no other state). */
class EnterpriseManageViewModel : BaseViewModel()
