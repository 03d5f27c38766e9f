/*
 * Binds the enterprise registration form to an EnterpriseRegisterViewModel and to a ProxyClick
 * handler. Data flows both ways. executeBindings copies four StringObservableField values into the
 * form and shows each clear button only while its field has text. The enterprise-name, UEN and
 * contact-name inverse listeners write typed text back into the view model. Every change meets in mDirtyFlags: the
 * setters and onFieldChange OR in bits under the lock, requestRebind schedules a pass, and
 * executeBindings takes and clears the bits to choose what to redo. Clicks reach the handler
 * through numbered OnClickListener instances that call back into _internalCallbackOnClick.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Implements the callback Listener so that each numbered click stub can route its click back into
 * this instance.
 */
public class FragmentEnterpriseRegisterBindingImpl extends FragmentEnterpriseRegisterBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 18 to 25 hold views looked up by id; slots 0 to 17 are views tagged in the layout,
        // and together they fill the 26 slots passed to mapBindings.
        sViewsWithIds.put(R.id.titleLayout, 18);
        sViewsWithIds.put(R.id.scrollContent, 19);
        sViewsWithIds.put(R.id.sectionEnterprise, 20);
        sViewsWithIds.put(R.id.ivCountryArrow, 21);
        sViewsWithIds.put(R.id.rlEnterpriseName, 22);
        sViewsWithIds.put(R.id.uneTiele, 23);
        sViewsWithIds.put(R.id.rlUen, 24);
        sViewsWithIds.put(R.id.rlContactName, 25);
    }
    // views
    @NonNull
    private final android.widget.TextView mCountryHeader;
    /**
     * These header and label TextViews are held privately, not by the parent class, so that
     * executeBindings can recolor them on a full invalidation.
     */
    @NonNull
    private final android.widget.TextView mContactNameHeader;
    @NonNull
    private final android.widget.TextView mContactNameLabel;
    @NonNull
    private final android.widget.TextView mCountryLabel;
    @NonNull
    private final android.widget.TextView mEnterpriseNameHeader;
    @NonNull
    private final android.widget.TextView mEnterpriseNameLabel;
    @NonNull
    private final android.widget.TextView mUenHeader;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSubmitClickListener;
    /**
     * All five click listeners are final and created once in the constructor; the handler they
     * reach is read from mClick at click time, not at creation.
     */
    @Nullable
    private final android.view.View.OnClickListener mSelectCountryClickListener;
    @Nullable
    private final android.view.View.OnClickListener mClearEnterpriseNameClickListener;
    @Nullable
    private final android.view.View.OnClickListener mClearUenClickListener;
    @Nullable
    private final android.view.View.OnClickListener mClearContactNameClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContactNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the contact-name EditText changes. It copies the current text into
        // viewModel.contactName and does nothing if the view model or that field is null. Copying
        // mViewModel into a local keeps the null check and the write on the same object.
        @Override
        public void onChange() {
            // Inverse of viewModel.contactName.get()
            //         is viewModel.contactName.set((java.lang.String) textValue)
            java.lang.String textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContactName);
            // localize variables for thread safety
            // viewModel.contactName != null
            boolean viewModelContactNameNotNull = false;
            // viewModel
            com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel viewModel = mViewModel;
            // viewModel.contactName
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelContactName = null;

            if (viewModel != null) {
                viewModelContactName = viewModel.getContactName();

                viewModelContactNameNotNull = (viewModelContactName) != (null);
                if (viewModelContactNameNotNull) {




                    // Setting the field notifies onFieldChange case 0, which sets bit 0x1, so the
                    // next pass writes the same string back and refreshes the clear-button
                    // visibility.
                    viewModelContactName.set(((java.lang.String) (textValue)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etEnterpriseNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.enterpriseName.get()
            //         is viewModel.enterpriseName.set((java.lang.String) textValue)
            java.lang.String textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEnterpriseName);
            com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getEnterpriseName() != null) {
                viewModel.getEnterpriseName().set(((java.lang.String) (textValue)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etUenandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirrors the contact-name listener for the UEN EditText: it writes into viewModel.uen,
        // which then comes back through onFieldChange case 2 as bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.uen.get()
            //         is viewModel.uen.set((java.lang.String) textValue)
            java.lang.String textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUen);
            // localize variables for thread safety
            // viewModel.uen
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUen = null;
            // viewModel.uen != null
            boolean viewModelUenNotNull = false;
            // viewModel
            com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel viewModel = mViewModel;

            if (viewModel != null) {
                viewModelUen = viewModel.getUen();

                viewModelUenNotNull = (viewModelUen) != (null);
                if (viewModelUenNotNull) {




                    viewModelUen.set(((java.lang.String) (textValue)));
                }
            }
        }
    };

    public FragmentEnterpriseRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentEnterpriseRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here matches local field ids 0 to 3, which updateRegistration uses and
        // onFieldChange switches on.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[16]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            );
        // Clears the lookup tags that mapBindings relied on, now that every view is held in a
        // field.
        this.btnSubmit.setTag(null);
        this.clCountry.setTag(null);
        this.etContactName.setTag(null);
        this.etEnterpriseName.setTag(null);
        this.etUen.setTag(null);
        this.ivClearContactName.setTag(null);
        this.ivClearEnterpriseName.setTag(null);
        this.ivClearUen.setTag(null);
        // The private views come from slots 1, 13, 14, 2, 5, 6 and 9, which the parent constructor
        // does not receive.
        this.mCountryHeader = (android.widget.TextView) bindings[1];
        this.mCountryHeader.setTag(null);
        this.mContactNameHeader = (android.widget.TextView) bindings[13];
        this.mContactNameHeader.setTag(null);
        this.mContactNameLabel = (android.widget.TextView) bindings[14];
        this.mContactNameLabel.setTag(null);
        this.mCountryLabel = (android.widget.TextView) bindings[2];
        this.mCountryLabel.setTag(null);
        this.mEnterpriseNameHeader = (android.widget.TextView) bindings[5];
        this.mEnterpriseNameHeader.setTag(null);
        this.mEnterpriseNameLabel = (android.widget.TextView) bindings[6];
        this.mEnterpriseNameLabel.setTag(null);
        this.mUenHeader = (android.widget.TextView) bindings[9];
        this.mUenHeader.setTag(null);
        this.rootLayout.setTag(null);
        this.tvCountry.setTag(null);
        this.tvUenLabel.setTag(null);
        setRootTag(root);
        // listeners
        mSubmitClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mSelectCountryClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mClearEnterpriseNameClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mClearUenClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mClearContactNameClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Must come after the listeners are assigned, because the first pass under bit 0x40 hands
        // those listener fields to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 gates the theme colors, click listeners and text watchers, and it is
                // part of every field mask (0x61, 0x62, 0x64, 0x68), so a full invalidation also
                // re-reads all four fields. Assigning rather than OR-ing replaces the all-ones
                // starting value.
                mDirtyFlags = 0x40l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 sets the click handler and 13 sets the view model; any other id returns
        // false so the caller knows it was not handled.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask tested in executeBindings includes 0x10, so a new handler causes no view
            // work; it takes effect on the next click because the stubs read mClick then.
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all four field masks, so swapping the view model re-reads all four
            // fields and moves their registrations onto the new observables.
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the slots given to updateRegistration for contact name, enterprise
        // name, UEN and country name; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContactName(((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object), fieldId);
            case 1 :
                return onChangeViewModelEnterpriseName(((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object), fieldId);
            case 2 :
                return onChangeViewModelUen(((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object), fieldId);
            case 3 :
                return onChangeViewModelCountryName(((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContactName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelContactName, int fieldId) {
        // fieldId 0 is the notice that the whole observable changed, which is what a set on the
        // field sends; other property ids return false and mark nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnterpriseName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelEnterpriseName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUen(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelUen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelCountryName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock so that changes made while this
            // pass runs set bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelContactName = null;
        java.lang.String viewModelContactNameGet = null;
        int ivClearContactNameVisibility = 0;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelEnterpriseName = null;
        java.lang.String viewModelEnterpriseNameGet = null;
        int ivClearEnterpriseNameVisibility = 0;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUen = null;
        java.lang.String viewModelUenGet = null;
        int ivClearUenVisibility = 0;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelCountryName = null;
        java.lang.String viewModelCountryNameGet = null;

        int hintColor = 0;

        int textColor = 0;

        int labelColor = 0;

        // Theme colors are read only on a full invalidation; field changes alone never recolor the
        // form.
        if ((dirtyFlags & 0x40l) != 0) {
                hintColor = theme.ThemeColorProvider.getInstance().getColorConfig().getHintColor();
                textColor = theme.ThemeColorProvider.getInstance().getColorConfig().getTextColor();
                labelColor = theme.ThemeColorProvider.getInstance().getColorConfig().getLabelColor();
        }

        // 0x6f is the union of the four field masks, so this outer block is skipped when only bit
        // 0x10 (click handler) is set.
        if ((dirtyFlags & 0x6fl) != 0) {


            if ((dirtyFlags & 0x61l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contactName
                        viewModelContactName = viewModel.getContactName();
                    }
                    // Registers the field, or null when there is no view model, under local id 0
                    // so that later sets on it reach onFieldChange case 0.
                    updateRegistration(0, viewModelContactName);


                    if (viewModelContactName != null) {
                        // read viewModel.contactName.get()
                        viewModelContactNameGet = viewModelContactName.get();
                    }


                    // read viewModel.contactName.get() is not empty
                    boolean viewModelContactNameNotEmpty = (viewModelContactNameGet != null ? viewModelContactNameGet.length() : 0) > 0;
                    // A null value counts as length 0, so null or an empty string hides the clear
                    // button and "abc" (length 3) shows it.
                    if ((dirtyFlags & 0x61l) != 0) {

                            if (viewModelContactNameNotEmpty) {
                                    dirtyFlags |= 0x400l;
                            }
                            else {
                                    dirtyFlags |= 0x200l;
                            }
                    }


                    // the clear button is only shown while there is text to clear
                    ivClearContactNameVisibility = ((viewModelContactNameNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x62l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enterpriseName
                        viewModelEnterpriseName = viewModel.getEnterpriseName();
                    }
                    // Registered under local id 1, so changes reach onFieldChange case 1 and set
                    // bit 0x2.
                    updateRegistration(1, viewModelEnterpriseName);


                    if (viewModelEnterpriseName != null) {
                        // read viewModel.enterpriseName.get()
                        viewModelEnterpriseNameGet = viewModelEnterpriseName.get();
                    }


                    // read viewModel.enterpriseName.get() is not empty
                    boolean viewModelEnterpriseNameNotEmpty = (viewModelEnterpriseNameGet != null ? viewModelEnterpriseNameGet.length() : 0) > 0;
                    if ((dirtyFlags & 0x62l) != 0) {

                            if (viewModelEnterpriseNameNotEmpty) {
                                    dirtyFlags |= 0x1000l;
                            }
                            else {
                                    dirtyFlags |= 0x800l;
                            }
                    }


                    // INVISIBLE rather than GONE keeps the clear button's space in the layout, so
                    // the field does not shift when text appears.
                    ivClearEnterpriseNameVisibility = ((viewModelEnterpriseNameNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x64l) != 0) {

                    if (viewModel != null) {
                        // read viewModel.uen
                        viewModelUen = viewModel.getUen();
                    }
                    // Registered under local id 2, so changes reach onFieldChange case 2 and set
                    // bit 0x4.
                    updateRegistration(2, viewModelUen);


                    if (viewModelUen != null) {
                        // read viewModel.uen.get()
                        viewModelUenGet = viewModelUen.get();
                    }


                    // read viewModel.uen.get() is not empty
                    boolean viewModelUenNotEmpty = (viewModelUenGet != null ? viewModelUenGet.length() : 0) > 0;
                    if ((dirtyFlags & 0x64l) != 0) {

                            if (viewModelUenNotEmpty) {
                                    dirtyFlags |= 0x100l;
                            }
                            else {
                                    dirtyFlags |= 0x80l;
                            }
                    }


                    ivClearUenVisibility = ((viewModelUenNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Country name is display-only and has no clear button, so only its text is read; it
            // is registered under local id 3, which sets bit 0x8.
            if ((dirtyFlags & 0x68l) != 0) {


                    if (viewModel != null) {
                        // read viewModel.countryName
                        viewModelCountryName = viewModel.getCountryName();
                    }
                    updateRegistration(3, viewModelCountryName);


                    if (viewModelCountryName != null) {
                        // read viewModel.countryName.get()
                        viewModelCountryNameGet = viewModelCountryName.get();
                    }
            }
        }

        // Click listeners and text watchers are attached only on this full pass, since the
        // listener fields never change after construction.
        if ((dirtyFlags & 0x40l) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSubmit, mSubmitClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCountry, mSelectCountryClickListener);
            this.etContactName.setTextColor(textColor);
            this.etContactName.setHintTextColor(hintColor);
            // Only the inverse listener is attached, so edits flow back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContactName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContactNameandroidTextAttrChanged);
            this.etEnterpriseName.setTextColor(textColor);
            this.etEnterpriseName.setHintTextColor(hintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEnterpriseName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEnterpriseNameandroidTextAttrChanged);
            this.etUen.setTextColor(textColor);
            this.etUen.setHintTextColor(hintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUen, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUenandroidTextAttrChanged);

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClearContactName, mClearContactNameClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClearEnterpriseName, mClearEnterpriseNameClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClearUen, mClearUenClickListener);
                    this.mCountryHeader.setTextColor(labelColor);
                    this.mContactNameHeader.setTextColor(labelColor);
                    this.mContactNameLabel.setTextColor(textColor);
                    this.mCountryLabel.setTextColor(textColor);
                    this.mEnterpriseNameHeader.setTextColor(labelColor);
                    this.mEnterpriseNameLabel.setTextColor(textColor);
                    this.mUenHeader.setTextColor(labelColor);
                    this.tvCountry.setTextColor(textColor);
                    this.tvUenLabel.setTextColor(textColor);
        }
        // Example: setViewModel sets 0x20, and 0x20 & 0x61 is nonzero, so this block runs with the
        // new view model's contact name and its matching clear-button visibility.
        if ((dirtyFlags & 0x61l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContactName, viewModelContactNameGet);
            this.ivClearContactName.setVisibility(ivClearContactNameVisibility);
        }
        if ((dirtyFlags & 0x62l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEnterpriseName, viewModelEnterpriseNameGet);
            this.ivClearEnterpriseName.setVisibility(ivClearEnterpriseNameVisibility);
        }
        if ((dirtyFlags & 0x64l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUen, viewModelUenGet);
            this.ivClearUen.setVisibility(ivClearUenVisibility);
        }
        // tvCountry is only written from the view model; choosing a country goes through the
        // selectCountry click, not through this view.
        if ((dirtyFlags & 0x68l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountry, viewModelCountryNameGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the number given to each OnClickListener in the constructor; an id outside 1
        // to 5 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickNotNull = false;
                // click
                com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick click = mClick;



                // Reading mClick into a local means a click that arrives before setClick, or after
                // it is set to null, is quietly ignored.
                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.selectCountry();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickNotNull = false;
                // click
                com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick click = mClick;



                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    // Clearing is left to the handler; the view changes only after the field
                    // update comes back through onFieldChange.
                    click.clearEnterpriseName();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickNotNull = false;
                // click
                com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick click = mClick;



                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    // As with the other clear actions, the visible text and clear button update
                    // only on the rebind that follows the field update.
                    click.clearUen();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickNotNull = false;
                // click
                com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick click = mClick;



                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    click.clearContactName();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickNotNull = false;
                // click
                com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick click = mClick;



                clickNotNull = (click) != (null);
                if (clickNotNull) {




                    // Submit takes no form values here, so the handler must read them from its own
                    // view model state.
                    click.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffl;
}
