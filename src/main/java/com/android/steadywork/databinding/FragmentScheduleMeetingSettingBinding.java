/*
 * Declares the abstract data-binding base for the schedule-meeting settings screen. It holds final
 * references to the mute, notice, password and waiting-room rows and their cards, the password
 * field, and an included title binding, plus two bindable variables: a ProxyClick and a
 * MeetingViewModel. A concrete subclass must pass every view through the constructor and implement
 * setClick and setViewModel, and the getters here only read back the protected fields those
 * setters fill. Callers get an instance from the static inflate and bind factories, which all end
 * in ViewDataBinding calls keyed on R.layout.fragment_schedule_meeting_setting.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.steadywork.R;
import com.android.steadywork.app.widget.ThemeSwitchView;
import com.android.steadywork.app.widget.textView.NoScaleTextView;
import com.yz.fastimage.FastImageView;

/** Base binding for fragment_schedule_meeting_setting (processed layout res/layout/fragment_schedule_meeting_setting.xml). */
public abstract class FragmentScheduleMeetingSettingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clMute;
    @NonNull
    public final ConstraintLayout clNotice;
    @NonNull
    public final ConstraintLayout clPsw;
    @NonNull
    public final ConstraintLayout clWaitingRoom;
    @NonNull
    public final View edittextLine;
    @NonNull
    public final EditText etPsw;
    @NonNull
    public final FastImageView itemRightArrow1;
    @NonNull
    public final FastImageView itemRightArrow2;
    @NonNull
    public final LinearLayout llNoticeMuteCard;
    @NonNull
    public final LinearLayout llPswCard;
    @NonNull
    public final ConstraintLayout rlRoot;
    @NonNull
    public final ThemeSwitchView swPsw;
    @NonNull
    public final ThemeSwitchView swWaitingRoom;
    /**
     * This is a nested binding, not a View, so the title bar's own views are reached through
     * titleLayout's fields.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final NoScaleTextView tvMute;
    @NonNull
    public final TextView tvMuteTitle;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final NoScaleTextView tvNoticeValue;
    @NonNull
    public final TextView tvPsw;
    @NonNull
    public final TextView tvWaitingRoom;
    @NonNull
    public final View waterView;
    /**
     * This stays null until a subclass setter stores a value, and getClick returns it unchanged,
     * so callers must handle null.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick mClick;
    /**
     * Stored the same way as mClick; its setter is abstract here, so the subclass decides what a
     * new view model triggers.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.MeetingViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * Each view argument is stored in the field of the same name, so the arguments must arrive in
     * this declared order.
     */
    public FragmentScheduleMeetingSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clMute, ConstraintLayout clNotice, ConstraintLayout clPsw, ConstraintLayout clWaitingRoom,
        View edittextLine, EditText etPsw, FastImageView itemRightArrow1, FastImageView itemRightArrow2,
        LinearLayout llNoticeMuteCard, LinearLayout llPswCard, ConstraintLayout rlRoot, ThemeSwitchView swPsw,
        ThemeSwitchView swWaitingRoom, LayoutTitleBinding titleLayout, NoScaleTextView tvMute,
        TextView tvMuteTitle, TextView tvNotice, NoScaleTextView tvNoticeValue, TextView tvPsw,
        TextView tvWaitingRoom, View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMute = clMute;
        this.clNotice = clNotice;
        this.clPsw = clPsw;
        this.clWaitingRoom = clWaitingRoom;
        this.edittextLine = edittextLine;
        this.etPsw = etPsw;
        this.itemRightArrow1 = itemRightArrow1;
        this.itemRightArrow2 = itemRightArrow2;
        this.llNoticeMuteCard = llNoticeMuteCard;
        this.llPswCard = llPswCard;
        this.rlRoot = rlRoot;
        this.swPsw = swPsw;
        this.swWaitingRoom = swWaitingRoom;
        this.titleLayout = titleLayout;
        this.tvMute = tvMute;
        this.tvMuteTitle = tvMuteTitle;
        this.tvNotice = tvNotice;
        this.tvNoticeValue = tvNoticeValue;
        this.tvPsw = tvPsw;
        this.tvWaitingRoom = tvWaitingRoom;
        this.waterView = waterView;
    }

    /**
     * Abstract so the subclass can store mClick, mark it dirty and request a rebind. The base
     * class only keeps the field and its getter.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.MeetingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentScheduleMeetingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Picks DataBindingUtil's global default component and forwards to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentScheduleMeetingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentScheduleMeetingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentScheduleMeetingSettingBinding>inflateInternal(inflater, R.layout.fragment_schedule_meeting_setting, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentScheduleMeetingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflation ends here. With attachToRoot true, the inflated layout is added to root
        // before the binding is returned.
        return ViewDataBinding.<FragmentScheduleMeetingSettingBinding>inflateInternal(inflater, R.layout.fragment_schedule_meeting_setting, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentScheduleMeetingSettingBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated. The view must come from this layout, because the
        // result is cast to this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentScheduleMeetingSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentScheduleMeetingSettingBinding)bind(component, view, R.layout.fragment_schedule_meeting_setting);
    }
}
