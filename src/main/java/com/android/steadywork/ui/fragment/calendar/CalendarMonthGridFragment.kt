/*
 * Renders the calendar home's month grid: a horizontally paged month calendar whose day cells show
 * the day number, festival or lunar text, a work/rest badge and up to three event pills. The
 * shared CalendarHomeViewModel from the parent fragment is the source of truth. Its selected date,
 * events map, filter state and jump-to-today events drive redraws, and taps and scrolling write
 * back the selected date, the title and month preload requests. The selection highlight depends on
 * both selectedDate and visibleYearMonth, so any change to either must re-notify the affected
 * dates. The month range starts at 24 months either side of the selected month and grows when a
 * target month falls outside it.
 */
package com.android.steadywork.ui.fragment.calendar

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.applyBottomInsetForMainTab
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ImageTextUtils
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.app.util.shapeCircle
import com.android.steadywork.data.model.bean.UserInfo
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.CalendarMonthGridDayItemBinding
import com.android.steadywork.databinding.FragmentCalendarMonthGridBinding
import com.android.steadywork.ui.adapter.calendar.CalendarTodoDisplayUtils
import com.android.steadywork.ui.adapter.calendar.ScheduleCardStyleHelper
import com.android.steadywork.viewmodel.state.CalendarHomeFilterState
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.android.steadywork.viewmodel.state.CalendarPrimaryFilter
import com.android.steadywork.viewmodel.state.CalendarViewMode
import com.android.steadywork.viewmodel.state.CalendarViewModel
import com.base.baselib.theme.ThemeColor
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import theme.ThemeColorProvider
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import kotlin.math.abs

/**
 * Tab 日历首页 — 月网格
 */
class CalendarMonthGridFragment : BaseFragment<CalendarViewModel, FragmentCalendarMonthGridBinding>() {

    /**
     * Assigned in initView from the parent fragment's ViewModelProvider, so it is shared with the
     * parent and its other children. It must be set before setupMonthCalendar or any observer
     * runs.
     */
    lateinit var homeVm: CalendarHomeViewModel

    /**
     * Local mirror of homeVm.selectedLocalDate, read by the day binder on every bind.
     */
    private var selectedDate: LocalDate = LocalDate.now()
    /**
     * Fixed when the fragment is created and used only to pick the "today" cell style.
     */
    private val today = LocalDate.now()
    /**
     * Schedules keyed by day, replaced wholesale whenever homeVm.eventsMap emits; days with no key
     * render no pills.
     */
    private var eventsMap: Map<LocalDate, List<ScheduleEventBean.Schedule>> = emptyMap()
    /**
     * Visibility filter read from cache; refreshed on events, filter-revision and filter-state
     * changes before a full redraw.
     */
    private var visibilitySnapshot = HomeVisibilityFilterSnapshot.fromCache()
    /** Tracks the visible month following scroll events. */
    private var visibleYearMonth: YearMonth = YearMonth.now()
    /**
     * Lazy because it needs requireContext(), so it is first touched when a day cell is bound.
     */
    private val festivalTextCache by lazy { CalendarHomeFestivalTextCache(requireContext()) }
    /**
     * Remembers the previous view mode so the filter observer can detect the moment the grid
     * switches into Month mode.
     */
    private var lastFilterViewMode: CalendarViewMode? = null
    /**
     * Timestamp of the last scroll-driven preload, used with PRELOAD_THROTTLE_MS.
     */
    private var lastScrollPreloadAtMs = 0L
    /**
     * Both range bounds are set in setupMonthCalendar and may only widen later, in scrollToMonth,
     * which reads them and so must not run before setup.
     */
    private lateinit var firstCalendarMonth: YearMonth
    private lateinit var lastCalendarMonth: YearMonth

    /**
     * 将月份页对齐到当前选中日期。
     */
    private fun alignMonthPageToSelectedDate() {
        // Sets the title and visible month right away so the header is correct before the calendar
        // finishes layout.
        val ym = YearMonth.from(selectedDate)
        visibleYearMonth = ym
        homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(selectedDate))
        applyAlign(ym)
        // 日历异步排版完成后再次对齐，确保页面可见月份与选中日期一致。
        mDatabind.monthCalendar.post { applyAlign(ym) }
    }

    private fun applyAlign(ym: YearMonth) {
        // Returns when the binding is gone, which can happen when the posted second alignment runs
        // after the view is destroyed.
        databindIsNull() ?: return
        // Alignment only applies while Month mode is active; in other modes the grid is left
        // untouched.
        if (homeVm.filterState.value?.viewMode != CalendarViewMode.Month) return
        visibleYearMonth = ym
        val visible = mDatabind.monthCalendar.findFirstVisibleMonth()
        if (visible?.yearMonth != ym) {
            scrollToMonth(ym)
        }
        // Re-binds the selected date's cells so the highlight follows the newly set
        // visibleYearMonth.
        notifySelectionDateChanged(selectedDate)
        homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(selectedDate))
    }

    /**
     * 显示选中日期的底部弹窗
     */
    private fun showDayBottomSheet(date: LocalDate) {
        // Tapping an event in the sheet opens its detail, and the add action opens the
        // new-schedule screen preset to that day.
        CalendarMonthDayBottomSheet.show(
            parentFragmentManager,
            date,
            onEventClick = { schedule -> openScheduleDetail(schedule) },
            onAddClick = { d -> openNewScheduleForDate(d) },
        )
    }

    /**
     * Cells are recycled, so old pills are always removed first. A day with more than
     * MAX_EVENT_PILL_ROWS visible events shows two pills plus a "+N more" row; with 5 events,
     * shownCount is 2 and the last row reads "+3 more".
     */
    private fun bindEventPills(llEventPills: LinearLayout, date: LocalDate) {
        llEventPills.removeAllViews()
        val events = eventsMap[date] ?: emptyList()
        val all = filterVisible(events)
        val shownCount = when {
            all.size <= MAX_EVENT_PILL_ROWS -> all.size
            else -> MAX_EVENT_PILL_ROWS - 1 // reserve slot for "+N more"
        }
        val shown = all.take(shownCount)
        // shownCount is at least 2 whenever all exceeds the row limit, so this returns only when
        // the day has no visible events.
        if (shown.isEmpty() && all.size <= MAX_EVENT_PILL_ROWS) return

        val dp = resources.displayMetrics.density
        val pillTopMarginPx = (2.0f * dp).toInt()
        val themeColor = ThemeColorProvider.Companion.getInstance().themeColor()
        val fallbackColor = themeColor.brandColor()

        // Pill height is derived from the container height, which is 0 before layout, so the build
        // is deferred to a posted runnable in that case.
        if (llEventPills.height > 0) {
            addPills(shown, all, shownCount, llEventPills, fallbackColor, dp, pillTopMarginPx, themeColor, resolvePillHeight(llEventPills, pillTopMarginPx, dp))
        } else {
            llEventPills.post {
                // Skips cells detached before the runnable ran, and clears again because the cell
                // may have gained children since the first clear.
                if (!llEventPills.isAttachedToWindow) return@post
                llEventPills.removeAllViews()
                addPills(shown, all, shownCount, llEventPills, fallbackColor, dp, pillTopMarginPx, themeColor, resolvePillHeight(llEventPills, pillTopMarginPx, dp))
            }
        }
    }

    /**
     * Adds pills top to bottom with a top margin on all but the first. When the day exceeds the
     * row limit, it appends a plain "+N more" row in the secondary text color, whose count covers
     * every event not given a pill.
     */
    private fun addPills(
        shown: List<ScheduleEventBean.Schedule>,
        all: List<ScheduleEventBean.Schedule>,
        shownCount: Int,
        llEventPills: LinearLayout,
        fallbackColor: Int,
        dp: Float,
        pillTopMarginPx: Int,
        themeColor: ThemeColor,
        pillHeight: Int,
    ) {
        // Event pills
        shown.forEachIndexed { index, sch ->
            val eventColor = CacheUtil.getCalendarColorHex(sch.calendarId, sch.color)
            // Expired events get a faded color through add35PercentAlpha, and parseStripColor is
            // told they are not active. fallbackColor, the brand color, is passed in as well.
            val isPastEvent = ScheduleTimeZoneUtil.isServerTimeExpired(
                sch.endTime,
                sch.calendarFestivalType,
                sch.calendarFestivalTypeId,
                sch.name,
            )
            val displayColor = if (isPastEvent) ImageTextUtils.add35PercentAlpha(eventColor) else eventColor
            val color = ScheduleCardStyleHelper.parseStripColor(displayColor, !isPastEvent, fallbackColor)
            val pill = TextView(requireContext())
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                pillHeight,
            )
            if (index > 0) lp.topMargin = pillTopMarginPx
            pill.layoutParams = lp
            pill.text = CalendarTodoDisplayUtils.title(
                requireContext(),
                sch,
            )
            pill.textSize = 9f
            pill.maxLines = 1
            pill.ellipsize = TextUtils.TruncateAt.END
            pill.gravity = Gravity.CENTER_VERTICAL
            pill.includeFontPadding = false
            // The 5dp left padding keeps the title text clear of the 2dp colored strip drawn by
            // the background.
            pill.setPadding((5 * dp).toInt(), 0, (1 * dp).toInt(), 0)
            pill.setTextColor(color)
            pill.background = buildLeftBorderPillDrawable(color, dp)
            llEventPills.addView(pill)
        }

        // "+N more" if there are remaining events
        if (all.size > MAX_EVENT_PILL_ROWS) {
            val remaining = all.size - shownCount
            val morePill = TextView(requireContext())
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                pillHeight,
            )
            lp.topMargin = pillTopMarginPx
            morePill.layoutParams = lp
            morePill.text = "+$remaining ${getString(R.string.more)}"
            morePill.textSize = 9f
            morePill.maxLines = 1
            morePill.gravity = Gravity.CENTER_VERTICAL
            morePill.includeFontPadding = false
            morePill.setTextColor(themeColor.textSecondary())
            llEventPills.addView(morePill)
        }
    }

    /**
     * Splits the container height evenly over MAX_EVENT_PILL_ROWS after subtracting two top
     * margins, never going below 11dp. With density 2 and a container of 90px: 90 − 4×2 = 82, 82 /
     * 3 = 27, which beats the minimum of 22. A container of 60px gives 52 / 3 = 17, so 22 is used.
     */
    private fun resolvePillHeight(llEventPills: LinearLayout, pillTopMarginPx: Int, dp: Float): Int {
        val containerHeight = llEventPills.height
        val itemsHeight = containerHeight - pillTopMarginPx * (MAX_EVENT_PILL_ROWS - 1)
        val minPillHeight = (11 * dp).toInt()
        return if (itemsHeight <= 0) minPillHeight else (itemsHeight / MAX_EVENT_PILL_ROWS).coerceAtLeast(minPillHeight)
    }

    /**
     * Two layers: a full rounded background tinted at 10% alpha of the color (0.10 × 255 truncates
     * to 25), and a solid strip over it.
     */
    private fun buildLeftBorderPillDrawable(colorInt: Int, dp: Float): LayerDrawable {
        val radius = 2f * dp
        val stripWidth = (2 * dp).toInt().coerceAtLeast(1)

        val bg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(ColorUtils.setAlphaComponent(colorInt, (0.10f * 255).toInt()))
        }

        val strip = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Radii run top-left, top-right, bottom-right, bottom-left as x/y pairs, so only the
            // strip's left corners are rounded to match the background.
            cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            setColor(colorInt)
        }

        return LayerDrawable(arrayOf<Drawable>(bg, strip)).apply {
            // The strip is at least 1px wide even at low density, and the START|FILL_VERTICAL
            // gravity pins it to the left edge at full height.
            setLayerWidth(1, stripWidth)
            setLayerGravity(1, Gravity.START or Gravity.FILL_VERTICAL)
        }
    }

    override fun createObserver() {
        super.createObserver()

        homeVm.selectedLocalDate.observe(viewLifecycleOwner) { date ->
            if (date == null) return@observe
            // The old date is kept so both its cells and the new date's cells can be re-bound,
            // clearing the stale highlight.
            val oldDate = selectedDate
            val selectionChanged = date != selectedDate
            selectedDate = date
            if (homeVm.filterState.value?.viewMode == CalendarViewMode.Month) {
                val pageMonth = mDatabind.monthCalendar.findFirstVisibleMonth()?.yearMonth ?: visibleYearMonth
                // Keep current page when selected date is visible on it; only switch pages for out-of-month selection.
                if (isDateOnMonthPage(date, pageMonth) && pageMonth != date.yearMonth) {
                    visibleYearMonth = pageMonth
                    val anchorDate = pageMonth.atDay(1)
                    homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(anchorDate))
                    preloadMonthsAround(pageMonth)
                } else {
                    homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(date))
                    // Otherwise the title follows the date's month, and the grid scrolls there
                    // only if that month is not already the visible page.
                    if (pageMonth != date.yearMonth) {
                        visibleYearMonth = date.yearMonth
                        scrollToMonth(date.yearMonth)
                    } else {
                        visibleYearMonth = pageMonth
                    }
                    preloadMonthsAround(date.yearMonth)
                }
            }
            if (selectionChanged) {
                notifySelectionDateChanged(oldDate)
                notifySelectionDateChanged(date)
            }
        }
        homeVm.eventsMap.observe(viewLifecycleOwner) { map ->
            eventsMap = map ?: emptyMap()
            visibilitySnapshot = HomeVisibilityFilterSnapshot.fromCache()
            mDatabind.monthCalendar.notifyCalendarChanged()
        }
        homeVm.visibilityFilterRevision.observe(viewLifecycleOwner) { revision ->
            if ((revision ?: 0) <= 0) return@observe
            visibilitySnapshot = HomeVisibilityFilterSnapshot.fromCache()
            mDatabind.monthCalendar.notifyCalendarChanged()
        }
        homeVm.jumpToTodayEvent.observe(viewLifecycleOwner) {
            // Ignored outside Month mode. Setting selectedLocalDate also fires the date observer
            // above, which updates the title and highlight.
            if (homeVm.filterState.value?.viewMode != CalendarViewMode.Month) return@observe
            val today = LocalDate.now()
            homeVm.selectedLocalDate.value = today
            homeVm.selectCalendar.value = localDateToCalendar(today)
            scrollToMonth(today.yearMonth)
        }
        homeVm.filterState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            // True only on the transition into Month mode. lastFilterViewMode is updated before
            // the early return so that leaving Month mode is recorded too.
            val switchedIntoMonth = state.viewMode == CalendarViewMode.Month &&
                lastFilterViewMode != CalendarViewMode.Month
            lastFilterViewMode = state.viewMode
            if (state.viewMode != CalendarViewMode.Month) return@observe
            selectedDate = homeVm.selectedLocalDate.value ?: selectedDate
            visibilitySnapshot = HomeVisibilityFilterSnapshot.fromCache()
            // On entry, the page must be re-aligned to the selected date, which may have changed
            // while another mode was shown; a filter change inside Month mode only refreshes the
            // title.
            if (switchedIntoMonth) {
                alignMonthPageToSelectedDate()
            } else {
                homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(selectedDate))
            }
            mDatabind.monthCalendar.notifyCalendarChanged()
            preloadMonthsAround(YearMonth.from(selectedDate))
        }
    }

    /**
     * Passes the full schedule plus its key fields; tenantId falls back to 0 when the app has no
     * current tenant.
     */
    private fun openScheduleDetail(schedule: ScheduleEventBean.Schedule) {
        val bundle = Bundle().apply {
            putSerializable("fullData", schedule)
            putString("scheduleId", schedule.scheduleId)
            putLong("calendarId", schedule.calendarId)
            putString("scheduleStartTime", schedule.startTime)
            putInt("repeat", schedule.repeat)
            putInt("tenantId", appViewModel.currentTenantId.value ?: 0)
        }
        startContainerActivity(ScheduleDetailFragment::class.java.canonicalName, bundle)
    }

    private fun openNewScheduleForDate(date: LocalDate) {
        // Combines the tapped day with the current time of day, then passes it to
        // roundToHighNearestMinutes(30).
        val now = ScheduleTimeZoneUtil.nowCalendarForUi()
        val selectedDateTime = localDateToCalendar(date).apply {
            set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, now.get(Calendar.MINUTE))
            set(Calendar.SECOND, now.get(Calendar.SECOND))
        }
        val start = selectedDateTime.roundToHighNearestMinutes(30)
        // Cloned so that adding one hour for the end time does not also move start.
        val end = start.clone() as Calendar
        end.add(Calendar.HOUR, 1)
        val bundle = Bundle().apply {
            putSerializable("selectTimePair", Pair(start, end))
            if (homeVm.filterState.value?.primary == CalendarPrimaryFilter.Todo) {
                putInt("createType", 3)
            }
        }
        startContainerActivity(NewScheduleFragment::class.java.canonicalName, bundle)
    }

    override fun initView(savedInstanceState: Bundle?) {
        homeVm = ViewModelProvider(requireParentFragment())[CalendarHomeViewModel::class.java]
        mDatabind.viewModel = mViewModel
        mDatabind.root.applyBottomInsetForMainTab(activity)
        // The selection is read from the shared ViewModel before the calendar is set up, because
        // setup derives its initial month and range from selectedDate.
        selectedDate = homeVm.selectedLocalDate.value ?: LocalDate.now()
        visibleYearMonth = YearMonth.from(selectedDate)
        // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow on the month pager.
        mDatabind.monthCalendar.setOverScrollMode(2)
        setupMonthCalendar()
    }

    // 按首页筛选条件与成员可见性过滤日程
    private fun filterVisible(list: List<ScheduleEventBean.Schedule>): List<ScheduleEventBean.Schedule> {
        // With no filter state yet, every schedule passes. The member set holds the user ids from
        // the app's user-info map and is empty when that map is null.
        val state: CalendarHomeFilterState = homeVm.filterState.value ?: return list
        val members = (appViewModel.userInfoMap.value as HashMap<Int, UserInfo>?)
            ?.values
            ?.map { it.userId }
            ?.toSet()
            .orEmpty()
        return filterHomeSchedules(list, state.primary, state.todoTab,members,visibilitySnapshot)
    }

    /**
     * Maps a cell to the page it sits on: an InDate belongs to the previous month but is shown on
     * the next month's page, and an OutDate is shown on the previous month's page. For example,
     * Feb 28 shown as an InDate belongs to the March page.
     */
    private fun pageYearMonth(day: CalendarDay): YearMonth = when (day.position) {
        DayPosition.MonthDate -> day.date.yearMonth
        DayPosition.InDate -> day.date.yearMonth.plusMonths(1)
        DayPosition.OutDate -> day.date.yearMonth.minusMonths(1)
    }

    /**
     * Only the first visible page's weeks are inspected. For any other month, the check reduces to
     * comparing the date's own month.
     */
    private fun isDateOnMonthPage(date: LocalDate, pageMonth: YearMonth): Boolean {
        val page = mDatabind.monthCalendar.findFirstVisibleMonth()
        if (page != null && page.yearMonth == pageMonth) {
            return page.weekDays.any { week ->
                week.any { day ->
                    day.date == date
                }
            }
        }
        return date.yearMonth == pageMonth
    }

    /**
     * Notifies every position because the same date can be drawn on up to two pages, as a month
     * date and as an in- or out-date.
     */
    private fun notifySelectionDateChanged(date: LocalDate) {
        mDatabind.monthCalendar.notifyDateChanged(
            date,
            DayPosition.MonthDate,
            DayPosition.InDate,
            DayPosition.OutDate,
        )
    }

    private fun setupMonthCalendar() {
        // Weeks start on Sunday; only the first entry is passed to setup.
        val weekDays = daysOfWeek(DayOfWeek.SUNDAY)

        // DayContainer
        class DayContainer(view: View) : ViewContainer(view) {
            val binding = CalendarMonthGridDayItemBinding.bind(view)
            lateinit var day: CalendarDay

            init {
                view.setOnClickListener {
                    // Clicks that arrive before the first bind are ignored, since day would still
                    // be uninitialized.
                    if (!::day.isInitialized) return@setOnClickListener
                    val date = day.date
                    // Writes only on a real change, so re-tapping the selected day does not re-run
                    // the selection observer; the calendar and bottom sheet are still updated
                    // every time.
                    if (homeVm.selectedLocalDate.value != date) {
                        homeVm.selectedLocalDate.value = date
                    }
                    homeVm.selectCalendar.value = localDateToCalendar(date)
                    showDayBottomSheet(date)
                }
            }
        }

        mDatabind.monthCalendar.dayBinder = object : MonthDayBinder<DayContainer> {
            override fun create(view: View) = DayContainer(view)

            override fun bind(container: DayContainer, data: CalendarDay) {
                container.day = data
                val b = container.binding
                val themeColor = ThemeColorProvider.Companion.getInstance().themeColor()
                val isCurrentMonth = data.position == DayPosition.MonthDate
                val date = data.date
                // The page check keeps a date from being highlighted on a neighboring page where
                // it appears as an in- or out-date.
                val isSelected = date == selectedDate && pageYearMonth(data) == visibleYearMonth

                b.tvDayNum.setText(date.dayOfMonth.toString())
                // A festival name takes precedence over the lunar day text.
                val festival = festivalTextCache.getFestivalName(date)
                b.tvLunar.setText(
                    festival
                        ?: festivalTextCache.getLunarDayText(date.year, date.monthValue, date.dayOfMonth),
                )
                val dayEvents = eventsMap[date].orEmpty()
                val displayDayEvent = dayEvents.firstOrNull {
                    it.calendarFestivalType == 1
                }
                // Takes the first comma-separated field of extendValue1 on the day's first
                // festival-type-1 event; for "1,x", the value 1 selects the rest label. A missing
                // event or a non-integer field hides the badge, as do in- and out-dates.
                val extendValue = displayDayEvent?.extendValue1?.split(",")?.getOrNull(0)?.toIntOrNull()
                if (extendValue != null && isCurrentMonth) {
                    b.tvWorkRest.visibility = View.VISIBLE
                    val isRest = extendValue == 1
                    b.tvWorkRest.text = getString(
                        if (isRest) R.string.rest_word else R.string.work_word,
                    )
                    b.tvWorkRest.setTextColor(
                        if (isRest) themeColor.restColor() else themeColor.workColor(),
                    )
                } else {
                    b.tvWorkRest.visibility = View.GONE
                }
                val dayColor = if (isCurrentMonth) themeColor.textPrimary() else themeColor.textDisabled()
                val lunarColor = if (isCurrentMonth) themeColor.textTertiary() else themeColor.textDisabled()

                // Style precedence is selected first, then today, then plain. A selected today
                // shows the solid brand circle, and in- and out-dates fall back to disabled colors
                // only in the plain branch.
                when {
                    isSelected -> {
                        b.clDateHeader.shapeCircle(
                            solidColor = themeColor.brandColor(),
                        )
                        b.tvDayNum.setTextColor(Color.WHITE)
                        b.tvLunar.setTextColor(Color.WHITE)
                        b.clMonthGridDayRoot.background = null
                    }
                    date == today -> {
                        b.clDateHeader.shapeCircle(
                            solidColor = themeColor.brandColor(),
                            sameSolidAlpha = 0.1f
                        )
                        b.tvDayNum.setTextColor(themeColor.brandColor())
                        b.tvLunar.setTextColor(themeColor.brandColor())
                        b.clMonthGridDayRoot.background = null
                    }
                    else -> {
                        b.clDateHeader.background = null
                        b.tvDayNum.setTextColor(dayColor)
                        b.tvLunar.setTextColor(lunarColor)
                        b.clMonthGridDayRoot.background = null
                    }
                }

                val llEventPills = b.llEventPills
                bindEventPills(llEventPills, date)
            }
        }

        // The initial range spans 24 months before and after the selected month, 49 months in all.
        val currentMonth = YearMonth.from(selectedDate)
        visibleYearMonth = currentMonth
        firstCalendarMonth = currentMonth.minusMonths(24L)
        lastCalendarMonth = currentMonth.plusMonths(24L)

        mDatabind.monthCalendar.setup(
            firstCalendarMonth,
            lastCalendarMonth,
            weekDays.first(),
        )
        mDatabind.monthCalendar.scrollToMonth(currentMonth)
        // Fires when the settled page changes; visibleYearMonth is updated before the re-notify so
        // the binder recomputes isSelected against the new page.
        mDatabind.monthCalendar.monthScrollListener = { monthData ->
            val month = monthData.yearMonth
            val oldVisibleMonth = visibleYearMonth
            visibleYearMonth = month
            if (oldVisibleMonth != month) {
                // 高转低按月刷新：切月后清理上月选中态，避免残影
                notifySelectionDateChanged(selectedDate)
            }
            if (homeVm.filterState.value?.viewMode == CalendarViewMode.Month) {
                // Keeps the selected day but clamps it to the month length. From Jan 31, scrolling
                // to Feb 2024 gives Feb 29, which is used only to format the title.
                val safeDay = selectedDate.dayOfMonth.coerceAtMost(month.lengthOfMonth())
                val target = selectedDate.withYear(month.year).withMonth(month.monthValue).withDayOfMonth(safeDay)
                homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(target))
                preloadMonthsAround(month)
            }
        }
        mDatabind.monthCalendar.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                // Ignores tiny horizontal moves and non-Month modes, and throttles to one preload
                // every 120 ms while dragging.
                if (abs(dx) < 4) return
                if (homeVm.filterState.value?.viewMode != CalendarViewMode.Month) return
                val now = System.currentTimeMillis()
                if (now - lastScrollPreloadAtMs < PRELOAD_THROTTLE_MS) return
                lastScrollPreloadAtMs = now
                val visibleMonth = mDatabind.monthCalendar.findFirstVisibleMonth()?.yearMonth ?: return
                val fractionMonth = mDatabind.monthCalendar.findLastVisibleMonth()?.yearMonth ?: visibleMonth
                // Looks one month past the trailing edge in the scroll direction: the last visible
                // month plus one when dx is positive, otherwise the first visible month minus one.
                val nextMonth = if (dx > 0) fractionMonth.plusMonths(1) else visibleMonth.minusMonths(1)
                preloadMonthsAround(visibleMonth, 1)
                preloadMonthsAround(nextMonth, 1)
            }
        })
        preloadMonthsAround(currentMonth)
    }

    /**
     * Widens the stored range, and calls updateMonthData, only when the target is outside it; the
     * bounds never shrink.
     */
    private fun scrollToMonth(target: YearMonth) {
        val calendar = mDatabind.monthCalendar
        if (target < firstCalendarMonth || target > lastCalendarMonth) {
            firstCalendarMonth = minOf(firstCalendarMonth, target)
            lastCalendarMonth = maxOf(lastCalendarMonth, target)
            calendar.updateMonthData(firstCalendarMonth, lastCalendarMonth)
        }
        calendar.y(target)
    }

    /**
     * Builds the inclusive run from month − radius to month + radius; the default radius of 2
     * around May yields March to July, five months. Deduplication and loading are left to
     * requestEnsureYearMonths.
     */
    private fun preloadMonthsAround(month: YearMonth, radius: Long = MONTH_PRELOAD_RADIUS) {
        val months = generateSequence(month.minusMonths(radius)) { cur ->
            if (cur >= month.plusMonths(radius)) null else cur.plusMonths(1)
        }.toSet()
        homeVm.requestEnsureYearMonths(months)
    }

    /** 当前可见月份；视图未创建或无可见月份时回退到选中日期所在月份。 */
    fun currentVisibleYearMonth(): YearMonth {
        // Falls back to the selected date's month when the binding is unavailable.
        val binding = databindIsNull() ?: return YearMonth.from(selectedDate)
        return binding.monthCalendar.findFirstVisibleMonth()?.yearMonth ?: YearMonth.from(selectedDate)
    }

    companion object {
        /**
         * Pill rows per day, the default preload radius in months, and the minimum interval
         * between scroll-driven preloads in milliseconds.
         */
        private const val MAX_EVENT_PILL_ROWS = 3
        private const val MONTH_PRELOAD_RADIUS = 2L
        private const val PRELOAD_THROTTLE_MS = 120L
    }
}
