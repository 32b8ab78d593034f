/*
 * Shows a download detail subheader's subtitle. setSubTitle stores the string, marks bit 1 dirty
 * and requests a rebind, and executeBindings then writes the string into the text view. No
 * LiveData is observed, so onFieldChange never reports a change, and the only dirty bits come from
 * the setter and invalidateAll.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

 /*
 * Binds the sub title to the download detail subheader text.
 *
 */
public class DownloadDetailSubtitleBinding extends DownloadDetailSubheaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ColumnContainer columnContainer;
    @NonNull
    private final HwTextView subTitleText;
    /**
     * Bits: 1 means the subtitle was set, and 2 a full refresh.
     */
    private long mDirtyFlags;

    public DownloadDetailSubtitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String subTitle = this.mSubTitle;
        // 3 covers both bits, so the text is written on the first pass and after every
        // setSubTitle. A null subtitle is passed on as is.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.subTitleText, subTitle);
        }
    }

    @Override // com.huawei.browser.databinding.DownloadDetailSubheaderBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.huawei.browser.databinding.DownloadDetailSubheaderBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with 2 so that the first executeBindings sets the
            // text.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // com.huawei.browser.databinding.DownloadDetailSubheaderBinding, androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.huawei.browser.databinding.DownloadDetailSubheaderBinding
    public void setSubTitle(@Nullable String subTitle) {
        this.mSubTitle = subTitle;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.subTitle);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.DownloadDetailSubheaderBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable other than subTitle, leaving that variable unset.
        if (BR.subTitle != variableId) {
            return false;
        }
        setSubTitle((String) variable);
        return true;
    }

    private DownloadDetailSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is registered.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.columnContainer = (ColumnContainer) bindings[0];
        this.columnContainer.setTag(null);
        this.subTitleText = (HwTextView) bindings[1];
        this.subTitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
