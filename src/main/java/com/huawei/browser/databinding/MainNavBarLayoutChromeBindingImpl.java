/*
 * Keeps a navigation bar's views in step with three view models and three plain flags. Each setter
 * or observed LiveData change ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose inputs are marked. Six
 * LiveData sources are observed under local field ids 0 to 5, which onFieldChange maps back to
 * dirty bits. The tab switcher and menu buttons share one click callback that dispatches on
 * listener id 1 or 2 to the nav bar view model.
 */
package com.huawei.browser.databinding;

import android.animation.Animator;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakedialog.FakeDialogInfo;
import com.huawei.browser.widget.fakedialog.FakeDialogParam;
import com.huawei.browser.widget.lottie.StandardUpgradeAnimationRes;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

/**
 * Concrete binding for the Chrome-style nav bar layout; it also receives its own button clicks as
 * the OnClickListener.Listener.
 */
public class MainNavBarLayoutChromeBindingImpl extends MainNavBarLayoutChromeBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null, so mapBindings locates views only through their binding tags, not through extra view
     * ids.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits 1, 2, 4, 8, 16 and 32 come from the LiveData slots 0 to 5 (home page visible,
     * incognito, upgrade animation played, tab count, fake dialog param, show upgrade icon). Bits
     * 64, 128, 256, 512, 1024 and 2048 come from the six setters, and 4096 comes from
     * invalidateAll. Starting at -1 sets every bit, so hasPendingBindings is true even before the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final NestedScrollingFrameLayout tabSwitcherButton;

    @NonNull
    private final ImageView logoView;

    @NonNull
    private final HwTextView tabCountText;

    @NonNull
    private final NestedScrollingFrameLayout menuButton;

    @NonNull
    private final EnableGrayedFrameLayout upgradeContainer;

    @NonNull
    private final ImageView badgeView;

    /**
     * Created once in the constructor with id 2, so menu clicks arrive in _internalCallbackOnClick
     * as case 2.
     */
    @Nullable
    private final View.OnClickListener menuClickListener;

    /**
     * Created with id 1; tab switcher clicks arrive as case 1.
     */
    @Nullable
    private final View.OnClickListener tabSwitcherClickListener;

    /**
     * mapBindings walks root and fills a 9-slot array indexed by each view's binding tag, which
     * the private constructor then casts slot by slot.
     */
    public MainNavBarLayoutChromeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private MainNavBarLayoutChromeBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings){
        // The 6 is the number of LiveData slots this binding can observe, matching local field ids
        // 0 to 5 in onFieldChange. Slots 6, 0 and 8 are handed to the base class, whose view
        // fields are tagged below.
        super(bindingComponent, root, 6
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[0]
                , (LottieAnimationView) bindings[8]
        );
        this.tabSwitcherButton = (NestedScrollingFrameLayout) bindings[1];
        // Clearing the tag removes the binding marker that mapBindings used to find this view; the
        // same is done for every mapped view.
        this.tabSwitcherButton.setTag(null);
        this.logoView = (ImageView) bindings[2];
        this.logoView.setTag(null);
        this.tabCountText = (HwTextView) bindings[3];
        this.tabCountText.setTag(null);
        this.menuButton = (NestedScrollingFrameLayout) bindings[4];
        this.menuButton.setTag(null);
        this.upgradeContainer = (EnableGrayedFrameLayout) bindings[5];
        this.upgradeContainer.setTag(null);
        this.badgeView = (ImageView) bindings[7];
        this.badgeView.setTag(null);
        this.menuChrome.setTag(null);
        this.navBarLayoutChrome.setTag(null);
        this.upgradeLottie.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        this.menuClickListener = new OnClickListener(this, 2);
        // The ids 1 and 2 must match the cases in _internalCallbackOnClick, or clicks would be
        // dropped silently.
        this.tabSwitcherClickListener = new OnClickListener(this, 1);
        // Schedules the first full pass so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every writer of mDirtyFlags, so a bit set concurrently is not
        // missed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 4096 is part of every mask tested in
            // executeBindings, so all views refresh regardless of other bits.
            mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings.
        // Returning true makes the base class request a rebind; unknown slots return false and
        // trigger nothing.
        switch (localFieldId) {
            case 0:
                return onHomePageVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onIncognitoModeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onUpgradeAnimationPlayedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onTabCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 4:
                return onFakeDialogInfoChanged((MutableLiveData<FakeDialogParam>) object, fieldId);
            case 5:
                return onShowUpgradeIconChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onHomePageVisibleChanged(MutableLiveData<Boolean> MainViewModelHomePageVisible,
                                             int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports; any other id is
        // ignored. The five handlers below follow the same pattern with their own bits.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onIncognitoModeChanged(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode,
                                           int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    private boolean onUpgradeAnimationPlayedChanged(MutableLiveData<Boolean> ViewModelIsUpgradeAnimationPlayed,
                                                    int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabCountChanged(MutableLiveData<Integer> MainViewModelTabCount,
                                      int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }

    private boolean onFakeDialogInfoChanged(MutableLiveData<FakeDialogParam> UiChangeViewModelFakeDialogInfoFakeDialogParam,
                                            int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
        }
        return false;
    }

    private boolean onShowUpgradeIconChanged(MutableLiveData<Boolean> MainViewModelShowUpgradeIcon,
                                             int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setInNightMode(boolean InNightMode) {
        // Each setter stores the value, marks its bit under the lock, notifies observers of this
        // binding's own property, and then schedules executeBindings. The five setters below
        // differ only in field, bit and BR id.
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setShowReverseWhiteStyle(@Nullable Boolean ShowReverseWhiteStyle) {
        this.mShowReverseWhiteStyle = ShowReverseWhiteStyle;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.showReverseWhiteStyle);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MainNavBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.showReverseWhiteStyle == variableId) {
            setShowReverseWhiteStyle((Boolean) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MainNavBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock; a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every view in this pass sees the same values.
        java.lang.Boolean ShowReverseWhiteStyle = mShowReverseWhiteStyle;
        int tintColorRes = 0;
        float menuAlpha = 0;
        Animator.AnimatorListener upgradeListener = null;
        com.huawei.browser.viewmodel.MainViewModel MainViewModel = mMainViewModel;
        boolean IsVisible = mIsVisible;
        boolean InNightMode = mInNightMode;
        boolean safeUnboxHomePageVisible = false;
        int badgeId = 0;
        boolean safeUnboxUpgradeContainerVisibility = false;
        boolean safeUnboxShowUpgradeIcon = false;
        int logoResId = 0;
        boolean menuAlphaEnabled = false;
        boolean tabCountVisibility = false;
        com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.MainNavBarViewModel ViewModel = mViewModel;
        java.lang.String stringValueOfTabCount31StringFormatDefaultLocaleStri = null;
        java.lang.String tabContentDescription = null;
        java.lang.String upgradiconDescription = null;
        boolean isUpgradeAnimationPlayed = false;

        // Reverse white style, night mode, UI view model, incognito or a full refresh reach this
        // block; a null ShowReverseWhiteStyle unboxes to false. For example, after only
        // setInNightMode the flags are 0x200, which passes both this mask and 0x1240.
        if ((dirtyFlags & 0x1642L) != 0) {
            boolean showReverseWhite = ViewDataBinding.safeUnbox(ShowReverseWhiteStyle);
            if ((dirtyFlags & 0x1240L) != 0) {
                if (showReverseWhite) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x1642L) != 0) {
                if (showReverseWhite) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // read ShowReverseWhiteStyle ? @drawable/ic_toolbar_badge_white : @drawable/ic_toolbar_badge
            if ((dirtyFlags & 0x1240L) != 0) {
                // The badge drawable is recomputed only when the style, night mode or a full
                // refresh is marked, matching the badgeView update further down.
                badgeId = showReverseWhite ? R.drawable.ic_toolbar_badge_white : R.drawable.ic_toolbar_badge;
            }
            // read ShowReverseWhiteStyle ? @color/search_bar_white : @color/emui_color_primary
            if (showReverseWhite) {
                // The tint is computed for the whole 0x1642 mask. Because 0x1240 lies inside
                // 0x1642, the tint is always ready when the tabCountText and menuChrome updates
                // run.
                tintColorRes = R.color.search_bar_white;
            } else {
                tintColorRes = R.color.emui_color_primary;
            }

        }
        // One outer guard covers the three MainViewModel reads; a new MainViewModel (bit 128)
        // re-reads all three.
        if ((dirtyFlags & 0x10a9L) != 0) {
            if ((dirtyFlags & 0x1081L) != 0) {
                LiveData<Boolean> homePageVisible = null;
                if (MainViewModel != null) {
                    homePageVisible = MainViewModel.homePageVisible;
                }
                // Registering in slot 0 moves observation to the current LiveData, or stops
                // observing when it is null, so changes on an old view model no longer mark bit 1.
                updateLiveDataRegistration(0, homePageVisible);
                // read MainViewModel.homePageVisible.getValue()
                safeUnboxHomePageVisible = ViewDataBinding.safeUnbox(homePageVisible != null ? homePageVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1088L) != 0) {
                LiveData<Integer> tabCount = null;
                if (MainViewModel != null) {
                    tabCount = MainViewModel.tabCount;
                }
                updateLiveDataRegistration(3, tabCount);
                // read MainViewModel.tabCount.getValue()
                int safeUnboxCount = ViewDataBinding.safeUnbox(tabCount != null ? tabCount.getValue() : null);

                // The counter shows only for a positive count; a null LiveData or value unboxes to
                // 0 and hides it.
                tabCountVisibility = safeUnboxCount > 0;
                // Display is capped at two digits: a count of 150 becomes 99 and is shown as "99",
                // while the content description still receives the true 150.
                int minCount99 = Math.min(safeUnboxCount, 99);

                // read MainViewModel.getTabContentDescription(safeUnboxCount)
                tabContentDescription = MainViewModel != null ? MainViewModel.getTabContentDescription(safeUnboxCount) : null;
                // Formatting uses the default locale, so the digits follow the device locale.
                stringValueOfTabCount31StringFormatDefaultLocaleStri = String.format(Locale.getDefault(), "%d", minCount99);
            }
            if ((dirtyFlags & 0x10a0L) != 0) {
                LiveData<Boolean> showUpgradeIcon = null;
                if (MainViewModel != null) {
                    showUpgradeIcon = MainViewModel.showUpgradeIcon;
                }
                updateLiveDataRegistration(5, showUpgradeIcon);
                // read MainViewModel.showUpgradeIcon.getValue()
                safeUnboxShowUpgradeIcon = ViewDataBinding.safeUnbox(showUpgradeIcon != null ? showUpgradeIcon.getValue() : null);
                if ((dirtyFlags & 0x10a0L) != 0) {
                    if (safeUnboxShowUpgradeIcon) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The menu button announces the update string while the upgrade icon is shown, and
                // the generic more string otherwise.
                upgradiconDescription = menuButton.getResources().getString(safeUnboxShowUpgradeIcon ? R.string.update_app_talkback : R.string.sharesdk_more);

                // The upgrade container and the upgrade Lottie view get opposite flags, so exactly
                // one of them is driven visible.
                safeUnboxUpgradeContainerVisibility = !safeUnboxShowUpgradeIcon;
            }
        }
        // Guard for everything read from UiChangeViewModel: incognito state and the fake dialog
        // parameter.
        if ((dirtyFlags & 0x1652L) != 0) {
            if ((dirtyFlags & 0x1642L) != 0) {
                LiveData<Boolean> isIncognitoMode = null;
                if (UiChangeViewModel != null) {
                    isIncognitoMode = UiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(1, isIncognitoMode);
                // read UiChangeViewModel.isIncognitoMode.getValue()
                boolean safeUnboxIsIncognitoModeLocal = ViewDataBinding.safeUnbox(isIncognitoMode != null ? isIncognitoMode.getValue() : null);
                if ((dirtyFlags & 0x1642L) != 0) {
                    if (safeUnboxIsIncognitoModeLocal) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // Incognito mode picks the private-window logo; a null view model or value counts
                // as not incognito.
                logoResId = safeUnboxIsIncognitoModeLocal ? R.drawable.ic_logo_chrome_window_private : R.drawable.ic_logo_chrome_window;
            }
            // A null at any step of UiChangeViewModel, fakeDialogInfo, param or its value falls
            // back to not cancelable. That gives the enabled alpha and a clickable menu.
            if ((dirtyFlags & 0x1410L) != 0) {
                FakeDialogInfo UiChangeViewModelFakeDialogInfo = null;
                LiveData<FakeDialogParam> UiChangeViewModelFakeDialogInfoParam = null;
                FakeDialogParam UiChangeViewModelFakeDialogInfoParamGetValue = null;
                if (UiChangeViewModel != null) {
                    UiChangeViewModelFakeDialogInfo = UiChangeViewModel.fakeDialogInfo;
                }
                if (UiChangeViewModelFakeDialogInfo != null) {
                    UiChangeViewModelFakeDialogInfoParam = UiChangeViewModelFakeDialogInfo.param;
                }
                updateLiveDataRegistration(4, UiChangeViewModelFakeDialogInfoParam);
                // read UiChangeViewModel.fakeDialogInfo.param.getValue()
                if (UiChangeViewModelFakeDialogInfoParam != null) {
                    UiChangeViewModelFakeDialogInfoParamGetValue = UiChangeViewModelFakeDialogInfoParam.getValue();
                }
                // unbox UiChangeViewModel.fakeDialogInfo.param.getValue().isCancelable()
                boolean safeUnboxUiChangeViewModelFakeDialogInfoParamBoolean = ViewDataBinding.safeUnbox(
                        UiChangeViewModelFakeDialogInfoParamGetValue != null
                                ? UiChangeViewModelFakeDialogInfoParamGetValue.isCancelable() : false);
                if ((dirtyFlags & 0x1410L) != 0) {
                    if (safeUnboxUiChangeViewModelFakeDialogInfoParamBoolean) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read safeUnboxUiChangeViewModelFakeDialogInfoParamBoolean ? @fraction/emui_disabled_alpha : @fraction/emui_enabled_alpha
                if (safeUnboxUiChangeViewModelFakeDialogInfoParamBoolean) {
                    // getFraction with base 1 returns the resource fraction unscaled, for use
                    // directly as a view alpha.
                    menuAlpha = menuButton.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                } else {
                    menuAlpha = menuButton.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                }

                // The menu is clickable exactly when the fake dialog param is not cancelable, the
                // same case that gives the enabled alpha.
                menuAlphaEnabled = !safeUnboxUiChangeViewModelFakeDialogInfoParamBoolean;
            }
        }
        // The played flag is re-read when it changes, when the nav bar view model changes, or on a
        // full refresh.
        if ((dirtyFlags & 0x1804L) != 0) {
            LiveData<Boolean> upgradeAnimationPlayedData = null;
            if (ViewModel != null) {
                upgradeAnimationPlayedData = ViewModel.isUpgradeAnimationPlayed;
            }
            updateLiveDataRegistration(2, upgradeAnimationPlayedData);
            // read ViewModel.isUpgradeAnimationPlayed.getValue()
            isUpgradeAnimationPlayed = ViewDataBinding.safeUnbox(upgradeAnimationPlayedData != null ? upgradeAnimationPlayedData.getValue() : null);
            // The listener is not LiveData, so it is re-read only when the view model itself
            // changes or on a full refresh, not on a played-flag change alone.
            if ((dirtyFlags & 0x1800L) != 0 && ViewModel != null) {
                // read ViewModel.upgradeAnimationListener
                upgradeListener = ViewModel.upgradeAnimationListener;
            }
        }
        // Home page visibility switches nested scrolling for both buttons together.
        if ((dirtyFlags & 0x1081L) != 0) {
            NestedScrollingFrameLayout.setNestedScrollingEnabled(this.tabSwitcherButton, safeUnboxHomePageVisible);
            NestedScrollingFrameLayout.setNestedScrollingEnabled(this.menuButton, safeUnboxHomePageVisible);
        }
        // Button class names and the tab switcher click wiring depend on no variable, so they are
        // applied only on a full refresh.
        if ((dirtyFlags & 0x1000L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.tabSwitcherButton, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.tabSwitcherButton, this.tabSwitcherClickListener, 2, 300L);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.menuButton, AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            // Both buttons get the same tool bar selector background for the current night mode,
            // and the upgrade animation resource is reloaded for that mode.
            BrowserBindingAdapters.setViewNightModeLayout(this.tabSwitcherButton, R.drawable.tool_bar_selector, 0, null, null, null, InNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.menuButton, R.drawable.tool_bar_selector, 0, null, null, null, InNightMode, null, null, null, null, null, null, null, null, null, null);
            LottieAnimationViewBindingAdapters.setLottieAnimationRes(this.upgradeLottie, StandardUpgradeAnimationRes.getInstance(), InNightMode);
        }
        if ((dirtyFlags & 0x1088L) != 0) {
            // The tab count's content description, text and visibility are applied together from
            // the values computed in the 0x1088 block.
            AccessibilityBindingAdapters.setViewContentDescription(this.tabSwitcherButton, false, null, tabContentDescription, false, false);
            TextViewBindingAdapter.setText(this.tabCountText, stringValueOfTabCount31StringFormatDefaultLocaleStri);
            CommonBindingAdapters.setGoneUnless(this.tabCountText, tabCountVisibility);
        }
        if ((dirtyFlags & 0x1642L) != 0) {
            // The logo depends on incognito, tint and night mode, which is why its mask is the
            // wider 0x1642.
            NightModeBindingAdapters.setViewNightMode(this.logoView, 0, 0, 0, 0, 0, logoResId, 0, 0, tintColorRes, 0, Boolean.valueOf(InNightMode), null);
        }
        if ((dirtyFlags & 0x1240L) != 0) {
            // The counter text, badge and more icon follow the reverse white style and night mode
            // through the shared tintColorRes and badgeId.
            NightModeBindingAdapters.setViewNightMode(this.tabCountText, tintColorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(InNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.badgeView, 0, 0, 0, 0, 0, badgeId, 0, 0, 0, 0, Boolean.valueOf(InNightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.menuChrome, 0, 0, 0, 0, 0, R.drawable.ic_logo_chrome_more, 0, 0, tintColorRes, 0, Boolean.valueOf(InNightMode), null);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            // View.setAlpha needs API level 11, so older platforms skip the alpha change.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.menuButton.setAlpha(menuAlpha);
            }
            // Click handling for the menu is rebound with menuAlphaEnabled whenever the fake
            // dialog param changes.
            CommonBindingAdapters.setOnClickListener(this.menuButton, this.menuClickListener, menuAlphaEnabled, (int) 1);
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
            // The description and both visibilities come from the same showUpgradeIcon read in the
            // 0x10a0 block.
            AccessibilityBindingAdapters.setViewContentDescription(this.menuButton, false, null, upgradiconDescription, false, false);
            CommonBindingAdapters.setGoneUnless(this.upgradeContainer, safeUnboxUpgradeContainerVisibility);
            CommonBindingAdapters.setGoneUnless(this.upgradeLottie, safeUnboxShowUpgradeIcon);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // isVisible drives the visibility of the whole nav bar container.
            CommonBindingAdapters.setGoneUnless(this.navBarLayoutChrome, IsVisible);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // The stop state is passed whenever the played flag or the view model changes.
            LottieAnimationViewBindingAdapters.setLottieStopAnimation(this.upgradeLottie, isUpgradeAnimationPlayed);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // A null listener is passed through unchanged when the view model or its listener is
            // null.
            LottieAnimationViewBindingAdapters.setLottieAnimationListener(this.upgradeLottie, upgradeListener);
        }
    }

    // Listener Generated
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.huawei.browser.viewmodel.MainNavBarViewModel ViewModel = mViewModel;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;

        // mViewModel is read once into a local; when it is null the click does nothing. Id 1 opens
        // the tab switcher and id 2 shows the main menu.
        switch(sourceId) {
            case 1: {
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.openTabSwitcher();
                }
                break;
            }
            case 2: {

                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.showMainMenu();
                }
                break;
            }
        }
    }
}
