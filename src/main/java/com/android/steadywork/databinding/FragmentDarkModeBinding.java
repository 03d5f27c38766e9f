/*
 * Declares typed references to the dark-mode settings screen's views, two bindable slots (one for
 * a click proxy, one for a view model) and the static factories that create the binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with fragment_dark_mode, and every bind
 * overload ends in ViewDataBinding.bind. The shorter overloads supply DataBindingUtil's default
 * component. A concrete subclass fills the fourteen fields through the constructor and implements
 * setClick and setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Base binding for fragment_dark_mode: the title bar and the three option rows (follow system, light, dark),
 * each with a dot that shows the chosen one.
 */
public abstract class FragmentDarkModeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bgLayout;
    @NonNull
    public final FrameLayout ivCheck1;
    @NonNull
    public final FrameLayout ivCheck2;
    @NonNull
    public final FrameLayout ivCheck3;
    @NonNull
    public final LinearLayout rlDarkMode1;
    @NonNull
    public final LinearLayout rlDarkMode2;
    @NonNull
    public final LinearLayout rlDarkMode3;
    /**
     * This is an included layout's binding rather than a view, so the title bar's own views are
     * reached through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tvDarkMode1;
    @NonNull
    public final TextView tvDarkMode2;
    @NonNull
    public final TextView tvDarkMode3;
    /**
     * vDot1 to vDot3 share the same suffix numbering used by ivCheck, rlDarkMode and tvDarkMode.
     */
    @NonNull
    public final View vDot1;
    @NonNull
    public final View vDot2;
    @NonNull
    public final View vDot3;
    /**
     * Null until setClick stores a proxy; getClick returns it unchanged.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick mClick;
    /**
     * Holds the last view model set by setViewModel, or null before that.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.DarkModeViewModel mViewModel;

    /**
     * Fields are assigned in parameter order, which runs alphabetically by field name. The
     * FrameLayouts, LinearLayouts, TextViews and dot Views each come in threes of one type, so a
     * swapped argument still compiles and binds the wrong view.
     */
    public FragmentDarkModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout bgLayout, FrameLayout ivCheck1, FrameLayout ivCheck2, FrameLayout ivCheck3,
        LinearLayout rlDarkMode1, LinearLayout rlDarkMode2, LinearLayout rlDarkMode3, LayoutTitleBinding titleLayout,
        TextView tvDarkMode1, TextView tvDarkMode2, TextView tvDarkMode3, View vDot1, View vDot2, View vDot3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.ivCheck1 = ivCheck1;
        this.ivCheck2 = ivCheck2;
        this.ivCheck3 = ivCheck3;
        this.rlDarkMode1 = rlDarkMode1;
        this.rlDarkMode2 = rlDarkMode2;
        this.rlDarkMode3 = rlDarkMode3;
        this.titleLayout = titleLayout;
        this.tvDarkMode1 = tvDarkMode1;
        this.tvDarkMode2 = tvDarkMode2;
        this.tvDarkMode3 = tvDarkMode3;
        this.vDot1 = vDot1;
        this.vDot2 = vDot2;
        this.vDot3 = vDot3;
    }

    /**
     * Left to the concrete binding; getClick only reads the stored field.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.DarkModeViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.DarkModeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDarkModeBinding>inflateInternal(inflater, R.layout.fragment_dark_mode, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentDarkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDarkModeBinding>inflateInternal(inflater, R.layout.fragment_dark_mode, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDarkModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDarkModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a fragment_dark_mode layout.
        return (FragmentDarkModeBinding)bind(component, view, R.layout.fragment_dark_mode);
    }
}
