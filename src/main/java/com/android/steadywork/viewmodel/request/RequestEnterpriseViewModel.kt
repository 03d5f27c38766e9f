/*
 * Each function sends one request through the library's request helper and returns its Job, with
 * the answer's state posted to its own result field. Registering, applying and handling an
 * invitation pass true to show the loading dialog, while the lists and the search do not.
 */
package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.enterprise.EnterpriseApply
import com.android.steadywork.data.model.bean.enterprise.EnterpriseApplyReq
import com.android.steadywork.data.model.bean.enterprise.EnterpriseInvitation
import com.android.steadywork.data.model.bean.enterprise.EnterpriseRegisterReq
import com.android.steadywork.data.model.bean.enterprise.EnterpriseSearchPage
import com.android.steadywork.data.model.bean.enterprise.InvitationHandleReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The enterprise endpoints: my enterprises, registering one, searching, applying to join, invitations. */
class RequestEnterpriseViewModel : BaseViewModel() {

    val myEnterprisesResult = MutableLiveData<ResultState<List<EnterpriseInfo>>>()
    val registerResult = MutableLiveData<ResultState<EnterpriseInfo>>()
    /**
     * One page of matches per answer; each new page replaces the last.
     */
    val searchResult = MutableLiveData<ResultState<EnterpriseSearchPage>>()
    val applicationsResult = MutableLiveData<ResultState<List<EnterpriseApply>>>()
    val applyResult = MutableLiveData<ResultState<EnterpriseApply>>()
    val invitationsResult = MutableLiveData<ResultState<List<EnterpriseInvitation>>>()
    val handleInvitationResult = MutableLiveData<ResultState<Any?>>()

    fun getMyEnterprises() = request({ apiService.getMyEnterprises() }, myEnterprisesResult)

    /**
     * The answer is the enterprise as registered.
     */
    fun registerEnterprise(req: EnterpriseRegisterReq) = request({ apiService.registerEnterprise(req) }, registerResult, true)

    /**
     * Keyword, page index and page size are sent as given; moving between pages is the caller's
     * work.
     */
    fun searchEnterprise(keyword: String, pageIndex: Int, pageSize: Int) =
        request({ apiService.searchEnterprise(keyword, pageIndex, pageSize) }, searchResult)

    fun getMyApplications() = request({ apiService.getMyApplications() }, applicationsResult)

    /**
     * The answer is the application that was made for this tenant.
     */
    fun applyEnterprise(tenantId: Int) = request({ apiService.applyEnterprise(EnterpriseApplyReq(tenantId)) }, applyResult, true)

    fun getInvitations() = request({ apiService.getInvitations() }, invitationsResult)

    /**
     * The invitation id and the accept flag are sent together in one request body.
     */
    fun handleInvitation(id: Int, accept: Boolean) =
        request({ apiService.handleInvitation(InvitationHandleReq(id, accept)) }, handleInvitationResult, true)
}
