// Host part (not the app's): stands in for the sign-in that the host program does before the app runs (its login
// page and sign-in service are not part of this code). It signs the backend's user in as the app keeps a login (a
// token and the user's id in the app's settings, which CacheUtil reads), makes the token known to the backend's
// e-mail service, and gives the user the corporate mailbox of their first enterprise on the local mail server.
package host

import android.content.Context
import backend.BackendServer
import backend.EmailBackend
import java.util.UUID

object HostSignIn {

    fun signIn(context: Context, backend: BackendServer, mail: LocalMailServer) {
        val token = UUID.randomUUID().toString()
        val userId = BackendServer.MY_USER_ID.toString()
        context.getSharedPreferences("steadywork_cache", Context.MODE_PRIVATE).edit()
            .putString("login_token", token).putString("login_user_id", userId).commit()
        backend.email.addUser(token, userId)
        val email = "alex.tan@t1.steadywork.test"
        val password = UUID.randomUUID().toString()
        mail.addUser(email, password)
        backend.email.addMailbox(EmailBackend.Mailbox(userId, 1, 1L, email, password))
    }
}
