/*
 * Shows the vote history list. initData loads it once, and pull to refresh loads it again. Each
 * result from the view model fills a VoteListAdapter, and a tap opens that vote's detail with its
 * id. The refresh spinner is stopped on both success and failure, with false on failure.
 */
package com.vote.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentVoteHistoryBinding
import com.vote.vm.VoteHistoryViewModel
import me.hgj.jetpackmvvm.ext.parseState

/** The votes the user took part in and those ended, with refresh and an empty state. */
class VoteHistoryFragment : BaseFragment<VoteHistoryViewModel, FragmentVoteHistoryBinding>() {

    private val adapter = VoteListAdapter { vote ->
        startContainerActivity(VoteDetailFragment::class.java, Bundle().apply { putLong(VoteDetailFragment.VOTE_ID, vote.voteId) })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.setTitle(getString(R.string.vote_history))
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.rvVote.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvVote.adapter = adapter
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.load() }
    }

    override fun createObserver() {
        mViewModel.votesResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { votes ->
                mDatabind.refreshLayout.finishRefresh()
                adapter.votes = votes
                // The empty view changes only on a successful load, shown when no votes came back;
                // a failed load leaves the previous rows and the empty view as they were.
                mDatabind.llEmpty.visibility = if (votes.isEmpty()) View.VISIBLE else View.GONE
            }, { msg ->
                mDatabind.refreshLayout.finishRefresh(false)
                showToast(msg)
            })
        }
    }

    override fun initData() {
        mViewModel.load()
    }
}
