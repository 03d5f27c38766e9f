package com.android.steadywork

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.ui.activity.MainActivity
import host.HostKeyStore
import host.LocalMailServer
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The host's part of a run, as Android does it: the stand-in servers on this machine, the app's
 * activities started as the app asks for them, and what the screen shows.
 */
class AppHost {

    init {
        // FileProvider keeps each authority's roots in a static cache, which outlives a test's data folder.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // A new process holds no chat groups: none of an earlier test's stays.
        SGroupManager.clear()
        // Nor activities: a night-mode change would recreate an earlier test's, long gone.
        androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()
    val controllers = mutableListOf<ActivityController<out Activity>>()
    var server: BackendServer? = null
    var mailServer: LocalMailServer? = null

    /**
     * Starts the backend stand-in and the mail server on 127.0.0.1, points the app's base-URL
     * setting at the backend and the backend's mail addresses (IMAP and SMTP over TLS) at the mail
     * server; installs the key store the host lacks.
     */
    fun startServers(port: Int = 0): BackendServer {
        HostKeyStore.install()
        val mail = LocalMailServer.start()
        mailServer = mail
        val started = BackendServer(port).start()
        started.useMailServer(LocalMailServer.HOST, mail.imapsPort(), mail.smtpsPort(), useSsl = true)
        server = started
        CacheUtil.setBaseUrl(started.baseUrl)
        return started
    }

    fun stopServers() {
        server?.stop()
        server = null
        mailServer?.close()
        mailServer = null
    }

    /** Launches the app as the launcher does: its LAUNCHER activity. */
    fun launchApp(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        return start(intent.setClassName(app, info.name))
    }

    /** Launches the app and waits for its main screen, with the user's session loaded (the tenant they work in known). */
    fun launchMain(): Activity {
        launchApp()
        check(waitUntil { top() is MainActivity && appViewModel.currentTenantId.value != null })
        return top()!!
    }

    /** Creates, starts and resumes the activity [intent] names, pausing the one on top before. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // A singleTask activity already running comes back with the intent; those above it finish.
        val running = controllers.lastOrNull { it.get().javaClass == cls && !it.get().isFinishing && !it.get().isDestroyed }
        if (running != null && app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            val above = controllers.drop(controllers.indexOf(running) + 1).filter { !it.get().isFinishing && !it.get().isDestroyed }
            above.forEach { it.get().finish() }
            above.lastOrNull()?.pause()?.stop()
            running.restart().newIntent(intent).resume()
            above.forEach { it.destroy() }
            idle()
            return running.get()
        }
        top()?.let { controllers.last { c -> c.get() === it }.pause().stop() }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Starts every activity the app has asked for since the last call; returns the top one. */
    fun follow(): Activity? {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            start(next)
        }
        return top()
    }

    /** The activity on top: the last started one that has not finished. */
    fun top(): Activity? = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** Runs the main looper's due work until [condition] holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            follow()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets [ms] of main-looper time pass (delayed work such as a page's lazy load). */
    fun advance(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
    }

    /** The texts shown on the top activity, its showing dialog and the latest toast. */
    fun visibleTexts(activity: Activity? = top()): List<String> {
        val texts = mutableListOf<String>()
        activity?.window?.decorView?.let { collectTexts(it, texts) }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { collectTexts(it, texts) }
        ShadowToast.getTextOfLatestToast()?.let { texts += "Toast: $it" }
        return texts
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    /** Draws the top activity's window into a PNG file. */
    fun screenshot(file: File, activity: Activity? = top()): File {
        val root = activity!!.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/** Finds the view with [text] (exactly) in the top activity. */
fun Activity.viewWithText(text: String): View? {
    fun find(view: View): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    return find(window.decorView)
}
