/*
 * Exposes the views of the search page for one conversation's message records to its fragment. The
 * page has a search title, a header for the conversation, a strip of filter tabs and a results
 * list. Views are final and set once by the constructor. The only bindable variable is a click
 * handler of the record fragment's ProxyClick type, written through an abstract setter that a
 * concrete subclass implements; there is no view model variable. The static factories end in
 * library calls that pass this layout's id.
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
 * Base binding for fragment_message_search_record: the search title, the conversation's header, the filter tabs (group members, files, images and videos, date) and the matching messages.
 */
public abstract class FragmentMessageSearchRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bgLayout;
    /**
     * The conversation's icon, typed as the chat UI library's icon view so its own methods are
     * available.
     */
    @NonNull
    public final com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView ivAvatar;
    @NonNull
    public final android.widget.LinearLayout llHeader;
    /**
     * The row that holds the four filter tabs declared below: tvGroupMembers, tvFile, tvImgVideo
     * and tvDate.
     */
    @NonNull
    public final android.widget.LinearLayout llSearchTabStrip;
    /**
     * The list of matching message records.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.yz.fastimage.FastImageView rightArrow;
    @NonNull
    public final android.widget.LinearLayout rlFunction;
    @NonNull
    public final android.widget.RelativeLayout rlItem;
    @NonNull
    public final android.view.View searchLine;
    /**
     * An included search title layout's binding; its views are reached through that binding's
     * fields.
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutSearchTitleBinding searchTitle;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvFile;
    @NonNull
    public final android.widget.TextView tvGroupMembers;
    @NonNull
    public final android.widget.TextView tvImgVideo;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Held as a LinearLayout; what it contains is set by the layout, not by this class.
     */
    @NonNull
    public final android.widget.LinearLayout waterView;
    /**
     * Null until setClick is called; subclasses write it from their setter and getClick reads it
     * back.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick mClick;

    /**
     * A subclass must pass all sixteen views in this exact order, with searchTitle as its binding
     * object; each argument is copied into the field of the same position.
     */
    public FragmentMessageSearchRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout bgLayout, com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView ivAvatar, android.widget.LinearLayout llHeader, android.widget.LinearLayout llSearchTabStrip, androidx.recyclerview.widget.RecyclerView recyclerView, com.yz.fastimage.FastImageView rightArrow, android.widget.LinearLayout rlFunction, android.widget.RelativeLayout rlItem, android.view.View searchLine, com.android.steadywork.databinding.LayoutSearchTitleBinding searchTitle, android.widget.TextView tvDate, android.widget.TextView tvFile, android.widget.TextView tvGroupMembers, android.widget.TextView tvImgVideo, android.widget.TextView tvName, android.widget.LinearLayout waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.ivAvatar = ivAvatar;
        this.llHeader = llHeader;
        this.llSearchTabStrip = llSearchTabStrip;
        this.recyclerView = recyclerView;
        this.rightArrow = rightArrow;
        this.rlFunction = rlFunction;
        this.rlItem = rlItem;
        this.searchLine = searchLine;
        this.searchTitle = searchTitle;
        this.tvDate = tvDate;
        this.tvFile = tvFile;
        this.tvGroupMembers = tvGroupMembers;
        this.tvImgVideo = tvImgVideo;
        this.tvName = tvName;
        this.waterView = waterView;
    }

    /**
     * The concrete subclass implements this and stores the handler in mClick.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick getClick() {
        // Returns the last handler stored, or null before setClick is called.
        return mClick;
    }

    @NonNull
    public static FragmentMessageSearchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, through the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchRecordBinding>inflateInternal(inflater, R.layout.fragment_message_search_record, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchRecordBinding>inflateInternal(inflater, R.layout.fragment_message_search_record, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMessageSearchRecordBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is sound because the binding is made with this layout's id.
        return (FragmentMessageSearchRecordBinding)bind(component, view, R.layout.fragment_message_search_record);
    }
}
