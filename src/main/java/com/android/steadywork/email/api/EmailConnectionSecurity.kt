/*
 * How an IMAP or SMTP connection is protected: none, STARTTLS upgrade, TLS.
 */
package com.android.steadywork.email.api

enum class EmailConnectionSecurity {
    CLEAR,
    START_TLS,
    TLS,
}
