/*
 * Fetches one vote by id from the server and posts the outcome, data or error, into voteResult for
 * the detail page to observe; each call starts a new request.
 */
package com.vote.vm

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.vote.bean.VoteBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** One vote with its counts, from the server. */
class VoteDetailViewModel : BaseViewModel() {

    val voteResult = MutableLiveData<ResultState<VoteBean>>()

    fun load(voteId: Long) {
        request({ apiService.getVoteDetail(voteId) }, voteResult)
    }
}
