/*
 * Gives typed access to the views of the fragment_new_schedule layout, and holds three bindable
 * variables: a state view model, a click proxy and an app-wide view model. An instance comes from
 * one of the static inflate or bind methods. Each of them names the layout resource and hands off
 * to ViewDataBinding, which returns the concrete binding subclass. The setters are abstract, so
 * that subclass decides how a new value is stored and reaches the views. The getters here only
 * read back the protected fields.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.android.steadywork.R;

/** Base binding for fragment_new_schedule (processed layout res/layout/fragment_new_schedule.xml). */
public abstract class FragmentNewScheduleBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout homeLayout;
    @NonNull
    public final FragmentContainerView scheduleContainer;
    /**
     * A binding of its own rather than a plain view, so the title views are reached through this
     * object's fields.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    /**
     * Null until setViewModel runs. It is protected so the subclass setter can write it, and
     * getViewModel returns whatever was last stored.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.NewScheduleStateViewModel mViewModel;
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.NewScheduleFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.app.event.AppViewModel mAppViewModel;

    /**
     * Each view argument goes into a final field with no null check, so the caller must pass the
     * views the layout really holds. The argument order must match the parameter list, because a
     * swap between two views of the same type would still compile.
     */
    public FragmentNewScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout homeLayout, FragmentContainerView scheduleContainer, LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeLayout = homeLayout;
        this.scheduleContainer = scheduleContainer;
        this.titleLayout = titleLayout;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NewScheduleStateViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.NewScheduleStateViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.NewScheduleFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel);
    @Nullable
    public com.android.steadywork.app.event.AppViewModel getAppViewModel() {
        return mAppViewModel;
    }

    @NonNull
    public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
        // Callers of this overload do not touch the deprecated one directly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and attachToRoot false, so the new hierarchy is never added to a parent
     * here. The root's layout_ attributes get no parent to build layout params from.
     */
    @Deprecated
    @NonNull
    public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewScheduleBinding>inflateInternal(inflater, R.layout.fragment_new_schedule, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewScheduleBinding>inflateInternal(inflater, R.layout.fragment_new_schedule, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNewScheduleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewScheduleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from fragment_new_schedule, so its layout
        // maps to this binding type.
        return (FragmentNewScheduleBinding)bind(component, view, R.layout.fragment_new_schedule);
    }
}
