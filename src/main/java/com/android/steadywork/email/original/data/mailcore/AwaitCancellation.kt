/*
 * Cancels the wrapped mailcore operation on every invocation, ignoring the throwable passed in.
 */
package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.Operation

internal class AwaitCancellation(private val operation: Operation) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        operation.cancel()
    }
}
