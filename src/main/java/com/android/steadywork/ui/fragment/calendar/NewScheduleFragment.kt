package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.FragmentNewScheduleBinding
import com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment
import com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment
import com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment
import com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment
import com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment
import com.android.steadywork.viewmodel.state.NewScheduleStateViewModel
import java.util.Calendar

/**
 * The new-schedule page (opened with "selectTimePair", the start and end; "createType", the type of the form to show,
 * 3 for a to-do; and "fullData" when a schedule is edited). It holds the draft its type forms share and shows the
 * form of the draft's type; a saved draft closes it.
 */
class NewScheduleFragment : BaseFragment<NewScheduleStateViewModel, FragmentNewScheduleBinding>() {

    private val share: NewScheduleShareViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[NewScheduleShareViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.appViewModel = appViewModel
        mDatabind.click = ProxyClick()
        val args = arguments ?: Bundle()
        @Suppress("UNCHECKED_CAST")
        val pair = args.getSerializable("selectTimePair") as? Pair<Calendar, Calendar>
        val edit = args.getSerializable("fullData") as? ScheduleEventBean.Schedule
        share.init(pair, args.getInt("createType", 2), edit)
        mDatabind.titleLayout.titleLayout.initClose(this, getString(if (edit == null) R.string.schedule_new_title else R.string.schedule_edit))
        if (savedInstanceState == null) showForm()
    }

    override fun createObserver() {
        share.submitResult.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            share.submitResult.value = null
            if (result.first) finish() else ToastUtil.showToast(result.second)
        }
    }

    /** Shows the form of the draft's type in place of the one shown. */
    fun showForm() {
        val form: Fragment = when (share.type) {
            1 -> HolidayTypeFragment()
            3 -> TodoTypeFragment()
            4, 7 -> BirthdayTypeFragment()
            6 -> MeetingTypeFragment()
            else -> ScheduleTypeFragment()
        }
        childFragmentManager.beginTransaction().replace(R.id.schedule_container, form).commitNow()
    }

    inner class ProxyClick
}
