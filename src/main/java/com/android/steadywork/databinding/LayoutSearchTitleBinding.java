/*
 * Gives the search bar layout a data binding type that exposes no view fields and no variables, so
 * the binding carries only its root. inflate and bind reach the library with
 * R.layout.layout_search_title. The library creates the concrete subclass, and
 * LayoutSearchTitleBindingImpl is one such subclass.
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
 * Base binding for layout_search_title, the search bar that message-search pages include. It has no variables; the page that includes it binds it with its own
 * pass (setContainedBinding, executeBindingsOn).
 */
public abstract class LayoutSearchTitleBinding extends ViewDataBinding {

    /**
     * Takes no view arguments because the binding exposes none of the layout's views; only the
     * component, the root and the observed field count are passed up.
     */
    public LayoutSearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached.
        return ViewDataBinding.<LayoutSearchTitleBinding>inflateInternal(inflater, R.layout.layout_search_title, null, false, component);
    }
    @Deprecated
    @NonNull
    public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This layout id decides which binding class the library builds for the cast.
        return ViewDataBinding.<LayoutSearchTitleBinding>inflateInternal(inflater, R.layout.layout_search_title, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutSearchTitleBinding bind(@NonNull View view) {
        // Wraps an existing search bar view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutSearchTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of layout_search_title, because the lookup is keyed by that id.
        return (LayoutSearchTitleBinding)bind(component, view, R.layout.layout_search_title);
    }
}
