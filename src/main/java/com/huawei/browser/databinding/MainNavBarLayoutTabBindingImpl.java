/*
 * Binds the navigation bar's tab button: its window icon, a tab-count badge, the button's content
 * description, night-mode styling, and a click that opens the tab switcher. Each setter and each
 * observed LiveData change ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock, recomputes only the values whose inputs changed, and
 * pushes them to the views through binding adapters. LiveData is read from the main and UI-change
 * view models and re-registered in a fixed slot on each pass that reads it, so swapping a view
 * model moves observation to the new object's LiveData.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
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
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

public class MainNavBarLayoutTabBindingImpl extends MainNavBarLayoutTabBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout includes no other layouts and has no id-only views, so
     * mapBindings finds every view by its binding index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout tabContainer;
    @NonNull
    private final ImageView tabIcon;
    @NonNull
    private final HwTextView tabCountView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener tabClickListener;

    /**
     * One bit per input: 0x1 homePageVisible, 0x2 isIncognitoMode, 0x4 tabCount and 0x8
     * isShowTabHomePage (LiveData slots 0–3). Then 0x10 showReverseWhiteStyle, 0x20 mainViewModel,
     * 0x40 isVisible, 0x80 inNightMode, 0x100 uiChangeViewModel, 0x200 viewModel, and 0x400 for a
     * full refresh. It starts at -1 (every bit) until the constructor's invalidateAll replaces it
     * with 0x400; it is read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public MainNavBarLayoutTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array by binding index: 0 the root LinearLayout, 1 the tab
        // container, 2 the icon and 3 the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }

    private MainNavBarLayoutTabBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 4 is the number of LiveData local fields, matching ids 0–3 dispatched by
        // onFieldChange.
        super(bindingComponent, root, 4, (LinearLayout)bindings[0]
        );

        this.tabContainer = (com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout)bindings[1];
        // Each view's tag is cleared once the view has been located, so it no longer carries the
        // layout's binding marker.
        this.tabContainer.setTag(null);

        this.tabIcon = (ImageView)bindings[2];
        this.tabIcon.setTag(null);

        this.tabCountView = (HwTextView)bindings[3];
        this.tabCountView.setTag(null);
        this.navBarLayoutTab.setTag(null);
        setRootTag(root);
        // listeners
        tabClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first pass sets every view, including the listener and
        // accessibility class that are gated on 0x400 alone.
        invalidateAll();
    }

    /**
     * Each handler reacts only to BR._all, the whole-value change that LiveData reports; any other
     * field id returns false and requests no rebind. homePageVisible maps to bit 0x1.
     */
    private boolean onChangeHomePageVisible(MutableLiveData<Boolean> HomePageVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * isShowTabHomePage maps to bit 0x8, which is part of the masks for both the icon and the
     * incognito root styling.
     */
    private boolean onChangeIsShowTabHomePage(MutableLiveData<Boolean> IsShowTabHomePage, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * tabCount maps to bit 0x4, which drives the badge text, the badge visibility and the content
     * description.
     */
    private boolean onChangeTabCount(MutableLiveData<Integer> TabCount, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Incognito mode maps to bit 0x2.
     */
    private boolean onChangeIsIncognitoMode(MutableLiveData<Boolean> IsIncognitoMode, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * sourceId is not checked because only listener 1 exists. mViewModel is read at click time, so
     * a click before setViewModel, or after it is set to null, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MainNavBarViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.openTabSwitcher();
        }
    }

    /**
     * The flags are replaced rather than ORed, because every input mask tested in executeBindings
     * includes 0x400.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits count, since it holds no included bindings.
     */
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
     * Returns false for ids this layout does not declare, so the caller knows the value was not
     * applied. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Each setter stores the field, ORs its bit under the lock, notifies listeners on the binding,
     * then schedules executeBindings. Several setter calls before the next frame are handled in
     * one pass.
     */
    @Override
    public void setInNightMode(boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setShowReverseWhiteStyle(@Nullable Boolean ShowReverseWhiteStyle) {
        this.mShowReverseWhiteStyle = ShowReverseWhiteStyle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showReverseWhiteStyle);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is in none of the masks executeBindings tests, so this setter changes no view; the
     * view model is used only by the click callback.
     */
    @Override
    public void setViewModel(@Nullable MainNavBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 homePageVisible, 1
     * isIncognitoMode, 2 tabCount, 3 isShowTabHomePage.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomePageVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeTabCount((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeIsShowTabHomePage((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showReverseWhiteStyle = mShowReverseWhiteStyle;
        com.huawei.browser.viewmodel.MainViewModel mainViewModel = mMainViewModel;
        boolean isVisible = mIsVisible;
        boolean inNightMode = mInNightMode;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxShowReverseWhiteStyleColorSearchBarWhiteColorEmuiColorPrimary = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxHomePageVisible = false;
        boolean tabCountGtZero = false;
        java.lang.String integerSafeUnboxTabCount = null;
        java.lang.String mainViewModelGetTabContentDescriptionTabCount = null;
        boolean notShowTabHomePage = false;
        LiveData<java.lang.Boolean> uiChangeViewModelIsIncognitoMode = null;
        java.lang.Boolean uiChangeViewModelIsIncognitoModeValue = null;
        boolean uiChangeViewModelIsIncognitoModeGetValue = false;
        boolean showPrivacyWindowIcon = false;
        int drawableIdIcPublicWindowIcPublicWindowPrivacy = 0;

        // 0x5ba covers a full refresh plus each input of the tab icon: uiChangeViewModel,
        // inNightMode, mainViewModel, the reverse style, isShowTabHomePage and incognito. The
        // reverse style picks the tint for both the icon and the count text, and null unboxes to
        // false, which gives the primary color. 0x490 is a subset of this mask, so the color is
        // computed whenever the count text needs it.
        if ((dirtyFlags & 0x5baL) != 0) {
            boolean reverseWhiteStyle = ViewDataBinding.safeUnbox(showReverseWhiteStyle);
            if((dirtyFlags & 0x5baL) != 0) {
                // Bits from 0x800 upward record on the local copy which branch a condition took;
                // 0x10000 is the only one tested later in this pass.
                dirtyFlags |= reverseWhiteStyle ? 0x40000L : 0x20000L;
            }
            androidxDatabindingViewDataBindingSafeUnboxShowReverseWhiteStyleColorSearchBarWhiteColorEmuiColorPrimary = reverseWhiteStyle ? R.color.search_bar_white : R.color.emui_color_primary;
        }
        // 0x5bf adds the homePageVisible and tabCount bits, so any value backed by mainViewModel
        // may need reading.
        if ((dirtyFlags & 0x5bfL) != 0) {
            if ((dirtyFlags & 0x421L) != 0) {
                LiveData<java.lang.Boolean> mainViewModelHomePageVisible = null;
                if (mainViewModel != null) {
                    // read mainViewModel.homePageVisible
                    mainViewModelHomePageVisible = mainViewModel.homePageVisible;
                }
                // Registering slot 0 observes the current homePageVisible LiveData in place of any
                // earlier one, for example after setMainViewModel. A null view model or null value
                // unboxes to false.
                updateLiveDataRegistration(0, mainViewModelHomePageVisible);

                androidxDatabindingViewDataBindingSafeUnboxHomePageVisible = ViewDataBinding.safeUnbox(mainViewModelHomePageVisible != null ? mainViewModelHomePageVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x424L) != 0) {
                LiveData<java.lang.Integer> mainViewModelTabCount = null;
                if (mainViewModel != null) {
                    // read mainViewModel.tabCount
                    mainViewModelTabCount = mainViewModel.tabCount;
                }
                updateLiveDataRegistration(2, mainViewModelTabCount);

                // A null view model or value unboxes to 0. Example: 150 tabs give badge text "99"
                // while the content description still receives 150. A count of 0 or less hides the
                // badge.
                int tabCount = ViewDataBinding.safeUnbox(mainViewModelTabCount != null ? mainViewModelTabCount.getValue() : null);
                tabCountGtZero = tabCount > 0;
                // the badge shows at most 99 tabs
                int shownTabCount = Math.min(tabCount, 99);
                mainViewModelGetTabContentDescriptionTabCount = ( mainViewModel != null ) ? mainViewModel.getTabContentDescription(tabCount) : null;
                // Formatting with the default locale renders the number in that locale's digits.
                integerSafeUnboxTabCount = String.format(Locale.getDefault(), "%d", Integer.valueOf(shownTabCount));
            }
            if ((dirtyFlags & 0x5baL) != 0) {
                LiveData<java.lang.Boolean> mainViewModelIsShowTabHomePage = null;
                if (mainViewModel != null) {
                    // read mainViewModel.isShowTabHomePage
                    mainViewModelIsShowTabHomePage = mainViewModel.isShowTabHomePage;
                }
                updateLiveDataRegistration(3, mainViewModelIsShowTabHomePage);

                // A missing isShowTabHomePage value counts as false, so notShowTabHomePage is true
                // and the icon then depends only on incognito mode.
                notShowTabHomePage = !ViewDataBinding.safeUnbox(mainViewModelIsShowTabHomePage != null ? mainViewModelIsShowTabHomePage.getValue() : null);

                if((dirtyFlags & 0x5baL) != 0) {
                    dirtyFlags |= notShowTabHomePage ? 0x10000L : 0x8000L;
                }
            }
        }
        // 0x52a covers a full refresh and changes to uiChangeViewModel, mainViewModel,
        // isShowTabHomePage or incognito. The value read here feeds both the icon and the root
        // layout's private styling.
        if ((dirtyFlags & 0x52aL) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isIncognitoMode
                uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
            }
            updateLiveDataRegistration(1, uiChangeViewModelIsIncognitoMode);

            if (uiChangeViewModelIsIncognitoMode != null) {
                uiChangeViewModelIsIncognitoModeValue = uiChangeViewModelIsIncognitoMode.getValue();
            }
            uiChangeViewModelIsIncognitoModeGetValue = ViewDataBinding.safeUnbox(uiChangeViewModelIsIncognitoModeValue);
            if((dirtyFlags & 0x52aL) != 0) {
                dirtyFlags |= uiChangeViewModelIsIncognitoModeGetValue ? 0x4000L : 0x2000L;
            }
        }
        // This block runs when the tab home page is not showing. It is needed because a change
        // that only hits 0x5ba bits, such as inNightMode (0x80) or the reverse style (0x10), skips
        // the 0x52a block yet still recomputes the icon, which needs the incognito value.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isIncognitoMode
                uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
            }
            updateLiveDataRegistration(1, uiChangeViewModelIsIncognitoMode);

            uiChangeViewModelIsIncognitoModeGetValue = ViewDataBinding.safeUnbox(uiChangeViewModelIsIncognitoMode != null ? uiChangeViewModelIsIncognitoMode.getValue() : uiChangeViewModelIsIncognitoModeValue);
            if ((dirtyFlags & 0x52aL) != 0) {
                dirtyFlags |= uiChangeViewModelIsIncognitoModeGetValue ? 0x4000L : 0x2000L;
            }
        }
        if ((dirtyFlags & 0x5baL) != 0) {
            // Example: incognito on with isShowTabHomePage false gives the privacy window
            // drawable. With the tab home page showing, the plain window drawable is used in
            // either mode.
            showPrivacyWindowIcon = notShowTabHomePage ? uiChangeViewModelIsIncognitoModeGetValue : false;
            if((dirtyFlags & 0x5baL) != 0) {
                dirtyFlags |= showPrivacyWindowIcon ? 0x1000L : 0x800L;
            }
            drawableIdIcPublicWindowIcPublicWindowPrivacy = showPrivacyWindowIcon ? R.drawable.ic_public_window_privacy : R.drawable.ic_public_window;
        }
        // isPrivate is true only when incognito-related inputs changed in this pass, incognito is
        // on, and the home page is not showing. It is applied to the root under that same mask, so
        // its false default never reaches the view on unrelated passes.
        long incognitoDirtyFlags = dirtyFlags & 0x52aL;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPrivate = incognitoDirtyFlags != 0 && uiChangeViewModelIsIncognitoModeGetValue && notShowTabHomePage;

        if ((dirtyFlags & 0x421L) != 0) {
            NestedScrollingFrameLayout.setNestedScrollingEnabled(this.tabContainer, androidxDatabindingViewDataBindingSafeUnboxHomePageVisible);
        }
        // 0x400 comes from invalidateAll, so the button class and the click listener are attached
        // on a full refresh, not on every change.
        if ((dirtyFlags & 0x400L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.tabContainer, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.tabContainer, tabClickListener, 2, 300L);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.tabContainer, R.drawable.tool_bar_selector, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // The content description, badge text and badge visibility share the 0x424 inputs and are
        // updated together.
        if ((dirtyFlags & 0x424L) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.tabContainer, false, null, mainViewModelGetTabContentDescriptionTabCount, false, false);
            TextViewBindingAdapter.setText(this.tabCountView, integerSafeUnboxTabCount);
            CommonBindingAdapters.setGoneUnless(this.tabCountView, tabCountGtZero);
        }
        if ((dirtyFlags & 0x5baL) != 0) {
            // The icon is refreshed under the same 0x5ba mask that computed both its drawable and
            // its tint color.
            NightModeBindingAdapters.setViewNightMode(this.tabIcon, 0, 0, 0, 0, 0, drawableIdIcPublicWindowIcPublicWindowPrivacy, 0, 0, androidxDatabindingViewDataBindingSafeUnboxShowReverseWhiteStyleColorSearchBarWhiteColorEmuiColorPrimary, 0, inNightMode, showPrivacyWindowIcon);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.tabCountView, androidxDatabindingViewDataBindingSafeUnboxShowReverseWhiteStyleColorSearchBarWhiteColorEmuiColorPrimary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        // Hides the whole tab button unless isVisible is true; the primitive field starts out
        // false.
        if ((dirtyFlags & 0x440L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.navBarLayoutTab, isVisible);
        }
        if (incognitoDirtyFlags != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.navBarLayoutTab, 0, 0, null, null, androidxDatabindingViewDataBindingSafeUnboxIsPrivate, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
