package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.workspace.SortAppsReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The workspace's requests: the enterprise's applications and their order. */
class RequestWorkspaceViewModel : BaseViewModel() {

    val enterpriseAppsResult = MutableLiveData<ResultState<ArrayList<EnterpriseAppBean>>>()

    fun getEnterpriseApps() {
        request({ apiService.getEnterpriseApps() }, enterpriseAppsResult)
    }

    /** Keeps the applications in the order of [apps]; the answer is the list as kept. */
    fun sortEnterpriseApps(apps: List<EnterpriseAppBean>) {
        request({ apiService.sortEnterpriseApps(SortAppsReq(apps.map { it.applicationType })) }, enterpriseAppsResult)
    }
}
