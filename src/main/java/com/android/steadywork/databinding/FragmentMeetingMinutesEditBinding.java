/*
 * Holds the views of the meeting minutes edit layout along with two bindable values that drive it,
 * a MeetingMinutesEditFragment.ProxyClick and a MeetingMinutesEditViewModel. A caller gets an
 * instance in one of two ways: inflate builds the view tree from
 * R.layout.fragment_meeting_minutes_edit, and bind wraps a tree already inflated from that layout.
 * The constructor stores every view once in a final field, so callers reach the edit texts,
 * labels, RecyclerView and title view without findViewById. The click handler and view model are
 * handed in later through the abstract setters, and the getters read back whatever was stored.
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
 * Base binding for fragment_meeting_minutes_edit. It exposes the views that have an id as final fields assigned once in the
 * constructor; the generated subclass holds the binding logic.
 */
public abstract class FragmentMeetingMinutesEditBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardBaseInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardSupplement;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardTodo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMinutesEditRoot;
    @NonNull
    public final android.widget.EditText etDiscussion;
    @NonNull
    public final android.widget.EditText etResult;
    @NonNull
    public final android.widget.EditText etSubject;
    @NonNull
    public final android.widget.EditText etSupplement;
    @NonNull
    public final android.widget.LinearLayout llBottomBar;
    @NonNull
    public final android.widget.LinearLayout llSubjectLabel;
    @NonNull
    public final android.widget.LinearLayout llTodoAdd;
    @NonNull
    public final android.widget.LinearLayout llTranscriptTip;
    @NonNull
    public final androidx.core.widget.NestedScrollView nsvMinutesForm;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTodos;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvDiscussionLabel;
    @NonNull
    public final android.widget.TextView tvMinutesPrimary;
    @NonNull
    public final android.widget.TextView tvMinutesSecondary;
    @NonNull
    public final android.widget.TextView tvResultLabel;
    @NonNull
    public final android.widget.TextView tvSupplementLabel;
    /**
     * tvTodoEmpty is typed as a LinearLayout, not a TextView, so text cannot be set on it
     * directly; callers can only show or hide it as a group or reach into its children.
     */
    @NonNull
    public final android.widget.LinearLayout tvTodoEmpty;
    @NonNull
    public final android.widget.TextView tvTodoTitle;
    @NonNull
    public final android.widget.TextView tvTranscriptView;
    /**
     * Neither bindable field is assigned in this class, so each stays null until the subclass's
     * setter stores a value; getClick and getViewModel return exactly that value.
     */
    @Bindable
    protected com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick mClick;
    @Bindable
    protected com.dalralia.viewmodel.state.MeetingMinutesEditViewModel mViewModel;

    /**
     * The view arguments are positional, and many of them share a type, so passing them in the
     * wrong order still compiles. For example, swapping cardBaseInfo and cardSupplement leaves
     * each field pointing at the other card. _bindingComponent and _localFieldCount go unchanged
     * to ViewDataBinding.
     */
    public FragmentMeetingMinutesEditBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout cardBaseInfo, androidx.constraintlayout.widget.ConstraintLayout cardSupplement, androidx.constraintlayout.widget.ConstraintLayout cardTodo, androidx.constraintlayout.widget.ConstraintLayout clMinutesEditRoot, android.widget.EditText etDiscussion, android.widget.EditText etResult, android.widget.EditText etSubject, android.widget.EditText etSupplement, android.widget.LinearLayout llBottomBar, android.widget.LinearLayout llSubjectLabel, android.widget.LinearLayout llTodoAdd, android.widget.LinearLayout llTranscriptTip, androidx.core.widget.NestedScrollView nsvMinutesForm, androidx.recyclerview.widget.RecyclerView rvTodos, com.android.steadywork.app.widget.WiTitleLayout titleLayout, android.widget.TextView tvDiscussionLabel, android.widget.TextView tvMinutesPrimary, android.widget.TextView tvMinutesSecondary, android.widget.TextView tvResultLabel, android.widget.TextView tvSupplementLabel, android.widget.LinearLayout tvTodoEmpty, android.widget.TextView tvTodoTitle, android.widget.TextView tvTranscriptView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBaseInfo = cardBaseInfo;
        this.cardSupplement = cardSupplement;
        this.cardTodo = cardTodo;
        this.clMinutesEditRoot = clMinutesEditRoot;
        this.etDiscussion = etDiscussion;
        this.etResult = etResult;
        this.etSubject = etSubject;
        this.etSupplement = etSupplement;
        this.llBottomBar = llBottomBar;
        this.llSubjectLabel = llSubjectLabel;
        this.llTodoAdd = llTodoAdd;
        this.llTranscriptTip = llTranscriptTip;
        this.nsvMinutesForm = nsvMinutesForm;
        this.rvTodos = rvTodos;
        this.titleLayout = titleLayout;
        this.tvDiscussionLabel = tvDiscussionLabel;
        this.tvMinutesPrimary = tvMinutesPrimary;
        this.tvMinutesSecondary = tvMinutesSecondary;
        this.tvResultLabel = tvResultLabel;
        this.tvSupplementLabel = tvSupplementLabel;
        this.tvTodoEmpty = tvTodoEmpty;
        this.tvTodoTitle = tvTodoTitle;
        this.tvTranscriptView = tvTranscriptView;
    }

    /**
     * The concrete subclass implements this and stores the handler in mClick; null is allowed by
     * the annotation.
     */
    public abstract void setClick(@Nullable com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick Click);
    @Nullable
    public com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Follows the same contract as setClick, but for mViewModel.
     */
    public abstract void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingMinutesEditViewModel ViewModel);
    @Nullable
    public com.dalralia.viewmodel.state.MeetingMinutesEditViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component, which is whatever was last passed to
     * DataBindingUtil.setDefaultComponent, or null if nothing was.
     */
    @NonNull
    public static FragmentMeetingMinutesEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes root null and attachToRoot false through the deprecated overload. The returned root
     * view therefore has no parent, and any of its layout_ attributes that depend on a parent are
     * not turned into LayoutParams until it is added to one.
     */
    @NonNull
    public static FragmentMeetingMinutesEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingMinutesEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates the layout and then binds the resulting root view to a binding
        // of this type.
        return ViewDataBinding.<FragmentMeetingMinutesEditBinding>inflateInternal(inflater, R.layout.fragment_meeting_minutes_edit, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingMinutesEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMeetingMinutesEditBinding>inflateInternal(inflater, R.layout.fragment_meeting_minutes_edit, root, attachToRoot, component);
    }
    /**
     * The view must be the root of a tree inflated from R.layout.fragment_meeting_minutes_edit,
     * because the cast in the overload below relies on the binding found for it being of this
     * type.
     */
    @NonNull
    public static FragmentMeetingMinutesEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingMinutesEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMeetingMinutesEditBinding)bind(component, view, R.layout.fragment_meeting_minutes_edit);
    }
}
