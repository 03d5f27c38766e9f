/*
 * Binds the form screen for creating a public calendar: it maps the inflated view tree into typed
 * fields, tints six form cards with a color derived from the view model's theme LiveData, and
 * routes five clicks to a ProxyClick handler. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and updates just the views tied to them. The included title layout is invalidated,
 * checked for pending work, given the lifecycle owner and executed alongside this binding.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

/**
 * Acts as the OnClickListener.Listener for its own five listener objects, so every click lands in
 * _internalCallbackOnClick tagged with a source id.
 */
public class FragmentCreateNewPublicCalendarBindingImpl extends FragmentCreateNewPublicCalendarBinding implements OnClickListener.Listener {

    /**
     * Slot 0, the root ConstraintLayout, contains the layout_title include, whose binding is
     * stored in slot 11 of the 27-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, each given a fixed slot from 12 to 26 so
     * the base class can expose them as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new java.lang.String[] {"layout_title"},
            new int[] {11},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clCalendarName, 12);
        sViewsWithIds.put(R.id.tv_company, 13);
        sViewsWithIds.put(R.id.tvSpinner, 14);
        sViewsWithIds.put(R.id.ivCompanyArrow, 15);
        sViewsWithIds.put(R.id.tvMemberNum, 16);
        sViewsWithIds.put(R.id.tvMemberName, 17);
        sViewsWithIds.put(R.id.icon_arrow, 18);
        sViewsWithIds.put(R.id.tv_default, 19);
        sViewsWithIds.put(R.id.subscribeDefault, 20);
        sViewsWithIds.put(R.id.tv_create_type, 21);
        sViewsWithIds.put(R.id.select_all, 22);
        sViewsWithIds.put(R.id.rvScheduleType, 23);
        sViewsWithIds.put(R.id.rvMember, 24);
        sViewsWithIds.put(R.id.tvAddNotice, 25);
        sViewsWithIds.put(R.id.cl_bottom_btn, 26);
    }
    // listeners, each forwarding its source id to _internalCallbackOnClick
    @Nullable
    private final View.OnClickListener mCallback489;
    @Nullable
    private final View.OnClickListener mCallback487;
    @Nullable
    private final View.OnClickListener mCallback486;
    @Nullable
    private final View.OnClickListener mCallback488;
    @Nullable
    private final View.OnClickListener mCallback490;

    /**
     * mapBindings walks the root once and fills a 27-element array indexed by slot; the private
     * constructor then casts each slot to the type its base class expects.
     */
    public FragmentCreateNewPublicCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentCreateNewPublicCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local field ids: 0 for titleLayout and 1 for
        // viewModel.themeColor, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[10]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[2]
            );
        // Bound views have their tags cleared once mapping has located them.
        this.addMember.setTag(null);
        this.btnDelete.setTag(null);
        this.btnSave.setTag(null);
        this.clCompany.setTag(null);
        this.clCreateType.setTag(null);
        this.clDefault.setTag(null);
        this.clSubRange.setTag(null);
        this.etNewCalendarName.setTag(null);
        this.rlRoot.setTag(null);
        setContainedBinding(this.titleLayout);
        this.tvAddMember.setTag(null);
        this.viewColor.setTag(null);
        setRootTag(root);
        // listeners
        mCallback489 = new OnClickListener(this, 4);
        // Source ids map to views in executeBindings as 1 viewColor, 2 addMember, 3 tvAddMember, 4
        // btnSave, 5 btnDelete; the numbers in the field names do not follow that order.
        mCallback487 = new OnClickListener(this, 2);
        mCallback486 = new OnClickListener(this, 1);
        mCallback488 = new OnClickListener(this, 3);
        mCallback490 = new OnClickListener(this, 5);
        // Replaces the all-ones starting value of mDirtyFlags with the single 0x20 bit before any
        // pass runs, so the first pass attaches every listener and reads the theme color.
        invalidateAll();
    }

    /**
     * Sets only 0x20, which both masks in executeBindings include, so this forces a full refresh;
     * the title binding is reset too before a pass is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any bit of this binding is set or while the title binding still
     * has its own, so a caller waiting on the screen sees both.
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
     * Dispatches by variable id: 2 is the AppViewModel, 5 the click handler, 13 the view model.
     * Unknown ids return false so the caller can tell nothing was applied; a value of the wrong
     * type for a known id fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.request.RequestCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no pass.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Sets 0x8, which neither mask in executeBindings tests, so no view is updated; the listeners
     * read mClick when a click happens, so the new handler applies from the next click on.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets 0x10, which lies inside mask 0x32. Example: flags 0x10 give 0x10 & 0x32 = 0x10, so the
     * next pass re-reads themeColor from the new view model and recolors the cards, while 0x10 &
     * 0x20 = 0 leaves the listeners alone.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.request.RequestCalendarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Routes a change by local field id; returning true records a dirty bit and leads to a rebind,
     * false means the change is ignored.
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
     * Only field id 0, a change of the whole object, counts and sets 0x1. That bit is outside both
     * masks, so the pass it triggers only runs executeBindingsOn(titleLayout).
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
     * Field id 0 sets 0x2, which lies in mask 0x32, so each new theme value recolors the form
     * cards on the next pass.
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

    /**
     * The owner is forwarded so the title binding observes with the same lifecycle; the themeColor
     * LiveData registered at id 1 relies on this owner to be observed.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Works on a local snapshot of the bits, testing one mask per block, then runs the title
     * binding's pass last.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a bit set after this point starts a later
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelThemeColorFormCardBgColor = 0;
        com.android.steadywork.viewmodel.request.RequestCalendarViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;

        // 0x32 joins the all-bindings (0x20), viewModel (0x10) and themeColor (0x2) bits, so any
        // of them recomputes the card color.
        if ((dirtyFlags & 0x32L) != 0) {


                // A null view model leaves the LiveData null; the registration at id 1 is then
                // dropped and formCardBgColor receives null.
                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Registering the current LiveData at local id 1 makes its later values arrive
                // through onFieldChange case 1; a new view model moves the registration to its own
                // LiveData.
                updateLiveDataRegistration(1, viewModelThemeColor);


                // read NewScheduleFormThemeUi.formCardBgColor(viewModel.themeColor.value)
                viewModelThemeColorFormCardBgColor = com.android.steadywork.app.util.NewScheduleFormThemeUi.formCardBgColor(viewModelThemeColor != null ? viewModelThemeColor.getValue() : null);
        }
        // Listeners are attached only on a full refresh; they never need replacing because each
        // looks up mClick when clicked.
        if ((dirtyFlags & 0x20L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.addMember, mCallback487);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnDelete, mCallback490);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSave, mCallback489);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAddMember, mCallback488);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewColor, mCallback486);
        }
        // The same color is converted separately for each of the six views, so each gets its own
        // ColorDrawable.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCompany, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorFormCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clCreateType, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorFormCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clDefault, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorFormCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clSubRange, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorFormCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etNewCalendarName, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorFormCardBgColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvAddMember, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorFormCardBgColor));
        }
        // Runs the title binding's pending work in the same pass, after this binding's own views
        // are updated.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids call 1 selectColor, 2 selectContacts, 3 selectShareContacts, 4 submit, 5
        // deleteCalendar. mClick is read without the lock at click time, and a click while it is
        // null does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectColor();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectContacts();
                }
                break;
            }
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectShareContacts();
                }
                break;
            }
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.submit();
                }
                break;
            }
            case 5: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.deleteCalendar();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: titleLayout
        0x2L: viewModel.themeColor
        0x8L: click
        0x10L: viewModel
        0x20L: all bindings
    flag mapping end*/
}
