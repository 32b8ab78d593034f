/*
 * Binds a navigation bar's views to three view models, a visibility flag and a night-mode flag,
 * and passes most of those values on to an included left-side binding. Setters and LiveData change
 * callbacks record what changed as bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock, re-registers observers on the LiveData it
 * reads, and updates only the views whose mask overlaps the taken bits. Bit 0x2000, set by
 * invalidateAll, is part of every mask, so a full invalidation refreshes everything. Clicks on the
 * tab counter and the menu wrapper come back through _internalCallbackOnClick and go to the nav
 * bar view model that is current at click time.
 */
package com.huawei.browser.databinding;

import android.animation.Animator;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.lottie.StandardUpgradeAnimationRes;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

/**
 * Implements OnClickListener.Listener so the two generated click listeners made in the
 * constructor, with source ids 1 and 2, call back into _internalCallbackOnClick.
 */
public class MainNavBarLayoutChromeOverseaBindingImpl extends MainNavBarLayoutChromeOverseaBinding implements OnClickListener.Listener {

    /**
     * Describes the one included layout: the view in binding slot 1 hosts
     * main_nav_bar_layout_chrome_left, and that layout's binding is placed in slot 10 of the array
     * mapBindings returns.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Null, so mapBindings looks up no extra views by id; all 11 slots come from tagged views and
     * the include.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    // Bit flags marking which bound values changed since the last executeBindings.
    private long dirtyFlags = -1L;

    /**
     * Binding of the included left layout. invalidateAll, hasPendingBindings and setLifecycleOwner
     * all pass through to it, and executeBindings ends by executing it.
     */
    @Nullable
    private final MainNavBarLayoutChromeLeftBinding leftLayoutBinding;

    @NonNull
    private final ImageView chromeWindowLogo;

    @NonNull
    private final HwTextView tabCountText;

    @NonNull
    private final EnableGrayedFrameLayout upgradeFrame;

    @NonNull
    private final ImageView shortcutBadgeIcon;

    /**
     * Source id 1; attached to the tab counter and routed to openTabSwitcher.
     */
    @Nullable
    private final View.OnClickListener tabSwitcherClickListener;

    /**
     * Source id 2; attached to menuChromeWrap and routed to showMainMenu.
     */
    @Nullable
    private final View.OnClickListener mainMenuClickListener;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(1, new String[]{"main_nav_bar_layout_chrome_left"}, new int[]{10},
                new int[]{R.layout.main_nav_bar_layout_chrome_left});
        VIEWS_WITH_IDS = null;
    }

    public MainNavBarLayoutChromeOverseaBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks root once and returns an 11-element array indexed as INCLUDES
        // declares; the private constructor then casts each slot to its view type.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private MainNavBarLayoutChromeOverseaBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 8 passed to the superclass is the number of observed LiveData slots, matching the
        // local field ids 0 to 7 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8, (FrameLayout) bindings[2], (ImageView) bindings[7],
                (FrameLayout) bindings[5], (RelativeLayout) bindings[0], (LinearLayout) bindings[1],
                (LottieAnimationView) bindings[9]);
        // mapBindings found each view by its binding tag; clearing those tags leaves them free
        // once the references are held in fields.
        this.chromeOverseaTabCount.setTag(null);
        this.leftLayoutBinding = (MainNavBarLayoutChromeLeftBinding) bindings[10];
        // Registers the include as a child of this binding, so a rebind request from the child is
        // routed through this one.
        this.setContainedBinding(this.leftLayoutBinding);
        this.chromeWindowLogo = (ImageView) bindings[3];
        this.chromeWindowLogo.setTag(null);
        this.tabCountText = (HwTextView) bindings[4];
        this.tabCountText.setTag(null);
        this.upgradeFrame = (EnableGrayedFrameLayout) bindings[6];
        this.upgradeFrame.setTag(null);
        this.shortcutBadgeIcon = (ImageView) bindings[8];
        this.shortcutBadgeIcon.setTag(null);
        this.menuChrome.setTag(null);
        this.menuChromeWrap.setTag(null);
        this.navBarLayoutChrome.setTag(null);
        this.navBarLeftLayout.setTag(null);
        this.upgradeLottie.setTag(null);
        // Associates this binding with root so a binding lookup on the root view returns it.
        this.setRootTag(root);
        this.tabSwitcherClickListener = new OnClickListener(this, 1);
        this.mainMenuClickListener = new OnClickListener(this, 2);
        // Starts with every binding dirty, so the first executeBindings pass fills in all views.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2000, the full-rebind bit, instead of OR-ing it in. Dropping the other
            // bits loses nothing, because every mask tested in executeBindings includes 0x2000.
            this.dirtyFlags = 8192L;
        }
        // The included binding is invalidated too, so both refresh fully in the next pass.
        leftLayoutBinding.invalidateAll();
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // made in a row are applied in one pass.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is pending work when any dirty bit is set here or when the included binding
        // reports pending work of its own.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.leftLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps a BR id to its typed setter. Unknown ids return false, so a caller can tell the
        // variable is not part of this layout. A value of the wrong type throws
        // ClassCastException, and a null isVisible throws NullPointerException when it is unboxed
        // into the primitive parameter.
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            this.setMainViewModel((MainViewModel) variable);
        } else if (BR.isVisible == variableId) {
            this.setIsVisible((Boolean) variable);
        } else if (BR.inNightMode == variableId) {
            this.setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            this.setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((MainNavBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included binding gets the same lifecycle owner, so its LiveData observers start and
        // stop together with this one's.
        super.setLifecycleOwner(lifecycleOwner);
        this.leftLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // shortcutEntry, 1 isIncognitoMode, 2 isPadFacade, 3 isUpgradeAnimationPlayed, 4
        // showChromeStyle, 5 tabCount, 6 showUpgradeIcon, 7 shortcutBadge. The result says whether
        // the change needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeShortcutEntry((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeIsUpgradeAnimationPlayed((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeShowChromeStyle((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeTabCount((MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onChangeShowUpgradeIcon((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeShortcutBadge((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeShortcutEntry(MutableLiveData<Boolean> shortcutEntry, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Only then is the bit set and true
        // returned; any other id is ignored, and each handler below follows the same pattern.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsIncognitoMode(MutableLiveData<Boolean> isIncognitoMode, int fieldId) {
        // Bit 0x2 re-runs the window logo update under mask 0x2c02.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade,
            int fieldId) {
        // Bit 0x4 recomputes whether the left layout is visible.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsUpgradeAnimationPlayed(MutableLiveData<Boolean> isUpgradeAnimationPlayed,
            int fieldId) {
        // Bit 0x8 re-applies the Lottie stop-animation flag.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowChromeStyle(MutableLiveData<Boolean> showChromeStyle, int fieldId) {
        // Bit 0x10 sends showChromeStyle to the included layout again.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabCount(MutableLiveData<Integer> tabCount, int fieldId) {
        // Bit 0x20 refreshes the tab count text, its visibility and its content description.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowUpgradeIcon(MutableLiveData<Boolean> showUpgradeIcon, int fieldId) {
        // Bit 0x40 switches between the upgrade frame and the Lottie view.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShortcutBadge(MutableLiveData<Boolean> shortcutBadge, int fieldId) {
        // Bit 0x80 sends the shortcut badge flag to the left layout again.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Bit 0x100 is in every MainViewModel mask (0x2101, 0x2110, 0x2120, 0x2140, 0x2180). All
        // five LiveData are then re-read, and their observers move to the new model's LiveData.
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(boolean IsVisible) {
        // Bit 0x200 affects only the visibility of the root layout and the left container.
        this.mIsVisible = IsVisible;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        // Bit 0x400 re-applies night-mode resources to the counter, badge, menu icon, root layout,
        // logo and Lottie view, and passes the flag to the left layout.
        this.mInNightMode = InNightMode;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x800 re-reads isIncognitoMode and isPadFacade from the new model and passes the
        // model to the left layout.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MainNavBarViewModel ViewModel) {
        // Bit 0x1000 re-reads isUpgradeAnimationPlayed, fetches the Lottie listener again and
        // passes the model to the left layout. Clicks read mViewModel directly, so they use the
        // new model at once.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Variables are copied to locals once, so every view in this pass sees the same values.
        MainViewModel mainViewModel = this.mMainViewModel;
        final boolean isVisible = this.mIsVisible;
        final Boolean inNightMode = this.mInNightMode;
        final UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        MainNavBarViewModel viewModel = this.mViewModel;
        MutableLiveData<Boolean> mainViewModelShortcutEntry = null;
        MutableLiveData<Boolean> mainViewModelShowChromeStyle = null;
        MutableLiveData<Integer> mainViewModelTabCount = null;
        MutableLiveData<Boolean> mainViewModelShowUpgradeIcon = null;
        MutableLiveData<Boolean> mainViewModelShortcutBadge = null;
        MutableLiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
        MutableLiveData<Boolean> uiChangeViewModelIsPadFacade = null;
        MutableLiveData<Boolean> viewModelIsUpgradeAnimationPlayed = null;
        boolean mainViewModelShortcutEntryGetValue = false;
        boolean mainViewModelShowChromeStyleGetValue = false;
        boolean hasTabs = false;
        String tabCountString = null;
        String mainViewModelTabContentDescription = null;
        boolean mainViewModelShowUpgradeIconGetValue = false;
        boolean hideUpgradeIcon = false;
        boolean mainViewModelShortcutBadgeGetValue = false;
        // 0x21f1 joins the full-rebind bit, the MainViewModel bit and the five bits of LiveData
        // read from MainViewModel; each inner block narrows the test to one LiveData.
        if ((dirtyFlags & 0x21f1L) != 0) {
            if ((dirtyFlags & 0x2101L) != 0) {
                if (mainViewModel != null) {
                    mainViewModelShortcutEntry = mainViewModel.shortcutEntry;
                }
                // Moves the slot 0 observer to the current LiveData, or stops observing when it is
                // null. safeUnbox turns a missing model or a null value into false.
                updateLiveDataRegistration(0, mainViewModelShortcutEntry);
                mainViewModelShortcutEntryGetValue = ViewDataBinding
                        .safeUnbox(mainViewModelShortcutEntry != null ? mainViewModelShortcutEntry.getValue() : null);
            }
            if (((dirtyFlags & 0x2110L) != 0)) {
                if (mainViewModel != null) {
                    mainViewModelShowChromeStyle = mainViewModel.showChromeStyle;
                }
                updateLiveDataRegistration(4, mainViewModelShowChromeStyle);
                mainViewModelShowChromeStyleGetValue = safeUnbox(
                        mainViewModelShowChromeStyle != null ? mainViewModelShowChromeStyle.getValue() : null);
            }
            if (((dirtyFlags & 0x2120L) != 0)) {
                if (mainViewModel != null) {
                    mainViewModelTabCount = mainViewModel.tabCount;
                }
                updateLiveDataRegistration(5, mainViewModelTabCount);
                // A missing model or a null value counts as 0 tabs.
                int mainViewModelTabCountGetValue = safeUnbox(mainViewModelTabCount != null ? mainViewModelTabCount.getValue() : null);
                hasTabs = mainViewModelTabCountGetValue > 0;
                // The shown count is capped at 99, but the content description gets the real
                // value: for 150 tabs the text is "99" and getTabContentDescription receives 150.
                // For 0 tabs the text is "0", but hasTabs is false, so setGoneUnless hides it.
                int tabCount = Math.min(mainViewModelTabCountGetValue, 99);
                if (mainViewModel != null) {
                    mainViewModelTabContentDescription = mainViewModel
                            .getTabContentDescription(mainViewModelTabCountGetValue);
                }
                // Formatted with the default locale, so the digits follow the user's locale
                // settings.
                tabCountString = String.format(Locale.getDefault(), "%d", tabCount);
            }
            if (((dirtyFlags & 0x2140L) != 0)) {
                if (mainViewModel != null) {
                    mainViewModelShowUpgradeIcon = mainViewModel.showUpgradeIcon;
                }
                updateLiveDataRegistration(6, mainViewModelShowUpgradeIcon);
                mainViewModelShowUpgradeIconGetValue = safeUnbox(
                        mainViewModelShowUpgradeIcon != null ? mainViewModelShowUpgradeIcon.getValue() : null);
                // The frame and the Lottie view are shown in opposite states. showUpgradeIcon true
                // shows the Lottie view and hides the frame; false or null does the reverse.
                hideUpgradeIcon = !mainViewModelShowUpgradeIconGetValue;
            }
            if (((dirtyFlags & 0x2180L) != 0)) {
                if (mainViewModel != null) {
                    mainViewModelShortcutBadge = mainViewModel.shortcutBadge;
                }
                updateLiveDataRegistration(7, mainViewModelShortcutBadge);
                mainViewModelShortcutBadgeGetValue = safeUnbox(
                        (mainViewModelShortcutBadge != null) ? mainViewModelShortcutBadge.getValue() : null);
            }
        }
        // 0x2c02 joins the full-rebind, uiChangeViewModel, inNightMode and isIncognitoMode bits,
        // which are the inputs of the window logo.
        final long incognitoFlags = dirtyFlags & 0x2c02L;
        boolean inNightModeGetValue = false;
        // The second test implies the first, because bits 0x2000 and 0x400 both lie inside 0x2c02.
        // The flag is therefore unboxed exactly when the Lottie resource update under mask 0x2400
        // uses it, and a null flag becomes false.
        if (incognitoFlags != 0 && (dirtyFlags & 0x2400L) != 0) {
            inNightModeGetValue = ViewDataBinding.safeUnbox(inNightMode);
        }
        boolean leftLayoutVisible = false;
        int chromeWindowLogoRes = 0;
        Boolean isIncognitoModeGetValue = null;
        // 0x2c06 adds the isPadFacade bit 0x4, so either the logo inputs or the pad flag lead into
        // this block.
        if ((dirtyFlags & 0x2c06L) != 0) {
            if (incognitoFlags != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsIncognitoMode);
                // The raw Boolean, possibly null, is kept because it goes to the night-mode
                // adapter unchanged; the unboxed copy selects the drawable.
                isIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode != null
                        ? uiChangeViewModelIsIncognitoMode.getValue() : null;
                boolean isIncognitoMode = safeUnbox(isIncognitoModeGetValue);
                if (incognitoFlags != 0) {
                    if (isIncognitoMode) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Incognito true selects the private logo; false or null selects the normal one.
                if (isIncognitoMode) {
                    chromeWindowLogoRes = R.drawable.ic_logo_chrome_window_private;
                } else {
                    chromeWindowLogoRes = R.drawable.ic_logo_chrome_window;
                }
            }
            if ((dirtyFlags & 0x2804L) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                }
                updateLiveDataRegistration(2, uiChangeViewModelIsPadFacade);
                // The left layout is visible unless isPadFacade is true. A missing model or a null
                // value counts as false, so the layout stays visible.
                leftLayoutVisible = !safeUnbox(
                        uiChangeViewModelIsPadFacade != null ? uiChangeViewModelIsPadFacade.getValue() : null);
            }
        }

        // 0x3008 covers the full-rebind, viewModel and isUpgradeAnimationPlayed bits.
        final long upgradeStopAnimation = dirtyFlags & 0x3008L;
        boolean upgradeStopAnimationBoolean = false;
        Animator.AnimatorListener upgradeAnimationListener = null;
        if (upgradeStopAnimation != 0) {
            if (viewModel != null) {
                viewModelIsUpgradeAnimationPlayed = viewModel.isUpgradeAnimationPlayed;
            }
            updateLiveDataRegistration(3, viewModelIsUpgradeAnimationPlayed);

            // A missing model or a null value gives false for the stop-animation flag.
            upgradeStopAnimationBoolean = ViewDataBinding.safeUnbox(
                    viewModelIsUpgradeAnimationPlayed != null ? viewModelIsUpgradeAnimationPlayed.getValue() : null);
            // The listener is read only when the view model changed or everything is dirty. A lone
            // isUpgradeAnimationPlayed change leaves it null, and it is applied only under the
            // same 0x3000 mask further down.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                upgradeAnimationListener = viewModel.upgradeAnimationListener;
            }
        }

        // These views get constant values, so they are set only on a full rebind.
        if (((dirtyFlags & 0x2000L) != 0)) {
            CommonBindingAdapters.setOnClickListener(this.chromeOverseaTabCount, this.tabSwitcherClickListener, 2, 300L);
            BrowserBindingAdapters.setViewNightModeLayout(this.chromeOverseaTabCount, R.drawable.tool_bar_selector, 0, null, null,
                    null, null, null, null, null, null,
                    null, null, null, null, null, null);
            CommonBindingAdapters.setOnClickListener(this.menuChromeWrap, this.mainMenuClickListener, 1);
            BrowserBindingAdapters.setViewNightModeLayout(this.menuChromeWrap, R.drawable.tool_bar_selector, 0, null, null, null, null,
                    null, null, null, null,
                    null, null, null, null, null, null);

        }
        if ((dirtyFlags & 0x2120L) != 0) {
            // The counter's content description, text and visibility all come from the tab-count
            // block above.
            AccessibilityBindingAdapters.setViewContentDescription(this.chromeOverseaTabCount, false, null, mainViewModelTabContentDescription,
                    false, false);
            TextViewBindingAdapter.setText(this.tabCountText, tabCountString);
            CommonBindingAdapters.setGoneUnless(this.tabCountText, hasTabs);
        }
        if (((dirtyFlags & 0x2400L) != 0)) {
            // Values are only handed to the included layout here; its views change when
            // executeBindingsOn runs at the end of this method.
            this.leftLayoutBinding.setInNightMode(inNightMode);
            NightModeBindingAdapters.setViewNightMode(this.tabCountText, R.color.emui_color_primary, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.shortcutBadgeIcon, 0, 0, 0, 0, 0, R.drawable.ic_toolbar_badge,
                    0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.menuChrome, 0, 0, 0, 0, 0, R.drawable.ic_logo_chrome_more, 0, 0,
                    R.color.emui_color_primary, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.navBarLayoutChrome, R.color.emui_color_bg, 0, null, null, null,
                    inNightMode, null, null, null,
                    null, null, null, null, null, null, null);
            // The animation resource is chosen with the unboxed night flag, while the other
            // adapters receive the nullable Boolean.
            LottieAnimationViewBindingAdapters.setLottieAnimationRes(this.upgradeLottie, StandardUpgradeAnimationRes.getInstance(), inNightModeGetValue);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            // Carries the isPadFacade result computed above.
            this.leftLayoutBinding.setIsVisible(leftLayoutVisible);
        }
        if (((dirtyFlags & 0x2110L) != 0)) {
            this.leftLayoutBinding.setShowChromeStyle(mainViewModelShowChromeStyleGetValue);
        }
        if (((dirtyFlags & 0x2101L) != 0)) {
            this.leftLayoutBinding.setShortcutDisplay(mainViewModelShortcutEntryGetValue);
        }
        if (((dirtyFlags & 0x2180L) != 0)) {
            this.leftLayoutBinding.setShowShortcutBadge(mainViewModelShortcutBadgeGetValue);
        }
        if (((dirtyFlags & 0x2800L) != 0)) {
            this.leftLayoutBinding.setUiChangeViewModel(uiChangeViewModel);
        }
        // With a null view model, upgradeAnimationListener stays null and that null is passed to
        // the adapter.
        if (((dirtyFlags & 0x3000L) != 0)) {
            this.leftLayoutBinding.setViewModel(viewModel);
            LottieAnimationViewBindingAdapters.setLottieAnimationListener(this.upgradeLottie, upgradeAnimationListener);
        }
        if (((dirtyFlags & 0x2100L) != 0)) {
            this.leftLayoutBinding.setMainViewModel(mainViewModel);
        }
        if ((dirtyFlags & 0x2c02L) != 0) {
            // Applies the drawable chosen from the incognito state, together with the night flag
            // and the raw incognito value.
            NightModeBindingAdapters.setViewNightMode(this.chromeWindowLogo, 0, 0, 0, 0, 0, chromeWindowLogoRes, 0, 0,
                    R.color.emui_color_primary, 0, inNightMode, isIncognitoModeGetValue);
        }
        if ((dirtyFlags & 0x2140L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.upgradeFrame, hideUpgradeIcon);
            CommonBindingAdapters.setGoneUnless(this.upgradeLottie, mainViewModelShowUpgradeIconGetValue);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            // isVisible drives both the root layout and the left container; false hides both
            // through setGoneUnless.
            CommonBindingAdapters.setGoneUnless(this.navBarLayoutChrome, isVisible);
            CommonBindingAdapters.setGoneUnless(this.navBarLeftLayout, isVisible);
        }
        if (upgradeStopAnimation != 0) {
            // Applied after the resource and listener set earlier in the same pass.
            LottieAnimationViewBindingAdapters.setLottieStopAnimation(this.upgradeLottie, upgradeStopAnimationBoolean);
        }

        // Runs the included binding's pending work now, so the values handed to it above take
        // effect in this same pass.
        ViewDataBinding.executeBindingsOn(this.leftLayoutBinding);
    }

    /**
     * Reads mViewModel at click time, so a null model makes the click do nothing. Source id 1
     * opens the tab switcher, 2 shows the main menu, and any other id is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MainNavBarViewModel mainNavBarViewModel;
        switch (sourceId) {

            case 1: {
                mainNavBarViewModel = this.mViewModel;
                boolean viewModelNotNull = (mainNavBarViewModel != null);
                if (viewModelNotNull) {
                    mainNavBarViewModel.openTabSwitcher();
                }
                break;
            }
            case 2: {
                mainNavBarViewModel = this.mViewModel;
                boolean viewModelNotNull = (mainNavBarViewModel != null);
                if (viewModelNotNull) {
                    mainNavBarViewModel.showMainMenu();
                }
                break;
            }
        }
    }
}
