/*
 * Stamps and checks expiry for large attachments: a deadline is derived from the store time,
 * copied onto large attachments by apply, and later compared with a clock value. The checks read
 * only the expiresAtMillis already on each attachment.
 */
package com.android.steadywork.email.original.data.mailcore

import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Large attachments expire a fixed retention period after the time they were stored.
 */
object MailAttachmentExpiry {
    private val RETENTION_MILLIS = TimeUnit.DAYS.toMillis(30)

    /**
     * A null, zero or negative store time gives null, so no deadline is set.
     */
    fun expiresAt(storedAtMillis: Long?): Long? =
        storedAtMillis
            ?.takeIf { it > 0L }
            ?.plus(RETENTION_MILLIS)

    fun apply(
        attachments: List<MailAttachmentMetadata>,
        storedAtMillis: Long?
    ): List<MailAttachmentMetadata> {
        val expiresAtMillis = expiresAt(storedAtMillis)
        // Small attachments, and every attachment when there is no deadline, come back unchanged.
        return attachments.map { attachment ->
            if (attachment.isLargeAttachment && expiresAtMillis != null) {
                attachment.copy(expiresAtMillis = expiresAtMillis)
            } else {
                attachment
            }
        }
    }

    /**
     * Inclusive: exactly at the deadline this is true; with no deadline it is false.
     */
    fun isExpired(attachment: MailAttachmentMetadata, nowMillis: Long = System.currentTimeMillis()): Boolean =
        attachment.isLargeAttachment &&
            attachment.expiresAtMillis?.let { nowMillis >= it } == true

    fun daysRemaining(
        attachment: MailAttachmentMetadata,
        nowMillis: Long = System.currentTimeMillis()
    ): Int? {
        val expiresAtMillis = attachment.expiresAtMillis ?: return null
        if (!attachment.isLargeAttachment || nowMillis >= expiresAtMillis) return null

        val millisRemaining = expiresAtMillis - nowMillis
        // Partial days round up: 36 hours left gives 1.5, reported as 2.
        return ceil(millisRemaining / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
    }
}
