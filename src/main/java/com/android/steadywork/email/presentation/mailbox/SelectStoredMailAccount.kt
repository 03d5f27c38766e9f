/*
 * Walks the accounts from loadMailboxAccounts in their sorted order and returns the first one
 * whose validation yields false, or null when none does.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException

internal suspend fun selectStoredMailAccount(store: LinkedMailStore): LinkedMail? {
    for (account in withContext(Dispatchers.IO) { loadMailboxAccounts(store) }) {
        val accessUsable = try {
            validateStoredAccount(account)
        } catch (_: TimeoutCancellationException) {
            null
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
        when (accessUsable) {
            false -> {
                return account
            }

            true, null -> {
                // 仍有效或校验出错：继续检查下一个账号
                continue
            }
        }
    }
    // Also reached when the list is empty.
    return null
}
