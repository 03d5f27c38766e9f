/*
 * Edits a meeting's minutes for the "scheduleId" argument, with "subject" as the default subject.
 * initView binds MeetingMinutesState to the schedule and sets up the to-do list. initData loads
 * through the view model, whose draft fills the form. content reads the form back, and save sends
 * it either as a draft or as published. The view model's saved and error values answer with a
 * toast, and a publish also closes the page. The to-dos live only in the adapter's data until they
 * are saved.
 */
package com.dalralia.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showMeetingMinutesTranscriptDialog
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentMeetingMinutesEditBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.model.MeetingMinutesDraft
import com.dalralia.data.model.MeetingMinutesStatus
import com.dalralia.state.MeetingMinutesState
import com.dalralia.viewmodel.state.MeetingMinutesEditViewModel

/**
 * Writes a meeting's minutes ("scheduleId", "subject"): subject (required), discussion, result, to-dos and a
 * supplement; saved as a draft, or published to the members.
 */
class MeetingMinutesEditFragment : BaseFragment<MeetingMinutesEditViewModel, FragmentMeetingMinutesEditBinding>() {

    /**
     * Set from the arguments in initView; it is "" when the argument is missing.
     */
    private var scheduleId = ""
    /**
     * Holds the to-do texts. Its data is the form's to-do list, which content reads back.
     */
    private val todos = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        scheduleId = requireArguments().getString("scheduleId").orEmpty()
        // Binding the shared state first gives it the schedule and the fallback subject that the
        // draft observer later uses.
        MeetingMinutesState.bind(scheduleId, meetingSubject = requireArguments().getString("subject").orEmpty())
        mDatabind.titleLayout.setTitle(getString(R.string.meeting_minutes_edit_title))
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.rvTodos.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvTodos.adapter = todos
    }

    override fun createObserver() {
        mViewModel.draft.observe(viewLifecycleOwner) { d ->
            mDatabind.etSubject.setText(d.subject.ifEmpty { MeetingMinutesState.draft.subject })
            mDatabind.etDiscussion.setText(d.discussion)
            mDatabind.etResult.setText(d.result)
            mDatabind.etSupplement.setText(d.supplement)
            showTodos(d.todos)
        }
        // PUBLISHED closes the editor; any other status only shows a toast and leaves the form
        // open.
        mViewModel.saved.observe(viewLifecycleOwner) { status ->
            if (status == MeetingMinutesStatus.PUBLISHED) {
                ToastUtil.showToast(R.string.meeting_minutes_published)
                finish()
            } else {
                ToastUtil.showToast(R.string.meeting_minutes_draft_saved)
            }
        }
        mViewModel.error.observe(viewLifecycleOwner) { ToastUtil.showToast(it) }
    }

    override fun initData() {
        mViewModel.load(scheduleId)
    }

    private fun showTodos(list: List<String>) {
        // setList is given a fresh mutable copy, so the adapter does not hold the list that was
        // passed in.
        todos.setList(list.toMutableList())
        mDatabind.tvTodoEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The minutes as the form holds them. */
    private fun content() = MeetingMinutesDraft().apply {
        // Only the subject is trimmed; discussion, result and supplement keep their text exactly
        // as typed.
        subject = mDatabind.etSubject.text.toString().trim()
        discussion = mDatabind.etDiscussion.text.toString()
        result = mDatabind.etResult.text.toString()
        supplement = mDatabind.etSupplement.text.toString()
        todos = this@MeetingMinutesEditFragment.todos.data.toMutableList()
    }

    private fun save(publish: Boolean) {
        val content = content()
        // A subject that is empty after trimming, such as "   ", stops the save with a hint toast
        // and nothing is sent.
        if (content.subject.isEmpty()) {
            ToastUtil.showToast(R.string.meeting_minutes_subject_hint)
            return
        }
        mViewModel.save(scheduleId, content, publish)
    }

    inner class ProxyClick {
        /** The meeting's transcript sheet. */
        fun clickTranscriptView() {
            // Shows the transcript records the view model stored in the shared state. Before those
            // records load, or if loading failed, the sheet gets whatever the state already held.
            showMeetingMinutesTranscriptDialog(MeetingMinutesState.transcriptRecords)
        }

        fun clickAddTodo() {
            val input = EditText(requireContext())
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.meeting_minutes_todo_add)
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val text = input.text.toString().trim()
                    // Blank input is ignored. Otherwise the text is appended to a copy of the
                    // current list, and both the list and its empty state are redrawn.
                    if (text.isNotEmpty()) showTodos(todos.data + text)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        /** Saves the minutes as a draft. */
        fun clickSecondary() = save(false)

        /** Publishes the minutes. */
        fun clickPrimary() = save(true)
    }
}
