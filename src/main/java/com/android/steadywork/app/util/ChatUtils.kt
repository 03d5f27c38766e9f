package com.android.steadywork.app.util

object ChatUtils {
    /** A cloud-drive item's name for a chat card: the last part of a path, without surrounding blanks. */
    @JvmStatic
    fun formatFileName(name: String?): String = name.orEmpty().substringAfterLast('/').trim()
}
