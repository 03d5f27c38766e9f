/*
 * Binds a birthday schedule form's views to a click handler and to a theme-colour LiveData taken
 * from NewScheduleShareViewModel. The constructor takes every view from one 83-slot array filled
 * by mapBindings. It wraps twenty click sources in OnClickListener objects that call back into
 * _internalCallbackOnClick, then calls invalidateAll to schedule the first pass. Setters and the
 * LiveData observer record what changed as bits in mDirtyFlags, under the lock on this object.
 * executeBindings takes and clears those bits, attaches click listeners only on a full
 * invalidation, and repaints backgrounds, text and switch colours whenever the view model or its
 * theme value changes. Taps go to the current ProxyClick and are ignored while none is set.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Implements the callback listener interface so every OnClickListener wrapper can call this one
 * object with its own source id. The view fields and the mClick, mAppViewModel and mViewModel
 * variables used here are inherited from the parent binding class.
 */
public class FragmentNewBirthdayTypeBindingImpl extends FragmentNewBirthdayTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array. Slots
     * 61 to 82 sit above the tagged views in slots 0 to 60, giving the 83 slots passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads, before any instance exists, so every inflation of this
        // layout reads the same table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.waterView, 61);
        sViewsWithIds.put(R.id.constraintLayout4, 62);
        sViewsWithIds.put(R.id.ivTitleScheduleType, 63);
        sViewsWithIds.put(R.id.titleArrow1, 64);
        sViewsWithIds.put(R.id.item_right_arrow_birthday, 65);
        sViewsWithIds.put(R.id.item_right_arrow_birthday2, 66);
        sViewsWithIds.put(R.id.iv_creator, 67);
        sViewsWithIds.put(R.id.tvOrganizerCompany, 68);
        sViewsWithIds.put(R.id.item_right_arrow0, 69);
        sViewsWithIds.put(R.id.rvMeetingMember, 70);
        sViewsWithIds.put(R.id.item_right_arrow1, 71);
        sViewsWithIds.put(R.id.item_right_arrow2, 72);
        sViewsWithIds.put(R.id.rvKnownMember, 73);
        sViewsWithIds.put(R.id.item_right_arrow7, 74);
        sViewsWithIds.put(R.id.rv_net_file, 75);
        sViewsWithIds.put(R.id.rv_file, 76);
        sViewsWithIds.put(R.id.item_right_arrow4, 77);
        sViewsWithIds.put(R.id.item_right_arrow5, 78);
        sViewsWithIds.put(R.id.dotView, 79);
        sViewsWithIds.put(R.id.tagSelectCalendar, 80);
        sViewsWithIds.put(R.id.item_right_arrow6, 81);
        sViewsWithIds.put(R.id.ivAllCollapseArrow, 82);
    }
    // views
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Views at slots 11, 14, 18 and so on up to 57 have no field in the parent class. They are
     * stored here because executeBindings repaints their backgrounds from the theme's L() value on
     * every theme change.
     */
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView18;
    @NonNull
    private final android.view.View mboundView22;
    @NonNull
    private final android.view.View mboundView26;
    @NonNull
    private final android.view.View mboundView30;
    @NonNull
    private final android.view.View mboundView34;
    @NonNull
    private final android.view.View mboundView41;
    @NonNull
    private final android.view.View mboundView45;
    @NonNull
    private final android.view.View mboundView49;
    @NonNull
    private final android.view.View mboundView53;
    @NonNull
    private final android.view.View mboundView57;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback245;
    /**
     * Each wrapper's numeric suffix is 232 more than the source id it carries: mCallback233
     * reports id 1 and mCallback252 reports id 20. The wrappers are final, built once in the
     * constructor, and attached to views only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback233;
    @Nullable
    private final android.view.View.OnClickListener mCallback234;
    @Nullable
    private final android.view.View.OnClickListener mCallback246;
    @Nullable
    private final android.view.View.OnClickListener mCallback250;
    @Nullable
    private final android.view.View.OnClickListener mCallback239;
    @Nullable
    private final android.view.View.OnClickListener mCallback243;
    @Nullable
    private final android.view.View.OnClickListener mCallback244;
    @Nullable
    private final android.view.View.OnClickListener mCallback249;
    @Nullable
    private final android.view.View.OnClickListener mCallback237;
    @Nullable
    private final android.view.View.OnClickListener mCallback241;
    @Nullable
    private final android.view.View.OnClickListener mCallback238;
    @Nullable
    private final android.view.View.OnClickListener mCallback242;
    @Nullable
    private final android.view.View.OnClickListener mCallback247;
    @Nullable
    private final android.view.View.OnClickListener mCallback235;
    @Nullable
    private final android.view.View.OnClickListener mCallback251;
    @Nullable
    private final android.view.View.OnClickListener mCallback236;
    @Nullable
    private final android.view.View.OnClickListener mCallback248;
    @Nullable
    private final android.view.View.OnClickListener mCallback252;
    @Nullable
    private final android.view.View.OnClickListener mCallback240;

    /**
     * Bit set of pending work. 0x1 means the theme-colour LiveData emitted, 0x2 that the click
     * handler changed, 0x8 that the view model changed, and 0x10 a full rebind. It starts with
     * every bit set, and the constructor's invalidateAll then narrows it to 0x10. All reads and
     * writes hold the lock on this object.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the inflated root and fills an 83-slot array from the
     * layout tags and sViewsWithIds; the private constructor then takes each view from its slot.
     */
    public FragmentNewBirthdayTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }
    /**
     * Order matters here. Views are cast and stored first and the callbacks are created next.
     * invalidateAll runs last, so the first binding pass finds every field and listener already
     * set.
     */
    private FragmentNewBirthdayTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot. That slot is local field id 0, used for the
        // theme-colour LiveData in executeBindings and onFieldChange. Each cast must match the
        // view type at that slot in the inflated layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[79]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[69]
            , (com.yz.fastimage.FastImageView) bindings[71]
            , (com.yz.fastimage.FastImageView) bindings[72]
            , (com.yz.fastimage.FastImageView) bindings[77]
            , (com.yz.fastimage.FastImageView) bindings[78]
            , (com.yz.fastimage.FastImageView) bindings[81]
            , (com.yz.fastimage.FastImageView) bindings[74]
            , (com.yz.fastimage.FastImageView) bindings[65]
            , (com.yz.fastimage.FastImageView) bindings[66]
            , (com.yz.fastimage.FastImageView) bindings[82]
            , (com.yz.fastimage.FastImageView) bindings[67]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[56]
            , (com.android.steadywork.app.widget.ThemeSwitchView) bindings[52]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView) bindings[63]
            , (androidx.recyclerview.widget.RecyclerView) bindings[76]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (androidx.recyclerview.widget.RecyclerView) bindings[75]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[80]
            , (com.yz.fastimage.FastImageView) bindings[64]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[59]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[25]
            , (android.widget.TextView) bindings[47]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[48]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[28]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[29]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[40]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[68]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[17]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[43]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[44]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[61]
            );
        // Clears the tag each bound view carried from the layout; mapBindings has already read
        // these tags to place each view in its slot.
        this.btnClear.setTag(null);
        this.btnCreate.setTag(null);
        this.clBirthday.setTag(null);
        this.clBirthday2.setTag(null);
        this.clBusy.setTag(null);
        this.clCalendar.setTag(null);
        this.clCollapse.setTag(null);
        this.clEmailNotify.setTag(null);
        this.clFile.setTag(null);
        this.clIsBusy.setTag(null);
        this.clKnown.setTag(null);
        this.clMember.setTag(null);
        this.clNotice.setTag(null);
        this.clPlace.setTag(null);
        this.clRepeat.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.clType.setTag(null);
        this.etDescription.setTag(null);
        this.etSelectPlace.setTag(null);
        this.etTheme.setTag(null);
        this.homeLayout.setTag(null);
        this.ivEmailNotify.setTag(null);
        this.ivIsBusy.setTag(null);
        this.ivLunarCalendar.setTag(null);
        this.ivSolarCalendar.setTag(null);
        // These views are taken from their slots and stored in this class's own fields, then have
        // their tags cleared in the same way.
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView26 = (android.view.View) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView34 = (android.view.View) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView41 = (android.view.View) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView49 = (android.view.View) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView53 = (android.view.View) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView57 = (android.view.View) bindings[57];
        this.mboundView57.setTag(null);
        this.topLine.setTag(null);
        this.tvAddFile.setTag(null);
        this.tvAllCollapse.setTag(null);
        this.tvBirthday.setTag(null);
        this.tvBirthdayTitle.setTag(null);
        this.tvBusy.setTag(null);
        this.tvBusyState.setTag(null);
        this.tvCalendar.setTag(null);
        this.tvCalendarName.setTag(null);
        this.tvCreatorTitle.setTag(null);
        this.tvEmailNotify.setTag(null);
        this.tvIsBusy.setTag(null);
        this.tvKnown.setTag(null);
        this.tvKnownMemberCount.setTag(null);
        this.tvLunarCalendarType.setTag(null);
        this.tvMember.setTag(null);
        this.tvMemberCount.setTag(null);
        this.tvNotice.setTag(null);
        this.tvNoticeTime.setTag(null);
        this.tvOrganizerName.setTag(null);
        this.tvPlace.setTag(null);
        this.tvRepeat.setTag(null);
        this.tvRepeatTime.setTag(null);
        this.tvSolarCalendarType.setTag(null);
        // Ties the root view to this binding object, so the binding can later be found from the
        // root.
        setRootTag(root);
        // listeners
        mCallback245 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        // Each listener holds this object and a fixed source id. A tap on the view it is attached
        // to calls _internalCallbackOnClick with that id.
        mCallback233 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback234 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback246 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback250 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback239 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback243 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback244 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback249 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback237 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback241 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback238 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback242 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback247 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback235 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback251 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback236 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback248 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback252 = new com.android.steadywork.generated.callback.OnClickListener(this, 20);
        mCallback240 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        // Sets the full-rebind bit and requests a rebind, so the theme colours and click listeners
        // are applied on the first pass.
        invalidateAll();
    }

    /**
     * Forces every step of the next pass to run, including reattaching all twenty click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x10. Nothing is
                // skipped, because 0x10 alone passes both tests in executeBindings: 0x10 & 0x19
                // and 0x10 & 0x10 are both non-zero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings, reading the flags under
     * the same lock the setters use.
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
     * Lets generic code set a layout variable by id: 5 is the click handler, 2 the app view model
     * and 13 the view model. Any other id returns false and changes nothing. The value must be of
     * the cast type or the cast throws ClassCastException; null passes the cast and reaches the
     * setter.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel) variable);
        }
        else {
            // An unknown id is reported to the caller rather than raising an error.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and marks bit 0x2. No block in executeBindings tests 0x2, so no view is
     * repainted. The callbacks read mClick at tap time, so a new handler takes effect on the next
     * tap without a rebind.
     */
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 5 is the same id that setVariable uses for this variable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings never reads it.
     */
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Marks bit 0x8, which falls inside the 0x19 mask. The next pass reads the new view model's
     * theme LiveData, moves the observer to it and repaints. The listener block is skipped,
     * because 0x8 & 0x10 is zero.
     */
    public void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called when an observed field reports a change. Local field id 0 is the theme-colour
     * LiveData registered in executeBindings; any other local id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed slot, matching the single slot reserved in the
            // constructor.
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change. It sets bit 0x1, so the next pass re-reads the theme
     * value and repaints, and returns true. Any other id returns false and leaves the flags
     * unchanged.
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

    /**
     * Runs all pending work in one pass, choosing each block by masking a snapshot of the dirty
     * bits. 0x19 covers a theme emission, a new view model or a full rebind; 0x10 alone covers
     * click listeners. After setViewModel the snapshot is 0x8, so only the colour block runs.
     * After invalidateAll it is 0x10, so both blocks run.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the field in one locked step means a change arriving while the views
        // are updated sets fresh bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All colours default to 0. When there is no view model or no theme value, the views below
        // receive 0, which as an ARGB int is fully transparent.
        int viewModelThemeColorL = 0;
        int viewModelThemeColorS = 0;
        int viewModelThemeColorC = 0;
        // Read once into a local so the whole pass works on one view model, even if setViewModel
        // runs during it.
        com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel viewModel = mViewModel;
        int viewModelThemeColorR = 0;
        int formCardBgColorViewModelThemeColor = 0;
        int viewModelThemeColorU = 0;
        int viewModelThemeColorQ = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;

        if ((dirtyFlags & 0x19L) != 0) {



                // A null view model leaves viewModelThemeColor null, and every step after it falls
                // back to the defaults.
                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Registers the LiveData in observed slot 0 so its emissions come back through
                // onFieldChange. Passing null when the view model is missing drops the old
                // registration, and passing a different LiveData replaces it.
                updateLiveDataRegistration(0, viewModelThemeColor);


                // getValue returns the latest value held, which is null before anything has been
                // set. In that case the check below keeps all six colours at 0.
                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }


                // The six ints are read only when a value exists. L(), S(), C(), R(), U() and Q()
                // each feed a different group of views in the colour block further down.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().L()
                    viewModelThemeColorL = viewModelThemeColorGetValue.L();
                    // read viewModel.themeColor.getValue().S()
                    viewModelThemeColorS = viewModelThemeColorGetValue.S();
                    // read viewModel.themeColor.getValue().C()
                    viewModelThemeColorC = viewModelThemeColorGetValue.C();
                    // read viewModel.themeColor.getValue().R()
                    viewModelThemeColorR = viewModelThemeColorGetValue.R();
                    // read viewModel.themeColor.getValue().U()
                    viewModelThemeColorU = viewModelThemeColorGetValue.U();
                    // read viewModel.themeColor.getValue().Q()
                    viewModelThemeColorQ = viewModelThemeColorGetValue.Q();
                }
                // read NewScheduleFormThemeUi.formCardBgColor(viewModel.themeColor.getValue()), also when the value is null
                formCardBgColorViewModelThemeColor = com.android.steadywork.app.util.NewScheduleFormThemeUi.formCardBgColor(viewModelThemeColorGetValue);
        }
        // Listeners are attached only on a full rebind, because the callback fields are final and
        // never change after the constructor.
        if ((dirtyFlags & 0x10L) != 0) {

            // Every view goes through CustomBindAdapter.setOnClick with its own wrapper. For
            // example, btnClear gets mCallback234, source id 2, which calls clear, and btnCreate
            // gets mCallback252, id 20, which calls submit.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnClear, mCallback234);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCreate, mCallback252);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBirthday2, mCallback239);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBusy, mCallback242);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCalendar, mCallback247);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCollapse, mCallback251);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEmailNotify, mCallback250);
            // clIsBusy with id 16 and ivIsBusy with id 17 both lead to selectBusyState, so a tap
            // on either view does the same thing.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clIsBusy, mCallback248);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnown, mCallback243);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMember, mCallback241);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback245);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clRepeat, mCallback246);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback240);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clType, mCallback233);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivIsBusy, mCallback249);
            // The lunar icon and label, ids 3 and 4, both call switchSolar(false). The solar icon
            // and label, ids 5 and 6, both call switchSolar(true).
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivLunarCalendar, mCallback235);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivSolarCalendar, mCallback237);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAddFile, mCallback244);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvLunarCalendarType, mCallback236);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvSolarCalendarType, mCallback238);
        }
        // Same mask as the read block above, so the colours read there are applied whenever a
        // theme emission, a new view model or a full rebind is pending.
        if ((dirtyFlags & 0x19L) != 0) {

            // The create button's background comes from C(), and it is the only view that uses
            // that value.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.bindBackgroundColor(this.btnCreate, viewModelThemeColorC);
            // Card rows take their background from NewScheduleFormThemeUi.formCardBgColor. That
            // method is called even with a null theme value, so the colour used when no theme
            // exists depends on it and not on the 0 default.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clBirthday, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clBirthday2, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clBusy, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCalendar, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCollapse, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clEmailNotify, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clFile, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clIsBusy, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clKnown, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMember, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clNotice, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clPlace, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clRepeat, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clScheduleOrganizer, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clType, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etDescription, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            // Editable fields use R() for entered text. The description hint uses Q(), while the
            // place and theme hints use S().
            this.etDescription.setTextColor(viewModelThemeColorR);
            this.etDescription.setHintTextColor(viewModelThemeColorQ);
            this.etSelectPlace.setTextColor(viewModelThemeColorR);
            this.etSelectPlace.setHintTextColor(viewModelThemeColorS);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etTheme, androidx.databinding.adapters.Converters.convertColorToDrawable(formCardBgColorViewModelThemeColor));
            this.etTheme.setTextColor(viewModelThemeColorR);
            this.etTheme.setHintTextColor(viewModelThemeColorS);
            // Both switch views get their track colour from U(), through
            // ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor.
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivEmailNotify, viewModelThemeColorU);
            com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor(this.ivIsBusy, viewModelThemeColorU);
            // The twelve views stored in the constructor, together with topLine, all take their
            // background from L().
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView14, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView18, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView22, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView26, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView30, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView34, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView41, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView45, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView49, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView53, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView57, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topLine, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorL));
            // Text colours split three ways. U() goes to tvAddFile and tvBusyState. S() goes to
            // tvAllCollapse, tvBirthdayTitle and the other titled labels such as tvBusy and
            // tvPlace. R() goes to the remaining labels, such as tvMemberCount and tvRepeatTime.
            this.tvAddFile.setTextColor(viewModelThemeColorU);
            this.tvAllCollapse.setTextColor(viewModelThemeColorS);
            this.tvBirthday.setTextColor(viewModelThemeColorR);
            this.tvBirthdayTitle.setTextColor(viewModelThemeColorS);
            this.tvBusy.setTextColor(viewModelThemeColorS);
            this.tvBusyState.setTextColor(viewModelThemeColorU);
            this.tvCalendar.setTextColor(viewModelThemeColorS);
            this.tvCalendarName.setTextColor(viewModelThemeColorR);
            this.tvCreatorTitle.setTextColor(viewModelThemeColorS);
            this.tvEmailNotify.setTextColor(viewModelThemeColorS);
            this.tvIsBusy.setTextColor(viewModelThemeColorS);
            this.tvKnown.setTextColor(viewModelThemeColorS);
            this.tvKnownMemberCount.setTextColor(viewModelThemeColorR);
            this.tvLunarCalendarType.setTextColor(viewModelThemeColorR);
            this.tvMember.setTextColor(viewModelThemeColorS);
            this.tvMemberCount.setTextColor(viewModelThemeColorR);
            this.tvNotice.setTextColor(viewModelThemeColorS);
            this.tvNoticeTime.setTextColor(viewModelThemeColorR);
            this.tvOrganizerName.setTextColor(viewModelThemeColorR);
            this.tvPlace.setTextColor(viewModelThemeColorS);
            this.tvRepeat.setTextColor(viewModelThemeColorS);
            this.tvRepeatTime.setTextColor(viewModelThemeColorR);
            this.tvSolarCalendarType.setTextColor(viewModelThemeColorR);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a tap by source id to one ProxyClick method; an id outside 1 to 20 does nothing.
        // Each case copies mClick into a local and calls it only when it is non-null. Taps before
        // setClick, or after the handler is set to null, are dropped without error. The tapped
        // view in callbackArg_0 is never passed on.
        switch(sourceId) {
            // Id 1 comes from mCallback233, attached to clType.
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.selectScheduleType();
                }
                break;
            }
            // Id 2 comes from mCallback234, attached to btnClear.
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.clear();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Ids 3 and 4, from ivLunarCalendar and tvLunarCalendarType, make this same
                    // call with false.
                    Click.switchSolar(false);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.switchSolar(false);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Ids 5 and 6, from ivSolarCalendar and tvSolarCalendarType, pass true.
                    Click.switchSolar(true);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.switchSolar(true);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 7 comes only from clBirthday2; clBirthday gets a background but no click
                    // listener.
                    Click.selectBirthday();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 8 comes from clScheduleOrganizer.
                    Click.selectOrganizer();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 9 comes from clMember and calls selectContacts, while id 11 from clKnown
                    // calls selectKnownContacts instead.
                    Click.selectContacts();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 10 comes from clBusy and calls toBusyList, a different method from the
                    // selectBusyState call used by ids 16 and 17.
                    Click.toBusyList();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.selectKnownContacts();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 12 comes from tvAddFile; clFile itself gets only a background.
                    Click.selectFile();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 13 comes from clNotice and calls selectTime.
                    Click.selectTime();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 14 comes from clRepeat.
                    Click.selectRepeat();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 15 comes from clCalendar.
                    Click.selectCalendar();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 16 from clIsBusy and id 17 from ivIsBusy run this same call.
                    Click.selectBusyState();
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    Click.selectBusyState();
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 18 comes from clEmailNotify.
                    Click.emailNotify();
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 19 comes from clCollapse.
                    Click.collapse();
                }
                break;
            }
            case 20: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {

                    // Id 20 comes from btnCreate, the same view whose background is painted from
                    // C().
                    Click.submit();
                }
                break;
            }
        }
    }
}
