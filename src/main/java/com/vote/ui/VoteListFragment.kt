/*
 * Lists the open votes through VoteListAdapter, loading on every onResume and on pull to refresh.
 * Results from VoteListViewModel fill the adapter and end the refresh spinner; on error the
 * spinner is marked failed and the message is toasted. A tap opens the detail with the vote's id
 * under VoteDetailFragment.VOTE_ID, and the create button opens VoteCreateFragment.
 */
package com.vote.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentVoteListBinding
import com.vote.vm.VoteListViewModel
import me.hgj.jetpackmvvm.ext.parseState

/** The open votes: pull to refresh, a tap opens one, the bottom button writes a new one. */
class VoteListFragment : BaseFragment<VoteListViewModel, FragmentVoteListBinding>() {

    private val adapter = VoteListAdapter { vote ->
        startContainerActivity(VoteDetailFragment::class.java, Bundle().apply { putLong(VoteDetailFragment.VOTE_ID, vote.voteId) })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setTitle(getString(R.string.vote_list_title))
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.rvVote.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvVote.adapter = adapter
        mDatabind.refreshLayout.setOnRefreshListener { mViewModel.load() }
    }

    override fun createObserver() {
        mViewModel.votesResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { votes ->
                mDatabind.refreshLayout.finishRefresh()
                // Unlike the history page there is no empty view here, so an empty result just
                // shows no rows.
                adapter.votes = votes
            }, { msg ->
                mDatabind.refreshLayout.finishRefresh(false)
                showToast(msg)
            })
        }
    }

    /** Each time the page shows, so a vote just written or answered is there. */
    override fun onResume() {
        super.onResume()
        mViewModel.load()
    }

    inner class ProxyClick {
        fun onCreateClick() = startContainerActivity(VoteCreateFragment::class.java)
    }
}
