/*
 * Gives typed access to two labels, two member lists and a nested title binding from
 * activity_meeting_member. No bindable variables are declared, so instances offer only view fields
 * and the static factories. Each factory without a component argument obtains
 * DataBindingUtil.getDefaultComponent() and forwards to its sibling. The chain ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, with R.layout.activity_meeting_member.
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
 * Base binding for activity_meeting_member. It exposes the views that have an id as final fields assigned once in the
 * constructor; the generated subclass holds the binding logic.
 */
public abstract class ActivityMeetingMemberBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView inMemberTv;
    /**
     * inRecyclerView and outRecyclerView have the same type, so only the field name tells the two
     * lists apart.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView inRecyclerView;
    @NonNull
    public final android.widget.TextView outMemberTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView outRecyclerView;
    /**
     * This nested binding comes from an included layout; reach its views through its own fields.
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;

    /**
     * The views are assigned positionally. Passing the two RecyclerViews or the two TextViews in
     * swapped order would still compile.
     */
    public ActivityMeetingMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView inMemberTv, androidx.recyclerview.widget.RecyclerView inRecyclerView, android.widget.TextView outMemberTv, androidx.recyclerview.widget.RecyclerView outRecyclerView, com.android.steadywork.databinding.LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inMemberTv = inMemberTv;
        this.inRecyclerView = inRecyclerView;
        this.outMemberTv = outMemberTv;
        this.outRecyclerView = outRecyclerView;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Adds the default component and delegates to the two-argument overload, which inflates
        // without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the view tree is returned unattached.
        return ViewDataBinding.<ActivityMeetingMemberBinding>inflateInternal(inflater, R.layout.activity_meeting_member, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_meeting_member, adding it to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityMeetingMemberBinding>inflateInternal(inflater, R.layout.activity_meeting_member, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMeetingMemberBinding bind(@NonNull View view) {
        // Binds with the default component through the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMeetingMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that the view was inflated from activity_meeting_member.
        return (ActivityMeetingMemberBinding)bind(component, view, R.layout.activity_meeting_member);
    }
}
