package com.android.steadywork.email

import android.os.Looper
import com.libmailcore.MailException
import com.libmailcore.Operation
import com.libmailcore.OperationCallback
import host.HostKeyStore
import host.LocalMailServer
import org.robolectric.Shadows.shadowOf

/** The host's part for the e-mail tests: the local mail server, the key store, waiting on the main looper. */
object MailTestHost {
    const val PASSWORD = "secret-1"

    fun startServer(vararg users: String): LocalMailServer {
        HostKeyStore.install()
        return LocalMailServer.start().also { server -> users.forEach { server.addUser(it, PASSWORD) } }
    }

    /** Runs the main looper until [done] holds (operations call back there), for at most 20 s. */
    fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting on the main looper" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Starts [operation] and waits for its callback; returns its failure, or null on success. */
    fun run(operation: Operation): MailException? {
        var finished = false
        var failure: MailException? = null
        operation.start(object : OperationCallback {
            override fun succeeded() {
                finished = true
            }

            override fun failed(exception: MailException) {
                failure = exception
                finished = true
            }
        })
        awaitMain { finished }
        return failure
    }
}
