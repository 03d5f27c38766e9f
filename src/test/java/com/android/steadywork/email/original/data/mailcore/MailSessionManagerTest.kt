/*
 * Checks that the selected message is tied to a session generation. Activating the same mailbox
 * again drops the selection, and clearing with an older snapshot has no effect. Logout makes the
 * active snapshot stale, empties the selected mail flow and blanks the account address.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.MailTestHost
import com.libmailcore.IMAPMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailSessionManagerTest {
    @Test
    fun theOpenedMailBelongsToTheSessionThatOpenedIt() {
        MailTestHost.startServer(USER).use { server ->
            MailTestHost.activateMailbox(server, USER)
            val before = MailSessionManager.snapshot()
            MailSessionManager.selectMessage(IMAPMessage().apply { setUid(7L) }, "INBOX", fromStarredFolder = true)
            assertEquals(7L, MailSessionManager.selectedMessage?.uid())
            assertTrue(MailSessionManager.selectedMessageFromStarredFolder)

            MailTestHost.activateMailbox(server, USER)
            // The mail opened in the earlier session is not the new session's, and a stale clear is ignored.
            assertNull(MailSessionManager.selectedMessage)
            MailSessionManager.selectMessage(IMAPMessage().apply { setUid(9L) }, "Sent")
            // before belongs to the first activation, so this clear is stale and the selection
            // made after re-activation must stay.
            MailSessionManager.clearSelectedMessage(before)
            assertEquals("Sent", MailSessionManager.selectedMessageFolderPath)

            val active = MailSessionManager.snapshot()
            MailSessionManager.logout()
            // isCurrent compares a snapshot with the live session, so a snapshot taken before
            // logout is no longer current.
            assertFalse(MailSessionManager.isCurrent(active))
            assertNull(MailSessionManager.selectedMailFlow.value)
            assertEquals("", MailSessionManager.currentAccountEmail)
        }
    }

    private companion object {
        const val USER = "alice@steadywork.test"
    }
}
