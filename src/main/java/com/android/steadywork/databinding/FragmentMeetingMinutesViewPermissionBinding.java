/*
 * Holds the views of the meeting minutes view-permission layout together with a
 * MeetingMinutesViewPermissionFragment.ProxyClick and a MeetingMinutesViewPermissionViewModel as
 * bindable values. The views fall into five ConstraintLayout cards. Each card has a title and a
 * description TextView, four of the cards also have a radio ImageView, and there are two
 * RecyclerViews, an avatar and a name text. Instances come from inflate or bind, and the
 * constructor fixes every view reference once. The click handler and view model arrive afterwards
 * through the abstract setters and are read back through the getters.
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
 * Base binding for fragment_meeting_minutes_view_permission. It exposes the views that have an id as final fields assigned once in the
 * constructor; the generated subclass holds the binding logic.
 */
public abstract class FragmentMeetingMinutesViewPermissionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardAdditionalViewers;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardAllAttendee;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardFullAttendee;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardOrganizerOnly;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardSpecified;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMinutesViewPermissionRoot;
    /**
     * The four radio fields are plain ImageViews with no checked state of their own. Any
     * one-of-four choice among them therefore has to come from the code that sets their images.
     */
    @NonNull
    public final android.widget.ImageView ivAllAttendeeRadio;
    @NonNull
    public final android.widget.ImageView ivFullAttendeeRadio;
    /**
     * The avatar is a FastImageView, unlike the other image fields here, which are
     * android.widget.ImageView.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView ivOrganizerOnlyAvatar;
    @NonNull
    public final android.widget.ImageView ivOrganizerOnlyRadio;
    @NonNull
    public final android.widget.ImageView ivSpecifiedRadio;
    /**
     * This class assigns neither an adapter nor a layout manager to rvAdditionalViewers or
     * rvSpecifiedMembers; both must be supplied elsewhere before either list shows rows.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAdditionalViewers;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSpecifiedMembers;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvAdditionalViewersDesc;
    @NonNull
    public final android.widget.TextView tvAdditionalViewersTitle;
    @NonNull
    public final android.widget.TextView tvAllAttendeeDesc;
    @NonNull
    public final android.widget.TextView tvAllAttendeeTitle;
    @NonNull
    public final android.widget.TextView tvFullAttendeeDesc;
    @NonNull
    public final android.widget.TextView tvFullAttendeeTitle;
    @NonNull
    public final android.widget.TextView tvOrganizerOnlyDesc;
    /**
     * tvOrganizerOnlyName is the only text in the five cards that is neither a title nor a
     * description.
     */
    @NonNull
    public final android.widget.TextView tvOrganizerOnlyName;
    @NonNull
    public final android.widget.TextView tvOrganizerOnlyTitle;
    @NonNull
    public final android.widget.TextView tvSpecifiedDesc;
    @NonNull
    public final android.widget.TextView tvSpecifiedTitle;
    /**
     * Neither bindable field is assigned in this class, so each stays null until the subclass's
     * setter stores a value; that value is what the matching getter returns.
     */
    @Bindable
    protected com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment.ProxyClick mClick;
    @Bindable
    protected com.dalralia.viewmodel.state.MeetingMinutesViewPermissionViewModel mViewModel;

    /**
     * The arguments are positional and follow the alphabetical order of the field names. Six
     * ConstraintLayouts and eleven TextViews share types, so a swapped pair compiles unnoticed.
     * For example, exchanging tvAllAttendeeDesc and tvAllAttendeeTitle would put the title text
     * into the description field. _bindingComponent and _localFieldCount go unchanged to
     * ViewDataBinding.
     */
    public FragmentMeetingMinutesViewPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout cardAdditionalViewers, androidx.constraintlayout.widget.ConstraintLayout cardAllAttendee, androidx.constraintlayout.widget.ConstraintLayout cardFullAttendee, androidx.constraintlayout.widget.ConstraintLayout cardOrganizerOnly, androidx.constraintlayout.widget.ConstraintLayout cardSpecified, androidx.constraintlayout.widget.ConstraintLayout clMinutesViewPermissionRoot, android.widget.ImageView ivAllAttendeeRadio, android.widget.ImageView ivFullAttendeeRadio, com.yz.fastimage.FastImageView ivOrganizerOnlyAvatar, android.widget.ImageView ivOrganizerOnlyRadio, android.widget.ImageView ivSpecifiedRadio, androidx.recyclerview.widget.RecyclerView rvAdditionalViewers, androidx.recyclerview.widget.RecyclerView rvSpecifiedMembers, com.android.steadywork.app.widget.WiTitleLayout titleLayout, android.widget.TextView tvAdditionalViewersDesc, android.widget.TextView tvAdditionalViewersTitle, android.widget.TextView tvAllAttendeeDesc, android.widget.TextView tvAllAttendeeTitle, android.widget.TextView tvFullAttendeeDesc, android.widget.TextView tvFullAttendeeTitle, android.widget.TextView tvOrganizerOnlyDesc, android.widget.TextView tvOrganizerOnlyName, android.widget.TextView tvOrganizerOnlyTitle, android.widget.TextView tvSpecifiedDesc, android.widget.TextView tvSpecifiedTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardAdditionalViewers = cardAdditionalViewers;
        this.cardAllAttendee = cardAllAttendee;
        this.cardFullAttendee = cardFullAttendee;
        this.cardOrganizerOnly = cardOrganizerOnly;
        this.cardSpecified = cardSpecified;
        this.clMinutesViewPermissionRoot = clMinutesViewPermissionRoot;
        this.ivAllAttendeeRadio = ivAllAttendeeRadio;
        this.ivFullAttendeeRadio = ivFullAttendeeRadio;
        this.ivOrganizerOnlyAvatar = ivOrganizerOnlyAvatar;
        this.ivOrganizerOnlyRadio = ivOrganizerOnlyRadio;
        this.ivSpecifiedRadio = ivSpecifiedRadio;
        this.rvAdditionalViewers = rvAdditionalViewers;
        this.rvSpecifiedMembers = rvSpecifiedMembers;
        this.titleLayout = titleLayout;
        this.tvAdditionalViewersDesc = tvAdditionalViewersDesc;
        this.tvAdditionalViewersTitle = tvAdditionalViewersTitle;
        this.tvAllAttendeeDesc = tvAllAttendeeDesc;
        this.tvAllAttendeeTitle = tvAllAttendeeTitle;
        this.tvFullAttendeeDesc = tvFullAttendeeDesc;
        this.tvFullAttendeeTitle = tvFullAttendeeTitle;
        this.tvOrganizerOnlyDesc = tvOrganizerOnlyDesc;
        this.tvOrganizerOnlyName = tvOrganizerOnlyName;
        this.tvOrganizerOnlyTitle = tvOrganizerOnlyTitle;
        this.tvSpecifiedDesc = tvSpecifiedDesc;
        this.tvSpecifiedTitle = tvSpecifiedTitle;
    }

    /**
     * The concrete subclass implements this and stores the handler in mClick; null is allowed.
     */
    public abstract void setClick(@Nullable com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment.ProxyClick Click);
    @Nullable
    public com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Follows the same contract as setClick, but for mViewModel.
     */
    public abstract void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingMinutesViewPermissionViewModel ViewModel);
    @Nullable
    public com.dalralia.viewmodel.state.MeetingMinutesViewPermissionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Takes the component from DataBindingUtil.getDefaultComponent, which is null unless one was
     * set with setDefaultComponent.
     */
    @NonNull
    public static FragmentMeetingMinutesViewPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflating with root null and attachToRoot false returns an unparented root view, so layout_
     * attributes that need a parent are not resolved into LayoutParams at this point.
     */
    @NonNull
    public static FragmentMeetingMinutesViewPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingMinutesViewPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_meeting_minutes_view_permission and binds its
        // root view to a binding of this type.
        return ViewDataBinding.<FragmentMeetingMinutesViewPermissionBinding>inflateInternal(inflater, R.layout.fragment_meeting_minutes_view_permission, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingMinutesViewPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMeetingMinutesViewPermissionBinding>inflateInternal(inflater, R.layout.fragment_meeting_minutes_view_permission, root, attachToRoot, component);
    }
    /**
     * The view has to be the root of a tree inflated from
     * R.layout.fragment_meeting_minutes_view_permission.
     */
    @NonNull
    public static FragmentMeetingMinutesViewPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingMinutesViewPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding found for the view was created for this layout.
        return (FragmentMeetingMinutesViewPermissionBinding)bind(component, view, R.layout.fragment_meeting_minutes_view_permission);
    }
}
