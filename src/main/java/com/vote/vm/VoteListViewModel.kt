/*
 * Fetches the open votes and posts each outcome into votesResult. The list page calls load on
 * every resume and every refresh, and each call starts a new request.
 */
package com.vote.vm

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.vote.bean.VoteBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The open votes, from the server. */
class VoteListViewModel : BaseViewModel() {

    val votesResult = MutableLiveData<ResultState<MutableList<VoteBean>>>()

    fun load() {
        request({ apiService.getVoteList() }, votesResult)
    }
}
