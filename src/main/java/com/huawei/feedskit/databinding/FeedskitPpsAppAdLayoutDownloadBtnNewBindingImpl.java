/*
 * Fills the newer download-button binding from a view tree rooted at an AdDownloadProgressWrapper.
 * The constructor maps five slots and passes slots 1 to 4 to the superclass. It keeps slot 0
 * privately, clears the root's tag and queues a first pass. With no variables or observed fields,
 * the dirty flag is the only state: invalidateAll sets it and executeBindings clears it.
 */
package com.huawei.feedskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;

public class FeedskitPpsAppAdLayoutDownloadBtnNewBindingImpl extends FeedskitPpsAppAdLayoutDownloadBtnNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 1 to 4 are found by id; mapBindings locates slot 0, the root, through its
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ntp_pps_app_ad_download_btn, 1);
        sViewsWithIds.put(R.id.ntp_pps_app_ad_download_view, 2);
        sViewsWithIds.put(R.id.download_cancel_button, 3);
        sViewsWithIds.put(R.id.download_cancel_button_image, 4);
    }
    /**
     * Keeps the root view, because the superclass declares no field for it.
     */
    @NonNull
    private final com.huawei.feedskit.widget.ad.AdDownloadProgressWrapper mboundView0;

    public FeedskitPpsAppAdLayoutDownloadBtnNewBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 5 slots, indexes 0 to 4, one per view in this layout.
        this(
                bindingComponent,
                root,
                androidx.databinding.ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5,
                        sIncludes,
                        sViewsWithIds));
    }

    private FeedskitPpsAppAdLayoutDownloadBtnNewBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Zero observed fields are passed, which matches onFieldChange ignoring every change.
        super(
                bindingComponent,
                root,
                0,
                (android.widget.FrameLayout) bindings[3],
                (android.widget.ImageView) bindings[4],
                (com.huawei.feedskit.feedlist.CustomDownloadProgressButton) bindings[1],
                (com.huawei.feedskit.widget.lighting.PpsButtonScanLightView) bindings[2]
                );
        this.mboundView0 = (com.huawei.feedskit.widget.ad.AdDownloadProgressWrapper) bindings[0];
        // Removes the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings returns true until it runs.
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit; it stays set until executeBindings runs.
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass just resets the flag under the lock shared with invalidateAll
        // and hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
