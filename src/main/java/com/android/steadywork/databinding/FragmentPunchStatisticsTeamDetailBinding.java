/*
 * Holds typed references to the views of fragment_punch_statistics_team_detail. These include a
 * search bar inside clSearch, made of editText with search, clear and cancel controls, along with
 * a title row, tabs and a pager. Two bindable variables sit alongside the views: the click proxy
 * of PunchStatisticsTeamDetailFragment and a PunchStatisticsPersonDetailViewModel. Both are stored
 * through abstract setters that a concrete subclass implements, after the instance is obtained
 * from inflate or bind. The getters return the last stored values, or null before any set.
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
 * Base binding for fragment_punch_statistics_team_detail. The team statistics detail: the title with the period, the member search, the tabs and their pages.
 */
public abstract class FragmentPunchStatisticsTeamDetailBinding extends ViewDataBinding {
    /**
     * A TextView, not a button type, so tapping it does anything only if a listener or layout
     * expression is attached to it.
     */
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearch;
    /**
     * A plain EditText: this class attaches no text watcher, so changes to the search text must be
     * observed by the caller.
     */
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final com.yz.fastimage.FastImageView ivClear;
    @NonNull
    public final com.yz.fastimage.FastImageView ivSearch;
    @NonNull
    public final com.yz.fastimage.FastImageView leftIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView rightIcon;
    /**
     * A ConstraintLayout here, while the person detail binding's rlTitle is a RelativeLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rlTitle;
    @NonNull
    public final android.view.View spline;
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvTime;
    /**
     * Like the person detail pager, it is neither linked to tabLayout nor given an adapter by this
     * class.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * Null until setClick stores a proxy.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment.ProxyClick mClick;
    /**
     * Typed as PunchStatisticsPersonDetailViewModel, so setViewModel accepts only that type or a
     * subclass of it.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel mViewModel;

    /**
     * Takes fourteen views, each stored in its field of the same name. Several share a type, so
     * swapping two arguments in the subclass call would still compile.
     */
    protected FragmentPunchStatisticsTeamDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnCancel,
        androidx.constraintlayout.widget.ConstraintLayout clSearch,
        android.widget.EditText editText,
        com.yz.fastimage.FastImageView ivClear,
        com.yz.fastimage.FastImageView ivSearch,
        com.yz.fastimage.FastImageView leftIcon,
        com.yz.fastimage.FastImageView rightIcon,
        androidx.constraintlayout.widget.ConstraintLayout rlTitle,
        android.view.View spline,
        android.view.View statusBar,
        com.google.android.material.tabs.TabLayout tabLayout,
        android.widget.TextView title,
        android.widget.TextView tvTime,
        androidx.viewpager2.widget.ViewPager2 viewPager) {
        // The root view and _localFieldCount go to ViewDataBinding before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.clSearch = clSearch;
        this.editText = editText;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rlTitle = rlTitle;
        this.spline = spline;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.title = title;
        this.tvTime = tvTime;
        this.viewPager = viewPager;
    }

    /**
     * Abstract: the concrete subclass stores the proxy in mClick.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Abstract like setClick; the two variables are independent, so setting one leaves the other
     * unchanged.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes DataBindingUtil's default component; attachToRoot true adds the inflated root to
     * root.
     */
    @NonNull
    public static FragmentPunchStatisticsTeamDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Null parent, so layout parameters on the layout's root element are not applied yet.
     */
    @NonNull
    public static FragmentPunchStatisticsTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchStatisticsTeamDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchStatisticsTeamDetailBinding>inflateInternal(inflater, R.layout.fragment_punch_statistics_team_detail, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPunchStatisticsTeamDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchStatisticsTeamDetailBinding>inflateInternal(inflater, R.layout.fragment_punch_statistics_team_detail, root, attachToRoot, component);
    }
    /**
     * view must be the root of an inflated fragment_punch_statistics_team_detail layout.
     */
    @NonNull
    public static FragmentPunchStatisticsTeamDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the ViewDataBinding returned for this layout id to this type.
     */
    @Deprecated
    @NonNull
    public static FragmentPunchStatisticsTeamDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPunchStatisticsTeamDetailBinding)bind(component, view, R.layout.fragment_punch_statistics_team_detail);
    }
}
