/*
 * Declares the abstract data-binding base for the meeting-room picker. It holds final references
 * to the date row, the selected-room row with its clear icon, the room RecyclerView and the
 * included title binding. It also holds two bindable variables, a
 * SelectMeetingRoomFragment.ProxyClick and a SelectMeetingRoomViewModel. The setters for those
 * variables are abstract, so storing them and rebinding is left to a subclass, and the getters
 * only return the protected fields. The static inflate and bind factories create instances against
 * R.layout.fragment_select_meeting_room.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

/** Base binding for fragment_select_meeting_room (processed layout res/layout/fragment_select_meeting_room.xml). */
public abstract class FragmentSelectMeetingRoomBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clDate;
    @NonNull
    public final ConstraintLayout clSelectRoom;
    @NonNull
    public final FastImageView ivChooseDate;
    @NonNull
    public final FastImageView ivClearSelect;
    /**
     * Only the RecyclerView itself is held; this class sets no adapter or items on it.
     */
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tvChooseDate;
    @NonNull
    public final TextView tvSelectRange;
    @NonNull
    public final TextView tvSelectRoom;
    /**
     * Null until a subclass setter stores a value. getClick returns it as is, so callers must
     * expect null.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick mClick;
    /**
     * A separate view-model type from the schedule-meeting binding's MeetingViewModel, even though
     * both screens sit in the same calendar package.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel mViewModel;

    /**
     * The nine view arguments are stored one-to-one in declared order, and _localFieldCount is
     * forwarded to ViewDataBinding to size its observer table.
     */
    public FragmentSelectMeetingRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clDate, ConstraintLayout clSelectRoom, FastImageView ivChooseDate,
        FastImageView ivClearSelect, RecyclerView rvList, LayoutTitleBinding titleLayout, TextView tvChooseDate,
        TextView tvSelectRange, TextView tvSelectRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDate = clDate;
        this.clSelectRoom = clSelectRoom;
        this.ivChooseDate = ivChooseDate;
        this.ivClearSelect = ivClearSelect;
        this.rvList = rvList;
        this.titleLayout = titleLayout;
        this.tvChooseDate = tvChooseDate;
        this.tvSelectRange = tvSelectRange;
        this.tvSelectRoom = tvSelectRoom;
    }

    /**
     * Abstract: a concrete subclass must store mClick and trigger whatever rebinding it needs.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Abstract like setClick. getViewModel reflects only what the subclass stored.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSelectMeetingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSelectMeetingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSelectMeetingRoomBinding>inflateInternal(inflater, R.layout.fragment_select_meeting_room, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSelectMeetingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shared end point: the root is attached to the parent only when attachToRoot is true.
        return ViewDataBinding.<FragmentSelectMeetingRoomBinding>inflateInternal(inflater, R.layout.fragment_select_meeting_room, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSelectMeetingRoomBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout. The cast in the overload below requires
        // that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSelectMeetingRoomBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSelectMeetingRoomBinding)bind(component, view, R.layout.fragment_select_meeting_room);
    }
}
