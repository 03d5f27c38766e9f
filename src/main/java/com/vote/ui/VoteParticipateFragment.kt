/*
 * Loads a vote by the id in its arguments, shows its questions in choose mode, and sends the
 * user's choices. The loaded VoteBean is kept in vote. The adapter writes each pick into the
 * chosen field of those same question objects, so submit reads them straight from vote. A
 * successful submit toasts and closes the page.
 */
package com.vote.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentVoteParticipateBinding
import com.vote.bean.VoteBean
import com.vote.vm.VoteParticipateViewModel
import me.hgj.jetpackmvvm.ext.parseState

/** Answers a vote (its id in [VoteDetailFragment.VOTE_ID]): one option per question, then Submit. */
class VoteParticipateFragment : BaseFragment<VoteParticipateViewModel, FragmentVoteParticipateBinding>() {

    private val adapter = VoteQuestionAdapter(VoteQuestionAdapter.Mode.CHOOSE)
    /**
     * Null until the first load succeeds; until then a Submit tap does nothing.
     */
    private var vote: VoteBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setTitle(getString(R.string.vote_participate))
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.rvQuestions.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvQuestions.adapter = adapter
    }

    override fun createObserver() {
        mViewModel.voteResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { loaded ->
                vote = loaded
                mDatabind.tvTitle.text = loaded.title
                mDatabind.tvSubtitle.text = loaded.description
                adapter.questions = loaded.questions
            }, { msg -> showToast(msg) })
        }
        mViewModel.submitResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                showToast(getString(R.string.vote_submitted))
                finish()
            }, { msg -> showToast(msg) })
        }
    }

    override fun initData() {
        mViewModel.load(requireArguments().getLong(VoteDetailFragment.VOTE_ID))
    }

    inner class ProxyClick {
        fun onSubmitClick() {
            val current = vote ?: return
            // False means some question has no chosen option and nothing was sent. True means the
            // request has started, and its outcome arrives through submitResult.
            if (!mViewModel.submit(current)) showToast(getString(R.string.vote_answer_all))
        }
    }
}
