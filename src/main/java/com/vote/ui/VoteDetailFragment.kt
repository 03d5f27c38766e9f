package com.vote.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentVoteDetailBinding
import com.vote.vm.VoteDetailViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * One vote (its id in [VOTE_ID]): title, description, who made it, and each question's counts. While the user has
 * not answered an open vote, the single button takes part; after, the row shares, shows the history or closes.
 */
class VoteDetailFragment : BaseFragment<VoteDetailViewModel, FragmentVoteDetailBinding>() {

    private val adapter = VoteQuestionAdapter(VoteQuestionAdapter.Mode.RESULT)

    private val voteId: Long get() = requireArguments().getLong(VOTE_ID)

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.setTitle(getString(R.string.vote_detail_title))
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.rvQuestions.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvQuestions.adapter = adapter
        mDatabind.btnSingle.setOnClickListener {
            startContainerActivity(VoteParticipateFragment::class.java, Bundle().apply { putLong(VOTE_ID, voteId) })
        }
        mDatabind.btnLeft.setOnClickListener {
            mDatabind.tvBanner.text = getString(R.string.vote_shared)
            mDatabind.bannerShare.visibility = View.VISIBLE
        }
        mDatabind.btnMiddle.setOnClickListener { startContainerActivity(VoteHistoryFragment::class.java) }
        mDatabind.btnRight.setOnClickListener { finish() }
    }

    override fun createObserver() {
        mViewModel.voteResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { vote ->
                mDatabind.tvTitle.text = vote.title
                mDatabind.tvDesc.text = vote.description
                mDatabind.tvSubtitle.text = getString(R.string.vote_people, vote.participantCount)
                mDatabind.tvEndTime.text = vote.endTime.orEmpty()
                adapter.questions = vote.questions
                val canVote = vote.status == 0 && !vote.voted
                mDatabind.btnSingle.visibility = if (canVote) View.VISIBLE else View.GONE
                mDatabind.btnRow3.visibility = if (canVote) View.GONE else View.VISIBLE
            }, { msg -> showToast(msg) })
        }
    }

    /** Each time the page shows, so the counts follow an answer just given. */
    override fun onResume() {
        super.onResume()
        mViewModel.load(voteId)
    }

    companion object {
        const val VOTE_ID = "voteId"
    }
}
