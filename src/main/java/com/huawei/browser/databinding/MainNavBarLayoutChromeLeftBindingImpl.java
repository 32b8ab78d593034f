/*
 * Binds a browser navigation-bar left button, a scrolling frame holding a Chrome-style icon, a
 * classic shortcut icon, a superscript image and a badge, to boolean flags and two LiveData values
 * from MainViewModel. Each setter stores its value, ORs a bit into mDirtyFlags and asks for a
 * rebind; LiveData changes reach onFieldChange and set their own bits. executeBindings takes and
 * clears the flags under the lock, then recomputes only the outputs whose inputs changed, using
 * extra high bits to record which side of each condition was taken. A click on the layout calls
 * showShortCut or goHome on the MainNavBarViewModel, depending on shortcutDisplay.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

@SuppressWarnings("unchecked")
public class MainNavBarLayoutChromeLeftBindingImpl extends MainNavBarLayoutChromeLeftBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no extra id-only views, so mapBindings finds all six views through
     * their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ImageView icShortcutBadge;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    // it is used to drive the dirty flags.
    private long mDirtyFlags = -1L;

    /**
     * Public entry: collects the six tagged views from root into an array and hands it to the
     * private constructor, which splits them between the base class and this class.
     */
    public MainNavBarLayoutChromeLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Index 0 is the root NestedScrollingFrameLayout, 1 a FrameLayout and 2 to 5 ImageViews; index
     * 5 is held here as icShortcutBadge, the rest go to the base class.
     */
    private MainNavBarLayoutChromeLeftBindingImpl(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the count of observed local fields, matching LiveData slots 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2, (FrameLayout) bindings[1],
                (ImageView) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[4], (NestedScrollingFrameLayout) bindings[0]);
        // Tags are cleared on each bound view once mapBindings has used them to locate the views.
        this.flNavBar.setTag(null);
        this.icNavBarChrome.setTag(null);
        this.icNavBarClassic.setTag(null);
        this.icSuperscript.setTag(null);
        this.icShortcutBadge = (ImageView) bindings[5];
        this.icShortcutBadge.setTag(null);
        this.navBarLeftLayout.setTag(null);
        // Tags the root with this binding and creates the click callback with source id 1 before
        // the first rebind is requested.
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Forces a first full bind, so every view gets its initial state from executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x800 is part of every mask tested in executeBindings, so this one bit makes every block
        // recompute; it also replaces the initial -1L.
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter; a value of the wrong type fails on the
     * cast, and an unknown id returns false with nothing stored.
     */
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
        } else if (BR.shortcutDisplay == variableId) {
            setShortcutDisplay((Boolean) variable);
        } else if (BR.showShortcutBadge == variableId) {
            setShowShortcutBadge((Boolean) variable);
        } else if (BR.showChromeStyle == variableId) {
            setShowChromeStyle((Boolean) variable);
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
    public void setShowReverseWhiteStyle(@Nullable Boolean ShowReverseWhiteStyle) {
        // Each setter follows the same order: store the field, set its own dirty bit under the
        // lock, notify observers of the property, then schedule a rebind. Bits: 0x4 reverse white,
        // 0x8 main view model, 0x10 visible, 0x20 night mode, 0x40 shortcut display, 0x80 badge,
        // 0x100 chrome style, 0x400 nav bar view model.
        this.mShowReverseWhiteStyle = ShowReverseWhiteStyle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showReverseWhiteStyle);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }
    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    @Override
    public void setShortcutDisplay(@Nullable Boolean ShortcutDisplay) {
        this.mShortcutDisplay = ShortcutDisplay;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.shortcutDisplay);
        super.requestRebind();
    }
    @Override
    public void setShowShortcutBadge(@Nullable Boolean ShowShortcutBadge) {
        this.mShowShortcutBadge = ShowShortcutBadge;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.showShortcutBadge);
        super.requestRebind();
    }
    @Override
    public void setShowChromeStyle(@Nullable Boolean ShowChromeStyle) {
        this.mShowChromeStyle = ShowChromeStyle;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.showChromeStyle);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set and no rebind is requested, and executeBindings
     * never reads it.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }

    /**
     * mViewModel is read only by the click handler, so bit 0x400 takes part in no mask in
     * executeBindings.
     */
    @Override
    public void setViewModel(@Nullable MainNavBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is homePageVisible and 1 is shortcutSuperscriptIconUrl, the slots given to
     * updateLiveDataRegistration; returning true tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHomePageVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onShortcutSuperscriptIconUrlChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onHomePageVisibleChanged(MutableLiveData<Boolean> MainViewModelHomePageVisible, int fieldId) {
        // Only a whole-value change of the LiveData (field id 0) marks bit 0x1; other field ids
        // are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above for the icon URL, marking bit 0x2, which the 0x80a mask picks up in
     * executeBindings.
     */
    private boolean onShortcutSuperscriptIconUrlChanged(MutableLiveData<String> MainViewModelShortcutSuperscriptIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter that runs while views are being updated
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so one pass sees a single set of values even if setters run
        // meanwhile.
        Boolean showReverseWhiteStyle = mShowReverseWhiteStyle;
        MainViewModel mainViewModel = mMainViewModel;
        Boolean isVisible = mIsVisible;
        Boolean inNightMode = mInNightMode;
        Boolean shortcutDisplay = mShortcutDisplay;
        Boolean showShortcutBadge = mShowShortcutBadge;
        Boolean showChromeStyle = mShowChromeStyle;

        // 0x824 covers reverse white (0x4), night mode (0x20) and full invalidation (0x800); night
        // mode is included because the three night-mode calls below also need these resources.
        long reverseWhiteDirty = dirtyFlags & 0x824L;
        int chromeIconColor;
        int classicIconStyle;
        int badgeDrawable;
        if (reverseWhiteDirty != 0L) {
            boolean reverseWhite = ViewDataBinding.safeUnbox(showReverseWhiteStyle);
            if (reverseWhiteDirty != 0L) {
                if (reverseWhite) {
                    // High bits record the branch taken; e.g. reverseWhite true gives const_white,
                    // ReverseWhiteShortcutEntry and the white badge drawable, false gives
                    // emui_color_primary, ShortcutEntry and the normal badge.
                    dirtyFlags = dirtyFlags | 0x800000L | 0x2000000L | 0x20000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x1000000L | 0x10000000000L;
                }
            }
            chromeIconColor = reverseWhite ? R.color.const_white : R.color.emui_color_primary;
            classicIconStyle = reverseWhite ? R.style.ReverseWhiteShortcutEntry : R.style.ShortcutEntry;
            badgeDrawable = reverseWhite ? R.drawable.ic_toolbar_badge_white : R.drawable.ic_toolbar_badge;
        } else {
            badgeDrawable = 0;
            chromeIconColor = 0;
            classicIconStyle = 0;
        }

        String shortcutSuperscriptIconUrlValue;
        boolean homePageVisibleValue;
        // 0x80b joins the mainViewModel bit with both LiveData bits; replacing the view model must
        // re-register observers on its new LiveData objects.
        if ((dirtyFlags & 0x80bL) != 0L) {
            if ((dirtyFlags & 0x809L) != 0L) {
                LiveData homePageVisible = null;
                if (mainViewModel != null) {
                    homePageVisible = mainViewModel.homePageVisible;
                }
                // Moves the observer in slot 0 to the current LiveData, or drops it when
                // mainViewModel is null, so changes arrive through onFieldChange case 0.
                updateLiveDataRegistration(0, homePageVisible);
                // A null LiveData or a null value unboxes to false, so nested scrolling is turned
                // off in those cases.
                homePageVisibleValue = ViewDataBinding.safeUnbox(
                        homePageVisible != null ? (Boolean) homePageVisible.getValue() : null);
            } else {
                homePageVisibleValue = false;
            }
            if ((dirtyFlags & 0x80aL) != 0L) {
                LiveData shortcutSuperscriptIconUrl = null;
                if (mainViewModel != null) {
                    shortcutSuperscriptIconUrl = mainViewModel.shortcutSuperscriptIconUrl;
                }
                // Slot 1 is observed the same way; a missing view model or LiveData yields a null
                // URL for the superscript loader.
                updateLiveDataRegistration(1, shortcutSuperscriptIconUrl);
                if (shortcutSuperscriptIconUrl != null) {
                    shortcutSuperscriptIconUrlValue = (String) shortcutSuperscriptIconUrl.getValue();
                } else {
                    shortcutSuperscriptIconUrlValue = null;
                }
            } else {
                shortcutSuperscriptIconUrlValue = null;
            }
        } else {
            homePageVisibleValue = false;
            shortcutSuperscriptIconUrlValue = null;
        }

        boolean visible;
        // 0x950 is visible, shortcut display, chrome style and full; bit 0x20000000 marks visible
        // as true, which later allows the shortcut-or-chrome check.
        if ((dirtyFlags & 0x950L) != 0L) {
            visible = ViewDataBinding.safeUnbox(isVisible);
            if (visible) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
        } else {
            visible = false;
        }

        boolean badgeShown;
        boolean badgeHidden;
        boolean shortcutShown;
        float navBarPaddingStart;
        // Shortcut display or badge change: unboxes both, null counting as false, and records
        // branch bits; 0x200000000 marks shortcut shown, which the notification description below
        // depends on.
        if ((dirtyFlags & 0x8c0L) != 0L) {
            shortcutShown = ViewDataBinding.safeUnbox(shortcutDisplay);
            badgeShown = ViewDataBinding.safeUnbox(showShortcutBadge);
            if ((dirtyFlags & 0x20000000L) != 0L) {
                dirtyFlags |= shortcutShown ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x8c0L) != 0L) {
                dirtyFlags |= shortcutShown ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x840L) != 0L) {
                dirtyFlags |= shortcutShown ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x8c0L) != 0L) {
                dirtyFlags |= badgeShown ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x200000000L) != 0L) {
                dirtyFlags |= badgeShown ? 0x8000000000L : 0x4000000000L;
            }
            // Start padding follows the shortcut state: padding_l when shown, cs_22_dp when not;
            // only resolved when shortcut display (0x40) or full invalidation is dirty.
            navBarPaddingStart = (dirtyFlags & 0x840L) != 0L
                    ? navBarLeftLayout.getResources().getDimension(shortcutShown ? R.dimen.padding_l : R.dimen.cs_22_dp)
                    : 0.0F;
            // badgeHidden feeds the superscript rule: the superscript shows only when the shortcut
            // is shown and the badge is not.
            badgeHidden = !badgeShown;
            if ((dirtyFlags & 0x8c0L) != 0L) {
                dirtyFlags |= badgeHidden ? 0x2000L : 0x1000L;
            }
        } else {
            badgeShown = false;
            shortcutShown = false;
            badgeHidden = false;
            navBarPaddingStart = 0.0F;
        }

        boolean chromeStyle;
        float superscriptMarginStart;
        float superscriptMarginBottom;
        // Chrome style affects the chrome icon and the superscript margins; bit 0x80000000 marks
        // chrome true, which enables the chrome-icon visibility rule.
        if ((dirtyFlags & 0x940L) != 0L) {
            chromeStyle = ViewDataBinding.safeUnbox(showChromeStyle);
            if (chromeStyle) {
                dirtyFlags = dirtyFlags | 0x8000L | 0x80000000L;
            } else {
                dirtyFlags = dirtyFlags | 0x4000L | 0x40000000L;
            }
            if ((dirtyFlags & 0x900L) != 0L) {
                if (chromeStyle) {
                    dirtyFlags = dirtyFlags | 0x8000000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000000L | 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x900L) != 0L) {
                // Superscript start and bottom margins use the chrome or classic dimension pair,
                // and are only resolved when the chrome style bit or full invalidation is set.
                superscriptMarginStart = icSuperscript.getResources().getDimension(chromeStyle
                        ? R.dimen.shortcut_superscript_icon_margin_start_chrome
                        : R.dimen.shortcut_superscript_icon_margin_start_classic);
                superscriptMarginBottom = icSuperscript.getResources().getDimension(chromeStyle
                        ? R.dimen.shortcut_superscript_icon_margin_bottom_chrome
                        : R.dimen.shortcut_superscript_icon_margin_bottom_classic);
            } else {
                superscriptMarginStart = 0.0F;
                superscriptMarginBottom = 0.0F;
            }
        } else {
            superscriptMarginStart = 0.0F;
            superscriptMarginBottom = 0.0F;
            chromeStyle = false;
        }

        // Rereads shortcutDisplay when a later expression needs it even though the 0x8c0 block did
        // not run, e.g. visible true with the badge branch marked.
        if ((dirtyFlags & 0x20082000L) != 0L) {
            shortcutShown = ViewDataBinding.safeUnbox(shortcutDisplay);
            if ((dirtyFlags & 0x20000000L) != 0L) {
                dirtyFlags |= shortcutShown ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x8c0L) != 0L) {
                dirtyFlags |= shortcutShown ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x840L) != 0L) {
                dirtyFlags |= shortcutShown ? 0x2000000000L : 0x1000000000L;
            }
        }

        boolean badgeVisible;
        boolean superscriptVisible;
        if ((dirtyFlags & 0x8c0L) != 0L) {
            // Example: shortcut true, badge false gives superscript shown and badge gone; both
            // true gives badge shown and superscript gone; shortcut false hides both.
            superscriptVisible = badgeHidden ? shortcutShown : false;
            badgeVisible = badgeShown ? shortcutShown : false;
        } else {
            badgeVisible = false;
            superscriptVisible = false;
        }

        // Bit 0x100000 means visible is true and the shortcut is not shown, so chromeStyle must be
        // read to decide the layout's visibility.
        if ((dirtyFlags & 0x100000L) != 0L) {
            chromeStyle = ViewDataBinding.safeUnbox(showChromeStyle);
            if ((dirtyFlags & 0x940L) != 0L) {
                if (chromeStyle) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x80000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x900L) != 0L) {
                if (chromeStyle) {
                    dirtyFlags = dirtyFlags | 0x8000000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000000L | 0x400000000L;
                }
            }
        }

        String contentDescription;
        // With the shortcut shown, the layout is described as notifications, with the new-message
        // string when the badge is on.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            Resources resources = navBarLeftLayout.getResources();
            contentDescription = resources.getString(
                    badgeShown ? R.string.notifications_with_new_message : R.string.notifications);
        } else {
            contentDescription = null;
        }

        boolean chromeIconVisible;
        // When chrome style is on, the chrome icon is shown only while the shortcut icon is
        // hidden, so the two never appear together.
        if ((dirtyFlags & 0x80008000L) != 0L) {
            shortcutShown = ViewDataBinding.safeUnbox(shortcutDisplay);
            if ((dirtyFlags & 0x20000000L) != 0L) {
                dirtyFlags |= shortcutShown ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x8c0L) != 0L) {
                dirtyFlags |= shortcutShown ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x840L) != 0L) {
                dirtyFlags |= shortcutShown ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x80000000L) != 0L) {
                chromeIconVisible = !shortcutShown;
            } else {
                chromeIconVisible = false;
            }
        } else {
            chromeIconVisible = false;
        }

        // 0x940 is chrome, shortcut and full; outside it the chrome icon visibility is reset to
        // false, but the views below are only touched under the same mask.
        long chromeStyleDirty = dirtyFlags & 0x940L;
        float dimenIcNavBarChromeMarginEndF0;
        if (chromeStyleDirty != 0L) {
            boolean chromeWithShortcut = chromeStyle ? shortcutShown : false;
            if (!chromeStyle) {
                chromeIconVisible = false;
            }
            // flNavBar's end margin resolves to cs_12_dp whether or not chrome style and shortcut
            // are both on.
            dirtyFlags |= chromeWithShortcut ? 0x20000L : 0x10000L;
            if (chromeWithShortcut) {
                dimenIcNavBarChromeMarginEndF0 = flNavBar.getResources().getDimension(R.dimen.cs_12_dp);
            } else {
                dimenIcNavBarChromeMarginEndF0 = flNavBar.getResources().getDimension(R.dimen.cs_12_dp);
            }
        } else {
            dimenIcNavBarChromeMarginEndF0 = 0.0F;
            chromeIconVisible = false;
        }

        // Evaluated only when visible is true: shortcut shown or chrome style on; otherwise false.
        boolean shortcutOrChrome = (dirtyFlags & 0x20000000L) != 0L ? (shortcutShown ? true : chromeStyle) : false;

        long shortcutDirty = dirtyFlags & 0x8c0L;
        // Without the shortcut, the description becomes home_screen, matching the goHome action
        // the click handler takes in that state.
        if (shortcutDirty != 0L) {
            if (!shortcutShown) {
                contentDescription = navBarLeftLayout.getResources().getString(R.string.home_screen);
            }
        } else {
            contentDescription = null;
        }

        long visibilityDirty = dirtyFlags & 0x950L;
        // Example: visible true, shortcut false, chrome false gives false, so the whole left
        // layout is gone; any one of shortcut or chrome keeps it shown.
        boolean navBarLeftVisible = visibilityDirty != 0L ? (visible ? shortcutOrChrome : false) : false;

        // From here on, views are written only for the masks whose inputs changed, using values
        // computed above.
        if ((dirtyFlags & 0x940L) != 0L) {
            CommonBindingAdapters.setLayoutMarginEnd(this.flNavBar, dimenIcNavBarChromeMarginEndF0);
            CommonBindingAdapters.setGoneUnless(this.icNavBarChrome, chromeIconVisible);
        }
        // The three icons take their drawables and tint or style from the reverse-white choices,
        // with inNightMode passed through to the night-mode adapter.
        if ((dirtyFlags & 0x824L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.icNavBarChrome, 0, 0, 0, 0, 0, R.drawable.ic_logo_chrome_home, 0,
                    0, chromeIconColor, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.icNavBarClassic, 0, 0, 0, 0, 0,
                    R.drawable.ic_public_shortcuts_colors, 0, 0, 0, classicIconStyle, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.icShortcutBadge, 0, 0, 0, 0, 0, badgeDrawable, 0, 0, 0, 0,
                    inNightMode, null);
        }
        // The classic icon and the layout padding both follow shortcutDisplay alone.
        if ((dirtyFlags & 0x840L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.icNavBarClassic, shortcutShown);
            ViewBindingAdapter.setPaddingStart(this.navBarLeftLayout, navBarPaddingStart);
        }
        if ((dirtyFlags & 0x900L) != 0L) {
            CommonBindingAdapters.setLayoutMarginStart(this.icSuperscript, superscriptMarginStart);
            CommonBindingAdapters.setLayoutMarginBottom(this.icSuperscript, superscriptMarginBottom);
        }
        // Superscript and badge visibility and the layout description share the shortcut-or-badge
        // mask, so they always change together.
        if (shortcutDirty != 0L) {
            CommonBindingAdapters.setGoneUnless(this.icSuperscript, superscriptVisible);
            CommonBindingAdapters.setGoneUnless(this.icShortcutBadge, badgeVisible);
            AccessibilityBindingAdapters.setViewContentDescription(this.navBarLeftLayout, false, null, contentDescription, false, false);
        }
        // Reloads the superscript image whenever the URL LiveData, the view model or full
        // invalidation is dirty, including with a null URL.
        if ((dirtyFlags & 0x80aL) != 0L) {
            BrowserBindingAdapters.loadImageWithSuperscript(this.icSuperscript, shortcutSuperscriptIconUrlValue, 0, 0, 0, 0, null, true, 0);
        }
        if (visibilityDirty != 0L) {
            CommonBindingAdapters.setGoneUnless(this.navBarLeftLayout, navBarLeftVisible);
        }
        // Nested scrolling on the root follows the home page visibility value read above.
        if ((dirtyFlags & 0x809L) != 0L) {
            NestedScrollingFrameLayout.setNestedScrollingEnabled(this.navBarLeftLayout, homePageVisibleValue);
        }
        // Done only on full invalidation: the accessibility class name and the click listener
        // never depend on any variable.
        if ((dirtyFlags & 0x800L) != 0L) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.navBarLeftLayout,
                    AccessibilityClassName.buttonClass());
            // Attaches mCallback, which ends in _internalCallbackOnClick below, with the adapter's
            // extra arguments 2 and 300L.
            CommonBindingAdapters.setOnClickListener(this.navBarLeftLayout, mCallback, 2, 300L);
        }
        // The background selector is reapplied when night mode changes, so it follows the current
        // inNightMode value.
        if ((dirtyFlags & 0x820L) != 0L) {
            BrowserBindingAdapters.setViewNightModeLayout(this.navBarLeftLayout, R.drawable.tool_bar_selector, 0, null, null, null,
                    inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        Boolean shortcutDisplay = mShortcutDisplay;
        // Fields are read once into locals so the choice and the call use the same values even if
        // setters run concurrently.
        MainNavBarViewModel viewModel = mViewModel;
        boolean shortcutDisplayUnboxed = ViewDataBinding.safeUnbox(shortcutDisplay);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // shortcutDisplay decides the action: true opens the shortcut view, false or null goes
        // home; with no view model set, the click does nothing.
        if (shortcutDisplayUnboxed) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.showShortCut();
            }
        }
        else {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.goHome();
            }
        }
    }
}
