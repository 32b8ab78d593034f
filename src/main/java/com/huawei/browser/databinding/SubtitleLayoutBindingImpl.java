/*
 * Binds a subtitle row: the text goes to the inner text view, and a top margin and a hide switch
 * go to the root layout. Each of the three bound setters stores its value, sets its own dirty bit
 * (0x1 text, 0x2 margin, 0x4 hide) and requests a rebind, while invalidateAll sets 0x10 for a full
 * refresh. executeBindings takes and clears the bits under the lock, then tests each property with
 * a mask that also includes 0x10. As a result, a full refresh applies all three properties, while
 * a single setter touches only its own. No observable fields are watched.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SubtitleLayoutBindingImpl extends SettingSubtitleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final HwTextView mboundView1;

    // notifing the fields changes by set flag
    private long mDirtyFlags = -1L;

    public SubtitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two views: the root LinearLayout at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags in one lock, so a setter that runs during the pass keeps its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String subTitle = mSubTitle;
        float mMarginTopFloat = 0;
        Float marginTop = mMarginTop;
        Boolean isGoneBoolean = mIsGone;
        boolean isGone = false;
        if ((dirtyFlags & 0x12L) != 0) {
            // A null marginTop unboxes to 0, so the margin is set to 0.
            mMarginTopFloat = safeUnbox(marginTop);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The local isGone is the negation of mIsGone: true gives false, while false or null
            // (which unboxes to false) gives true. That value is what goes to setGoneUnless.
            isGone = !safeUnbox(isGoneBoolean);
        }
        // Example: setMarginTop(8f) leaves flags 0x2. 0x2 & 0x12 is nonzero, so the margin becomes
        // 8, while 0x2 & 0x14 and 0x2 & 0x11 are both 0, so visibility and text stay as they were.
        if ((dirtyFlags & 0x12L) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.mboundView0, mMarginTopFloat);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView0, isGone);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, subTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of all three masks, so the next pass rebinds text, margin and
            // visibility.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Four ids are accepted and any other id returns false. A value of the wrong type for an
        // accepted id fails the cast.
        boolean variableSet = true;
        if (BR.subTitle == variableId) {
            setSubTitle((String) variable);
        } else if (BR.marginTop == variableId) {
            setMarginTop((Float) variable);
        } else if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubTitle(@Nullable String subTitle) {
        this.mSubTitle = subTitle;
        synchronized (this) {
            // Bit 0x1 is tested only by the text mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subTitle);
        super.requestRebind();
    }

    @Override
    public void setMarginTop(@Nullable Float marginTop) {
        this.mMarginTop = marginTop;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.marginTop);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams) {
        this.mNotchPaddingParams = notchPaddingParams;
    }

    @Override
    public void setIsGone(@Nullable Boolean isGone) {
        this.mIsGone = isGone;
        synchronized (this) {
            // Bit 0x4 is tested only by the visibility mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    private SubtitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so text, margin and visibility are applied once even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
