/*
 * Binds the browser's bottom navigation bar to a visibility flag, a night-mode flag and three view
 * models. Setters and LiveData change callbacks never touch views: they only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes a snapshot
 * of those bits, clears them, and recomputes only the values whose input bits are set. It then
 * pushes those values to the views through binding adapters. Each observed LiveData is registered
 * under a slot from 0 to 14, and its emissions reach onFieldChange, which sets bit 1 << slot.
 * Clicks on the five wrapped buttons come back through _internalCallbackOnClick, keyed by a
 * listener id, and are forwarded to the current view models.
 */
package com.huawei.browser.databinding;

import android.animation.Animator;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.Locale;

/**
 * Data binding implementation for the main navigation bar layout.
 */
public class MainNavBarLayoutBindingImpl extends MainNavBarLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings in the public constructor runs without an include
     * table or an id-to-index map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.view.View dividerView;
    /**
     * moreButton and badgeButton only ever receive a fixed night-mode drawable; no other data in
     * this class reaches them.
     */
    @NonNull
    private final android.widget.ImageView moreButton;
    @NonNull
    private final android.widget.ImageView badgeButton;
    /**
     * Enabled when a topic node exists or there is history to go back to, and dimmed through alpha
     * otherwise.
     */
    @NonNull
    private final android.widget.ImageView backButton;
    /**
     * Its enabled state, alpha, icon and content description all come from MainViewModel values.
     */
    @NonNull
    private final android.widget.ImageView forwardButton;
    /**
     * Shows either a home or a search icon, and its click is handled by listener id 3.
     */
    @NonNull
    private final android.widget.ImageView homeSearchButton;
    /**
     * Its drawable switches between a private-window and a regular-window icon, driven by
     * UiChangeViewModel.isIncognitoMode.
     */
    @NonNull
    private final android.widget.ImageView incognitoIcon;
    /**
     * Shows the tab count capped at 99, and is gone when the count is zero.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView tabCountText;
    /**
     * Visible exactly when the upgrade lottie is hidden, so the two never show together.
     */
    @NonNull
    private final android.widget.FrameLayout upgradeContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Each listener wraps this object with a fixed id, and that id, not the field, selects the
     * branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener forwardClickListener;
    @Nullable
    private final android.view.View.OnClickListener menuClickListener;
    @Nullable
    private final android.view.View.OnClickListener homeClickListener;
    @Nullable
    private final android.view.View.OnClickListener tabSwitcherClickListener;

    /**
     * mapBindings walks the inflated root and returns an array of 13 views indexed by binding
     * position; the private constructor then casts each slot to its view type.
     */
    public MainNavBarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainNavBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 15 is the number of LiveData observer slots this binding can hold, matching the slots 0
        // to 14 that onFieldChange dispatches on.
        super(bindingComponent, root, 15
            , (com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout) bindings[8], (com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5], (com.airbnb.lottie.LottieAnimationView) bindings[12]
            );
        // setTag(null) on each view clears the tag the inflated layout used to locate it, so
        // getTag on these views returns null afterwards. setRootTag then stores this binding on
        // the root view.
        this.dividerView = (android.view.View) bindings[1];
        this.dividerView.setTag(null);
        this.moreButton = (android.widget.ImageView) bindings[10];
        this.moreButton.setTag(null);
        this.badgeButton = (android.widget.ImageView) bindings[11];
        this.badgeButton.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[2];
        this.backButton.setTag(null);
        this.forwardButton = (android.widget.ImageView) bindings[3];
        this.forwardButton.setTag(null);
        this.homeSearchButton = (android.widget.ImageView) bindings[4];
        this.homeSearchButton.setTag(null);
        this.incognitoIcon = (android.widget.ImageView) bindings[6];
        this.incognitoIcon.setTag(null);
        this.tabCountText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7];
        this.tabCountText.setTag(null);
        this.upgradeContainer = (android.widget.FrameLayout) bindings[9];
        this.upgradeContainer.setTag(null);
        this.menu.setTag(null);
        this.navBarLayout.setTag(null);
        this.tabSwitcher.setTag(null);
        this.upgradeLottie.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Ids are not in declaration order: 1 is back, 2 is forward, 3 is home/search, 4 is the
        // tab switcher and 5 is the menu, matching the switch cases in _internalCallbackOnClick.
        forwardClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        menuClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 5);
        homeClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        tabSwitcherClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 4);
        // This must be the last step of construction. It replaces the all-ones initial mask with
        // the single full-refresh bit and schedules the first executeBindings, which is the pass
        // that registers the LiveData observers and wires the click listeners.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs. Bit 0x100000 is part of every input mask tested in
     * executeBindings, so on its own it forces every block to recompute and apply. Pending change
     * bits are replaced, but nothing is skipped because every block reruns.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any change bit is waiting for executeBindings. The read takes the same
     * lock that the setters and change handlers write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching typed setter, and returns false for ids this
     * binding does not declare. A null isVisible fails when cast to the primitive boolean, so
     * callers must pass a non-null Boolean for it; the other four setters accept null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isVisible == variableId) {
            setIsVisible((boolean) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.MainNavBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its change bit under the lock,
     * notify property observers, then request a rebind. Bit 0x8000 appears only in the
     * navBarLayout visibility mask, so toggling it recomputes nothing else.
     */
    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 reaches every block that passes inNightMode to an adapter. These are the fixed
     * night-mode resources, the forward, home and incognito icons, and the lottie animation
     * resource.
     */
    @Override
    public void setInNightMode(@Nullable java.lang.Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 re-reads notch padding, incognito mode and the fake dialog parameters, and
     * re-registers their observers against the new model. With a null model all three fall back:
     * padding 0, the regular window icon, and the menu enabled at enabled alpha.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 re-reads every MainViewModel LiveData. With a null model each one unboxes to
     * false or 0, so the bar shows the home icon, back and forward disabled at disabled alpha, and
     * a hidden tab count.
     */
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 covers the upgrade animation's played flag and its animator listener. Clicks
     * read mViewModel at click time, so swapping the model redirects them even before the next
     * rebind.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.MainNavBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs when an observed LiveData emits; localFieldId is the slot given to
     * updateLiveDataRegistration. A true return makes the base class schedule a rebind, and an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeIsNewsFeedInHomePage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEmptyHomePageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeIsContainsTopicNode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeIsBottomForwardBtnEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeShortcutPageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeFakeDialogInfo((androidx.lifecycle.MutableLiveData<com.huawei.browser.widget.fakedialog.FakeDialogParam>) object, fieldId);
            case 7 :
                return onChangeForwardIconImage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeHomePageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeIsIncognitoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeIsUpgradeAnimationPlayed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeCanGoBack((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeTabCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeForwardIconContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeShowUpgradeIcon((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData observers report fieldId 0 for a whole-value change, so only that id marks the bit;
     * any other id returns false. Every handler below has this same shape, with bit 1 << slot.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the home/search icon and description.
     */
    private boolean onChangeIsNewsFeedInHomePage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsNewsFeedInHomePage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is read only when the news feed sits on the home page.
     */
    private boolean onChangeEmptyHomePageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelEmptyHomePageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the back button, which a topic node alone is enough to enable.
     */
    private boolean onChangeIsContainsTopicNode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsContainsTopicNode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the forward button's enabled state and alpha.
     */
    private boolean onChangeIsBottomForwardBtnEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelIsBottomForwardBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives navBarLayout's importantForAccessibility.
     */
    private boolean onChangeShortcutPageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShortcutPageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the menu's alpha and its enabled flag.
     */
    private boolean onChangeFakeDialogInfo(androidx.lifecycle.MutableLiveData<com.huawei.browser.widget.fakedialog.FakeDialogParam> UiChangeViewModelFakeDialogInfoParam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 picks the forward button's drawable.
     */
    private boolean onChangeForwardIconImage(androidx.lifecycle.MutableLiveData<java.lang.Integer> MainViewModelForwardIconImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is read only when the home button is eligible to show search.
     */
    private boolean onChangeHomePageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelHomePageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 switches the incognito icon.
     */
    private boolean onChangeIsIncognitoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds the stop-animation adapter on upgradeLottie.
     */
    private boolean onChangeIsUpgradeAnimationPlayed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainNavBarViewModelIsUpgradeAnimationPlayed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is read only when there is no topic node.
     */
    private boolean onChangeCanGoBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelCanGoBack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the tab count text, its visibility, and the tab switcher's description.
     */
    private boolean onChangeTabCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> MainViewModelTabCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 sets the forward button's content description.
     */
    private boolean onChangeForwardIconContent(androidx.lifecycle.MutableLiveData<java.lang.String> MainViewModelForwardIconContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 toggles between upgradeContainer and upgradeLottie and changes the menu's
     * description.
     */
    private boolean onChangeShowUpgradeIcon(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainViewModelShowUpgradeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and cleared under the lock first, so a change arriving mid-pass sets a
     * fresh bit and triggers another pass instead of being lost. After that, the method computes
     * each value whose input mask intersects the snapshot, then applies only the blocks whose mask
     * matches. Defaults such as false, 0 and null in skipped branches never reach a view, because
     * each apply block tests the same mask as its compute block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVisible = mIsVisible;
        java.lang.Boolean inNightMode = mInNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MainViewModel mainViewModel = mMainViewModel;
        MainNavBarViewModel mainNavBarViewModel = mViewModel;
        // The first test is implied by the second, so this unboxes only on a full refresh or a
        // night-mode change, and a null inNightMode becomes false. Only the lottie resource
        // adapter takes the primitive; the other adapters receive the boxed value.
        boolean safeUnboxInNightMode = (dirtyFlags & 0x170386L) != 0 && (dirtyFlags & 0x110000L) != 0
                ? ViewDataBinding.safeUnbox(inNightMode) : false;
        float menuAlpha;
        boolean menuEnabled;
        int incognitoIconId;
        int insertLeft;
        int insertRight;
        // This is the outer gate for the UiChangeViewModel values. The night-mode bit is included
        // because the incognito icon is drawn through the night-mode adapter.
        if ((dirtyFlags & 0x130241L) != 0) {
            if ((dirtyFlags & 0x120001L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Registering under slot 0 makes later emissions land in onFieldChange case 0.
                // Passing null, as happens with a null model, removes whatever observer held this
                // slot.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
                NotchManager.NotchPaddingParams notchPaddingParams = (uiChangeViewModelNotchPaddingParams != null) ? uiChangeViewModelNotchPaddingParams.getValue() : null;
                // With no notch parameters yet, there is no inset, and both paddings fall back to
                // 0.
                if (notchPaddingParams != null) {
                    insertLeft = notchPaddingParams.insertLeft;
                    insertRight = notchPaddingParams.insertRight;
                } else {
                    insertRight = 0;
                    insertLeft = 0;
                }
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
            if ((dirtyFlags & 0x130200L) != 0) {
                LiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(9, uiChangeViewModelIsIncognitoMode);
                boolean isIncognitoMode = ViewDataBinding.safeUnbox((uiChangeViewModelIsIncognitoMode != null) ? uiChangeViewModelIsIncognitoMode.getValue() : null);
                if (isIncognitoMode) {
                        // Bits above 0x100000 record which side of a condition was taken during
                        // this pass. They live only in the local snapshot and never reach
                        // mDirtyFlags.
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
                // A null model or value unboxes to false, which picks the regular window drawable.
                incognitoIconId = isIncognitoMode ? R.drawable.ic_public_window_privacy : R.drawable.ic_public_window;
            } else {
                incognitoIconId = 0;
            }
            if ((dirtyFlags & 0x120040L) != 0) {
                com.huawei.browser.widget.fakedialog.FakeDialogInfo uiChangeViewModelFakeDialogInfo = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelFakeDialogInfo = uiChangeViewModel.fakeDialogInfo;
                }
                LiveData<com.huawei.browser.widget.fakedialog.FakeDialogParam> uiChangeViewModelFakeDialogInfoParam = null;
                if (uiChangeViewModelFakeDialogInfo != null) {
                    uiChangeViewModelFakeDialogInfoParam = uiChangeViewModelFakeDialogInfo.param;
                }
                updateLiveDataRegistration(6, uiChangeViewModelFakeDialogInfoParam);
                com.huawei.browser.widget.fakedialog.FakeDialogParam fakeDialogParam = (uiChangeViewModelFakeDialogInfoParam != null) ? uiChangeViewModelFakeDialogInfoParam.getValue() : null;
                // A missing dialog parameter counts as not cancelable. For example, a parameter
                // whose isCancelable() is true gives menuEnabled false with the disabled alpha,
                // while a null parameter gives menuEnabled true with the enabled alpha.
                boolean isCancelable = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(fakeDialogParam != null ? fakeDialogParam.isCancelable() : false));
                if (isCancelable) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                // getFraction with base and parent base both 1 returns the fraction resource
                // unscaled, so it can be used directly as a view alpha.
                Resources menuResources = this.menu.getResources();
                menuAlpha = isCancelable ? menuResources.getFraction(R.fraction.emui_disabled_alpha, 1, 1)
                        : menuResources.getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                menuEnabled = !isCancelable;
            } else {
                menuEnabled = false;
                menuAlpha = 0.0F;
            }
        } else {
            menuEnabled = false;
            menuAlpha = 0.0F;
            insertLeft = 0;
            insertRight = 0;
            incognitoIconId = 0;
        }
        java.lang.String menuDescription;
        boolean showUpgradeIcon;
        boolean notShowUpgradeIcon;
        boolean hasTabs;
        int forwardIconImageId;
        java.lang.String tabContentDescription;
        boolean isContainsTopicNode;
        java.lang.String forwardIconContent;
        boolean notNewsFeedInHomePage;
        int importantForAccessibility;
        boolean isBottomForwardBtnEnable;
        java.lang.String tabCountString;
        float forwardAlpha;
        // This is the outer gate for every MainViewModel value. The night-mode bit is included
        // because the forward and home icons are redrawn with inNightMode.
        if ((dirtyFlags & 0x1579beL) != 0) {
            if ((dirtyFlags & 0x150106L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelIsNewsFeedInHomePage = null;
                if (mainViewModel != null) {
                    mainViewModelIsNewsFeedInHomePage = mainViewModel.isNewsFeedInHomePage;
                }
                updateLiveDataRegistration(1, mainViewModelIsNewsFeedInHomePage);
                // The value is stored inverted, and a null value unboxes to false. A missing value
                // therefore means the news feed is not on the home page, and notNewsFeedInHomePage
                // becomes true.
                notNewsFeedInHomePage = !ViewDataBinding.safeUnbox((mainViewModelIsNewsFeedInHomePage != null) ? mainViewModelIsNewsFeedInHomePage.getValue() : null);
                // 0x8000000, set in the news-feed case, is what later causes emptyHomePageVisible
                // to be read in this pass.
                if (notNewsFeedInHomePage) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            } else {
                notNewsFeedInHomePage = false;
            }
            if ((dirtyFlags & 0x140808L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelIsContainsTopicNode = null;
                if (mainViewModel != null) {
                    mainViewModelIsContainsTopicNode = mainViewModel.isContainsTopicNode;
                }
                updateLiveDataRegistration(3, mainViewModelIsContainsTopicNode);
                isContainsTopicNode = ViewDataBinding.safeUnbox((mainViewModelIsContainsTopicNode != null) ? mainViewModelIsContainsTopicNode.getValue() : null);
                // When true, 0x40000000000 is set and canGoBack is never read, since the back
                // button is enabled anyway. When false, 0x20000000000 is set, and that bit gates
                // the canGoBack read below.
                if (isContainsTopicNode) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            } else {
                isContainsTopicNode = false;
            }
            if ((dirtyFlags & 0x140010L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelIsBottomForwardBtnEnable = null;
                if (mainViewModel != null) {
                    mainViewModelIsBottomForwardBtnEnable = mainViewModel.isBottomForwardBtnEnable;
                }
                updateLiveDataRegistration(4, mainViewModelIsBottomForwardBtnEnable);
                isBottomForwardBtnEnable = ViewDataBinding.safeUnbox((mainViewModelIsBottomForwardBtnEnable != null) ? mainViewModelIsBottomForwardBtnEnable.getValue() : null);
                if (isBottomForwardBtnEnable) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                // Enabled alpha goes with an enabled button and disabled alpha with a disabled
                // one. A null value lands on disabled.
                if (isBottomForwardBtnEnable) {
                    forwardAlpha = this.forwardButton.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                } else {
                    forwardAlpha = this.forwardButton.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
            } else {
                forwardAlpha = 0.0F;
                isBottomForwardBtnEnable = false;
            }
            if ((dirtyFlags & 0x140020L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelShortcutPageVisible = null;
                if (mainViewModel != null) {
                    mainViewModelShortcutPageVisible = mainViewModel.shortcutPageVisible;
                }
                updateLiveDataRegistration(5, mainViewModelShortcutPageVisible);
                boolean shortcutPageVisible = ViewDataBinding.safeUnbox((mainViewModelShortcutPageVisible != null) ? mainViewModelShortcutPageVisible.getValue() : null);
                if (shortcutPageVisible) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
                // 4 = no, hide descendants; 1 = yes
                importantForAccessibility = shortcutPageVisible ? 4 : 1;
            } else {
                importantForAccessibility = 0;
            }
            if ((dirtyFlags & 0x150080L) != 0) {
                LiveData<java.lang.Integer> mainViewModelForwardIconImage = null;
                if (mainViewModel != null) {
                    mainViewModelForwardIconImage = mainViewModel.forwardIconImage;
                }
                updateLiveDataRegistration(7, mainViewModelForwardIconImage);
                // A null image id unboxes to 0, and that 0 is handed to the night-mode adapter as
                // the forward drawable.
                forwardIconImageId = ViewDataBinding.safeUnbox((mainViewModelForwardIconImage != null) ? mainViewModelForwardIconImage.getValue() : null);
            } else {
                forwardIconImageId = 0;
            }
            if ((dirtyFlags & 0x141000L) != 0) {
                LiveData<java.lang.Integer> mainViewModelTabCount = null;
                if (mainViewModel != null) {
                    mainViewModelTabCount = mainViewModel.tabCount;
                }
                updateLiveDataRegistration(12, mainViewModelTabCount);
                int tabCount = ViewDataBinding.safeUnbox((mainViewModelTabCount != null) ? mainViewModelTabCount.getValue() : null);
                // For example, a tabCount of 150 shows "99" but passes 150 to
                // getTabContentDescription. A tabCount of 0 gives hasTabs false, which hides the
                // count text entirely.
                hasTabs = tabCount > 0;
                int shownTabCount = Math.min(tabCount, 99);
                if (mainViewModel != null) {
                    tabContentDescription = mainViewModel.getTabContentDescription(tabCount);
                } else {
                    tabContentDescription = null;
                }
                // Formatting with the default locale renders the digits in that locale's
                // numbering, not always ASCII digits.
                tabCountString = java.lang.String.format(Locale.getDefault(), "%d", java.lang.Integer.valueOf(shownTabCount));
            } else {
                hasTabs = false;
                tabCountString = null;
                tabContentDescription = null;
            }
            if ((0x142000L & dirtyFlags) != 0) {
                LiveData<java.lang.String> mainViewModelForwardIconContent = null;
                if (mainViewModel != null) {
                    mainViewModelForwardIconContent = mainViewModel.forwardIconContent;
                }
                updateLiveDataRegistration(13, mainViewModelForwardIconContent);
                // A null description is passed to the adapter as is.
                forwardIconContent = (mainViewModelForwardIconContent != null) ? mainViewModelForwardIconContent.getValue() : null;
            } else {
                forwardIconContent = null;
            }
            if ((dirtyFlags & 0x144000L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelShowUpgradeIcon = null;
                if (mainViewModel != null) {
                    mainViewModelShowUpgradeIcon = mainViewModel.showUpgradeIcon;
                }
                updateLiveDataRegistration(14, mainViewModelShowUpgradeIcon);
                showUpgradeIcon = ViewDataBinding.safeUnbox((mainViewModelShowUpgradeIcon != null) ? mainViewModelShowUpgradeIcon.getValue() : null);
                if (showUpgradeIcon) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                // The menu reads the update talkback string while the upgrade icon shows and the
                // more string otherwise. The apply step shows upgradeLottie for showUpgradeIcon
                // and upgradeContainer for its negation, so exactly one of them is visible.
                menuDescription = this.menu.getResources()
                        .getString(showUpgradeIcon ? R.string.update_app_talkback : R.string.sharesdk_more);
                notShowUpgradeIcon = !showUpgradeIcon;
            } else {
                menuDescription = null;
                showUpgradeIcon = false;
                notShowUpgradeIcon = false;
            }
        } else {
            tabCountString = null;
            forwardIconContent = null;
            menuDescription = null;
            tabContentDescription = null;
            isBottomForwardBtnEnable = false;
            notNewsFeedInHomePage = false;
            isContainsTopicNode = false;
            importantForAccessibility = 0;
            forwardAlpha = 0.0F;
            forwardIconImageId = 0;
            showUpgradeIcon = false;
            notShowUpgradeIcon = false;
            hasTabs = false;
        }
        boolean isUpgradeAnimationPlayed;
        Animator.AnimatorListener mainNavBarViewModelUpgradeAnimationListener;
        if ((dirtyFlags & 0x180400L) != 0) {
            // The listener is fetched only on a full refresh or a view model change. When only the
            // played flag changed it stays null here, but the listener apply block, gated by
            // 0x180000, does not run in that case.
            if ((dirtyFlags & 0x180000L) != 0 && mainNavBarViewModel != null) {
                mainNavBarViewModelUpgradeAnimationListener = mainNavBarViewModel.upgradeAnimationListener;
            } else {
                mainNavBarViewModelUpgradeAnimationListener = null;
            }
            LiveData<java.lang.Boolean> mainNavBarViewModelIsUpgradeAnimationPlayed = null;
            if (mainNavBarViewModel != null) {
                mainNavBarViewModelIsUpgradeAnimationPlayed = mainNavBarViewModel.isUpgradeAnimationPlayed;
            }
            updateLiveDataRegistration(10, mainNavBarViewModelIsUpgradeAnimationPlayed);
            // A null model or value unboxes to false.
            isUpgradeAnimationPlayed = ViewDataBinding.safeUnbox((mainNavBarViewModelIsUpgradeAnimationPlayed != null) ? mainNavBarViewModelIsUpgradeAnimationPlayed.getValue() : null);
        } else {
            mainNavBarViewModelUpgradeAnimationListener = null;
            isUpgradeAnimationPlayed = false;
        }
        // holds emptyHomePageVisible first, then whether the home button may switch to search
        boolean searchEligible;
        // Read only when the news feed is on the home page, which bit 0x8000000 from this pass
        // marks. Otherwise slot 2 is left untouched in this pass.
        if ((dirtyFlags & 0x8000000L) != 0) {
            LiveData<java.lang.Boolean> mainViewModelEmptyHomePageVisible = null;
            if (mainViewModel != null) {
                mainViewModelEmptyHomePageVisible = mainViewModel.emptyHomePageVisible;
            }
            updateLiveDataRegistration(2, mainViewModelEmptyHomePageVisible);
            searchEligible = ViewDataBinding.safeUnbox((mainViewModelEmptyHomePageVisible != null) ? mainViewModelEmptyHomePageVisible.getValue() : null);
        } else {
            searchEligible = false;
        }
        boolean backEnabled;
        // canGoBack is read only when there is no topic node, which bit 0x20000000000 marks.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            LiveData<java.lang.Boolean> mainViewModelCanGoBack = null;
            if (mainViewModel != null) {
                mainViewModelCanGoBack = mainViewModel.canGoBack;
            }
            updateLiveDataRegistration(11, mainViewModelCanGoBack);
            backEnabled = ViewDataBinding.safeUnbox((mainViewModelCanGoBack != null) ? mainViewModelCanGoBack.getValue() : null);
        } else {
            backEnabled = false;
        }
        // This resolves searchEligible = !isNewsFeedInHomePage || emptyHomePageVisible. For
        // example, a news feed on a non-empty home page gives false, and bit 0x80000000 is set
        // instead of 0x100000000.
        if ((dirtyFlags & 0x150106L) != 0) {
            if (notNewsFeedInHomePage) {
                searchEligible = true;
            }
            if (searchEligible) {
                    dirtyFlags |= 0x100000000L;
            }
            else {
                    dirtyFlags |= 0x80000000L;
            }
        } else {
            searchEligible = false;
        }
        float backAlpha;
        if ((dirtyFlags & 0x140808L) != 0) {
            // backEnabled becomes isContainsTopicNode || canGoBack. For example, no topic node
            // with canGoBack true gives enabled with enabled alpha, and both false gives disabled
            // with disabled alpha.
            if (isContainsTopicNode) {
                backEnabled = true;
            }
            if (backEnabled) {
                    dirtyFlags |= 0x1000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000L;
            }
            Resources backResources = this.backButton.getResources();
            backAlpha = backResources.getFraction(backEnabled ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
        } else {
            backEnabled = false;
            backAlpha = 0.0F;
        }
        boolean showSearchIcon;
        // homePageVisible is read only when bit 0x100000000 marks the button as eligible, so
        // showSearchIcon ends up as searchEligible && homePageVisible.
        if ((dirtyFlags & 0x100000000L) != 0) {
            LiveData<java.lang.Boolean> mainViewModelHomePageVisible = null;
            if (mainViewModel != null) {
                mainViewModelHomePageVisible = mainViewModel.homePageVisible;
            }
            updateLiveDataRegistration(8, mainViewModelHomePageVisible);
            showSearchIcon = ViewDataBinding.safeUnbox((mainViewModelHomePageVisible != null) ? mainViewModelHomePageVisible.getValue() : null);
        } else {
            showSearchIcon = false;
        }
        int homeIconId;
        java.lang.String homeDescription;
        // Traced: with the news feed off and the home page visible, the button shows the search
        // icon and search description. With the news feed on and a non-empty home page, it shows
        // the home icon and home screen description whatever homePageVisible holds.
        if ((dirtyFlags & 0x150106L) != 0) {
            if (!searchEligible) {
                showSearchIcon = false;
            }
            if (showSearchIcon) {
                    dirtyFlags |= 0x40000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
            }
            if ((dirtyFlags & 0x140106L) != 0) {
                if (showSearchIcon) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            homeIconId = showSearchIcon ? R.drawable.ic_toolbar_search : R.drawable.ic_toolbar_home;
            // The description is left null and not applied when only the night-mode bit changed,
            // since its text does not depend on night mode; the icon still redraws.
            homeDescription = (dirtyFlags & 0x140106L) != 0
                    ? this.homeSearchButton.getResources().getString(showSearchIcon ? R.string.search : R.string.home_screen) : null;
        } else {
            homeDescription = null;
            homeIconId = 0;
        }
        // batch finished

        if ((dirtyFlags & 0x110000L) != 0) {
            // api target 1

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.dividerView, R.color.emui_color_list_divider, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            // These views get fixed drawables or colors whose night variant follows inNightMode,
            // and they are reapplied only on a full refresh or a night-mode change.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.moreButton, 0, 0, 0, 0, 0, R.drawable.ic_toolbar_more, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.badgeButton, 0, 0, 0, 0, 0, R.drawable.ic_toolbar_badge, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.backButton, 0, 0, 0, 0, R.drawable.tool_bar_selector, R.drawable.ic_toolbar_back, 0, 0, 0, 0, inNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.tabCountText, R.color.emui_toolbar_text, 0, 0, 0, R.drawable.tool_bar_selector, 0, 0, 0, 0, 0, inNightMode, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.menu, R.drawable.tool_bar_selector, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.navBarLayout, R.color.browser_toolbar_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            // The lottie animation resource is chosen through the unboxed night-mode flag.
            com.huawei.browser.databinding.LottieAnimationViewBindingAdapters.setLottieAnimationRes(this.upgradeLottie, com.huawei.browser.widget.lottie.ClassicUpgradeAnimationRes.getInstance(), safeUnboxInNightMode);
        }
        // setAlpha is guarded by SDK 11, the level where View.setAlpha became available, while
        // setEnabled runs on every version.
        if ((dirtyFlags & 0x140808L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                this.backButton.setAlpha(backAlpha);
            }
            this.backButton.setEnabled(backEnabled);
        }
        // This runs only on the full-refresh bit. Accessibility button roles, click listeners and
        // grayed scenarios are set once after construction or invalidateAll, not on every data
        // change.
        if ((dirtyFlags & 0x100000L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.backButton, AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.backButton, backClickListener, 2, 300L);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.forwardButton, AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.forwardButton, forwardClickListener, 2, 300L);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.homeSearchButton, AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.homeSearchButton, homeClickListener, 2, 300L);
            this.menu.setScenario(2);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.menu, AccessibilityClassName.buttonClass());
            this.navBarLayout.setScenario(1);
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.tabSwitcher, AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.tabSwitcher, tabSwitcherClickListener, 2, 300L);
        }
        // The same SDK 11 guard covers the forward alpha, and the enabled state comes from
        // isBottomForwardBtnEnable.
        if ((dirtyFlags & 0x140010L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                this.forwardButton.setAlpha(forwardAlpha);
            }
            this.forwardButton.setEnabled(isBottomForwardBtnEnable);
        }
        // The forward drawable is redrawn when its image id, the model, or night mode changes.
        if ((dirtyFlags & 0x150080L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.forwardButton, 0, 0, 0, 0, R.drawable.tool_bar_selector, forwardIconImageId, 0, 0, 0, 0, inNightMode, null);
        }
        if ((0x142000L & dirtyFlags) != 0) {
            // api target 1

            AccessibilityBindingAdapters.setViewContentDescription(this.forwardButton, false, null, forwardIconContent, false, false);
        }
        // The home drawable depends on the search decision and night mode, so it shares the home
        // computation's mask.
        if ((dirtyFlags & 0x150106L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.homeSearchButton, 0, 0, 0, 0, R.drawable.tool_bar_selector, homeIconId, 0, 0, 0, 0, inNightMode, null);
        }
        if ((dirtyFlags & 0x140106L) != 0) {
            // api target 1

            AccessibilityBindingAdapters.setViewContentDescription(this.homeSearchButton, false, null, homeDescription, false, false);
        }
        // The incognito icon is tinted with the primary color and redrawn on incognito or
        // night-mode changes.
        if ((dirtyFlags & 0x130200L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.incognitoIcon, 0, 0, 0, 0, 0, incognitoIconId, 0, 0, R.color.emui_color_primary, 0, inNightMode, null);
        }
        // The text, its visibility and the tab switcher's description are applied together,
        // because all three come from one tabCount read.
        if ((0x141000L & dirtyFlags) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabCountText, tabCountString);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.tabCountText, hasTabs);
            AccessibilityBindingAdapters.setViewContentDescription(this.tabSwitcher, false, null, tabContentDescription, false, false);
        }
        // The two visibility calls use opposite flags, which keeps exactly one of upgradeContainer
        // and upgradeLottie shown.
        if ((dirtyFlags & 0x144000L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.upgradeContainer, notShowUpgradeIcon);
            AccessibilityBindingAdapters.setViewContentDescription(this.menu, false, null, menuDescription, false, false);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.upgradeLottie, showUpgradeIcon);
        }
        // The menu alpha and its listener are both reapplied whenever the fake dialog parameter
        // changes.
        if ((dirtyFlags & 0x120040L) != 0) {
            // api target 11

            if(getBuildSdkInt() >= 11) {
                this.menu.setAlpha(menuAlpha);
            }
            // menuEnabled from the fake-dialog computation is handed to the adapter along with the
            // menu listener.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.menu, menuClickListener, menuEnabled, 1);
        }
        // Start and end padding follow layout direction, so in a right-to-left layout insertLeft
        // pads the right edge and insertRight pads the left edge.
        if ((dirtyFlags & 0x120001L) != 0) {
            // api target 1

            ViewBindingAdapter.setPaddingStart(this.navBarLayout, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.navBarLayout, insertRight);
        }
        // setImportantForAccessibility needs SDK 16, hence the guard.
        if ((dirtyFlags & 0x140020L) != 0) {
            // api target 16

            if(getBuildSdkInt() >= 16) {
                this.navBarLayout.setImportantForAccessibility(importantForAccessibility);
            }
        }
        // Only isVisible and a full refresh reach this, and the whole bar is gone unless isVisible
        // is true.
        if ((dirtyFlags & 0x108000L) != 0) {
            // api target 1

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.navBarLayout, isVisible);
        }
        // The played flag is reapplied on every change of that flag or of the nav bar view model.
        if ((dirtyFlags & 0x180400L) != 0) {
            // api target 1

            com.huawei.browser.databinding.LottieAnimationViewBindingAdapters.setLottieStopAnimation(this.upgradeLottie, isUpgradeAnimationPlayed);
        }
        if ((dirtyFlags & 0x180000L) != 0) {
            // api target 1

            com.huawei.browser.databinding.LottieAnimationViewBindingAdapters.setLottieAnimationListener(this.upgradeLottie, mainNavBarViewModelUpgradeAnimationListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every click from the five wrapped listeners arrives here, keyed by the id given in the
        // constructor. Each case reads the model fields at click time and does nothing when a
        // model it needs is null.
        switch(sourceId) {
            case 1: {
                com.huawei.browser.viewmodel.MainNavBarViewModel mainNavBarViewModel = mViewModel;
                if (mainNavBarViewModel != null) {
                    mainNavBarViewModel.goBack();
                }
                break;
            }
            // The forward action is chosen by the main view model's current forward icon type, so
            // both models must be set.
            case 2: {
                com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
                com.huawei.browser.viewmodel.MainNavBarViewModel mainNavBarViewModel = mViewModel;
                if (mainNavBarViewModel != null && mainViewModel != null) {
                    mainNavBarViewModel.goByForwardIconType(mainViewModel.getForwardIconType());
                }
                break;
            }
            // This mirrors the home icon rule in executeBindings, so the action matches the icon
            // shown. With the news feed on and a non-empty home page it always passes false. A
            // null LiveData on any path drops the click.
            case 3: {
                com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
                com.huawei.browser.viewmodel.MainNavBarViewModel mainNavBarViewModel = mViewModel;
                if (mainNavBarViewModel != null && mainViewModel != null) {
                    LiveData<java.lang.Boolean> isNewsFeedInHomePage = mainViewModel.isNewsFeedInHomePage;
                    if (isNewsFeedInHomePage != null) {
                        if (!ViewDataBinding.safeUnbox(isNewsFeedInHomePage.getValue())) {
                            LiveData<java.lang.Boolean> homePageVisible = mainViewModel.homePageVisible;
                            if (homePageVisible != null) {
                                mainNavBarViewModel.goHomeOrSearch(ViewDataBinding.safeUnbox(homePageVisible.getValue()));
                            }
                        } else {
                            LiveData<java.lang.Boolean> emptyHomePageVisible = mainViewModel.emptyHomePageVisible;
                            if (emptyHomePageVisible != null) {
                                if (ViewDataBinding.safeUnbox(emptyHomePageVisible.getValue())) {
                                    LiveData<java.lang.Boolean> homePageVisible = mainViewModel.homePageVisible;
                                    if (homePageVisible != null) {
                                        mainNavBarViewModel.goHomeOrSearch(ViewDataBinding.safeUnbox(homePageVisible.getValue()));
                                    }
                                } else {
                                    mainNavBarViewModel.goHomeOrSearch(false);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // The tab switcher opens through the nav bar view model alone.
            case 4: {
                com.huawei.browser.viewmodel.MainNavBarViewModel mainNavBarViewModel = mViewModel;
                if (mainNavBarViewModel != null) {
                    mainNavBarViewModel.openTabSwitcher();
                }
                break;
            }
            // The menu click reaches showMainMenu only when the menu listener was wired with
            // menuEnabled in the last pass.
            case 5: {
                com.huawei.browser.viewmodel.MainNavBarViewModel mainNavBarViewModel = mViewModel;
                if (mainNavBarViewModel != null) {
                    mainNavBarViewModel.showMainMenu();
                }
                break;
            }
        }
    }
}
