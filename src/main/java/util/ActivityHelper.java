package util;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityHelper {

    /** The editor takes the whole screen: no status bar over the image, and the screen kept on. */
    public static void prepare(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
