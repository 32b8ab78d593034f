/*
 * Binds one tab item in a horizontal tab strip. A TabInfo supplies the title and the last and
 * current state, two ObservableBooleans supply incognito and night mode, and a
 * TabSwitcherViewModel receives close clicks. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock,
 * derives elevation, end margin and background from the tab, and applies them together with the
 * mode flags. Clicks on the close icon go through a single OnClickListener to
 * _internalCallbackOnClick, which reads the tab and the listener at click time.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.tab.widget.TabInfo;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class PcStripTabItemDataBinding extends PcStripTabItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener mClickListener;
    @NonNull
    private final RelativeLayout tabItemRoot;
    /**
     * Dirty bits: 0x1 incognito changed, 0x2 night mode changed, 0x4 tab item set, 0x8 switch
     * listener set, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1;

    public PcStripTabItemDataBinding(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // All four slots are found by binding tag, since sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private PcStripTabItemDataBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // The 2 is the count of observable fields (incognito at local id 0, night mode at 1).
        // Slots 3, 1 and 2 map to the close icon, the item layout and the title.
        super(bindingComponent, root, 2, (ImageView) bindings[3],
                (RelativeLayout) bindings[1], (TextView) bindings[2]);
        this.iconClose.setTag(null);
        this.tabItemRoot = (RelativeLayout) bindings[0];
        this.tabItemRoot.setTag(null);
        this.tabPcItemLayout.setTag(null);
        this.textItem.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Fires for the incognito observable registered at local id 0. Only field id 0 sets bit 0x1
     * and asks for a rebind.
     */
    private boolean onInIncognitoModeChanged(ObservableBoolean InIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires for the night-mode observable registered at local id 1. Only field id 0 sets bit 0x2
     * and asks for a rebind.
     */
    private boolean onInNightModeChanged(ObservableBoolean InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg) {
        // mSwitchListener
        TabSwitcherViewModel switchListener = mSwitchListener;
        // mTabItem
        TabInfo tabItem = mTabItem;
        // mSwitchListener != null
        boolean switchListenerJavaLangObjectNull = (switchListener) != (null);
        // mTabItem != null
        boolean tabItemJavaLangObjectNull = (tabItem) != (null);

        // Both values are read at click time, so a listener or tab set after the last rebind still
        // takes effect; if either is null the click is dropped. Example: a tab whose getId()
        // returns 5 leads to onTabRemoved(5).
        if (switchListenerJavaLangObjectNull && tabItemJavaLangObjectNull) {
            switchListener.onTabRemoved(tabItem.getId());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TabInfo tabItem = mTabItem;
        ObservableBoolean inIncognitoMode = mInIncognitoMode;
        ObservableBoolean inNightMode = mInNightMode;

        boolean isLast = false;
        String title = null;
        float elevation = 0;
        boolean isCurrent = false;
        int backgroundResId = 0;
        float dimension = 0;
        boolean isIncognito = false;
        boolean isNightMode = false;
        // The title, the last-tab state and the end margin depend only on the tab item, so they
        // are read for bit 0x4 or a full invalidation; a null tab leaves the title null and counts
        // as not last.
        if ((dirtyFlags & 0x14L) != 0) {
            if (tabItem != null) {
                title = tabItem.getTitle();
                isLast = tabItem.isLast();
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (isLast) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // The last tab gets the cs_0_dp end margin, and every other tab gets
            // strip_tab_stack_margin_right.
            if ((dirtyFlags & 0x14L) != 0) {
                if (isLast) {
                    dimension = tabItemRoot.getResources().getDimension(R.dimen.cs_0_dp);
                } else {
                    dimension = tabItemRoot.getResources().getDimension
                            (R.dimen.strip_tab_stack_margin_right);
                }
            }
        }
        // Mask 0x17 covers incognito, night mode, tab item and full invalidation, which are the
        // inputs of the item background. A null observable reads as false.
        if ((dirtyFlags & 0x17L) != 0) {
            if (tabItem != null) {
                isCurrent = tabItem.isCurrent();
            }

            if (inIncognitoMode != null) {
                isIncognito = inIncognitoMode.get();
            }

            if (inNightMode != null) {
                isNightMode = inNightMode.get();
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            if (isCurrent) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (isCurrent) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        }

        // Example: a current tab gets elevation 10 and ic_tab_selected_bg, and a non-current tab
        // gets 5 and ic_tab_unselected_bg. A null tab counts as not current.
        if ((dirtyFlags & 0x14L) != 0) {
            if (isCurrent) {
                elevation = 10;
            } else {
                elevation = 5;
            }
        }

        if ((dirtyFlags & 0x17L) != 0) {
            if (isCurrent) {
                backgroundResId = R.drawable.ic_tab_selected_bg;
            } else {
                backgroundResId = R.drawable.ic_tab_unselected_bg;
            }
        }

        // The listener object never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconClose.setOnClickListener(mClickListener);
        }
        // Icon and title colors depend only on night mode, so they refresh for bit 0x2 or a full
        // invalidation, not for tab or incognito changes.
        if ((dirtyFlags & 0x12L) != 0) {
            NightModeBindingAdapters.setViewNightMode(iconClose, 0, 0, 0, 0,
                    R.drawable.tool_bar_selector,
                                                R.drawable.ic_tab_close,
                    0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(textItem,
                    R.color.strip_tab_title_text, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, isNightMode, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // View.setElevation exists from API 21, so older platforms skip it while still getting
            // the margin and the title.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.tabItemRoot.setElevation(elevation);
            }

            CommonBindingAdapters.setLayoutMarginEnd(tabItemRoot, dimension);
            TextViewBindingAdapter.setText(this.textItem, title);
        }
        // The item layout combines the tab's current state with both mode flags.
        if ((dirtyFlags & 0x17L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(tabPcItemLayout, backgroundResId,
                    0, null, null, isIncognito,
                                                isNightMode, null, null,
                    null, null, null, null, null, null, null, null);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone is enough because every mask tested in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInIncognitoModeChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onInNightModeChanged((ObservableBoolean) object, fieldId);

        }
        return false;
    }

    @Override
    public void setInIncognitoMode(@Nullable ObservableBoolean InIncognitoMode) {
        // Registering first moves the observer to the new observable, so later flips reach
        // onInIncognitoModeChanged.
        updateRegistration(0, InIncognitoMode);
        this.mInIncognitoMode = InIncognitoMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inIncognitoMode);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Registering at local id 1 routes later flips of this observable to onInNightModeChanged.
        updateRegistration(1, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setSwitchListener(@Nullable TabSwitcherViewModel SwitchListener) {
        // No mask in executeBindings tests bit 0x8, so this only schedules a pass; the new
        // listener is picked up on the next click.
        this.mSwitchListener = SwitchListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.switchListener);
        super.requestRebind();
    }

    @Override
    public void setTabItem(@Nullable TabInfo TabItem) {
        this.mTabItem = TabItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tabItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.tabItem :
                setTabItem((TabInfo) variable);
                break;
            case BR.inIncognitoMode :
                setInIncognitoMode((ObservableBoolean) variable);
                break;
            case BR.switchListener :
                setSwitchListener((TabSwitcherViewModel) variable);
                break;
            case BR.inNightMode :
                setInNightMode((ObservableBoolean) variable);
                break;
            default:
                // Unknown variable ids are ignored and reported with false.
                variableSet = false;
        }
        return variableSet;
    }
}
