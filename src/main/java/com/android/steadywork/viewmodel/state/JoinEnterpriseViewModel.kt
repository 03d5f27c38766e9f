package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.enterprise.EnterpriseApply
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** My applications to join enterprises, as last loaded. */
class JoinEnterpriseViewModel : BaseViewModel() {
    val applications: MutableList<EnterpriseApply> = mutableListOf()
}
