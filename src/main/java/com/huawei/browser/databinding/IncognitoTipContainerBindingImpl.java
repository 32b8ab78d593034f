/*
 * Binds two Boolean variables, isVisible and inNightMode, to the incognito tip's container, text
 * and triangle views. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then applies visibility to the container and night-mode styling to the text and
 * triangle, depending on which bits are set. Nothing here is observed, so changes arrive only
 * through the setters.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class IncognitoTipContainerBindingImpl extends IncognitoTipContainerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id table, mapBindings finds all three views by their binding tags.
        sViewsWithIds = null;
    }

    // dirty flags
    private long dirtyFlags = -1L;

    public IncognitoTipContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // Three slots: container at 0, text at 1 and triangle at 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncognitoTipContainerBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // The 0 means there are no observable slots, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2]);
        this.incognitoTipContainer.setTag(null);
        this.newIncognitoTabTip.setTag(null);
        this.tipTriangle.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass applies both visibility and styling, even
        // while both variables are still null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false and change nothing.
        if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized (this) {
            // Bit 0x1 refreshes only the container's visibility.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            // Bit 0x2 restyles the text and the triangle together.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    /**
     * Bits are 0x1 isVisible, 0x2 inNightMode and 0x4 full rebind. For example, setIsVisible alone
     * leaves 0x1, so 0x1 & 0x5 runs the visibility adapter while 0x1 & 0x6 is zero and styling is
     * skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter called during binding leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isVisible = mIsVisible;
        Boolean inNightMode = mInNightMode;
        if ((dirtyFlags & 0x5L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setInvisibleUnless(this.incognitoTipContainer, isVisible);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.newIncognitoTabTip, R.color.emui_color_fg_inverse, 0, 0, 0, R.drawable.tips_up_dark_bg, 0, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tipTriangle, 0, 0, 0, 0, 0, R.drawable.tips_triangle_bg, 0, 0, 0, 0, inNightMode, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than merges pending bits, since 0x4 is in both masks and covers
            // them.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
