/*
 * Binds the notice settings screen: three switch rows for pinning, starring and do-not-disturb,
 * two buttons, a notice text and an embedded title layout, driven by a NoticeMoreViewModel and a
 * NoticeMoreFragment.ProxyClick. It observes four view-model values, three BooleanObservableField
 * switch states and a LiveData theme colour, plus the title binding, each in its own local field
 * slot 0 to 4 with its own dirty bit. Setters and change callbacks OR bits into mDirtyFlags under
 * the lock and request a rebind. executeBindings takes those bits, rereads and re-registers only
 * the values they select, then pushes checked states, colours and listeners to the views. Taps and
 * switch toggles return through fixed callback objects that look up the click handler when they
 * fire.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentNoticeMoreBindingImpl extends FragmentNoticeMoreBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener, com.android.steadywork.generated.callback.Runnable.Listener {

    /**
     * Tells mapBindings that the root, slot 0, includes layout_title whose binding lands in slot 7
     * of the 12-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 8 to 11 are found by view ID; slots 0 to 6 are tagged views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {7},
            new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_title, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_icon, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_items, 11);
    }
    /**
     * Two tap listeners for the buttons and three Runnables for the switch rows; the id each is
     * created with decides which branch of the callback switches it reaches.
     */
    @Nullable
    private final android.view.View.OnClickListener mActionClickCallback;
    @Nullable
    private final java.lang.Runnable mStarSwitchCallback;
    @Nullable
    private final java.lang.Runnable mTopSwitchCallback;
    @Nullable
    private final android.view.View.OnClickListener mEnterAppClickCallback;
    @Nullable
    private final java.lang.Runnable mNoDisturbSwitchCallback;

    /**
     * mapBindings walks the tree once and returns the 12 slots that the private constructor casts
     * into typed fields.
     */
    public FragmentNoticeMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to super reserves five observed local fields, matching cases 0 to 4 of
        // onFieldChange: the title binding, isTop, themeColor, isStar and isNoDisturb.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[0]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[6]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[4]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the lookup tags on every tagged view once mapBindings no longer needs them.
        this.bgLayout.setTag(null);
        this.btnAction.setTag(null);
        this.btnEnterApp.setTag(null);
        this.doNotDisturb.setTag(null);
        this.setStar.setTag(null);
        // Makes the title binding a child of this one so executeBindingsOn can run it in the same
        // pass.
        setContainedBinding(this.titleLayout);
        this.tvNotice.setTag(null);
        this.viewTop.setTag(null);
        setRootTag(root);
        // listeners
        mActionClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        // Runnable ids 1, 2 and 3 go to the top, do-not-disturb and star switches, and
        // OnClickListener ids 4 and 5 to the enter-app and action buttons, as the callback
        // switches below read them.
        mStarSwitchCallback = new com.android.steadywork.generated.callback.Runnable(this, 3);
        mTopSwitchCallback = new com.android.steadywork.generated.callback.Runnable(this, 1);
        mEnterAppClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mNoDisturbSwitchCallback = new com.android.steadywork.generated.callback.Runnable(this, 2);
        // Leaves only the full-rebind bit set, so the first pass reads every view-model value and
        // attaches all listeners.
        invalidateAll();
    }

    /**
     * Assigning 0x80 instead of OR-ing discards partial bits, since every mask tested in
     * executeBindings includes 0x80.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The title binding keeps its own flags and must be invalidated separately, or its content
        // would not be redrawn.
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or the embedded title binding still has changes to apply.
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
     * Returns false for any id other than 5 or 13; a value of the wrong class throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.NoticeMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is outside every mask in executeBindings, so a new handler causes no view updates;
     * the fixed callbacks simply read the new mClick the next time they fire.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in all four value masks (0xc2, 0xc4, 0xc8, 0xd0), so a new view model makes the
     * next pass reread and re-register isTop, themeColor, isStar and isNoDisturb.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NoticeMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * The themeColor LiveData registered through updateLiveDataRegistration is observed with this
     * owner; the same owner is passed to the title binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps each observed slot to its dirty bit: 0 title binding 0x1, 1 isTop 0x2, 2 themeColor
     * 0x4, 3 isStar 0x8, 4 isNoDisturb 0x10. Unknown slots return false and request nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsTop((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 3 :
                return onChangeViewModelIsStar((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelIsNoDisturb((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers marks its bit only for field id 0 and returns true, which makes the
     * base class request a rebind; any other field id returns false and changes nothing.
     */
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTop(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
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
     * Reads and clears the flags under the lock first, so a change that arrives during the pass
     * sets fresh bits and triggers another pass rather than being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps the whole pass on one view model even if setViewModel runs
        // meanwhile. The locals start as null, false or 0, and those defaults reach the views
        // whenever a value cannot be read.
        com.android.steadywork.viewmodel.state.NoticeMoreViewModel viewModel = mViewModel;
        boolean viewModelIsTopGet = false;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        java.lang.Boolean viewModelIsTopGet1 = null;
        int viewModelThemeColorValueFillColor = 0;
        boolean viewModelIsStarGet = false;
        java.lang.Boolean viewModelIsStarGet1 = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsTop = null;
        int viewModelThemeColorValueTextColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet = false;
        com.base.baselib.theme.ThemeColor viewModelThemeColor1 = null;
        int viewModelThemeColorValueAccentColor = 0;
        boolean viewModelIsNoDisturbGet = false;
        int viewModelThemeColorValueTitleBgColor = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNoDisturb = null;
        java.lang.Boolean viewModelIsNoDisturbGet1 = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsStar = null;
        int viewModelThemeColorValueBorderColor = 0;

        // 0xde is the union of the value bits 0x2, 0x4, 0x8 and 0x10 with 0x40 and 0x80, so a pass
        // caused only by the title binding (0x1) or setClick (0x20) skips every view-model read.
        if ((dirtyFlags & 0xdeL) != 0) {


            // Runs when isTop itself changed, the view model was replaced or a full rebind is due
            // (0x2, 0x40 or 0x80).
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTop
                        viewModelIsTop = viewModel.isTop();
                    }
                    // Re-registers slot 1 on the current field so later changes arrive through
                    // onChangeViewModelIsTop; passing null, when there is no view model, drops the
                    // old listener.
                    updateRegistration(1, viewModelIsTop);


                    // With no view model or no field the boxed value stays null, and safeUnbox
                    // turns that null into false, so the switch shows unchecked.
                    if (viewModelIsTop != null) {
                        // read viewModel.isTop.get()
                        viewModelIsTopGet1 = viewModelIsTop.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTop.get())
                    viewModelIsTopGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTopGet1);

                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelIsTopGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Example: a theme change sets 0x4; 0x4 & 0xc4 is nonzero while 0x4 & 0xc2, 0xc8 and
            // 0xd0 are all zero, so only the colours are reread and reapplied.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.themeColor
                        viewModelThemeColor = viewModel.getThemeColor();
                    }
                    // LiveData is observed through the lifecycle owner rather than a property
                    // callback, which is why this slot uses updateLiveDataRegistration instead of
                    // updateRegistration.
                    updateLiveDataRegistration(2, viewModelThemeColor);


                    if (viewModelThemeColor != null) {
                        // read viewModel.themeColor.getValue()
                        viewModelThemeColor1 = viewModelThemeColor.getValue();
                    }


                    // If the LiveData holds no value yet, all five colour ints stay 0 and that 0
                    // is pushed to every coloured view below.
                    if (viewModelThemeColor1 != null) {
                        // read viewModel.themeColor.getValue().getFillColor()
                        viewModelThemeColorValueFillColor = viewModelThemeColor1.getFillColor();
                        // read viewModel.themeColor.getValue().getTextColor()
                        viewModelThemeColorValueTextColor = viewModelThemeColor1.getTextColor();
                        // read viewModel.themeColor.getValue().getTitleBgColor()
                        viewModelThemeColorValueTitleBgColor = viewModelThemeColor1.getTitleBgColor();
                        // read viewModel.themeColor.getValue().getBorderColor()
                        viewModelThemeColorValueBorderColor = viewModelThemeColor1.getBorderColor();
                        // read viewModel.themeColor.getValue().getAccentColor()
                        viewModelThemeColorValueAccentColor = viewModelThemeColor1.getAccentColor();
                    }
            }
            // Example: toggling isStar sets 0x8 through onChangeViewModelIsStar; 0x8 & 0xde and
            // 0x8 & 0xc8 are nonzero while the other masks give zero, so only isStar is reread and
            // only setStar's checked state is rebound.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isStar
                        viewModelIsStar = viewModel.isStar();
                    }
                    updateRegistration(3, viewModelIsStar);


                    if (viewModelIsStar != null) {
                        // read viewModel.isStar.get()
                        viewModelIsStarGet1 = viewModelIsStar.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStar.get())
                    viewModelIsStarGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStarGet1);

                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelIsStarGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStar.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStarGet1);
            }
            // Same steps for isNoDisturb on slot 4 with bit 0x10; a missing view model or field
            // again ends as false.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNoDisturb
                        viewModelIsNoDisturb = viewModel.isNoDisturb();
                    }
                    updateRegistration(4, viewModelIsNoDisturb);


                    if (viewModelIsNoDisturb != null) {
                        // read viewModel.isNoDisturb.get()
                        viewModelIsNoDisturbGet1 = viewModelIsNoDisturb.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNoDisturb.get())
                    viewModelIsNoDisturbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoDisturbGet1);

                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsNoDisturbGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // The callbacks are final, so attaching them once on a full rebind is enough; later
        // partial passes leave the listeners in place.
        if ((dirtyFlags & 0x80L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnAction, mActionClickCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnEnterApp, mEnterAppClickCallback);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.doNotDisturb, mNoDisturbSwitchCallback);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.setStar, mStarSwitchCallback);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.viewTop, mTopSwitchCallback);
        }
        // The accent colour goes to the action button text and each switch's on-track, the text
        // colour to the rows and the notice text, border and fill colours to the rows, and the
        // title background colour to the embedded title binding.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.btnAction.setTextColor(viewModelThemeColorValueAccentColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBorderColor(this.doNotDisturb, viewModelThemeColorValueBorderColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.doNotDisturb, viewModelThemeColorValueFillColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.doNotDisturb, viewModelThemeColorValueAccentColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.doNotDisturb, viewModelThemeColorValueTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBorderColor(this.setStar, viewModelThemeColorValueBorderColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.setStar, viewModelThemeColorValueFillColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.setStar, viewModelThemeColorValueAccentColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.setStar, viewModelThemeColorValueTextColor);
            this.titleLayout.setBgColor(viewModelThemeColorValueTitleBgColor);
            this.tvNotice.setTextColor(viewModelThemeColorValueTextColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBorderColor(this.viewTop, viewModelThemeColorValueBorderColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiFillColor(this.viewTop, viewModelThemeColorValueFillColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.viewTop, viewModelThemeColorValueAccentColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewTop, viewModelThemeColorValueTextColor);
        }
        // Each switch is re-checked only when its own value bit, 0x40 or 0x80 is set, so a change
        // to one field leaves the other switches untouched.
        if ((dirtyFlags & 0xd0L) != 0) {
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.doNotDisturb, viewModelIsNoDisturbGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.setStar, androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.viewTop, viewModelIsTopGet);
        }
        // Runs the title binding's pending work last, after setBgColor above has handed it the
        // current colour.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Button taps: sourceId 5 calls clickAction and 4 calls clickEnterApp. mClick is copied
        // once so the null check and the call see the same handler, and with no handler the tap is
        // ignored.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickAction();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickEnterApp();
                }
                break;
            }
        }
    }
    /**
     * Switch toggles: sourceId 3 calls setStar, 1 calls clickTop and 2 calls clickNotDisturb. As
     * on the tap path, a null handler makes the toggle a no-op and an unknown id does nothing.
     */
    @Override
    public final void _internalCallbackRun(int sourceId ) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.setStar();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickTop();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickNotDisturb();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: titleLayout
        0x2L: viewModel.isTop
        0x4L: viewModel.themeColor
        0x8L: viewModel.isStar
        0x10L: viewModel.isNoDisturb
        0x20L: click
        0x40L: viewModel
        0x80L: full rebind
        0x100L - 0x2000L: branch flags of the isStar, isNoDisturb and isTop values
    flag mapping end*/
}
