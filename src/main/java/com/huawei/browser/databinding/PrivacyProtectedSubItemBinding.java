/*
 * Binds one row of a privacy-protection list: an icon, a title, a subtitle, and the row's own
 * bottom margin and visibility, all driven by plain values set on the binding. Each setter stores
 * its value, ORs one bit into dirtyFlags and requests a rebind. executeBindings then updates only
 * the views whose bit is set, with bit 128 forcing all of them. Nothing is observed, so values
 * change only through the setters or setVariable.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PrivacyProtectedSubItemBinding extends PrivacyProtectedSubItemLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final HwTextView titleView;
    /**
     * Bits: 1 icon, 2 max width, 4 gone flag, 8 bottom margin, 16 title, 32 subtitle, 128 full
     * rebind.
     */
    private long dirtyFlags = -1;

    static {
        // dummyView carries an id but no binding expression; mapping it to slot 4 lets mapBindings
        // find it so the base class can hold it.
        viewsWithIds.put(R.id.dummyView, 4);
    }

    public PrivacyProtectedSubItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: four tagged views plus dummyView found by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    /**
     * Each mask is one value bit plus 128. For example, after setMaxWidth(200) dirty is 2, so only
     * dirty & 130 matches: both text views get max width 200, and icon, margin, visibility and
     * texts are left as they were.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        int iconResId;
        String subTitleText;
        int maxWidth;
        boolean visible;
        float marginBottom;
        String interceptTitleText;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer iconResIdValue = this.mIconResId;
        Integer maxWidthValue = this.mMaxWidth;
        Boolean isGone = this.mIsGone;
        Float marginBottomValue = this.mMarginBottom;
        String interceptTitle = this.mInterceptTitle;
        String subTitle = this.mSubTitle;
        if ((dirty & 129) != 0) {
            // A null icon id unboxes to 0.
            iconResId = ViewDataBinding.safeUnbox(iconResIdValue);
        } else {
            iconResId = 0;
        }
        if ((dirty & 130) != 0) {
            maxWidth = ViewDataBinding.safeUnbox(maxWidthValue);
            subTitleText = subTitle;
        } else {
            subTitleText = subTitle;
            maxWidth = 0;
        }
        if ((dirty & 132) != 0) {
            // Inverts the gone flag; a null isGone unboxes to false, so the row is shown by
            // default.
            visible = !ViewDataBinding.safeUnbox(isGone);
        } else {
            visible = false;
        }
        if ((dirty & 136) != 0) {
            // A null margin unboxes to 0.0f.
            marginBottom = ViewDataBinding.safeUnbox(marginBottomValue);
            interceptTitleText = interceptTitle;
        } else {
            marginBottom = 0.0f;
            interceptTitleText = interceptTitle;
        }
        long interceptTitleDirty = dirty & 144;
        long subTitleDirty = dirty & 160;
        if ((dirty & 129) != 0) {
            // The icon resource goes in the image argument of the night-mode adapter; no colours
            // are given.
            NightModeBindingAdapters.setViewNightMode(this.icon, 0, 0, 0, 0, 0, iconResId, 0, 0, 0, 0, null, null);
        }
        if ((dirty & 136) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.constraintLayout, marginBottom);
        }
        if ((dirty & 132) != 0) {
            CommonBindingAdapters.setGoneUnless(this.constraintLayout, visible);
        }
        if (interceptTitleDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, interceptTitleText);
        }
        // The same maximum width caps both the title and the subtitle.
        if ((dirty & 130) != 0) {
            this.titleView.setMaxWidth(maxWidth);
            this.textView.setMaxWidth(maxWidth);
        }
        if (subTitleDirty != 0) {
            TextViewBindingAdapter.setText(this.textView, subTitleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 128, which every mask includes, so the next pass sets every view.
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIconResId(@Nullable Integer iconResId) {
        this.mIconResId = iconResId;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.iconResId);
        super.requestRebind();
    }

    @Override
    public void setInterceptTitle(@Nullable String interceptTitle) {
        this.mInterceptTitle = interceptTitle;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.interceptTitle);
        super.requestRebind();
    }

    @Override
    public void setIsGone(@Nullable Boolean isGone) {
        this.mIsGone = isGone;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    public void setMarginBottom(@Nullable Float marginBottom) {
        this.mMarginBottom = marginBottom;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.marginBottom);
        super.requestRebind();
    }

    @Override
    public void setMaxWidth(@Nullable Integer maxWidth) {
        this.mMaxWidth = maxWidth;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.maxWidth);
        super.requestRebind();
    }

    @Override
    public void setProtectNumber(@Nullable Integer protectNumber) {
        // Only stored; no dirty bit, notification or rebind follows.
        this.mProtectNumber = protectNumber;
    }

    @Override
    public void setSubTitle(@Nullable String subTitle) {
        this.mSubTitle = subTitle;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.subTitle);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.iconResId == variableId) {
            setIconResId((Integer) variable);
            return true;
        } else if (BR.maxWidth == variableId) {
            setMaxWidth((Integer) variable);
            return true;
        } else if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
            return true;
        } else if (BR.marginBottom == variableId) {
            setMarginBottom((Float) variable);
            return true;
        } else if (BR.interceptTitle == variableId) {
            setInterceptTitle((String) variable);
            return true;
        } else if (BR.subTitle == variableId) {
            setSubTitle((String) variable);
            return true;
        } else if (BR.protectNumber != variableId) {
            return false;
        } else {
            setProtectNumber((Integer) variable);
            return true;
        }
    }

    private PrivacyProtectedSubItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order: 0 constraint layout (root), 1 icon, 2 subtitle text, 3 title, 4 dummyView.
        // The 0 passed to the base means no observer slots.
        super(dataBindingComponent, view, 0, (TextView) bindings[4], (ImageView) bindings[1], (HwTextView) bindings[2]);
        this.icon.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.titleView = (HwTextView) bindings[3];
        this.titleView.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        // Full rebind so the first pass applies every value, including the null and zero defaults.
        invalidateAll();
    }
}
