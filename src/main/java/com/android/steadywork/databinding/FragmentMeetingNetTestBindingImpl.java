/*
 * Binds the meeting network-test layout, which includes a title layout, to a click handler and a
 * view model. The constructor collects 27 views, adopts the included title layout's binding as a
 * child, creates start-test and retest listeners (source ids 1 and 2), and schedules a full bind.
 * Setters and change callbacks OR bits into mDirtyFlags, and executeBindings consumes them under
 * the lock. It rereads the view model's themeColor when needed, sets text colours and the title
 * background, then runs the title layout's own pending work. The child binding is kept in step for
 * invalidation, pending checks and lifecycle owner.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.data.bindadapter.CustomBindAdapter;

public class FragmentMeetingNetTestBindingImpl extends FragmentMeetingNetTestBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the full 27 slots. The root (slot 0) holds one include, layout_title, whose
        // binding object is stored in slot 15 rather than a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {15},
            new int[] {com.android.steadywork.R.layout.layout_title});
        // Id-only views fill slots 16 to 26, after the tagged views at 0 to 14 and the include at
        // 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.clReady, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.ivPlaceHolder, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.clStartTest, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.clCell1, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.ivNetState, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.clCell2, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo1, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo2, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo3, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo4, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.clInfo5, 26);
    }
    // views
    @NonNull
    private final android.widget.TextView mInfo4Title;
    /**
     * These four info titles are held only in this class, taken from slots 11, 13, 7 and 9 in the
     * constructor, and they only ever receive colour R.
     */
    @NonNull
    private final android.widget.TextView mInfo5Title;
    @NonNull
    private final android.widget.TextView mInfo2Title;
    @NonNull
    private final android.widget.TextView mInfo3Title;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mStartTestClickListener;
    /**
     * Start test uses source id 1 and retest uses id 2; _internalCallbackOnClick switches on these
     * ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mRetestClickListener;

    /**
     * 27 is the slot count covering tagged views, the include and the id-only views.
     */
    public FragmentMeetingNetTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentMeetingNetTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields: 0 for titleLayout and 1 for the
        // themeColor LiveData, matching onFieldChange. Slot 15 is cast to LayoutTitleBinding
        // because mapBindings stores the include's binding there, not a view.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (com.yz.fastimage.FastImageView) bindings[17]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.clRoot.setTag(null);
        // The private views are assigned after super returns, because the superclass constructor
        // does not take them.
        this.mInfo4Title = (android.widget.TextView) bindings[11];
        this.mInfo4Title.setTag(null);
        this.mInfo5Title = (android.widget.TextView) bindings[13];
        this.mInfo5Title.setTag(null);
        this.mInfo2Title = (android.widget.TextView) bindings[7];
        this.mInfo2Title.setTag(null);
        this.mInfo3Title = (android.widget.TextView) bindings[9];
        this.mInfo3Title.setTag(null);
        // Attaches the title binding as a child, so rebind requests raised inside it are forwarded
        // to this binding.
        setContainedBinding(this.titleLayout);
        this.tvInfo1.setTag(null);
        this.tvInfo1Title.setTag(null);
        this.tvInfo2.setTag(null);
        this.tvInfo3.setTag(null);
        this.tvInfo4.setTag(null);
        this.tvNetState.setTag(null);
        this.tvRetest.setTag(null);
        this.tvStartTest.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mStartTestClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mRetestClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // The full-bind bit is the only path that installs the two click listeners, so the first
        // pass must see it.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10, which lies inside mask 0x1a, and also invalidates the child,
     * so one full bind refreshes both bindings.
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
     * Also true when only the child has work waiting, because executeBindings ends by running the
     * child's bindings.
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
     * Variable ids 5 and 13 select click and viewModel; any other id changes nothing and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 matches neither mask in executeBindings (0x4 & 0x1a = 0). Clicks still reach the new
     * handler because the callbacks read mClick at click time.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is inside mask 0x1a, so the next pass reads themeColor from this view model and
     * moves the LiveData registration to it.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Passes the owner to the child too, so LiveData inside the title layout is observed with the
     * same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner on nested bindings
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 0 is the title binding and id 1 is themeColor; other ids are reported as not handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 matches neither mask (0x1 & 0x1a = 0). It only causes a pass whose final
     * executeBindingsOn call runs the child's pending work.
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
     * Only a whole-value change (fieldId 0) of the LiveData marks bit 0x2.
     */
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes that arrive mid-pass set fresh bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.MeetingViewModel viewModel = mViewModel;
        int viewModelThemeColorS = 0;
        int viewModelThemeColorU = 0;
        int viewModelThemeColorR = 0;
        int viewModelThemeColorV = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorValue = null;

        // 0x1a is 0x2 | 0x8 | 0x10: themeColor changed, view model replaced, or full bind. For
        // example, a pass with only the title bit 0x1 skips this read.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Called with null too, so the observer on an older LiveData is dropped. Changes
                // are then reported back through onFieldChange with id 1.
                updateLiveDataRegistration(1, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }


                // Without a view model, a LiveData or a value, all four colours stay 0, which is
                // fully transparent as an ARGB int.
                if (viewModelThemeColorValue != null) {
                    // read viewModel.themeColor.getValue().S()
                    viewModelThemeColorS = viewModelThemeColorValue.S();
                    // read viewModel.themeColor.getValue().U()
                    viewModelThemeColorU = viewModelThemeColorValue.U();
                    // read viewModel.themeColor.getValue().R()
                    viewModelThemeColorR = viewModelThemeColorValue.R();
                    // read viewModel.themeColor.getValue().V()
                    viewModelThemeColorV = viewModelThemeColorValue.V();
                }
        }
        // Set only by invalidateAll; the final listeners need wiring just once.
        if ((dirtyFlags & 0x10L) != 0) {

            CustomBindAdapter.setOnClick(this.tvRetest, mRetestClickListener);
            CustomBindAdapter.setOnClick(this.tvStartTest, mStartTestClickListener);
        }
        // Titles and net state get R, info values get U, the subtitle gets S, and the title
        // layout's background gets V.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mInfo4Title.setTextColor(viewModelThemeColorR);
            this.mInfo5Title.setTextColor(viewModelThemeColorR);
            this.mInfo2Title.setTextColor(viewModelThemeColorR);
            this.mInfo3Title.setTextColor(viewModelThemeColorR);
            this.titleLayout.setBgColor(viewModelThemeColorV);
            this.tvInfo1.setTextColor(viewModelThemeColorU);
            this.tvInfo1Title.setTextColor(viewModelThemeColorR);
            this.tvInfo2.setTextColor(viewModelThemeColorU);
            this.tvInfo3.setTextColor(viewModelThemeColorU);
            this.tvInfo4.setTextColor(viewModelThemeColorU);
            this.tvNetState.setTextColor(viewModelThemeColorR);
            this.tvSubTitle.setTextColor(viewModelThemeColorS);
            this.tvTitle.setTextColor(viewModelThemeColorR);
        }
        // Runs last so the child sees the background colour passed to setBgColor above within this
        // same pass.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id fixed when the listener was created; an id other than 1 or 2 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // mClick is read at click time; with no handler set, the tap is ignored.
                com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.startTest();
                }
                break;
            }
            case 2: {
                // Same null guard as case 1, here for the retest button.
                com.android.steadywork.ui.fragment.calendar.MeetingNetTestFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.reTest();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): viewModel.themeColor
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
