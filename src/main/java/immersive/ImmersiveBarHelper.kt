package immersive

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat
import java.util.WeakHashMap

/** Draws a page under a transparent status bar (the page pads its own top bar), with dark or light bar icons. */
object ImmersiveBarHelper {
    private val darkIcons = WeakHashMap<Activity, Boolean>()

    fun applyImmersive(activity: Activity, darkStatusBarIcons: Boolean) {
        darkIcons[activity] = darkStatusBarIcons
        refreshImmersive(activity)
    }

    /** Applies the page's bars again (the system may reset them, as on coming back to the page). */
    fun refreshImmersive(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkIcons[activity] ?: true
    }
}
