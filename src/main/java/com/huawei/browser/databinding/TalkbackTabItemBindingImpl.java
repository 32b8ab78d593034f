/*
 * Binds one tab row to a tab item, a night-mode flag and the list's view model. Setters OR bits
 * into dirtyFlags and request a rebind. executeBindings then shows either the tab's favicon or a
 * default icon, and sets the title, divider, night-mode styling and the close button's
 * description. It also asks for focus on the row when the row is first and the view model's
 * view-shown LiveData is true. The night-mode flag and that LiveData are observed as local fields
 * 0 and 1. A click on the close area comes back through _internalCallbackOnClick, which asks the
 * view model to delete the tab.
 */
package com.huawei.browser.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.tab.widget.TalkbackTabInfo;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class TalkbackTabItemBindingImpl extends TalkbackTabItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all seven views are located through their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView defaultIcon;
    @NonNull
    private final ImageView tabThumbnail;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout closeButtonLayout;
    @NonNull
    private final ImageView deleteIcon;
    @NonNull
    private final View dividerView;
    // Bit set of pending binding changes
    private long dirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener onClickCallback;

    public TalkbackTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TalkbackTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observed local fields: the night-mode flag and the
        // view-shown LiveData.
        super(bindingComponent, root, 2);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.defaultIcon = (ImageView) bindings[1];
        this.defaultIcon.setTag(null);
        this.tabThumbnail = (ImageView) bindings[2];
        this.tabThumbnail.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.closeButtonLayout = (LinearLayout) bindings[4];
        this.closeButtonLayout.setTag(null);
        this.deleteIcon = (ImageView) bindings[5];
        this.deleteIcon.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        setRootTag(root);
        this.onClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        // Reading and zeroing under the lock lets changes that arrive during this pass schedule
        // another one.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TalkbackTabInfo tabItem = this.mTabItem;
        ObservableBoolean inNightMode = this.mInNightMode;
        TalkbackTabSwitcherViewModel vm = this.mViewModel;
        Bitmap icon;
        String title;
        boolean showDivider;
        boolean showThumbnail;
        boolean showDefaultIcon;
        String url;
        int iconRes;
        if ((31 & dirtyFlags2) != 0) {
            // Mask 20 is a new tab item or a full rebind. The title text is the tab's URL. The
            // thumbnail flag is set only when there is a favicon and the default-icon flag only
            // when there is none, and the divider flag is cleared for the last item. Example: a
            // last tab with no favicon gets showDefaultIcon true, showThumbnail false and
            // showDivider false.
            if ((dirtyFlags2 & 20) != 0) {
                boolean isLast;
                if (tabItem != null) {
                    icon = tabItem.getFavicon();
                    title = tabItem.getUrl();
                    isLast = tabItem.isLast();
                } else {
                    icon = null;
                    title = null;
                    isLast = false;
                }
                if (icon != null) {
                    showThumbnail = true;
                } else {
                    showThumbnail = false;
                }
                if (icon == null) {
                    showDefaultIcon = true;
                } else {
                    showDefaultIcon = false;
                }
                showDivider = !isLast;
            } else {
                icon = null;
                title = null;
                showDivider = false;
                showThumbnail = false;
                showDefaultIcon = false;
            }
            // The URL is read under mask 28 (tab item, view model or full rebind), the same mask
            // under which the close description is applied.
            if ((dirtyFlags2 & 28) != 0 && tabItem != null) {
                url = tabItem.getUrl();
            } else {
                url = null;
            }
            // Mask 21 adds the night-mode bit, because the default icon's resource is applied
            // again together with the night-mode value.
            if ((dirtyFlags2 & 21) != 0 && tabItem != null) {
                iconRes = tabItem.getIconRes();
            } else {
                iconRes = 0;
            }
        } else {
            icon = null;
            url = null;
            title = null;
            showDivider = false;
            showThumbnail = false;
            showDefaultIcon = false;
            iconRes = 0;
        }
        boolean nightMode;
        // A null night-mode flag counts as day mode.
        if ((21 & dirtyFlags2) != 0 && inNightMode != null) {
            nightMode = inNightMode.get();
        } else {
            nightMode = false;
        }
        String closeTabContentDescription;
        boolean isFirst;
        // Mask 30 covers every input except night mode. The view model decides whether this tab is
        // first, and with no view model the row is not first.
        if ((dirtyFlags2 & 30) != 0) {
            closeTabContentDescription = (dirtyFlags2 & 28) != 0 && vm != null
                    ? vm.getCloseTabContentDescription(url) : null;
            if (vm != null) {
                isFirst = vm.isFirst(tabItem);
            } else {
                isFirst = false;
            }
            if ((dirtyFlags2 & 30) != 0) {
                if (isFirst) {
                    // Bit 64 marks the first row and gates the LiveData lookup below, so the
                    // view-shown state is registered and read only for that row.
                    dirtyFlags2 |= 64;
                } else {
                    dirtyFlags2 |= 32;
                }
            }
        } else {
            closeTabContentDescription = null;
            isFirst = false;
        }
        boolean viewShown;
        if ((dirtyFlags2 & 64) != 0) {
            LiveData<Boolean> viewShownLiveData = vm != null ? vm.accessibilityViewShownState : null;
            // Registering as local field 1 routes later LiveData changes to
            // onChangeAccessibilityViewShownState. That sets bit 2, which mask 30 brings back here
            // on the next pass.
            updateLiveDataRegistration(1, viewShownLiveData);
            viewShown = ViewDataBinding.safeUnbox(viewShownLiveData != null ? viewShownLiveData.getValue() : null);
        } else {
            viewShown = false;
        }
        // Focus is requested only for the first row while the view-shown value is true. Example:
        // the first row with the LiveData true calls focusToView with true and 1000; every other
        // row passes false.
        boolean focusView = (30 & dirtyFlags2) != 0 && isFirst ? viewShown : false;
        if ((30 & dirtyFlags2) != 0) {
            AccessibilityBindingAdapters.focusToView(this.rootLayout, Boolean.valueOf(focusView), null, 1000);
        }
        if ((20 & dirtyFlags2) != 0) {
            CommonBindingAdapters.setGoneUnless(this.defaultIcon, showDefaultIcon);
            CommonBindingAdapters.setGoneUnless(this.tabThumbnail, showThumbnail);
            BrowserBindingAdapters.setImageBitmapCopy(this.tabThumbnail, icon);
            TextViewBindingAdapter.setText(this.titleText, title);
            CommonBindingAdapters.setGoneUnless(this.dividerView, showDivider);
        }
        if ((21 & dirtyFlags2) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.defaultIcon, 0, 0, 0, 0, 0, iconRes, 0, 0, 0, 0, Boolean.valueOf(nightMode), null);
        }
        if ((dirtyFlags2 & 17) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.tabThumbnail, 0, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.titleText, R.color.talkback_tab_item_title, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(nightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.deleteIcon, 0, 0, 0, 0, 0, R.drawable.ic_window_delete, 0, 0, 0, 0, Boolean.valueOf(nightMode), null);
        }
        if ((dirtyFlags2 & 16) != 0) {
            // The click listener, the button accessibility class and the divider colour depend on
            // no variable, so they are applied only on a full rebind.
            this.closeButtonLayout.setOnClickListener(this.onClickCallback);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.closeButtonLayout, AccessibilityClassName.buttonClass());
            BrowserBindingAdapters.setViewNightModeLayout(this.dividerView, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags2 & 28) != 0) {
            // The description comes from the view model and the tab URL; with no view model it is
            // set to null.
            AccessibilityBindingAdapters.setViewContentDescription(this.closeButtonLayout, false, null, closeTabContentDescription, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is included in every view-update mask, so a full rebind refreshes every view.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeInNightMode((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeAccessibilityViewShownState((MutableLiveData) object, fieldId);
    }

    private boolean onChangeInNightMode(ObservableBoolean inNightMode, int fieldId) {
        // Only field id 0, a whole-value change, marks the binding dirty and lets the base class
        // schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeAccessibilityViewShownState(MutableLiveData<Boolean> accessibilityViewShownState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setInNightMode(@Nullable ObservableBoolean InNightMode) {
        // Registering as local field 0 makes later set() calls on this flag reach
        // onChangeInNightMode.
        updateRegistration(0, InNightMode);
        this.mInNightMode = InNightMode;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setTabItem(@Nullable TalkbackTabInfo TabItem) {
        this.mTabItem = TabItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.tabItem);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TalkbackTabSwitcherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.tabItem == variableId) {
            setTabItem((TalkbackTabInfo) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((ObservableBoolean) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((TalkbackTabSwitcherViewModel) variable);
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        TalkbackTabSwitcherViewModel vm = this.mViewModel;
        TalkbackTabInfo item = this.mTabItem;
        boolean hasViewModel = true;
        if (vm == null) {
            hasViewModel = false;
        }
        if (!hasViewModel) {
            return;
        }
        if (item != null) {
            vm.onDeleteItemClick(item.getTabId());
        }
    }
}
