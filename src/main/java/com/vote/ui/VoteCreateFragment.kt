/*
 * Lets the user write a vote and publish it, keeping the form's state in VoteCreateViewModel while
 * the fragment only wires views to it. The question list is the view model's own list, handed to
 * an edit-mode adapter, so text typed into the rows changes the same questions the view model
 * later sends. Publish passes the title and description to the view model. It either starts the
 * request and gives null, or gives a message id to toast. The request's result arrives through
 * createResult, where success toasts and closes the page.
 */
package com.vote.ui

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentVoteCreateBinding
import com.vote.vm.VoteCreateViewModel
import me.hgj.jetpackmvvm.ext.parseState

/** Writes a vote: title, description, questions with their options, anonymous or not; Publish sends it. */
class VoteCreateFragment : BaseFragment<VoteCreateViewModel, FragmentVoteCreateBinding>() {

    private val adapter = VoteQuestionAdapter(VoteQuestionAdapter.Mode.EDIT)

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setTitle(getString(R.string.vote_create_title))
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.rvQuestions.layoutManager = LinearLayoutManager(requireContext())
        // The list is shared, not copied, so a question added in onAddQuestionClick shows in the
        // adapter and the edits made in the rows reach create().
        adapter.questions = mViewModel.questions
        mDatabind.rvQuestions.adapter = adapter
        mDatabind.tvDescCount.text = getString(R.string.vote_desc_count, 0)
        mDatabind.etDesc.doAfterTextChanged { mDatabind.tvDescCount.text = getString(R.string.vote_desc_count, it?.length ?: 0) }
        showAnonymous()
        mDatabind.anonymousRow.setOnClickListener {
            // Flips the flag, then redraws the check by hand, because the icon is not bound to the
            // field.
            mViewModel.anonymous.set(!mViewModel.anonymous.get())
            showAnonymous()
        }
    }

    private fun showAnonymous() {
        mDatabind.ivAnonymousCheck.setImageName(if (mViewModel.anonymous.get()) "message_service_icon_done.png" else null)
    }

    override fun createObserver() {
        mViewModel.createResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                showToast(getString(R.string.vote_created))
                finish()
            }, { msg -> showToast(msg) })
        }
    }

    inner class ProxyClick {
        fun onAddQuestionClick() {
            // Appends to the shared list, then notifies only the new last row; with one question,
            // the new one is inserted at index 1.
            mViewModel.questions.add(mViewModel.newQuestion())
            adapter.notifyItemInserted(mViewModel.questions.size - 1)
        }

        fun onFinishClick() {
            mViewModel.create(mDatabind.etTitle.text.toString(), mDatabind.etDesc.text.toString())?.let { showToast(getString(it)) }
        }
    }
}
