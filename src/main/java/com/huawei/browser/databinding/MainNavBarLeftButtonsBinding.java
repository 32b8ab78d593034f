/*
 * Binds the left group of navigation-bar buttons: back, forward and a refresh button inside a
 * container, all in a layout shown or hidden by a flag. Six variables arrive through setters and
 * six LiveData values from the view models are observed, each source owning one bit in
 * mDirtyFlags. executeBindings reads and clears those bits, recomputes only the values whose
 * inputs changed and pushes them to the views. Button clicks go through numbered OnClickListener
 * callbacks to _internalCallbackOnClick, which calls the navigation or main view model.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class MainNavBarLeftButtonsBinding extends MainNavBarLayoutLeftLandscapeBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The refresh, back and forward callbacks are built in the constructor with source ids 3, 1
     * and 2, the ids _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener refreshCallback;

    @Nullable
    private final View.OnClickListener backCallback;

    @Nullable
    private final View.OnClickListener forwardCallback;

    /**
     * Back and forward buttons come from binding slots 1 and 2; the layout, refresh container and
     * refresh icon in slots 0, 3 and 4 go to the superclass.
     */
    @NonNull
    private final ImageView backButton;

    @NonNull
    private final ImageView forwardButton;

    /**
     * Bits: 1 canGoForward, 2 isIncognitoMode, 4 hasNewsFeedContent, 8 loadingState, 16 canGoBack,
     * 32 webPageVisible, 64 main view model, 128 isVisible, 256 web page view model, 512 night
     * mode, 1024 UI view model, 2048 navigation view model, 4096 full rebind; bits from 8192 up
     * are set only inside executeBindings to record which branch a computed value took.
     */
    private long mDirtyFlags;

    @Override // com.huawei.browser.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reused as the null check in each branch, so a missing view model makes the click do
        // nothing.
        boolean isNotNull = false;
        // Source 1 is back and 2 is forward, both handled by the navigation view model.
        if (sourceId == 1) {
            MainNavBarViewModel mainNavBarViewModel = this.mViewModel;
            if (mainNavBarViewModel != null) {
                isNotNull = true;
            }
            if (isNotNull) {
                mainNavBarViewModel.goBack();
            }
        } else if (sourceId == 2) {
            MainNavBarViewModel mainNavBarViewModel2 = this.mViewModel;
            if (mainNavBarViewModel2 != null) {
                isNotNull = true;
            }
            if (isNotNull) {
                mainNavBarViewModel2.goForward();
            }
        } else if (sourceId == 3) {
            MainViewModel mainViewModel = this.mMainViewModel;
            if (mainViewModel != null) {
                isNotNull = true;
            }
            if (isNotNull) {
                LiveData<Boolean> homePageVisibleLiveData = mainViewModel.homePageVisible;
                if (homePageVisibleLiveData != null) {
                    isNotNull = true;
                } else {
                    isNotNull = false;
                }
                if (isNotNull) {
                    if (ViewDataBinding.safeUnbox(homePageVisibleLiveData.getValue())) {
                        mainViewModel.refresh();
                    } else {
                        mainViewModel.reloadByState();
                    }
                }
            }
        }
    }

    private boolean onChangeMainViewModelCanGoForward(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Each onChange helper accepts only field id 0 and ORs in 1 shifted by its registration
        // slot, e.g. slot 3, loadingState, gives bit 8.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMainViewModelHasNewsFeedContent(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeWebPageViewModelLoadingState(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeMainViewModelCanGoBack(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateLiveDataRegistration in executeBindings;
        // unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeMainViewModelCanGoForward((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData) object, fieldId);
            case 2:
                return onChangeMainViewModelHasNewsFeedContent((MutableLiveData) object, fieldId);
            case 3:
                return onChangeWebPageViewModelLoadingState((MutableLiveData) object, fieldId);
            case 4:
                return onChangeMainViewModelCanGoBack((MutableLiveData) object, fieldId);
            case 5:
                return onChangeMainViewModelWebPageVisible((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((AbstractWebPageViewModel) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((MainNavBarViewModel) variable);
        }
        return true;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        // Like every setter here: store the value, set its bit under the lock, notify property
        // observers, then schedule a rebind.
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(@Nullable Boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MainNavBarViewModel mainNavBarViewModel) {
        this.mViewModel = mainNavBarViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setWebPageViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel) {
        this.mWebPageViewModel = abstractWebPageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.webPageViewModel);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    private boolean onChangeMainViewModelWebPageVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean canGoBack;
        boolean canGoForward;
        boolean webPageVisible;
        float backAlpha;
        float forwardAlpha;
        synchronized (this) {
            // Snapshot and clear in one locked step, so changes arriving mid-update set fresh bits
            // for another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.mMainViewModel;
        Boolean isVisible = this.mIsVisible;
        AbstractWebPageViewModel abstractWebPageViewModel = this.mWebPageViewModel;
        Boolean inNightMode = this.mInNightMode;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        // Mask 4213 is bits 1, 4, 16, 32, 64 and 4096; each value defaulted below is used only
        // under a narrower mask contained in this one, so a default is never written to a view.
        if ((4213 & dirtyFlags) != 0) {
            if ((dirtyFlags & 4161) != 0) {
                LiveData<Boolean> canGoForwardLiveData = mainViewModel != null ? mainViewModel.canGoForward : null;
                // Slot 0 follows the current main view model; a null model or null value leaves
                // canGoForward false.
                updateLiveDataRegistration(0, canGoForwardLiveData);
                canGoForward = ViewDataBinding.safeUnbox(canGoForwardLiveData != null ? canGoForwardLiveData.getValue() : null);
                if ((dirtyFlags & 4161) != 0) {
                    if (canGoForward) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
                // Alpha comes from fraction resources with base and parent 1, e.g. canGoForward
                // false selects emui_disabled_alpha for the forward button.
                Resources resources = this.forwardButton.getResources();
                if (canGoForward) {
                    forwardAlpha = resources.getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    forwardAlpha = resources.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                canGoForward = false;
                forwardAlpha = 0.0f;
            }
            if ((dirtyFlags & 4176) != 0) {
                LiveData<Boolean> canGoBackLiveData = mainViewModel != null ? mainViewModel.canGoBack : null;
                // Slot 4 tracks canGoBack the same way, driving the back button's alpha and
                // enabled state.
                updateLiveDataRegistration(4, canGoBackLiveData);
                canGoBack = ViewDataBinding.safeUnbox(canGoBackLiveData != null ? canGoBackLiveData.getValue() : null);
                if ((dirtyFlags & 4176) != 0) {
                    if (canGoBack) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                Resources resources2 = this.backButton.getResources();
                backAlpha = canGoBack ? resources2.getFraction(R.fraction.emui_enabled_alpha, 1, 1) : resources2.getFraction(R.fraction.emui_disabled_alpha, 1, 1);
            } else {
                canGoBack = false;
                backAlpha = 0.0f;
            }
            if ((dirtyFlags & 4196) != 0) {
                // webPageVisible is recomputed when the news-feed bit 4 changes too, because
                // refresh enablement below combines both values.
                LiveData<Boolean> webPageVisibleLiveData = mainViewModel != null ? mainViewModel.webPageVisible : null;
                updateLiveDataRegistration(5, webPageVisibleLiveData);
                webPageVisible = ViewDataBinding.safeUnbox(webPageVisibleLiveData != null ? webPageVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 4196) != 0) {
                    if (webPageVisible) {
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 524288;
                    }
                }
            } else {
                webPageVisible = false;
            }
        } else {
            canGoBack = false;
            backAlpha = 0.0f;
            webPageVisible = false;
            canGoForward = false;
            forwardAlpha = 0.0f;
        }
        String refreshDescription;
        int refreshIcon;
        Boolean isIncognito;
        // Mask 5898 is bits 2, 8, 256, 512, 1024 and 4096; it contains every bit of masks 5634,
        // 5122 and 4360 below, so isIncognito, refreshIcon and refreshDescription are recomputed
        // whenever those blocks run.
        if ((5898 & dirtyFlags) != 0) {
            LiveData<Integer> loadingStateLiveData = abstractWebPageViewModel != null ? abstractWebPageViewModel.loadingState : null;
            updateLiveDataRegistration(3, loadingStateLiveData);
            LiveData<Boolean> isIncognitoModeLiveData = uiChangeViewModel != null ? uiChangeViewModel.isIncognitoMode : null;
            updateLiveDataRegistration(1, isIncognitoModeLiveData);
            Integer loadingState = loadingStateLiveData != null ? loadingStateLiveData.getValue() : null;
            isIncognito = isIncognitoModeLiveData != null ? isIncognitoModeLiveData.getValue() : null;
            // safeUnbox turns null into 0, so only a loading state of exactly 1 counts as loading;
            // that selects the cancel icon and stop_loading text, any other value the refresh icon
            // and refresh text.
            boolean isLoading = ViewDataBinding.safeUnbox(loadingState) == 1;
            if ((dirtyFlags & 5898) != 0) {
                if (isLoading) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
            if ((dirtyFlags & 4360) != 0) {
                if (isLoading) {
                    dirtyFlags |= 16777216;
                } else {
                    dirtyFlags |= 8388608;
                }
            }
            refreshIcon = isLoading ? R.drawable.ic_searchbar_cancel : R.drawable.ic_searchbar_refresh;
            // The description is needed only by the 4360 block below, so when only night mode or
            // incognito changed it stays null and is not applied.
            if ((dirtyFlags & 4360) != 0) {
                Resources resources3 = this.refreshButton.getResources();
                refreshDescription = resources3.getString(isLoading ? R.string.stop_loading : R.string.refresh);
            } else {
                refreshDescription = null;
            }
        } else {
            isIncognito = null;
            refreshDescription = null;
            refreshIcon = 0;
        }
        boolean refreshEnabled;
        // the news feed state is only read while no web page is visible
        if ((dirtyFlags & 524288) != 0) {
            LiveData<Boolean> hasNewsFeedContentLiveData = mainViewModel != null ? mainViewModel.hasNewsFeedContent : null;
            updateLiveDataRegistration(2, hasNewsFeedContentLiveData);
            refreshEnabled = ViewDataBinding.safeUnbox(hasNewsFeedContentLiveData != null ? hasNewsFeedContentLiveData.getValue() : null);
        } else {
            refreshEnabled = false;
        }
        float refreshAlpha;
        // Refresh is enabled when a web page is visible, otherwise only when the news feed has
        // content; e.g. webPageVisible false with hasNewsFeedContent true gives enabled and the
        // enabled alpha, both false gives disabled.
        if ((dirtyFlags & 4196) != 0) {
            if (webPageVisible) {
                refreshEnabled = true;
            }
            if ((dirtyFlags & 4196) != 0) {
                if (refreshEnabled) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            refreshAlpha = this.refreshButtonContainer.getResources().getFraction(refreshEnabled ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
        } else {
            refreshAlpha = 0.0f;
            refreshEnabled = false;
        }
        if ((dirtyFlags & 4176) != 0) {
            // View.setAlpha exists from API 11, so older builds get only the enabled state.
            if (getBuildSdkInt() >= 11) {
                this.backButton.setAlpha(backAlpha);
            }
            this.backButton.setEnabled(canGoBack);
        }
        // Listeners and the forward description depend on no variable, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 4096) != 0) {
            this.backButton.setOnClickListener(this.backCallback);
            CommonBindingAdapters.setOnClickListener(this.forwardButton, this.forwardCallback, 1);
            ImageView imageView = this.forwardButton;
            AccessibilityBindingAdapters.setViewContentDescription(imageView, false, null, imageView.getResources().getString(R.string.forward), false, false);
            this.refreshButtonContainer.setOnClickListener(this.refreshCallback);
        }
        if ((dirtyFlags & 5634) != 0) {
            // Night mode and incognito together pick the themed drawables for the back, forward
            // and refresh-container views.
            NightModeBindingAdapters.setViewNightMode(this.backButton, 0, 0, 0, 0, R.drawable.tool_bar_selector, R.drawable.ic_toolbar_back, 0, 0, 0, 0, inNightMode, isIncognito);
            NightModeBindingAdapters.setViewNightMode(this.forwardButton, 0, 0, 0, 0, R.drawable.tool_bar_selector, R.drawable.ic_toolbar_forward, 0, 0, 0, 0, inNightMode, isIncognito);
            BrowserBindingAdapters.setViewNightModeLayout(this.refreshButtonContainer, R.drawable.tool_bar_selector, 0, null, null, isIncognito, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 4161) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.forwardButton.setAlpha(forwardAlpha);
            }
            this.forwardButton.setEnabled(canGoForward);
        }
        // Visibility of the whole left layout is reapplied only when isVisible (bit 128) changes
        // or on a full rebind.
        if ((dirtyFlags & 4224) != 0) {
            CommonBindingAdapters.setGoneUnless(this.navBarLeftLayout, isVisible);
        }
        if ((dirtyFlags & 5122) != 0) {
            // The layout's styling follows only the incognito flag, so it reruns on bits 2, 1024
            // and 4096.
            BrowserBindingAdapters.setViewNightModeLayout(this.navBarLeftLayout, 0, 0, null, null, isIncognito, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 5898) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.refreshButton, 0, 0, 0, 0, 0, refreshIcon, 0, 0, 0, 0, inNightMode, isIncognito);
        }
        if ((dirtyFlags & 4360) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.refreshButton, false, null, refreshDescription, false, false);
        }
        if ((dirtyFlags & 4196) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.refreshButtonContainer.setAlpha(refreshAlpha);
            }
            this.refreshButtonContainer.setEnabled(refreshEnabled);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4096 is in every mask of executeBindings except the derived-bit test for the
            // news feed, so a full rebind recomputes every view value.
            this.mDirtyFlags = 4096;
        }
        requestRebind();
    }

    public MainNavBarLeftButtonsBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view,
                mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private MainNavBarLeftButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match the six LiveData slots; bindings 0, 4 and 3 are the layout,
        // refresh icon and refresh container held by the superclass.
        super(bindingComponent, root, 6, (LinearLayout) bindings[0], (ImageView) bindings[4], (FrameLayout) bindings[3]);
        this.mDirtyFlags = -1;
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.forwardButton = (ImageView) bindings[2];
        this.forwardButton.setTag(null);
        this.navBarLeftLayout.setTag(null);
        this.refreshButton.setTag(null);
        this.refreshButtonContainer.setTag(null);
        setRootTag(root);
        // Callbacks are assigned before invalidateAll, whose rebind attaches them in the bit 4096
        // block.
        this.refreshCallback = new OnClickListener(this, 3);
        this.backCallback = new OnClickListener(this, 1);
        this.forwardCallback = new OnClickListener(this, 2);
        invalidateAll();
    }
}
