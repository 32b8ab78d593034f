/*
 * Binds one horizontal menu item, a layout with a bookmark icon, to a CustomTabMenuViewModel. The
 * icon's background and image follow the night-mode LiveData, and its alpha and enabled state
 * follow the add-bookmark-clickable LiveData. A click calls the view model's addBookmark. Setters
 * and LiveData callbacks set bits in dirtyFlags; executeBindings reads and clears them and updates
 * only the affected parts. Bits: 1 night mode, 2 clickable, 4 view model set, 16 full rebind.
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
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CustomTabAddToHorizontalMenuItemBindingImpl extends CustomTabAddToHorizontalMenuItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener clickListener;

    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final ImageView icon;
    // Bit mask of the bindings that still have to be evaluated.
    private long dirtyFlags = -1L;

    public CustomTabAddToHorizontalMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 2 bound views: the layout at index 0 and the icon at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomTabAddToHorizontalMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.layout = (LinearLayout)bindings[0];
        this.layout.setTag(null);
        this.icon = (ImageView)bindings[1];
        this.icon.setTag(null);
        this.setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick. The listener is built
        // before invalidateAll so the first pass can attach it.
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Slot 0, the night-mode LiveData. Only field id 0 sets bit 1 and asks for a rebind.
     */
    private boolean onChangeViewModelInNightMode(MutableLiveData<Boolean> menuViewModelInNightMode, int fieldId) {
        if(fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    /**
     * Slot 1, the clickable LiveData. Field id 0 sets bit 2.
     */
    private boolean onChangeViewModelAddBookmarkClickable(MutableLiveData<Boolean> observable, int fieldId) {
        if(fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelInNightMode((MutableLiveData)object, fieldId);
            case 1:
                return this.onChangeViewModelAddBookmarkClickable((MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo) {
        this.mMenuItemInfo = menuItemInfo;
    }

    @Override
    public void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(BR.menuViewModel == variableId) {
            this.setMenuViewModel((CustomTabMenuViewModel)variable);
        } else if(BR.menuItemInfo == variableId) {
            this.setMenuItemInfo((MenuItemInfo)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 alone triggers every block, since masks 21, 22 and 23 all contain it.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes and clears the flags under the lock so changes made during this pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MainMenuViewModel mainMenuViewModel = this.mMenuViewModel;
        double emuiEnabledAlpha = 0.0D;
        boolean addBookmarkClickableBoolean = false;
        MutableLiveData<Boolean> addBookmarkClickable = null;
        MutableLiveData<Boolean> inNight = null;
        Boolean inNightValueNull = null;
        // Mask 23 is the union of 21 (bits 16, 4, 1: night mode) and 22 (bits 16, 4, 2:
        // clickable); each half is tested again below.
        long viewModelInNightModeObservableGet = dirtyFlags & 23L;
        if(viewModelInNightModeObservableGet != 0L) {
            if((dirtyFlags & 21L) != 0L) {
                if(mainMenuViewModel != null) {
                    inNight = mainMenuViewModel.inNightMode;
                } else {
                    inNight = null;
                }

                // Registers slot 0 on the current night-mode LiveData, or clears it when the model
                // is null.
                this.updateLiveDataRegistration(0, inNight);

                if(inNight != null) {
                    inNightValueNull = inNight.getValue();
                }
            }

            if((dirtyFlags & 22L) != 0L) {
                if(mainMenuViewModel != null) {
                    addBookmarkClickable = mainMenuViewModel.addBookmarkClickable;
                } else {
                    addBookmarkClickable = null;
                }

                this.updateLiveDataRegistration(1, addBookmarkClickable);

                if(addBookmarkClickable != null) {
                    // safeUnbox turns a null value into false. A missing model, LiveData or value
                    // therefore leaves the icon disabled with the disabled alpha.
                    addBookmarkClickableBoolean = ViewDataBinding.safeUnbox(addBookmarkClickable.getValue());
                }

                if((dirtyFlags & 22L) != 0L) {
                    if(addBookmarkClickableBoolean) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                if(addBookmarkClickableBoolean) {
                    // getFraction with base 1 and pbase 1 returns the resource fraction itself, so
                    // both alpha levels come from resources.
                    emuiEnabledAlpha = this.icon.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    emuiEnabledAlpha = this.icon.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            }
        }

        if((dirtyFlags & 22L) != 0L) {
            // View.setAlpha exists from API level 11, so the call is guarded by the build SDK
            // level.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setAlpha((float)emuiEnabledAlpha);
            }

            // Alpha and enabled state change together, so the icon looks dimmed exactly when it is
            // disabled.
            this.icon.setEnabled(addBookmarkClickableBoolean);
        }

        // For example, a night-mode change alone sets bit 1. 1 & 21 = 1 refreshes the drawables,
        // while 1 & 22 = 0 leaves alpha and the enabled state as they were.
        if((dirtyFlags & 21L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(
                    this.icon,
                    0,
                    0,
                    0,
                    0,
                    R.drawable.menu_icon_item_bg_selector,
                    R.drawable.ic_chrome_bookmark,
                    0,
                    0,
                    0,
                    0,
                    inNightValueNull,
                    null);
        }

        if((dirtyFlags & 16L) != 0L) {
            // The click listener never changes, so it is attached only on a full rebind.
            CommonBindingAdapters.setOnClickListener(this.icon, this.clickListener, 1);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CustomTabMenuViewModel mainMenuViewModel1;
        boolean mainMenuViewModel = (mainMenuViewModel1 = this.mMenuViewModel) != null;
        if(mainMenuViewModel) {
            mainMenuViewModel1.addBookmark();
        }

    }
}
