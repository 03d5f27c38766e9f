/*
 * Wraps updatePassword as a (String) -> Unit function value that passes the text through.
 */
package com.android.steadywork.email.presentation.mailbox

internal class UpdatePasswordReference(private val receiver: EmailMailMoveViewModel) : (String) -> Unit {
    override fun invoke(value: String) = receiver.updatePassword(value)
}
