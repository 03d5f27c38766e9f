/*
 * Gives typed access to three views of an upgrade progress screen: a Lottie animation, a seek bar
 * and a progress label. There are no bindable variables or setters, so callers drive these views
 * directly through the fields. Every inflate and bind factory resolves to ViewDataBinding with
 * R.layout.fragment_im_upgrade.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/** Base binding for fragment_im_upgrade. */
public abstract class FragmentImUpgradeBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned, like the other two view fields.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    /**
     * A NoTouchSeekBar from the app's progressbar package, which is a different type from the
     * stock SeekBar.
     */
    @NonNull
    public final com.android.steadywork.app.widget.progressbar.NoTouchSeekBar seekBar;
    @NonNull
    public final android.widget.TextView tvProgress;

    /**
     * The three views are stored in parameter order after ViewDataBinding receives the component,
     * root and local field count.
     */
    public FragmentImUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.airbnb.lottie.LottieAnimationView lottieView, com.android.steadywork.app.widget.progressbar.NoTouchSeekBar seekBar, android.widget.TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.seekBar = seekBar;
        this.tvProgress = tvProgress;
    }

    /**
     * Uses DataBindingUtil's default component, which may be null, and keeps the caller's parent
     * and attach flag.
     */
    @NonNull
    public static FragmentImUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the view comes back detached and the XML root's layout parameters are not
     * resolved.
     */
    @NonNull
    public static FragmentImUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentImUpgradeBinding>inflateInternal(inflater, R.layout.fragment_im_upgrade, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentImUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the result is never attached, whatever component is given.
        return ViewDataBinding.<FragmentImUpgradeBinding>inflateInternal(inflater, R.layout.fragment_im_upgrade, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_im_upgrade without inflating a new one.
     */
    @NonNull
    public static FragmentImUpgradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentImUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is correct only when the view came from fragment_im_upgrade.
        return (FragmentImUpgradeBinding) bind(component, view, R.layout.fragment_im_upgrade);
    }
}
