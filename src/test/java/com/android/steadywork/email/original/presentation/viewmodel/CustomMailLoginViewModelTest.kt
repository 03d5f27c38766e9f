/*
 * Checks that the custom-account login view model rejects a zero IMAP port, reports an IMAP
 * failure for a wrong password, and hands the config to its save callback only once the local
 * server accepts the password. The callback given to the constructor appends to a list, so that
 * list records every save.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.domain.model.CustomMailAccountConfig
import host.LocalMailServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomMailLoginViewModelTest {
    @Test
    fun accountIsSavedOnlyWhenItsServerAcceptsThePassword() {
        MailTestHost.startServer(USER).use { server ->
            MailTestHost.activateMailbox(server, USER)
            val saved = mutableListOf<CustomMailAccountConfig>()
            val viewModel = CustomMailLoginViewModel { saved += it }
            val config = CustomMailAccountConfig(
                USER, "wrong", LocalMailServer.HOST, server.imapsPort(), LocalMailServer.HOST, server.smtpsPort()
            )

            // No wait follows this call, so login() must set INVALID_PORT synchronously when
            // imapPort is 0.
            viewModel.login(config.copy(imapPort = 0))
            assertEquals(CustomMailLoginError.INVALID_PORT, viewModel.state.value.error)

            viewModel.login(config)
            // The login finishes asynchronously. Waiting for isLoggingIn to turn false ensures the
            // error is read only after the attempt is over.
            MailTestHost.awaitMain { !viewModel.state.value.isLoggingIn }
            assertEquals(CustomMailLoginError.IMAP_CONNECTION_FAILED, viewModel.state.value.error)
            assertTrue(saved.isEmpty())

            viewModel.login(config.copy(password = MailTestHost.PASSWORD))
            MailTestHost.awaitMain { !viewModel.state.value.isLoggingIn }
            assertTrue(viewModel.state.value.saved)
            assertEquals(listOf(MailTestHost.PASSWORD), saved.map { it.password })
        }
    }

    private companion object {
        const val USER = "carol@mail.example.test"
    }
}
