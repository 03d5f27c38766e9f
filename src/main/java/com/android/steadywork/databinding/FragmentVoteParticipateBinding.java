/*
 * Declares typed handles for the fragment_vote_participate views and the bindable click and
 * view-model variables, plus static factories that inflate or bind that layout. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_vote_participate. The non-deprecated forms supply DataBindingUtil's default
 * component. The view fields are set once in the constructor. mClick and mViewModel live here but
 * change only through the abstract setters, which the subclass implements to mark bindings dirty
 * and request a rebind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.WiTitleLayout;
import com.yz.fastimage.FastImageView;

public abstract class FragmentVoteParticipateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    public final ConstraintLayout headerCard;
    @NonNull
    public final FastImageView ivIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvQuestions;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final WiTitleLayout titleLayout;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Read by the subclass's executeBindings and click callback; written only in its setClick and
     * setViewModel.
     */
    @Bindable
    protected com.vote.ui.VoteParticipateFragment.ProxyClick mClick;
    @Bindable
    protected com.vote.vm.VoteParticipateViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks. The views arrive already
     * cast by the subclass from its mapBindings array.
     */
    public FragmentVoteParticipateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomBar, TextView btnSubmit, ConstraintLayout headerCard, FastImageView ivIcon,
        ConstraintLayout rootLayout, RecyclerView rvQuestions, NestedScrollView scrollView,
        WiTitleLayout titleLayout, TextView tvSubtitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.btnSubmit = btnSubmit;
        this.headerCard = headerCard;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
        this.rvQuestions = rvQuestions;
        this.scrollView = scrollView;
        this.titleLayout = titleLayout;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the handler and schedule a rebind. getClick returns whatever was
     * stored last, which may be null.
     */
    public abstract void setClick(@Nullable com.vote.ui.VoteParticipateFragment.ProxyClick Click);
    @Nullable
    public com.vote.ui.VoteParticipateFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Same contract as setClick. getViewModel returns the last view model stored, possibly null.
     */
    public abstract void setViewModel(@Nullable com.vote.vm.VoteParticipateViewModel ViewModel);
    @Nullable
    public com.vote.vm.VoteParticipateViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVoteParticipateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If root is null, LayoutInflater ignores attachToRoot and the result stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVoteParticipateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are derived for the root view; the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteParticipateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false always yields a detached view tree.
        return ViewDataBinding.<FragmentVoteParticipateBinding>inflateInternal(inflater, R.layout.fragment_vote_participate, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentVoteParticipateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root as well as returned
        // through the binding.
        return ViewDataBinding.<FragmentVoteParticipateBinding>inflateInternal(inflater, R.layout.fragment_vote_participate, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentVoteParticipateBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_vote_participate instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteParticipateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects the binding class for this layout.
        return (FragmentVoteParticipateBinding)bind(component, view, R.layout.fragment_vote_participate);
    }
}
