package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.AuthorizeLoginReq
import com.android.steadywork.data.model.bean.UserCardBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The user's own data from the server: their card in each enterprise, and answers to login requests. */
class RequestUserViewModel : BaseViewModel() {

    val cardsResult = MutableLiveData<ResultState<List<UserCardBean>>>()

    val authorizeResult = MutableLiveData<ResultState<Any?>>()

    /** Loads the user's cards; the app then knows the user's enterprises and the user in each. */
    fun getMyCards(isShowDialog: Boolean = false) {
        request({
            apiService.getMyCards().also { resp -> if (resp.isSuccess()) keep(resp.data) }
        }, cardsResult, isShowDialog)
    }

    /** The user's session as the app starts: their contacts and chat groups, each enterprise's applications, then their cards (as [getMyCards]). */
    fun loadSession() {
        request({
            apiService.getContactList().takeIf { it.isSuccess() }?.data?.forEach { appViewModel.saveContactUserInfo(it, false) }
            apiService.getGroupList().takeIf { it.isSuccess() }?.data?.forEach { SGroupManager.savaSGroupInfo(it) }
            apiService.getMyCards().also { resp ->
                if (resp.isSuccess()) {
                    resp.data.forEach { card -> apiService.getEnterpriseApps(card.tenantId).takeIf { it.isSuccess() }?.let { appViewModel.enterpriseApps[card.tenantId] = it.data } }
                    keep(resp.data)
                }
            }
        }, cardsResult)
    }

    fun authorizeLogin(requestId: String, agree: Boolean) {
        request({ apiService.authorizeLogin(AuthorizeLoginReq(requestId, agree)) }, authorizeResult, true)
    }

    companion object {
        /** The card of the current enterprise (the first one until one is chosen), from [cards]. */
        fun currentCard(cards: List<UserCardBean>): UserCardBean? =
            cards.firstOrNull { it.tenantId == appViewModel.currentTenantId.value } ?: cards.firstOrNull()

        private fun keep(cards: List<UserCardBean>) {
            cards.forEach { card ->
                appViewModel.enterpriseMap[card.tenantId] = card.tenantName.orEmpty()
                appViewModel.saveMyUserInfo(ContactUserBean().apply {
                    userId = card.userId
                    steadyWorkUserId = card.userId.toString()
                    imUserId = card.imUserId
                    myIMUserId = card.imUserId
                    myTenantId = card.tenantId
                    tenantId = card.tenantId
                    nickName = card.nickName
                    showName = card.nickName
                    avatar = card.avatar
                    email = card.email
                })
            }
            if (cards.none { it.tenantId == appViewModel.currentTenantId.value }) {
                appViewModel.currentTenantId.postValue(cards.firstOrNull()?.tenantId)
            }
        }
    }
}
