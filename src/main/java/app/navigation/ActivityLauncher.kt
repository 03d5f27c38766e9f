/*
 * Declares ways to launch activities, either from a KClass or from a prepared Intent, and get
 * results back by callback or by suspending. Intent.() -> Unit lambdas run with the Intent as
 * receiver, so they can add extras directly. The options lambdas default to returning null.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import com.base.baselib.startactivity.Result
import kotlin.reflect.KClass

interface ActivityLauncher {
    fun startActivity(
        kc: KClass<out Activity>,
        options: () -> ActivityOptionsCompat? = { null },
        callback: Intent.() -> Unit = {},
    )

    /**
     * callback receives the result code together with the returned Intent.
     */
    fun startActivityForResult(
        intent: Intent,
        options: () -> ActivityOptionsCompat? = { null },
        callback: (Int, Intent) -> Unit,
    )

    /**
     * The suspending variants return a nullable Result rather than taking a callback.
     */
    suspend fun startActivityForResultSync(
        intent: Intent,
        options: () -> ActivityOptionsCompat? = { null },
    ): Result?

    suspend fun <T : KClass<out Activity>> T.startForResultSync(
        options: () -> ActivityOptionsCompat? = { null },
        callback: Intent.() -> Unit = {},
    ): Result?

    suspend fun Intent.startForResultSync(
        options: () -> ActivityOptionsCompat? = { null },
    ): Result?

    suspend fun startActivityForResultSync(
        kc: KClass<out Activity>,
        options: () -> ActivityOptionsCompat? = { null },
        callback: Intent.() -> Unit = {},
    ): Result?

    fun Intent.start(options: () -> ActivityOptionsCompat? = { null })

    /**
     * resultCallback comes last, so a trailing lambda binds to it and not to the
     * intent-configuring callback.
     */
    fun startActivityForResult(
        kc: KClass<out Activity>,
        callback: Intent.() -> Unit = {},
        options: () -> ActivityOptionsCompat? = { null },
        resultCallback: (Int, Intent) -> Unit,
    )

    fun Intent.startForResult(options: () -> ActivityOptionsCompat? = { null }, callback: (Int, Intent) -> Unit)
    /**
     * Member extensions like this can only be called where an ActivityLauncher is in scope as the
     * dispatch receiver.
     */
    fun <T : KClass<out Activity>> T.start(
        options: () -> ActivityOptionsCompat? = { null },
        callback: Intent.() -> Unit = {},
    )

    fun <T : KClass<out Activity>> T.startForResult(
        callback: Intent.() -> Unit = {},
        options: () -> ActivityOptionsCompat? = { null },
        resultCallback: (Int, Intent) -> Unit,
    )
    /**
     * Host is any LifecycleOwner, and the generic bound keeps its concrete type at the call site.
     */
    fun <Host : LifecycleOwner> registerLifecycleOwner(host: Host)
}
