/*
 * Runs the BusinessComponent repositories against AppHost's backend after a logged-in user opens
 * the corporate mailbox. Signatures added straight into the backend are listed, set as defaults
 * per signature type and read back through both getter overloads. Requests the backend refuses
 * return its failure code, and an avatar URL that is too long fails before any request is sent. A
 * mail-move password can be submitted only once per task.
 */
package com.android.steadywork.email.original.data.business

import com.android.steadywork.AppHost
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureType
import com.android.steadywork.email.original.data.business.accountsettings.WMailAccountSettingsRepository
import com.android.steadywork.email.original.data.network.ApiResult
import backend.EmailBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BusinessComponentTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun savesAndLoadsTheMailboxsDefaultSignatures() = runBlocking {
        MailTestHost.startLoggedIn(host, ALICE)
        val backend = host.server!!.email
        val plain = backend.addSignature(MailTestHost.ENTERPRISE, "Plain", "<p>Alice</p>")
        val formal = backend.addSignature(MailTestHost.ENTERPRISE, "Formal", "<p>Alice, Sales</p>")
        // Signatures are added to the backend before the mailbox is opened, and the repositories
        // are used only after opening.
        MailTestHost.openCorporateMailbox()
        val settings = BusinessComponent.accountSettingsRepository

        val listed = settings.getSignatures() as ApiResult.Success
        // Signatures are listed in the order they were added.
        assertEquals(listOf("Plain", "Formal"), listed.data.map { it.name })
        assertEquals(ApiResult.Success(Unit), settings.setUserDefaultSignature(MailTestHost.ENTERPRISE, 1L, formal.id, UserDefaultSignatureType.NewMail))
        assertEquals(ApiResult.Success(Unit), settings.setUserDefaultSignature(MailTestHost.ENTERPRISE, 1L, plain.id, UserDefaultSignatureType.ReplyForward))

        // The one-argument overload reads the same default that was set with ENTERPRISE and 1L.
        val newMail = settings.getUserDefaultSignature(UserDefaultSignatureType.NewMail) as ApiResult.Success
        assertEquals("<p>Alice, Sales</p>", newMail.data?.content)
        val reply = settings.getUserDefaultSignature(MailTestHost.ENTERPRISE, 1L, UserDefaultSignatureType.ReplyForward) as ApiResult.Success
        assertEquals(plain.id, reply.data?.signatureId)
    }

    @Test
    fun refusedAndInvalidSettingsRequestsFail() = runBlocking {
        MailTestHost.startLoggedIn(host, ALICE)
        MailTestHost.openCorporateMailbox()
        val settings = BusinessComponent.accountSettingsRepository

        // 999 is not a signature id the backend knows, so the failure carries the backend's
        // CODE_NO_SIGNATURE.
        val unknown = settings.setUserDefaultSignature(MailTestHost.ENTERPRISE, 1L, 999L, UserDefaultSignatureType.NewMail)
        assertEquals(EmailBackend.CODE_NO_SIGNATURE, (unknown as ApiResult.Failure).code)
        // The prefix is 15 characters, so this URL is 201 long and is rejected locally; the
        // 185-character variant gives 200 and is accepted.
        val tooLong = settings.updateAvatar(1L, "https://a.test/" + "x".repeat(186))
        assertEquals(WMailAccountSettingsRepository.CODE_INVALID_AVATAR_REQUEST, (tooLong as ApiResult.Failure).code)
        assertEquals(ApiResult.Success(Unit), settings.updateAvatar(1L, "https://a.test/" + "x".repeat(185)))
        // Only the valid request reached the backend.
        assertEquals(1, host.server!!.requestCounts["email/rest/wmail/v1/accountsettings/avatar"])
        // The stored avatar URL is the accepted 200-character value.
        assertEquals(185 + 15, host.server!!.email.mailboxes.single().avatarUrl?.length)
    }

    @Test
    fun theMailMoveRepositoryListsAndSubmitsPasswords() = runBlocking {
        MailTestHost.startLoggedIn(host, ALICE)
        host.server!!.email.mailMoveTasks += EmailBackend.MailMoveTask(MailTestHost.OWNER, 41L, 601L, "Move", "old@legacy.test", ALICE)
        MailTestHost.openCorporateMailbox()
        val repository = BusinessComponent.mailMoveRepository

        assertEquals(listOf(41L), (repository.getPendingPasswords() as ApiResult.Success).data.map { it.accountId })
        assertEquals(ApiResult.Success(Unit), repository.submitPassword(41L, "old-secret"))
        assertEquals("old-secret", host.server!!.email.mailMoveTasks.single().submittedPassword)
        // The task was handled by the first submission, so a second one gets CODE_NO_TASK.
        assertEquals(EmailBackend.CODE_NO_TASK, (repository.submitPassword(41L, "again") as ApiResult.Failure).code)
    }

    private companion object {
        const val ALICE = "alice@steadywork.test"
    }
}
