/*
 * Holds the views of the public-calendar creation layout, three bindable variables and the binding
 * of an included title layout. The variables are an app-wide AppViewModel, this fragment's
 * ProxyClick and a RequestCalendarViewModel. The views include the calendar-name editor, member
 * and schedule-type lists, company, default and subscription-range sections, a coloured dot and a
 * bottom bar holding save and delete buttons. A concrete subclass maps the tree, passes every
 * reference into the constructor once, and implements the three setters. The static factories fix
 * R.layout.fragment_create_new_public_calendar and fall back to DataBindingUtil's default
 * component when no component is supplied.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.android.steadywork.R;
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.button.CommonButton;
import com.yz.fastimage.FastImageView;

/** Base binding for fragment_create_new_public_calendar (processed layout res/layout/fragment_create_new_public_calendar.xml). */
public abstract class FragmentCreateNewPublicCalendarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout addMember;
    @NonNull
    public final CommonButton btnDelete;
    @NonNull
    public final CommonButton btnSave;
    @NonNull
    public final ConstraintLayout clBottomBtn;
    @NonNull
    public final ConstraintLayout clCalendarName;
    @NonNull
    public final ConstraintLayout clCompany;
    @NonNull
    public final ConstraintLayout clCreateType;
    @NonNull
    public final ConstraintLayout clDefault;
    @NonNull
    public final ConstraintLayout clSubRange;
    /**
     * The only EditText in the layout; it sits in the clCalendarName section.
     */
    @NonNull
    public final EditText etNewCalendarName;
    @NonNull
    public final FastImageView iconArrow;
    @NonNull
    public final FastImageView ivCompanyArrow;
    @NonNull
    public final ConstraintLayout rlRoot;
    /**
     * Member list next to tvMemberName and tvMemberNum; it is separate from rvScheduleType, which
     * is the second list.
     */
    @NonNull
    public final RecyclerView rvMember;
    @NonNull
    public final RecyclerView rvScheduleType;
    @NonNull
    public final TextView selectAll;
    @NonNull
    public final FastImageView subscribeDefault;
    /**
     * Unlike the other fields, this is the binding object of an included layout rather than a
     * view. Its own views and variables are reached through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tvAddMember;
    @NonNull
    public final TextView tvAddNotice;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvCreateType;
    @NonNull
    public final TextView tvDefault;
    @NonNull
    public final TextView tvMemberName;
    @NonNull
    public final TextView tvMemberNum;
    @NonNull
    public final TextView tvSpinner;
    /**
     * Custom ColoredDotView, so changes to it go through that widget's own API rather than a plain
     * View's.
     */
    @NonNull
    public final ColoredDotView viewColor;
    /**
     * AppViewModel is the only variable type here from the app.event package; it stays null until
     * setAppViewModel is called.
     */
    @Bindable
    protected com.android.steadywork.app.event.AppViewModel mAppViewModel;
    /**
     * Handler for the layout's click expressions; getClick returns null until setClick stores one.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick mClick;
    /**
     * Request-side calendar view model read by the expressions; it is assigned only by the
     * subclass's setViewModel.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.request.RequestCalendarViewModel mViewModel;

    public FragmentCreateNewPublicCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout addMember, CommonButton btnDelete, CommonButton btnSave, ConstraintLayout clBottomBtn,
        ConstraintLayout clCalendarName, ConstraintLayout clCompany, ConstraintLayout clCreateType,
        ConstraintLayout clDefault, ConstraintLayout clSubRange, EditText etNewCalendarName,
        FastImageView iconArrow, FastImageView ivCompanyArrow, ConstraintLayout rlRoot, RecyclerView rvMember,
        RecyclerView rvScheduleType, TextView selectAll, FastImageView subscribeDefault,
        LayoutTitleBinding titleLayout, TextView tvAddMember, TextView tvAddNotice, TextView tvCompany,
        TextView tvCreateType, TextView tvDefault, TextView tvMemberName, TextView tvMemberNum, TextView tvSpinner,
        ColoredDotView viewColor) {
        // _localFieldCount sets how many observable sources the subclass may register. The
        // twenty-seven references, titleLayout included, are stored once and are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.addMember = addMember;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.clBottomBtn = clBottomBtn;
        this.clCalendarName = clCalendarName;
        this.clCompany = clCompany;
        this.clCreateType = clCreateType;
        this.clDefault = clDefault;
        this.clSubRange = clSubRange;
        this.etNewCalendarName = etNewCalendarName;
        this.iconArrow = iconArrow;
        this.ivCompanyArrow = ivCompanyArrow;
        this.rlRoot = rlRoot;
        this.rvMember = rvMember;
        this.rvScheduleType = rvScheduleType;
        this.selectAll = selectAll;
        this.subscribeDefault = subscribeDefault;
        this.titleLayout = titleLayout;
        this.tvAddMember = tvAddMember;
        this.tvAddNotice = tvAddNotice;
        this.tvCompany = tvCompany;
        this.tvCreateType = tvCreateType;
        this.tvDefault = tvDefault;
        this.tvMemberName = tvMemberName;
        this.tvMemberNum = tvMemberNum;
        this.tvSpinner = tvSpinner;
        this.viewColor = viewColor;
    }

    /**
     * Each of the three setters is abstract, so the subclass can store the value and schedule a
     * rebind of the expressions that read it.
     */
    public abstract void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel);
    @Nullable
    public com.android.steadywork.app.event.AppViewModel getAppViewModel() {
        return mAppViewModel;
    }

    /**
     * The stored handler becomes visible through getClick as soon as the subclass assigns mClick.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The subclass writes mViewModel here; any expression that depends on it is re-evaluated on
     * the next binding pass.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.request.RequestCalendarViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.request.RequestCalendarViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCreateNewPublicCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root may be null, and the inflated tree is attached to it
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCreateNewPublicCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must attach the returned
        // root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCreateNewPublicCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless inflation of fragment_create_new_public_calendar with an explicit component.
        return ViewDataBinding.<FragmentCreateNewPublicCalendarBinding>inflateInternal(inflater, R.layout.fragment_create_new_public_calendar, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCreateNewPublicCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every overload that takes a parent ends here; the fixed layout id guarantees the cast
        // type matches.
        return ViewDataBinding.<FragmentCreateNewPublicCalendarBinding>inflateInternal(inflater, R.layout.fragment_create_new_public_calendar, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCreateNewPublicCalendarBinding bind(@NonNull View view) {
        // Binds an inflated view through the default component. view must be the root of this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCreateNewPublicCalendarBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result, so only a view inflated from fragment_create_new_public_calendar
        // yields this binding.
        return (FragmentCreateNewPublicCalendarBinding)bind(component, view, R.layout.fragment_create_new_public_calendar);
    }
}
