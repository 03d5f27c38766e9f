/*
 * Holds typed references to the views of fragment_punch_statistics_person_detail and one bindable
 * variable, the click proxy of PunchStatisticsPersonDetailFragment. Unlike the sibling punch
 * bindings, it includes no title binding. The status bar spacer, left icon, title and time text
 * are direct fields here. Instances come from inflate or bind, after which the fragment stores its
 * proxy with setClick and can read it back with getClick.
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

/**
 * Base binding for fragment_punch_statistics_person_detail. A person's statistics detail: the title with the period, the tabs and their pages.
 */
public abstract class FragmentPunchStatisticsPersonDetailBinding extends ViewDataBinding {
    /**
     * Part of the in-layout title bar, together with rlTitle, title and tvTime.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView leftIcon;
    /**
     * A RelativeLayout here, while the team detail binding's rlTitle is a ConstraintLayout, so
     * shared code must not assume one type.
     */
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvTime;
    /**
     * Nothing in this class links the ViewPager2 to tabLayout or gives it an adapter, so the
     * caller must do both.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * Null until setClick stores a proxy. This binding has no view model variable.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.PunchStatisticsPersonDetailFragment.ProxyClick mClick;

    /**
     * Each view argument is stored in the field of the same name. The parameters are positional,
     * so a subclass must pass them in this order.
     */
    protected FragmentPunchStatisticsPersonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.yz.fastimage.FastImageView leftIcon,
        android.widget.RelativeLayout rlTitle,
        android.view.View statusBar,
        com.google.android.material.tabs.TabLayout tabLayout,
        android.widget.TextView title,
        android.widget.TextView tvTime,
        androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rlTitle = rlTitle;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.title = title;
        this.tvTime = tvTime;
        this.viewPager = viewPager;
    }

    /**
     * Abstract: a concrete subclass assigns mClick, and getClick returns only what went through
     * it.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchStatisticsPersonDetailFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.workspace.PunchStatisticsPersonDetailFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentPunchStatisticsPersonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPunchStatisticsPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchStatisticsPersonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchStatisticsPersonDetailBinding>inflateInternal(inflater, R.layout.fragment_punch_statistics_person_detail, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPunchStatisticsPersonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchStatisticsPersonDetailBinding>inflateInternal(inflater, R.layout.fragment_punch_statistics_person_detail, root, attachToRoot, component);
    }
    /**
     * view must be the root of an inflated fragment_punch_statistics_person_detail layout.
     */
    @NonNull
    public static FragmentPunchStatisticsPersonDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding that the library returns for this layout id back to this type.
     */
    @Deprecated
    @NonNull
    public static FragmentPunchStatisticsPersonDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPunchStatisticsPersonDetailBinding)bind(component, view, R.layout.fragment_punch_statistics_person_detail);
    }
}
