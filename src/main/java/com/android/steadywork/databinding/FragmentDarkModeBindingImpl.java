/*
 * Binds the dark-mode settings screen: three option rows each call a ProxyClick method, and three
 * dots show which option the view model's darkModelType currently holds. darkModelType, an
 * observable int, is registered at local id 1, so each change sets bit 0x2 through onFieldChange
 * and schedules a pass; the setters set bits 0x4 and 0x8 the same way. executeBindings takes and
 * clears the bits under the lock, compares the unboxed value with the three SystemStyleType types
 * and shows the matching dot while hiding the others. The included title layout is invalidated,
 * checked and executed together with this binding.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

/**
 * Its three listener objects all report back here, tagged with source ids 1 to 3.
 */
public class FragmentDarkModeBindingImpl extends FragmentDarkModeBinding implements OnClickListener.Listener {

    /**
     * The layout_title include sits inside root slot 0, and its binding takes slot 7 of the
     * 14-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Label text views and check frames with ids but no binding expressions, placed in slots 8 to
     * 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new java.lang.String[] {"layout_title"},
            new int[] {7},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDarkMode1, 8);
        sViewsWithIds.put(R.id.ivCheck1, 9);
        sViewsWithIds.put(R.id.tvDarkMode2, 10);
        sViewsWithIds.put(R.id.ivCheck2, 11);
        sViewsWithIds.put(R.id.tvDarkMode3, 12);
        sViewsWithIds.put(R.id.ivCheck3, 13);
    }
    // listeners, each forwarding its source id to _internalCallbackOnClick
    @Nullable
    private final View.OnClickListener mCallback382;
    @Nullable
    private final View.OnClickListener mCallback380;
    @Nullable
    private final View.OnClickListener mCallback381;

    /**
     * mapBindings fills a 14-element array by slot; the private constructor casts each entry in
     * the order its base class expects.
     */
    public FragmentDarkModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDarkModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local field ids: 0 for titleLayout and 1 for
        // viewModel.darkModelType.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            );
        // Bound views have their tags cleared once mapping has found them.
        this.bgLayout.setTag(null);
        this.rlDarkMode1.setTag(null);
        this.rlDarkMode2.setTag(null);
        this.rlDarkMode3.setTag(null);
        setContainedBinding(this.titleLayout);
        this.vDot1.setTag(null);
        this.vDot2.setTag(null);
        this.vDot3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback382 = new OnClickListener(this, 3);
        // Source ids are attached in executeBindings as 1 rlDarkMode1, 2 rlDarkMode2, 3
        // rlDarkMode3; row n pairs with dot vDotn, and the numbers in the field names do not
        // follow the ids.
        mCallback380 = new OnClickListener(this, 1);
        mCallback381 = new OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10 before any pass, so the
        // first pass attaches the listeners and computes the dot visibility.
        invalidateAll();
    }

    /**
     * 0x10 lies in both masks, so this forces a full refresh; the title binding is reset too
     * before a pass is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any bit set or while the title binding still has work of its
     * own.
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
     * Id 5 is the click handler and 13 the view model; any other id returns false and leaves state
     * unchanged, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.DarkModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, which no mask in executeBindings tests; clicks read mClick when they happen, so a
     * new handler needs no rebind.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets 0x8, inside mask 0x1a, so the next pass reads darkModelType from the new view model and
     * moves the registration at id 1 to it.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.DarkModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Routes a change by local field id; returning true records a dirty bit and leads to a rebind,
     * false ignores the change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelDarkModelType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts and sets 0x1, which is outside mask 0x1a, so the pass it triggers
     * only runs the title binding.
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
    /**
     * Field id 0, a change of the whole value, sets 0x2 so the dots are recomputed on the next
     * pass.
     */
    private boolean onChangeViewModelDarkModelType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelDarkModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The owner is forwarded so the included title binding observes with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Works on a local snapshot of the bits, computes all three visibilities before touching any
     * view, then runs the title binding's pass last.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a change made after this step starts a new
        // pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGet = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelDarkModelType = null;
        int viewModelDarkModelType_Dark = 0;
        int viewModelDarkModelType_FollowSystem = 0;
        int viewModelDarkModelType_Light = 0;
        com.android.steadywork.viewmodel.state.DarkModeViewModel viewModel = mViewModel;
        int viewModelDarkModelType_FollowSystemViewVISIBLEViewGONE = 0;
        int viewModelDarkModelType_LightViewVISIBLEViewGONE = 0;
        int viewModelDarkModelType_DarkViewVISIBLEViewGONE = 0;

        // 0x1a joins the all-bindings (0x10), viewModel (0x8) and darkModelType (0x2) bits; the
        // three option type values are read fresh whenever it matches.
        if ((dirtyFlags & 0x1aL) != 0) {


                // read SystemStyleType.Dark.getType()
                viewModelDarkModelType_Dark = com.android.steadywork.data.model.enums.SystemStyleType.Dark.getType();
                // read SystemStyleType.FollowSystem.getType()
                viewModelDarkModelType_FollowSystem = com.android.steadywork.data.model.enums.SystemStyleType.FollowSystem.getType();
                // read SystemStyleType.Light.getType()
                viewModelDarkModelType_Light = com.android.steadywork.data.model.enums.SystemStyleType.Light.getType();
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                // A null view model leaves the field null, which drops the registration at id 1,
                // and safeUnbox turns the missing value into 0, so the dots then follow whichever
                // type equals 0, if any.
                if (viewModel != null) {
                    // read viewModel.darkModelType
                    viewModelDarkModelType = viewModel.getDarkModelType();
                }
                // Registering the current field at local id 1 makes its later changes arrive
                // through onFieldChange case 1.
                updateRegistration(1, viewModelDarkModelType);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.darkModelType.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDarkModelType != null ? viewModelDarkModelType.get() : null);


                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.darkModelType.get())) == (SystemStyleType.Dark.getType())
                boolean viewModelDarkModelTypeAndroidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGetViewModelDarkModelType_Dark = (androidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGet) == (viewModelDarkModelType_Dark);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.darkModelType.get())) == (SystemStyleType.FollowSystem.getType())
                boolean viewModelDarkModelTypeAndroidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGetViewModelDarkModelType_FollowSystem = (androidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGet) == (viewModelDarkModelType_FollowSystem);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.darkModelType.get())) == (SystemStyleType.Light.getType())
                boolean viewModelDarkModelTypeAndroidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGetViewModelDarkModelType_Light = (androidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGet) == (viewModelDarkModelType_Light);
            // These bits record each comparison's outcome in the local copy only; they are never
            // written back to mDirtyFlags, so they do not carry into the next pass.
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelDarkModelTypeAndroidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGetViewModelDarkModelType_Dark) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelDarkModelTypeAndroidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGetViewModelDarkModelType_FollowSystem) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelDarkModelTypeAndroidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGetViewModelDarkModelType_Light) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.darkModelType.get())) == (SystemStyleType.Dark.getType()) ? View.VISIBLE : View.GONE
                viewModelDarkModelType_DarkViewVISIBLEViewGONE = ((viewModelDarkModelTypeAndroidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGetViewModelDarkModelType_Dark) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.darkModelType.get())) == (SystemStyleType.FollowSystem.getType()) ? View.VISIBLE : View.GONE
                viewModelDarkModelType_FollowSystemViewVISIBLEViewGONE = ((viewModelDarkModelTypeAndroidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGetViewModelDarkModelType_FollowSystem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.darkModelType.get())) == (SystemStyleType.Light.getType()) ? View.VISIBLE : View.GONE
                viewModelDarkModelType_LightViewVISIBLEViewGONE = ((viewModelDarkModelTypeAndroidxDatabindingViewDataBindingSafeUnboxViewModelDarkModelTypeGetViewModelDarkModelType_Light) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full refresh; each looks up mClick at click time, so
        // they never need replacing.
        if ((dirtyFlags & 0x10L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.rlDarkMode1, mCallback380);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.rlDarkMode2, mCallback381);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.rlDarkMode3, mCallback382);
        }
        // Example: setting darkModelType to the Dark type sets 0x2, and 0x2 & 0x1a = 0x2; the Dark
        // comparison is true, so vDot3 becomes VISIBLE while vDot1 and vDot2 become GONE. When the
        // three types are distinct, at most one dot is visible.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.vDot1.setVisibility(viewModelDarkModelType_FollowSystemViewVISIBLEViewGONE);
            this.vDot2.setVisibility(viewModelDarkModelType_LightViewVISIBLEViewGONE);
            this.vDot3.setVisibility(viewModelDarkModelType_DarkViewVISIBLEViewGONE);
        }
        // The title binding's pending work runs last in the same pass.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids call 1 clickFollowSystem, 2 clickLightMode, 3 clickDarkMode. mClick is read
        // without the lock at click time, and a click while it is null does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickFollowSystem();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickLightMode();
                }
                break;
            }
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickDarkMode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: titleLayout
        0x2L: viewModel.darkModelType
        0x4L: click
        0x8L: viewModel
        0x10L: all bindings
        0x20L / 0x40L: darkModelType == FollowSystem is false / true
        0x80L / 0x100L: darkModelType == Dark is false / true
        0x200L / 0x400L: darkModelType == Light is false / true
    flag mapping end*/
}
