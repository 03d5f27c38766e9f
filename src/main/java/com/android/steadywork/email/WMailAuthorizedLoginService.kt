/*
 * This Retrofit interface lists the e-mail backend's endpoints for mailboxes, protocol
 * credentials, mailbox passwords, mail-move passwords and third-party accounts. Every method is a
 * suspend call returning the raw Response around ApiResponse, so callers check both the HTTP
 * status and the body's code, as requireMailboxPasswordIfNeeded does. Each call takes the header
 * map produced by WMailHostAuthorization.headers(). The two mail-move calls also send the
 * MailMovePasswordAuthCode header, which Retrofit leaves out when the value is null.
 */
package com.android.steadywork.email

import com.android.steadywork.email.api.LegacyThirdPartyEmailAccount
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import com.android.steadywork.email.original.data.business.mailmove.MailMovePendingPasswordItemModel
import com.android.steadywork.email.original.data.network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The e-mail backend's endpoints called with the host login's headers (WMailHostAuthorization). */
internal interface WMailAuthorizedLoginService {
    @GET("rest/wmail/v1/account/mailboxes")
    suspend fun accounts(@HeaderMap headers: Map<String, String>): Response<ApiResponse<List<WMailAccountListItem>>>

    /**
     * The returned passwordCiphertext is in the sealed form that
     * WMailProtocolCredentialCipher.decrypt opens with the credential id.
     */
    @GET("rest/wmail/v1/account/protocol-credential")
    suspend fun protocolCredential(
        @HeaderMap headers: Map<String, String>,
        @Query("email") emailUsername: String,
    ): Response<ApiResponse<WMailProtocolCredential>>

    /**
     * As requireMailboxPasswordIfNeeded sends it, the body holds the password encrypted by
     * EmailPasswordCrypto together with its encryption version.
     */
    @POST("rest/wmail/v1/account/mailbox-password")
    suspend fun initializeMailboxPassword(
        @HeaderMap headers: Map<String, String>,
        @Body request: MailboxPasswordInitializeRequest,
    ): Response<ApiResponse<Any>>

    @GET("rest/wmail/v1/mailmove/mail-move/pending-passwords")
    suspend fun pendingPasswords(
        @HeaderMap headers: Map<String, String>,
        @Header(MAIL_MOVE_AUTH_CODE) mailMovePasswordAuthCode: String?,
    ): Response<ApiResponse<List<MailMovePendingPasswordItemModel>>>

    /**
     * taskId fills the {taskId} path segment; the encrypted password travels in the body.
     */
    @POST("rest/wmail/v1/mailmove/mail-move/{taskId}/password")
    suspend fun submitMailMovePassword(
        @Path("taskId") taskId: Long,
        @Body request: MailMoveSubmitPasswordRequest,
        @HeaderMap headers: Map<String, String>,
        @Header(MAIL_MOVE_AUTH_CODE) mailMovePasswordAuthCode: String?,
    ): Response<ApiResponse<Any>>

    @GET("rest/wmail/v1/account/third-party-accounts")
    suspend fun thirdPartyAccounts(@HeaderMap headers: Map<String, String>): Response<ApiResponse<List<LegacyThirdPartyEmailAccount>>>

    @POST("rest/wmail/v1/account/third-party-accounts")
    suspend fun saveThirdPartyAccount(
        @HeaderMap headers: Map<String, String>,
        @Body account: LegacyThirdPartyEmailAccount,
    ): Response<ApiResponse<Any>>

    /**
     * Removal is a POST to a separate path, with the address passed as the email query parameter.
     */
    @POST("rest/wmail/v1/account/third-party-accounts/remove")
    suspend fun removeThirdPartyAccount(
        @HeaderMap headers: Map<String, String>,
        @Query("email") email: String,
    ): Response<ApiResponse<Any>>

    companion object {
        // Header name shared by pendingPasswords and submitMailMovePassword.
        const val MAIL_MOVE_AUTH_CODE = "MailMovePasswordAuthCode"
    }
}
