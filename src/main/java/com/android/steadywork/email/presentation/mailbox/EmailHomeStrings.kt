/*
 * Gives the email home screen localized strings by delegating each lookup to LanguageManager.
 */
package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import com.android.steadywork.email.original.common.LanguageManager

/**
 * Provides localized texts through [LanguageManager].
 */
internal class EmailHomeStrings(
    context: Context
) {
    /**
     * LanguageManager is initialized at construction, before any text lookup.
     */
    init {
        LanguageManager.initialize(context)
    }

    fun text(key: String, language: String): String =
        LanguageManager.text(key, language)
}
