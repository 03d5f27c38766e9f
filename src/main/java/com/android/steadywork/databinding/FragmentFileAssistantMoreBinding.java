/*
 * Holds typed references to the views of the file transfer assistant's chat settings screen, plus
 * the two variables the layout binds to: a click handler and a view model. A caller gets an
 * instance from an inflate or bind factory, and each of these ends in ViewDataBinding with the
 * layout id R.layout.fragment_file_assistant_more. The caller then hands over the handler and the
 * view model through the abstract setters. The view fields are filled once in the constructor,
 * while the bindable fields stay null until a setter stores a value.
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
 * Base binding for fragment_file_assistant_more: the file transfer assistant's chat settings: its avatar and name,
 * pin to top, history search, do-not-disturb, star and clear history.
 */
public abstract class FragmentFileAssistantMoreBinding extends ViewDataBinding {
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 avatar;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 clearChatHistory;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView doNotDisturb;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 searchChatHistory;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar;
    /**
     * This is a nested binding for the included title layout rather than a plain view, so the
     * title's own views are reached through its fields.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 tvName;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView viewTop;
    @Bindable
    protected com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel mViewModel;

    /**
     * The first three arguments go to ViewDataBinding and the eight views are stored under the
     * field of the same name, so callers must pass the views in this exact parameter order.
     */
    public FragmentFileAssistantMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.android.steadywork.app.widget.groupedControls.BaseView2 avatar,
        com.android.steadywork.app.widget.groupedControls.BaseView2 clearChatHistory,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView doNotDisturb,
        com.android.steadywork.app.widget.groupedControls.BaseView2 searchChatHistory,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar,
        LayoutTitleBinding titleLayout,
        com.android.steadywork.app.widget.groupedControls.BaseView2 tvName,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView viewTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.clearChatHistory = clearChatHistory;
        this.doNotDisturb = doNotDisturb;
        this.searchChatHistory = searchChatHistory;
        this.setStar = setStar;
        this.titleLayout = titleLayout;
        this.tvName = tvName;
        this.viewTop = viewTop;
    }

    /**
     * Abstract, so storing the handler and applying it to the layout is left to a concrete
     * subclass; passing null is allowed.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default DataBindingComponent from DataBindingUtil, which is null when none was
     * set, and forwards the caller's parent and attach flag unchanged.
     */
    @NonNull
    public static FragmentFileAssistantMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the layout parameters on the XML root are not resolved until the
     * caller adds the view to a container.
     */
    @NonNull
    public static FragmentFileAssistantMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFileAssistantMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is returned detached, whichever component is
        // given.
        return ViewDataBinding.<FragmentFileAssistantMoreBinding>inflateInternal(inflater, R.layout.fragment_file_assistant_more, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentFileAssistantMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFileAssistantMoreBinding>inflateInternal(inflater, R.layout.fragment_file_assistant_more, root, attachToRoot, component);
    }
    /**
     * For a view already inflated from this layout, for example by a fragment, this binds it with
     * the default component instead of inflating again.
     */
    @NonNull
    public static FragmentFileAssistantMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFileAssistantMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from fragment_file_assistant_more, because the
        // layout id decides which binding class is created.
        return (FragmentFileAssistantMoreBinding)bind(component, view, R.layout.fragment_file_assistant_more);
    }
}
