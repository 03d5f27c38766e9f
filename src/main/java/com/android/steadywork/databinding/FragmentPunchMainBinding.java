/*
 * Holds the attendance home screen's views and declares no bound variables or setters. It keeps
 * the root ConstraintLayout, the included title binding, a ViewPager2, and a bottom bar with three
 * tabs. Each tab has a LinearLayout, an ImageView and a TextView, sitting inside shell and fade
 * views. Callers get an instance only through the static inflate or bind methods, all tied to
 * R.layout.fragment_punch_main, and every view reference is fixed once constructed.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Base binding for fragment_punch_main. The attendance home: the title bar, the pages and the bottom bar of three tabs (punch, apply, statistics).
 */
public abstract class FragmentPunchMainBinding extends ViewDataBinding {
    /**
     * All sixteen view fields are final and assigned once in the constructor.
     */
    @NonNull
    public final android.widget.FrameLayout flPunchNavShell;
    @NonNull
    public final android.widget.ImageView ivPunchNavApply;
    @NonNull
    public final android.widget.ImageView ivPunchNavPunch;
    @NonNull
    public final android.widget.ImageView ivPunchNavStatistics;
    /**
     * Although named with an ll prefix, this field is a FrameLayout, and the type here is what
     * callers get.
     */
    @NonNull
    public final android.widget.FrameLayout llBottom;
    @NonNull
    public final android.widget.LinearLayout mainBottom;
    /**
     * Pages of the screen are hosted here; the adapter and page switching are set up outside this
     * class.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 mainViewpager;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout punchRoot;
    /**
     * Each tab's LinearLayout pairs with the ImageView and TextView of the same suffix. For
     * example, tabApplyNav goes with ivPunchNavApply and tvPunchNavApply.
     */
    @NonNull
    public final android.widget.LinearLayout tabApplyNav;
    @NonNull
    public final android.widget.LinearLayout tabPunchNav;
    @NonNull
    public final android.widget.LinearLayout tabStatisticsNav;
    /**
     * The title bar is a nested binding rather than a view, so its own fields are reached through
     * it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvPunchNavApply;
    @NonNull
    public final android.widget.TextView tvPunchNavPunch;
    @NonNull
    public final android.widget.TextView tvPunchNavStatistics;
    @NonNull
    public final android.view.View vPunchNavBottomFade;

    /**
     * Protected, so only a subclass constructs it. The sixteen views must arrive in field order,
     * and same-typed arguments can be swapped without any compile error.
     */
    protected FragmentPunchMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout flPunchNavShell,
        android.widget.ImageView ivPunchNavApply,
        android.widget.ImageView ivPunchNavPunch,
        android.widget.ImageView ivPunchNavStatistics,
        android.widget.FrameLayout llBottom,
        android.widget.LinearLayout mainBottom,
        androidx.viewpager2.widget.ViewPager2 mainViewpager,
        androidx.constraintlayout.widget.ConstraintLayout punchRoot,
        android.widget.LinearLayout tabApplyNav,
        android.widget.LinearLayout tabPunchNav,
        android.widget.LinearLayout tabStatisticsNav,
        LayoutTitleBinding titleLayout,
        android.widget.TextView tvPunchNavApply,
        android.widget.TextView tvPunchNavPunch,
        android.widget.TextView tvPunchNavStatistics,
        android.view.View vPunchNavBottomFade) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flPunchNavShell = flPunchNavShell;
        this.ivPunchNavApply = ivPunchNavApply;
        this.ivPunchNavPunch = ivPunchNavPunch;
        this.ivPunchNavStatistics = ivPunchNavStatistics;
        this.llBottom = llBottom;
        this.mainBottom = mainBottom;
        this.mainViewpager = mainViewpager;
        this.punchRoot = punchRoot;
        this.tabApplyNav = tabApplyNav;
        this.tabPunchNav = tabPunchNav;
        this.tabStatisticsNav = tabStatisticsNav;
        this.titleLayout = titleLayout;
        this.tvPunchNavApply = tvPunchNavApply;
        this.tvPunchNavPunch = tvPunchNavPunch;
        this.tvPunchNavStatistics = tvPunchNavStatistics;
        this.vPunchNavBottomFade = vPunchNavBottomFade;
    }

    /**
     * Forwards with the default component. With attachToRoot false the root is returned
     * unattached.
     */
    @NonNull
    public static FragmentPunchMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root has no container layout parameters.
     */
    @NonNull
    public static FragmentPunchMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchMainBinding>inflateInternal(inflater, R.layout.fragment_punch_main, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPunchMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchMainBinding>inflateInternal(inflater, R.layout.fragment_punch_main, root, attachToRoot, component);
    }
    /**
     * Binds an already inflated fragment_punch_main view using the default component.
     */
    @NonNull
    public static FragmentPunchMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated because it takes an explicit component. It casts the ViewDataBinding.bind result
     * using this layout's id.
     */
    @Deprecated
    @NonNull
    public static FragmentPunchMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPunchMainBinding)bind(component, view, R.layout.fragment_punch_main);
    }
}
