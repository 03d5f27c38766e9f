/*
 * Gives the code that drives the transcript sheet typed access to the layout's twelve views that
 * have an id, the sheet's root LinearLayout among them. An instance comes either from inflating
 * dialog_meeting_minutes_transcript through an inflate overload or from wrapping an existing tree
 * with bind. The overloads without a component argument pass DataBindingUtil's default component
 * to the deprecated ones, which hand the layout id to ViewDataBinding. Beyond the view fields the
 * class keeps no state of its own.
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
 * Base binding for dialog_meeting_minutes_transcript, the minutes' transcript sheet: a header (title, close, the
 * search box with its clear button, the match count and the up and down arrows) over the transcript's lines or an
 * empty text. The layout has no variables; the sheet's code sets every view.
 */
public abstract class DialogMeetingMinutesTranscriptBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etTranscriptKeyword;
    @NonNull
    public final android.widget.FrameLayout flTranscriptBody;
    @NonNull
    public final android.widget.FrameLayout flTranscriptClose;
    @NonNull
    public final android.widget.ImageView ivTranscriptMatchDown;
    @NonNull
    public final android.widget.ImageView ivTranscriptMatchUp;
    @NonNull
    public final android.widget.ImageView ivTranscriptSearchClear;
    @NonNull
    public final android.widget.LinearLayout llTranscriptHeader;
    @NonNull
    public final android.widget.LinearLayout llTranscriptSheetRoot;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTranscriptRecords;
    @NonNull
    public final android.widget.TextView tvTranscriptEmpty;
    @NonNull
    public final android.widget.TextView tvTranscriptMatchCount;
    @NonNull
    public final android.view.View vTranscriptMatchDivider;

    /**
     * Views arrive in alphabetical order of their names, not in layout order. The three ImageView
     * parameters share a type, so if any of them are swapped the code still compiles and binds the
     * up, down and clear controls to the wrong fields.
     */
    public DialogMeetingMinutesTranscriptBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.EditText etTranscriptKeyword,
        android.widget.FrameLayout flTranscriptBody,
        android.widget.FrameLayout flTranscriptClose,
        android.widget.ImageView ivTranscriptMatchDown,
        android.widget.ImageView ivTranscriptMatchUp,
        android.widget.ImageView ivTranscriptSearchClear,
        android.widget.LinearLayout llTranscriptHeader,
        android.widget.LinearLayout llTranscriptSheetRoot,
        androidx.recyclerview.widget.RecyclerView rvTranscriptRecords,
        android.widget.TextView tvTranscriptEmpty,
        android.widget.TextView tvTranscriptMatchCount,
        android.view.View vTranscriptMatchDivider) {
        // The local field count goes to ViewDataBinding, which uses it to size its observer slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.etTranscriptKeyword = etTranscriptKeyword;
        this.flTranscriptBody = flTranscriptBody;
        this.flTranscriptClose = flTranscriptClose;
        this.ivTranscriptMatchDown = ivTranscriptMatchDown;
        this.ivTranscriptMatchUp = ivTranscriptMatchUp;
        this.ivTranscriptSearchClear = ivTranscriptSearchClear;
        this.llTranscriptHeader = llTranscriptHeader;
        this.llTranscriptSheetRoot = llTranscriptSheetRoot;
        this.rvTranscriptRecords = rvTranscriptRecords;
        this.tvTranscriptEmpty = tvTranscriptEmpty;
        this.tvTranscriptMatchCount = tvTranscriptMatchCount;
        this.vTranscriptMatchDivider = vTranscriptMatchDivider;
    }

    /**
     * Uses the default component; root supplies layout parameters, and with attachToRoot true the
     * sheet is also added to it.
     */
    @NonNull
    public static DialogMeetingMinutesTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds a detached sheet that has no container layout parameters.
     */
    @NonNull
    public static DialogMeetingMinutesTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Equivalent to the four-argument overload with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static DialogMeetingMinutesTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogMeetingMinutesTranscriptBinding>inflateInternal(inflater, R.layout.dialog_meeting_minutes_transcript, null, false, component);
    }
    @Deprecated
    @NonNull
    public static DialogMeetingMinutesTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMeetingMinutesTranscriptBinding>inflateInternal(inflater, R.layout.dialog_meeting_minutes_transcript, root, attachToRoot, component);
    }
    /**
     * Wraps an existing tree with the default component; the result is cast to this class, so the
     * view must come from this layout.
     */
    @NonNull
    public static DialogMeetingMinutesTranscriptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated form that takes a component; the plain bind forwards here with the default
     * one.
     */
    @Deprecated
    @NonNull
    public static DialogMeetingMinutesTranscriptBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMeetingMinutesTranscriptBinding)bind(component, view, R.layout.dialog_meeting_minutes_transcript);
    }
}
