/*
 * Gives typed access to the views of activity_main_tab_more_edit and declares one bindable
 * variable, a MainTabMoreEditFragment.ProxyClick handler. The handler is written only through the
 * abstract setClick, which a subclass implements, and is read back with getClick. Inflate and bind
 * overloads that omit a component resolve the default one and then call ViewDataBinding with
 * R.layout.activity_main_tab_more_edit. The title area is held as a nested LayoutTitleBinding
 * rather than as a plain view.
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

/** Base binding for activity_main_tab_more_edit. */
public abstract class ActivityMainTabMoreEditBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bgLayout;
    /**
     * recycleViewLayout wraps a list, and recyclerView and recyclerView2 are two separate lists,
     * so code that fills one must name the right field.
     */
    @NonNull
    public final com.lihang.ShadowLayout recycleViewLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView2;
    /**
     * This is the binding of an included layout, so its views are reached through that binding's
     * own fields, not through this class.
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;
    /**
     * The field is never assigned here, so it stays null until a subclass's setClick stores a
     * value.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.me.MainTabMoreEditFragment.ProxyClick mClick;

    /**
     * Every view argument is stored unchanged, in the same order the fields are declared. The two
     * RecyclerView arguments share a type, so swapping them would compile but wire the wrong
     * lists.
     */
    public ActivityMainTabMoreEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout bgLayout, com.lihang.ShadowLayout recycleViewLayout, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView recyclerView2, com.android.steadywork.databinding.LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.recycleViewLayout = recycleViewLayout;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.titleLayout = titleLayout;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.MainTabMoreEditFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.me.MainTabMoreEditFragment.ProxyClick getClick() {
        // Returns the stored handler as it is, which is null before any setClick.
        return mClick;
    }

    @NonNull
    public static ActivityMainTabMoreEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and chains to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainTabMoreEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainTabMoreEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_main_tab_more_edit, attaching the tree to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityMainTabMoreEditBinding>inflateInternal(inflater, R.layout.activity_main_tab_more_edit, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMainTabMoreEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and attachToRoot false, so the caller receives a detached tree.
        return ViewDataBinding.<ActivityMainTabMoreEditBinding>inflateInternal(inflater, R.layout.activity_main_tab_more_edit, null, false, component);
    }

    @NonNull
    public static ActivityMainTabMoreEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainTabMoreEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view that came from activity_main_tab_more_edit.
        return (ActivityMainTabMoreEditBinding) bind(component, view, R.layout.activity_main_tab_more_edit);
    }
}
