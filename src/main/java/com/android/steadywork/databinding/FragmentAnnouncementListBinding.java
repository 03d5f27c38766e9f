/*
 * Gives typed, final references to the announcement list layout's views plus two bindable
 * variables, a click proxy and a view model. Instances come only from the static inflate and bind
 * methods, which hand R.layout.fragment_announcement_list to the data binding library. The library
 * builds the concrete subclass, and that subclass passes the views into the constructor in
 * parameter order. Callers then supply the variables through the abstract setters, and the getters
 * read back the protected fields, which are null until a value is stored.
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
 * Base binding for fragment_announcement_list: a group's announcements: the title bar with back and publish, the
 * search box with its clear icon, and the tabs over their pager.
 */
public abstract class FragmentAnnouncementListBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, so a reference taken from it
     * stays valid for the binding's whole life.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView backIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bgLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearch;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final com.yz.fastimage.FastImageView ivClear;
    @NonNull
    public final com.yz.fastimage.FastImageView ivSearch;
    @NonNull
    public final android.widget.TextView pubBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchLayout;
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @Bindable
    protected com.android.steadywork.ui.fragment.announcement.AnnouncementListFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.ui.fragment.announcement.viewmodel.AnnouncementListViewModel mViewModel;

    /**
     * The int _localFieldCount goes straight to the base class, which reserves that many slots for
     * observed fields; the views must arrive in this parameter order.
     */
    public FragmentAnnouncementListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.yz.fastimage.FastImageView backIcon,
        androidx.constraintlayout.widget.ConstraintLayout bgLayout,
        androidx.constraintlayout.widget.ConstraintLayout clSearch,
        android.widget.EditText editText,
        com.yz.fastimage.FastImageView ivClear,
        com.yz.fastimage.FastImageView ivSearch,
        android.widget.TextView pubBtn,
        androidx.constraintlayout.widget.ConstraintLayout searchLayout,
        android.view.View statusBar,
        com.google.android.material.tabs.TabLayout tabLayout,
        androidx.constraintlayout.widget.ConstraintLayout titleLayout,
        androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.bgLayout = bgLayout;
        this.clSearch = clSearch;
        this.editText = editText;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.pubBtn = pubBtn;
        this.searchLayout = searchLayout;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
    }

    /**
     * Abstract so the concrete subclass can store the value and schedule a rebind, as the month
     * grid binding's setViewModel does with a dirty bit and requestRebind.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.announcement.AnnouncementListFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.announcement.AnnouncementListFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.ui.fragment.announcement.viewmodel.AnnouncementListViewModel ViewModel);
    @Nullable
    public com.android.steadywork.ui.fragment.announcement.viewmodel.AnnouncementListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes the default component; with attachToRoot false the parent only supplies layout
     * params, and the caller must add getRoot() to the hierarchy itself.
     */
    @NonNull
    public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, via the two-argument overload.
     */
    @NonNull
    public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Every inflate overload ends in inflateInternal with this layout id, which is what ties
        // the class to fragment_announcement_list.
        return ViewDataBinding.<FragmentAnnouncementListBinding>inflateInternal(inflater, R.layout.fragment_announcement_list, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentAnnouncementListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAnnouncementListBinding>inflateInternal(inflater, R.layout.fragment_announcement_list, root, attachToRoot, component);
    }
    /**
     * Binds an already inflated view, which must be the root of fragment_announcement_list.
     */
    @NonNull
    public static FragmentAnnouncementListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAnnouncementListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library builds the subclass registered for this layout id.
        return (FragmentAnnouncementListBinding)bind(component, view, R.layout.fragment_announcement_list);
    }
}
