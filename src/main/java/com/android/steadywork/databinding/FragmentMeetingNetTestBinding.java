/*
 * Holds the views of the meeting network-test layout with a MeetingNetTestFragment.ProxyClick and
 * a MeetingViewModel as bindable values. Besides plain views it keeps titleLayout as a
 * LayoutTitleBinding, the binding of an included layout, so the title's views sit one level deeper
 * than the rest. Instances come from inflate or bind, and the constructor stores each reference
 * once. The click handler and view model are supplied later through the abstract setters.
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
 * Base binding for fragment_meeting_net_test: the meeting's network test: ready to start, then the network's state
 * and its figures, and a retest.
 */
public abstract class FragmentMeetingNetTestBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCell1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCell2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clInfo1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clInfo2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clInfo3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clInfo4;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clInfo5;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clReady;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStartTest;
    /**
     * ivNetState and ivPlaceHolder are FastImageViews rather than android.widget.ImageView.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView ivNetState;
    @NonNull
    public final com.yz.fastimage.FastImageView ivPlaceHolder;
    /**
     * Unlike the two minutes bindings, titleLayout here is a binding rather than a view. Its views
     * are reached through its own fields, and its root through getRoot().
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvInfo1;
    @NonNull
    public final android.widget.TextView tvInfo1Title;
    @NonNull
    public final android.widget.TextView tvInfo2;
    @NonNull
    public final android.widget.TextView tvInfo3;
    @NonNull
    public final android.widget.TextView tvInfo4;
    @NonNull
    public final android.widget.TextView tvNetState;
    @NonNull
    public final android.widget.TextView tvRetest;
    @NonNull
    public final android.widget.TextView tvStartTest;
    @NonNull
    public final android.widget.TextView tvSubTitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Neither bindable field is assigned in this class, so each stays null until the subclass's
     * setter stores a value.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick mClick;
    /**
     * MeetingViewModel is the same type FragmentMeetingSettingBinding takes, so one instance can
     * be set on both bindings.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.MeetingViewModel mViewModel;

    /**
     * The arguments are positional and in alphabetical order. The first ten are all
     * ConstraintLayouts: clCell1, clCell2, clInfo1 to clInfo5, clReady, clRoot and clStartTest.
     * Passing clInfo3 where clInfo2 belongs would compile, and clInfo2's field would then hold the
     * clInfo3 view.
     */
    public FragmentMeetingNetTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clCell1,
        androidx.constraintlayout.widget.ConstraintLayout clCell2,
        androidx.constraintlayout.widget.ConstraintLayout clInfo1,
        androidx.constraintlayout.widget.ConstraintLayout clInfo2,
        androidx.constraintlayout.widget.ConstraintLayout clInfo3,
        androidx.constraintlayout.widget.ConstraintLayout clInfo4,
        androidx.constraintlayout.widget.ConstraintLayout clInfo5,
        androidx.constraintlayout.widget.ConstraintLayout clReady,
        androidx.constraintlayout.widget.ConstraintLayout clRoot,
        androidx.constraintlayout.widget.ConstraintLayout clStartTest,
        com.yz.fastimage.FastImageView ivNetState,
        com.yz.fastimage.FastImageView ivPlaceHolder,
        com.android.steadywork.databinding.LayoutTitleBinding titleLayout,
        android.widget.TextView tvInfo1,
        android.widget.TextView tvInfo1Title,
        android.widget.TextView tvInfo2,
        android.widget.TextView tvInfo3,
        android.widget.TextView tvInfo4,
        android.widget.TextView tvNetState,
        android.widget.TextView tvRetest,
        android.widget.TextView tvStartTest,
        android.widget.TextView tvSubTitle,
        android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCell1 = clCell1;
        this.clCell2 = clCell2;
        this.clInfo1 = clInfo1;
        this.clInfo2 = clInfo2;
        this.clInfo3 = clInfo3;
        this.clInfo4 = clInfo4;
        this.clInfo5 = clInfo5;
        this.clReady = clReady;
        this.clRoot = clRoot;
        this.clStartTest = clStartTest;
        this.ivNetState = ivNetState;
        this.ivPlaceHolder = ivPlaceHolder;
        this.titleLayout = titleLayout;
        this.tvInfo1 = tvInfo1;
        this.tvInfo1Title = tvInfo1Title;
        this.tvInfo2 = tvInfo2;
        this.tvInfo3 = tvInfo3;
        this.tvInfo4 = tvInfo4;
        this.tvNetState = tvNetState;
        this.tvRetest = tvRetest;
        this.tvStartTest = tvStartTest;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * The concrete subclass implements this and stores the handler in mClick; null is allowed.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Follows the same contract as setClick, but for mViewModel.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.MeetingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component, which is null when none has been set.
     */
    @NonNull
    public static FragmentMeetingNetTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes root null and attachToRoot false, so the returned root view has no parent yet.
     */
    @NonNull
    public static FragmentMeetingNetTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingNetTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_meeting_net_test and binds its root view to a
        // binding of this type.
        return ViewDataBinding.<FragmentMeetingNetTestBinding>inflateInternal(inflater, R.layout.fragment_meeting_net_test, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingNetTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMeetingNetTestBinding>inflateInternal(inflater, R.layout.fragment_meeting_net_test, root, attachToRoot, component);
    }
    /**
     * Expects the root of a tree inflated from R.layout.fragment_meeting_net_test.
     */
    @NonNull
    public static FragmentMeetingNetTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingNetTestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding found for the view was created for this layout.
        return (FragmentMeetingNetTestBinding)bind(component, view, R.layout.fragment_meeting_net_test);
    }
}
