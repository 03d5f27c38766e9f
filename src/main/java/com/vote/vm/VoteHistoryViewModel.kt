package com.vote.vm

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.vote.bean.VoteBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The votes the user took part in and those ended, from the server. */
class VoteHistoryViewModel : BaseViewModel() {

    val votesResult = MutableLiveData<ResultState<MutableList<VoteBean>>>()

    fun load() {
        request({ apiService.getVoteHistory() }, votesResult)
    }
}
