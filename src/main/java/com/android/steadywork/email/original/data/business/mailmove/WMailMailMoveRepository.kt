package com.android.steadywork.email.original.data.business.mailmove

import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.data.network.NetworkExecutor
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class WMailMailMoveRepository(
    private val service: WMailMailMoveApiService,
) {

    suspend fun getPendingPasswords(): ApiResult<List<MailMovePendingPasswordItemModel>> {
        return withContext(Dispatchers.IO) {
            // executeNullable here, unlike executeUnit below, because this call returns a list
            // body.
            NetworkExecutor.executeNullable {
                service.getPendingPasswordTasks()
            }
        }
    }

    /**
     * The password goes into the request body exactly as given; nothing here trims or checks it.
     */
    suspend fun submitPassword(accountId: Long, password: String): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            NetworkExecutor.executeUnit {
                service.submitPassword(
                    MailMoveSubmitPasswordRequest(
                        accountId = accountId,
                        password = password,
                    )
                )
            }
        }
    }

}
