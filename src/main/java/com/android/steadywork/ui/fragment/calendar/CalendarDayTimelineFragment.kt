/*
 * Shows one calendar day as a bar of grouped all-day and special items above an hourly timeline of
 * timed events, plus a bottom sheet that lists the grouped items in full. Observers on the
 * parent-scoped CalendarHomeViewModel keep the selected date and the per-date event map current,
 * and each change runs bindDay. bindDay filters that day's list, splits it into all-day and timed
 * parts, sorts the all-day part, stores it in allDayItems, rebuilds the chip bar and hands the
 * timed part to the timeline view. The sheet is built fresh from allDayItems on every open. Taps
 * on events, cards, avatars or blank hours open other screens through startContainerActivity.
 */
package com.android.steadywork.ui.fragment.calendar

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.applyBottomInsetForMainTab
import com.android.steadywork.app.ext.localDateToCalendar
import com.android.steadywork.app.ext.roundToHighNearestMinutes
import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.CalendarTypeInfoUtil
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.HolidayScheduleDisplayUtil
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil
import com.android.steadywork.app.util.ScheduleLeaveRecognitionUtil
import com.android.steadywork.app.util.ScheduleTimeZoneUtil
import com.android.steadywork.app.util.ShapeViewUtil
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailReq
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentCalendarDayTimelineBinding
import com.android.steadywork.ui.adapter.calendar.CalendarTodoDisplayUtils
import com.android.steadywork.ui.adapter.calendar.ScheduleTypeIconStyleHelper
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel
import com.android.steadywork.viewmodel.state.CalendarPrimaryFilter
import com.android.steadywork.viewmodel.state.CalendarViewMode
import com.android.steadywork.viewmodel.state.CalendarViewModel
import com.base.baselib.theme.ThemeColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yz.fastimage.FastImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import theme.ThemeColorProvider
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * 日历「日」视图：全天区 + 时间轴。
 */
class CalendarDayTimelineFragment : BaseFragment<CalendarViewModel, FragmentCalendarDayTimelineBinding>() {

    /**
     * Set in initView and read by every observer, so createObserver depends on initView having run
     * first.
     */
    private lateinit var homeVm: CalendarHomeViewModel
    private var selectedDate: LocalDate = LocalDate.now()
    /**
     * Latest per-date map from the home view model; bindDay reads only the entry for selectedDate,
     * and a date with no entry binds as an empty day.
     */
    private var eventsMap: Map<LocalDate, List<ScheduleEventBean.Schedule>> = emptyMap()
    /**
     * Sorted all-day list from the last bindDay call; the chip bar, both tap targets and the
     * bottom sheet all read it, so they always show the same items in the same order.
     */
    private var allDayItems: List<ScheduleEventBean.Schedule> = emptyList()

    override fun initView(savedInstanceState: Bundle?) {
        val parent = requireParentFragment()
        // Scoped to the parent fragment, so this fragment must be hosted inside a parent that
        // shares the same CalendarHomeViewModel instance; requireParentFragment throws otherwise.
        homeVm = ViewModelProvider(parent)[CalendarHomeViewModel::class.java]
        mDatabind.viewModel = mViewModel

        // 主 Tab 底部 Insets
        mDatabind.root.applyBottomInsetForMainTab(activity)

        // Starts from the date already chosen in the shared view model, falling back to today, so
        // the first bind matches the other calendar views.
        selectedDate = homeVm.selectedLocalDate.value ?: LocalDate.now()
        // The timeline reports the tapped hour as a number; it is truncated to Int before a new
        // schedule is prefilled from it.
        mDatabind.dayTimeline.setOnBlankHourClick { hour ->
            openNewScheduleAtHour(hour.toInt())
        }
        mDatabind.dayTimeline.setOnEventClick { s ->
            openScheduleDetail(s)
        }
        // Taps on an empty bar are ignored; the sheet opens only when the current day has at least
        // one all-day item.
        mDatabind.llAllDayContent.setOnClickListener {
            if (allDayItems.isNotEmpty()) {
                showSpecialSchedules()
            }
        }
        mDatabind.llAllDayLabelCol.setOnClickListener {
            if (allDayItems.isNotEmpty()) {
                showSpecialSchedules()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Every new non-null date rebinds the day, but the shared title is rewritten only while
        // the home view is in Day mode, so a week or month view keeps its own title.
        homeVm.selectedLocalDate.observe(viewLifecycleOwner) { d ->
            if (d == null) return@observe
            selectedDate = d
            if (homeVm.filterState.value?.viewMode == CalendarViewMode.Day) {
                homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(d, requireContext()))
            }
            bindDay()
        }
        homeVm.eventsMap.observe(viewLifecycleOwner) { map ->
            eventsMap = map ?: emptyMap()
            bindDay()
        }
        // Only revisions above zero rebind; a null or zero revision is treated as no filter change
        // yet.
        homeVm.visibilityFilterRevision.observe(viewLifecycleOwner) { rev ->
            if ((rev ?: 0) > 0) {
                bindDay()
            }
        }
        // Acts only in Day mode. Setting selectedLocalDate here fires the date observer above,
        // which stores the date and rebinds, so no explicit bindDay call is needed.
        homeVm.jumpToTodayEvent.observe(viewLifecycleOwner) {
            if (homeVm.filterState.value?.viewMode != CalendarViewMode.Day) return@observe
            val today = LocalDate.now()
            homeVm.selectedLocalDate.value = today
            homeVm.selectCalendar.value = today.localDateToCalendar()
        }
        // Switching into Day mode, or changing filters while in it, refreshes the title from the
        // stored date and rebinds; filter changes in other modes are skipped.
        homeVm.filterState.observe(viewLifecycleOwner) { state ->
            if (state?.viewMode == CalendarViewMode.Day) {
                homeVm.dateTitle.set(DatetimeUtil.formatLocalDateToMonthYear(selectedDate, requireContext()))
                bindDay()
            }
        }
    }

    /**
     * Runs the full pipeline for the selected date: raw list, then visibility filter, then the
     * all-day/timed split, then the chip bar rebuild from allDayItems, then the timeline update.
     */
    private fun bindDay() {
        val raw = eventsMap[selectedDate].orEmpty()
        val filtered = filterVisible(raw)
        val (allDay, timed) = splitForDay(filtered)
        allDayItems = allDay
        layoutAllDayBar()
        mDatabind.dayTimeline.setDay(selectedDate, timed)
    }

    private fun filterVisible(list: List<ScheduleEventBean.Schedule>): List<ScheduleEventBean.Schedule> {
        // With no filter state yet, the list passes through unfiltered.
        val st = homeVm.filterState.value ?: return list
        val userInfoMap = appViewModel.userInfoMap.value
        // Collects the user ids known to the app-level user map; an absent map yields an empty set
        // rather than null.
        val ids = userInfoMap?.values?.map { it.userId }?.toSet().orEmpty()
        return filterHomeSchedules(
            list,
            st.primary,
            st.todoTab,
            ids,
            HomeVisibilityFilterSnapshot.fromCache()
        )
    }

    /**
     * Returns the sorted all-day items first and the timed items second; the timed items keep
     * their incoming order because the timeline lays them out itself.
     */
    private fun splitForDay(list: List<ScheduleEventBean.Schedule>): Pair<List<ScheduleEventBean.Schedule>, List<ScheduleEventBean.Schedule>> {
        val all = mutableListOf<ScheduleEventBean.Schedule>()
        val timed = mutableListOf<ScheduleEventBean.Schedule>()
        for (s in list) {
            if (belongsInAllDaySection(s)) all.add(s) else timed.add(s)
        }
        // Ranks by effective type in a fixed order: 2, then 6, 4, 5, 1, 7, and every other type
        // last. Ties break by calendarFestivalTypeId, then start instant, then display title. For
        // example, a type-1 item always sorts after every type-5 item, whatever their start times.
        val sorted = all.sortedWith(
            compareBy<ScheduleEventBean.Schedule> {
                when (effectiveType(it)) {
                    6 -> 1
                    2 -> 0
                    4 -> 2
                    5 -> 3
                    1 -> 4
                    7 -> 5
                    else -> 6
                }
            }.thenBy { it.calendarFestivalTypeId }
                .thenBy { parseStartSortKey(it) }
                .thenBy { titleOf(it) }
        )
        return sorted to timed
    }

    /**
     * Resolves the type from the raw type, type id and name together; the sort, grouping, icons
     * and sheet layout all use this value rather than the raw calendarFestivalType.
     */
    private fun effectiveType(s: ScheduleEventBean.Schedule): Int {
        return ScheduleLeaveRecognitionUtil.effectiveType(
            s.calendarFestivalType,
            s.calendarFestivalTypeId,
            s.name
        )
    }

    /**
     * Leave items go to the all-day section when the leave display for this date is a whole day, a
     * morning or an afternoon, or when no display could be computed but the item still spans the
     * whole day. Raw type 1 goes there only when a day part exists for this date. Raw types 4 and
     * 7 always go there, and anything else only when it covers the whole selected day.
     */
    private fun belongsInAllDaySection(s: ScheduleEventBean.Schedule): Boolean {
        if (LeaveScheduleDisplayUtil.isLeave(
                s.calendarFestivalType,
                s.calendarFestivalTypeId,
                s.name
            )
        ) {
            val display = LeaveScheduleDisplayUtil.dayDisplay(
                s.startTime,
                s.endTime,
                s.timeShowType,
                s.startTimeMark,
                s.endTimeMark,
                selectedDate
            )
            // A null display gives a null kind, which is never in the set, so only the whole-day
            // fallback can admit it.
            return display?.kind in setOf(
                LeaveScheduleDisplayUtil.DayDisplayKind.ALL_DAY,
                LeaveScheduleDisplayUtil.DayDisplayKind.MORNING,
                LeaveScheduleDisplayUtil.DayDisplayKind.AFTERNOON
            ) || (display == null && occupiesWholeSelectedDay(s))
        }
        if (s.calendarFestivalType == 1) {
            return HolidayScheduleDisplayUtil.dayPart(
                s.startTime,
                s.endTime,
                s.startTimeMark,
                s.endTimeMark,
                selectedDate
            ) != null
        }
        if (s.calendarFestivalType == 4 ||
            s.calendarFestivalType == 7
        ) return true
        return occupiesWholeSelectedDay(s)
    }

    /**
     * Converts both server times to local date-times and requires the span to reach from at or
     * before 00:00 to at or after 23:59 of the selected date. For example, 00:00–23:59 qualifies
     * but 00:00–23:30 does not. Blank times, or a start not before the end, return false.
     */
    private fun occupiesWholeSelectedDay(s: ScheduleEventBean.Schedule): Boolean {
        if (s.startTime.isBlank() || s.endTime.isBlank()) return false
        val start = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(
            s.startTime,
            s.calendarFestivalType,
            s.timeShowType,
            s.calendarFestivalTypeId,
            s.name
        )
        val end = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(
            s.endTime,
            s.calendarFestivalType,
            s.timeShowType,
            s.calendarFestivalTypeId,
            s.name
        )
        if (!start.isBefore(end)) return false
        val dayStart = selectedDate.atStartOfDay()
        // The end bound is 23:59 rather than the next midnight, so events stored as ending at
        // 23:59 still count as whole-day.
        val dayEnd = selectedDate.plusDays(1).atStartOfDay().minusMinutes(1)
        return !start.isAfter(dayStart) && !end.isBefore(dayEnd)
    }

    /**
     * Sort key in epoch milliseconds in the device zone; a blank or unparsable start becomes
     * Long.MAX_VALUE, so such items sort after every dated item of the same rank.
     */
    private fun parseStartSortKey(s: ScheduleEventBean.Schedule): Long {
        if (s.startTime.isBlank()) return Long.MAX_VALUE
        return runCatching {
            ScheduleTimeZoneUtil.serverTimeToLocalDateTime(
                s.startTime,
                s.calendarFestivalType,
                s.timeShowType,
                s.calendarFestivalTypeId,
                s.name
            ).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }.getOrDefault(Long.MAX_VALUE)
    }

    private fun titleOf(s: ScheduleEventBean.Schedule): String {
        return CalendarTodoDisplayUtils.title(requireContext(), s)
    }

    /**
     * Rebuilds the whole chip bar on every bind. Colours come from the theme in night mode and
     * from fixed values otherwise.
     */
    private fun layoutAllDayBar() {
        val theme = ThemeColorProvider.Companion.getInstance()
        val ui = theme.themeColor()
        val isNight = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val sectionBg = if (isNight) ui.surfaceColor() else Color.rgb(238, 241, 244)
        val textColor = if (isNight) ui.textColorPrimary() else Color.rgb(84, 90, 97)
        val panelBg = if (isNight) ui.surfaceVariantColor() else Color.rgb(230, 231, 237)
        // Hiding the section when allDayItems is empty removes it from the layout entirely, so the
        // timeline takes its space.
        mDatabind.llAllDaySection.visibility = if (allDayItems.isNotEmpty()) View.VISIBLE else View.GONE
        mDatabind.tvAllDayLabel.visibility = View.GONE
        mDatabind.tvAllDayToggle.visibility = View.GONE
        mDatabind.llAllDayLabelCol.apply {
            isClickable = true
            isFocusable = true
            contentDescription = getString(R.string.show_all)
            // The label column holds two children before the first bind. The expand icon is added
            // only at that count, so after the first call the count is three and rebinds add no
            // more icons.
            if (childCount == 2) {
                addView(ImageView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(20.dp(), 20.dp())
                    setImageResource(R.drawable.ic_calendar_special_expand)
                })
            }
        }
        mDatabind.llAllDaySection.setBackgroundColor(sectionBg)
        // Clearing first keeps repeated binds from stacking one scroll row per call.
        mDatabind.llAllDayChips.removeAllViews()
        val content = LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { showSpecialSchedules() }
        }
        // Groups by the pair of effective type and type id. groupBy keeps the order in which each
        // key first appears, so chips follow the sorted order. Each chip shows the first item's
        // icon and the group size, e.g. three items of one kind give a single chip reading "x3".
        allDayItems
            .groupBy { effectiveType(it) to it.calendarFestivalTypeId }
            .values
            .forEachIndexed { index, items ->
                val chip = LinearLayout(requireContext()).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(10.dp(), 0, 10.dp(), 0)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        32.dp()
                    ).apply { if (index > 0) marginStart = 8.dp() }
                    ShapeViewUtil.applySolid(this, panelBg, 8f)
                    setOnClickListener { showSpecialSchedules() }
                    addView(typeIcon(items.first()), LinearLayout.LayoutParams(20.dp(), 20.dp()))
                    addView(TextView(requireContext()).apply {
                        text = "x${items.size}"
                        textSize = 14f
                        includeFontPadding = false
                        gravity = Gravity.CENTER_VERTICAL
                        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        setTextColor(textColor)
                    }, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, 20.dp()
                    ).apply { marginStart = 4.dp() })
                }
                content.addView(chip)
            }
        mDatabind.llAllDayChips.addView(
            HorizontalScrollView(requireContext()).apply {
                isHorizontalScrollBarEnabled = false
                isFillViewport = true
                addView(content)
            }
        )
    }

    /**
     * Builds the sheet view tree from scratch on every open. Sections use the same grouping as the
     * chip bar, so every chip has a matching section with the same count.
     */
    private fun showSpecialSchedules() {
        val theme = ThemeColorProvider.Companion.getInstance()
        val ui = theme.themeColor()
        val isNight = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val sheetBg = if (isNight) ui.surfaceColor() else Color.rgb(238, 241, 244)
        val textSecondary = if (isNight) ui.textColorPrimary() else Color.rgb(84, 90, 97)
        val dialog = BottomSheetDialog(requireContext())
        val avatarJobs = mutableListOf<Job>()
        // Jobs launched while building type-4 cards are cancelled on dismiss, so a late network
        // reply cannot touch the views of a closed sheet.
        dialog.setOnDismissListener { avatarJobs.forEach { it.cancel() } }
        val sheet = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(sheetBg)
                // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners; only the first four are nonzero, so only the top corners
                // are rounded.
                cornerRadii = floatArrayOf(24.dp().toFloat(), 24.dp().toFloat(), 24.dp().toFloat(), 24.dp().toFloat(), 0f, 0f, 0f, 0f)
            }
            // Clips children to the rounded background outline so content does not draw over the
            // corners.
            clipToOutline = true
        }
        val header = FrameLayout(requireContext()).apply {
            addView(TextView(requireContext()).apply {
                text = getString(R.string.all)
                textSize = 18f
                includeFontPadding = false
                gravity = Gravity.CENTER
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                setTextColor(ui.textColorPrimary())
            }, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                56.dp()
            ))
            addView(ImageView(requireContext()).apply {
                setImageResource(R.drawable.ic_calendar_special_close)
                setPadding(15.dp(), 15.dp(), 15.dp(), 15.dp())
                contentDescription = getString(R.string.put_away)
                setOnClickListener { dialog.dismiss() }
            }, FrameLayout.LayoutParams(44.dp(), 44.dp()).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                marginEnd = 6.dp()
            })
        }
        sheet.addView(header)
        sheet.addView(View(requireContext()).apply { setBackgroundColor(0x0D000000) }, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 1.dp()
        ))
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(16.dp(), 16.dp(), 12.dp(), 24.dp())
        }
        // Each group becomes a header row with the type icon and a "name (count)" label, followed
        // by one card per item.
        allDayItems.groupBy { effectiveType(it) to it.calendarFestivalTypeId }.values.forEachIndexed { sectionIndex, items ->
            val first = items.first()
            val holidayMeta = ScheduleTypeIconStyleHelper.resolveTypeMeta(
                effectiveType(first),
                first.calendarFestivalTypeId
            )
            // The section name comes from the effective type plus the type-meta name and icon URL;
            // when the meta lookup returns null, both are passed as null.
            val holidayName = CalendarTypeInfoUtil.getScheduleInfo(
                effectiveType(first),
                requireContext(),
                holidayMeta?.calendarFestivalTypeName,
                holidayMeta?.iconUrl
            ).name
            val tab = LinearLayout(requireContext()).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(typeIcon(first))
                addView(label("$holidayName (${items.size})", 16f, ui.textColorPrimary()), LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, 24.dp()
                ).apply { marginStart = 16.dp() })
            }
            content.addView(tab, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 24.dp()
            ).apply { if (sectionIndex > 0) topMargin = 20.dp() })

            for (item in items) {
                val type = effectiveType(item)
                // An expired end time greys out the card background and, further down, all of its
                // content.
                val finished = ScheduleTimeZoneUtil.isServerTimeExpired(
                    item.endTime,
                    item.calendarFestivalType,
                    item.calendarFestivalTypeId,
                    item.name
                )
                // Only these effective types get the larger primary-coloured title, the time-range
                // row and the organizer row; every other type gets a smaller secondary-coloured
                // title only.
                val hasTime = type == 2 || type == 6 || type == 3 ||
                    type == 99
                val card = LinearLayout(requireContext()).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(16.dp(), 12.dp(), 16.dp(), 12.dp())
                    ShapeViewUtil.applySolid(this, if (finished) Color.rgb(232, 235, 240) else Color.rgb(224, 226, 237), 12f)
                }
                // Decides which avatars a card shows. Type 5 shows its first member, whose picture
                // falls back to the contact avatar; with no members it gets an empty avatar with
                // no profile. Type 7 shows the organizer. Type 4 gets an empty placeholder that is
                // filled later. Other types show none.
                val avatarUsers: List<Pair<String, ContactUserBean?>> = when (type) {
                    5 -> listOf(
                        item.members.orEmpty().firstOrNull()?.let { member ->
                            val user = appViewModel.getContactUserInfo(member.tenantId, member.userId)
                            member.picture.ifBlank { user?.avatar.orEmpty() } to user
                        } ?: ("" to null)
                    )
                    7 -> {
                        val user = appViewModel.getContactUserInfo(item.organizerTenantId, item.organizer)
                        listOf((user?.avatar ?: "") to user)
                    }
                    4 -> listOf("" to null)
                    else -> emptyList()
                }
                avatarUsers.forEach { (url, profile) ->
                    card.addView(FastImageView(requireContext()).apply {
                        setOval(true)
                        setImageCircleAvatarUrl(url)
                        setOnClickListener {
                            val user = profile
                            // Opens the profile screen only when the profile has positive user and
                            // tenant ids, a non-blank IM id and a steadyWorkUserId other than
                            // "-1"; otherwise the tap does nothing and the sheet stays open.
                            if (user != null && user.userId > 0L && user.tenantId > 0 &&
                                !user.imUserId.isNullOrBlank() && user.steadyWorkUserId != "-1"
                            ) {
                                dialog.dismiss()
                                startContainerActivity(
                                    OthersHomePageFragment::class.java.canonicalName,
                                    Bundle().apply {
                                        putString("imUserId", user.imUserId)
                                        putLong("userId", user.userId)
                                        putInt("myTenantId", user.tenantId)
                                    }
                                )
                            }
                        }
                    }, LinearLayout.LayoutParams(28.dp(), 28.dp()).apply { marginEnd = 6.dp() })
                }
                // Written by the fetch job below and read by the click handler only when tapped,
                // so a tap before the fetch finishes finds null and is ignored.
                var fetchedLeaveAvatar: ContactUserBean? = null
                if (type == 4) {
                    // For type 4 the first child is the placeholder avatar added just above, so
                    // its listener is replaced with one that reads the fetched profile instead of
                    // the null one.
                    card.getChildAt(0)?.setOnClickListener {
                        val user = fetchedLeaveAvatar
                        if (user != null && user.userId > 0L && user.tenantId > 0 &&
                            !user.imUserId.isNullOrBlank() && user.steadyWorkUserId != "-1"
                        ) {
                            dialog.dismiss()
                            startContainerActivity(
                                OthersHomePageFragment::class.java.canonicalName,
                                Bundle().apply {
                                    putString("imUserId", user.imUserId)
                                    putLong("userId", user.userId)
                                    putInt("myTenantId", user.tenantId)
                                }
                            )
                        }
                    }
                    avatarJobs += viewLifecycleOwner.lifecycleScope.launch {
                        // runCatching also swallows a cancellation thrown during the call;
                        // ensureActive then rethrows it, so a dismissed sheet's job stops before
                        // touching the views.
                        val detail = runCatching {
                            apiService.getScheduleDetail(
                                ScheduleDetailReq(item.scheduleId, item.startTime, item.repeat, item.calendarId)
                            )
                        }.getOrNull()
                        ensureActive()
                        // A failed call or an unsuccessful response leaves the placeholder blank
                        // and the fetched profile null.
                        if (detail?.isSuccess() == true) {
                            // Uses the member with the smallest sort value; the safe cast means a
                            // non-FastImageView first child is left alone.
                            detail.data?.members?.minByOrNull { it.sort }?.let { member ->
                                val user = appViewModel.getContactUserInfo(member.tenantId, member.userId)
                                card.getChildAt(0)?.let { it as? FastImageView }?.setImageCircleAvatarUrl(
                                    member.picture.ifBlank { user?.avatar.orEmpty() }
                                )
                                fetchedLeaveAvatar = user
                            }
                        }
                    }
                }
                val textCol = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(label(specialScheduleTitleOf(item), if (hasTime) 16f else 14f, if (hasTime) ui.textColorPrimary() else textSecondary))
                }
                var organizerLabel: TextView? = null
                if (hasTime) {
                    val start = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(item.startTime, item.calendarFestivalType, item.timeShowType)
                    val end = ScheduleTimeZoneUtil.serverTimeToLocalDateTime(item.endTime, item.calendarFestivalType, item.timeShowType)
                    val locale = resources.configuration.locales[0]
                    val pattern = "${getString(R.string.schedule_date_pattern_no_year)} EEE"
                    val datePattern = DateTimeFormatter.ofPattern(pattern, locale)
                    val dateTimePattern = DateTimeFormatter.ofPattern("$pattern HH:mm", locale)
                    val sameDate = start.toLocalDate() == end.toLocalDate()
                    // Counts as all-day either when the item's own flag is accepted or when it
                    // runs from 00:00 to 23:59. Same-date all-day items show only the all-day
                    // text, multi-day all-day items show both dates plus that text, and everything
                    // else shows both dates with times.
                    val allDay = ScheduleTimeZoneUtil.isTrustedAllDay(item.isAllDay, item.startTime, item.calendarFestivalType) ||
                        (start.hour == 0 && start.minute == 0 && end.hour == 23 && end.minute == 59)
                    val range = when {
                        sameDate && allDay -> getString(R.string.all_day)
                        allDay -> "${start.format(datePattern)} - ${end.format(datePattern)} ${getString(R.string.all_day)}"
                        else -> "${start.format(dateTimePattern)} - ${end.format(dateTimePattern)}"
                    }
                    textCol.addView(metadataRow(ui, R.drawable.ic_schedule_popup_time, range), LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = 6.dp() })
                    val profile = appViewModel.getContactUserInfo(item.organizerTenantId, item.organizer)
                    val name = profile?.nickName.orEmpty()
                    // The organizer row appears only when the organizer's nickname is non-blank;
                    // the tenant tag is added to it only when the tenant name is non-blank.
                    if (name.isNotBlank()) {
                        val organizer = metadataRow(ui, R.drawable.ic_schedule_popup_person, name)
                        val tenantName = TenantUtil.getTenantNameById(item.organizerTenantId, true)
                        if (tenantName.isNotBlank()) {
                            organizer.addView(label(
                                tenantName,
                                12f,
                                runCatching {
                                    // parseColor throws on a malformed colour string, and the
                                    // theme accent is used in that case.
                                    Color.parseColor(TenantUtil.getColorByTenantId(item.organizerTenantId))
                                }.getOrElse { ui.accentColor() }
                            ).also { organizerLabel = it }, LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply { marginStart = 4.dp() })
                        }
                        textCol.addView(organizer, LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            16.dp()
                        ).apply { topMargin = 4.dp() })
                    }
                }
                // Weight 1 with zero width lets the text column take the space left after the
                // avatars and the trailing labels.
                card.addView(textCol, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

                if (type == 5) {
                    // Leave cards append the day text computed for the selected date; a null
                    // result adds an empty label.
                    val day = LeaveScheduleDisplayUtil.formatLeaveDayText(
                        requireContext(),
                        item.startTime,
                        item.endTime,
                        item.timeShowType,
                        item.startTimeMark,
                        item.endTimeMark,
                        selectedDate
                    )
                    card.addView(label(day ?: "", 14f, textSecondary))
                }
                if (type == 1) {
                    // Maps the holiday's day part on the selected date to the morning, afternoon
                    // or all-day string; no label is added when there is no day part.
                    val period = HolidayScheduleDisplayUtil.dayPart(
                        item.startTime,
                        item.endTime,
                        item.startTimeMark,
                        item.endTimeMark,
                        selectedDate
                    )?.let {
                        getString(
                            when (it) {
                                HolidayScheduleDisplayUtil.DayPart.MORNING -> R.string.am
                                HolidayScheduleDisplayUtil.DayPart.AFTERNOON -> R.string.pm
                                HolidayScheduleDisplayUtil.DayPart.ALL_DAY -> R.string.all_day
                            }
                        )
                    }
                    if (period != null) card.addView(label(period, 14f, textSecondary))
                }
                if (item.isOrganizer) {
                    card.addView(FastImageView(requireContext()).apply {
                        setImageName("schedule_day_self_organizer_icon.png", Color.rgb(86, 101, 187), ui.accentColor())
                    }, LinearLayout.LayoutParams(20.dp(), 20.dp()).apply { marginStart = 6.dp() })
                }
                // Runs after all children are added so the recursive pass greys everything,
                // including the organizer tenant tag, which is faded instead of recoloured.
                if (finished) muteContent(organizerLabel, card)
                card.setOnClickListener {
                    dialog.dismiss()
                    openScheduleDetail(item)
                }
                content.addView(card, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = 12.dp() })
            }
        }
        val scroll = NestedScrollView(requireContext()).apply {
            isFillViewport = true
            isVerticalScrollBarEnabled = false
            addView(content)
        }
        // Weight 1 with wrap height lets the list scroll inside the header-plus-list sheet once
        // the sheet hits its height cap.
        sheet.addView(scroll, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        ))
        dialog.setContentView(sheet)
        // Sizing waits for show because the bottom-sheet container and its parent are laid out
        // only then.
        dialog.setOnShowListener { dialog.layoutBottomSheet(sheet) }
        dialog.show()
    }

    /**
     * Caps the sheet at 78% of the container height, e.g. a 2000 px parent gives a 1560 px limit.
     * It measures the content at the exact width with that limit and sizes the container to the
     * smaller value. It then expands fully and skips the collapsed state.
     */
    private fun BottomSheetDialog.layoutBottomSheet(sheet: LinearLayout) {
        val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        // A transparent container lets the sheet's own rounded background show instead of the
        // default rectangle.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        // A parent not laid out yet reports zero, so the display size is used as a fallback.
        val height = (bottomSheet.parent as? View)?.height?.takeIf { it > 0 }
            ?: resources.displayMetrics.heightPixels
        val width = (bottomSheet.parent as? View)?.width?.takeIf { it > 0 }
            ?: resources.displayMetrics.widthPixels
        val maxHeight = (height * 0.78f).toInt()
        sheet.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
            this.height = sheet.measuredHeight.coerceAtMost(maxHeight)
        }
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        window?.setDimAmount(0.6f)
    }

    /** 已结束日程置灰：组织者租户标签降低透明度，其余文字变灰，图片降低透明度。 */
    private fun muteContent(tenantLabel: TextView?, view: View) {
        when (view) {
            is TextView -> if (view === tenantLabel) view.alpha = 89f / 255f else view.setTextColor(Color.rgb(203, 203, 203))
            is ImageView -> view.alpha = 89f / 255f
            is ViewGroup -> repeat(view.childCount) { muteContent(tenantLabel, view.getChildAt(it)) }
        }
    }

    /**
     * Only raw type 1 gets a custom title: an optional prefix when userType is 2, then the name,
     * then a bracketed suffix. The suffix comes from the first comma-separated field of
     * extendValue1. For example "2,x" parses to 2 and picks the work suffix, while an empty or
     * non-numeric field defaults to 1 and picks the rest suffix.
     */
    private fun specialScheduleTitleOf(item: ScheduleEventBean.Schedule): String {
        if (item.calendarFestivalType != 1) return titleOf(item)
        val known = if (item.userType == 2) getString(R.string.known_title_prefix) else ""
        val type = item.extendValue1.split(",").firstOrNull()?.toIntOrNull() ?: 1
        val suffix = getString(
            if (type == 1) R.string.calendar_special_rest_with_bracket
            else R.string.calendar_special_work_with_bracket
        )
        return known + (item.name ?: "") + suffix
    }

    /**
     * Sizes of 14 and up use the medium font and smaller sizes the regular one, so body and
     * metadata text differ in weight as well as size.
     */
    private fun label(text: String, size: Float, color: Int) = TextView(requireContext()).apply {
        this.text = text
        this.textSize = size
        includeFontPadding = false
        setTextColor(color)
        typeface = Typeface.create(
            if (size >= 14f) "sans-serif-medium" else "sans-serif",
            Typeface.NORMAL
        )
    }

    /**
     * Icon-plus-text row used for the time range and the organizer; both icon tint and text use
     * the secondary text colour.
     */
    private fun metadataRow(ui: ThemeColor, @DrawableRes icon: Int, text: String) =
        LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(AppCompatImageView(requireContext()).apply {
                setImageResource(icon)
                imageTintList = ColorStateList.valueOf(ui.textColorSecondary())
            }, LinearLayout.LayoutParams(14.dp(), 14.dp()))
            addView(label(text, 12f, ui.textColorSecondary()), LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginStart = 4.dp() })
        }

    /**
     * The icon view is given fixed 24 dp layout params here; callers that pass their own params to
     * addView override them, as the chips do with 20 dp.
     */
    private fun typeIcon(item: ScheduleEventBean.Schedule): View {
        val meta = ScheduleTypeIconStyleHelper.resolveTypeMeta(
            effectiveType(item),
            item.calendarFestivalTypeId
        )
        return ScheduleTitleTypeIconView(requireContext()).apply {
            setIconBackgroundVisible(false)
            bindScheduleTypeIconOriginal(
                effectiveType(item),
                meta?.calendarFestivalTypeName,
                meta?.iconUrl
            )
            layoutParams = LinearLayout.LayoutParams(24.dp(), 24.dp())
        }
    }

    private fun textLabel(text: String, size: Float = 14f) = TextView(requireContext()).apply {
        this.text = text
        textSize = size
        setTextColor(ThemeColorProvider.Companion.getInstance().themeColor().textColorPrimary())
        setPadding(8.dp(), 6.dp(), 8.dp(), 6.dp())
    }

    /**
     * Scales by screen density and truncates, e.g. 20 at density 2.75 gives 55 px.
     */
    private fun Int.dp() = (this * resources.displayMetrics.density).toInt()

    /**
     * Passes the whole schedule plus its id, calendar, start time and repeat to the detail screen;
     * the tenant id falls back to 0 when the current tenant is unknown.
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

    /** 以点击的空白小时（向上取整到 30 分钟）为起点新建一小时的日程。 */
    private fun openNewScheduleAtHour(hour: Int) {
        // Starts from the selected date at the tapped hour with minutes and seconds zeroed.
        val cal = selectedDate.localDateToCalendar().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        val start = cal.roundToHighNearestMinutes(30)
        // The end is cloned from the start before one hour is added, so the start instance in the
        // pair stays unchanged.
        val end = (start.clone() as Calendar).apply { add(Calendar.HOUR, 1) }
        val bundle = Bundle().apply {
            putSerializable("selectTimePair", Pair(start, end))
            if (homeVm.filterState.value?.primary == CalendarPrimaryFilter.Todo) {
                putInt("createType", 3)
            }
        }
        startContainerActivity(NewScheduleFragment::class.java.canonicalName, bundle)
    }
}
