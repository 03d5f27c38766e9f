package com.android.steadywork.app.event

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import java.util.concurrent.atomic.AtomicBoolean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** App-wide state (App's appViewModel). */
class AppViewModel : BaseViewModel() {

    /** The tenant (company) the user works in now; null until one is chosen. */
    val currentTenantId = MutableLiveData<Int?>()

    /** True once logged in, false after a logout; unset before either. */
    val loginStatus = MutableLiveData<Boolean>()

    /** Set while the user's own logout runs, so pages watching loginStatus leave the closing to it. */
    val isUserLogoutInProgress = AtomicBoolean(false)

    /** The current enterprise's applications, as the workspace last loaded them. */
    val enterpriseAppList = MutableLiveData<ArrayList<EnterpriseAppBean>>()
}
