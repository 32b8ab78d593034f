/*
 * Binds the homepage search bar's background layouts, hint text and status-bar-sized divider,
 * using no variables and no observed fields. invalidateAll sets bit 1, and executeBindings acts
 * only on that bit. It reads the night mode and multi-window state from static helpers each time
 * it runs, so those states take effect only when the binding is invalidated again. Two containers
 * found by id and the hint text view are passed to the superclass constructor.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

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

public class HomepageSearchBarBinding extends BrowserMainStartOverseaBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final View searchBarDivider;
    @NonNull
    private final LinearLayout searchBarLayout;
    @NonNull
    private final LinearLayout searchBarBackground;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.homepage_search_container, 4);
        sViewsWithIds.put(R.id.homepage_search_control_container, 5);
    }

    public HomepageSearchBarBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 the divider, 2 the background, 3 the hint text, and 4
        // and 5 are the containers mapped by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, sViewsWithIds));
    }

    private HomepageSearchBarBinding(DataBindingComponent component, View root, Object[] bind) {
        // The 0 means nothing is observed; the text and the two containers are handed to the
        // superclass, which owns those fields.
        super(component, root, 0, (HwTextView) bind[3], (LinearLayout) bind[4], (LinearLayout) bind[5]);
        this.homepageSearchBarText.setTag(null);
        this.searchBarLayout = (LinearLayout) bind[0];
        this.searchBarLayout.setTag(null);
        this.searchBarDivider = (View) bind[1];
        this.searchBarDivider.setTag(null);
        this.searchBarBackground = (LinearLayout) bind[2];
        this.searchBarBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        boolean showDivider = false;
        long dirtyFlags = 0;
        boolean isInMultiWindowFreeformBoolean = false;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 is set only by invalidateAll, so this whole method does nothing unless the binding
        // has been invalidated.
        if ((dirtyFlags & 1) != 0) {
            isInMultiWindowFreeformBoolean = BrowserBindingAdapters.isInMultiWindowFreeform();
            // mark the night-mode dependent resource branches
            if (NightModeUtils.isNightModeEnabled()) {
                dirtyFlags |= 4 | 16;
            } else {
                dirtyFlags |= 2 | 8;
            }
            // The divider is hidden while the window is in freeform multi-window mode.
            showDivider = !isInMultiWindowFreeformBoolean;
        }
        if ((dirtyFlags & 1) != 0) {
            int bgColorId;
            int textHintTextHintId;
            if (NightModeUtils.isNightModeEnabled()) {
                textHintTextHintId = R.color.emui_text_hint_night;
            } else {
                textHintTextHintId = R.color.emui_text_hint;
            }
            // The hint colour is chosen here from the global night mode rather than passed in as a
            // boolean, so the night-mode argument is left null.
            NightModeBindingAdapters.setViewNightMode(this.homepageSearchBarText, textHintTextHintId, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            if (NightModeUtils.isNightModeEnabled()) {
                bgColorId = R.color.emui_color_bg_night;
            } else {
                bgColorId = R.color.emui_color_bg;
            }
            BrowserBindingAdapters.setViewNightModeLayout(this.searchBarLayout, bgColorId, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // The divider takes the status bar height, so it reserves that space above the bar
            // when visible.
            CommonBindingAdapters.setLayoutHeight(this.searchBarDivider, StatusBarUtil.getStatusBarSize());
            CommonBindingAdapters.setGoneUnless(this.searchBarDivider, showDivider);
            // The search bar background gets the drawable plus an explicit night-mode flag, unlike
            // the layout above, which gets a colour picked by night mode.
            BrowserBindingAdapters.setViewNightModeLayout(this.searchBarBackground, R.drawable.searchbar_page_bg, 0, null, null, null, Boolean.valueOf(NightModeUtils.isNightModeEnabled()), null, null, null, null, null, null, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the value is ignored and every id is reported as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever triggers a rebind.
        return false;
    }
}
