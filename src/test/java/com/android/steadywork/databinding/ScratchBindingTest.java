package com.android.steadywork.databinding;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.android.steadywork.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import android.os.Looper;
import theme.ThemeColorProvider;

@RunWith(RobolectricTestRunner.class)
public class ScratchBindingTest {
    @Test
    public void splash() {
        Activity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        ActivitySplashBinding b = DataBindingUtil.setContentView(a, R.layout.activity_splash);
        assertTrue(b instanceof ActivitySplashBindingImpl);
        assertTrue(b.hasPendingBindings());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.hasPendingBindings());
        assertEquals(ThemeColorProvider.getInstance().getThemeColor().getPrimaryColor(), b.tvProgress.getCurrentTextColor());
        assertSame(b, DataBindingUtil.getBinding(b.getRoot()));
    }
}
