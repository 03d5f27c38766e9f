package com.android.steadywork.email.api

/**
 * The corporate mailbox [email] can't be opened until the user gives its password;
 * initializePassword hands the password to the backend and throws when it is refused.
 */
class MailboxPasswordRequiredException(
    val email: String,
    private val initializer: suspend (String) -> Unit,
) : Exception("Mailbox password required for $email") {
    suspend fun initializePassword(value: String) {
        initializer(value)
    }
}
