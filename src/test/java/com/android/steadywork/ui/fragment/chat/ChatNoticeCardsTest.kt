/*
 * Delivers one notice of each enterprise application into a single group and checks the text each
 * card draws. Rows follow delivery order, and assertRow needs every expected string to be found
 * inside some text the row shows.
 */
package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.AppHost
import com.im.imsdk.message.*
import com.im.imsdk.message.MessageBaseElement.*
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notices of the enterprise applications, each drawn by its card in the chat page. */
@RunWith(RobolectricTestRunner::class)
class ChatNoticeCardsTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Matching by substring lets a string sit inside longer text, and the failure message lists
     * everything the row showed.
     */
    private fun assertRow(position: Int, vararg expected: String) {
        val shown = host.row(position).texts()
        // Expected strings are checked one by one, so a failure names the first that is absent.
        expected.forEach { assertTrue("row $position shows $it: $shown", shown.any { text -> text.contains(it) }) }
    }

    @Test
    fun eachNoticeShowsItsFields() {
        host.launchMainWith { userGroup("notices", "Notices") }
        deliver("notices", TYPE_ANNOUNCEMENT, AnnouncementElement().apply { title = "Holiday"; summary = "Closed Friday" })
        deliver("notices", TYPE_CALENDAR_PERMISSION_CHANGE, CalendarPermissionChangeElement().apply { title = "Ann changed your permission" })
        // A permissionType of 3 is expected to read "My permission: edit" on row 2.
        deliver("notices", TYPE_CALENDAR_SHARE, CalendarShareElement().apply { title = "Ann shared a calendar"; calendarName = "Team"; permissionType = 3 })
        deliver("notices", TYPE_CLOUD, CloudElement().apply {
            title = "Files uploaded"; cloudDriveOperationType = CloudElement.CloudDriveOperationType.Upload
            contentMessages = listOf(CloudElement.ContentMessage().apply { name = "plan.pdf"; creator = "Ann" })
        })
        deliver("notices", TYPE_CUSTOM_NOTIFICATION, CustomNotificationElement().apply { title = "Welcome aboard"; type = 1; content = """{"enterpriseName":"Acme"}""" })
        // Each key and value pair is drawn as the key, a colon, two spaces and the value, hence
        // "Hours:  9-18".
        deliver("notices", TYPE_PUNCH_RULE, PunchRuleElement().apply { title = "Rule changed"; content = """[{"key":"Hours","value":"9-18"}]""" })
        // The start and end fall on the same day, so the card is expected to show the end as " -
        // 10:30".
        deliver("notices", TYPE_SCHEDULE, """{"title":"Ann invited you","scheduleName":"Review","meetingRoom":"Room 1","receiverList":["ann"],"remark":"Bring notes","startDate":"2026-03-05 09:00:00","endDate":"2026-03-05 10:30:00"}""")
        // With updateType 5, the card is expected to show titleNew followed by "@Steady Tech" as
        // the new meeting room.
        deliver("notices", TYPE_SCHEDULE_CHANGE, """{"updateType":5,"titleNew":"Room 2","operatorTenantId":1,"scheduleName":"Review"}""")
        deliver("notices", TYPE_TEMPLATE_CHANGE, TemplateChangeElement().apply { title = "Template changed"; content = "Leave form v2" })
        deliver("notices", TYPE_WELCOME, WelcomeElement().apply { content = "Welcome to Acme" })
        // the rule's newer form: keyed rows, the working hours as a list of day groups
        deliver("notices", TYPE_PUNCH_RULE, PunchRuleElement().apply {
            title = "Rule updated"
            // Key 1 with value "1" is expected to read "Rule type:  Fixed hours", and key 3 holds
            // a JSON list of day groups, where workDays 1 to 5 from 09:00 to 18:00 reads "Working
            // hours:  Mon to Fri, 09:00-18:00".
            newContent = """[{"key":1,"value":"1"},{"key":3,"value":"[{\"workDays\":\"1,2,3,4,5\",\"startWorkTime\":\"09:00\",\"offWorkTime\":\"18:00\"}]"}]"""
        })
        deliver("notices", TYPE_CLOUD, CloudElement().apply {
            title = "Cloud drive weekly"; cloudDriveOperationType = CloudElement.CloudDriveOperationType.WeekReport
            // Noon UTC keeps each date on the same day in any zone within twelve hours of UTC;
            // counts left unset show as 0 in the expected line.
            statsData = CloudElement.StatsData().apply { startDate = "2026-03-02T12:00:00.000+0000"; endDate = "2026-03-08T12:00:00.000+0000"; uploadCount = 3; deleteCount = 1 }
        })
        val chat = host.openConversation("Notices")

        assertRow(0, "Holiday", "Closed Friday")
        assertRow(1, "Ann changed your permission", "View")
        assertRow(2, "Ann shared a calendar", "Team", "My permission: edit")
        assertRow(3, "Files uploaded", "plan.pdf", "Creator Ann")
        assertRow(4, "Welcome aboard", "You have joined the enterprise “Acme”")
        assertRow(5, "Rule changed", "Hours:  9-18")
        assertRow(6, "Ann invited you", "Review", "Room 1", "Ann", "Bring notes", " - 10:30")
        assertRow(7, "Room 2@Steady Tech is the new meeting room", "Review")
        assertRow(8, "Template changed", "Leave form v2")
        assertRow(9, "Welcome to Acme")
        assertRow(10, "Rule updated", "Rule type:  Fixed hours", "Working hours:  Mon to Fri, 09:00-18:00")
        assertRow(11, "Cloud drive weekly", "03/02 - 03/08: 0 folders created, 3 files uploaded, 1 deleted, 0 moved")
        // Twelve notices give exactly twelve rows, so the list adds no extra items.
        assertTrue(chat.messageList().adapter!!.itemCount == 12)
    }
}
