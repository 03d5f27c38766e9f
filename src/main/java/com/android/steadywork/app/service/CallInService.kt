/*
 * Runs a short-lived foreground service for an incoming call, driven entirely through the static
 * companion functions rather than by callers touching the instance. startForegroundService caches
 * a notification and launches the service, and onCreate and onStartCommand then promote it to the
 * foreground with that notification, or with a locally built one when none is cached. stopService
 * can be delayed on the main looper, and a stop that arrives before the foreground is entered is
 * only recorded, then carried out by the service right after promotion. The volatile companion
 * flags are the state shared between callers and the running instance, and onDestroy resets all of
 * them.
 */
package com.android.steadywork.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import com.android.steadywork.R
import com.blankj.utilcode.util.LanguageUtils

class CallInService : Service() {

    /**
     * Process-wide state shared between the static entry points and the one running instance; it
     * outlives any single service object.
     */
    companion object {
        /** Stop delay in ms after a call is declined. */
        const val STOP_AFTER_DECLINE_MS = 2000L

        private const val TAG = "CallInService"

        /**
         * Delayed stops are posted here, so they run on the main thread whatever thread called
         * stopService.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        @Volatile
        private var pendingNotification: Notification? = null

        @Volatile
        private var isCreated = false

        @Volatile
        private var stopRequested = false

        @Volatile
        private var hasStartedForeground = false

        /**
         * At most one delayed stop is outstanding, because every start and stop cancels the
         * previous one first.
         */
        private var pendingStop: Runnable? = null

        private fun cancelPendingStop() {
            pendingStop?.let { mainHandler.removeCallbacks(it) }
            pendingStop = null
        }

        @JvmStatic
        @JvmOverloads
        fun stopService(context: Context, delayMs: Long = 0) {
            val appContext = context.applicationContext
            cancelPendingStop()
            val stopRunnable = Runnable {
                pendingStop = null
                try {
                    // Stopping before startForeground has run would leave the
                    // startForegroundService start without its foreground promotion, so the stop
                    // is only recorded here.
                    if (!hasStartedForeground) {
                        // Foreground not started yet; the stop is applied in onCreate / onStartCommand.
                        stopRequested = true
                        return@Runnable
                    }
                    // Clear the cached notification.
                    pendingNotification = null
                    // This ends in onDestroy, which resets the shared flags for the next call.
                    appContext.stopService(Intent(appContext, CallInService::class.java))
                } catch (e: Exception) {
                    Log.e(TAG, "stopService failed", e)
                }
            }
            if (delayMs > 0) {
                pendingStop = stopRunnable
                mainHandler.postDelayed(stopRunnable, delayMs)
            } else {
                stopRunnable.run()
            }
        }

        /**
         * Starts the service with the given notification. The notification is cached in
         * pendingNotification so the service shows it when it goes into the foreground.
         */
        @JvmStatic
        fun startForegroundService(context: Context, notification: Notification): Boolean {
            val appContext = context.applicationContext
            cancelPendingStop()
            // Clears any earlier deferred stop, so the new call is not stopped right after it is
            // promoted.
            stopRequested = false
            pendingNotification = notification
            return try {
                // Use startService when already created and in the foreground;
                // otherwise startForegroundService (foreground will be declared in onCreate).
                val intent = Intent(appContext, CallInService::class.java)
                if (isCreated && hasStartedForeground) {
                    appContext.startService(intent)
                } else {
                    appContext.startForegroundService(intent)
                }
                true
            } catch (e: Exception) {
                // On failure the cached notification is dropped and false is returned, so the next
                // start cannot show a stale notification.
                pendingNotification = null
                Log.e(TAG, "startForegroundService failed", e)
                false
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun attachBaseContext(newBase: Context?) {
        // Resources such as the fallback notification title resolve through the context returned
        // by LanguageUtils.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    override fun onCreate() {
        super.onCreate()
        isCreated = true
        // Promotion comes before the deferred stop check, so stopSelf only runs once the
        // foreground requirement is met.
        setForeground(pendingNotification ?: buildFallbackNotification())
        if (stopRequested) {
            stopRequested = false
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start: because the notification id stays 1231, a newly cached notification
        // replaces the one already shown.
        setForeground(pendingNotification ?: buildFallbackNotification())
        if (stopRequested) {
            stopRequested = false
            stopSelf()
        }
        // After the process is killed the system does not recreate the service.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        pendingNotification = null
        hasStartedForeground = false
        isCreated = false
        stopRequested = false
        try {
            @Suppress("DEPRECATION")
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (e: Exception) {
            Log.e(TAG, "stopForeground failed", e)
        }
        super.onDestroy()
    }

    /**
     * Try foreground types in preference order. On Android 14+ (34+),
     * tries phoneCall first, then shortService, then basic startForeground.
     */
    private fun setForeground(notification: Notification): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                @Suppress("DEPRECATION")
                try {
                    @Suppress("DEPRECATION")
                    startForeground(
                        1231,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
                    )
                    hasStartedForeground = true
                    return true
                } catch (e: Exception) {
                    Log.e(TAG, "startForeground phoneCall failed, try shortService", e)
                    try {
                        @Suppress("DEPRECATION")
                        startForeground(
                            1231,
                            notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
                        )
                        hasStartedForeground = true
                        return true
                    } catch (e2: Exception) {
                        Log.e(TAG, "startForeground shortService failed, try basic", e2)
                    }
                }
            }
            // Fallback: basic startForeground without a type.
            @Suppress("DEPRECATION")
            startForeground(1231, notification)
            hasStartedForeground = true
            true
        } catch (e: Exception) {
            Log.e(TAG, "startForeground completely failed", e)
            stopSelf()
            false
        }
    }

    /**
     * Used when no pending notification is cached.
     */
    private fun buildFallbackNotification(): Notification {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "1231"
        if (notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, "call_in_channel", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.notif_smallicon)
            .setContentTitle(getString(R.string.notification_title))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
    }
}
