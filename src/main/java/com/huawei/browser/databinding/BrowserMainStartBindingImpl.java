/*
 * Binds the start-page header layout using one dirty bit that invalidateAll sets, with no
 * variables and no observed LiveData. executeBindings reads night mode, the status bar size and
 * the multi-window freeform state straight from static helpers at bind time. Nothing observes
 * those values, so a later change in any of them reaches the views only after another
 * invalidateAll.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class BrowserMainStartBindingImpl extends BrowserMainStartBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    @androidx.annotation.Nullable
    private static final SparseIntArray sparseIntArray;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final Space spacer;

    /**
     * Bit 1 means everything needs binding. Starting at -1 sets every bit, so the first pass runs
     * in full.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    public BrowserMainStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are bound by index: 0 is the root content layout, 1 the spacer, and 2 the
        // search control text view handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts,
            sparseIntArray));
    }

    private BrowserMainStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange never has an id to handle.
        super(bindingComponent, root, 0, (HwTextView) bindings[2]);
        this.homepageSearchControlContainer.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.spacer = (Space) bindings[1];
        this.spacer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // The flags are copied and cleared under the lock. A concurrent invalidateAll then sets
        // bit 1 again and schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean banned = false;
        if ((dirtyFlagsLocal & 1L) != 0L) {
            boolean isInMultiWindowFreeform = BrowserBindingAdapters.isInMultiWindowFreeform();
            if ((dirtyFlagsLocal & 1L) != 0L) {
                // 4 | 16 for night mode, 2 | 8 otherwise
                dirtyFlagsLocal |= NightModeUtils.isNightModeEnabled() ? 20L : 10L;
            }
            // The spacer shows only outside freeform windows. In freeform, banned becomes false
            // and setGoneUnless hides the spacer.
            banned = !isInMultiWindowFreeform;
        }
        if ((dirtyFlagsLocal & 1L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.homepageSearchControlContainer,
                NightModeUtils.isNightModeEnabled() ? R.color.emui_text_hint_night : R.color.emui_text_hint, 0, 0,
                0, R.drawable.searchbar_page_bg, 0, 0, 0, 0, 0, NightModeUtils.isNightModeEnabled(), null);
            BrowserBindingAdapters.setViewNightModeLayout(this.contentLayout,
                NightModeUtils.isNightModeEnabled() ? R.color.emui_color_bg_night : R.color.emui_color_bg, 0,
                null, null, null, null, null,
                null, null, null, null,
                null, null, null, null, null);
            // The spacer takes the status bar's height, so the content below it starts under the
            // status bar while the spacer is visible.
            CommonBindingAdapters.setLayoutHeight(this.spacer, StatusBarUtil.getStatusBarSize());
            CommonBindingAdapters.setGoneUnless(this.spacer, banned);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object vmObj, int fieldId) {
        // No LiveData or observable is registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since no binding expression here reads a
        // variable.
        return true;
    }
}
