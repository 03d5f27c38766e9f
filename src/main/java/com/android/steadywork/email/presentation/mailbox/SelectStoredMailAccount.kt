/*
 * Walks the accounts from loadMailboxAccounts in their sorted order and returns the first one
 * whose validation yields false, or null when none does.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.local.LinkedMailStore
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import java.util.concurrent.CancellationException
import p00.i
import p00.k1
import p00.x3

internal suspend fun selectStoredMailAccount(store: LinkedMailStore): LinkedMail? {
    for (account in i.h(k1.c()) { loadMailboxAccounts(store) }) {
        val accessUsable = try {
            validateStoredAccount(account)
        } catch (_: x3) {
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
