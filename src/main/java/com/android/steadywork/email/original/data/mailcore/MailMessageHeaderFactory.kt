package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.IMAPMessage
import com.libmailcore.MessageHeader

/**
 * 统一创建 MailCore MessageHeader。
 *
 * MessageHeader 由 IMAPMessage 初始化。
 */
object MailMessageHeaderFactory {
    /**
     * Takes the header from a fresh, empty IMAPMessage.
     */
    fun create(): MessageHeader {
        return IMAPMessage().header()
    }
}
