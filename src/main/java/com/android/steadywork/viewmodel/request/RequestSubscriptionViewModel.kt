package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.SubscriptionInfo
import com.android.steadywork.data.model.bean.SubscriptionReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The subscription endpoints; every answer is the subscription as it now stands for me. */
class RequestSubscriptionViewModel : BaseViewModel() {

    val subscriptionResult = MutableLiveData<ResultState<SubscriptionInfo>>()

    fun getSubscription(id: String) = request({ apiService.getSubscription(id) }, subscriptionResult)

    fun subscribe(id: String) = request({ apiService.subscribe(SubscriptionReq(id)) }, subscriptionResult, true)

    fun unsubscribe(id: String) = request({ apiService.unsubscribe(SubscriptionReq(id)) }, subscriptionResult, true)

    fun setStar(id: String, star: Boolean) = request({ apiService.setSubscription(SubscriptionReq(id, star = star)) }, subscriptionResult)

    fun setNoDisturb(id: String, noDisturb: Boolean) =
        request({ apiService.setSubscription(SubscriptionReq(id, noDisturb = noDisturb)) }, subscriptionResult)

    /** Sets or unsets each admin of [changes] (IM id to on) in turn; the answer is the first refusal, else the subscription as it then stands. */
    fun setAdmins(id: String, changes: List<Pair<String, Boolean>>) = request({
        changes.map { (imUserId, on) -> apiService.setSubscriptionAdmin(SubscriptionReq(id, imUserId = imUserId, on = on)) }
            .firstOrNull { !it.isSuccess() } ?: apiService.getSubscription(id)
    }, subscriptionResult)

    fun transferOwner(id: String, imUserId: String) =
        request({ apiService.transferSubscription(SubscriptionReq(id, imUserId = imUserId)) }, subscriptionResult, true)

    /** The answer of disbanding: after it the page closes. */
    val disbandResult = MutableLiveData<ResultState<SubscriptionInfo>>()

    fun disband(id: String) = request({ apiService.disbandSubscription(SubscriptionReq(id)) }, disbandResult, true)
}
