/*
 * Binds one row of a service-location list. It shows a location's display name, shows or hides a
 * divider by comparing the row's country code with a key held by a chooser view model, and pads
 * the content by notch insets taken from a second view model. Three setters store their objects
 * and raise dirty bits, and two observed LiveData sources raise their own bits through
 * onFieldChange. executeBindings snapshots the bits, reads only the inputs whose bits are set,
 * then pushes the results to the views, so a change takes effect only on the next rebind.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

/**
 * Dirty-bit layout: 0x1 notch-padding LiveData changed, 0x2 last-item-key LiveData changed, 0x4
 * location info set, 0x8 chooser view model set, 0x10 UI view model set, 0x20 full invalidation;
 * each update block in executeBindings tests a mask built from these bits.
 */
public class ServiceLocationItemBindingImpl extends ServiceLocationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container has an id but no binding expression, so it is found by id and stored at
        // slot 4 of the bindings array, which the private constructor hands to the base class.
        sViewsWithIds.put(R.id.service_location_item_container, 4);
    }
    // views
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mItemContainer;
    @NonNull
    private final android.widget.LinearLayout mContentLayout;

    /**
     * Starts with every bit set so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows it to the invalidation bit.
     */
    private long mDirtyFlags = -1L;

    public ServiceLocationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns five views indexed by binding slot; the
        // slot indexes cast in the private constructor must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
        private ServiceLocationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the notch padding LiveData and slot
        // 1 for the last-item-key LiveData, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.divider.setTag(null);
        this.mItemContainer = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[0];
        this.mItemContainer.setTag(null);
        this.mContentLayout = (android.widget.LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.serviceLocationName.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only 0x20 set, and every update mask in executeBindings
        // includes 0x20, so every view gets an initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, which is enough because 0x20 alone selects every
                // update block.
                mDirtyFlags = 0x20L;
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
        // Unknown ids return false rather than throwing; a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.serviceLocationInfo == variableId) {
            setServiceLocationInfo((com.huawei.browser.servicelocationchoose.ServiceLocationInfo) variable);
        }
        else if (BR.locationServiceChooseViewModel == variableId) {
            setLocationServiceChooseViewModel((com.huawei.browser.viewmodel.ServiceLocationChooseViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServiceLocationInfo(@Nullable com.huawei.browser.servicelocationchoose.ServiceLocationInfo ServiceLocationInfo) {
        this.mServiceLocationInfo = ServiceLocationInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The value is stored before the bit is raised and the rebind requested, so the next
        // executeBindings sees both the new object and its flag.
        notifyPropertyChanged(BR.serviceLocationInfo);
        super.requestRebind();
    }
    @Override
    public void setLocationServiceChooseViewModel(@Nullable com.huawei.browser.viewmodel.ServiceLocationChooseViewModel LocationServiceChooseViewModel) {
        this.mLocationServiceChooseViewModel = LocationServiceChooseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.locationServiceChooseViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class a rebind is needed, and any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeLocationServiceChooseViewModelLastItemKey((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0, the LiveData value notice, raises the bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationServiceChooseViewModelLastItemKey(androidx.lifecycle.MutableLiveData<java.lang.String> LocationServiceChooseViewModelLastItemKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during the pass marks a
            // bit for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.servicelocationchoose.ServiceLocationInfo serviceLocationInfo = mServiceLocationInfo;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        com.huawei.browser.viewmodel.ServiceLocationChooseViewModel locationServiceChooseViewModel = mLocationServiceChooseViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.LiveData<java.lang.String> locationServiceChooseViewModelLastItemKey = null;
        java.lang.String locationServiceChooseViewModelLastItemKeyGetValue = null;
        java.lang.String serviceLocationInfoCountryCode = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        boolean lastItemKeyDiffersFromCountryCode = false;
        java.lang.String serviceLocationInfoDisplayName = null;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;

        // 0x2e covers the location info, the chooser view model, its key LiveData and
        // invalidation, which are all the inputs of the divider decision.
        if ((dirtyFlags & 0x2eL) != 0) {



                    // read serviceLocationInfo.countryCode
                    serviceLocationInfoCountryCode = (serviceLocationInfo != null) ? serviceLocationInfo.getCountryCode() : null;
                    // read locationServiceChooseViewModel.lastItemKey
                    locationServiceChooseViewModelLastItemKey = (locationServiceChooseViewModel != null) ? locationServiceChooseViewModel.lastItemKey : null;


                    // Moves the slot-1 observation to the chooser's current LiveData, so replacing
                    // the view model also replaces what is observed; a null view model gives a
                    // null source here.
                    updateLiveDataRegistration(1, locationServiceChooseViewModelLastItemKey);


                    // read locationServiceChooseViewModel.lastItemKey.getValue()
                    locationServiceChooseViewModelLastItemKeyGetValue = (locationServiceChooseViewModelLastItemKey != null) ? locationServiceChooseViewModelLastItemKey.getValue() : null;

                    // the divider is hidden on the last item
                    lastItemKeyDiffersFromCountryCode = !TextUtils.equals(locationServiceChooseViewModelLastItemKeyGetValue, serviceLocationInfoCountryCode);
            // The name depends only on the location info, so the narrower 0x24 mask skips it when
            // just the key or view model changed; a null info leaves the name null for the text
            // adapter.
            if((dirtyFlags & 0x24L) != 0) {
                if(serviceLocationInfo != null) {
                    // read serviceLocationInfo.displayName
                    serviceLocationInfoDisplayName = serviceLocationInfo.getDisplayName();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {


                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = (uiChangeViewModel != null) ? uiChangeViewModel.notchPaddingParams : null;


                    // Same pattern for slot 0: the observation follows the UI view model's current
                    // notch LiveData.
                    updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParamsGetValue = (uiChangeViewModelNotchPaddingParams != null) ? uiChangeViewModelNotchPaddingParams.getValue() : null;

                    // If the LiveData or its value is null both insets stay 0, so the content
                    // layout gets zero start and end padding.
                    if(uiChangeViewModelNotchPaddingParamsGetValue != null) {
                        // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                        uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                        // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                        uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x2eL) != 0) {

            CommonBindingAdapters.setGoneUnless(this.divider, lastItemKeyDiffersFromCountryCode);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Its arguments are constants, so it is applied only on full invalidation.
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Start and end padding are set together under 0x31 so both come from the same
            // NotchPaddingParams value read above.
            ViewBindingAdapter.setPaddingStart(this.mContentLayout, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.mContentLayout, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceLocationName, serviceLocationInfoDisplayName);
        }
    }
}
