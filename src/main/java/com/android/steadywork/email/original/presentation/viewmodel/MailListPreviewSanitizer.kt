/*
 * Finds report field labels in preview text, and sanitize keeps only the text before the first
 * label found.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import kotlin.text.Regex

object MailListPreviewSanitizer {
    /**
     * (?is) makes matching case-insensitive, and a label matches anywhere in the text, not just at
     * a line start.
     */
    private val machineFieldPattern = Regex(
        "(?is)(?:Reporting-UA:|Original-Recipient:|Final-Recipient:|Original-Message-ID:|Disposition:)"
    )

    fun containsMachineField(content: String): Boolean {
        return machineFieldPattern.containsMatchIn(content)
    }

    fun sanitize(content: String): String {
        // Example: "Delivered.\nFinal-Recipient: x" becomes "Delivered."; text with no label is
        // returned unchanged.
        val match = machineFieldPattern.find(content) ?: return content
        return content.substring(0, match.range.first).trimEnd()
    }
}
