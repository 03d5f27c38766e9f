/*
 * Binds the select-meeting-room screen. It maps 10 view slots from the root and gives clDate and
 * ivClearSelect click listeners that forward to a SelectMeetingRoomFragment.ProxyClick handler.
 * Setters and the title's change callback OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings takes and clears the snapshot, attaches the listeners only on
 * a full rebind, then runs the included title binding. Because clicks read the handler when they
 * fire, setting the handler after the first bind still takes effect.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSelectMeetingRoomBindingImpl extends FragmentSelectMeetingRoomBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes layout_title, whose binding lands in slot 3; the ids below
        // fill slots 4 to 9, leaving slots 1 and 2 for tagged views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            0, new String[] {"layout_title"}, new int[] {3}, new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.tvChooseDate, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.ivChooseDate, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_list, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.clSelectRoom, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSelectRoom, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSelectRange, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener is built once with a fixed source id, 2 for ivClearSelect and 1 for clDate,
     * that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // flags: 0x1 titleLayout, 0x2 click, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;


    public FragmentSelectMeetingRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSelectMeetingRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, only the title binding at id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // The tagged views clDate, ivClearSelect and the root have their lookup tags cleared once
        // mapped.
        this.clDate.setTag(null);
        this.ivClearSelect.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included title so its changes come back as local field 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mCallback2 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; until then every bit of mDirtyFlags is set, so
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; writing it outright drops other pending bits, which
                // a full pass covers anyway.
                mDirtyFlags = 0x8L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has dirty bits or the included title still has
        // bindings to run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 13 are the variable ids for click and viewModel; any other id is reported as not
        // handled with false.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick Click) {
        // Storing the handler is all a click needs, since _internalCallbackOnClick reads mClick at
        // click time. The 0x2 bit only schedules a pass, and executeBindings does not test it.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the title layout observes LiveData with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        // Only a whole-object change of the title binding sets 0x1, and that bit leads only to
        // executeBindingsOn(titleLayout).
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared inside the lock, so bits set while this pass runs are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api binding
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clDate, mCallback1);
            // Listeners are attached only when bit 0x8 is in the snapshot. A snapshot of 0x2 from
            // setClick alone skips this block and clicks still work, because the listener objects
            // never change.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClearSelect, mCallback2);
        }
        // The included title binds in the same pass, after the listeners are in place.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 (clDate) calls selectDate and source 2 (ivClearSelect) calls clearSelect; with
        // no handler set the click is ignored.
        switch(sourceId) {
            case 1: {
                com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectDate();
                }
                break;
            }
            case 2: {
                com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.clearSelect();
                }
                break;
            }
        }
    }
}
