/*
 * Binds the tab switcher's bottom menu of four buttons: close all tabs, incognito toggle, new tab
 * and back. It observes three Boolean LiveData values, the incognito mode and night mode flags
 * from UiChangeViewModel and whether incognito tabs are empty from MainViewModel. Each observer or
 * setter sets a dirty bit, and executeBindings reruns only the groups whose masks match. Close-all
 * is enabled and dimmed from the empty flag, and the incognito button gets its icon, color and
 * accessibility texts from the incognito flag. Clicks pass through numbered OnClickListener
 * instances into _internalCallbackOnClick, which calls either the callback or MainViewModel.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherContainerViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements OnClickListener.Listener so that all four button listeners report back to a single
 * dispatch method.
 */
public class TabSwitcherBottomMenuLayoutBindingImpl extends TabSwitcherBottomMenuLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // dirty flags
    private long mDirtyFlags = -1L;


    // callback impls
    @Nullable
    private final View.OnClickListener mIncognitoModeListener;
    @Nullable
    private final View.OnClickListener mTabSwitcherBackListener;
    @Nullable
    private final View.OnClickListener mCloseAllTabListener;
    @Nullable
    private final View.OnClickListener mNewTabListener;

    public TabSwitcherBottomMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root LinearLayout at index 0 and the four
        // HwTextView buttons at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabSwitcherBottomMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 3 is the number of observable local fields, one slot each for the three LiveData
        // values watched below.
        super(bindingComponent, root, 3, (HwTextView) bindings[1],
                (HwTextView) bindings[3],
                (HwTextView) bindings[2],
                (HwTextView) bindings[4]);
        this.closeAllTab.setTag(null);
        this.incognitoMode.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newTab.setTag(null);
        this.tabSwitcherBack.setTag(null);
        setRootTag(root);
        // listeners
        mIncognitoModeListener = new OnClickListener(this, 3);
        mTabSwitcherBackListener = new OnClickListener(this, 4);
        mCloseAllTabListener = new OnClickListener(this, 1);
        mNewTabListener = new OnClickListener(this, 2);
        // Called after the listeners are built, because the full pass it triggers attaches them to
        // the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is 0x40, the invalidate-all bit, which is part of every mask executeBindings
            // tests (0x52, 0x65, 0x64, 0x61, 0x40), so one full pass binds every view.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the -1L start value before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false, so the caller can tell the variable does not belong
        // to this layout.
        if (BR.callback == variableId) {
            setCallback((TabSwitcherContainerViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable TabSwitcherContainerViewModel Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x8 is in none of executeBindings' masks; the callback is read only when a click
            // arrives, so replacing it changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // 0x10 matches only 0x52, so a new MainViewModel refreshes just the close-all state
            // and its LiveData registration.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x20 matches 0x65, 0x64 and 0x61, so a new UiChangeViewModel rebinds the incognito
            // button and the night-mode look of all buttons.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 must match the indexes passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeMainViewModelIsIncognitoTabEmpty((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode, int fieldId) {
        // fieldId 0 means the observed value itself changed; other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 matches 0x65 and 0x61 but not 0x64, so switching incognito mode rebinds
                    // only the incognito button and leaves the other three buttons' night-mode
                    // styling alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsIncognitoTabEmpty(MutableLiveData<Boolean> MainViewModelIsIncognitoTabEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 matches only 0x52, so this change touches only the close-all button.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 matches 0x64 and 0x65, so a night-mode change restyles all four buttons
                    // but leaves the accessibility texts (0x61) alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the same lock used by the setters means a change that
            // arrives during this pass sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = mMainViewModel;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        LiveData<Boolean> mainViewModelIsIncognitoTabEmpty = null;
        LiveData<Boolean> uiChangeViewModelIsIncognitoModeLiveData = null;
        LiveData<Boolean> uiChangeViewModelInNightModeLiveData = null;
        boolean closeAllTabEnabled = false;
        float closeAllTabAlpha = 0;
        Boolean uiChangeViewModelIsIncognitoMode = null;
        Boolean uiChangeViewModelInNightMode = null;
        String incognitoModeClickDescription = null;
        String incognitoModeContentDescription = null;
        int incognitoModeClickableDescription = 0;
        int incognitoModeIcon = 0;
        int incognitoModeActivatedColor = 0;

        // 0x52 covers invalidate-all, the MainViewModel variable and its isIncognitoTabEmpty
        // LiveData.
        if ((dirtyFlags & 0x52L) != 0) {
                if (mainViewModel != null) {
                    mainViewModelIsIncognitoTabEmpty = mainViewModel.isIncognitoTabEmpty;
                }
                updateLiveDataRegistration(1, mainViewModelIsIncognitoTabEmpty);
                // safeUnbox turns null into false, so a missing view model, LiveData or value
                // leaves close-all enabled at full alpha.
                boolean isIncognitoTabEmpty = ViewDataBinding.safeUnbox(mainViewModelIsIncognitoTabEmpty != null
                        ? mainViewModelIsIncognitoTabEmpty.getValue() : null);
                dirtyFlags |= isIncognitoTabEmpty ? 0x40000L : 0x20000L;
                // nothing to close when there are no incognito tabs
                closeAllTabEnabled = !isIncognitoTabEmpty;
                if (isIncognitoTabEmpty) {
                    // getFraction with base 1 returns the resource fraction as a plain float, used
                    // directly as the alpha.
                    closeAllTabAlpha = closeAllTab.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
                else {
                    closeAllTabAlpha = closeAllTab.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                }
        }
        // 0x65 covers invalidate-all, the UiChangeViewModel variable and both of its LiveData, so
        // a change to either flag re-reads both values.
        if ((dirtyFlags & 0x65L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsIncognitoModeLiveData = uiChangeViewModel.isIncognitoMode;
                uiChangeViewModelInNightModeLiveData = uiChangeViewModel.inNightMode;
            }
            // Both registrations are refreshed together because one view model supplies both
            // LiveData values.
            updateLiveDataRegistration(0, uiChangeViewModelIsIncognitoModeLiveData);
            updateLiveDataRegistration(2, uiChangeViewModelInNightModeLiveData);
            if (uiChangeViewModelIsIncognitoModeLiveData != null) {
                uiChangeViewModelIsIncognitoMode = uiChangeViewModelIsIncognitoModeLiveData.getValue();
            }
            if (uiChangeViewModelInNightModeLiveData != null) {
                uiChangeViewModelInNightMode = uiChangeViewModelInNightModeLiveData.getValue();
            }
            // A null or unset incognito value counts as false, giving the non-incognito icon,
            // color and texts.
            boolean isIncognitoMode = ViewDataBinding.safeUnbox(uiChangeViewModelIsIncognitoMode);
            if ((dirtyFlags & 0x61L) != 0) {
                if (isIncognitoMode) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x65L) != 0) {
                if (isIncognitoMode) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }
            }
            // The texts are rebuilt only under 0x61, so a night-mode-only change skips these
            // string lookups.
            if ((dirtyFlags & 0x61L) != 0) {
                if (isIncognitoMode) {
                    // When incognito is on, the click description uses the _off string and the
                    // clickable description uses disable_private_mode; when it is off, the _on
                    // string and enable_private_mode are used.
                    incognitoModeClickDescription = incognitoMode.getResources().getString(R.string.incognitomode_private_mode_off);
                }
                else {
                    incognitoModeClickDescription = incognitoMode.getResources().getString(R.string.incognitomode_private_mode_on);
                }
                if (isIncognitoMode) {
                    incognitoModeClickableDescription = R.string.disable_private_mode;
                }
                else {
                    incognitoModeClickableDescription = R.string.enable_private_mode;
                }
                if (isIncognitoMode) {
                    incognitoModeContentDescription = incognitoMode.getResources().getString(R.string.incognito_mode_is_on);
                }
                else {
                    incognitoModeContentDescription = incognitoMode.getResources().getString(R.string.tab_switcher_menu_incognito);
                }
            }
            // Icon and color are computed under the wider 0x65 mask because the night-mode call at
            // the end needs them even when only night mode changed.
            if (isIncognitoMode) {
                incognitoModeIcon = R.drawable.ic_public_privacy_filled;
            }
            else {
                incognitoModeIcon = R.drawable.ic_public_privacy;
            }
            if (isIncognitoMode) {
                incognitoModeActivatedColor = R.color.emui_activated_dark;
            }
            else {
                incognitoModeActivatedColor = R.color.multi_window_text;
            }
        }
        // batch finished

            if ((dirtyFlags & 0x52L) != 0) {
                // setAlpha is called only when the build SDK is at least 11, while the enabled
                // state is always set.
                if (getBuildSdkInt() >= 11) {
                    this.closeAllTab.setAlpha(closeAllTabAlpha);
                }
                this.closeAllTab.setEnabled(closeAllTabEnabled);
        }
        // Only a full invalidate runs this block, so the button accessibility class and click
        // listeners are attached once, not on every data change.
        if ((0x40L & dirtyFlags) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.closeAllTab, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.closeAllTab, this.mCloseAllTabListener,
                                                    2,
                                                    300L);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.incognitoMode, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.incognitoMode, this.mIncognitoModeListener,
                                                    2,
                                                    300L);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.newTab, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.newTab, this.mNewTabListener,
                                                    2,
                                                    300L);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.tabSwitcherBack, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.tabSwitcherBack, this.mTabSwitcherBackListener,
                                                    2,
                                                    300L);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The close-all, new-tab and back buttons share text color and background and differ
            // only in icon; the night-mode value is passed through as a Boolean and may be null.
            NightModeBindingAdapters.setViewNightMode(this.closeAllTab, R.color.multi_window_text, 0,
                                                R.drawable.ic_window_delete,
                                                0,
                                                R.drawable.actions_toolbar_tab_switcher,
                                                0,
                                                0, 0, 0, 0, uiChangeViewModelInNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.newTab, R.color.multi_window_text, 0,
                                                R.drawable.ic_window_add,
                                                0,
                                                R.drawable.actions_toolbar_tab_switcher,
                                                0,
                                                0, 0, 0, 0, uiChangeViewModelInNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.tabSwitcherBack, R.color.multi_window_text, 0,
                                                R.drawable.ic_window_backward,
                                                0,
                                                R.drawable.actions_toolbar_tab_switcher,
                                                0,
                                                0, 0, 0, 0, uiChangeViewModelInNightMode, null);
        }
        // Accessibility texts change only with the incognito state or the UiChangeViewModel,
        // matching how they were computed above.
        if ((dirtyFlags & 0x61L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClickDescriptionByToast(this.incognitoMode, incognitoModeClickDescription);
            AccessibilityBindingAdapters.setViewContentDescription(this.incognitoMode, false, null, incognitoModeContentDescription, false, false);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.incognitoMode, null, incognitoModeClickableDescription);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            // Unlike the other buttons, the incognito button also gets the incognito-dependent
            // activated color and the raw incognito flag as the last argument.
            NightModeBindingAdapters.setViewNightMode(this.incognitoMode, R.color.multi_window_text, 0,
                                                incognitoModeIcon,
                                                0,
                                                R.drawable.actions_toolbar_tab_switcher,
                                                0,
                                                0, 0, incognitoModeActivatedColor, 0, uiChangeViewModelInNightMode, uiChangeViewModelIsIncognitoMode);
        }
    }
    /**
     * Dispatches on the listener's source id; the fields are copied to locals first so each null
     * check and the call that follows use the same reference. An unknown id does nothing, and a
     * null target makes the click a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // callback: mCallback
        TabSwitcherContainerViewModel callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback: mCallback
        TabSwitcherContainerViewModel callback1 = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull1 = false;
        // callback: mCallback
        TabSwitcherContainerViewModel callback2 = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull2 = false;
        // mainViewModel: mMainViewModel
        MainViewModel mainViewModel = mMainViewModel;
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Source 3, the incognito button, is the only case that calls MainViewModel instead of
            // the callback.
            case 3: {
                // mainViewModel != null
                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.updateTabSwitcherIncognitoMode();
                }
                break;
            }
            // Source 4, the back button, asks the callback to handle back.
            case 4: {
                // callback != null
                callbackJavaLangObjectNull1 = (callback1) != (null);
                if (callbackJavaLangObjectNull1) {


                    callback1.handleBackPressed();
                }
                break;
            }
            // Source 1, the close-all button, asks the callback to remove all tabs.
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.handleRemoveAllTabs();
                }
                break;
            }
            // Source 2, the new-tab button, asks the callback to create a tab.
            case 2: {
                // callback != null
                callbackJavaLangObjectNull2 = (callback2) != (null);
                if (callbackJavaLangObjectNull2) {


                    callback2.handleCreateNewTab();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.isIncognitoMode
        flag 1 (0x2L): mainViewModel.isIncognitoTabEmpty
        flag 2 (0x4L): uiChangeViewModel.inNightMode
        flag 3 (0x8L): callback
        flag 4 (0x10L): mainViewModel
        flag 5 (0x20L): uiChangeViewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
