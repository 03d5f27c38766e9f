/*
 * The abstract side of the title-bar binding holds the two id-found views and the bgColor value,
 * whose setter the implementation supplies. All the inflate and bind factories go through the data
 * binding library's inflateInternal or bind with R.layout.layout_title. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Base binding for layout_title, the title bar that pages include: the bar (back icon, title, right text) and
 * its bottom line. The variable bgColor colours the whole bar.
 */
public abstract class LayoutTitleBinding extends ViewDataBinding {
    @NonNull
    public final View line;
    @NonNull
    public final RelativeLayout titleLayout;
    /**
     * Read by the implementation's executeBindings to colour the bar; written by its setBgColor,
     * which also marks it dirty.
     */
    @Bindable
    protected int mBgColor;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; LayoutTitleBindingImpl
     * passes 0.
     */
    public LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View line, RelativeLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.titleLayout = titleLayout;
    }

    public abstract void setBgColor(int BgColor);
    public int getBgColor() {
        return mBgColor;
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, null, false, component);
    }
    @Deprecated
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutTitleBinding bind(@NonNull View view) {
        // Looks up or creates the binding for a view inflated from layout_title, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutTitleBinding)bind(component, view, R.layout.layout_title);
    }
}
