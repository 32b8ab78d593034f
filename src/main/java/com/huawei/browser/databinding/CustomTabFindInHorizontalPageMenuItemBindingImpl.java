/*
 * Binds a single menu icon that, when tapped, asks the custom-tab view model to start
 * find-in-page. The icon's accessibility class and click listener are set only on the
 * full-invalidation bit 0x10. Its night-mode drawables follow the menu view model's inNightMode
 * LiveData. Setters and the LiveData callback OR bits into dirtyFlags and request a rebind: 0x1
 * for a LiveData change, 0x2 for the menu view model, 0x8 for the main view model and 0x10 for
 * invalidation. executeBindings then consumes those bits.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CustomTabFindInHorizontalPageMenuItemBindingImpl
    extends CustomTabFindInHorizontalPageMenuItemBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final ImageView iconView;

    /**
     * Generated click callback with source id 1; the constructor creates it before invalidateAll,
     * so the listener exists before the pass that installs it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    private long dirtyFlags = -1L;

    public CustomTabFindInHorizontalPageMenuItemBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * 点击时进入页内查找.
     *
     * @param sourceId 回调标识
     * @param callbackArg_0 被点击的视图
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The main view model is read at click time, so one set later takes effect without a
        // rebind, and with none set the tap does nothing; sourceId is not checked because only one
        // callback exists.
        CustomTabViewModel mainViewModelPresent = this.mMainViewModel;
        if (mainViewModelPresent != null) {
            mainViewModelPresent.enterFindInPage();
        }
    }

    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> menuViewModelAdapterIsInNightModeLiveData, int index) {
        // Only field id 0 marks the night-mode bit; other ids return false and request no rebind.
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsTmp;
        synchronized (this) {
            // Take and clear the bits under the lock so changes made during this pass stay pending
            // for the next one.
            dirtyFlagsTmp = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainMenuViewModel menuViewModelPresent = this.mMenuViewModel;

        MutableLiveData<Boolean> menuViewModelAdapterIsInNightModeLiveData = null;
        Boolean menuViewModelAdapterIsInNightModeLiveDataBoolean = null;
        // Mask 0x13 means the LiveData changed, a new menu view model was set, or a full
        // invalidation; the value stays null without a view model or before the LiveData holds a
        // value, and is passed on as null.
        if ((dirtyFlagsTmp & 0x13L) != 0) {

            if (menuViewModelPresent != null) {
                // read menuViewModelPresent.inNightMode
                menuViewModelAdapterIsInNightModeLiveData = menuViewModelPresent.inNightMode;
            }

            // Moves local id 0 onto the current view model's LiveData, or onto null, so only that
            // object's changes reach onChangeMenuViewModelInNightMode.
            updateLiveDataRegistration(0, menuViewModelAdapterIsInNightModeLiveData);

            if (menuViewModelAdapterIsInNightModeLiveData != null) {
                // read menuViewModelPresent.inNightMode.getValue()
                menuViewModelAdapterIsInNightModeLiveDataBoolean =
                    menuViewModelAdapterIsInNightModeLiveData.getValue();
            }
        }
        // Only a full invalidation reaches this block, because neither value depends on a bound
        // variable; the listener is the one built in the constructor.
        if ((dirtyFlagsTmp & 0x10L) != 0) {
            AccessibilityBindingAdapters
                .setAccessibilityClassName(this.iconView, AccessibilityClassName
                    .buttonClass());
            CommonBindingAdapters.setOnClickListener(this.iconView, this.mCallback, 1);
        }
        if ((dirtyFlagsTmp & 0x13L) != 0) {
            Boolean refMenuViewModelAdapterIsInNightModeLiveDataBoolean = menuViewModelAdapterIsInNightModeLiveDataBoolean;
            // The icon gets the selector background and the search drawable together with the
            // night-mode flag; all other arguments are zero or null.
            NightModeBindingAdapters
                .setViewNightMode(this.iconView, 0, 0,
                    0, 0, R.drawable.menu_icon_item_bg_selector,
                    R.drawable.ic_chrome_search, 0, 0,
                    0, 0, refMenuViewModelAdapterIsInNightModeLiveDataBoolean, null);
        }
    }

    /**
     * 检查是否有数据绑定.
     *
     * @return 是否有绑定标记
     */
    @Override
    public boolean hasPendingBindings() {
        // True while any bit from a setter, the LiveData callback or invalidateAll has not yet
        // been consumed by executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化 dirtyFlags 标记.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in both write masks of executeBindings, so the next pass sets the
            // listener, the accessibility class and the night-mode styling.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration, made in executeBindings on the menu view model's
        // inNightMode.
        switch (localFieldId) {
            case 0:
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setMainViewModel(
        @Nullable CustomTabViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            // Bit 0x8 is tested by no mask in executeBindings, so no view changes from it; the
            // click handler reads the field directly.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuItemInfo(
        @Nullable MenuItemInfo menuItemInfo) {
        this.mMenuItemInfo = menuItemInfo;
    }

    @Override
    public void setMenuViewModel(
        @Nullable CustomTabMenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
        // Only stored; its inNightMode LiveData is registered on the next pass through bit 0x2.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the generated BR id; an id this layout does not declare returns false and
        // changes no field.
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private CustomTabFindInHorizontalPageMenuItemBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // One observed local id, 0, for the night-mode LiveData.
        super(bindingComponent, root, 1);

        // bindings[0] is the root layout and bindings[1] the icon, out of the two views mapped by
        // the public constructor.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new OnClickListener(this, 1);

        invalidateAll();
    }
}
