/*
 * Binds a QR scan result screen's ScrollView root to a UiChangeViewModel, so that its start and
 * end padding follow the insets held in the notchPaddingParams LiveData. Setting the view model
 * (0x2), a new padding value (0x1) or a full invalidation (0x4) sets a bit and requests a rebind.
 * executeBindings then recomputes both paddings, since every bit falls in its single mask 0x7. The
 * scan result text view is exposed by id only and has no bound expression.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class QrcodeScanResultBinding extends QrcodeScanResultActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.ScrollView mboundView0;

    static {
        sIncludes = null;
        // Maps the result text view's id to bindings index 1, so mapBindings finds it and the
        // constructor can hand it to the base class; index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_scan_result, 1);
    }

    public QrcodeScanResultBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private QrcodeScanResultBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 1 is the number of LiveData slots observed; slot 0 is notchPaddingParams.
        super(bindingComponent, root, 1, (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
                );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any bit triggers the same full recompute, so 0x4 alone is enough to refresh both
            // paddings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so callers know this layout has no such variable.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one passed to updateLiveDataRegistration for notchPaddingParams; any other
        // slot changes nothing.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams,
            int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        float androidxDatabindingAdaptersViewBindingAdapterSetPaddingStartScrollRootResourcesGetDimensionR0DimenEmuiDimensionsMaxStartInsertLeft = 0;
        float androidxDatabindingAdaptersViewBindingAdapterSetPaddingEndScrollRootResourcesGetDimensionR0DimenEmuiDimensionsMaxStartInsertRight = 0;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = null;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsAndroidArchLifecycleLiveDataGetValue = null;
        int insertRight = 0;
        int insertLeft = 0;

        synchronized (this) {
            // Taken and cleared under the lock, so a change that arrives mid-pass sets new bits
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        uiChangeViewModel = mUiChangeViewModel;
        if ((dirtyFlags & 0x7L) != 0L) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // A null view model registers null, which drops the observer on any earlier
            // notchPaddingParams.
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            if (uiChangeViewModelNotchPaddingParams != null) {
                uiChangeViewModelNotchPaddingParamsAndroidArchLifecycleLiveDataGetValue = uiChangeViewModelNotchPaddingParams.getValue();
            }
            // With no view model or no value yet, both insets stay 0 and each padding is just the
            // base dimension.
            if (uiChangeViewModelNotchPaddingParamsAndroidArchLifecycleLiveDataGetValue != null) {
                insertLeft = uiChangeViewModelNotchPaddingParamsAndroidArchLifecycleLiveDataGetValue.insertLeft;
                insertRight = uiChangeViewModelNotchPaddingParamsAndroidArchLifecycleLiveDataGetValue.insertRight;
            }
            // getDimension returns pixels as a float. For example, insertLeft 80 with a base
            // dimension of 24 px gives a start padding of 104.
            androidxDatabindingAdaptersViewBindingAdapterSetPaddingStartScrollRootResourcesGetDimensionR0DimenEmuiDimensionsMaxStartInsertLeft = insertLeft + mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_start);
            androidxDatabindingAdaptersViewBindingAdapterSetPaddingEndScrollRootResourcesGetDimensionR0DimenEmuiDimensionsMaxStartInsertRight = insertRight + mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_start);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // The left inset feeds the start padding and the right inset feeds the end padding;
            // start and end follow the layout direction.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, androidxDatabindingAdaptersViewBindingAdapterSetPaddingStartScrollRootResourcesGetDimensionR0DimenEmuiDimensionsMaxStartInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, androidxDatabindingAdaptersViewBindingAdapterSetPaddingEndScrollRootResourcesGetDimensionR0DimenEmuiDimensionsMaxStartInsertRight);
        }
    }
}
