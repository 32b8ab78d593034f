/*
 * Keeps a navigation bar's right-hand buttons in step with several view models: a home icon, a
 * tab-count badge with its container, and a menu icon. Setters and LiveData change callbacks only
 * record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits, recomputes just the values whose bits are set, and pushes them into the
 * views. Clicks on the three buttons reach _internalCallbackOnClick through listeners built in the
 * private constructor and are forwarded to the nav bar view model, so a null view model makes them
 * do nothing.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakedialog.FakeDialogInfo;
import com.huawei.browser.widget.fakedialog.FakeDialogParam;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

/**
 * Implements OnClickListener.Listener so the per-view listeners can all call back into one switch
 * keyed by a source id.
 */
public class MainNavBarRightBinding extends MainNavBarLayoutRightLandscapeBinding implements OnClickListener.Listener {
    /**
     * There are no included layouts and no id-only views, so mapBindings locates every bound view
     * by its binding tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts DNU_INCLUDES = null;

    @Nullable
    private static final SparseIntArray DNU_VIEWS_WITH_IDS = null;

    /**
     * Each bit marks one pending change: 0x1 incognito LiveData, 0x2 pad-facade LiveData, 0x4 tab
     * count, 0x8 fake dialog param, 0x20 main view model, 0x40 isVisible, 0x100 night mode, 0x200
     * UI-change view model, 0x400 nav bar view model and 0x800 full invalidate. 0x1000 and 0x2000
     * are only set on a local copy. The field starts at -1, which sets every bit, so the binding
     * counts as pending before its first pass. It is guarded by this.
     */
    private long mDirtyFlags = -1;

    /**
     * These views have no ids and are taken from the mapBindings array by index. Each is assigned
     * once in the private constructor.
     */
    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final FrameLayout mboundView2;

    @NonNull
    private final ImageView mboundView3;

    @NonNull
    private final HwTextView mboundView4;

    /**
     * These listeners are built once with source ids 1, 2 and 3, and each one routes to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mboundView1nullInnerInvokeSync;

    @Nullable
    private final View.OnClickListener mboundView3nullInnerInvokeSync;

    @Nullable
    private final View.OnClickListener mboundView5nullInnerInvokeSync;

    public MainNavBarRightBinding(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View root) {
        // 6 is the number of bound views (indices 0 to 5) that mapBindings returns for the private
        // constructor to wire up.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(
                dataBindingComponent, root, 6, DNU_INCLUDES, DNU_VIEWS_WITH_IDS));
    }

    /**
     * Handles local slot 2. Only fieldId 0, meaning the whole LiveData value changed, marks bit
     * 0x4 and returns true so a rebind follows; any other id is ignored.
     */
    private boolean onChangeMainViewModelTabCount(MutableLiveData<Integer> tabCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same pattern for slot 3 and marks 0x8, which re-reads the fake dialog param.
     */
    private boolean onChangeUiChangeViewModelFakeDialogInfo(
            MutableLiveData<FakeDialogParam> fakeDialogParam, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same pattern for slot 0 and marks 0x1, which re-reads incognito mode.
     */
    private boolean onChangeUiChangeViewModelIsIncognitoMode(
            MutableLiveData<Boolean> isIncognitoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same pattern for slot 1 and marks 0x2, which re-reads the pad-facade value.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(
            MutableLiveData<Boolean> uiChangeViewModelIsPadFacade, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Dispatches on the id each listener was built with: 1 goes home, 2 opens the tab switcher and
     * 3 shows the main menu. mViewModel is copied to a local so the null check and the call use
     * the same reference.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case  1: {
                MainNavBarViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.goHome();
                }
                break;
            }
            case  2: {
                MainNavBarViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.openTabSwitcher();
                }
                break;
            }
            case  3: {
                MainNavBarViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.showMainMenu();
                }
                break;
            }
        }
    }

    /**
     * Returns true while any bit is set, including the initial -1 and the 0x800 written by
     * invalidateAll.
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
     * incognito, 1 pad facade, 2 tab count, 3 fake dialog param. Unknown slots return false and
     * cause no rebind.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeMainViewModelTabCount((MutableLiveData<Integer>) object, fieldId);
            }
            case 3: {
                return onChangeUiChangeViewModelFakeDialogInfo((MutableLiveData<FakeDialogParam>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Stores the value, marks 0x100, notifies property listeners under the BR id and requests a
     * rebind. 0x100 is part of mask 0xb01, so the icons are restyled.
     */
    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }
    /**
     * Only stores the value. executeBindings reads pad-facade state from
     * uiChangeViewModel.isPadFacade, never from this field.
     */
    @Override
    public void setIsPadFacade(@Nullable Boolean isPadFacade) {
        this.mIsPadFacade = isPadFacade;
    }
    /**
     * Marks 0x40, which drives whether the whole bar layout is shown.
     */
    @Override
    public void setIsVisible(@Nullable Boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }
    /**
     * Marks 0x20, so the tab-count block re-reads tabCount from the new model and moves its
     * LiveData registration to it.
     */
    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    /**
     * Marks 0x200, which is part of every UI-change mask, so a new model refreshes incognito,
     * pad-facade and fake dialog state together.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    /**
     * Routes a variable to its typed setter by BR id. An object of the wrong type for a known id
     * fails the cast, and an unknown id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isPadFacade == variableId) {
            setIsPadFacade((Boolean) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (BR.webPageViewModel == variableId) {
            setWebPageViewModel((AbstractWebPageViewModel) variable);
        }
        else if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MainNavBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Marks 0x400, but no block in executeBindings tests that bit. The click callbacks read
     * mViewModel when they run, so they use the new model.
     */
    @Override
    public void setViewModel(@Nullable MainNavBarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Only stores the value; executeBindings never reads this field.
     */
    @Override
    public void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel) {
        this.mWebPageViewModel = webPageViewModel;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so changes arriving during the pass set
     * fresh bits and schedule another one. Values are computed first, grouped by mask, then
     * applied in a second set of mask checks, so each view is touched only when one of its inputs
     * changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so the whole pass works on one set of
        // references.
        MainViewModel mainViewModel = mMainViewModel;
        Boolean isVisible = mIsVisible;
        Boolean inNightMode = mInNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        String tabCountText = null;
        boolean notPadFacade = false;
        boolean menuClickable = false;
        boolean fakeDialogCancelable = false;
        MutableLiveData<Boolean> uiChangeViewModelIsPadFacade = null;
        Boolean isIncognitoModeValue = null;
        int tabCountInteger = 0;
        boolean hasTabs = false;
        LiveData<Boolean> isIncognitoMode = null;
        float menuAlpha = 0;
        int tabCountAsInt = 0;
        LiveData<FakeDialogParam> fakeDialogInfoParam = null;
        Integer tabCountValue = null;
        MutableLiveData<Integer> mainViewModelTabCount = null;
        String tabContentDescription = null;
        FakeDialogInfo fakeDialogInfo = null;
        FakeDialogParam fakeDialogParam = null;
        Boolean isPadFacadeValue = null;

        // 0x824 means a full invalidate, a replaced main view model or a changed tab count.
        if ((dirtyFlags & 0x824L) != 0) {
            if (mainViewModel != null) {
                // read mainViewModel.tabCount
                mainViewModelTabCount = mainViewModel.tabCount;
            }
            // when mainViewModel.tabCount changes, notify
            updateLiveDataRegistration(2, mainViewModelTabCount);

            if (mainViewModelTabCount != null) {
                // read mainViewModel.tabCount.getValue()
                tabCountValue = mainViewModelTabCount.getValue();
            }

            // safeUnbox turns a missing count into 0, so a null model or an unset LiveData hides
            // the badge. For example, 150 tabs gives hasTabs true, tabCountAsInt 99 and the text
            // "99", while 0 tabs gives false and the badge is set gone.
            tabCountInteger = ViewDataBinding.safeUnbox(tabCountValue);
            hasTabs = tabCountInteger > 0;

            // the displayed count is capped at 99
            tabCountAsInt = Math.min(tabCountInteger, 99);

            if (mainViewModel != null) {
                // The description gets the uncapped count, so with 150 tabs it is built from 150
                // even though the badge shows 99.
                tabContentDescription = mainViewModel.getTabContentDescription(tabCountInteger);
            }

            // The number is formatted with the device's default locale.
            tabCountText = String.format(Locale.getDefault(), "%d", tabCountAsInt);
        }

        // 0xb0b covers a full invalidate, a replaced UI-change model, night mode, and the
        // incognito, pad-facade and fake dialog LiveData bits. Each inner block narrows this to
        // the inputs it reads.
        if ((dirtyFlags & 0xb0bL) != 0) {

            // 0xb01 includes night mode because the icon styling below takes the incognito value
            // together with night mode, so the value must be present whenever either changes.
            if ((dirtyFlags & 0xb01L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isIncognitoMode
                        isIncognitoMode = uiChangeViewModel.isIncognitoMode;
                    }
                    // when uiChangeViewModel.isIncognitoMode changes, notify
                    updateLiveDataRegistration(0, isIncognitoMode);

                    if (isIncognitoMode != null) {
                        isIncognitoModeValue = isIncognitoMode.getValue();
                    }
            }

            // 0xa02 means a pad-facade change or a new UI-change model.
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isPadFacade
                        uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                    }
                    // when uiChangeViewModel.isPadFacade changes, notify
                    updateLiveDataRegistration(1, uiChangeViewModelIsPadFacade);

                    if (uiChangeViewModelIsPadFacade != null) {
                        isPadFacadeValue = uiChangeViewModelIsPadFacade.getValue();
                    }

                // If isPadFacade is true, notPadFacade is false and mboundView2 is set gone; false
                // or null keeps it shown.
                notPadFacade = !ViewDataBinding.safeUnbox(isPadFacadeValue);
            }

            // 0xa08 means a fake dialog param change or a new UI-change model. fakeDialogInfo is
            // read as a plain field, so only its param LiveData is observed; a replaced
            // fakeDialogInfo object is seen on the next pass that reaches this block.
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.fakeDialogInfo
                        fakeDialogInfo = uiChangeViewModel.fakeDialogInfo;
                    }

                if (fakeDialogInfo != null) {
                    // read uiChangeViewModel.fakeDialogInfo.param
                    fakeDialogInfoParam = fakeDialogInfo.param;
                }
                // when uiChangeViewModel.fakeDialogInfo.param changes, notify
                updateLiveDataRegistration(3, fakeDialogInfoParam);

                if (fakeDialogInfoParam != null) {
                    // read uiChangeViewModel.fakeDialogInfo.param.getValue()
                    fakeDialogParam = fakeDialogInfoParam.getValue();
                }

                // A null param counts as not cancelable.
                fakeDialogCancelable = ViewDataBinding.safeUnbox((fakeDialogParam != null) ? fakeDialogParam.isCancelable() : false);

                // Records the chosen branch as 0x2000 or 0x1000 on the local copy only; no later
                // check reads these bits.
                if ((dirtyFlags & 0xa08L) != 0) {
                    if (fakeDialogCancelable) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // A cancelable dialog gives the menu the disabled alpha and makes it unclickable;
                // otherwise the menu gets the enabled alpha and stays clickable. getFraction with
                // both bases set to 1 returns the resource fraction unscaled.
                if (fakeDialogCancelable) {
                    // read @fraction/emui_disabled_alpha
                    menuAlpha = menu.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                }
                else {
                    // read @fraction/emui_enabled_alpha
                    menuAlpha = menu.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);}
                menuClickable = !fakeDialogCancelable;
            }
        }

        // Restyles the home, tab-window, badge and menu views from night mode and incognito
        // together.
        if ((dirtyFlags & 0xb01L) != 0) {

            NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, R.drawable.tool_bar_selector,
                    R.drawable.ic_toolbar_home, 0, 0, 0, 0, inNightMode, isIncognitoModeValue);
            NightModeBindingAdapters.setViewNightMode(this.mboundView3, 0, 0, 0, 0, 0, R.drawable.ic_toolbar_window,
                    0, 0, 0, 0, inNightMode, isIncognitoModeValue);
            NightModeBindingAdapters.setViewNightMode(this.mboundView4, R.color.emui_toolbar_text, 0, 0, 0,
                    R.drawable.tool_bar_selector, 0, 0, 0, 0, 0, inNightMode, isIncognitoModeValue);
            NightModeBindingAdapters.setViewNightMode(this.menu, 0, 0, 0, 0, R.drawable.tool_bar_selector,
                    R.drawable.ic_toolbar_more, 0, 0, 0, 0, inNightMode, isIncognitoModeValue);
        }

        // The listeners are set only on a full invalidate, which the constructor triggers, because
        // they never change afterwards. Home gets source id 1 and the badge gets id 2.
        if ((dirtyFlags & 0x800L) != 0) {

            CommonBindingAdapters.setOnClickListener(this.mboundView1, mboundView1nullInnerInvokeSync, 2, 300L);

            CommonBindingAdapters.setOnClickListener(this.mboundView4, mboundView3nullInnerInvokeSync, 2, 300L);
        }

        // Gone when the pad-facade value is true.
        if ((dirtyFlags & 0xa02L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.mboundView2, notPadFacade);
        }

        // Badge text, visibility and accessibility description all come from the single tab-count
        // read above.
        if ((dirtyFlags & 0x824L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, tabCountText);

            CommonBindingAdapters.setGoneUnless(this.mboundView4, hasTabs);

            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView4, false, null, tabContentDescription, false, false);
        }

        // Menu alpha and clickability follow the fake dialog state, so the menu listener (id 3) is
        // reattached here with the new clickable flag.
        if ((dirtyFlags & 0xa08L) != 0) {

            // View.setAlpha exists only from API level 11 onward, hence the check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.menu.setAlpha(menuAlpha);
            }

            CommonBindingAdapters.setOnClickListener(this.menu, mboundView5nullInnerInvokeSync, menuClickable, 1);
        }

        // The whole bar layout is gone unless isVisible is true; 0x840 means a full invalidate or
        // setIsVisible.
        if ((dirtyFlags & 0x840L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.navBarRightLayout, isVisible);
        }

        // The bar layout background follows incognito only; night mode is passed as null here.
        if ((dirtyFlags & 0xa01L) != 0) {

            BrowserBindingAdapters.setViewNightModeLayout(navBarRightLayout, 0, 0,
                    null, null, isIncognitoModeValue, null,
                    null, null, null, null,
                    null, null, null,
                    null, null, null);
        }
    }

    /**
     * 4 is the number of observed local slots, 0 to 3 in onFieldChange. bindings[5] is the menu
     * icon and bindings[0] the bar layout; the superclass holds both.
     */
    private MainNavBarRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[0]
                );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // The tag held the marker mapBindings used to find this view, and it is cleared once the
        // view is stored in a field.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.menu.setTag(null);
        this.navBarRightLayout.setTag(null);
        // Associates this binding with the root view so it can be retrieved from it.
        setRootTag(root);
        // listeners
        mboundView1nullInnerInvokeSync = new OnClickListener(this, 1);
        mboundView3nullInnerInvokeSync = new OnClickListener(this, 2);
        mboundView5nullInnerInvokeSync = new OnClickListener(this, 3);

        // Forces the first full pass, which applies every value and listener.
        invalidateAll();
    }
}
