/*
 * Lists one person's punch records between two days, filtered by a state option. The user id, the
 * two days as ISO text and the starting option come in the arguments built by newInstance.
 * initView copies the id into the page's view model and the option into a field, and load sends
 * them to the request view model. The filter dialog changes the option, updates the label and
 * loads again; every result replaces the whole list.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentPersonStatisticsPunchBinding
import com.android.steadywork.ui.adapter.workspace.PersonStatisticsPunchAdapter
import com.android.steadywork.viewmodel.request.RequestAttendanceViewModel
import com.android.steadywork.viewmodel.state.OthersHomePageViewModel
import java.time.LocalDate
import me.hgj.jetpackmvvm.ext.parseState

/**
 * A person's punch records over a period (arguments: user, first and last day, state option), newest first; the
 * filter picks the state shown: every day, normal, late, early, missed punch or absent.
 */
class PersonStatisticsPunchFragment : BaseFragment<OthersHomePageViewModel, FragmentPersonStatisticsPunchBinding>() {

    private val requestAttendanceViewModel by lazy { ViewModelProvider(this)[RequestAttendanceViewModel::class.java] }
    private val adapter = PersonStatisticsPunchAdapter()

    /**
     * Used both as the option sent with the request and as an index into optionNames, so the
     * OPTION_ constants must keep the order of those names.
     */
    var option = OPTION_ALL
        private set

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.userId = requireArguments().getInt(KEY_USER_ID)
        // getInt gives 0, which is OPTION_ALL, when the key is missing.
        option = requireArguments().getInt(KEY_OPTION)
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = adapter
        // The option indexes the names directly, so it must lie between 0 and 5 here.
        mDatabind.tvStatus.text = optionNames()[option]
    }

    override fun createObserver() {
        requestAttendanceViewModel.recordsResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { adapter.setList(it) }, { ToastUtil.showToast(it) })
        }
    }

    override fun initData() {
        load()
    }

    private fun load() {
        // The days were stored as LocalDate's ISO text and are parsed back here, so both keys must
        // be present for parse to succeed.
        val args = requireArguments()
        requestAttendanceViewModel.getPersonClockInRecords(
            mViewModel.userId, LocalDate.parse(args.getString(KEY_START)), LocalDate.parse(args.getString(KEY_END)), option,
        )
    }

    /**
     * Built again on each call from string resources; the order runs from OPTION_ALL to
     * OPTION_ABSENT.
     */
    private fun optionNames(): Array<String> = arrayOf(
        getString(R.string.all), getString(R.string.punch_state_normal), getString(R.string.punch_status_lately),
        getString(R.string.punch_status_early), getString(R.string.punch_status_not_punched_in), getString(R.string.punch_status_absenteeism),
    )

    inner class ProxyClick {
        fun clickFilter() {
            AlertDialog.Builder(requireContext())
                .setItems(optionNames()) { _, which ->
                    option = which
                    mDatabind.tvStatus.text = optionNames()[which]
                    load()
                }
                .show()
        }
    }

    companion object {
        const val KEY_USER_ID = "userId"
        const val KEY_START = "start"
        const val KEY_END = "end"
        const val KEY_OPTION = "option"

        /**
         * Six options, 0 to 5, in the same order as the filter names.
         */
        const val OPTION_ALL = 0
        const val OPTION_NORMAL = 1
        const val OPTION_LATE = 2
        const val OPTION_EARLY = 3
        const val OPTION_MISSING = 4
        const val OPTION_ABSENT = 5

        /** [userId] 0 is the user. */
        fun newInstance(userId: Int, start: LocalDate, end: LocalDate, option: Int) = PersonStatisticsPunchFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_USER_ID, userId)
                // Kept as ISO text so that load can parse it back with LocalDate.parse.
                putString(KEY_START, start.toString())
                putString(KEY_END, end.toString())
                putInt(KEY_OPTION, option)
            }
        }
    }
}
