/*
 * Binds a settings-list empty state: an icon and a secondary-coloured text whose night-mode
 * styling is applied on a full refresh, plus text taken from the emptyText variable. Bit 0x1 marks
 * new text and 0x2 marks a full refresh. executeBindings snapshots and clears these bits, then
 * runs the matching blocks. Nothing is observed, so onFieldChange never requests a rebind.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingEmptyWebsiteItemLayoutBindingImpl extends SettingEmptyWebsiteItemLayoutBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no includes and no id-only views, so mapBindings needs only the three bound
        // views.
        includedLayouts = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final HwTextView emptyText;
    private long dirtyFlags = -1L;

    public SettingEmptyWebsiteItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private SettingEmptyWebsiteItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 0 local observer slots, because no LiveData or observable fields are bound.
        super(bindingComponent, root, 0
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        iconImage = (ImageView) bindings[1];
        iconImage.setTag(null);
        emptyText = (HwTextView) bindings[2];
        emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full refresh. The text block's mask 0x3 includes this bit too, so the text
            // is re-applied as well.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.emptyText == variableId) {
            setEmptyText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmptyText(@Nullable String EmptyText) {
        // Null is stored as is and later passed straight to TextViewBindingAdapter.setText.
        this.mEmptyText = EmptyText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emptyText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOr;
        String EmptyText = null;
        synchronized (this) {
            dirtyFlagsOr = dirtyFlags;
            // Snapshots and clears the flags under the lock, so text set during binding triggers
            // another pass.
            dirtyFlags = 0L;
        }
        EmptyText = mEmptyText;

        if ((dirtyFlagsOr & 0x2L) != 0) {
            NightModeBindingAdapters
                .setViewNightMode(iconImage, 0, 0, 0,
                    0, 0, R.drawable.ic_empty_wesite, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters
                .setViewNightMode(emptyText,
                    R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, null, null);
        }
        // Example: after setEmptyText alone the flags are 0x1, so only the text is set and the
        // night-mode calls are skipped. A full refresh (0x2) runs both blocks.
        if ((dirtyFlagsOr & 0x3L) != 0) {
            TextViewBindingAdapter.setText(emptyText, EmptyText);
        }
    }

}
