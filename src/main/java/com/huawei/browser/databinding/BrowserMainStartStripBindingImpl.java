/*
 * Styles the main start strip layout once, with no variables and no observed fields. The
 * constructor finds seventeen views with mapBindings, clears their tags and calls invalidateAll,
 * which sets the single dirty bit and requests a rebind. executeBindings then reads and clears
 * that bit and, only when it was set, applies night-mode colors and icons, the status bar height,
 * a content description and the URL bar's IME options. Theme state, status bar size and the push
 * setting are read at bind time, so a later change shows only after another invalidateAll.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.ui.SearchPageUrlBar;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class BrowserMainStartStripBindingImpl extends BrowserMainStartStripBinding {
    /**
     * No included layouts, so mapBindings only fills slots for views that belong to this layout.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids that carry no binding tag to slots in the bindings array; the two nav bar
     * layouts go to slots 15 and 16, the last of the 17 slots.
     */
    @Nullable private static final SparseIntArray sparseIntArray = new SparseIntArray();
    @NonNull private final LinearLayout rootLayout;
    @NonNull private final View stripBackground;
    @NonNull private final ImageView windowButton;
    @NonNull private final HwTextView tabCountText;
    @NonNull private final View splitLine;
    @NonNull private final LinearLayout backgroundLayout;
    @NonNull private final LinearLayout searchBarLayout;
    @NonNull private final ImageView backButton;
    @NonNull private final ImageView forwardButton;
    @NonNull private final ImageView homeButton;
    @NonNull private final LinearLayout pageLayout;
    @NonNull private final SearchPageUrlBar urlBar;
    /**
     * Dirty bits, read and written under the instance lock; this binding only ever uses bit 0x1,
     * which means everything must be rebound.
     */
    private long dirtyFlags = -1;

    static {
        sparseIntArray.put(R.id.nav_bar_left_layout, 15);
        sparseIntArray.put(R.id.nav_bar_right_layout, 16);
    }

    public BrowserMainStartStripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the number of view slots, filled by index from the layout's tags plus the ids in
        // sparseIntArray.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                includedLayouts, sparseIntArray));
    }

    private BrowserMainStartStripBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Five views go to the superclass, including the nav bar layouts from slots 15 and 16; the
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[12],
                (LinearLayout) bindings[15], (LinearLayout) bindings[16], (ImageView) bindings[5]);
        // Clearing the tag drops the marker mapBindings used to locate the view; the same is done
        // for each view kept here.
        this.addTab.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stripBackground = (View) bindings[1];
        this.stripBackground.setTag(null);
        this.windowButton = (ImageView) bindings[10];
        this.windowButton.setTag(null);
        this.tabCountText = (HwTextView) bindings[11];
        this.tabCountText.setTag(null);
        this.splitLine = (View) bindings[13];
        this.splitLine.setTag(null);
        this.backgroundLayout = (LinearLayout) bindings[14];
        this.backgroundLayout.setTag(null);
        this.searchBarLayout = (LinearLayout) bindings[2];
        this.searchBarLayout.setTag(null);
        this.backButton = (ImageView) bindings[3];
        this.backButton.setTag(null);
        this.forwardButton = (ImageView) bindings[4];
        this.forwardButton.setTag(null);
        this.homeButton = (ImageView) bindings[6];
        this.homeButton.setTag(null);
        this.pageLayout = (LinearLayout) bindings[7];
        this.pageLayout.setTag(null);
        this.urlBar = (SearchPageUrlBar) bindings[8];
        this.urlBar.setTag(null);
        this.menu.setTag(null);
        this.refreshButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first executeBindings; until it runs, the views keep only their plain
        // layout attributes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings consumes the flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted and the value is ignored, since executeBindings reads
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a flag set while this pass runs is kept
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only invalidateAll sets this bit, so every step below runs once per invalidateAll and
        // never on its own.
        if ((dirtyFlags & 0x1L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.addTab, 0, 0, 0, 0, 0,
                    R.drawable.ic_chrome_add, 0, 0, 0, 0,
                    NightModeUtils.isNightModeEnabled(), null);

            // Sizes the strip background to the status bar height read at this moment.
            CommonBindingAdapters.setLayoutHeight(this.stripBackground, StatusBarUtil.getStatusBarSize());

            BrowserBindingAdapters.setViewNightModeLayout(this.stripBackground,
                    R.color.strip_searchbar_background, 0, null, null, null,
                    NightModeUtils.isNightModeEnabled(), null, null, null, null, null,
                    null, null, null, null, null);

            NightModeBindingAdapters.setViewNightMode(this.windowButton, 0, 0, 0, 0, 0,
                    R.drawable.ic_toolbar_window, 0, 0, 0, 0,
                    NightModeUtils.isNightModeEnabled(), null);

            // The tab count text gets both a text color and the tool_bar_selector drawable.
            NightModeBindingAdapters.setViewNightMode(this.tabCountText,
                    R.color.emui_toolbar_text, 0, 0, 0, R.drawable.tool_bar_selector, 0, 0, 0, 0, 0,
                    NightModeUtils.isNightModeEnabled(), null);

            BrowserBindingAdapters.setViewNightModeLayout(this.splitLine,
                    R.color.tab_split_line, 0, null, null, null,
                    NightModeUtils.isNightModeEnabled(), null, null, null, null, null,
                    null, null, null, null, null);

            BrowserBindingAdapters.setViewNightModeLayout(this.backgroundLayout,
                    R.color.emui_color_bg, 0, null, null, null,
                    NightModeUtils.isNightModeEnabled(), null, null, null, null, null,
                    null, null, null, null, null);

            BrowserBindingAdapters.setViewNightModeLayout(this.searchBarLayout,
                    R.color.strip_searchbar_background, 0, null, null, null,
                    NightModeUtils.isNightModeEnabled(), null, null, null, null, null,
                    null, null, null, null, null);

            NightModeBindingAdapters.setViewNightMode(this.backButton, 0, 0, 0, 0, 0,
                    R.drawable.ic_chrome_back, 0, 0, 0, 0,
                    NightModeUtils.isNightModeEnabled(), null);

            NightModeBindingAdapters.setViewNightMode(this.forwardButton, 0, 0, 0, 0, 0,
                    R.drawable.ic_chrome_forward, 0, 0, 0, 0,
                    NightModeUtils.isNightModeEnabled(), null);

            // The description is resolved from R.string.forward through the button's own
            // resources.
            AccessibilityBindingAdapters.setViewContentDescription(this.forwardButton,
                    false, null, forwardButton.getResources().getString(R.string.forward),
                    false, false);


            NightModeBindingAdapters.setViewNightMode(this.homeButton, 0, 0, 0, 0, 0,
                    R.drawable.ic_chrome_home, 0, 0, 0, 0,
                    NightModeUtils.isNightModeEnabled(), null);

            BrowserBindingAdapters.setViewNightModeLayout(this.pageLayout,
                    R.drawable.searchbar_page_bg, 0, null, null, null,
                    NightModeUtils.isNightModeEnabled(), null, null, null, null, null,
                    null, null, null, null, null);

            NightModeBindingAdapters.setViewNightMode(this.urlBar, R.color.urlbar_text_color,
                    R.color.search_hint_color, 0, 0, 0, 0, 0, 0, 0, 0,
                    NightModeUtils.isNightModeEnabled(), null);

            NightModeBindingAdapters.setViewNightMode(this.menu, 0, 0, 0, 0, 0,
                    R.drawable.ic_chrome_more, 0, 0, 0, 0,
                    NightModeUtils.isNightModeEnabled(), null);

            NightModeBindingAdapters.setViewNightMode(this.refreshButton, 0, 0, 0, 0, 0,
                    R.drawable.ic_chrome_refresh, 0, 0, 0, 0,
                    NightModeUtils.isNightModeEnabled(), null);

            // Applies the IME options only when the build SDK level reported by ViewDataBinding is
            // at least 3.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                // Keeps the keyboard out of extract and fullscreen modes; the action key is search
                // when isNotificationPushAllowed returns true and go otherwise, e.g. false gives
                // IME_FLAG_NO_EXTRACT_UI | IME_FLAG_NO_FULLSCREEN | IME_ACTION_GO.
                urlBar.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI |
                        EditorInfo.IME_FLAG_NO_FULLSCREEN | (ServiceLocationManager.getInstance()
                        .isNotificationPushAllowed() ? EditorInfo.IME_ACTION_SEARCH
                        : EditorInfo.IME_ACTION_GO));
            }
        }
    }
}
