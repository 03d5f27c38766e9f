/*
 * Hands a typed password to a pending password request. If the request accepts it, the prompt is
 * cleared and the flow resumes with either a corporate account check or a normal connect.
 * Otherwise the prompt is marked as failed.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import java.util.concurrent.CancellationException

internal suspend fun submitPassword(
    request: MailboxPasswordRequiredException,
    value: String,
    model: EmailHomeViewModel,
    expectedOwner: EmailHostIdentity
) {
    val storedPassword = try {
        request.initializePassword(value)
        true
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (_: Exception) {
        false
    }
    // Results are applied only while the same owner and password request are still current.
    if (storedPassword) {
        try {
            if (model.gateway.currentIdentity() != expectedOwner || model.passwordRequest !== request) return
            val switchUpdate = model.passwordForSwitch
            model.passwordRequest = null
            model.mutableConnection.value = model.mutableConnection.value.copy(passwordEmail = null, mailboxPassword = "", mailboxPasswordSubmitting = false, loading = false)
            if (switchUpdate) model.verifyCorporateAccount() else model.connect()
            return
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (_: Exception) {
        }
    }
    // Reached when storing the password failed or the follow-up threw, and the same ownership
    // check keeps a stale attempt from flagging the prompt.
    if (model.gateway.currentIdentity() != expectedOwner || model.passwordRequest !== request) return
    model.mutableConnection.value = model.mutableConnection.value.copy(loading = false, mailboxPasswordSubmitting = false, mailboxPasswordError = true)
}
