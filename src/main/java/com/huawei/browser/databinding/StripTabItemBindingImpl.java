/*
 * Binds one tab of a tab strip to its views. The tab's title serves as the visible text and, via
 * the switcher view model, as the close button's accessibility description. Whether the tab is
 * current selects the title colour and the background, and decides whether the split line shows.
 * Two observable booleans drive the night and incognito styling. A click on the close icon goes
 * through mCallback to _internalCallbackOnClick, which asks the switcher view model to remove the
 * tab by id. Setters and observable changes OR bits into mDirtyFlags (0x1 incognito, 0x2 night,
 * 0x4 tab, 0x8 listener, 0x10 full refresh); executeBindings clears them and updates only the
 * affected views.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.tab.widget.TabInfo;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class StripTabItemBindingImpl extends StripTabItemBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All four views carry bindings, so none are listed by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * A single listener for the close icon, created once; the 1 given in the constructor comes
     * back as sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public StripTabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private StripTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 incognito, slot 1 night. Bindings slots:
        // 0 root layout, 1 title text, 2 close icon, 3 split line.
        super(bindingComponent, root, 2, (ImageView) bindings[2], (View) bindings[3]
            , (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.iconClose.setTag(null);
        this.splitLine.setTag(null);
        this.tabPcItemlayout.setTag(null);
        this.textItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains 0x10, so this forces a full pass,
            // including attaching the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.tabItem == variableId) {
            setTabItem((com.huawei.browser.tab.widget.TabInfo) variable);
        } else if (BR.inIncognitoMode == variableId) {
            setInIncognitoMode((androidx.databinding.ObservableBoolean) variable);
        } else if (BR.switchListener == variableId) {
            setSwitchListener((com.huawei.browser.viewmodel.TabSwitcherViewModel) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabItem(@Nullable com.huawei.browser.tab.widget.TabInfo TabItem) {
        // Bit 0x4 reaches the title, the current-tab colours and background, the split line and
        // the close button description.
        this.mTabItem = TabItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tabItem);
        super.requestRebind();
    }

    @Override
    public void setInIncognitoMode(@Nullable androidx.databinding.ObservableBoolean InIncognitoMode) {
        // updateRegistration moves slot 0's observer to the new ObservableBoolean, so later
        // toggles of its value reach onFieldChange.
        updateRegistration(0, InIncognitoMode);
        this.mInIncognitoMode = InIncognitoMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inIncognitoMode);
        super.requestRebind();
    }

    @Override
    public void setSwitchListener(
        @Nullable com.huawei.browser.viewmodel.TabSwitcherViewModel SwitchListener) {
        // The listener is not observed; bit 0x8 only refreshes the close button's content
        // description.
        this.mSwitchListener = SwitchListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.switchListener);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable androidx.databinding.ObservableBoolean InNightMode) {
        // Slot 1 observes the night flag the same way slot 0 observes incognito.
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in the two observable setters.
        switch (localFieldId) {
            case 0:
                return onChangeInIncognitoMode((androidx.databinding.ObservableBoolean) object,
                    fieldId);
            case 1:
                return onChangeInNightMode((androidx.databinding.ObservableBoolean) object,
                    fieldId);
        }
        return false;
    }

    private boolean onChangeInIncognitoMode(
        androidx.databinding.ObservableBoolean InIncognitoMode,
        int fieldId) {
        // fieldId 0 is a whole-value change; it maps to the same bit the setter uses.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInNightMode(androidx.databinding.ObservableBoolean InNightMode,
        int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // switchListener
        com.huawei.browser.viewmodel.TabSwitcherViewModel switchListener = mSwitchListener;
        // tabItem
        com.huawei.browser.tab.widget.TabInfo tabItem = mTabItem;

        boolean switchListenerJavaLangObjectNull = (switchListener) != (null);
        boolean tabItemJavaLangObjectNull = (tabItem) != (null);
        // Nothing happens when either value is null, such as a click before the tab is bound.
        if ((switchListenerJavaLangObjectNull) && (tabItemJavaLangObjectNull)) {
            switchListener.onTabRemoved(tabItem.getId());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step; changes arriving mid-pass schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabInfo tabItem = mTabItem;
        ObservableBoolean inIncognitoMode = mInIncognitoMode;
        TabSwitcherViewModel switchListener = mSwitchListener;
        ObservableBoolean inNightMode = mInNightMode;
        boolean inNightModeGet = false;
        boolean inIncognitoModeGet = false;
        java.lang.String tabItemGetTitle = null;
        java.lang.String tabItemTitle = null;
        int tabItemIsCurrentTabStripTitleSelectedTabStripTitleUnselected = 0;
        int tabItemIsCurrentTabSelectedBgTabUnselectedBg = 0;
        boolean tabItemIsCurrentNot = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1c (tab, listener or full) needs the title for the description; 0x14 needs it for
            // the visible text.
            if ((dirtyFlags & 0x1cL) != 0 && tabItem != null) {
                tabItemGetTitle = tabItem.getTitle();
            }
            if ((dirtyFlags & 0x14L) != 0 && tabItem != null) {
                tabItemTitle = tabItem.getTitle();
            }
            if ((dirtyFlags & 0x16L) != 0) {
                // A null tab counts as not current. Example: a current tab in night mode gets
                // tab_strip_title_selected text, tab_selected_bg background and a hidden split
                // line.
                boolean tabItemIsCurrent = ViewDataBinding.safeUnbox(tabItem != null ? tabItem.isCurrent() : false);
                dirtyFlags |= tabItemIsCurrent ? 0x40L : 0x20L;
                tabItemIsCurrentTabStripTitleSelectedTabStripTitleUnselected = tabItemIsCurrent
                    ? R.color.tab_strip_title_selected : R.color.tab_strip_title_unselected;
                if ((dirtyFlags & 0x14L) != 0) {
                    // The split line is shown only beside tabs that are not current.
                    tabItemIsCurrentNot = !tabItemIsCurrent;
                }
            }
            // The 0x17 mask adds the incognito and night bits because the background binding below
            // also reads both flags.
            if ((dirtyFlags & 0x17L) != 0) {
                boolean tabItemIsCurrent = ViewDataBinding.safeUnbox(tabItem != null ? tabItem.isCurrent() : false);
                dirtyFlags |= tabItemIsCurrent ? 0x100L : 0x80L;
                tabItemIsCurrentTabSelectedBgTabUnselectedBg = tabItemIsCurrent
                    ? R.color.tab_selected_bg : R.color.tab_unselected_bg;
            }
        }

        if ((dirtyFlags & 0x17L) != 0) {
            // A null observable reads as false.
            if (inIncognitoMode != null) {
                inIncognitoModeGet = inIncognitoMode.get();
            }
            if (inNightMode != null) {
                inNightModeGet = inNightMode.get();
            }
        }

        java.lang.String switchListenerGetTabContentDescription = null;
        // A null switch listener leaves the description null.
        if ((dirtyFlags & 0x1cL) != 0 && switchListener != null) {
            switchListenerGetTabContentDescription = switchListener.getTabContentDescription(tabItemGetTitle);
        }

        // 0x10 comes only from invalidateAll, so the listener is set on a full refresh, not on
        // each change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconClose.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The close icon and split line follow the night flag only, not incognito.
            NightModeBindingAdapters.setViewNightMode(this.iconClose, 0, 0, 0, 0, R.drawable.tool_bar_selector,
                R.drawable.ic_chrome_tab_close, 0, 0, 0, 0, inNightModeGet, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.splitLine, R.color.tab_split_line, 0, null, null, null,
                inNightModeGet, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.iconClose, false, null,
                switchListenerGetTabContentDescription, false, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.splitLine, tabItemIsCurrentNot);
            TextViewBindingAdapter.setText(this.textItem, tabItemTitle);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The root background takes the selected or unselected colour together with both the
            // incognito and night flags.
            BrowserBindingAdapters.setViewNightModeLayout(this.tabPcItemlayout, tabItemIsCurrentTabSelectedBgTabUnselectedBg,
                0, null, null, inIncognitoModeGet, inNightModeGet, null, null, null, null, null, null, null, null,
                null, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The title colour resource is chosen by current-tab state and then styled with the
            // night flag.
            NightModeBindingAdapters.setViewNightMode(this.textItem,
                tabItemIsCurrentTabStripTitleSelectedTabStripTitleUnselected, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                inNightModeGet, null);
        }
    }
}
