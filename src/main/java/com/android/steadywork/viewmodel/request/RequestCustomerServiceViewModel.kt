/*
 * Two reads, each through the library's request helper, which posts Loading, Success or Error to
 * its own LiveData; neither shows the loading dialog.
 */
package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.customerservice.CustomerServiceConsultUserBean
import com.android.steadywork.data.model.bean.customerservice.MyCustomerServiceBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The customer-service endpoints. */
class RequestCustomerServiceViewModel : BaseViewModel() {

    /**
     * The whole list arrives in one answer.
     */
    val getMyCustomerServicesResult = MutableLiveData<ResultState<List<MyCustomerServiceBean>>>()

    /**
     * Each answer holds one page and replaces the previous value, so joining pages is left to the
     * observer.
     */
    val consultUsersResult = MutableLiveData<ResultState<List<CustomerServiceConsultUserBean>>>()

    /** The customer services I am an agent of. */
    fun getMyCustomerServices() = request({ apiService.getMyCustomerServices() }, getMyCustomerServicesResult)

    /** A page of the consult sessions of the service [serviceImUserId]. */
    fun getConsultUsers(serviceImUserId: String, tenantId: Int, pageIndex: Int, pageSize: Int) =
        request({ apiService.getConsultUsers(serviceImUserId, tenantId, pageIndex, pageSize) }, consultUsersResult)
}
