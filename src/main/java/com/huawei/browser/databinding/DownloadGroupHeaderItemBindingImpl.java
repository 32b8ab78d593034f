/*
 * Binds a download-list group header item to its header layout, which holds a container frame, a
 * column content layout, a title text and a close image button. The setters store the view model
 * or the header item, raise bits in a shared dirty-flag word under a lock, and request a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values to the
 * views. The close button's click listener calls back into this binding, which hands the current
 * header item to the view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.download.model.HeaderDownloadItem;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.DownloadViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

/**
 * Data binding for the download list group header item.
 */
public class DownloadGroupHeaderItemBindingImpl extends DownloadGroupHeaderItemBinding implements
    OnClickListener.Listener {

    @SuppressWarnings("unused")
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = null;
    // views
    @NonNull
    private final FrameLayout headerContainer;
    @NonNull
    private final HwColumnLinearLayout contentLayout;
    // listeners
    @Nullable
    private final View.OnClickListener closeClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * construction
     *
     * @param bindingComponent bindingComponent
     * @param root             root
     */
    public DownloadGroupHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Four view slots are collected from the root: 0 is the container frame, 1 the content
        // layout, 2 the title and 3 the close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts,
            viewIdsMap));
    }

    private DownloadGroupHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, bindings[3] == null ? null
            : (ImageView) bindings[3], bindings[2] == null ? null : (TextView) bindings[2]);
        this.groupHeaderCloseButton.setTag(null);
        this.groupHeaderTitle.setTag(null);
        this.headerContainer = (FrameLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.contentLayout = (HwColumnLinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags rather than ORing them, so only the full-refresh bit 0x4 is
            // pending. The 0x6 mask in executeBindings still matches it, so every view is set.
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
        if (BR.downloadViewModel == variableId) {
            setDownloadViewModel((DownloadViewModel) variable);
        } else if (BR.groupHeaderItem == variableId) {
            setGroupHeaderItem((HeaderDownloadItem) variable);
        } else {
            // Unknown ids return false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value is observable, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setDownloadViewModel(@Nullable DownloadViewModel downloadViewModel) {
        this.mDownloadViewModel = downloadViewModel;
        synchronized (this) {
            // Only bit 0x1 is raised, and executeBindings has no step keyed to it. The click
            // callback reads the view model when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.downloadViewModel);
        super.requestRebind();
    }

    @Override
    public void setGroupHeaderItem(@Nullable HeaderDownloadItem groupHeaderItem) {
        this.mGroupHeaderItem = groupHeaderItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.groupHeaderItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset under the lock. A setter that runs during the bind
            // therefore queues a fresh pass instead of losing its change.
            mDirtyFlags = 0;
        }
        HeaderDownloadItem groupHeaderItem = mGroupHeaderItem;
        float groupMarginTop2 = 0f;
        boolean groupIsFirstHeader = false;
        boolean groupHeaderShowCloseButton = false;
        int groupHeaderTitleResId = 0;
        float contentPaddingEnd = 0f;

        // Runs when the header item changed (0x2) or on a full refresh (0x4). A null item keeps
        // the defaults: title resource 0, close button gone, and both dimensions resolved from
        // cs_12_dp.
        if ((dirtyFlags & 0x6L) != 0) {

            if (groupHeaderItem != null) {
                // read groupHeaderItem.titleResId
                groupHeaderTitleResId = groupHeaderItem.getTitleResId();
                // read groupHeaderItem.isFirstHeader
                groupIsFirstHeader = groupHeaderItem.isFirstHeader();
                // read groupHeaderItem.showCloseButton
                groupHeaderShowCloseButton = groupHeaderItem.isShowCloseButton();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (groupIsFirstHeader) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (groupHeaderShowCloseButton) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read groupIsFirstHeader ? @dimen/cs_8_dp : @dimen/cs_12_dp
            groupMarginTop2 = groupIsFirstHeader ? this.headerContainer.getResources()
                .getDimension(R.dimen.cs_8_dp)
                : this.headerContainer.getResources().getDimension(R.dimen.cs_12_dp);
            // read groupHeaderShowCloseButton ? @dimen/cs_8_dp : @dimen/cs_12_dp
            contentPaddingEnd = groupHeaderShowCloseButton ? contentLayout.getResources()
                .getDimension(R.dimen.cs_8_dp) : contentLayout.getResources()
                .getDimension(R.dimen.cs_12_dp);
        }
        // The listener and the close icon depend on no variable, so they are set only on a full
        // refresh.
        if ((0x4L & dirtyFlags) != 0) {

            this.groupHeaderCloseButton.setOnClickListener(closeClickListener);
            NightModeBindingAdapters.setViewNightMode(this.groupHeaderCloseButton, 0, 0, 0, 0, 0,
                R.drawable.ic_public_close, 0, 0, R.color.emui_color_primary, 0, null, null);
        }
        // Example: a first header that shows the close button gets top margin cs_8_dp and end
        // padding cs_8_dp. A later header without the button gets cs_12_dp for both.
        if ((dirtyFlags & 0x6L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.groupHeaderCloseButton, groupHeaderShowCloseButton);
            CommonBindingAdapters.setTextViewResource(this.groupHeaderTitle, groupHeaderTitleResId);
            CommonBindingAdapters.setLayoutMarginTop(this.headerContainer, groupMarginTop2);
            ViewBindingAdapter.setPaddingEnd(this.contentLayout, contentPaddingEnd);
        }
    }

    /**
     * sourceId is not checked because the close button's listener, with id 1, is the only one that
     * calls back here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // downloadViewModel
        DownloadViewModel downloadViewModel = mDownloadViewModel;
        // groupHeaderItem
        HeaderDownloadItem groupHeaderItem = mGroupHeaderItem;
        // downloadViewModel != null
        boolean downloadViewModelJavaLangObjectNull = false;

        // Without a view model the click is dropped. A null header item is still passed on.
        downloadViewModelJavaLangObjectNull = (downloadViewModel) != (null);
        if (downloadViewModelJavaLangObjectNull) {
            downloadViewModel.clickHeaderCloseButton(groupHeaderItem);
        }
    }

}
