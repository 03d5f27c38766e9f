/*
 * Wires the calendar tab's toolbar to a CalendarHomeViewModel owned by this fragment. View-mode
 * and filter taps write a copied filterState, and the today button sets the selected date and
 * calendar and posts a jump timestamp. Month and day modes are child fragments, added or shown by
 * tag. List mode is drawn here from eventsMap as a month agenda, rebuilt whenever the filter, the
 * selected date or the events change. To-do toggles and the calendar list call the API service,
 * and each return to the screen after the first refreshes the loaded months.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.network.ScheduleReplyReq
import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.CalendarMonthScheduleAdapter
import com.android.steadywork.ui.adapter.calendar.MonthScheduleListItem
import com.android.steadywork.ui.adapter.calendar.MonthScheduleRowStyle
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.android.steadywork.viewmodel.state.CalendarPrimaryFilter
import com.android.steadywork.viewmodel.state.CalendarViewMode
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import theme.ThemeColorProvider
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar

/**
 * The main screen's calendar tab: the title (month and year), today, the view switch (month grid, day timeline,
 * agenda list), the to-do filter and new. It holds the CalendarHomeViewModel its month grid and day timeline share.
 */
class CalendarHomeFragment : Fragment() {

    /**
     * Set in onViewCreated; any use before that throws.
     */
    private lateinit var homeVm: CalendarHomeViewModel
    /**
     * Made with the fragment, so it outlives a recreated view and is attached again to the new
     * RecyclerView.
     */
    private val agendaAdapter = CalendarMonthScheduleAdapter()
    /**
     * False until the first onResume, so only later returns trigger a refresh.
     */
    private var resumedOnce = false
    /**
     * Copies dateTitle into the title view; view? makes it do nothing while there is no view.
     */
    private val titleCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            view?.findViewById<TextView>(R.id.tvCalendarTitle)?.text = homeVm.dateTitle.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calendar_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) ties the model to this fragment, so it lasts as long as the
        // fragment, not just its view.
        homeVm = ViewModelProvider(this)[CalendarHomeViewModel::class.java]
        val theme = ThemeColorProvider.getInstance().getThemeColor()
        view.setBackgroundColor(theme.backgroundColor)
        view.requireViewById<TextView>(R.id.tvCalendarTitle).setTextColor(theme.textColor)
        homeVm.dateTitle.addOnPropertyChangedCallback(titleCallback)
        // Called once by hand so the title shows the current value before any change arrives.
        titleCallback.onPropertyChanged(null, 0)

        val modes = mapOf(
            R.id.tvModeMonth to CalendarViewMode.Month,
            R.id.tvModeDay to CalendarViewMode.Day,
            R.id.tvModeList to CalendarViewMode.List,
        )
        modes.forEach { (id, mode) ->
            view.requireViewById<View>(id).setOnClickListener {
                // filterState must already hold a value. copy keeps the primary filter and the
                // to-do tab and changes only the mode; the filterState observer then swaps the
                // pages.
                homeVm.filterState.value = homeVm.filterState.value!!.copy(viewMode = mode)
            }
        }
        view.requireViewById<View>(R.id.tvToday).setOnClickListener {
            val today = LocalDate.now()
            homeVm.selectedLocalDate.value = today
            homeVm.selectCalendar.value = today.localDateToCalendar()
            // The timestamp differs on each tap, so observers see a new value even when today was
            // already selected.
            homeVm.jumpToTodayEvent.value = System.currentTimeMillis()
        }
        view.requireViewById<View>(R.id.tvFilterTodo).setOnClickListener {
            val state = homeVm.filterState.value!!
            homeVm.filterState.value = state.copy(
                primary = if (state.primary == CalendarPrimaryFilter.Todo) CalendarPrimaryFilter.All else CalendarPrimaryFilter.Todo
            )
        }
        view.requireViewById<View>(R.id.tvCalendarAdd).setOnClickListener { openNewSchedule() }
        view.requireViewById<View>(R.id.tvCalendars).setOnClickListener { showCalendars() }

        view.requireViewById<RecyclerView>(R.id.rvMonthSchedule).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = agendaAdapter
        }
        agendaAdapter.onCompleteClick = { schedule -> toggleTodo(schedule) }
        // Tapping a day's date column selects that day and switches to the day timeline.
        agendaAdapter.onDateColumnClick = { date ->
            homeVm.selectedLocalDate.value = date
            homeVm.filterState.value = homeVm.filterState.value!!.copy(viewMode = CalendarViewMode.Day)
        }
        // Header and empty rows fall to else, as they have no detail to open.
        agendaAdapter.setOnItemClickListener { _, _, position ->
            when (val item = agendaAdapter.getItem(position)) {
                is MonthScheduleListItem.ScheduleRow -> openDetail(item.schedule)
                is MonthScheduleListItem.TodoRow -> openDetail(item.schedule)
                else -> Unit
            }
        }

        // Each filter change swaps the visible page and recolours the mode labels and the to-do
        // label. It then rebuilds the agenda, which returns at once outside list mode.
        homeVm.filterState.observe(viewLifecycleOwner) { state ->
            showMode(state.viewMode)
            modes.forEach { (id, mode) ->
                view.requireViewById<TextView>(id).setTextColor(if (mode == state.viewMode) theme.primaryColor else theme.secondaryTextColor)
            }
            view.requireViewById<TextView>(R.id.tvFilterTodo)
                .setTextColor(if (state.primary == CalendarPrimaryFilter.Todo) theme.primaryColor else theme.secondaryTextColor)
            bindAgenda()
        }
        homeVm.selectedLocalDate.observe(viewLifecycleOwner) { date ->
            date ?: return@observe
            // Asks the model to make sure the chosen date's month is loaded; when events arrive,
            // the eventsMap observer rebuilds the agenda.
            homeVm.requestEnsureYearMonths(setOf(YearMonth.from(date)))
            // In list mode the title follows the selected date.
            if (homeVm.filterState.value?.viewMode == CalendarViewMode.List) {
                homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(date, requireContext()))
            }
            bindAgenda()
        }
        homeVm.eventsMap.observe(viewLifecycleOwner) { bindAgenda() }
    }

    override fun onResume() {
        super.onResume()
        // Back from a schedule's pages: what they made, changed or deleted shows.
        if (resumedOnce) homeVm.refreshLoadedMonths()
        resumedOnce = true
    }

    override fun onDestroyView() {
        // The view model outlives the view, so the callback is removed here to keep it from
        // holding this fragment after the view is gone.
        homeVm.dateTitle.removeOnPropertyChangedCallback(titleCallback)
        super.onDestroyView()
    }

    /** The month grid and day timeline are made on first use and kept; the agenda list is this page's own. */
    private fun showMode(mode: CalendarViewMode) {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        // Only the chosen mode's page is added or shown; the other is hidden, not removed, so its
        // state survives switching. In list mode both are hidden.
        listOf(
            CalendarViewMode.Month to { CalendarMonthGridFragment() },
            CalendarViewMode.Day to { CalendarDayTimelineFragment() },
        ).forEach { (pageMode, create) ->
            val page = fm.findFragmentByTag(pageMode.name)
            if (pageMode == mode) {
                // The tag is the enum name, so findFragmentByTag finds the page again after its
                // first add.
                if (page == null) transaction.add(R.id.calendarHomeContent, create(), pageMode.name) else transaction.show(page)
            } else if (page != null) {
                transaction.hide(page)
            }
        }
        // commitNow applies the change at once, so the pages are in place before the list's
        // visibility and the title are set below.
        transaction.commitNow()
        view?.findViewById<View>(R.id.rvMonthSchedule)?.visibility = if (mode == CalendarViewMode.List) View.VISIBLE else View.GONE
        if (mode == CalendarViewMode.List) {
            // With no selected date, the title uses today's month.
            homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(homeVm.selectedLocalDate.value ?: LocalDate.now(), requireContext()))
        }
    }

    /** The agenda of the selected date's month: each day's schedules (or to-dos), or an empty row. */
    private fun bindAgenda() {
        // Nothing is built before a filter state exists.
        val state = homeVm.filterState.value ?: return
        // Outside list mode the agenda is hidden, so it is not rebuilt.
        if (state.viewMode != CalendarViewMode.List) return
        val month = YearMonth.from(homeVm.selectedLocalDate.value ?: LocalDate.now())
        val todo = state.primary == CalendarPrimaryFilter.Todo
        // My user ids across every entry of userInfoMap; if that map is not loaded the set is
        // empty, and filterHomeSchedules then counts every to-do as mine.
        val ids = appViewModel.userInfoMap.value?.values?.map { it.userId }?.toSet().orEmpty()
        // Read fresh on every rebuild, so calendars hidden or shown elsewhere apply at once.
        val snapshot = HomeVisibilityFilterSnapshot.fromCache()
        // A month header comes first, then one block per day: a 30-day month with no schedules
        // gives 31 rows.
        val rows = mutableListOf<MonthScheduleListItem>(MonthScheduleListItem.MonthHeaderRow(month))
        for (day in 1..month.lengthOfMonth()) {
            val date = month.atDay(day)
            val list = filterHomeSchedules(homeVm.eventsMap.value?.get(date).orEmpty(), state.primary, state.todoTab, ids, snapshot)
            when {
                // An empty day still gets a row, styled for to-do or schedule mode.
                list.isEmpty() -> rows += MonthScheduleListItem.EmptyDayRow(date, if (todo) MonthScheduleRowStyle.Todo else MonthScheduleRowStyle.Schedule)
                todo -> {
                    // In to-do mode a day gets a header row, then one row per to-do; in schedule
                    // mode only the day's first row is flagged as first.
                    rows += MonthScheduleListItem.DayHeaderRow(date)
                    list.forEach { rows += MonthScheduleListItem.TodoRow(date, it) }
                }
                else -> list.forEachIndexed { i, s -> rows += MonthScheduleListItem.ScheduleRow(date, s, i == 0) }
            }
        }
        agendaAdapter.setList(rows)
        // The selected day's rows come first on screen.
        val selected = homeVm.selectedLocalDate.value ?: LocalDate.now()
        // Finds the first row dated the selected day; if none matches, the list is not scrolled.
        val index = (0 until agendaAdapter.itemCount).firstOrNull { agendaAdapter.getDate(it) == selected } ?: return
        (view?.findViewById<RecyclerView>(R.id.rvMonthSchedule)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }

    /** Marks the user's part of a to-do done, or not done again. */
    private fun toggleTodo(schedule: ScheduleEventBean.Schedule) {
        // Launched in the view's lifecycle scope, so it is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Flips the current state: a completed to-do is sent 0, an open one 1.
            val status = if (schedule.isCalendarTodoCompleted()) 0 else 1
            // Any exception becomes null here, so a failed call shows a toast instead of throwing.
            val response = runCatching { apiService.replySchedule(ScheduleReplyReq(schedule.scheduleId, schedule.startTime, "todo", status)) }.getOrNull()
            // A failure shows the server's nonblank message or the network-error text, and only
            // while the scope is active.
            if (response?.isSuccess() != true && isActive) ToastUtil.showToast(response?.msg?.takeIf { it.isNotBlank() } ?: getString(R.string.net_error))
            // Months are refreshed after either outcome, so the row shows the server's current
            // state.
            homeVm.refreshLoadedMonths()
        }
    }

    private fun openDetail(schedule: ScheduleEventBean.Schedule) {
        // The detail page gets the full schedule plus its id, calendar, this occurrence's start
        // time and its repeat; the tenant falls back to 0.
        ContainerActivity.openActivity(requireContext(), ScheduleDetailFragment::class.java, Bundle().apply {
            putSerializable("fullData", schedule)
            putString("scheduleId", schedule.scheduleId)
            putLong("calendarId", schedule.calendarId)
            putString("scheduleStartTime", schedule.startTime)
            putInt("repeat", schedule.repeat)
            putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
        })
    }

    /** The user's calendars: a public one opens to be changed; the last row makes a new public calendar. */
    private fun showCalendars() {
        viewLifecycleOwner.lifecycleScope.launch {
            val response = runCatching { apiService.getCalendarList() }.getOrNull()
            // Stops here if the view's scope was cancelled during the request, before any dialog
            // is built.
            ensureActive()
            if (response?.isSuccess() != true) {
                ToastUtil.showToast(response?.msg?.takeIf { it.isNotBlank() } ?: getString(R.string.net_error))
                return@launch
            }
            val calendars = response.data.orEmpty()
            // The extra last entry sits at index calendars.size, so getOrNull gives null for it,
            // and it opens creation with calendarId 0.
            val names = calendars.map { it.name } + getString(R.string.calendar_public_new)
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.calendar_list_title)
                .setItems(names.toTypedArray()) { _, which ->
                    val calendar = calendars.getOrNull(which)
                    // Only calendars with createType 2 open; tapping any other row just closes the
                    // list.
                    if (calendar != null && calendar.createType != 2) return@setItems
                    ContainerActivity.openActivity(requireContext(), CreateNewPublicCalendarFragment::class.java, Bundle().apply {
                        putLong("calendarId", calendar?.calendarId ?: 0L)
                        // The tenant comes from the calendar, or else the current tenant, or else
                        // the smallest enterprise key, or else 0.
                        putInt("tenantId", calendar?.tenantId ?: appViewModel.currentTenantId.value ?: appViewModel.enterpriseMap.keys.minOrNull() ?: 0)
                    })
                }
                .show()
        }
    }

    /**
     * New from the title bar: the selected day at the next half hour, for an hour; in the to-do agenda, the simple
     * new to-do.
     */
    private fun openNewSchedule() {
        val state = homeVm.filterState.value
        // In the to-do agenda, the new to-do page opens with empty arguments.
        if (state?.viewMode == CalendarViewMode.List && state.primary == CalendarPrimaryFilter.Todo) {
            ContainerActivity.openActivity(requireContext(), NewTodoFragment::class.java, Bundle())
            return
        }
        val now = ScheduleTimeZoneUtil.nowCalendarForUi()
        // The selected day takes the hour and minute of ScheduleTimeZoneUtil's UI clock before
        // being rounded in 30-minute steps.
        val start = (homeVm.selectedLocalDate.value ?: LocalDate.now()).localDateToCalendar().apply {
            set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, now.get(Calendar.MINUTE))
        }.roundToHighNearestMinutes(30)
        // A clone, so adding an hour to the end does not move the start: a 14:30 start gives a
        // 15:30 end.
        val end = (start.clone() as Calendar).apply { add(Calendar.HOUR, 1) }
        ContainerActivity.openActivity(requireContext(), NewScheduleFragment::class.java, Bundle().apply {
            putSerializable("selectTimePair", Pair(start, end))
            // Outside the list mode, the to-do filter still marks the new item with createType 3.
            if (homeVm.filterState.value?.primary == CalendarPrimaryFilter.Todo) putInt("createType", 3)
        })
    }
}
