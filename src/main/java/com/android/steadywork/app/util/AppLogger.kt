/*
 * Thin static wrappers over android.util.Log that Java can call directly. A null message is logged
 * as an empty string.
 */
package com.android.steadywork.app.util

import android.util.Log

/** The app's log, written to logcat. */
object AppLogger {
    @JvmStatic fun d(tag: String, message: String?) { Log.d(tag, message.orEmpty()) }
    @JvmStatic fun info(tag: String, message: String?) { Log.i(tag, message.orEmpty()) }
    /**
     * w and warn both log at warning level, and e and error both log at error level.
     */
    @JvmStatic fun w(tag: String, message: String?) { Log.w(tag, message.orEmpty()) }
    @JvmStatic fun warn(tag: String, message: String?) { Log.w(tag, message.orEmpty()) }
    @JvmStatic fun e(tag: String, message: String?) { Log.e(tag, message.orEmpty()) }
    @JvmStatic fun error(tag: String, message: String?) { Log.e(tag, message.orEmpty()) }
}
