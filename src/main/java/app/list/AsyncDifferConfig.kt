/*
 * Bundles the item callback with the executors used for list diffing. Builder collects optional
 * executors, and build() supplies any missing main-thread executor from one shared instance that
 * posts to the main looper. The background executor is passed through as set, so it may stay null.
 */
package app.list

import android.os.Handler
import android.os.Looper
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor

/**
 * backgroundThreadExecutor may be null, because the builder never fills it in, while
 * mainThreadExecutor is always non-null here.
 */
class AsyncDifferConfig<T>(
    @field:RestrictTo(RestrictTo.Scope.LIBRARY)
    val backgroundThreadExecutor: Executor?,
    val mainThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    class Builder<T>(private val diffCallback: DiffUtil.ItemCallback<T>) {
        private var backgroundThreadExecutor: Executor? = null
        private var mainThreadExecutor: Executor? = null
        /**
         * Passing null clears an earlier choice, so build() falls back to the shared main-looper
         * executor.
         */
        fun setMainThreadExecutor(executor: Executor?): Builder<T> {
            mainThreadExecutor = executor
            return this
        }

        fun setBackgroundThreadExecutor(executor: Executor?): Builder<T> {
            backgroundThreadExecutor = executor
            return this
        }

        fun build(): AsyncDifferConfig<T> {
            if (mainThreadExecutor == null) {
                // none was set: fall back to a shared executor posting to the main looper
                synchronized(executorLock) {
                    // The lock ensures concurrent first builds create only one executor. Every config
                    // built without a main executor shares it.
                    if (mainLooperExecutor == null) {
                        val handler = Handler(Looper.getMainLooper())
                        mainLooperExecutor = Executor { command -> handler.post(command) }
                    }
                }
                mainThreadExecutor = mainLooperExecutor
            }
            // The `!!` cannot throw, since the branch above has assigned a fallback by this point.
            return AsyncDifferConfig(
                backgroundThreadExecutor,
                mainThreadExecutor!!,
                diffCallback
            )
        }

        companion object {
            private val executorLock = Any()
            /**
             * This is created lazily under executorLock, and then reused by every later build in
             * the process.
             */
            private var mainLooperExecutor: Executor? = null
        }
    }
}
