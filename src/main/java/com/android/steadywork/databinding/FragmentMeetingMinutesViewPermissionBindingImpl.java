/*
 * Binds the meeting-minutes view-permission layout to a click handler and a view model. The
 * constructor pulls 25 views out of the inflated tree, creates four click listeners that route
 * back through _internalCallbackOnClick with source ids 1 to 4, and schedules a first full bind.
 * Setters and the LiveData change callback only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock and does only the work
 * they select. Clicks are wired once on the full-bind bit, while text colours are reapplied
 * whenever the view model or its themeColor LiveData changes.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.data.bindadapter.CustomBindAdapter;

public class FragmentMeetingMinutesViewPermissionBindingImpl extends FragmentMeetingMinutesViewPermissionBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings fills slots 0 to 15 from the layout's own binding tags; this table adds the
        // id-only views at slots 16 to 24, which together make the 25 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.ivFullAttendeeRadio, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.ivAllAttendeeRadio, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.ivSpecifiedRadio, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.rvSpecifiedMembers, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.ivOrganizerOnlyRadio, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.ivOrganizerOnlyAvatar, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.cardAdditionalViewers, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.rvAdditionalViewers, 24);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mAllAttendeeClickListener;
    /**
     * Each listener is created once in the constructor with a fixed source id (full attendee 1,
     * all attendee 2, specified 3, organizer only 4), and _internalCallbackOnClick switches on
     * that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mOrganizerOnlyClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFullAttendeeClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSpecifiedClickListener;

    /**
     * mapBindings walks the root view once and returns a 25-slot array indexed by tag number or by
     * sViewsWithIds, which the private constructor then unpacks.
     */
    public FragmentMeetingMinutesViewPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMeetingMinutesViewPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields and matches the single LiveData slot 0
        // used by updateLiveDataRegistration and onFieldChange. The casts must line up slot by
        // slot with the superclass constructor's parameters; a slot holding a different view type
        // fails with ClassCastException here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (com.yz.fastimage.FastImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags removes the binding markers that mapBindings read, so these views
        // carry no leftover tag after binding.
        this.cardAllAttendee.setTag(null);
        this.cardFullAttendee.setTag(null);
        this.cardOrganizerOnly.setTag(null);
        this.cardSpecified.setTag(null);
        this.clMinutesViewPermissionRoot.setTag(null);
        this.tvAdditionalViewersDesc.setTag(null);
        this.tvAdditionalViewersTitle.setTag(null);
        this.tvAllAttendeeDesc.setTag(null);
        this.tvAllAttendeeTitle.setTag(null);
        this.tvFullAttendeeDesc.setTag(null);
        this.tvFullAttendeeTitle.setTag(null);
        this.tvOrganizerOnlyDesc.setTag(null);
        this.tvOrganizerOnlyName.setTag(null);
        this.tvOrganizerOnlyTitle.setTag(null);
        this.tvSpecifiedDesc.setTag(null);
        this.tvSpecifiedTitle.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be looked up from
        // that view later.
        setRootTag(root);
        // listeners
        mAllAttendeeClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mOrganizerOnlyClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mFullAttendeeClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mSpecifiedClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // The first pass must see the full-bind bit, because that bit is the only thing that
        // installs the four click listeners; it also forces the first read of the theme colour.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, replacing any pending bits with 0x8. Because 0x8 & 0xd = 0x8, a
     * full bind also rereads themeColor, so no work is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use, so a bit set on another thread is seen
     * here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids 5 and 13 select click and viewModel. Any other id changes nothing and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.dalralia.viewmodel.state.MeetingMinutesViewPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 matches neither mask in executeBindings (0x2 & 0xd = 0), so it only triggers an
     * empty pass. The new handler still takes effect because each click callback reads mClick at
     * the moment of the click.
     */
    @Override
    public void setClick(@Nullable com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside mask 0xd, so the next pass reads themeColor from the new view model and
     * moves the LiveData registration to it.
     */
    @Override
    public void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingMinutesViewPermissionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Local field id 0 is the themeColor LiveData registered in executeBindings; changes from any
     * other id are reported as not handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, marks bit 0x1; returning true tells
     * the caller this binding is now dirty.
     */
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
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
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and gets its own later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalralia.viewmodel.state.MeetingMinutesViewPermissionViewModel viewModel = mViewModel;
        int viewModelThemeColorR = 0;
        int viewModelThemeColorS = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;

        // 0xd is 0x1 | 0x4 | 0x8: themeColor changed, view model replaced, or full bind. A pass
        // with only the click bit (0x2 & 0xd = 0) skips this read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Called even when viewModelThemeColor is null, so the observer on a previous view
                // model's LiveData is dropped. A registered LiveData reports later value changes
                // back through onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                // With no view model, no LiveData or no value yet, R and S stay 0, and the text
                // views below get colour 0, which as an ARGB int is fully transparent.
                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.getValue().R()
                    viewModelThemeColorR = viewModelThemeColorValue.R();
                    // read viewModel.themeColor.getValue().S()
                    viewModelThemeColorS = viewModelThemeColorValue.S();
                }
        }
        // Only invalidateAll sets 0x8; the listeners are final fields, so wiring them on that bit
        // alone is enough.
        if ((dirtyFlags & 0x8L) != 0) {

            CustomBindAdapter.setOnClick(this.cardAllAttendee, mAllAttendeeClickListener);
            CustomBindAdapter.setOnClick(this.cardFullAttendee, mFullAttendeeClickListener);
            CustomBindAdapter.setOnClick(this.cardOrganizerOnly, mOrganizerOnlyClickListener);
            CustomBindAdapter.setOnClick(this.cardSpecified, mSpecifiedClickListener);
        }
        // Uses the same mask as the read above, so colours are applied exactly when they were just
        // reread and never with stale defaults.
        if ((dirtyFlags & 0xdL) != 0) {

            // Descriptions and the organizer name get the S colour; titles get the R colour.
            this.tvAdditionalViewersDesc.setTextColor(viewModelThemeColorS);
            this.tvAdditionalViewersTitle.setTextColor(viewModelThemeColorR);
            this.tvAllAttendeeDesc.setTextColor(viewModelThemeColorS);
            this.tvAllAttendeeTitle.setTextColor(viewModelThemeColorR);
            this.tvFullAttendeeDesc.setTextColor(viewModelThemeColorS);
            this.tvFullAttendeeTitle.setTextColor(viewModelThemeColorR);
            this.tvOrganizerOnlyDesc.setTextColor(viewModelThemeColorS);
            this.tvOrganizerOnlyName.setTextColor(viewModelThemeColorS);
            this.tvOrganizerOnlyTitle.setTextColor(viewModelThemeColorR);
            this.tvSpecifiedDesc.setTextColor(viewModelThemeColorS);
            this.tvSpecifiedTitle.setTextColor(viewModelThemeColorR);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id given to the listener in the constructor; an id outside 1 to 4 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // mClick is read at click time; if no handler has been set, the tap is ignored
                // instead of throwing.
                com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectFullAttendee();
                }
                break;
            }
            case 2: {
                // Same null guard as case 1, here for the all-attendee card.
                com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectAllAttendee();
                }
                break;
            }
            case 3: {
                // Same null guard, here for the specified-members card.
                com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectSpecified();
                }
                break;
            }
            case 4: {
                // Same null guard, here for the organizer-only card.
                com.dalralia.ui.fragment.MeetingMinutesViewPermissionFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectOrganizerOnly();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
