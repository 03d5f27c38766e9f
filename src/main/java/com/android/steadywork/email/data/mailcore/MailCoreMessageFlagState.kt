/*
 * Reads a MailCore flag bitmask into read and starred booleans.
 */
package com.android.steadywork.email.data.mailcore

data class MailCoreMessageFlagState(
    val isRead: Boolean,
    val isStarred: Boolean,
) {
    companion object {
        /**
         * Bit value 1 sets isRead and bit value 4 sets isStarred, so flags 5 gives both true.
         * Other bits are ignored.
         */
        fun fromCurrentFlags(flags: Int): MailCoreMessageFlagState {
            return MailCoreMessageFlagState(
                isRead = flags and 1 != 0,
                isStarred = flags and 4 != 0,
            )
        }
    }
}
