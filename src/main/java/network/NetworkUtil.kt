/*
 * Reports whether the device has a connected network by asking the connectivity service, which it
 * reaches through App.instance; nothing is kept between calls.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import com.android.steadywork.app.App

object NetworkUtil {
    /** Whether the device is connected to a network. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
