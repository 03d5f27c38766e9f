package com.android.steadywork.app

import android.app.ActivityManager
import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.event.EventViewModel
import com.android.steadywork.app.service.CallInManager
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.ui.fragment.me.DarkModeFragment
import com.android.steadywork.ui.fragment.me.FontSizeFragment
import theme.ThemeColorProvider

/** The app-wide state: who is logged in, the current tenant and the user data every page reads. */
val appViewModel: AppViewModel get() = App.appViewModelInstance

/** App-wide events that pages send to one another (call status, group renames, ...). */
val eventViewModel: EventViewModel get() = App.eventViewModelInstance

class App : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()
    override val viewModelStore: ViewModelStore get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        instance = this
        val provider = ViewModelProvider(this)
        appViewModelInstance = provider[AppViewModel::class.java]
        eventViewModelInstance = provider[EventViewModel::class.java]
        readDeviceInfo()
        // The primary colour the user saved becomes the theme's.
        ThemeColorProvider.getSavedColor(this)
        // The dark-mode choice kept in the settings (DarkModeFragment) applies from the start.
        DarkModeFragment.applyDarkMode(CacheUtil.darkMode)
        // The font size chosen in the settings (FontSizeFragment) applies to every page.
        registerActivityLifecycleCallbacks(FontSizeFragment.fontScaleCallbacks)
        // The e-mail module keeps its own context holder and loads its texts from the assets.
        MyApplication.initializeContext(this)
        // Incoming calls through the IM show the call-in notice.
        CallInManager.register(this)
        // The gallery's thumbnails (IMGGalleryActivity) load through Fresco.
        Fresco.initialize(this)
    }

    private fun readDeviceInfo() {
        appVersion = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull().orEmpty()
        myDeviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        deviceBrand = Build.BRAND.orEmpty()
        deviceModel = Build.MODEL.orEmpty()
        deviceName = Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME) ?: deviceModel
        OSVersion = Build.VERSION.RELEASE.orEmpty()
        totalMemory = ActivityManager.MemoryInfo()
            .also { (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it) }
            .totalMem.toString()
        isRunOnEmulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk")
        isRunOnTablet = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
        isGooglePlayServices = runCatching { packageManager.getPackageInfo("com.google.android.gms", 0) }.isSuccess
    }

    companion object {
        lateinit var instance: App
        internal lateinit var appViewModelInstance: AppViewModel
        internal lateinit var eventViewModelInstance: EventViewModel

        var appVersion: String = ""
        var myDeviceId: String = ""
        var deviceBrand: String = ""
        var deviceModel: String = ""
        var deviceName: String = ""
        var OSVersion: String = ""
        var totalMemory: String = ""
        var isRunOnEmulator: Boolean = false
        var isRunOnTablet: Boolean = false
        var isGooglePlayServices: Boolean = false

        /** The push channel's registration id; empty until a push service registers this device. */
        var pushId: String = ""

        /** True while this version of the app is the one the config names as under store review. */
        fun isReviewVersion(): Boolean = UrlConfig.reviewVersion.isNotEmpty() && UrlConfig.reviewVersion == appVersion

        fun getStatusBarHeight(): Int {
            val res = instance.resources
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) res.getDimensionPixelSize(id) else 0
        }
    }
}
