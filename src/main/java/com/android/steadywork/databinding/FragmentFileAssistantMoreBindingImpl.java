/*
 * Binds a fragment layout of nine views, one of them an included title layout, to a
 * FileAssistantMoreViewModel and a ProxyClick handler. Setters and observed fields mark bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits and pushes only the
 * affected values into the views. Seven numbered callbacks are created once and wired to the
 * views. When a view fires, the callback returns its number through _internalCallbackOnClick or
 * _internalCallbackRun, and the switch there calls the matching ProxyClick method.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
* Fragment -> 档案小助手更多 Binding
*/
public class FragmentFileAssistantMoreBindingImpl extends FragmentFileAssistantMoreBinding implements com.android.steadywork.generated.callback.Runnable.Listener, com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Describes the included layouts for mapBindings: the root at index 0 holds one layout_title
     * include, whose binding lands at slot 8 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view here is looked up by id alone, so mapBindings only finds tagged and
     * included views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 9 matches the nine binding slots that mapBindings fills and the constructor
        // casts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"layout_title"}
            , new int[] {8}
            , new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final java.lang.Runnable mCallback475;
    @Nullable
    private final android.view.View.OnClickListener mCallback477;
    @Nullable
    private final android.view.View.OnClickListener mCallback471;
    @Nullable
    private final java.lang.Runnable mCallback473;
    @Nullable
    private final android.view.View.OnClickListener mCallback474;
    @Nullable
    private final java.lang.Runnable mCallback476;
    @Nullable
    private final android.view.View.OnClickListener mCallback472;

    /**
     * Public entry point: mapBindings walks the root view once and returns the nine views in slot
     * order, which the private constructor then unpacks.
     */
    public FragmentFileAssistantMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order in bindings must match the casts below; index 0 is the root LinearLayout and
     * index 8 is the included title binding.
     */
    private FragmentFileAssistantMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of local observable fields; it matches the registration
        // ids 0 to 4 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 5
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[7]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[6]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[8]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[2]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[3]
            );
        // Clearing the tags removes the layout markers that mapBindings used to find each view, so
        // later lookups cannot mistake them for binding tags.
        this.avatar.setTag(null);
        this.clearChatHistory.setTag(null);
        this.doNotDisturb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchChatHistory.setTag(null);
        this.setStar.setTag(null);
        // Registering the title binding as a contained binding lets its changes arrive here as
        // local field 1, which onChangeTitleLayout handles.
        setContainedBinding(this.titleLayout);
        this.tvName.setTag(null);
        this.viewTop.setTag(null);
        // Tags the root with this binding, so the root view can be used to find the binding again.
        setRootTag(root);
        // listeners
        mCallback475 = new com.android.steadywork.generated.callback.Runnable(this, 5);
        // Together with the Runnable above, these seven callbacks each hold a fixed source id: 1
        // avatar, 2 tvName, 3 viewTop, 4 searchChatHistory, 5 doNotDisturb, 6 setStar, 7
        // clearChatHistory. The Runnables go to switch clicks and the OnClickListeners to plain
        // clicks.
        mCallback477 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback471 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback473 = new com.android.steadywork.generated.callback.Runnable(this, 3);
        mCallback474 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback476 = new com.android.steadywork.generated.callback.Runnable(this, 6);
        mCallback472 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Done last so the first executeBindings runs with every view and callback already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are dropped. That is harmless
                // because 0x80 is part of every mask tested in executeBindings, so a full pass
                // follows. The field starts at all ones, and the constructor's call here is what
                // first narrows it to 0x80.
                mDirtyFlags = 0x80L;
        }
        // The included title binding keeps its own flags, so it has to be invalidated separately.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title layout counts as pending for this binding too,
        // even when its own flags are zero.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only ids 5 and 13, the same ids setClick and setViewModel pass to
        // notifyPropertyChanged. Any other id leaves state untouched and returns false, so the
        // caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x20 is not in any mask that executeBindings tests, so a new handler never
            // rebinds views. The callbacks read mClick at event time instead, so the new handler
            // takes effect on the next click anyway.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding itself that the click variable changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every value mask (0xc1, 0xc4, 0xc8, 0xd0), so a new view model makes
            // executeBindings re-read all four fields. It also re-registers the observers on the
            // new model's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData used inside the title layout observe under the same
        // lifecycle as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are the ones given to updateRegistration and updateLiveDataRegistration: 0
        // isNoDisturb, 2 isTop, 3 themeColor, 4 isStar, and 1 for the contained title binding. A
        // true return schedules a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNoDisturb((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 2 :
                return onChangeViewModelIsTop((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 4 :
                return onChangeViewModelIsStar((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNoDisturb(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; notifications for any other
        // property id are ignored and return false. The four handlers below follow the same rule,
        // each with its own bit: 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTop(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsTop, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStar(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // All locals start at null, false or 0, so a missing view model or field still binds these
        // defaults instead of skipping the view.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and causes a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        int viewModelThemeColorBottomLine = 0;
        java.lang.Boolean viewModelIsNoDisturbGet = null;
        boolean viewModelIsNoDisturbGetBoolean = false;
        int viewModelThemeColorSwitchTrackOnColor = 0;
        java.lang.Boolean viewModelIsTopGet = null;
        boolean viewModelIsTopGetBoolean = false;
        int viewModelThemeColorR = 0;
        int viewModelThemeColorV = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsStar = null;
        boolean viewModelIsStarGetBoolean = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNoDisturb = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsTop = null;
        java.lang.Boolean viewModelIsStarGet = null;

        // 0xdd is the union of the four value masks below, so the reads are skipped entirely when
        // only the click (0x20) or the title (0x2) changed.
        if ((dirtyFlags & 0xddL) != 0) {


            // Entered when isNoDisturb itself changed (0x1), the view model was replaced (0x40),
            // or everything was invalidated (0x80); for example, dirty 0x41 ANDed with 0xc1 is
            // nonzero.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNoDisturb
                    viewModelIsNoDisturb = viewModel.isNoDisturb();
                }
                // Runs even when the field is null, so the observer on a field from a replaced
                // view model is dropped and local id 0 then follows the current one.
                updateRegistration(0, viewModelIsNoDisturb);

                if (viewModelIsNoDisturb != null) {
                    // read viewModel.isNoDisturb.get()
                    viewModelIsNoDisturbGet = viewModelIsNoDisturb.get();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // field leaves the switch unchecked.
                viewModelIsNoDisturbGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoDisturbGet);
                dirtyFlags |= viewModelIsNoDisturbGetBoolean ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isTop
                    viewModelIsTop = viewModel.isTop();
                }
                updateRegistration(2, viewModelIsTop);

                if (viewModelIsTop != null) {
                    // read viewModel.isTop.get()
                    viewModelIsTopGet = viewModelIsTop.get();
                }

                viewModelIsTopGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTopGet);
                dirtyFlags |= viewModelIsTopGetBoolean ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // A LiveData registration observes through the lifecycle owner, not through a
                // property callback, so theme changes reach onChangeViewModelThemeColor as local
                // id 3.
                updateLiveDataRegistration(3, viewModelThemeColor);

                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }

                // With no theme value, all four colour ints stay 0 and are still passed to the
                // adapters below.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().L()
                    viewModelThemeColorBottomLine = viewModelThemeColorGetValue.L();
                    // read viewModel.themeColor.getValue().U()
                    viewModelThemeColorSwitchTrackOnColor = viewModelThemeColorGetValue.U();
                    // read viewModel.themeColor.getValue().R()
                    viewModelThemeColorR = viewModelThemeColorGetValue.R();
                    // read viewModel.themeColor.getValue().V()
                    viewModelThemeColorV = viewModelThemeColorGetValue.V();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isStar
                    viewModelIsStar = viewModel.isStar();
                }
                updateRegistration(4, viewModelIsStar);

                if (viewModelIsStar != null) {
                    // read viewModel.isStar.get()
                    viewModelIsStarGet = viewModelIsStar.get();
                }

                viewModelIsStarGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStarGet);
                dirtyFlags |= viewModelIsStarGetBoolean ? 0x800L : 0x400L;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only on a full invalidation, because the callbacks never change after the
            // constructor and only need to be attached once.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.avatar, this.mCallback471);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clearChatHistory, this.mCallback477);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.doNotDisturb, this.mCallback475);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.searchChatHistory, this.mCallback474);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.setStar, this.mCallback476);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvName, this.mCallback472);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.viewTop, this.mCallback473);
        }
        // One theme change reaches every themed view: the value from R() sets text colour and the
        // setListener input, L() the bottom line, U() the switch track, and V() the title
        // background.
        if ((dirtyFlags & 0xc8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setListener(this.avatar, viewModelThemeColorR);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setListener(this.clearChatHistory, viewModelThemeColorR);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBottomLineColor(this.doNotDisturb, viewModelThemeColorBottomLine);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.doNotDisturb, viewModelThemeColorSwitchTrackOnColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.doNotDisturb, viewModelThemeColorR);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setListener(this.searchChatHistory, viewModelThemeColorR);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBottomLineColor(this.setStar, viewModelThemeColorBottomLine);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.setStar, viewModelThemeColorSwitchTrackOnColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.setStar, viewModelThemeColorR);
            this.titleLayout.setBgColor(viewModelThemeColorV);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setListener(this.tvName, viewModelThemeColorR);
            this.tvName.setRightTextColor(viewModelThemeColorR);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiBottomLineColor(this.viewTop, viewModelThemeColorBottomLine);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.viewTop, viewModelThemeColorSwitchTrackOnColor);
            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.viewTop, viewModelThemeColorR);
        }
        // Each switch gets its checked state only when its own field, the view model or the full
        // flag is dirty, so a theme change alone leaves the switches as they are.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.doNotDisturb, viewModelIsNoDisturbGetBoolean);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.setStar, viewModelIsStarGetBoolean);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.viewTop, viewModelIsTopGetBoolean);
        }
        // The included title binding is executed after this layout's values, including its
        // background colour, have been pushed into it.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick click = mClick;



        // mClick was copied to a local before this switch, so a concurrent setClick cannot null it
        // between the check and the call. A null handler just drops the click.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.setAvatar();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.clickName();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.clickSearchMessage();
                }
                break;
            }
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.clickClearChatHistory();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackRun(int sourceId ) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick click = mClick;



        // Switch callbacks 3, 5 and 6 fire through the Runnable path for viewTop, doNotDisturb and
        // setStar. Like the click path, they are dropped when no handler is set.
        switch(sourceId) {
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickTop();
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickNotDisturb();
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickStar();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
