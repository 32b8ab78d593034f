/*
 * Binds one refresh menu item: an ImageView whose icon switches between a refresh and a cancel
 * drawable according to the web page's loading state, drawn with the menu's night-mode value, and
 * whose click reloads through the main view model. Setters and LiveData callbacks only OR bits
 * into dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views whose inputs changed. LiveData slot 0 is night mode and slot
 * 1 is loading state, so the slot numbers in updateLiveDataRegistration must match the cases in
 * onFieldChange.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CustomTabRefreshMenuItemBindingImpl extends CustomTabRefreshHorizontalMenuItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits: 0x1 night-mode value, 0x2 loading-state value, 0x4 menu view model,
     * 0x10 main view model, 0x20 web page view model, 0x40 full rebind. All bits start set until
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout container;

    @NonNull
    private final ImageView refreshIcon;

    @Nullable
    private final View.OnClickListener clickListener;

    public CustomTabRefreshMenuItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two binding slots are mapped: index 0 is the root LinearLayout and index 1 the icon. No
        // views are tracked by id alone.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomTabRefreshMenuItemBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the number of LiveData slots this binding may observe, matching slots 0
        // and 1 used in executeBindings.
        super(bindingComponent, root, 2);

        container = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker data binding used to find this view while mapping.
        container.setTag(null);

        refreshIcon = (ImageView) bindings[1];
        refreshIcon.setTag(null);
        setRootTag(root);

        // Source id 1 comes back as sourceId in _internalCallbackOnClick; it is the only click
        // source here.
        clickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 marks the bindings that only run on a full rebind
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits set by a setter or LiveData callback stay set until executeBindings copies and
            // clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((com.huawei.browser.customtab.userdefine.MenuItemInfo) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabViewModel) variable);
        } else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((CustomTabWebPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel) {
        mMenuViewModel = menuViewModel;

        synchronized (this) {
            // The menu view model supplies the night-mode LiveData, so bit 0x4 falls under the
            // 0x67 mask and re-registers that observer.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuItemInfo(@Nullable com.huawei.browser.customtab.userdefine.MenuItemInfo menuItemInfo) {
        mMenuItemInfo = menuItemInfo;
    }

    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel mainViewModel) {
        mMainViewModel = mainViewModel;

        synchronized (this) {
            // Bit 0x10 lies outside the 0x67 mask, so setting the main view model redraws nothing;
            // the click handler reads mMainViewModel when the click happens.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setWebPageViewModel(@Nullable CustomTabWebPageViewModel webPageViewModel) {
        mWebPageViewModel = webPageViewModel;

        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field ids are the slot numbers passed to updateLiveDataRegistration: 0 for
                // night mode, 1 for loading state.
                return onChangeMenuViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeWebPageViewModelLoadingState((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> MenuViewModelInNightMode, int fieldId) {
        // Only fieldId 0, the whole-value change LiveData reports, marks the binding dirty;
        // anything else returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebPageViewModelLoadingState(MutableLiveData<Integer> WebPageViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = mMenuViewModel;
        LiveData<Boolean> menuViewModelInNightMode = null;
        AbstractWebPageViewModel webPageViewModel = mWebPageViewModel;
        LiveData<Integer> webPageViewModelLoadingState = null;
        int ifTrueIcon = 0;
        Boolean isNightMode = null;
        Integer isLoadingState = null;
        boolean isLoading = false;

        // 0x67 covers both LiveData values, the menu and web page view models, and a full rebind.
        if ((dirtyFlags & 0x67L) != 0) {
            if (menuViewModel != null) {
                menuViewModelInNightMode = menuViewModel.inNightMode;
            }
            // Re-registering on each pass moves the observer to the current view model's LiveData,
            // or drops it when the view model is null.
            updateLiveDataRegistration(0, menuViewModelInNightMode);

            if (webPageViewModel != null) {
                webPageViewModelLoadingState = webPageViewModel.loadingState;
            }
            updateLiveDataRegistration(1, webPageViewModelLoadingState);

            if (menuViewModelInNightMode != null) {
                isNightMode = menuViewModelInNightMode.getValue();
            }

            if (webPageViewModelLoadingState != null) {
                isLoadingState = webPageViewModelLoadingState.getValue();
            }
            // safeUnbox turns a null Integer into 0, so a missing view model or unset state counts
            // as not loading. Only the value 1 gives the cancel icon; 0, 2 or any other value
            // gives the refresh icon.
            isLoading = ViewDataBinding.safeUnbox(isLoadingState) == 1;
            if ((dirtyFlags & 0x67L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            ifTrueIcon = isLoading ? R.drawable.ic_chrome_cancel : R.drawable.ic_chrome_refresh;
        }

        if ((dirtyFlags & 0x67L) != 0) {
            // isNightMode stays null when no menu view model is set or its LiveData holds no
            // value.
            NightModeBindingAdapters.setViewNightMode(this.refreshIcon, 0, 0, 0, 0,
                    R.drawable.menu_icon_item_bg_selector, ifTrueIcon, 0, 0, 0, 0, isNightMode, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full rebind, since the listener object is created once in the
            // constructor.
            CommonBindingAdapters.setOnClickListener(this.refreshIcon, clickListener, 1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The main view model is read at click time; with none set the click does nothing.
        CustomTabViewModel mainViewModel = mMainViewModel;
        boolean modelNonNull1 = mainViewModel != null;
        if (modelNonNull1) {
            mainViewModel.reloadByStateAndHideMenu();
        }
    }
}
