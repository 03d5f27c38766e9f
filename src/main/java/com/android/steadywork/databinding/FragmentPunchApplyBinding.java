/*
 * Exposes the attendance application page's views, an image for the application-record row, the
 * RecyclerView and a LinearLayout named waterView, plus a single bound value. That value is a
 * PunchApplyFragment click proxy, and unlike the other pages it has no view model. The
 * implementing subclass defines setClick, and getClick returns null until then. Instances come
 * from the static inflate and bind methods, all tied to R.layout.fragment_punch_apply.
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
 * Base binding for fragment_punch_apply. The attendance applications: the row to the application records, then the list.
 */
public abstract class FragmentPunchApplyBinding extends ViewDataBinding {
    /**
     * Typed as an image view despite the fl prefix, so the code must treat it as that type.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView flApplyRecordIconBg;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout waterView;
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.PunchApplyFragment.ProxyClick mClick;

    /**
     * Protected, so instances come only from a subclass reached through the static factories.
     */
    protected FragmentPunchApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.yz.fastimage.FastImageView flApplyRecordIconBg,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.LinearLayout waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flApplyRecordIconBg = flApplyRecordIconBg;
        this.recyclerView = recyclerView;
        this.waterView = waterView;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchApplyFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.workspace.PunchApplyFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Adds the default component and forwards. The root is added to the parent only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentPunchApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root keeps no container layout parameters.
     */
    @NonNull
    public static FragmentPunchApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchApplyBinding>inflateInternal(inflater, R.layout.fragment_punch_apply, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPunchApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchApplyBinding>inflateInternal(inflater, R.layout.fragment_punch_apply, root, attachToRoot, component);
    }
    /**
     * Wraps an existing view of fragment_punch_apply with the default component.
     */
    @NonNull
    public static FragmentPunchApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchApplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPunchApplyBinding)bind(component, view, R.layout.fragment_punch_apply);
    }
}
