package com.android.steadywork

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.android.steadywork.ui.activity.ContainerActivity
import host.HostSignIn
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README, "Start"): starts the stand-in servers on 127.0.0.1, launches the
 * launcher activity and follows the app to its main screen; with -Dstart.class=NAME (and
 * -Dstart.extras="key=value ...") it then opens that activity or fragment as the app does,
 * fragments through ContainerActivity. It prints the screen's visible texts and saves a screenshot
 * under target/start/. Run by build/start.sh; its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val host = AppHost()
        val backend = host.startServers()
        // The host's sign-in, done before the app runs: the backend's user, with their corporate mailbox.
        HostSignIn.signIn(host.app, backend, host.mailServer!!)
        try {
            host.launchApp()
            host.waitUntil { host.top()?.javaClass?.simpleName == "MainActivity" }
            val name = System.getProperty("start.class").orEmpty()
            if (name.isNotEmpty()) open(host, name, extras(System.getProperty("start.extras").orEmpty()))
            host.advance(1000)
            host.waitUntil(2000) { false }
            report(host)
        } finally {
            host.stopServers()
        }
    }

    private fun open(host: AppHost, name: String, extras: Bundle) {
        val cls = Class.forName(name)
        val from = host.top()!!
        when {
            Activity::class.java.isAssignableFrom(cls) ->
                from.startActivity(android.content.Intent(from, cls).putExtras(extras))
            Fragment::class.java.isAssignableFrom(cls) -> ContainerActivity.openActivity(from, name, extras)
            else -> error("$name is neither an activity nor a fragment")
        }
        host.follow()
    }

    /** "a=1 b=true c=text" -> an Int, a Boolean and a String extra. */
    private fun extras(spec: String): Bundle = Bundle().apply {
        spec.split(' ').filter { '=' in it }.forEach { pair ->
            val (key, value) = pair.split('=', limit = 2)
            when {
                value.toIntOrNull() != null -> putInt(key, value.toInt())
                value == "true" || value == "false" -> putBoolean(key, value.toBoolean())
                else -> putString(key, value)
            }
        }
    }

    private fun report(host: AppHost) {
        val out = File("target/start").apply { mkdirs() }
        val shot = host.screenshot(File(out, "screen.png"))
        val text = buildString {
            appendLine("Screen: ${host.top()?.javaClass?.name}")
            host.visibleTexts().forEach { appendLine("  $it") }
            appendLine("Screenshot: ${shot.absolutePath}")
        }
        File(out, "screen.txt").writeText(text)
        print(text)
    }
}
