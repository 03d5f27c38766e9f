package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.AppHost
import com.im.imsdk.message.*
import com.im.imsdk.message.MessageBaseElement.*
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notices of the enterprise applications, each drawn by its card in the chat page. */
@RunWith(RobolectricTestRunner::class)
class ChatNoticeCardsTest {

    private val host = AppHost().login()

    private fun assertRow(position: Int, vararg expected: String) {
        val shown = host.row(position).texts()
        expected.forEach { assertTrue("row $position shows $it: $shown", shown.any { text -> text.contains(it) }) }
    }

    @Test
    fun eachNoticeShowsItsFields() {
        group("notices", "Notices")
        deliver("notices", TYPE_ANNOUNCEMENT, AnnouncementElement().apply { title = "Holiday"; summary = "Closed Friday" })
        deliver("notices", TYPE_CALENDAR_PERMISSION_CHANGE, CalendarPermissionChangeElement().apply { title = "Ann changed your permission" })
        deliver("notices", TYPE_CALENDAR_SHARE, CalendarShareElement().apply { title = "Ann shared a calendar"; calendarName = "Team"; permissionType = 3 })
        deliver("notices", TYPE_CLOUD, CloudElement().apply {
            title = "Files uploaded"; cloudDriveOperationType = CloudElement.CloudDriveOperationType.Upload
            contentMessages = listOf(CloudElement.ContentMessage().apply { name = "plan.pdf"; creator = "Ann" })
        })
        deliver("notices", TYPE_CUSTOM_NOTIFICATION, CustomNotificationElement().apply { title = "Welcome aboard"; type = 1; content = """{"enterpriseName":"Acme"}""" })
        deliver("notices", TYPE_PUNCH_RULE, PunchRuleElement().apply { title = "Rule changed"; content = """[{"key":"Hours","value":"9-18"}]""" })
        deliver("notices", TYPE_SCHEDULE, """{"title":"Ann invited you","scheduleName":"Review","meetingRoom":"Room 1","receiverList":["ann"],"remark":"Bring notes","startDate":"2026-03-05 09:00:00","endDate":"2026-03-05 10:30:00"}""")
        deliver("notices", TYPE_SCHEDULE_CHANGE, """{"updateType":5,"titleNew":"Room 2","operatorTenantId":1,"scheduleName":"Review"}""")
        deliver("notices", TYPE_TEMPLATE_CHANGE, TemplateChangeElement().apply { title = "Template changed"; content = "Leave form v2" })
        deliver("notices", TYPE_WELCOME, WelcomeElement().apply { content = "Welcome to Acme" })
        val chat = host.openChat("notices", "Notices")

        assertRow(0, "Holiday", "Closed Friday")
        assertRow(1, "Ann changed your permission", "View")
        assertRow(2, "Ann shared a calendar", "Team", "My permission: edit")
        assertRow(3, "Files uploaded", "plan.pdf", "Creator Ann")
        assertRow(4, "Welcome aboard", "You have joined the enterprise “Acme”")
        assertRow(5, "Rule changed", "Hours:  9-18")
        assertRow(6, "Ann invited you", "Review", "Room 1", "Ann", "Bring notes", " - 10:30")
        assertRow(7, "Room 2@Acme is the new meeting room", "Review")
        assertRow(8, "Template changed", "Leave form v2")
        assertRow(9, "Welcome to Acme")
        assertTrue(chat.messageList().adapter!!.itemCount == 10)
    }

    @Test
    fun attendanceAndPayrollNoticesShowTheirTitles() {
        group("hr", "HR")
        deliver("hr", TYPE_PAYROLL_REMINDER, PayrollReminderElement().apply { dataType = 2; dataContent = """{"title":"March"}""" })
        deliver("hr", TYPE_PERFORMANCE, PerformanceElement().apply { type = 0; contentNew = """{"project":"Q1 review"}""" })
        deliver("hr", TYPE_PUNCH_EXCEPTION, PunchExceptionElement().apply { date = "2026-03-05" })
        deliver("hr", TYPE_PUNCH_REMINDER, PunchReminderElement().apply { type = 1; time = "09:00" })
        deliver("hr", TYPE_PUNCH_REPORT, PunchReportElement().apply { type = 2; attendanceType = 1; startDate = "2026-03-05" })
        deliver("hr", TYPE_PUNCH_RESULT, PunchResultElement().apply { time = "09:01" })
        host.openChat("hr", "HR")

        assertRow(0, "Payslip: March")
        assertRow(1, "Performance review created", "Performance review “Q1 review” has been created")
        assertRow(2, "Attendance correction reminder")
        assertRow(3, "Clock-in reminder", "Time to clock in")
        assertRow(4, "Daily attendance report(03.05)")
        assertRow(5, "Clock-in result")
    }
}
