/*
 * Binds a layout whose scroll view gets notch-aware horizontal padding from a UiChangeViewModel.
 * The view model is set through setUiChangeViewModel or setVariable, and its notchPaddingParams
 * LiveData is observed as local field 0. All three triggers set bits in one shared mDirtyFlags
 * word under the object lock: 0x1 when the LiveData value changes, 0x2 when the view model is
 * replaced, and 0x4 on a full invalidate. executeBindings takes and clears that word, then
 * recomputes both paddings whenever any bit is set.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class QrcodeWifiResultActivityBindingImpl extends QrcodeWifiResultActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout view ids to their slots in the bindings array; slots 0 and 1 (container and
        // scroll view) are not listed here, which is why mapBindings is asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.wlan_title, 3);
        sViewsWithIds.put(R.id.wifi_info, 4);
        sViewsWithIds.put(R.id.wifi_name, 5);
        sViewsWithIds.put(R.id.wifi_type, 6);
    }

    @NonNull
    private final ColumnContainer mContainer;
    @NonNull
    private final ScrollView mScrollView;

    /**
     * Starts with every bit set so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public QrcodeWifiResultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private QrcodeWifiResultActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which is the single LiveData slot used
        // by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[4]
            , (HwTextView) bindings[5]
            , (HwTextView) bindings[6]
            , (HwTextView) bindings[3]
        );
        this.mContainer = (ColumnContainer) bindings[0];
        // Clearing the tags that mapBindings used to locate these views leaves them free for other
        // use.
        this.mContainer.setTag(null);
        this.mScrollView = (ScrollView) bindings[1];
        this.mScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh because executeBindings tests the whole
                // 0x7 mask.
                mDirtyFlags = 0x4L;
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
        // Returns false for any other variable id so the caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the notchPaddingParams LiveData registered in executeBindings;
                // any other id is not observed and reports no change.
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // LiveData changes arrive with fieldId 0; returning true marks the binding dirty so a
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change flagged while bindings run sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float scrollViewPaddingStart = 0f;
        float scrollViewPaddingEnd = 0f;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParams = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams1 = null;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams1 = uiChangeViewModel.notchPaddingParams;
                }
                // Re-registering slot 0 on every pass swaps the observer to the current view
                // model's LiveData, so a replaced view model no longer drives this layout.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams1);


                if (uiChangeViewModelNotchPaddingParams1 != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModelNotchPaddingParams1.getValue();
                }


                // A null view model, LiveData or value leaves both insets at 0, so the padding
                // falls back to the dimension alone.
                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParams.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParams.insertRight;
                }


            // read scrollView.getResources().getDimension(R.dimen.emui_dimens_max_start) + uiChangeViewModel.notchPaddingParams.getValue().insertLeft
            scrollViewPaddingStart = mScrollView.getResources().getDimension(R.dimen.emui_dimens_max_start) + uiChangeViewModelNotchPaddingParamsInsertLeft;
            // read scrollView.getResources().getDimension(R.dimen.emui_dimens_max_start) + uiChangeViewModel.notchPaddingParams.getValue().insertRight
            scrollViewPaddingEnd = mScrollView.getResources().getDimension(R.dimen.emui_dimens_max_start) + uiChangeViewModelNotchPaddingParamsInsertRight;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses start and end rather than left and right, so the insets follow layout
            // direction.
            ViewBindingAdapter.setPaddingStart(this.mScrollView, scrollViewPaddingStart);
            ViewBindingAdapter.setPaddingEnd(this.mScrollView, scrollViewPaddingEnd);
        }
    }

}
