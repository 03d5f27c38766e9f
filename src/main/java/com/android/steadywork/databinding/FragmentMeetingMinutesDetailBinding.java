/*
 * Wraps the fragment_meeting_minutes_detail layout. The static inflate and bind factories resolve
 * that layout through ViewDataBinding, using DataBindingUtil's default component when none is
 * passed. The resulting object holds a reference to each view plus one bindable
 * MeetingMinutesDetailViewModel. Setting the view model goes through the abstract setViewModel, so
 * the subclass owns storing it; getViewModel only reads the protected field.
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
 * Base binding for fragment_meeting_minutes_detail. It exposes the views that have an id as final fields assigned once in the
 * constructor; the generated subclass holds the binding logic.
 */
public abstract class FragmentMeetingMinutesDetailBinding extends ViewDataBinding {
    /**
     * barrierInfoLabel is a ConstraintLayout Barrier, a helper that positions other views. It is
     * held like any other view field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierInfoLabel;
    @NonNull
    public final android.widget.LinearLayout cardBaseInfo;
    @NonNull
    public final android.widget.LinearLayout cardDiscussion;
    @NonNull
    public final android.widget.LinearLayout cardResult;
    @NonNull
    public final android.widget.LinearLayout cardSupplement;
    @NonNull
    public final android.widget.LinearLayout cardTodo;
    /**
     * clDetailNoPermission and clMinutesDetailRoot are ConstraintLayouts; this class changes
     * neither their visibility nor their children.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDetailNoPermission;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMinutesDetailRoot;
    @NonNull
    public final com.yz.fastimage.FastImageView ivDetailNoPermission;
    @NonNull
    public final android.widget.LinearLayout llDetailTodoEmpty;
    @NonNull
    public final android.widget.LinearLayout llTranscriptTip;
    @NonNull
    public final androidx.core.widget.NestedScrollView nsvMinutesDetail;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDetailTodos;
    /**
     * This field shares the name titleLayout with FragmentMeetingDetailBinding but is typed
     * WiTitleLayout here instead of ConstraintLayout. Code used by both bindings cannot treat the
     * two fields as one type.
     */
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvDetailAttendees;
    @NonNull
    public final android.widget.TextView tvDetailDiscussion;
    @NonNull
    public final android.widget.TextView tvDetailDiscussionEmpty;
    @NonNull
    public final android.widget.TextView tvDetailMeetingTime;
    @NonNull
    public final android.widget.TextView tvDetailNoPermission;
    @NonNull
    public final android.widget.TextView tvDetailOrganizer;
    @NonNull
    public final android.widget.TextView tvDetailResult;
    @NonNull
    public final android.widget.TextView tvDetailResultEmpty;
    @NonNull
    public final android.widget.TextView tvDetailSubject;
    @NonNull
    public final android.widget.TextView tvDetailSupplement;
    @NonNull
    public final android.widget.TextView tvDetailSupplementEmpty;
    @NonNull
    public final android.widget.TextView tvDetailUpdateTime;
    @NonNull
    public final android.widget.TextView tvDetailViewPermission;
    @NonNull
    public final android.widget.TextView tvLabelAttendees;
    @NonNull
    public final android.widget.TextView tvLabelMeetingTime;
    @NonNull
    public final android.widget.TextView tvLabelOrganizer;
    @NonNull
    public final android.widget.TextView tvLabelViewPermission;
    @NonNull
    public final android.widget.TextView tvTranscriptView;
    /**
     * viewBaseInfoDivider is a plain View, so only base View operations apply to it without a
     * cast.
     */
    @NonNull
    public final android.view.View viewBaseInfoDivider;
    /**
     * The only bindable variable in this binding. It stays null until the subclass's setViewModel
     * assigns it.
     */
    @Bindable
    protected com.dalralia.viewmodel.state.MeetingMinutesDetailViewModel mViewModel;

    /**
     * Public here, unlike the protected constructor of FragmentMeetingDetailBinding. Views are
     * passed positionally in declaration order, and many share the TextView type, so a swapped
     * argument compiles but binds the wrong field.
     */
    public FragmentMeetingMinutesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrierInfoLabel, android.widget.LinearLayout cardBaseInfo, android.widget.LinearLayout cardDiscussion, android.widget.LinearLayout cardResult, android.widget.LinearLayout cardSupplement, android.widget.LinearLayout cardTodo, androidx.constraintlayout.widget.ConstraintLayout clDetailNoPermission, androidx.constraintlayout.widget.ConstraintLayout clMinutesDetailRoot, com.yz.fastimage.FastImageView ivDetailNoPermission, android.widget.LinearLayout llDetailTodoEmpty, android.widget.LinearLayout llTranscriptTip, androidx.core.widget.NestedScrollView nsvMinutesDetail, androidx.recyclerview.widget.RecyclerView rvDetailTodos, com.android.steadywork.app.widget.WiTitleLayout titleLayout, android.widget.TextView tvDetailAttendees, android.widget.TextView tvDetailDiscussion, android.widget.TextView tvDetailDiscussionEmpty, android.widget.TextView tvDetailMeetingTime, android.widget.TextView tvDetailNoPermission, android.widget.TextView tvDetailOrganizer, android.widget.TextView tvDetailResult, android.widget.TextView tvDetailResultEmpty, android.widget.TextView tvDetailSubject, android.widget.TextView tvDetailSupplement, android.widget.TextView tvDetailSupplementEmpty, android.widget.TextView tvDetailUpdateTime, android.widget.TextView tvDetailViewPermission, android.widget.TextView tvLabelAttendees, android.widget.TextView tvLabelMeetingTime, android.widget.TextView tvLabelOrganizer, android.widget.TextView tvLabelViewPermission, android.widget.TextView tvTranscriptView, android.view.View viewBaseInfoDivider) {
        // Runs first, so that ViewDataBinding has its component, its root and an observer table
        // sized by _localFieldCount before the fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is copied as passed, with no null check. A null argument would break the
        // @NonNull promise, and that would only show when the field is used.
        this.barrierInfoLabel = barrierInfoLabel;
        this.cardBaseInfo = cardBaseInfo;
        this.cardDiscussion = cardDiscussion;
        this.cardResult = cardResult;
        this.cardSupplement = cardSupplement;
        this.cardTodo = cardTodo;
        this.clDetailNoPermission = clDetailNoPermission;
        this.clMinutesDetailRoot = clMinutesDetailRoot;
        this.ivDetailNoPermission = ivDetailNoPermission;
        this.llDetailTodoEmpty = llDetailTodoEmpty;
        this.llTranscriptTip = llTranscriptTip;
        this.nsvMinutesDetail = nsvMinutesDetail;
        this.rvDetailTodos = rvDetailTodos;
        this.titleLayout = titleLayout;
        this.tvDetailAttendees = tvDetailAttendees;
        this.tvDetailDiscussion = tvDetailDiscussion;
        this.tvDetailDiscussionEmpty = tvDetailDiscussionEmpty;
        this.tvDetailMeetingTime = tvDetailMeetingTime;
        this.tvDetailNoPermission = tvDetailNoPermission;
        this.tvDetailOrganizer = tvDetailOrganizer;
        this.tvDetailResult = tvDetailResult;
        this.tvDetailResultEmpty = tvDetailResultEmpty;
        this.tvDetailSubject = tvDetailSubject;
        this.tvDetailSupplement = tvDetailSupplement;
        this.tvDetailSupplementEmpty = tvDetailSupplementEmpty;
        this.tvDetailUpdateTime = tvDetailUpdateTime;
        this.tvDetailViewPermission = tvDetailViewPermission;
        this.tvLabelAttendees = tvLabelAttendees;
        this.tvLabelMeetingTime = tvLabelMeetingTime;
        this.tvLabelOrganizer = tvLabelOrganizer;
        this.tvLabelViewPermission = tvLabelViewPermission;
        this.tvTranscriptView = tvTranscriptView;
        this.viewBaseInfoDivider = viewBaseInfoDivider;
    }

    /**
     * Abstract: storing the value in mViewModel is the subclass's job, and getViewModel reads
     * nothing else.
     */
    public abstract void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingMinutesDetailViewModel ViewModel);
    /**
     * Returns mViewModel as is. It is null before any setViewModel call that stores a value.
     */
    @Nullable
    public com.dalralia.viewmodel.state.MeetingMinutesDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMeetingMinutesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and goes through the four-argument overload, so container
        // LayoutParams apply and attachment follows attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMeetingMinutesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates through the two-argument overload with the default component, no parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingMinutesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMeetingMinutesDetailBinding>inflateInternal(inflater, R.layout.fragment_meeting_minutes_detail, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingMinutesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Direct call to inflateInternal with this layout id. With a non-null root and
        // attachToRoot true, the inflated view is also added to root.
        return ViewDataBinding.<FragmentMeetingMinutesDetailBinding>inflateInternal(inflater, R.layout.fragment_meeting_minutes_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMeetingMinutesDetailBinding bind(@NonNull View view) {
        // Binds an existing fragment_meeting_minutes_detail root using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingMinutesDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by R.layout.fragment_meeting_minutes_detail and casts it, so the
        // view must come from that layout.
        return (FragmentMeetingMinutesDetailBinding)bind(component, view, R.layout.fragment_meeting_minutes_detail);
    }
}
