/*
 * Binds the user-center tab layout: a menu container shown only on the user-center home tab, a
 * freeform container hidden in multi-window freeform mode, a status-bar view, and a tinted
 * background that animates with the personal center tool box's visibility. It also drives a nested
 * personal_center binding. Seven view-model setters and seven observed fields (six LiveData values
 * plus the nested binding) only set bits in dirtyFlags and request a rebind. executeBindings takes
 * and clears the bits under the lock, refreshes the affected views, forwards view models to the
 * nested binding, then runs it. Invalidation, pending checks and the lifecycle owner all reach the
 * nested binding too.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Handles clicks from the single generated OnClickListener, source id 1, through
 * _internalCallbackOnClick.
 */
public class UserCenterTabLayoutBindingImpl extends UserCenterTabLayoutBinding implements OnClickListener.Listener {

    /**
     * Built in the static block: one entry for the personal_center layout, which sits under root
     * view 0 and is stored at bindings index 4.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray includedIds = null;

    /**
     * Root view, bindings[0]; gone unless the current home tab equals "usercenterPage".
     */
    @NonNull
    private final LinearLayout menuLayout;

    /**
     * Taken from bindings[1]; gone while the window is in multi-window freeform mode.
     */
    @NonNull
    private final FrameLayout freeformLayout;

    /**
     * Attached to the actions menu background; its clicks reach _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Pending-update bits. 1 freeform flag, 2 tool-box visibility, 4 notch padding, 8 current home
     * tab, 16 night mode, 32 nested binding and 64 status-bar flag mark changed values. 128 main
     * menu, 256 fast app, 512 main, 1024 bookshelf, 2048 tab page, 4096 UI change and 8192
     * personal center mark a replaced view model. 16384 means a full rebind. The field starts at
     * -1, but the constructor's invalidateAll sets it to 16384.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = new IncludedLayouts(5);
        // The 5 above is the view count. This entry makes mapBindings bind the personal_center
        // layout found under root view 0 and store its binding at index 4.
        includedLayouts.setIncludes(0, new String[] {"personal_center"}, new int[] {4}, new int[] {R.layout.personal_center});
    }

    public UserCenterTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, includedIds));
    }

    private UserCenterTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, ids 0 to 6 as handled by onFieldChange, where
        // id 5 is the nested binding.
        super(bindingComponent, root, 7, (View) bindings[3], (View) bindings[2], (PersonalCenterBinding) bindings[4]);
        this.actionsMenuBackground.setTag(null);
        this.menuLayout = (LinearLayout) bindings[0];
        this.menuLayout.setTag(null);
        this.freeformLayout = (FrameLayout) bindings[1];
        this.freeformLayout.setTag(null);
        this.statusBar.setTag(null);
        // Links the nested personal_center binding to this one as its containing binding.
        setContainedBinding(this.userCenterContainer);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        // Sets bit 16384, which every mask in executeBindings contains. The first pass therefore
        // reads all LiveData, applies the fixed view setup and hands every view model to the
        // nested binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        UserFastAppViewModel userFastAppViewModel = this.mUserFastAppViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        UserBookshelfViewModel userBookshelfViewModel = this.mUserBookshelfViewModel;
        TabPageViewModel tabPageViewModel = this.mTabPageViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        PersonalCenterViewModel personalCenterViewModel = this.mPersonalCenterViewModel;
        Boolean inNightModeGetValue = null;
        LiveData<Boolean> inNightMode = null;
        LiveData<Boolean> personalCenterToolBoxVisible = null;
        boolean personalCenterToolBoxVisibleGetValue = false;
        LiveData<String> currentHomeTab = null;
        String currentHomeTabGetValue = null;
        boolean tabPageViewModelCurrentHomeTabEquals = false;
        LiveData<Boolean> isInMultiWindowFreeform = null;
        boolean notInMultiWindowFreeform = false;
        LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData = null;
        NotchManager.NotchPaddingParams notchPaddingParams = null;
        LiveData<Boolean> isShowStatusBar = null;
        boolean isShowStatusBarIsShowStatusBarGetValue = false;
        // 16528 = 16384|128|16: night mode is re-read after a full rebind, a new main menu view
        // model, or a night-mode change.
        if ((dirtyFlags & 16528) != 0) {
            if (mainMenuViewModel != null) {
                inNightMode = mainMenuViewModel.inNightMode;
            }
            // Local field 4. This switches observation to the current LiveData, or stops it when
            // there is none.
            updateLiveDataRegistration(4, inNightMode);

            if (inNightMode != null) {
                inNightModeGetValue = inNightMode.getValue();
            }
        }
        if ((dirtyFlags & 16898) != 0) {
            if (mainViewModel != null) {
                personalCenterToolBoxVisible = mainViewModel.personalCenterToolBoxVisible;
            }
            updateLiveDataRegistration(1, personalCenterToolBoxVisible);

            // A null LiveData or a null value unboxes to false, which is what the background
            // animation then receives.
            personalCenterToolBoxVisibleGetValue = ViewDataBinding.safeUnbox(personalCenterToolBoxVisible != null ? personalCenterToolBoxVisible.getValue() : null);
        }
        if ((dirtyFlags & 18440) != 0) {
            if (tabPageViewModel != null) {
                currentHomeTab = tabPageViewModel.currentHomeTab;
            }
            updateLiveDataRegistration(3, currentHomeTab);

            if (currentHomeTab != null) {
                currentHomeTabGetValue = currentHomeTab.getValue();
            }
            // Calling equals on the constant gives false for a null tab instead of throwing, so
            // the menu stays gone until the tab value is "usercenterPage".
            tabPageViewModelCurrentHomeTabEquals = "usercenterPage".equals(currentHomeTabGetValue);
        }
        // 20549 = 16384|4096|64|4|1 groups the three UiChangeViewModel fields. Each inner test
        // narrows to one of them, e.g. 20481 keeps only the freeform bit 1.
        if ((dirtyFlags & 20549) != 0) {
            if ((dirtyFlags & 20481) != 0) {
                if (uiChangeViewModel != null) {
                    isInMultiWindowFreeform = uiChangeViewModel.isInMultiWindowFreeform;
                }
                updateLiveDataRegistration(0, isInMultiWindowFreeform);

                // Negated after unboxing, so a missing or false freeform flag gives true and
                // freeformLayout stays visible.
                notInMultiWindowFreeform = !ViewDataBinding.safeUnbox(isInMultiWindowFreeform != null ? isInMultiWindowFreeform.getValue() : null);
            }
            if ((dirtyFlags & 20484) != 0) {
                if (uiChangeViewModel != null) {
                    notchPaddingParamsLiveData = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(2, notchPaddingParamsLiveData);

                if (notchPaddingParamsLiveData != null) {
                    notchPaddingParams = notchPaddingParamsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 20544) != 0) {
                if (uiChangeViewModel != null) {
                    isShowStatusBar = uiChangeViewModel.isShowStatusBar;
                }
                updateLiveDataRegistration(6, isShowStatusBar);

                // A missing flag unboxes to false before reaching setStatusBarVisible.
                isShowStatusBarIsShowStatusBarGetValue = ViewDataBinding.safeUnbox(isShowStatusBar != null ? isShowStatusBar.getValue() : null);
            }
        }
        // Fixed setup, done only on a full rebind. The background and the status bar both get the
        // status-bar height, and the background also gets its click listener and the
        // black_alpha_20 colour layout.
        if ((dirtyFlags & 16384) != 0) {
            CommonBindingAdapters.setLayoutHeight(this.actionsMenuBackground, StatusBarUtil.getStatusBarSize());
            this.actionsMenuBackground.setOnClickListener(this.clickListener);
            BrowserBindingAdapters.setViewNightModeLayout(this.actionsMenuBackground, R.color.black_alpha_20, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CommonBindingAdapters.setLayoutHeight(this.statusBar, StatusBarUtil.getStatusBarSize());
        }
        if ((dirtyFlags & 16898) != 0) {
            // Runs when bit 2, 512 or 16384 is set. Each time, both animations are loaded from
            // resources and passed with the visibility flag.
            AnimatorBindingAdapters.doVisibleAnimation(this.actionsMenuBackground, personalCenterToolBoxVisibleGetValue, true, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_start_anim), AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_stop_anim), null);
        }
        if ((dirtyFlags & 18440) != 0) {
            CommonBindingAdapters.setGoneUnless(this.menuLayout, tabPageViewModelCurrentHomeTabEquals);
        }
        if ((dirtyFlags & 20481) != 0) {
            CommonBindingAdapters.setGoneUnless(this.freeformLayout, notInMultiWindowFreeform);
        }
        if ((dirtyFlags & 20544) != 0) {
            BrowserBindingAdapters.setStatusBarVisible(this.statusBar, isShowStatusBarIsShowStatusBarGetValue);
        }
        if ((dirtyFlags & 16528) != 0) {
            // The night-mode value stays a nullable Boolean here; it is null when there is no main
            // menu view model or no value yet.
            BrowserBindingAdapters.setViewNightModeLayout(this.statusBar, R.color.emui_color_subbg, 0, null, null, false, inNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        // Each view model is forwarded only when its own bit or a full rebind is set, e.g. 16896 =
        // 16384|512 for the main view model.
        if ((dirtyFlags & 16896) != 0) {
            this.userCenterContainer.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 20480) != 0) {
            this.userCenterContainer.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 16512) != 0) {
            this.userCenterContainer.setMenuViewModel(mainMenuViewModel);
        }
        if ((dirtyFlags & 24576) != 0) {
            this.userCenterContainer.setViewModel(personalCenterViewModel);
        }
        // Notch padding is forwarded as a value. It is re-sent on every notch-padding LiveData
        // change and whenever the UiChangeViewModel is replaced (20484 = 16384|4096|4).
        if ((dirtyFlags & 20484) != 0) {
            this.userCenterContainer.setNotchPaddingParams(notchPaddingParams);
        }
        if ((dirtyFlags & 17408) != 0) {
            this.userCenterContainer.setUserBookshelfViewModel(userBookshelfViewModel);
        }
        if ((dirtyFlags & 16640) != 0) {
            this.userCenterContainer.setUserFastAppViewModel(userFastAppViewModel);
        }
        // Runs the nested binding's pending updates in this same pass, after all its variables
        // above have been set.
        executeBindingsOn(this.userCenterContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the nested one counts.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.userCenterContainer.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits become just 16384, which every
            // section's mask contains.
            this.dirtyFlags = 16384;
        }
        // The nested binding is invalidated as well, so the next pass fully rebinds it too.
        this.userCenterContainer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match registration: 0 freeform, 1 tool box, 2 notch padding, 3 home tab, 4 night
        // mode and 6 status bar are LiveData from updateLiveDataRegistration; 5 is the nested
        // binding.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsInMultiWindowFreeform((MutableLiveData) object, fieldId);
            case 1:
                return onChangeMainViewModelPersonalCenterToolBoxVisible((MutableLiveData) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 3:
                return onChangeTabPageViewModelCurrentHomeTab((MutableLiveData) object, fieldId);
            case 4:
                return onChangeMainMenuViewModelInNightMode((MutableLiveData) object, fieldId);
            case 5:
                return onChangeUserCenterContainer((PersonalCenterBinding) object, fieldId);
            case 6:
                return onChangeUiChangeViewModelIsShowStatusBar((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the nested binding's LiveData observations follow the same lifecycle owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.userCenterContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known variable id goes to its setter; an unknown id returns false to tell the
        // caller it was not handled.
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.userFastAppViewModel == variableId) {
            setUserFastAppViewModel((UserFastAppViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.userBookshelfViewModel == variableId) {
            setUserBookshelfViewModel((UserBookshelfViewModel) variable);
        } else if (BR.tabPageViewModel == variableId) {
            setTabPageViewModel((TabPageViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.personalCenterViewModel != variableId) {
            return false;
        } else {
            setPersonalCenterViewModel((PersonalCenterViewModel) variable);
        }
        return true;
    }

    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            // Bit 128 triggers the night-mode read (16528) and forwarding of the menu view model
            // to the nested binding (16512).
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    @Override
    public void setUserFastAppViewModel(@Nullable UserFastAppViewModel UserFastAppViewModel) {
        this.mUserFastAppViewModel = UserFastAppViewModel;
        synchronized (this) {
            // Bit 256 only forwards the fast app view model to the nested binding (16640).
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.userFastAppViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            // Bit 512 triggers the tool-box visibility read and animation (16898) and forwarding
            // to the nested binding (16896).
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setPersonalCenterViewModel(@Nullable PersonalCenterViewModel PersonalCenterViewModel) {
        this.mPersonalCenterViewModel = PersonalCenterViewModel;
        synchronized (this) {
            // Bit 8192 only forwards the view model to the nested binding (24576). The click
            // handler reads the field directly, so a new value takes effect at once.
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.personalCenterViewModel);
        super.requestRebind();
    }

    @Override
    public void setUserBookshelfViewModel(@Nullable UserBookshelfViewModel UserBookshelfViewModel) {
        this.mUserBookshelfViewModel = UserBookshelfViewModel;
        synchronized (this) {
            // Bit 1024 only forwards the bookshelf view model to the nested binding (17408).
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.userBookshelfViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // Bit 4096 re-reads all three UI-change LiveData values (20549) and forwards the view
            // model to the nested binding (20480).
            this.dirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setTabPageViewModel(@Nullable TabPageViewModel TabPageViewModel) {
        this.mTabPageViewModel = TabPageViewModel;
        synchronized (this) {
            // Bit 2048 triggers re-reading the current home tab, which decides menuLayout's
            // visibility (18440).
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.tabPageViewModel);
        super.requestRebind();
    }

    private boolean onChangeUiChangeViewModelIsInMultiWindowFreeform(MutableLiveData<Boolean> MutableLiveDataIsInMultiWindowFreeform, int fieldId) {
        // Only fieldId 0 sets bit 1; returning true lets the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainViewModelPersonalCenterToolBoxVisible(MutableLiveData<Boolean> MutableLiveDataPersonalCenterToolBoxVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> MutableLiveDataNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabPageViewModelCurrentHomeTab(MutableLiveData<String> MutableLiveDataCurrentHomeTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> MutableLiveDataInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserCenterContainer(PersonalCenterBinding PersonalCenterBindingUserCenterContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsShowStatusBar(MutableLiveData<Boolean> MutableLiveDataIsShowStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PersonalCenterViewModel personalCenterViewModel = this.mPersonalCenterViewModel;
        if ((personalCenterViewModel != null ? 1 : 0) != 0) {
            personalCenterViewModel.hideToolBox();
        }
    }
}
