/*
 * Binds the shortcut launcher page, which has no data variables. Six views are collected: four are
 * found by id and passed to the superclass, and the EnableGrayedFrameLayout root and an ImageView
 * at slot 1 are kept here. The only binding work is a night-mode drawable and color applied to
 * that slot-1 image, which runs when invalidateAll sets bit 1.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ShortcutLauncherBinding extends ShortcutLauncherPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view, from slot 0.
     */
    @NonNull
    private final EnableGrayedFrameLayout mRootLayout;
    /**
     * The image at slot 1, found by layout tag and not by id; executeBindings styles only this
     * view.
     */
    @NonNull
    private final ImageView mLogoImage;
    private long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // The ids map to slots 2 to 5. Slots 0 and 1 are found by their layout tags instead.
        sparseintarray.put(R.id.shortcut_launcher_page_watermark, 2);
        sparseintarray.put(R.id.shortcut_launcher_page_logo, 3);
        sparseintarray.put(R.id.shortcut_launcher_page_tips_layout, 4);
        sparseintarray.put(R.id.shortcut_launcher_page_tips, 5);
    }

    public ShortcutLauncherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShortcutLauncherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in the order slot 3, 5, 4, 2, not in slot order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (HwTextView) bindings[5], (FrameLayout) bindings[4], (ImageView) bindings[2]);
        this.mDirtyFlags = -1L;

        EnableGrayedFrameLayout enableGrayedFrameLayout = (EnableGrayedFrameLayout) bindings[0];
        this.mRootLayout = enableGrayedFrameLayout;
        enableGrayedFrameLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.mLogoImage = imageView;
        imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so this night-mode setup runs on full invalidation.
        if ((dirtyFlags & 1) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.mLogoImage, 0, 0, 0, 0, 0, R.drawable.ic_shortcuts_foreground_logo, 0, 0, R.color.const_white, 0, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, and the value is neither stored nor used.
        return true;
    }
}
