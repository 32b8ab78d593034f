/*
 * Binds the right-hand landscape navigation bar to its view models. Setters and LiveData change
 * callbacks record what changed as bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the object lock and updates only the views whose inputs changed.
 * Bits 0x1 to 0x10 stand for the LiveData slots 0 to 4, bits 0x40 to 0x800 for the bound
 * variables, and 0x1000 for a full invalidation. Clicks on the add-tab, bookmark-columns and menu
 * views go to listeners with ids 1 to 3, which call back into _internalCallbackOnClick, and that
 * forwards each click to the current view model.
 */
package com.huawei.browser.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class MainNavBarPadLayoutRightLandscapeBindingImpl extends com.huawei.browser.databinding.MainNavBarPadLayoutRightLandscapeBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views that need only an id,
     * so mapBindings collects tagged views alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView columnsBookmarkButton;
    @NonNull
    private final com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout upgradeContainer;
    @NonNull
    private final android.widget.ImageView moreIcon;
    @NonNull
    private final android.widget.ImageView toolbarBadge;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener createNewTabListener;
    @Nullable
    private final android.view.View.OnClickListener bookmarkColumnsListener;
    @Nullable
    private final android.view.View.OnClickListener mainMenuListener;

    public MainNavBarPadLayoutRightLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root and fills an array of 8 views indexed by their binding tag
        // numbers; index 0 is the root LinearLayout passed on as navBarRightLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainNavBarPadLayoutRightLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 5 is the number of LiveData slots this binding can observe, matching localFieldId 0 to 4
        // in onFieldChange and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            );
        // Clearing each view's tag removes the markers mapBindings used to find it; setRootTag
        // then links the root view to this binding.
        this.addTab.setTag(null);
        this.columnsBookmarkButton = (android.widget.ImageView) bindings[2];
        this.columnsBookmarkButton.setTag(null);
        this.upgradeContainer = (com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout) bindings[4];
        this.upgradeContainer.setTag(null);
        this.moreIcon = (android.widget.ImageView) bindings[5];
        this.moreIcon.setTag(null);
        this.toolbarBadge = (android.widget.ImageView) bindings[6];
        this.toolbarBadge.setTag(null);
        this.menu.setTag(null);
        this.navBarRightLayout.setTag(null);
        this.upgradeLottie.setTag(null);
        setRootTag(root);
        // listeners
        createNewTabListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        bookmarkColumnsListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        mainMenuListener = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        // Runs last, so the first bind finds every view and listener in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 is in every mask tested in executeBindings, so
                // this one bit forces a full recompute, and any bits already pending are covered
                // by it.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; with no included layouts there are no child bindings to
        // ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not use, so the caller can tell the variable
        // was not applied; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.isPadFacade == variableId) {
            setIsPadFacade((java.lang.Boolean) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.stripTabViewModel == variableId) {
            setStripTabViewModel((com.huawei.browser.viewmodel.TabSwitcherViewModel) variable);
        }
        else if (BR.isVisible == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.MainNavBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPadFacade(@Nullable java.lang.Boolean IsPadFacade) {
        // Only stores the value: no dirty bit, no notification and no rebind, and executeBindings
        // never reads it.
        this.mIsPadFacade = IsPadFacade;
    }
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        // Bit 0x40 takes part in masks 0x1244 and 0x1050, so a new main view model re-reads both
        // its bookmark-columns state and its upgrade-icon state.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setStripTabViewModel(@Nullable com.huawei.browser.viewmodel.TabSwitcherViewModel StripTabViewModel) {
        // No mask in executeBindings contains 0x80; the click handler reads this field when a
        // click happens, so a new value takes effect without a rebind.
        this.mStripTabViewModel = StripTabViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.stripTabViewModel);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(@Nullable java.lang.Boolean IsVisible) {
        // Bit 0x100 drives only the visibility of navBarRightLayout.
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        // Bit 0x200 re-applies night mode to addTab, moreIcon, toolbarBadge, upgradeLottie and,
        // through mask 0x1244, columnsBookmarkButton.
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Bit 0x400 drives the menu's alpha and whether it can be clicked.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.MainNavBarViewModel ViewModel) {
        // Bit 0x800 refreshes the bookmark-columns button visibility and the Lottie stop flag and
        // listener, and re-registers the LiveData slots 0 and 1.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1 << n; an unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onUpgradeAnimationPlayedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onColumnsBookmarkBtnChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onColumnsBookmarkOpenChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onFakeDialogInfoChanged((androidx.lifecycle.MutableLiveData<com.huawei.browser.widget.fakedialog.FakeDialogParam>) object, fieldId);
            case 4 :
                return onShowUpgradeIconChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onUpgradeAnimationPlayedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUpgradeAnimationPlayed, int fieldId) {
        // Only fieldId 0 marks the slot dirty; returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onColumnsBookmarkBtnChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelColumnsBookmarkBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onColumnsBookmarkOpenChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsColumnsBookmarkOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFakeDialogInfoChanged(androidx.lifecycle.MutableLiveData<com.huawei.browser.widget.fakedialog.FakeDialogParam> UiChangeViewModelFakeDialogInfoParam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowUpgradeIconChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowUpgradeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives during this bind sets
        // fresh bits and causes another pass instead of being lost; the fields are also read into
        // locals once for the same reason.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        java.lang.Boolean isVisible = mIsVisible;
        java.lang.Boolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.MainNavBarViewModel viewModel = mViewModel;
        boolean viewModelIsUpgradeAnimationPlayed = false;
        boolean mainViewModelShowUpgradeIcon = false;
        boolean upgradeContainerVisible = false;
        int columnsBookmarkButtonDrawable = 0;
        java.lang.String menuContentDescription = null;
        boolean inNightModeUnboxed = false;
        boolean menuClickable = false;
        float menuAlpha = 0.0f;
        android.animation.Animator.AnimatorListener viewModelUpgradeAnimationListener = null;
        java.lang.Boolean viewModelColumnsBookmarkBtnGetValue = null;

        // 0x1254 is the union of the two inner masks: full (0x1000), night mode (0x200), main view
        // model (0x40), slot 4 (0x10) and slot 2 (0x4).
        if ((dirtyFlags & 0x1254L) != 0) {
                // Night mode is part of this mask because the button's drawable is re-applied
                // together with the night-mode state later in this method.
                if ((dirtyFlags & 0x1244L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> mainViewModelIsColumnsBookmarkOpen = null;
                    if (mainViewModel != null) {
                        // read mainViewModel.isColumnsBookmarkOpen
                        mainViewModelIsColumnsBookmarkOpen = mainViewModel.isColumnsBookmarkOpen;
                    }
                    // Registering null drops any observer on slot 2; registering a different
                    // LiveData moves the observer to it, so replacing mainViewModel stops updates
                    // from the old one.
                    updateLiveDataRegistration(2, mainViewModelIsColumnsBookmarkOpen);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isColumnsBookmarkOpen.getValue())
                    boolean columnsBookmarkOpen = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelIsColumnsBookmarkOpen != null ? mainViewModelIsColumnsBookmarkOpen.getValue() : null);
                    if (columnsBookmarkOpen) {
                            // Bits from 0x2000 upward only record which branch was taken in this
                            // local copy; none of the view updates below test them.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                    columnsBookmarkButtonDrawable = columnsBookmarkOpen ? R.drawable.ic_bookmark_no_columns : R.drawable.ic_bookmark_columns;
                }

                // Mask 0x1050 covers a full rebind, a new main view model, or a change in slot 4.
                if ((dirtyFlags & 0x1050L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> mainViewModelShowUpgradeIconLiveData = null;
                    if (mainViewModel != null) {
                        // read mainViewModel.showUpgradeIcon
                        mainViewModelShowUpgradeIconLiveData = mainViewModel.showUpgradeIcon;
                    }
                    updateLiveDataRegistration(4, mainViewModelShowUpgradeIconLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.showUpgradeIcon.getValue())
                    mainViewModelShowUpgradeIcon = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelShowUpgradeIconLiveData != null ? mainViewModelShowUpgradeIconLiveData.getValue() : null);
                    if (mainViewModelShowUpgradeIcon) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }

                    // read mainViewModel.showUpgradeIcon.getValue() ? @string/update_app_talkback : @string/sharesdk_more
                    menuContentDescription = menu.getResources().getString(mainViewModelShowUpgradeIcon ? R.string.update_app_talkback : R.string.sharesdk_more);
                    // read !mainViewModel.showUpgradeIcon.getValue()
                    upgradeContainerVisible = !mainViewModelShowUpgradeIcon;
                }
        }
        // 0x1200 is a subset of 0x1244, so this holds exactly when 0x1200 is set; the unboxed
        // value, with null read as false, is used only for the Lottie under that same mask.
        if (((dirtyFlags & 0x1244L) != 0) && ((dirtyFlags & 0x1200L) != 0)) {
                inNightModeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(inNightMode);
        }
        // Mask 0x1408 covers a full rebind, a new UI-change view model, or a change in slot 3.
        if ((dirtyFlags & 0x1408L) != 0) {
                // A null at any step of the uiChangeViewModel, fakeDialogInfo, param chain leaves
                // slot 3 unregistered and makes cancelable false.
                com.huawei.browser.widget.fakedialog.FakeDialogInfo uiChangeViewModelFakeDialogInfo = null;
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.fakeDialogInfo
                    uiChangeViewModelFakeDialogInfo = uiChangeViewModel.fakeDialogInfo;
                }

                androidx.lifecycle.LiveData<com.huawei.browser.widget.fakedialog.FakeDialogParam> uiChangeViewModelFakeDialogInfoParam = null;
                if (uiChangeViewModelFakeDialogInfo != null) {
                    // read uiChangeViewModel.fakeDialogInfo.param
                    uiChangeViewModelFakeDialogInfoParam = uiChangeViewModelFakeDialogInfo.param;
                }
                updateLiveDataRegistration(3, uiChangeViewModelFakeDialogInfoParam);

                com.huawei.browser.widget.fakedialog.FakeDialogParam uiChangeViewModelFakeDialogInfoParamGetValue = null;
                if (uiChangeViewModelFakeDialogInfoParam != null) {
                    // read uiChangeViewModel.fakeDialogInfo.param.getValue()
                    uiChangeViewModelFakeDialogInfoParamGetValue = uiChangeViewModelFakeDialogInfoParam.getValue();
                }

                // read uiChangeViewModel.fakeDialogInfo.param.getValue().isCancelable()
                boolean uiChangeViewModelFakeDialogInfoParamIsCancelable = uiChangeViewModelFakeDialogInfoParamGetValue != null && uiChangeViewModelFakeDialogInfoParamGetValue.isCancelable();
                if (uiChangeViewModelFakeDialogInfoParamIsCancelable) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // read isCancelable() ? @fraction/emui_disabled_alpha : @fraction/emui_enabled_alpha
                menuAlpha = menu.getResources().getFraction(uiChangeViewModelFakeDialogInfoParamIsCancelable ? R.fraction.emui_disabled_alpha : R.fraction.emui_enabled_alpha, 1, 1);
                menuClickable = !uiChangeViewModelFakeDialogInfoParamIsCancelable;
        }
        // 0x1803 is the union of the two inner masks: full, view model (0x800), slot 0 and slot 1.
        if ((dirtyFlags & 0x1803L) != 0) {
                if ((dirtyFlags & 0x1801L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsUpgradeAnimationPlayedLiveData = null;
                    if (viewModel != null) {
                        // read viewModel.isUpgradeAnimationPlayed
                        viewModelIsUpgradeAnimationPlayedLiveData = viewModel.isUpgradeAnimationPlayed;
                    }
                    updateLiveDataRegistration(0, viewModelIsUpgradeAnimationPlayedLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUpgradeAnimationPlayed.getValue())
                    viewModelIsUpgradeAnimationPlayed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUpgradeAnimationPlayedLiveData != null ? viewModelIsUpgradeAnimationPlayedLiveData.getValue() : null);
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelColumnsBookmarkBtn = null;
                    if (viewModel != null) {
                        // read viewModel.columnsBookmarkBtn
                        viewModelColumnsBookmarkBtn = viewModel.columnsBookmarkBtn;
                    }
                    updateLiveDataRegistration(1, viewModelColumnsBookmarkBtn);

                    // The value stays boxed and can be null, because setGoneUnless takes a Boolean
                    // here rather than a primitive.
                    if (viewModelColumnsBookmarkBtn != null) {
                        // read viewModel.columnsBookmarkBtn.getValue()
                        viewModelColumnsBookmarkBtnGetValue = viewModelColumnsBookmarkBtn.getValue();
                    }
                }
        }
        // upgradeAnimationListener is a plain field rather than LiveData, so it is re-read only on
        // a full rebind or a new view model, and nothing observes it.
        if (((dirtyFlags & 0x1800L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.upgradeAnimationListener
                    viewModelUpgradeAnimationListener = viewModel.upgradeAnimationListener;
                }
        }

        // The add-tab and bookmark-columns listeners never change, so they are attached only on a
        // full rebind; the menu's listener depends on menuClickable and is set under mask 0x1408
        // instead.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.addTab.setOnClickListener(createNewTabListener);
            this.columnsBookmarkButton.setOnClickListener(bookmarkColumnsListener);
        }
        // The night-mode adapters get the boxed inNightMode, which may be null, while the Lottie
        // adapter gets the unboxed value.
        if ((dirtyFlags & 0x1200L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.addTab, 0, 0, 0, 0, 0, R.drawable.ic_logo_chrome_add, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.moreIcon, 0, 0, 0, 0, 0, R.drawable.ic_logo_chrome_more, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.toolbarBadge, 0, 0, 0, 0, 0, R.drawable.ic_toolbar_badge, 0, 0, 0, 0, inNightMode, null);
            com.huawei.browser.databinding.LottieAnimationViewBindingAdapters.setLottieAnimationRes(this.upgradeLottie, com.huawei.browser.widget.lottie.StandardUpgradeAnimationRes.getInstance(), inNightModeUnboxed);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.columnsBookmarkButton, viewModelColumnsBookmarkBtnGetValue);
        }
        if ((dirtyFlags & 0x1244L) != 0) {
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.columnsBookmarkButton, 0, 0, 0, 0, 0, columnsBookmarkButtonDrawable, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
        }
        if ((dirtyFlags & 0x1050L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.upgradeContainer, upgradeContainerVisible);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.menu, false, null, menuContentDescription, false, false);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.upgradeLottie, mainViewModelShowUpgradeIcon);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            // View.setAlpha needs API level 11, hence the guard.
            if (getBuildSdkInt() >= 11) {
                this.menu.setAlpha(menuAlpha);
            }
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.menu, mainMenuListener, menuClickable, 1);
        }
        // Mask 0x1100 is a full rebind or a new isVisible value; the whole right-hand layout is
        // hidden unless the value is true.
        if ((dirtyFlags & 0x1100L) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.navBarRightLayout, isVisible);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            com.huawei.browser.databinding.LottieAnimationViewBindingAdapters.setLottieStopAnimation(this.upgradeLottie, viewModelIsUpgradeAnimationPlayed);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            com.huawei.browser.databinding.LottieAnimationViewBindingAdapters.setLottieAnimationListener(this.upgradeLottie, viewModelUpgradeAnimationListener);
        }
    }

    /**
     * The view models are read once into locals, so a setter running on another thread cannot null
     * them between the check and the call; a null view model or an unknown sourceId makes the
     * click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mViewModel
        com.huawei.browser.viewmodel.MainNavBarViewModel viewModel = mViewModel;
        // mStripTabViewModel
        com.huawei.browser.viewmodel.TabSwitcherViewModel stripTabViewModel = mStripTabViewModel;

        switch(sourceId) {
            case 2: {
                if (viewModel != null) {
                    viewModel.bookmarkColumnsClick();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.showMainMenu();
                }
                break;
            }
            case 1: {
                if (stripTabViewModel != null) {
                    stripTabViewModel.onCreateNewTab();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
