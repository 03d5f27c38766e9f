package com.vote.vm

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.R
import com.android.steadywork.app.network.apiService
import com.vote.bean.VoteBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The vote being written: its questions (one to start with, two options each) and whether it is anonymous. */
class VoteCreateViewModel : BaseViewModel() {

    val questions: MutableList<VoteBean.Question> = mutableListOf(newQuestion())

    val anonymous = BooleanObservableField(false)

    val createResult = MutableLiveData<ResultState<VoteBean>>()

    fun newQuestion() = VoteBean.Question().apply { options = mutableListOf(VoteBean.Option(), VoteBean.Option()) }

    /** Sends the vote; answers the message of what stops it (an empty title, a question short of two options) instead. */
    fun create(title: String, description: String): Int? {
        if (title.isBlank()) return R.string.vote_title_empty
        if (questions.any { q -> q.title.isBlank() || q.options.count { it.content.isNotBlank() } < 2 }) return R.string.vote_question_empty
        val vote = VoteBean().also {
            it.title = title.trim()
            it.description = description.trim()
            it.anonymous = anonymous.get()
            it.questions = questions
        }
        request({ apiService.createVote(vote) }, createResult, true)
        return null
    }
}
