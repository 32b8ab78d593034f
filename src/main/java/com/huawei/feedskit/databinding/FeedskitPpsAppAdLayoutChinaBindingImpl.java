/*
 * Binds a UiChangeViewModel to an inflated ad layout, so that the view model's isNightMode
 * LiveData drives DownloadFactorInfoView.setNightMode on appFactorInfoView. The constructor
 * collects the layout's views into a 14-slot array, passes them to the superclass fields, and
 * calls invalidateAll to queue the first pass. Setting the view model sets dirty bit 2, a LiveData
 * change reported through onFieldChange sets bit 1, and invalidateAll sets bit 4. executeBindings
 * takes and clears these bits under the instance lock, then re-registers the LiveData and applies
 * its unboxed value when any bit is set.
 */
package com.huawei.feedskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public class FeedskitPpsAppAdLayoutChinaBindingImpl extends FeedskitPpsAppAdLayoutChinaBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 are missing here because
     * mapBindings finds them by the tags on the root and on the factor-info view, and the
     * constructor clears those tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ntp_pps_app_ad_download_bar, 2);
        sViewsWithIds.put(R.id.app_icon, 3);
        sViewsWithIds.put(R.id.app_name_developer, 4);
        sViewsWithIds.put(R.id.app_title, 5);
        sViewsWithIds.put(R.id.app_developer, 6);
        sViewsWithIds.put(R.id.app_privacy_and_version_name, 7);
        sViewsWithIds.put(R.id.app_privacy, 8);
        sViewsWithIds.put(R.id.privacy_text, 9);
        sViewsWithIds.put(R.id.app_permission, 10);
        sViewsWithIds.put(R.id.app_version, 11);
        sViewsWithIds.put(R.id.ntp_pps_app_ad_download_body_view, 12);
        sViewsWithIds.put(R.id.ntp_pps_app_ad_download_compat, 13);
    }

    public FeedskitPpsAppAdLayoutChinaBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 14 is the slot count, indexes 0 to 13, which is one more than the highest slot listed in
        // sViewsWithIds.
        this(
                bindingComponent,
                root,
                androidx.databinding.ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        14,
                        sIncludes,
                        sViewsWithIds));
    }

    private FeedskitPpsAppAdLayoutChinaBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 reserves one observer slot, local field 0, for the isNightMode LiveData; the casts
        // follow the superclass parameter order, not the slot order.
        super(
                bindingComponent,
                root,
                1,
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6],
                (com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView) bindings[1],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[7],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[11],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[12],
                (com.huawei.feedskit.widget.ad.AdDownloadButtonCompat) bindings[13],
                (android.widget.LinearLayout) bindings[0],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[9]);
        // Clears the tags that mapBindings used to find these two views, leaving setTag free for
        // other code.
        this.appFactorInfoView.setTag(null);
        this.ntpPpsAppAdDownloadLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 1 marks an isNightMode change, bit 2 a new view model and bit 4 a full rebind; the
     * constructor's invalidateAll replaces this starting value with 4.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by a change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only uiChangeViewModel is handled; any other id returns false and leaves the binding
        // unchanged.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new model.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot under which executeBindings registers the isNightMode
        // LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // LiveData changes arrive with BR._all, so each value change sets bit 1 and returns true
        // to ask for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that lands during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsNightMode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsNightMode = false;
        java.lang.Boolean uiChangeViewModelIsNightMode1 = null;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        if ((dirtyFlags & 7) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                // Registering on every pass moves the observer to a new model's LiveData, and
                // passing null when there is no model drops the old registration.
                updateLiveDataRegistration(0, uiChangeViewModelIsNightMode);

                if (uiChangeViewModelIsNightMode != null) {
                    // read uiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightMode1 = uiChangeViewModelIsNightMode.getValue();
                }
            // safeUnbox turns a null model, a null LiveData or an unset value into false, so in
            // those cases the view gets setNightMode(view, false).
            androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsNightMode = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsNightMode1);
        }
        // Mask 7 covers all three bits; for example, after setUiChangeViewModel alone the flags
        // are 2, and 2 & 7 = 2, so the view is updated.
        if ((dirtyFlags & 7) != 0) {
            com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView.setNightMode(this.appFactorInfoView, androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsNightMode);
        }
    }
}
