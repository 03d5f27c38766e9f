/*
 * Wraps the view model's submit call as a no-argument function value.
 */
package com.android.steadywork.email.presentation.mailbox

internal class SubmitReference(private val receiver: EmailMailMoveViewModel) : () -> Unit {
    override fun invoke() = receiver.submit()
}
