/*
 * Drives the header bar of the more-sites page from three view models: the back and edit icons,
 * their content descriptions, a details button, night-mode styling, and height and padding around
 * the status bar and notch. Setters and LiveData change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock,
 * recomputes only the values whose masks intersect them, and pushes the results into the views.
 * Taps on the three buttons come back through _internalCallbackOnClick with source ids 1 to 3 and
 * are forwarded to the MoreSitesViewModel.
 */
package com.huawei.browser.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

public class MoreSitesPageHeaderLayoutBindingImpl extends MoreSitesPageHeaderLayoutBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bits 0x1 to 0x10 track LiveData values, and 0x20, 0x80 and 0x100 track the view-model
     * references. Bit 0x200 means a full refresh. The starting value of -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public MoreSitesPageHeaderLayoutBindingImpl(@Nullable
                                                androidx.databinding.DataBindingComponent bindingComponent,
                                                @NonNull
                                                        android.view.View root) {
        // Six tagged views are mapped; index 0 is the root ColumnContainer and index 5 is the edit
        // icon.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MoreSitesPageHeaderLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull
                    android.view.View root, Object[] bindings) {
        // The 5 is the number of observed LiveData fields, matching localFieldId cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5,
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[2],
                (android.widget.LinearLayout) bindings[1],
                (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]);
        // Each view's tag is cleared after mapBindings has located it.
        this.detail.setTag(null);
        this.mboundView1 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.moreSitesBack.setTag(null);
        this.moreSitesHeaderLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every mask tested in executeBindings (0x326, 0x391, 0x281,
                // 0x390, 0x290, 0x3be, 0x304, 0x308, 0x222, 0x200). A full refresh therefore
                // recomputes and applies every value, listeners included.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known BR id goes to its typed setter. An unknown id returns false and stores
        // nothing.
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.moreSitesViewModel == variableId) {
            setMoreSitesViewModel((com.huawei.browser.viewmodel.MoreSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            // Bit 0x20 leads to inNightMode being reread and re-registered (mask 0x326) and night
            // styling being reapplied (mask 0x222).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x80 reaches the notch-padding mask (0x281) and the status-bar masks (0x390 and
            // 0x290).
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setMoreSitesViewModel(@Nullable com.huawei.browser.viewmodel.MoreSitesViewModel MoreSitesViewModel) {
        this.mMoreSitesViewModel = MoreSitesViewModel;
        synchronized(this) {
            // Bit 0x100 is in the isEdit, H5-page and height masks but not in 0x290 or 0x281, so
            // padding is left unchanged.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.moreSitesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id each LiveData was registered under in executeBindings, and each
        // case maps it to one dirty bit. An unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeMainMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMoreSitesViewModelIsEdit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMoreSitesViewModelShowMoreSitesH5Page((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0 sets the bit, here 0x1 for the notch insets. Returning true asks the base
        // class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode, int fieldId) {
        // Same pattern as above, with bit 0x2 for the night-mode value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreSitesViewModelIsEdit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MoreSitesViewModelIsEdit, int fieldId) {
        // Same pattern, with bit 0x4 for the edit-mode value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMoreSitesViewModelShowMoreSitesH5Page(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MoreSitesViewModelShowMoreSitesH5Page, int fieldId) {
        // Same pattern, with bit 0x8 for the H5-page value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        // Same pattern, with bit 0x10 for the status-bar value.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and leads to another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view models are read once into locals so the whole pass works from one snapshot of
        // the fields.
        com.huawei.browser.viewmodel.MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.MoreSitesViewModel moreSitesViewModel = mMoreSitesViewModel;
        // These defaults are what the views receive when a view model or its LiveData is null:
        // false flags, zero padding and height, and zero resource ids.
        java.lang.Boolean mainMenuViewModelInNightModeGetValue = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        boolean uiChangeViewModelIsShowStatusBarGetValue = false;
        float moreSitesHeaderLayoutPaddingTop = 0f;
        int editDrawable = 0;
        int backDrawable = 0;
        java.lang.String editViewDescription = null;
        java.lang.String backBackDescription = null;
        int moreSitesHeaderLayoutHeight = 0;
        boolean notShowMoreSitesH5Page = false;
        boolean detailVisible = false;

        // Mask 0x326 covers night-mode changes (0x2, 0x20) and also the isEdit bits (0x4, 0x100).
        // The edit and back icons are restyled under 0x326 at the end, and that restyling needs
        // the night-mode value too.
        if ((dirtyFlags & 0x326L) != 0) {
            LiveData<Boolean> mainMenuViewModelInNightMode = null;
            if (mainMenuViewModel != null) {
                // read MainMenuViewModel.inNightMode
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            // Registering under id 1 moves the observer onto the current LiveData, or drops it
            // when the reference is null. Later changes arrive as onFieldChange(1, ...).
            updateLiveDataRegistration(1, mainMenuViewModelInNightMode);

            if (mainMenuViewModelInNightMode != null) {
                // read MainMenuViewModel.inNightMode.getValue()
                mainMenuViewModelInNightModeGetValue = mainMenuViewModelInNightMode.getValue();
            }
        }

        // Mask 0x391 is the union of the notch mask (0x281) and the status-bar mask (0x390). For
        // example, a notch change sets only 0x1, which matches 0x281 but not 0x390, so only the
        // start and end padding are recomputed.
        if ((dirtyFlags & 0x391L) != 0) {
            if ((dirtyFlags & 0x281L) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);

                NotchManager.NotchPaddingParams notchPaddingParams = null;
                if (uiChangeViewModelNotchPaddingParams != null) {
                    notchPaddingParams = uiChangeViewModelNotchPaddingParams.getValue();
                }
                // Without notch params, both insets stay 0, so the start and end padding are reset
                // to 0.
                if (notchPaddingParams != null) {
                    uiChangeViewModelNotchPaddingParamsInsertLeft = notchPaddingParams.insertLeft;
                    uiChangeViewModelNotchPaddingParamsInsertRight = notchPaddingParams.insertRight;
                }
            }

            if ((dirtyFlags & 0x390L) != 0) {
                LiveData<Boolean> uiChangeViewModelIsShowStatusBar = null;
                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.isShowStatusBar
                    uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                }
                updateLiveDataRegistration(4, uiChangeViewModelIsShowStatusBar);

                // safeUnbox turns a null value into false, so the status bar counts as hidden
                // until it reports true.
                uiChangeViewModelIsShowStatusBarGetValue = ViewDataBinding.safeUnbox(
                        uiChangeViewModelIsShowStatusBar != null ? uiChangeViewModelIsShowStatusBar.getValue() : null);
                if ((dirtyFlags & 0x290L) != 0) {
                    if (uiChangeViewModelIsShowStatusBarGetValue) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // the header gets the status bar height as top padding while the status bar is shown
                moreSitesHeaderLayoutPaddingTop = (dirtyFlags & 0x290L) != 0 && uiChangeViewModelIsShowStatusBarGetValue
                        ? com.huawei.hicloud.framework.utils.UIUtils.getStatusBarHeight(getRoot().getContext()) : 0f;
            }
        }

        // Mask 0x3be gathers every bit that any value derived from MoreSitesViewModel depends on.
        // This includes 0x10 and 0x80 for the height, and 0x2 and 0x20 for the night-mode restyle
        // of the icons.
        if ((dirtyFlags & 0x3beL) != 0) {
            if ((dirtyFlags & 0x326L) != 0) {
                LiveData<Boolean> moreSitesViewModelIsEdit = null;
                if (moreSitesViewModel != null) {
                    // read MoreSitesViewModel.isEdit
                    moreSitesViewModelIsEdit = moreSitesViewModel.isEdit;
                }
                updateLiveDataRegistration(2, moreSitesViewModelIsEdit);

                // For example, isEdit true gives the cancel icon on the back button and the ok
                // icon on the edit button. A value of false or null gives the back and edit icons.
                boolean moreSitesViewModelIsEditGetValue = ViewDataBinding.safeUnbox(
                        moreSitesViewModelIsEdit != null ? moreSitesViewModelIsEdit.getValue() : null);
                if ((dirtyFlags & 0x326L) != 0) {
                    if (moreSitesViewModelIsEditGetValue) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    if (moreSitesViewModelIsEditGetValue) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                    }
                }

                // read MoreSitesViewModel.isEdit.getValue() ? @drawable/ic_appbar_cancel : @drawable/ic_appbar_back
                backDrawable = moreSitesViewModelIsEditGetValue ? R.drawable.ic_appbar_cancel : R.drawable.ic_appbar_back;
                // read MoreSitesViewModel.isEdit.getValue() ? @drawable/ic_appbar_ok : @drawable/ic_appbar_edit
                editDrawable = moreSitesViewModelIsEditGetValue ? R.drawable.ic_appbar_ok : R.drawable.ic_appbar_edit;
                // Descriptions are resolved only under 0x304 (isEdit changed, the view model
                // changed, or a full refresh). A pass caused only by night mode leaves them null
                // and does not apply them.
                if ((dirtyFlags & 0x304L) != 0) {
                    editViewDescription = moreSitesViewModelIsEditGetValue
                            ? mboundView5.getResources().getString(R.string.more_site_page_done)
                            : mboundView5.getResources().getString(R.string.more_site_page_edit);
                    backBackDescription = moreSitesViewModelIsEditGetValue
                            ? moreSitesBack.getResources().getString(R.string.more_site_page_cancel)
                            : moreSitesBack.getResources().getString(R.string.accessibility_back);
                }
            }

            // The height depends on both view models, which is why 0x390 includes 0x100. A null
            // MoreSitesViewModel leaves the height at 0, and that 0 is still applied at the end.
            if ((dirtyFlags & 0x390L) != 0 && moreSitesViewModel != null) {
                // read moreSitesViewModel.getDefaultAppBarHeight(UiChangeViewModel.isShowStatusBar.getValue())
                moreSitesHeaderLayoutHeight = moreSitesViewModel.getDefaultAppBarHeight(uiChangeViewModelIsShowStatusBarGetValue);
            }

            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<Boolean> moreSitesViewModelShowMoreSitesH5Page = null;
                if (moreSitesViewModel != null) {
                    // read MoreSitesViewModel.showMoreSitesH5Page
                    moreSitesViewModelShowMoreSitesH5Page = moreSitesViewModel.showMoreSitesH5Page;
                }
                // Id 3 links later H5-page changes to onFieldChange case 3.
                updateLiveDataRegistration(3, moreSitesViewModelShowMoreSitesH5Page);

                // read !MoreSitesViewModel.showMoreSitesH5Page.getValue()
                notShowMoreSitesH5Page = !ViewDataBinding.safeUnbox(moreSitesViewModelShowMoreSitesH5Page != null
                        ? moreSitesViewModelShowMoreSitesH5Page.getValue() : null);
                if ((dirtyFlags & 0x308L) != 0) {
                    if (notShowMoreSitesH5Page) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // The details button needs both conditions: the H5 page is not showing, and
                // isDetailEntryHidden() is false. For example, an H5-page value of null unboxes to
                // false, so notShow is true, and if the entry is not hidden the result is true.
                detailVisible = notShowMoreSitesH5Page
                        && !com.huawei.browser.grs.GrsManager.getInstance().isDetailEntryHidden();
            }
        }
        // batch finished

        if ((dirtyFlags & 0x308L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.detail, detailVisible);
            CommonBindingAdapters.setGoneUnless(this.mboundView5, notShowMoreSitesH5Page);
        }

        if ((dirtyFlags & 0x222L) != 0) {
            // Mask 0x222 covers only night mode and a full refresh, so these three views are not
            // restyled when isEdit changes.
            NightModeBindingAdapters.setViewNightMode(this.detail, 0, 0, 0, 0, R.drawable.black10_radius8_selector,
                    R.drawable.ic_public_detail_tips, 0, 0, 0, 0, mainMenuViewModelInNightModeGetValue, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.moreSitesHeaderLayout, 0, 0, null, null, null,
                    mainMenuViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_appbar_title, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    mainMenuViewModelInNightModeGetValue, null);
        }

        // This block runs only on a full refresh, so the listeners and the button class are set
        // once per invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {
            CommonBindingAdapters.setOnClickListener(this.detail, mCallback2, 1, 500L);
            CommonBindingAdapters.setOnClickListener(this.mboundView5, mCallback3, 1, 500L);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.moreSitesBack, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.moreSitesBack, mCallback1, 1, 500L);
        }

        if ((dirtyFlags & 0x326L) != 0) {
            // The edit and back icons are restyled under 0x326 rather than 0x222 because their
            // drawables also change with isEdit.
            NightModeBindingAdapters.setViewNightMode(this.mboundView5, 0, 0, 0, 0, R.drawable.black10_radius8_selector,
                    editDrawable, 0, 0, 0, 0, mainMenuViewModelInNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.moreSitesBack, 0, 0, 0, 0, R.drawable.ntp_news_grid_item_selector,
                    backDrawable, 0, 0, 0, 0, mainMenuViewModelInNightModeGetValue, null);
        }

        // For example, entering edit mode sets 0x4, which matches 0x304, so the descriptions
        // switch to the done and cancel strings.
        if ((dirtyFlags & 0x304L) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView5, false, null, editViewDescription, false, false);
            AccessibilityBindingAdapters.setViewContentDescription(this.moreSitesBack, false, null, backBackDescription, true, false);
        }

        // Each layout value is applied only under its own mask: 0x390 for the height (status-bar
        // or view-model changes), 0x290 for the top padding (status-bar changes), and 0x281 for
        // the start and end padding (notch changes).
        if ((dirtyFlags & 0x390L) != 0) {
            CommonBindingAdapters.setLayoutHeight(this.moreSitesHeaderLayout, moreSitesHeaderLayoutHeight);
        }

        if ((dirtyFlags & 0x290L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.moreSitesHeaderLayout, moreSitesHeaderLayoutPaddingTop);
        }

        if ((dirtyFlags & 0x281L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.moreSitesHeaderLayout, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.moreSitesHeaderLayout, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor.
        switch(sourceId) {
            case 1: {
                // The field is read at click time, so the view model currently set is the one
                // notified. A null view model causes the click to be ignored.
                com.huawei.browser.viewmodel.MoreSitesViewModel moreSitesViewModel = this.mMoreSitesViewModel;
                if (moreSitesViewModel != null) {
                    LiveData<Boolean> moreSitesViewModelShowMoreSitesH5Page = moreSitesViewModel.showMoreSitesH5Page;
                    // The current H5-page value is passed, with null unboxed to false. If the
                    // LiveData reference itself is null, the click is dropped.
                    if (moreSitesViewModelShowMoreSitesH5Page != null) {
                        moreSitesViewModel.onBackOrCancelClick(
                                ViewDataBinding.safeUnbox(moreSitesViewModelShowMoreSitesH5Page.getValue()));
                    }
                }
                break;
            }
            case 2: {
                com.huawei.browser.viewmodel.MoreSitesViewModel moreSitesViewModel = this.mMoreSitesViewModel;
                if (moreSitesViewModel != null) {
                    moreSitesViewModel.showTips(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.huawei.browser.viewmodel.MoreSitesViewModel moreSitesViewModel = this.mMoreSitesViewModel;
                if (moreSitesViewModel != null) {
                    moreSitesViewModel.onEditOrConfirmClick();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): mainMenuViewModel.inNightMode
        flag 2 (0x4L): moreSitesViewModel.isEdit
        flag 3 (0x8L): moreSitesViewModel.showMoreSitesH5Page
        flag 4 (0x10L): uiChangeViewModel.isShowStatusBar
        flag 5 (0x20L): mainMenuViewModel
        flag 7 (0x80L): uiChangeViewModel
        flag 8 (0x100L): moreSitesViewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
