/*
 * Shows one day of the user's attendance, picked in a month calendar that covers the last twelve
 * months up to the current one. Picking a day calls selectDate, which redraws the old and new
 * calendar cells and asks RequestAttendanceViewModel for that day. The result comes back through
 * mineDayResult into show. show keeps the bean in day, fills the rule, date, hours and leave list,
 * and fills the start-work and off-work punch rows. The rule and punch-detail dialogs read the
 * same day, so they do nothing until a load has succeeded.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.workspace.MineDayStatisticsBean
import com.android.steadywork.data.model.bean.workspace.PunchItemBean
import com.android.steadywork.data.model.enums.PunchRecordType
import com.android.steadywork.databinding.FragmentMineStatisticsDayBinding
import com.android.steadywork.ui.adapter.workspace.PunchApplyAdapter
import com.android.steadywork.viewmodel.request.RequestAttendanceViewModel
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import theme.ThemeColorProvider

/**
 * My statistics of one day: a month calendar to pick the day (folded away by its bottom bar), the rule and
 * working hours of the day, its start and off-work punches with their state, and the day's leave.
 */
class MineStatisticsDayFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsDayBinding>() {

    /**
     * Scoped to this fragment and created lazily on first use, which is in createObserver or
     * initData.
     */
    private val requestAttendanceViewModel by lazy { ViewModelProvider(this)[RequestAttendanceViewModel::class.java] }
    /**
     * One adapter serves every picked day; setList replaces its rows.
     */
    private val holidayAdapter = PunchApplyAdapter()

    /**
     * Other code can read this, but only selectDate changes it. It starts as today, which initData
     * loads first.
     */
    var selectedDate: LocalDate = LocalDate.now()
        private set
    /**
     * The last day that loaded successfully. It stays null until then.
     */
    private var day: MineDayStatisticsBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.rvHoliday.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.rvHoliday.adapter = holidayAdapter
        val today = LocalDate.now()
        // Every cell is a DayContainer. Its bind runs again for each date passed to
        // notifyDateChanged.
        mDatabind.exOneMonthCalendar.dayBinder = object : MonthDayBinder<DayContainer> {
            override fun create(view: View) = DayContainer(view)
            override fun bind(container: DayContainer, data: CalendarDay) = container.bind(data)
        }
        // If today is in month M, the months run from M minus 12 through M, which is 13 months
        // with weeks starting on Sunday. Later months cannot be reached.
        mDatabind.exOneMonthCalendar.setup(YearMonth.from(today).minusMonths(12), YearMonth.from(today), DayOfWeek.SUNDAY)
        mDatabind.exOneMonthCalendar.scrollToMonth(YearMonth.from(today))
    }

    override fun createObserver() {
        requestAttendanceViewModel.mineDayResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { show(it) }, { ToastUtil.showToast(it) })
        }
    }

    override fun initData() {
        requestAttendanceViewModel.getMineDayStatistics(selectedDate)
    }

    /** Picks [date] (not after today) and loads its statistics. */
    fun selectDate(date: LocalDate) {
        // Future dates are ignored. Picking the selected date again sends no second request.
        if (date.isAfter(LocalDate.now()) || date == selectedDate) return
        val old = selectedDate
        // selectedDate must change before the notifications, because DayContainer.bind reads it.
        // The old cell then loses its highlight and the new one gains it.
        selectedDate = date
        mDatabind.exOneMonthCalendar.notifyDateChanged(old)
        mDatabind.exOneMonthCalendar.notifyDateChanged(date)
        requestAttendanceViewModel.getMineDayStatistics(date)
    }

    private fun show(bean: MineDayStatisticsBean) {
        day = bean
        mDatabind.tvPunchTitle.text = getString(R.string.punch_rule_title, bean.ruleName)
        // LocalDate.parse expects an ISO date such as 2024-03-05. The pattern formats it in the
        // default locale as a weekday, month and day.
        mDatabind.tvPunchType.text = LocalDate.parse(bean.date).format(DateTimeFormatter.ofPattern("EEE, MMM d"))
        mDatabind.tvPunchTime.text = getString(R.string.punch_work_time, bean.workTime)
        holidayAdapter.setList(bean.holidays)
        // Punch rows appear only when recordId is above 0 and punches is not empty. For example,
        // recordId 0 with two punches still shows the no-punch view.
        val hasPunches = bean.recordId > 0 && bean.punches.isNotEmpty()
        mDatabind.llNoPunch.visibility = if (hasPunches) View.GONE else View.VISIBLE
        mDatabind.clDetail1.visibility = if (hasPunches) View.VISIBLE else View.GONE
        mDatabind.clDetail2.visibility = if (hasPunches) View.VISIBLE else View.GONE
        // The dividers follow the detail rows' visibility.
        mDatabind.view1.visibility = mDatabind.clDetail1.visibility
        mDatabind.view2.visibility = mDatabind.clDetail2.visibility
        // When there are no punches, the hidden rows keep the previous day's texts.
        if (!hasPunches) return
        // Index 1 is the start-work punch and 2 is off-work. A missing index passes null, so the
        // row shows "--:--" in the warning colour.
        showPunch(punch(1), mDatabind.tvPunchEvent1, mDatabind.tvTime1, mDatabind.tvPunchEventDetail1, mDatabind.tvPunchMethod1, R.string.punch_start_work)
        showPunch(punch(2), mDatabind.tvPunchEvent2, mDatabind.tvTime2, mDatabind.tvPunchEventDetail2, mDatabind.tvPunchMethod2, R.string.punch_off_work)
    }

    /**
     * Matches the punch's own index field, not its list position. With duplicate indexes the first
     * one wins.
     */
    private fun punch(index: Int): PunchItemBean? = day?.punches?.firstOrNull { it.index == index }

    private fun showPunch(punch: PunchItemBean?, event: TextView, time: TextView, detail: TextView, method: TextView, eventName: Int) {
        event.setText(eventName)
        time.text = punch?.time ?: "--:--"
        detail.text = punch?.let { stateText(it) }.orEmpty()
        // Only a present punch with STATUS_NORMAL gets the secondary colour. Any other status, or
        // no punch, gets the warning colour.
        detail.setTextColor(
            if (punch == null || punch.status != PunchItemBean.STATUS_NORMAL) ThemeColorProvider.getInstance().getThemeColor().warningColor
            else ThemeColorProvider.getInstance().getThemeColor().secondaryTextColor
        )
        // A punch without a time shows no method.
        method.text = if (punch?.time == null) "" else methodText(punch)
    }

    /**
     * Late and early include the minutes. Any status not listed here, normal or not, reads as
     * normal.
     */
    private fun stateText(punch: PunchItemBean): String = when (punch.status) {
        PunchItemBean.STATUS_LATE -> getString(R.string.punch_late_mins, punch.mins)
        PunchItemBean.STATUS_EARLY -> getString(R.string.punch_early_mins, punch.mins)
        PunchItemBean.STATUS_MISSING -> getString(R.string.punch_missing)
        else -> getString(R.string.punch_state_normal)
    }

    private fun methodText(punch: PunchItemBean): String {
        // Any method other than Wi-Fi reads as GPS.
        val how = getString(if (punch.method == PunchItemBean.METHOD_WIFI) R.string.punch_method_wifi else R.string.punch_method_gps)
        val recorded = when (punch.recordType) {
            PunchRecordType.CORRECT.type -> getString(R.string.record_type_calibration)
            PunchRecordType.SUPPLEMENT.type -> getString(R.string.record_type_fix_missed)
            PunchRecordType.GoOut.type -> getString(R.string.record_type_go_out)
            else -> null
        }
        // For example, a Wi-Fi punch of the SUPPLEMENT record type gives the Wi-Fi text, " · ",
        // then the fix-missed text. Other record types give the method alone.
        return if (recorded == null) how else "$how · $recorded"
    }

    inner class DayContainer(view: View) : ViewContainer(view) {
        /**
         * The cell's layout must be a TextView, or this cast throws.
         */
        private val text = view as TextView
        private var date: LocalDate? = null

        init {
            view.setOnClickListener { date?.let { selectDate(it) } }
        }

        fun bind(data: CalendarDay) {
            // Days padding in from a neighbouring month keep a null date, so taps on them are
            // ignored.
            date = data.date.takeIf { data.position == DayPosition.MonthDate }
            text.text = if (data.position == DayPosition.MonthDate) data.date.dayOfMonth.toString() else ""
            val colors = ThemeColorProvider.getInstance().getThemeColor()
            val selected = data.position == DayPosition.MonthDate && data.date == selectedDate
            text.setTextColor(
                when {
                    selected -> colors.buttonTextColor
                    // Future days are greyed. They still take taps, which selectDate then rejects.
                    data.date.isAfter(LocalDate.now()) -> colors.hintColor
                    else -> colors.textColor
                }
            )
            // A colour of 0 is transparent, which clears the highlight.
            text.setBackgroundColor(if (selected) colors.primaryColor else 0)
        }
    }

    inner class ProxyClick {
        /** Folds the month calendar away, or opens it again. */
        fun switchCalendar() {
            val shown = mDatabind.calendarGroup.visibility == View.VISIBLE
            // When folded, the arrow turns 180 degrees. When opened, it returns to 0.
            mDatabind.calendarGroup.visibility = if (shown) View.GONE else View.VISIBLE
            mDatabind.ivArrow.rotation = if (shown) 180f else 0f
        }

        /** The day's rule and its working hours. */
        fun clockInRule() {
            // Does nothing before the first day has loaded.
            val bean = day ?: return
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.punch_rule_title, bean.ruleName))
                .setMessage(getString(R.string.punch_work_time, bean.workTime))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        /** The first (1) or second (2) punch of the day: when, how and its state. */
        fun toClockInDetails(index: Int) {
            val punch = punch(index) ?: return
            // Any index other than 1 is titled off-work.
            val event = getString(if (index == 1) R.string.punch_start_work else R.string.punch_off_work)
            // listOfNotNull drops the method line when the time is null. The dialog then shows
            // "--:--" and the state only.
            val lines = listOfNotNull(punch.time ?: "--:--", stateText(punch), punch.time?.let { methodText(punch) })
            AlertDialog.Builder(requireContext())
                .setTitle(event)
                .setMessage(lines.joinToString("\n"))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
