/*
 * Concrete binding that maps the layout's view ids to slots of a 15-entry array and hands them to
 * the parent constructor. It keeps the download factor info view in step with the view model's
 * night-mode LiveData. A bit mask in mDirtyFlags records what changed: setters and LiveData
 * callbacks set bits and request a rebind. executeBindings later swaps the mask for zero under the
 * object lock. It then re-registers the LiveData in local field 0 and pushes the unboxed Boolean
 * into DownloadFactorInfoView.setNightMode. The constructor ends with invalidateAll, so the first
 * pass always runs.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;

public class FeedskitPpsAppAdLayoutNewBindingImpl extends FeedskitPpsAppAdLayoutNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 have no entry here:
        // they hold the root download layout and the factor info view, whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ntp_pps_app_ad_download_bar, 2);
        sViewsWithIds.put(R.id.app_icon, 3);
        sViewsWithIds.put(R.id.app_name, 4);
        sViewsWithIds.put(R.id.app_title, 5);
        sViewsWithIds.put(R.id.app_name_developer, 6);
        sViewsWithIds.put(R.id.app_developer, 7);
        sViewsWithIds.put(R.id.app_privacy_and_version_name, 8);
        sViewsWithIds.put(R.id.app_privacy, 9);
        sViewsWithIds.put(R.id.privacy_text, 10);
        sViewsWithIds.put(R.id.app_permission, 11);
        sViewsWithIds.put(R.id.app_version, 12);
        sViewsWithIds.put(R.id.ntp_pps_app_ad_download_body_view, 13);
        sViewsWithIds.put(R.id.ntp_pps_app_ad_download_compat, 14);
    }

    public FeedskitPpsAppAdLayoutNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size, one slot for each index from 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FeedskitPpsAppAdLayoutNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, which is only the night-mode LiveData. The
        // casts must follow the parent's parameter order; for example, slot 7 becomes
        // appDeveloper.
        super(bindingComponent, root, 1
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
            , (com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.huawei.feedskit.feedlist.widget.WidthRestrictLinearLayout) bindings[8]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (com.huawei.feedskit.widget.ad.AdDownloadButtonCompat) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[10]
            );
        this.appFactorInfoView.setTag(null);
        this.ntpPpsAppAdDownloadLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with flag 2 alone. Because executeBindings tests against 0x7,
                // this one bit is enough to force the night-mode update.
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
        // Returns false for any id other than uiChangeViewModel, which signals the variable is not
        // part of this layout. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // The field is written before the bit is set, so a pass triggered by the bit reads the new
        // model.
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
                // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // Only BR._all counts as a change. Any other fieldId returns false and sets no bit.
        if (fieldId == BR._all) {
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
        // Taking a snapshot and clearing under the lock means bits set during this pass are kept
        // for the next pass and not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean uiChangeViewModelIsNightMode0 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsNightMode = null;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        // 0x7 covers all three flags. For example, after setUiChangeViewModel the mask is 0x2, and
        // 0x2 & 0x7 = 0x2, which is non-zero, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {


            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isNightMode
                uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
            }
            // This also runs when the LiveData is null, which drops the observer left on a
            // replaced model's LiveData.
            updateLiveDataRegistration(0, uiChangeViewModelIsNightMode);


            if (uiChangeViewModelIsNightMode != null) {
                // read uiChangeViewModel.isNightMode.getValue()
                uiChangeViewModelIsNightMode0 = uiChangeViewModelIsNightMode.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null Boolean into false. That covers no model, no LiveData, or no
            // value yet, so the view gets day mode instead of throwing.
            com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView.setNightMode(this.appFactorInfoView, androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsNightMode0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.isNightMode
        flag 1 (0x2L): uiChangeViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
