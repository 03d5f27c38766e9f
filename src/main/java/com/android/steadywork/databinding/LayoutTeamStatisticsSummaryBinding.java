/*
 * Holds the seven count text views of the team summary block. It has no bound variables, so the
 * code that owns the binding writes each count itself. Only a subclass can construct it; callers
 * go through inflate or bind. These reach the library with
 * R.layout.layout_team_statistics_summary, and the library builds the subclass and passes in the
 * views it found. Since every factory fixes the layout id, bind accepts only a root inflated from
 * that layout.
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
 * Base binding for layout_team_statistics_summary. The team summary: how many should attend, and the normal, late, early, missing, absent and leave counts.
 */
public abstract class LayoutTeamStatisticsSummaryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvAbsent;
    @NonNull
    public final android.widget.TextView tvEarly;
    @NonNull
    public final android.widget.TextView tvLate;
    @NonNull
    public final android.widget.TextView tvLeave;
    @NonNull
    public final android.widget.TextView tvMissing;
    @NonNull
    public final android.widget.TextView tvNormal;
    @NonNull
    public final android.widget.TextView tvShould;

    /**
     * The seven views arrive in alphabetical order of their field names, from tvAbsent to
     * tvShould, and a subclass must pass them in that same order.
     */
    protected LayoutTeamStatisticsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvAbsent,
        android.widget.TextView tvEarly,
        android.widget.TextView tvLate,
        android.widget.TextView tvLeave,
        android.widget.TextView tvMissing,
        android.widget.TextView tvNormal,
        android.widget.TextView tvShould) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAbsent = tvAbsent;
        this.tvEarly = tvEarly;
        this.tvLate = tvLate;
        this.tvLeave = tvLeave;
        this.tvMissing = tvMissing;
        this.tvNormal = tvNormal;
        this.tvShould = tvShould;
    }

    @NonNull
    public static LayoutTeamStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was installed. With attachToRoot
        // true the block is added to root, and root supplies layout params either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTeamStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the block has no container layout params until it is added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutTeamStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned block is detached.
        return ViewDataBinding.<LayoutTeamStatisticsSummaryBinding>inflateInternal(inflater, R.layout.layout_team_statistics_summary, null, false, component);
    }
    @Deprecated
    @NonNull
    public static LayoutTeamStatisticsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id decides which binding class the library builds, so the cast matches.
        return ViewDataBinding.<LayoutTeamStatisticsSummaryBinding>inflateInternal(inflater, R.layout.layout_team_statistics_summary, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutTeamStatisticsSummaryBinding bind(@NonNull View view) {
        // Wraps a summary block already in the tree, for example one reached through an include,
        // without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutTeamStatisticsSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of layout_team_statistics_summary, because the binding is looked
        // up by that id.
        return (LayoutTeamStatisticsSummaryBinding)bind(component, view, R.layout.layout_team_statistics_summary);
    }
}
