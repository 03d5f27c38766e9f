/*
 * Gives typed access to the splash screen's views along with the usual static factories. The view
 * types are imported, so the fields use short type names. Factory overloads without a component
 * get DataBindingUtil.getDefaultComponent() and forward to the overload that takes one. That
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, with
 * R.layout.activity_splash.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.progressbar.NoTouchSeekBar;
import com.yz.fastimage.FastImageView;

/**
 * Base binding for activity_splash: the logo, the progress bar and its text, the network tip and the retry
 * button. It has no variables; the generated subclass colours the texts and the button.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    /**
     * The retry control is the app's own CommonButton type, so its custom methods are callable
     * without a cast.
     */
    @NonNull
    public final CommonButton btnRetry;
    /**
     * ivDefaultLogo, ivLogo and ivPoweredBy share one type. Which of them is shown is not decided
     * in this class.
     */
    @NonNull
    public final FastImageView ivDefaultLogo;
    @NonNull
    public final FastImageView ivLogo;
    @NonNull
    public final FastImageView ivPoweredBy;
    @NonNull
    public final FrameLayout logoContainer;
    @NonNull
    public final TextView netWorkTv;
    /**
     * The seek bar is the app's own NoTouchSeekBar type, held with that exact type.
     */
    @NonNull
    public final NoTouchSeekBar seekBar;
    @NonNull
    public final ConstraintLayout splashRoot;
    @NonNull
    public final TextView tvProgress;

    /**
     * The constructor takes the views positionally and stores each unchanged. ivDefaultLogo,
     * ivLogo and ivPoweredBy share a type, as do netWorkTv and tvProgress, so an argument swap
     * would compile but bind the wrong view.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonButton btnRetry, FastImageView ivDefaultLogo, FastImageView ivLogo, FastImageView ivPoweredBy,
        FrameLayout logoContainer, TextView netWorkTv, NoTouchSeekBar seekBar, ConstraintLayout splashRoot,
        TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.ivDefaultLogo = ivDefaultLogo;
        this.ivLogo = ivLogo;
        this.ivPoweredBy = ivPoweredBy;
        this.logoContainer = logoContainer;
        this.netWorkTv = netWorkTv;
        this.seekBar = seekBar;
        this.splashRoot = splashRoot;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and chains to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component and chains to the two-argument overload, which inflates
        // without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the splash tree comes back unattached.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_splash, adding it to root only when attachToRoot is true.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that the view was inflated from activity_splash.
        return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
