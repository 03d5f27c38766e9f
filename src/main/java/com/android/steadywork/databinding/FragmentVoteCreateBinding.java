/*
 * Gives typed access to the views of fragment_vote_create and to two bindable variables, a
 * VoteCreateFragment click handler and a VoteCreateViewModel, on top of androidx ViewDataBinding.
 * Callers obtain it through an inflate or bind factory. The plain overloads supply
 * DataBindingUtil's default component and defer to the deprecated overloads, which pass the fixed
 * layout id to ViewDataBinding. The setters are abstract, and the getters read protected fields
 * nothing here assigns.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Base binding for fragment_vote_create, the vote create form: title, description, questions, anonymous row and the finish button.
 */
public abstract class FragmentVoteCreateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addQuestionRow;
    @NonNull
    public final LinearLayout anonymousRow;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView btnFinish;
    @NonNull
    public final ConstraintLayout descCard;
    @NonNull
    public final EditText etDesc;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final FastImageView ivAnonymousCheck;
    @NonNull
    public final FastImageView ivTopicIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvQuestions;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * A WiTitleLayout view rather than a nested binding, so its members are that widget's own.
     */
    @NonNull
    public final WiTitleLayout titleLayout;
    @NonNull
    public final ConstraintLayout topicCard;
    @NonNull
    public final TextView tvDescCount;
    @NonNull
    public final TextView tvDescLabel;
    /**
     * Never assigned in this class, so getClick returns null until the setClick implementation
     * stores a handler.
     */
    @Bindable
    protected com.vote.ui.VoteCreateFragment.ProxyClick mClick;
    @Bindable
    protected com.vote.vm.VoteCreateViewModel mViewModel;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then takes the 16 views
     * in field declaration order. Several types repeat (three LinearLayouts, three
     * ConstraintLayouts, three TextViews, two EditTexts, two FastImageViews), so a swapped
     * argument would compile unnoticed.
     */
    public FragmentVoteCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout addQuestionRow, LinearLayout anonymousRow, LinearLayout bottomBar, TextView btnFinish, ConstraintLayout descCard, EditText etDesc, EditText etTitle, FastImageView ivAnonymousCheck, FastImageView ivTopicIcon, ConstraintLayout rootLayout, RecyclerView rvQuestions, NestedScrollView scrollView, WiTitleLayout titleLayout, ConstraintLayout topicCard, TextView tvDescCount, TextView tvDescLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addQuestionRow = addQuestionRow;
        this.anonymousRow = anonymousRow;
        this.bottomBar = bottomBar;
        this.btnFinish = btnFinish;
        this.descCard = descCard;
        this.etDesc = etDesc;
        this.etTitle = etTitle;
        this.ivAnonymousCheck = ivAnonymousCheck;
        this.ivTopicIcon = ivTopicIcon;
        this.rootLayout = rootLayout;
        this.rvQuestions = rvQuestions;
        this.scrollView = scrollView;
        this.titleLayout = titleLayout;
        this.topicCard = topicCard;
        this.tvDescCount = tvDescCount;
        this.tvDescLabel = tvDescLabel;
    }

    public abstract void setClick(@Nullable com.vote.ui.VoteCreateFragment.ProxyClick Click);
    @Nullable
    public com.vote.ui.VoteCreateFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Abstract; getViewModel returns whatever the implementation stores.
     */
    public abstract void setViewModel(@Nullable com.vote.vm.VoteCreateViewModel ViewModel);
    @Nullable
    public com.vote.vm.VoteCreateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies DataBindingUtil's default component, null unless set through setDefaultComponent,
     * and defers to the four-argument overload.
     */
    @NonNull
    public static FragmentVoteCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through the two-argument overload, which inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentVoteCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes root null and attachToRoot false, so the returned root has no parent.
        return ViewDataBinding.<FragmentVoteCreateBinding>inflateInternal(inflater, R.layout.fragment_vote_create, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentVoteCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<FragmentVoteCreateBinding>inflateInternal(inflater, R.layout.fragment_vote_create, root, attachToRoot, component);
    }
    /**
     * Binds a view tree already inflated from fragment_vote_create instead of inflating again.
     */
    @NonNull
    public static FragmentVoteCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id selects the binding ViewDataBinding builds, and the cast narrows it
        // to this class.
        return (FragmentVoteCreateBinding)bind(component, view, R.layout.fragment_vote_create);
    }
}
