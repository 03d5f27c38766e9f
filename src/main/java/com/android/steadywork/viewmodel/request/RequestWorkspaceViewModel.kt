package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.workspace.SortAppsReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The workspace's requests: the enterprise's applications and their order. */
class RequestWorkspaceViewModel : BaseViewModel() {

    val enterpriseAppsResult = MutableLiveData<ResultState<ArrayList<EnterpriseAppBean>>>()

    /** The current enterprise's applications; those of each of the user's enterprises are kept in appViewModel.enterpriseApps. */
    fun getEnterpriseApps() {
        val current = appViewModel.currentTenantId.value
        (listOf(current) + appViewModel.enterpriseMap.keys.filter { it != current }).forEach { tenantId ->
            request({
                apiService.getEnterpriseApps(tenantId).also { if (it.isSuccess() && tenantId != null) appViewModel.enterpriseApps[tenantId] = it.data }
            }, if (tenantId == current) enterpriseAppsResult else MutableLiveData())
        }
    }

    /** Keeps the applications in the order of [apps]; the answer is the list as kept. */
    fun sortEnterpriseApps(apps: List<EnterpriseAppBean>) {
        request({ apiService.sortEnterpriseApps(SortAppsReq(apps.map { it.applicationType })) }, enterpriseAppsResult)
    }
}
