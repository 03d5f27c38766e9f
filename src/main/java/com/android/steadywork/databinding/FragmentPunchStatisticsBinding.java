/*
 * Holds typed references to the three views of fragment_punch_statistics: an included title
 * binding, a TabLayout and a FrameLayout. It declares no bindable variables, so it has no setters
 * or getters of its own. A caller obtains it through inflate or bind and then works with the views
 * directly, since nothing here configures them.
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
 * Base binding for fragment_punch_statistics. The statistics tab: mine or the team's, chosen by the tabs, shown in the container.
 */
public abstract class FragmentPunchStatisticsBinding extends ViewDataBinding {
    /**
     * A plain FrameLayout: this class adds no children to it, so whatever it shows is placed there
     * by the caller.
     */
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * Binding of an included title layout; its inner views are reached through this object, not as
     * fields of this class.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    protected FragmentPunchStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout contentContainer,
        com.google.android.material.tabs.TabLayout tabLayout,
        LayoutTitleBinding titleLayout) {
        // Hands the root view and _localFieldCount to ViewDataBinding before the three view fields
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, which
     * stays null unless the app set one.
     */
    @NonNull
    public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is passed, so the root element's layout parameters are ignored until the view is
     * added somewhere.
     */
    @NonNull
    public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchStatisticsBinding>inflateInternal(inflater, R.layout.fragment_punch_statistics, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPunchStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchStatisticsBinding>inflateInternal(inflater, R.layout.fragment_punch_statistics, root, attachToRoot, component);
    }
    /**
     * Binds an already inflated hierarchy; view must be the root of a fragment_punch_statistics
     * layout.
     */
    @NonNull
    public static FragmentPunchStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPunchStatisticsBinding)bind(component, view, R.layout.fragment_punch_statistics);
    }
}
