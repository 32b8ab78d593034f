/*
 * Binds a start-up loading screen that has no variables. On a full rebind it reads night mode,
 * freeform multi-window state and the status bar size from static helpers, then styles the root, a
 * spacer and a text view. Nothing observes these sources, so the views change only when
 * invalidateAll runs again.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class MainStartLoadingBindingImpl extends BrowserMainStartLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Space mboundView1;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView2;

    public MainStartLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainStartLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observer slots, because no LiveData is registered.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Space) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and it means a full rebind.
                mDirtyFlags = 0x1L;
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
        // There are no variables to store, and any ID is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean cndRemoved = false;

        if ((dirtyFlags & 0x1L) != 0) {

                // The spacer is sized to the status bar and kept only outside freeform windows;
                // cndRemoved is true when not in freeform mode.
                boolean inMultiWindowFreeform = BrowserBindingAdapters.isInMultiWindowFreeform();
                if((dirtyFlags & 0x1L) != 0) {
                    if(NightModeUtils.isNightModeEnabled()) {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x2L;
                            dirtyFlags |= 0x8L;
                    }
                }

                cndRemoved = !inMultiWindowFreeform;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Night mode is queried again for each view, so the root background and the text
            // colour each pick the night or day resource; for example, emui_color_bg_night and
            // emui_text_hint_night when night mode is enabled.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0,
                    NightModeUtils.isNightModeEnabled() ? R.color.emui_color_bg_night : R.color.emui_color_bg, 0, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null);
            // The height is set before visibility. In freeform mode cndRemoved is false, so
            // setGoneUnless receives false for the spacer.
            CommonBindingAdapters.setLayoutHeight(this.mboundView1, StatusBarUtil.getStatusBarSize());
            CommonBindingAdapters.setGoneUnless(this.mboundView1, cndRemoved);
            NightModeBindingAdapters.setViewNightMode(this.mboundView2,
                    NightModeUtils.isNightModeEnabled() ? R.color.emui_text_hint_night : R.color.emui_text_hint, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, Boolean.valueOf(NightModeUtils.isNightModeEnabled()), null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
