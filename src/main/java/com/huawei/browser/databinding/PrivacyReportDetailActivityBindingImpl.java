/*
 * Binds the privacy-report detail layout to a UiChangeViewModel and a PrivacyReportDetailViewModel
 * using a bit mask of pending changes. Setters and LiveData callbacks OR bits into mDirtyFlags
 * under the object's lock and ask for a rebind. executeBindings then takes and clears the mask and
 * re-reads and applies only the groups whose bits are set. Bits 0x1, 0x2, 0x4 and 0x8 mark the
 * four registered LiveData values (notch padding, record pairs, isInitialized, showEmptyView).
 * Bits 0x20 and 0x40 mark the two view models, and 0x80 marks a full invalidation.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class PrivacyReportDetailActivityBindingImpl extends SettingPrivacyReportDetailActivityBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id, so mapBindings locates every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The mboundView fields hold views without an id, indexed as mapped: 0 is the root frame, 2
     * the empty-state container, 3 its image, 4 its text and 5 the loading view; index 1 is the
     * recycler handed to the superclass.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView4;
    @NonNull
    private final com.huawei.browser.widget.LoadingView mboundView5;

    public PrivacyReportDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array to cover indices 0 through 5 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PrivacyReportDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the ids 0 to 3 used by
        // updateLiveDataRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.huawei.feedskit.widget.FeedsHwRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag after mapping removes the binding markers so they are not left on the
        // live views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.huawei.browser.widget.LoadingView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Invalidating last marks everything dirty, so the first executeBindings also applies the
        // static empty-state image and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 rather than OR-ing is enough, because every mask tested in
                // executeBindings (0xa1, 0xce, 0xc2, 0xc4, 0xc8, 0x80) contains 0x80 and so every
                // block runs.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included child bindings, so the local mask alone decides whether work
            // is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.PrivacyReportDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        // Only stores the value; no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        mInNightMode = InNightMode;
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x20 is part of mask 0xa1, so a new UiChangeViewModel makes the next pass
            // re-read its notch padding and re-register slot 0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.PrivacyReportDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of 0xc2, 0xc4 and 0xc8, so a new view model re-reads all three of
            // its LiveData values and moves their registrations to the new objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelProtectedRecordPairs((androidx.lifecycle.MutableLiveData<java.util.List<android.util.Pair<com.huawei.browser.database.entities.PrivacyReportDetail, com.huawei.browser.model.SuggestionTimeInfo>>>) object, fieldId);
            case 2 :
                return onChangeViewModelIsInitialized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowEmptyView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0, the whole-value change that LiveData observers report, marks the notch
        // padding dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProtectedRecordPairs(androidx.lifecycle.MutableLiveData<java.util.List<android.util.Pair<com.huawei.browser.database.entities.PrivacyReportDetail, com.huawei.browser.model.SuggestionTimeInfo>>> ViewModelProtectedRecordPairs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInitialized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInitialized, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEmptyView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step, so a change arriving while bindings
        // run sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        com.huawei.browser.viewmodel.PrivacyReportDetailViewModel viewModel = mViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        java.lang.Boolean viewModelIsInitialized = null;
        boolean safeUnboxViewModelIsInitialized = false;
        float privacyReportDetailViewPaddingBottomViewModelShowEmptyViewViewResourcesGetDimensionR_dimen_cs_0_dpViewResourcesGetDimensionREmui_dimens_default_bottom_fixed = 0;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        java.util.List<android.util.Pair<com.huawei.browser.database.entities.PrivacyReportDetail, com.huawei.browser.model.SuggestionTimeInfo>> viewModelProtectedRecordPairs = null;
        java.lang.Boolean viewModelIsInitializedNot = false;
        java.lang.Boolean viewModelShowEmptyView = null;
        boolean viewModelShowEmptyViewJavaLangBooleanFalseViewModelShowEmptyView = false;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsValue = null;
        com.huawei.hicloud.databinding.binder.ItemBinder viewModelProtectedItemViewBinder = null;
        androidx.lifecycle.LiveData<java.util.List<android.util.Pair<com.huawei.browser.database.entities.PrivacyReportDetail, com.huawei.browser.model.SuggestionTimeInfo>>> viewModelProtectedRecordPairs1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsInitialized1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowEmptyView1 = null;

        // Mask 0xa1 is invalidate, UiChangeViewModel replaced, or notch LiveData changed (0x80 |
        // 0x20 | 0x1).
        if ((dirtyFlags & 0xa1L) != 0) {



                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // When the view model is null this registers null, which drops any earlier
                // observation in slot 0.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsValue = uiChangeViewModelNotchPaddingParams.getValue();
                }
                // If the LiveData or its value is null, both insets stay 0, so the root gets zero
                // start and end padding.
                if (uiChangeViewModelNotchPaddingParamsValue != null) {
                    // read uiChangeViewModel.notchPaddingParams.insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsValue.insertRight;
                    // read uiChangeViewModel.notchPaddingParams.insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsValue.insertLeft;
                }
        }
        // Mask 0xce groups every bit that touches the detail view model; the three inner checks
        // narrow it to one LiveData each.
        if ((dirtyFlags & 0xceL) != 0) {


                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.protectedRecordPairs
                            viewModelProtectedRecordPairs1 = viewModel.protectedRecordPairs;
                            // read viewModel.protectedItemViewBinder
                            viewModelProtectedItemViewBinder = viewModel.protectedItemViewBinder();
                        }
                        // Re-registering slot 1 makes later list updates come back through
                        // onChangeViewModelProtectedRecordPairs with bit 0x2.
                        updateLiveDataRegistration(1, viewModelProtectedRecordPairs1);


                        if (viewModelProtectedRecordPairs1 != null) {
                            // read viewModel.protectedRecordPairs.getValue()
                            viewModelProtectedRecordPairs = viewModelProtectedRecordPairs1.getValue();
                        }
                }
                // Mask 0xc4 is invalidate, view model replaced, or isInitialized changed.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isInitialized
                            viewModelIsInitialized1 = viewModel.isInitialized;
                        }
                        updateLiveDataRegistration(2, viewModelIsInitialized1);


                        // safeUnbox turns a null LiveData or null value into false, so before
                        // initialization the loading view gets true and the recycler false.
                        if (viewModelIsInitialized1 != null) {
                            // read viewModel.isInitialized.getValue()
                            viewModelIsInitialized = viewModelIsInitialized1.getValue();
                        }


                        // read safeUnbox(viewModel.isInitialized.getValue())
                        safeUnboxViewModelIsInitialized = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInitialized);
                        // read !safeUnbox(viewModel.isInitialized.getValue())
                        viewModelIsInitializedNot = !safeUnboxViewModelIsInitialized;
                }
                // Mask 0xc8 drives both the empty-state container and the recycler's bottom
                // padding from one unboxed showEmptyView value.
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showEmptyView
                            viewModelShowEmptyView1 = viewModel.showEmptyView;
                        }
                        updateLiveDataRegistration(3, viewModelShowEmptyView1);


                        if (viewModelShowEmptyView1 != null) {
                            // read viewModel.showEmptyView.getValue()
                            viewModelShowEmptyView = viewModelShowEmptyView1.getValue();
                        }


                        // read safeUnbox(viewModel.showEmptyView.getValue())
                        viewModelShowEmptyViewJavaLangBooleanFalseViewModelShowEmptyView = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEmptyView);
                    // Example: showEmptyView true gives bottom padding cs_0_dp, while false or
                    // null (unboxed to false) gives emui_dimens_default_bottom_fixed, both read
                    // from the recycler's resources.
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelShowEmptyViewJavaLangBooleanFalseViewModelShowEmptyView) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read safeUnbox(viewModel.showEmptyView.getValue()) ? recyclerView.getResources().getDimension(R.dimen.cs_0_dp) : recyclerView.getResources().getDimension(R.dimen.emui_dimens_default_bottom_fixed)
                        privacyReportDetailViewPaddingBottomViewModelShowEmptyViewViewResourcesGetDimensionR_dimen_cs_0_dpViewResourcesGetDimensionREmui_dimens_default_bottom_fixed = ((viewModelShowEmptyViewJavaLangBooleanFalseViewModelShowEmptyView) ? (recyclerView.getResources().getDimension(R.dimen.cs_0_dp)) : (recyclerView.getResources().getDimension(R.dimen.emui_dimens_default_bottom_fixed)));
                }
        }

        // The notch insets become the root's start and end padding, left inset as start and right
        // inset as end.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, uiChangeViewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The container visibility and the recycler padding are applied together so they
            // always reflect the same showEmptyView reading.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView2, viewModelShowEmptyViewJavaLangBooleanFalseViewModelShowEmptyView);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.recyclerView, privacyReportDetailViewPaddingBottomViewModelShowEmptyViewViewResourcesGetDimensionR_dimen_cs_0_dpViewResourcesGetDimensionREmui_dimens_default_bottom_fixed);
        }
        // Bit 0x80 is set only by invalidateAll, so the fixed drawable, string and text colour are
        // applied only on full invalidations.
        if ((dirtyFlags & 0x80L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView3, 0, 0, 0, 0, 0, R.drawable.ic_empty_protection, 0, 0, 0, 0, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4.getResources().getString(R.string.no_protection_record));
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView4, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
        }
        // The loading view receives the negation and the recycler the value itself, so exactly one
        // of the two is passed true.
        if ((dirtyFlags & 0xc4L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView5, viewModelIsInitializedNot);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.recyclerView, safeUnboxViewModelIsInitialized);
        }
        // List and item binder are passed together because both are re-read on the same bits, 0x2
        // or 0x40 (or invalidate).
        if ((dirtyFlags & 0xc2L) != 0) {

            com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters.setItemViewBinder(this.recyclerView, viewModelProtectedRecordPairs, viewModelProtectedItemViewBinder, null, null, null, null, null, null, null, null, 0, null, null, null, null, null);
        }
    }
    // dirty flags; all bits are set until the first full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
