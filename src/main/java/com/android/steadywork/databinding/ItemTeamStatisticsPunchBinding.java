/*
 * Holds the five views of one row in the team punch statistics list. It has no bound variables, so
 * callers fill the text and image views directly. Instances come only from the static inflate and
 * bind methods, which reach the data binding library with R.layout.item_team_statistics_punch. A
 * subclass such as ItemTeamStatisticsPunchBindingImpl passes the found views up to the protected
 * constructor.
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
 * Base binding for item_team_statistics_punch. A member's row of the team punch statistics: avatar, name, organisation and rule, status and leave or fix note.
 */
public abstract class ItemTeamStatisticsPunchBinding extends ViewDataBinding {
    @NonNull
    public final com.yz.fastimage.FastImageView ivAvatar;
    @NonNull
    public final android.widget.TextView tvCompany;
    @NonNull
    public final android.widget.TextView tvLeave;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvStatus;

    /**
     * Protected, so only a subclass builds it; the view arguments arrive in the order ivAvatar,
     * tvCompany, tvLeave, tvName, tvStatus.
     */
    protected ItemTeamStatisticsPunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.yz.fastimage.FastImageView ivAvatar,
        android.widget.TextView tvCompany,
        android.widget.TextView tvLeave,
        android.widget.TextView tvName,
        android.widget.TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvCompany = tvCompany;
        this.tvLeave = tvLeave;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static ItemTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For list rows, pass the parent with attachToRoot false: the row takes the parent's
        // layout params but is left for the list to attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row has no layout params until a container assigns them.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and false, so the returned row is detached.
        return ViewDataBinding.<ItemTeamStatisticsPunchBinding>inflateInternal(inflater, R.layout.item_team_statistics_punch, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ItemTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The row layout id makes the library choose the binding class, which is why the cast
        // holds.
        return ViewDataBinding.<ItemTeamStatisticsPunchBinding>inflateInternal(inflater, R.layout.item_team_statistics_punch, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTeamStatisticsPunchBinding bind(@NonNull View view) {
        // Wraps a row view already inflated from item_team_statistics_punch, for example when
        // reusing a row.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemTeamStatisticsPunchBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_team_statistics_punch, because the binding class is looked
        // up by that id.
        return (ItemTeamStatisticsPunchBinding)bind(component, view, R.layout.item_team_statistics_punch);
    }
}
