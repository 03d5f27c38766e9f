/*
 * Binds a subscriber "more" screen to a SubscriberMoreViewModel and a
 * SubscriberMoreFragment.ProxyClick handler, built on the androidx data binding ViewDataBinding
 * base class. Setters and observed-field callbacks record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings then takes those bits, reads only the view-model values they
 * cover, and pushes theme colors, visibility, switch states and listeners onto the views. Clicks
 * and switch toggles come back through numbered callback objects into _internalCallbackOnClick or
 * _internalCallbackRun, which forward them to whichever ProxyClick is set at that moment. The
 * included title layout is invalidated, given the lifecycle owner and executed along with this
 * binding.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;
import com.android.steadywork.ui.fragment.subscription.SubscriberMoreFragment;
import com.android.steadywork.viewmodel.state.SubscriberMoreViewModel;

/**
 * Implements both listener interfaces so that one object can receive every view callback, told
 * apart by the source id given to each callback object.
 */
public class FragmentSubscriberMoreBindingImpl extends FragmentSubscriberMoreBinding implements OnClickListener.Listener, com.android.steadywork.generated.callback.Runnable.Listener {

    /**
     * Describes the single included layout, layout_title, placed at binding slot 11 under the root
     * at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to their slots 12 to 14, so mapBindings can
     * still find and hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The seven callback objects are created once in the constructor and never replaced; each
     * holds a source id from 1 to 7 that picks a branch in the dispatch methods.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback459;
    @Nullable
    private final android.view.View.OnClickListener mCallback463;
    @Nullable
    private final android.view.View.OnClickListener mCallback464;
    @Nullable
    private final android.view.View.OnClickListener mCallback460;
    @Nullable
    private final java.lang.Runnable mCallback461;
    @Nullable
    private final android.view.View.OnClickListener mCallback458;
    @Nullable
    private final java.lang.Runnable mCallback462;
    /**
     * Dirty bits: 0x1 themeColor LiveData, 0x2 title layout, 0x4 isVisMoreView, 0x8 isStar, 0x10
     * isNoDisturb, 0x20 click, 0x40 viewModel, 0x80 full rebind. Starting at -1 leaves every bit
     * set until invalidateAll in the constructor resets it to 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        // 15 is the total number of binding slots, 0 to 14, and must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{11}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // These three views appear only as fields on the binding; executeBindings never reads or
        // writes them.
        sViewsWithIds.put(R.id.constraintLayout2, 12);
        sViewsWithIds.put(R.id.iv_avatar, 13);
        sViewsWithIds.put(R.id.ll_items, 14);
    }

    /**
     * mapBindings walks the inflated root and fills a 15-slot array with the tagged views, the
     * included title binding and the id-only views, which the private constructor then casts by
     * slot.
     */
    public FragmentSubscriberMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentSubscriberMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent
            , android.view.View root
            , Object[] bindings) {
        // The 5 passed here is the number of local observed fields, ids 0 to 4, which must match
        // the cases in onFieldChange and the ids given to updateRegistration and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 5
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[10]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[6]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[7]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[4]
                , (com.yz.fastimage.FastImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[8]
                , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[9]
        );
        // Clearing the tags that the layout placed on bound views stops them from being read as
        // binding tags again.
        this.bgLayout.setTag(null);
        this.button.setTag(null);
        this.bvHistory.setTag(null);
        this.bvNotDisturb.setTag(null);
        this.bvQrcode.setTag(null);
        this.constraintLayout3.setTag(null);
        this.setStar.setTag(null);
        // Registers the included title binding so that its changes reach onChangeTitleLayout as
        // local field 1.
        setContainedBinding(this.titleLayout);
        this.tvSubscriberCount.setTag(null);
        this.tvSubscriptionId.setTag(null);
        this.tvSubscriptionName.setTag(null);
        this.viewReport.setTag(null);
        setRootTag(root);
        // listeners
        mCallback459 = new OnClickListener(this, 2);
        // Source ids: 1 constraintLayout3 profile, 2 bvQrcode qrcode, 3 bvHistory searchHistory, 4
        // bvNotDisturb doDisturb, 5 setStar setStar, 6 viewReport clickReport, 7 button
        // unsubscribe. Ids 4 and 5 are Runnables because those views report switch clicks rather
        // than view clicks.
        mCallback463 = new OnClickListener(this, 6);
        mCallback464 = new OnClickListener(this, 7);
        mCallback460 = new OnClickListener(this, 3);
        mCallback461 = new com.android.steadywork.generated.callback.Runnable(this, 4);
        mCallback458 = new OnClickListener(this, 1);
        mCallback462 = new com.android.steadywork.generated.callback.Runnable(this, 5);
        // Sets the full-rebind bit so the first executeBindings applies colors, visibility, switch
        // states and listeners all at once.
        invalidateAll();
    }

    /**
     * Forces a complete rebind of this binding and the included title layout, and schedules it
     * through requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because every section test in
                // executeBindings includes 0x80, so this one bit makes all of them run.
                mDirtyFlags = 0x80L;
        }
        // The title layout keeps its own dirty state, so it has to be invalidated separately or
        // its bindings would stay stale.
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or the included title layout still has unapplied changes; the
     * lock matches the one writers use on mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Generic entry used by layout inflation and callers holding only a variable id; ids 5 and 13
     * map to the click handler and the view model, and the same ids are sent by
     * notifyPropertyChanged in the setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((SubscriberMoreFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((SubscriberMoreViewModel) variable);
        }
        else {
            // An id this layout does not declare is ignored and reported as not set by returning
            // false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in none of the masks in executeBindings, so a new handler triggers no view
     * updates; the callback objects read mClick when a click arrives, so the new handler takes
     * effect at once.
     */
    @Override
    public void setClick(@Nullable SubscriberMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every view-model mask (0xc1, 0xc4, 0xc8, 0xd0), so swapping the view model
     * re-reads theme color, visibility and both switch states; a null view model leaves colors 0,
     * switches off and views visible.
     */
    @Override
    public void setViewModel(@Nullable SubscriberMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the title layout so both bindings observe LiveData with the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes; the local field id says which one, and a true
     * return marks the binding dirty and schedules a rebind. Any unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 2 :
                return onChangeViewModelIsVisMoreView((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelIsStar((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelIsNoDisturb((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, sets a bit; other field ids return false and
     * cause no rebind. The four handlers below follow the same rule, each with its own bit.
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
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisMoreView(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsVisMoreView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStar(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNoDisturb(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Each group of views is updated only if its mask
     * overlaps the dirty bits taken at the start, so a change to isStar alone touches only the
     * setStar switch.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and is applied on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriberMoreViewModel viewModel = mViewModel;
        // These defaults are what the views get when the view model, a field or the theme value is
        // null: color 0, switch unchecked, visibility 0.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet = false;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNoDisturb = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsStar = null;
        int colorSubText = 0;
        int colorButtonText = 0;
        int colorQrCodeIcon = 0;
        int viewModelThemeColorThemeQrCodeUiti = 0;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet = false;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;
        int colorButtonTextBvHistoryAndroidXDatabindingViewDataBindingSafeUnboxViewModelIsStarGet1024AndroidXDatabindingViewDataBindingSafeUnboxViewModelIsStarGet512 = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsVisMoreView = null;
        int colorTitleText = 0;

        // 0xdd is the union of all view-model-driven masks below, so none of the reads run when
        // only the click bit or title bit is set.
        if ((dirtyFlags & 0xddL) != 0) {

            // Theme colors are re-read on a full rebind, a new view model or a LiveData change
            // (0x80, 0x40, 0x1).
            if((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.themeColor
                        viewModelThemeColor = viewModel.getThemeColor();
                    }
                    // Registering under field 0 replaces any earlier LiveData observer, so after a
                    // view-model swap only the new LiveData reports to
                    // onChangeViewModelThemeColor.
                    updateLiveDataRegistration(0, viewModelThemeColor);

                    if (viewModelThemeColor != null) {
                        // read viewModel.themeColor.getValue()
                        viewModelThemeColorValue = viewModelThemeColor.getValue();
                    }


                    // One ThemeColor value feeds several views: R goes to every title text color,
                    // S to sub text, U to both switch track-on colors, E to the QR code fill, Y to
                    // the button text and V to the title layout background.
                    if (viewModelThemeColorValue != null) {
                        // read viewModel.themeColor.getValue().V()
                        viewModelThemeColorThemeQrCodeUiti = viewModelThemeColorValue.V();
                        // read viewModel.themeColor.getValue().S()
                        colorSubText = viewModelThemeColorValue.S();
                        // read viewModel.themeColor.getValue().E()
                        colorQrCodeIcon = viewModelThemeColorValue.E();
                        // read viewModel.themeColor.getValue().R()
                        colorTitleText = viewModelThemeColorValue.R();
                        // read viewModel.themeColor.getValue().Y()
                        colorButtonText = viewModelThemeColorValue.Y();
                        // read viewModel.themeColor.getValue().U()
                        colorButtonTextBvHistoryAndroidXDatabindingViewDataBindingSafeUnboxViewModelIsStarGet1024AndroidXDatabindingViewDataBindingSafeUnboxViewModelIsStarGet512 = viewModelThemeColorValue.U();
                    }
            }
            // Re-registering on every pass keeps the observer attached to the current view model's
            // field; a null field unregisters slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isVisMoreView
                        viewModelIsVisMoreView = viewModel.isVisMoreView();
                    }
                updateRegistration(2, viewModelIsVisMoreView);

                // safeUnbox turns a missing or null value into false. Example: true gives 8, false
                // gives 0, and the result is later passed directly to setVisibility.
                boolean viewModelIsVisMoreViewGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVisMoreView != null ? viewModelIsVisMoreView.get() : null);
                if(viewModelIsVisMoreViewGet) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                }


                    // read AndroidxDatabindingViewDataBindingSafeUnbox(viewModelIsVisMoreView.get()) ? 8 : 0
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet = ((viewModelIsVisMoreViewGet) ? (8) : (0));
            }
            // Reads isStar for the setStar switch, registered as field 3; with no view model the
            // switch is bound unchecked.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isStar
                        viewModelIsStar = viewModel.isStar();
                    }
                updateRegistration(3, viewModelIsStar);

                    // read AndroidxDatabindingViewDataBindingSafeUnbox(viewModelIsStar.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStar != null ? viewModelIsStar.get() : null);
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Reads isNoDisturb for the bvNotDisturb switch, registered as field 4, using the same
            // null-to-false unboxing.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isNoDisturb
                        viewModelIsNoDisturb = viewModel.isNoDisturb();
                    }
                updateRegistration(4, viewModelIsNoDisturb);

                    // read AndroidxDatabindingViewDataBindingSafeUnbox(viewModelIsNoDisturb.get())
                    AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoDisturb != null ? viewModelIsNoDisturb.get() : null);
                if(AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                }
            }

        }
        // Pushes every theme color in one block, so a theme change repaints the whole screen and
        // the title background together.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.button.setTextColor(colorButtonText);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.bvHistory, colorTitleText);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.bvNotDisturb, colorButtonTextBvHistoryAndroidXDatabindingViewDataBindingSafeUnboxViewModelIsStarGet1024AndroidXDatabindingViewDataBindingSafeUnboxViewModelIsStarGet512);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.bvNotDisturb, colorTitleText);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.bvQrcode, colorQrCodeIcon);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.bvQrcode, colorTitleText);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSubTextColor(this.constraintLayout3, colorSubText);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.constraintLayout3, colorTitleText);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.setStar, colorButtonTextBvHistoryAndroidXDatabindingViewDataBindingSafeUnboxViewModelIsStarGet1024AndroidXDatabindingViewDataBindingSafeUnboxViewModelIsStarGet512);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.setStar, colorTitleText);
            this.titleLayout.setBgColor(viewModelThemeColorThemeQrCodeUiti);
            this.tvSubscriberCount.setTextColor(colorSubText);
            this.tvSubscriptionId.setTextColor(colorSubText);
            this.tvSubscriptionName.setTextColor(colorTitleText);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewReport, colorTitleText);
        }
        // Listeners are attached only on a full rebind, because the callback objects never change
        // and look up mClick each time they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.button, mCallback464);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvHistory, mCallback460);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.bvNotDisturb, mCallback461);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvQrcode, mCallback459);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.constraintLayout3, mCallback458);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.setStar, mCallback462);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewReport, mCallback463);
        }
        // The same visibility value is applied to the four action views, so they are always shown
        // or hidden together.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.button.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet);
            this.bvHistory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet);
            this.bvNotDisturb.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet);
            this.setStar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet);
        }
        // The no-disturb and star switches are set in separate blocks, so a change to one does not
        // re-apply the other's checked state.
        if ((dirtyFlags & 0xd0L) != 0) {

            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.bvNotDisturb, AndroidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet);
        }
        // Driven by bits 0x8, 0x40 or 0x80, matching the read of isStar above.
        if ((dirtyFlags & 0xc8L) != 0) {

            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.setStar, androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet);
        }
        // Runs the included title layout's own pending bindings, including the background color
        // just set, whether or not this binding had dirty title bits.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes view clicks by source id; ids 4 and 5 never reach here, because they belong to
        // Runnable callbacks.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                // Copying mClick into a local first means a concurrent setClick cannot null it
                // between the check and the call; with no handler the click is dropped.
                if (click != null) {
                    // click.profile
                    click.profile();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    // click.qrcode
                    click.qrcode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    // click.searchHistory
                    click.searchHistory();
                }
                break;
            }
            // Ids 6 and 7 come from viewReport and the bottom button; each follows the same
            // null-guarded forwarding as the cases above.
            case 6: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    // click.clickReport
                    click.clickReport();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    // click.unsubscribe
                    click.unsubscribe();
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackRun(int sourceId) {
        // Routes switch callbacks from bvNotDisturb (4) and setStar (5); the switch state itself
        // is not passed, so the handler must read it from the view model.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                // With no click handler set, toggling the switch calls nothing here, and the view
                // model is not updated by this binding.
                if (click != null) {
                    // click.doDisturb
                    click.doDisturb();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    // click.setStar
                    click.setStar();
                }
                break;
            }
        }
    }

}
