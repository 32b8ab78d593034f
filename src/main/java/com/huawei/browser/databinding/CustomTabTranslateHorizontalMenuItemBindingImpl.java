/*
 * Binds a custom-tab menu item layout: a LinearLayout holding one translate ImageView, driven by a
 * menu view model and a main view model. Their LiveData fields feed executeBindings through four
 * observer slots, and each change sets a bit in dirtyFlags. On the next pass executeBindings
 * combines page visibility, translate availability and translate-shown state into one flag that
 * sets the icon's alpha and enabled state. Night mode picks the icon's drawables. A tap on the
 * icon calls showTranslateBar on the menu view model.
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
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CustomTabTranslateHorizontalMenuItemBindingImpl extends CustomTabTranslateHorizontalMenuItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    @NonNull
    private final LinearLayout translateLayout;
    @NonNull
    private final ImageView translateIcon;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 night mode, 2 translate-enable, 4 translate-show, 8 page-visible, 16 menuViewModel,
     * 64 mainViewModel, 128 full invalidation; 256 and up are set only on a local copy inside
     * executeBindings.
     */
    private long dirtyFlags;

    public CustomTabTranslateHorizontalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the two views into an array; index 0 is the root layout and index 1 is the
        // icon, and the private constructor reads them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Reached through onFieldChange slot 1. Only fieldId 0, a change of the whole LiveData value,
     * marks the field dirty; any other id returns false, so no rebind follows.
     */
    private boolean onIsTranslateEnableChanged(MutableLiveData<Boolean> dynamicField, int sourceId) {
        if (sourceId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Reached through slot 3; bit 8 is inside the 222 mask, so a visibility change recomputes the
     * icon's enabled state.
     */
    private boolean onWebPageVisibleChanged(MutableLiveData<Boolean> dynamicField, int sourceId) {
        if (sourceId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Reached through slot 0; bit 1 is inside the 145 mask, which re-applies the night-mode
     * drawables.
     */
    private boolean onInNightModeChanged(MutableLiveData<Boolean> dynamicField, int sourceId) {
        if (sourceId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Reached through slot 2; bit 4 is inside the 222 mask.
     */
    private boolean onTranslateShowChanged(MutableLiveData<Boolean> dynamicField, int sourceId) {
        if (sourceId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell that nothing
        // was assigned.
        boolean variableSet = true;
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

    @Override
    public void setMainViewModel(@Nullable CustomTabViewModel MainViewModel) {
        // Bit 64 falls in the 222 mask, so a new main view model re-reads visibility and
        // enablement and moves the observers to its LiveData.
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel MenuViewModel) {
        // Bit 16 falls in both the 145 and 222 masks, so a new menu view model refreshes night
        // mode and the translate state.
        this.mMenuViewModel = MenuViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo MenuItemInfo) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mMenuItemInfo = MenuItemInfo;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so a tap before one is set does nothing. The
        // source id is ignored because only one listener exists.
        CustomTabMenuViewModel vm = this.mMenuViewModel;
        boolean tmpInternalFieldRefMenuViewModel = vm != null;
        if (tmpInternalFieldRefMenuViewModel) {
            vm.showTranslateBar();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 night mode, 1
        // translate-enable, 2 translate-show, 3 page-visible.
        if (localFieldId == 0) {
            return onInNightModeChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onIsTranslateEnableChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onTranslateShowChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onWebPageVisibleChanged((MutableLiveData) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<Boolean> mInNightMode;
        Boolean inNightModeGet;
        LiveData<Boolean> mWebPageVisible;
        LiveData<Boolean> mIsTranslateEnable;
        LiveData<Boolean> mTranslateShow;
        float alphaTranslateIcon;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainMenuViewModel menuViewModel = this.mMenuViewModel;
        boolean tmpInternalFieldRefMenuViewModel = menuViewModel != null;
        MainViewModel mainViewModel = this.mMainViewModel;
        boolean isWebPageVisible;
        boolean translateEnabled;
        boolean isTranslateShow;
        boolean showTranslate = false;
        // 145 is 128|16|1: a full invalidation, a new menu view model, or a night-mode change.
        if ((dirtyFlags & 145) != 0) {
            mInNightMode = tmpInternalFieldRefMenuViewModel ? menuViewModel.inNightMode : null;
            updateLiveDataRegistration(0, mInNightMode);
            inNightModeGet = mInNightMode != null ? mInNightMode.getValue() : null;
        } else {
            inNightModeGet = null;
        }
        // 222 is 128|64|16|8|4|2, every input to the translate state. For example, setting the
        // main view model (64) gives 64 & 222 = 64, so this block runs.
        if ((222 & dirtyFlags) != 0) {
            mWebPageVisible = mainViewModel != null ? mainViewModel.webPageVisible : null;
            updateLiveDataRegistration(3, mWebPageVisible);
            isWebPageVisible = ViewDataBinding.safeUnbox(mWebPageVisible != null ? mWebPageVisible.getValue() : null);
            if ((222 & dirtyFlags) != 0) {
                // These branch bits live only in the local copy and decide whether the next block
                // reads isTranslateEnable.
                if (isWebPageVisible) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
        } else {
            isWebPageVisible = false;
        }
        // isTranslateEnable is only observed while the web page is visible
        if ((dirtyFlags & 512) != 0) {
            mIsTranslateEnable = mainViewModel != null ? mainViewModel.isTranslateEnable : null;
            updateLiveDataRegistration(1, mIsTranslateEnable);
            translateEnabled = ViewDataBinding.safeUnbox(mIsTranslateEnable != null ? mIsTranslateEnable.getValue() : null);
        } else {
            translateEnabled = false;
        }
        if ((dirtyFlags & 222) != 0) {
            // A hidden page forces translation off whatever isTranslateEnable holds.
            if (!isWebPageVisible) {
                translateEnabled = false;
            }
            if ((dirtyFlags & 222) != 0) {
                // Bit 8192 gates the read of translateShow in the next block.
                if (translateEnabled) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
        } else {
            translateEnabled = false;
        }
        // translateShow is only observed while translation is available
        if ((dirtyFlags & 8192) != 0) {
            mTranslateShow = tmpInternalFieldRefMenuViewModel ? menuViewModel.translateShow : null;
            updateLiveDataRegistration(2, mTranslateShow);
            isTranslateShow = ViewDataBinding.safeUnbox(mTranslateShow != null ? mTranslateShow.getValue() : null);
        } else {
            isTranslateShow = false;
        }
        if ((dirtyFlags & 222) != 0) {
            // showTranslate ends up as visible && enabled && shown. For example, visible=true,
            // enabled=true, shown=false gives false, so the icon gets the disabled alpha and
            // setEnabled(false).
            if (translateEnabled) {
                showTranslate = isTranslateShow;
            }
            if ((dirtyFlags & 222) != 0) {
                if (showTranslate) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            // getFraction with base and pbase both 1 returns the resource fraction unscaled, as a
            // float alpha.
            alphaTranslateIcon = this.translateIcon.getResources().getFraction(showTranslate ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
        } else {
            alphaTranslateIcon = 0.0f;
        }
        if ((222 & dirtyFlags) != 0) {
            // View.setAlpha exists only from API 11, hence the SDK check.
            if (getBuildSdkInt() >= 11) {
                this.translateIcon.setAlpha(alphaTranslateIcon);
            }
            this.translateIcon.setEnabled(showTranslate);
        }
        if ((dirtyFlags & 145) != 0) {
            // A null inNightModeGet is passed through unchanged. This step runs only under the 145
            // mask, where the value has just been read.
            NightModeBindingAdapters.setViewNightMode(this.translateIcon, 0, 0, 0, 0, R.drawable.menu_icon_item_bg_selector, R.drawable.ic_chrome_translation, 0, 0, 0, 0, inNightModeGet, null);
        }
        if ((dirtyFlags & 128) != 0) {
            // The listener never changes, so it is attached only on a full invalidation (bit 128).
            CommonBindingAdapters.setOnClickListener(this.translateIcon, this.clickListener, 1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the ones left by invalidateAll, means a pass is still owed.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 falls in both the 145 and 222 masks, so a full invalidation runs every step of
            // executeBindings.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    private CustomTabTranslateHorizontalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves the observer slots 0 to 3 used by updateLiveDataRegistration.
        super(bindingComponent, root, 4);
        // The -1 is overwritten by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1;
        this.translateLayout = (LinearLayout) bindings[0];
        this.translateLayout.setTag(null);
        this.translateIcon = (ImageView) bindings[1];
        this.translateIcon.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId in _internalCallbackOnClick.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
}
