/*
 * Holds typed references to the views of one invitation card and declares no bindable variables,
 * so a caller fills the logo, texts and click listeners directly through the fields. Every factory
 * resolves to ViewDataBinding with R.layout.fragment_invitation_notice_item. The three-argument
 * inflate with a parent suits an adapter creating one card per row.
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
 * Base binding for fragment_invitation_notice_item: one enterprise invitation card: logo, company, invite hint and time, footer hint, ignore and confirm.
 */
public abstract class FragmentInvitationNoticeItemBinding extends ViewDataBinding {
    @NonNull
    public final com.yz.fastimage.FastImageView ivLogo;
    /**
     * The card's ConstraintLayout, exposed as a field so the whole card can take a listener or
     * have its visibility changed.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvCompanyName;
    /**
     * tvConfirm and tvIgnore are plain TextViews with no bound handler, so their click listeners
     * must be set in code for each card.
     */
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvFooterHint;
    @NonNull
    public final android.widget.TextView tvIgnore;
    @NonNull
    public final android.widget.TextView tvInviteHint;
    @NonNull
    public final android.widget.TextView tvInviteTime;

    /**
     * The eight views are taken in the same alphabetical order as the fields; swapping two of the
     * six TextView arguments would compile yet mislabel the card.
     */
    public FragmentInvitationNoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.yz.fastimage.FastImageView ivLogo,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        android.widget.TextView tvCompanyName,
        android.widget.TextView tvConfirm,
        android.widget.TextView tvFooterHint,
        android.widget.TextView tvIgnore,
        android.widget.TextView tvInviteHint,
        android.widget.TextView tvInviteTime) {
        // The component, root and local field count go to ViewDataBinding before any view is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.rootLayout = rootLayout;
        this.tvCompanyName = tvCompanyName;
        this.tvConfirm = tvConfirm;
        this.tvFooterHint = tvFooterHint;
        this.tvIgnore = tvIgnore;
        this.tvInviteHint = tvInviteHint;
        this.tvInviteTime = tvInviteTime;
    }

    /**
     * Passes the default DataBindingComponent, which may be null, and the caller's parent and
     * attach flag; in a RecyclerView adapter the flag is normally false, because the list attaches
     * the row itself.
     */
    @NonNull
    public static FragmentInvitationNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the card's XML layout parameters are not applied until it is
     * added to a container.
     */
    @NonNull
    public static FragmentInvitationNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInvitationNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always uses a null parent and false, so the returned card is detached.
        return ViewDataBinding.<FragmentInvitationNoticeItemBinding>inflateInternal(inflater, R.layout.fragment_invitation_notice_item, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentInvitationNoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentInvitationNoticeItemBinding>inflateInternal(inflater, R.layout.fragment_invitation_notice_item, root, attachToRoot, component);
    }
    /**
     * Wraps an existing card view with the default component, for example a recycled row.
     */
    @NonNull
    public static FragmentInvitationNoticeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentInvitationNoticeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_invitation_notice_item.
        return (FragmentInvitationNoticeItemBinding)bind(component, view, R.layout.fragment_invitation_notice_item);
    }
}
