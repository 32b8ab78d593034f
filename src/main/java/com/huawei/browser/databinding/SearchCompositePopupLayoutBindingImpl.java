/*
 * Binds the search popup with its scan and voice search entries. It shows the scan entry and its
 * divider only when the main view model reports scan support, shows the voice entry only while the
 * home page flag isHomeSearchComplexShow is true, and styles the views for night and incognito
 * mode. The popup's start and end margins follow the notch insets from UiChangeViewModel. Setters
 * and five LiveData callbacks set bits in dirtyFlags and request a rebind; executeBindings
 * consumes the bits and registers each observer as it reads that LiveData. Clicks go through two
 * listeners that call back into _internalCallbackOnClick, which forwards them to the home page
 * view model.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SearchCompositePopupLayoutBindingImpl extends SearchCompositePopupLayoutBinding implements OnClickListener.Listener {

    /**
     * Click listener with id 1, routed to voice search in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Click listener with id 2, routed to the scan action in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    /**
     * Pending-work bits: 1 notch params, 2 incognito flag, 4 complex show flag, 8 night mode, 16
     * popup show flag (LiveData slots 0 to 4), 32 mainViewModel, 64 homePageViewModel, 128
     * uiChangeViewModel, 256 full rebind.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout popupLayout;
    @NonNull
    private final HwTextView scanText;
    @NonNull
    private final HwTextView voiceSearchText;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is part of every mask tested in executeBindings, so this rebinds every view,
            // installs the click listeners and re-registers all five observers.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int indexId, @Nullable Object objectVar, int flag) {
        // Case numbers are the ids passed to updateLiveDataRegistration; each handler sets its own
        // bit only for flag 0 and otherwise returns false.
        switch (indexId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) objectVar, flag);
            case 1:
                return onChangeIsIncognitoMode((MutableLiveData) objectVar, flag);
            case 2:
                return onChangeIsHomeSearchComplexShow((MutableLiveData) objectVar, flag);
            case 3:
                return onChangeInNightMode((MutableLiveData) objectVar, flag);
            case 4:
                return onChangeIsSearchPopupShow((MutableLiveData) objectVar, flag);
            default:
                return false;
        }
    }

    @Override
    public void setHomePageViewModel(@Nullable HomePageViewModel homePageViewModel) {
        this.mHomePageViewModel = homePageViewModel;
        synchronized (this) {
            // Bit 64 reruns masks 340, 324 and 336, re-reading both home page flags and
            // re-registering their observers.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.homePageViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            // Bit 32 reaches only mask 288, the scan support check.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 128 reruns masks 395, 385, 394 and 392: notch margins plus night and incognito
            // styling.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object objectVar) {
        // An id this layout does not declare returns false so the caller knows the variable was
        // not taken.
        if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) objectVar);
        } else if (BR.homePageViewModel == variableId) {
            setHomePageViewModel((HomePageViewModel) objectVar);
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) objectVar);
        }
        return true;
    }

    private boolean onChangeIsHomeSearchComplexShow(MutableLiveData<Boolean> isHomeSearchComplexShow, int flag) {
        if (flag != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeIsSearchPopupShow(MutableLiveData<Boolean> isSearchPopupShow, int flag) {
        if (flag != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeInNightMode(MutableLiveData<Boolean> inNightMode, int flag) {
        if (flag != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeIsIncognitoMode(MutableLiveData<Boolean> isIncognitoMode, int flag) {
        if (flag != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> notchPaddingParams, int flag) {
        if (flag != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    public SearchCompositePopupLayoutBindingImpl(@Nullable DataBindingComponent bidingComponent, @NonNull View rootView) {
        // Collects the 9 bound views; index 0 is the ColumnContainer root and the private
        // constructor picks the rest out by index and cast type.
        this(bidingComponent, rootView, ViewDataBinding.mapBindings(bidingComponent, rootView, 9, includedLayouts, sparseIntArray));
    }

    private SearchCompositePopupLayoutBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // 5 is the number of LiveData slots, registration ids 0 to 4.
        super(bindingComponent, rootView, 5, (View) bindings[5], (LinearLayout) bindings[6], (ImageView) bindings[7], (ColumnContainer) bindings[0], (ImageView) bindings[3], (LinearLayout) bindings[2]);
        this.dirtyFlags = -1;
        this.divider.setTag(null);
        this.popupLayout = (LinearLayout) bindings[1];
        this.popupLayout.setTag(null);
        this.scanText = (HwTextView) bindings[4];
        this.scanText.setTag(null);
        this.voiceSearchText = (HwTextView) bindings[8];
        this.voiceSearchText.setTag(null);
        this.scanLayout.setTag(null);
        this.scanQrIcon.setTag(null);
        this.searchCompositeRoot.setTag(null);
        this.voiceSearchButton.setTag(null);
        this.voiceSearchLayout.setTag(null);
        setRootTag(rootView);
        // The ids 2 and 1 given here are the values _internalCallbackOnClick switches on.
        this.mCallback3 = new OnClickListener(this, 2);
        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.mMainViewModel;
        HomePageViewModel homePageViewModel = this.mHomePageViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        // 288 is bit 32 plus the full-rebind bit; the masked value is reused below to decide
        // whether the scan views are updated.
        long mainViewModelDirty = dirtyFlag & 288;
        boolean scanSupport;
        if (mainViewModelDirty != 0 && mainViewModel != null) {
            scanSupport = mainViewModel.isScanSupport();
        } else {
            // With no main view model the scan entry and its divider end up gone.
            scanSupport = false;
        }
        Boolean inNightMode = null;
        boolean isHomeSearchComplexShow;
        boolean isSearchPopupShow;
        // 340 covers the home page model and both of its flags; the nested masks 324 and 336 split
        // them so a change in one flag does not re-read the other.
        if ((dirtyFlag & 340) != 0) {
            if ((dirtyFlag & 324) != 0) {
                LiveData<Boolean> homeSearchComplexShowData = homePageViewModel != null ? homePageViewModel.isHomeSearchComplexShow : null;
                updateLiveDataRegistration(2, homeSearchComplexShowData);
                // A null model or null value unboxes to false, which hides the voice entry.
                isHomeSearchComplexShow = ViewDataBinding.safeUnbox(homeSearchComplexShowData != null ? homeSearchComplexShowData.getValue() : null);
            } else {
                isHomeSearchComplexShow = false;
            }
            if ((dirtyFlag & 336) != 0) {
                LiveData<Boolean> searchPopupShowData = homePageViewModel != null ? homePageViewModel.isSearchPopupShow : null;
                updateLiveDataRegistration(4, searchPopupShowData);
                isSearchPopupShow = ViewDataBinding.safeUnbox(searchPopupShowData != null ? searchPopupShowData.getValue() : null);
            } else {
                isSearchPopupShow = false;
            }
        } else {
            isHomeSearchComplexShow = false;
            isSearchPopupShow = false;
        }
        Boolean isIncognitoMode;
        int insertRight;
        int insertLeft;
        boolean nightMode;
        // 395 is the union of every mask that reads UiChangeViewModel: 385 for notch params, 394
        // for incognito and night mode, 392 for night mode alone.
        if ((dirtyFlag & 395) != 0) {
            if ((dirtyFlag & 385) != 0) {
                LiveData<NotchManager.NotchPaddingParams> notchParamsData = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                updateLiveDataRegistration(0, notchParamsData);
                NotchManager.NotchPaddingParams notchParams = notchParamsData != null ? notchParamsData.getValue() : null;
                // Missing params give zero insets, so the popup gets no extra margin.
                if (notchParams != null) {
                    insertLeft = notchParams.insertLeft;
                    insertRight = notchParams.insertRight;
                } else {
                    insertRight = 0;
                    insertLeft = 0;
                }
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
            if ((dirtyFlag & 394) != 0) {
                LiveData<Boolean> incognitoModeData;
                LiveData<Boolean> nightModeData;
                if (uiChangeViewModel != null) {
                    incognitoModeData = uiChangeViewModel.isIncognitoMode;
                    nightModeData = uiChangeViewModel.inNightMode;
                } else {
                    nightModeData = null;
                    incognitoModeData = null;
                }
                // Both observers are registered together because bits 2 and 8 share this block; a
                // change to either one re-reads both values.
                updateLiveDataRegistration(1, incognitoModeData);
                updateLiveDataRegistration(3, nightModeData);
                isIncognitoMode = incognitoModeData != null ? incognitoModeData.getValue() : null;
                if (nightModeData != null) {
                    inNightMode = nightModeData.getValue();
                }
                // nightMode is the unboxed copy, with null becoming false, and is used only for
                // the voice layout; the other views take the nullable inNightMode.
                if ((dirtyFlag & 392) != 0) {
                    nightMode = ViewDataBinding.safeUnbox(inNightMode);
                } else {
                    nightMode = false;
                }
            } else {
                isIncognitoMode = null;
                nightMode = false;
            }
        } else {
            isIncognitoMode = null;
            insertLeft = 0;
            insertRight = 0;
            nightMode = false;
        }
        if (mainViewModelDirty != 0) {
            // setGoneUnless hides both the divider and the scan layout when scan support is false.
            CommonBindingAdapters.setGoneUnless(this.divider, scanSupport);
            CommonBindingAdapters.setGoneUnless(this.scanLayout, scanSupport);
        }
        // Night mode styling reruns only on bits 8, 128 or 256; an incognito change alone skips
        // this block and restyles only the voice button below.
        if ((dirtyFlag & 392) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.emui_clickeffic_default_color, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.popupLayout, R.drawable.menu_bg, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.scanText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.voiceSearchText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.scanLayout, 0, 0, null, null, null, inNightMode, null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.scanQrIcon, 0, 0, 0, 0, 0, R.drawable.ic_public_scan, 0, 0, R.color.emui_color_secondary, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.voiceSearchLayout, 0, 0, null, null, null, nightMode, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlag & 385) != 0) {
            // Example: insertLeft 80 and insertRight 0 give a start margin of 80 and an end margin
            // of 0.
            CommonBindingAdapters.setLayoutMarginStart(this.popupLayout, insertLeft);
            CommonBindingAdapters.setLayoutMarginEnd(this.popupLayout, insertRight);
        }
        if ((dirtyFlag & 256) != 0) {
            // The click listeners and the scan description depend on no variable, so they are set
            // only on a full rebind.
            CommonBindingAdapters.setOnClickListener(this.scanLayout, this.mCallback3, 2, 300);
            AccessibilityBindingAdapters.setViewContentDescription(this.scanLayout, false, null, this.scanLayout.getResources().getString(R.string.scan_qr_code), false, false);
            CommonBindingAdapters.setOnClickListener(this.voiceSearchLayout, this.mCallback2, 2, 300);
        }
        if ((dirtyFlag & 394) != 0) {
            // The voice button is the only view here that also receives the incognito value, which
            // is why mask 394 includes bit 2.
            NightModeBindingAdapters.setViewNightMode(this.voiceSearchButton, 0, 0, 0, 0, 0, R.drawable.ic_search_microphone, 0, 0, R.color.emui_color_secondary, 0, inNightMode, isIncognitoMode);
        }
        if ((dirtyFlag & 324) != 0) {
            // The voice layout is shown only while isHomeSearchComplexShow is true.
            CommonBindingAdapters.setGoneUnless(this.voiceSearchLayout, isHomeSearchComplexShow);
        }
        if ((dirtyFlag & 336) != 0) {
            // The voice entry's content description is recomputed whenever the popup show flag
            // changes, passing that flag along with two string resources.
            AccessibilityBindingAdapters.setViewContentDescription(this.voiceSearchLayout, isSearchPopupShow, this.voiceSearchLayout.getResources().getString(R.string.spinner), this.voiceSearchLayout.getResources().getString(R.string.voice_search_tip), true, false);
        }
    }

    @Override // com.huawei.browser.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int viewId, View viewVar) {
        HomePageViewModel homePageViewModel;
        HomePageViewModel homePageViewModel2;
        // viewId 1 comes from mCallback2 (voice search) and 2 from mCallback3 (scan); with no home
        // page view model a click does nothing.
        if (viewId != 1) {
            if (viewId == 2 && (homePageViewModel2 = this.mHomePageViewModel) != null) {
                homePageViewModel2.onScanBarCode(true);
            }
        } else if (((homePageViewModel = this.mHomePageViewModel) != null)) {
            homePageViewModel.onOpenSpeechRecognize("4", true);
        }
    }
}
