package com.android.steadywork.email.domain

/** The connections one account's runtime keeps: five IMAP channels and SEND over SMTP. */
enum class EmailAccountRuntimeChannel {
    COMMAND,
    MESSAGE_LIST,
    MESSAGE_BODY,
    IDLE,
    EVENT,
    SEND,
}
