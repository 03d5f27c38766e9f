package com.android.steadywork.email.domain.compose

/** Who a reply-all copies. */
object EmailReplyRecipients {
    /**
     * The source mail's To and Cc, once each (by normalized mailbox), without the [excluded]
     * mailboxes (normalized: the original sender and the replying account).
     */
    fun <T> replyAllCcRecipients(
        to: List<T>,
        cc: List<T>,
        excluded: Set<String>,
        mailboxOf: (T) -> String
    ): List<T> {
        val seen = HashSet<String>()
        return (to + cc).filter { address ->
            val mailbox = EmailRecipientRules.normalize(mailboxOf(address))
            mailbox.isNotEmpty() && mailbox !in excluded && seen.add(mailbox)
        }
    }
}
