package com.vote.vm

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.vote.bean.VoteBean
import com.vote.bean.VoteSubmitReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The vote being answered, and the server's answer to the user's choices. */
class VoteParticipateViewModel : BaseViewModel() {

    val voteResult = MutableLiveData<ResultState<VoteBean>>()

    val submitResult = MutableLiveData<ResultState<VoteBean>>()

    fun load(voteId: Long) {
        request({ apiService.getVoteDetail(voteId) }, voteResult)
    }

    /** Sends the option chosen for each question; false (nothing sent) while a question has none. */
    fun submit(vote: VoteBean): Boolean {
        val answers = vote.questions.map { q -> VoteSubmitReq.Answer(q.questionId, q.chosen ?: return false) }
        request({ apiService.submitVote(VoteSubmitReq(vote.voteId, answers)) }, submitResult, true)
        return true
    }
}
