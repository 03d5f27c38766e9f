/*
 * Checks CallInService against call signals delivered over the IM for the conversation c2c. signal
 * feeds an invite, cancel or reject and runs the main looper. startedService and stoppedService
 * read the service start and stop requests the app made, because Robolectric only records them.
 * Each test checks the service's foreground notice and eventViewModel.callPhoneStatus after each
 * signal.
 */
package com.android.steadywork.app.service

import android.app.Service
import android.content.Intent
import com.android.steadywork.AppHost
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.ui.fragment.chat.deliver
import com.android.steadywork.ui.fragment.chat.launchMainWith
import com.android.steadywork.ui.fragment.chat.userGroup
import com.im.imsdk.message.CallSignalElement
import com.im.imsdk.message.MessageBaseElement.TYPE_CALL_SIGNAL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** A call coming in through the IM keeps the call-in notice up, and the app calling, until it is cancelled, ends or is declined. */
@RunWith(RobolectricTestRunner::class)
class CallInServiceTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /**
     * Every signal carries call id call-1 from inviter ann, shown as Ann. Idling lets the app
     * handle it before the test checks anything.
     */
    private fun signal(action: Int) {
        deliver("c2c", TYPE_CALL_SIGNAL, CallSignalElement().apply { this.action = action; callId = "call-1"; inviter = "ann"; inviterName = "Ann" })
        host.idle()
    }

    /** Android starting the service the app asked for. */
    private fun startedService(): ServiceController<CallInService> {
        // The next start request the app made, which must exist and must target CallInService.
        val intent: Intent = shadowOf(host.app).nextStartedService!!
        assertEquals(CallInService::class.java.name, intent.component!!.className)
        // The service is created and given onStartCommand with flags 0 and start id 1, as Android
        // would do for that request.
        return Robolectric.buildService(CallInService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * The next stop request the app made, or null when none is pending.
     */
    private fun stoppedService(): Intent? = shadowOf(host.app).nextStoppedService

    @Test
    fun theNoticeShowsWhileTheCallRingsAndGoesWhenItIsCancelledOrDeclined() {
        host.launchMainWith { userGroup("c2c", "Ann", groupType = 0) }
        signal(CallSignalElement.ACTION_INVITE)
        val service = startedService()
        val notice = shadowOf(service.get()).lastForegroundNotification
        // The notice's title and text sit in the notification extras under the standard
        // android.title and android.text keys.
        assertEquals("Incoming call", notice.extras.getString("android.title"))
        assertEquals("Ann [Voice call]", notice.extras.getString("android.text"))
        assertEquals(CallStatusType.CALLING.type, eventViewModel.callPhoneStatus.value)
        signal(CallSignalElement.ACTION_CANCEL)
        // A cancel asks for the service to stop at once and sets the status back to NOTHING.
        assertEquals(CallInService::class.java.name, stoppedService()!!.component!!.className)
        assertEquals(CallStatusType.NOTHING.type, eventViewModel.callPhoneStatus.value)
        service.destroy()

        signal(CallSignalElement.ACTION_INVITE)
        val again = startedService()
        assertEquals(CallStatusType.CALLING.type, eventViewModel.callPhoneStatus.value)
        signal(CallSignalElement.ACTION_REJECT)
        assertEquals(CallStatusType.NOTHING.type, eventViewModel.callPhoneStatus.value)
        // After a decline the status resets at once, but no stop is requested yet.
        assertNull("a declined call's notice stays a moment", stoppedService())
        // The stop request appears only after STOP_AFTER_DECLINE_MS of looper time has passed.
        host.advance(CallInService.STOP_AFTER_DECLINE_MS)
        assertEquals(CallInService::class.java.name, stoppedService()!!.component!!.className)
        again.destroy()
    }

    @Test
    fun aCallCancelledBeforeTheServiceRunsStopsItOnceItStarts() {
        host.launchMainWith { userGroup("c2c", "Ann", groupType = 0) }
        signal(CallSignalElement.ACTION_INVITE)
        signal(CallSignalElement.ACTION_CANCEL)
        // Cancelling before the service has started leaves no stop request to record.
        assertNull(stoppedService())
        val service = startedService()
        // Instead, the service stops itself once its start command runs.
        assertTrue(shadowOf(service.get() as Service).isStoppedBySelf)
        service.destroy()
    }
}
