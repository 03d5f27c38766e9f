/*
 * Keeps a foreground service with a silent ongoing notification, declared as camera and microphone
 * work on API 34 and later. The companion starts it and stops it after a delay, so that it lives
 * at least 500 ms after onCreate, and the shared startTimeMillis carries the creation time between
 * instance and companion. Bound clients receive the instance through MyBinder.
 */
package com.android.steadywork.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.blankj.utilcode.util.LanguageUtils

class ForegroundService : Service() {
    companion object {
        val TAG: String = "ForegroundService"

        /**
         * Set in onCreate and reset to 0 in onDestroy, so 0 means no instance has been created.
         */
        private var startTimeMillis = 0L


        /**
         * Starts the service with startForegroundService
         */
        fun startForegroundService(context: Context) {
            Log.e(TAG, "startForegroundService: ${System.currentTimeMillis()}")
            val intent = Intent(context, ForegroundService::class.java)
            context.startForegroundService(intent)
        }

        fun stopService(context: Context) {
            Log.e(TAG, "stopService: ${System.currentTimeMillis()}")
            // If the service was created 200 ms ago the delay is 300 ms; if 800 ms ago, -300 is
            // coerced to 0; if no start time was recorded, it is the full 500 ms.
            val delay = if (getStartTimeMillis() == 0L) {
                500L
            } else {
                (500 - (System.currentTimeMillis() - getStartTimeMillis())).coerceAtLeast(0L)
            }
            // Each call posts its own stop, and nothing here cancels it.
            Handler(Looper.getMainLooper()).postDelayed({
                Log.e(TAG, "stopService Handler: ${System.currentTimeMillis()}")
                val intent = Intent(context, ForegroundService::class.java)
                context.stopService(intent)
            }, delay)
        }

        fun getStartTimeMillis(): Long {
            return startTimeMillis
        }

        fun setStartTimeMillis(startTimeMillis: Long) {
            ForegroundService.startTimeMillis = startTimeMillis
        }
    }

    /**
     * Per instance, so onStartCommand can tell whether promotion in onCreate succeeded.
     */
    private var hasCalledStartForeground = false

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    override fun onBind(intent: Intent): MyBinder {
        return MyBinder()
    }

    // notification channel id and notification id
    private val notifyChannel = "SteadyVoiceCall"
    /**
     * Both builders share this channel and id, so whichever notification is built first creates
     * the channel and later promotions replace the notification shown.
     */
    private val notifyId = 123

    /**
     * Fallback minimal notification, used in case buildNotification throws.
     */
    private fun buildFallbackNotification(): Notification {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.getNotificationChannel(notifyChannel) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    notifyChannel,
                    "Steady",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val builder = NotificationCompat.Builder(this, notifyChannel)
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
        builder.setContentTitle("Steady")
        builder.priority = NotificationCompat.PRIORITY_LOW
        builder.setOngoing(true)
        // Assigning flags replaces every flag the builder set with FLAG_ONGOING_EVENT alone.
        return builder.build().also { it.flags = NotificationCompat.FLAG_ONGOING_EVENT }
    }

    private fun buildNotification(): Notification {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.getNotificationChannel(notifyChannel) == null) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    notifyChannel,
                    "Steady",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val builder = NotificationCompat.Builder(this, notifyChannel)
        builder.setSmallIcon(R.mipmap.notif_smallicon)
        builder.setContentTitle(App.instance.getString(R.string.notification_title))
        // No defaults, an empty vibration pattern and no sound, together with low priority and a
        // low-importance channel, keep the notification silent.
        builder.setDefaults(0)
        builder.setVibrate(longArrayOf())
        builder.setSound(null)
        builder.priority = NotificationCompat.PRIORITY_LOW
        builder.setOngoing(true)
        return builder.build().also { it.flags = NotificationCompat.FLAG_ONGOING_EVENT }
    }

    /**
     * Any failure of the typed call, including building the notification, leads to one untyped
     * retry. The flag is set only on success, and a total failure is logged but does not stop the
     * service.
     */
    private fun setForeground() {
        val notification = try {
            buildNotification()
        } catch (e: Exception) {
            Log.e(TAG, "buildNotification failed, using fallback: ${e.message}", e)
            buildFallbackNotification()
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                @Suppress("DEPRECATION")
                startForeground(
                    notifyId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                )
            } else {
                @Suppress("DEPRECATION")
                startForeground(notifyId, notification)
            }
            hasCalledStartForeground = true
        } catch (e: Exception) {
            Log.e(TAG, "startForeground with type failed, retrying basic: ${e.message}", e)
            try {
                @Suppress("DEPRECATION")
                startForeground(notifyId, notification)
                hasCalledStartForeground = true
            } catch (e2: Exception) {
                Log.e(TAG, "startForeground completely failed: ${e2.message}", e2)
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Recorded before promotion, so the companion's 500 ms minimum counts from creation.
        setStartTimeMillis(System.currentTimeMillis())
        Log.e(TAG, "ForegroundService: onCreate")
        setForeground()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting to 0 makes a later stopService wait the full 500 ms.
        setStartTimeMillis(0L)
        Log.e(TAG, "ForegroundService: onDestroy")
        @Suppress("DEPRECATION")
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e(TAG, "ForegroundService: onStartCommand  hasCalledStartForeground: $hasCalledStartForeground")
        // Retries promotion only when onCreate failed to reach the foreground.
        if (!hasCalledStartForeground) {
            Log.w(TAG, "startForeground not called in onCreate, retrying in onStartCommand")
            setForeground()
        }
        // After the process is killed the system may recreate the service, and onCreate then
        // promotes it again.
        return START_STICKY
    }

    /**
     * Service is itself a Context, so this stops a service through this instance; the companion's
     * stopService uses the context passed to it instead.
     */
    override fun stopService(intent: Intent?): Boolean {
        Log.e(TAG, "ForegroundService: stopService")
        return super.stopService(intent)
    }

    /**
     * Service binder class
     */
    inner class MyBinder : Binder() {
        /**
         * Returns the enclosing service, letting a bound client call it directly.
         */
        fun getService(): ForegroundService {
            return this@ForegroundService
        }
    }
}
