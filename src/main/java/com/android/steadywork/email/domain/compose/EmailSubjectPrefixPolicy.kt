package com.android.steadywork.email.domain.compose

import java.util.Locale

enum class EmailSubjectOperation {
    REPLY,
    FORWARD
}

/**
 * Puts "Re: " or "Fw: " (回复：/转发： in Chinese) before a subject, unless it already starts with a
 * prefix of that kind in either language.
 */
object EmailSubjectPrefixPolicy {
    private val REPLY_PREFIXES = listOf("re:", "re：", "回复:", "回复：", "答复:", "答复：")
    private val FORWARD_PREFIXES = listOf("fw:", "fw：", "fwd:", "fwd：", "转发:", "转发：", "轉寄:", "轉寄：")

    fun format(subject: String, operation: EmailSubjectOperation, locale: Locale): String {
        val trimmed = subject.trim()
        val known = if (operation == EmailSubjectOperation.REPLY) REPLY_PREFIXES else FORWARD_PREFIXES
        if (known.any { trimmed.lowercase(Locale.ROOT).startsWith(it) }) return trimmed
        val chinese = locale.language == Locale.CHINESE.language
        val prefix = when (operation) {
            EmailSubjectOperation.REPLY -> if (chinese) "回复：" else "Re: "
            EmailSubjectOperation.FORWARD -> if (chinese) "转发：" else "Fw: "
        }
        return prefix + trimmed
    }
}
