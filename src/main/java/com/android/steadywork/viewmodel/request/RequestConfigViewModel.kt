/*
 * Fetches the app config from a server chosen at call time and posts its state to getConfigResult.
 */
package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.ApiService
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.ConfigResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestConfigViewModel : BaseViewModel() {

    val getConfigResult = MutableLiveData<ResultState<ConfigResponse>>()

    /** Loads the config from the server at [baseUrl]; [isShowDialog] shows the loading dialog meanwhile. */
    fun getConfig(baseUrl: String, isShowDialog: Boolean) {
        // A base without a final slash gets one and a base that has one is kept as is, so the base
        // always ends in a slash before CONFIG_PATH.
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        // The full URL is passed in, so this call goes to the given server.
        request({ apiService.getConfig(url + ApiService.CONFIG_PATH) }, getConfigResult, isShowDialog)
    }
}
