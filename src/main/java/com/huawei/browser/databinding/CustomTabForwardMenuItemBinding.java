/*
 * Binds a forward button in a custom tab menu. The main view model's canGoForward LiveData sets
 * the button's enabled state and alpha, the menu view model's inNightMode LiveData picks its
 * night-mode drawables, and a click asks the nav bar view model to go forward. Setters and
 * LiveData callbacks OR bits into mDirtyFlags under the lock and request a rebind. executeBindings
 * then takes and clears the bits and touches only the affected views. Slot 0 is the night-mode
 * LiveData and slot 1 is canGoForward, matching the ids in onFieldChange.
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
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

 /*
 * {@link MainViewModel#canGoForward} canGoForward data binding.
 *
 */
public class CustomTabForwardMenuItemBinding extends CustomTabForwardHorizontalMenuItemBinding
                                             implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView forwardButton;

    /**
     * Created once in the constructor with callback id 1; clicks on it come back through
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener forwardClickListener;
    /**
     * Bits: 1 means inNightMode changed, 2 canGoForward changed, 4 menu view model set, 16 main
     * view model set, 32 nav bar view model set, and 64 a full refresh.
     */
    private long mDirtyFlags;

    public CustomTabForwardMenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                2, sIncludes, sViewsWithIds));
    }

    private boolean onChangeMainViewModelCanGoForward(MutableLiveData<Boolean> canGoForwardData,
                                                      int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMenuViewModelInNightMode(MutableLiveData<Boolean> inNightModeData,
                                                     int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        CustomTabNavBarViewModel customTabNavBarViewModel = this.mNavBarViewModel;
        boolean hasNavBarViewModel = customTabNavBarViewModel != null;
        if (hasNavBarViewModel) {
            customTabNavBarViewModel.goForward();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        float alpha;
        boolean canGoForward;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainMenuViewModel mainMenuViewModel = this.mMenuViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        Boolean inNightMode = null;
        // 69 is bits 64, 4 and 1: a full refresh, a new menu view model or a night-mode change.
        if ((dirtyFlags & 69) != 0) {
            LiveData<Boolean> inNightModeData;
            if (mainMenuViewModel != null) {
                inNightModeData = mainMenuViewModel.inNightMode;
            } else {
                inNightModeData = null;
            }
            updateLiveDataRegistration(0, inNightModeData);
            if (inNightModeData != null) {
                inNightMode = inNightModeData.getValue();
            }
        }
        // 82 is bits 64, 16 and 2: a full refresh, a new main view model or a canGoForward change.
        long canGoForwardFlags = 82 & dirtyFlags;
        if (canGoForwardFlags != 0) {
            LiveData<Boolean> canGoForwardData;
            if (mainViewModel != null) {
                canGoForwardData = mainViewModel.canGoForward;
            } else {
                canGoForwardData = null;
            }
            updateLiveDataRegistration(1, canGoForwardData);
            Boolean canGoForwardValue = null;
            if (canGoForwardData != null) {
                canGoForwardValue = canGoForwardData.getValue();
            }
            // safeUnbox turns a missing view model, LiveData or value into false, so the button is
            // disabled until canGoForward holds true.
            canGoForward = ViewDataBinding.safeUnbox(canGoForwardValue);
            if (canGoForwardFlags != 0) {
                if (canGoForward) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if (canGoForward) {
                // getFraction with base 1 returns the resource fraction itself, giving the enabled
                // alpha. The disabled fraction is used otherwise.
                alpha = this.forwardButton.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            } else {
                alpha = this.forwardButton.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            }
        } else {
            canGoForward = false;
            alpha = 0.0f;
        }
        // Example: canGoForward flips to false, so the flags are 2. 2 & 82 is non-zero, so the
        // disabled alpha and setEnabled(false) are applied, while 2 & 69 is zero, so the drawables
        // are left alone.
        if ((82 & dirtyFlags) != 0) {
            // View.setAlpha exists from API level 11, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.forwardButton.setAlpha(alpha);
            }
            this.forwardButton.setEnabled(canGoForward);
        }
        if ((dirtyFlags & 69) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.forwardButton, 0, 0, 0, 0, R.drawable.menu_icon_item_bg_selector, R.drawable.ic_chrome_forward, 0, 0, 0, 0, inNightMode, null);
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 64) != 0) {
            CommonBindingAdapters.setOnClickListener(this.forwardButton, this.forwardClickListener, 1);
        }
    }

    @Override // com.huawei.browser.databinding.CustomTabForwardHorizontalMenuItemBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.huawei.browser.databinding.CustomTabForwardHorizontalMenuItemBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1 with bit 64, which both masks 69 and 82 contain. The
            // first pass therefore sets every view and attaches the click listener.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override // com.huawei.browser.databinding.CustomTabForwardHorizontalMenuItemBinding, androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeMenuViewModelInNightMode((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeMainViewModelCanGoForward((MutableLiveData) object, fieldId);
    }

    @Override // com.huawei.browser.databinding.CustomTabForwardHorizontalMenuItemBinding
    public void setMainViewModel(@Nullable CustomTabViewModel customTabViewModel) {
        this.mMainViewModel = customTabViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.CustomTabForwardHorizontalMenuItemBinding
    public void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo) {
        // Only stores the value; no bit is set and no rebind is requested.
        this.mMenuItemInfo = menuItemInfo;
    }

    @Override // com.huawei.browser.databinding.CustomTabForwardHorizontalMenuItemBinding
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel customTabMenuViewModel) {
        this.mMenuViewModel = customTabMenuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.CustomTabForwardHorizontalMenuItemBinding
    public void setNavBarViewModel(@Nullable CustomTabNavBarViewModel customTabNavBarViewModel) {
        this.mNavBarViewModel = customTabNavBarViewModel;
        synchronized (this) {
            // Bit 32 is in no mask of executeBindings, so this rebind updates no view.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.navBarViewModel);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.CustomTabForwardHorizontalMenuItemBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((CustomTabMenuViewModel) variable);
            return true;
        } else if (BR.menuItemInfo == variableId) {
            setMenuItemInfo((MenuItemInfo) variable);
            return true;
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabViewModel) variable);
            return true;
        } else if (BR.navBarViewModel != variableId) {
            return false;
        } else {
            setNavBarViewModel((CustomTabNavBarViewModel) variable);
            return true;
        }
    }

    private CustomTabForwardMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData observer slots, used for inNightMode and canGoForward.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.forwardButton = (ImageView) bindings[1];
        this.forwardButton.setTag(null);
        setRootTag(root);
        this.forwardClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
}
