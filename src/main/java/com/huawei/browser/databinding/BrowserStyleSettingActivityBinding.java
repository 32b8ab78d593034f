/*
 * Binds the browser-style settings screen to a style view model and a UI-change view model; the
 * screen has two rows, each pairing an icon with a radio button. Setters and LiveData change
 * callbacks record what changed as bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs are flagged. Row clicks
 * reach _internalCallbackOnClick through two generated listeners keyed by source id, which forward
 * to the view model's selection methods. The radio buttons follow isChromeSelected, and both rows
 * stop accepting clicks while super font scale is on.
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
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.BrowserStyleSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class BrowserStyleSettingActivityBinding extends SettingBrowserstyleChangeActivityBinding implements
    OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings only walks this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have ids but no binding expressions get fixed slots in the bindings array: the
     * two name text views land at 9 and 10, after the nine tagged views at 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.name_2, 10);
    }

    @NonNull
    private final BounceScrollView scrollView;

    @NonNull
    private final LinearLayout chromeIconLayout;

    @NonNull
    private final LinearLayout chromeLayout;

    @NonNull
    private final LinearLayout classicIconLayout;

    @NonNull
    private final LinearLayout classicLayout;

    /**
     * Generated listener with source id 2, which routes a classic row click through
     * _internalCallbackOnClick to selectClassic.
     */
    @Nullable
    private final View.OnClickListener classicClickListener;

    /**
     * Generated listener with source id 1, which routes a chrome row click through
     * _internalCallbackOnClick to selectChrome.
     */
    @Nullable
    private final View.OnClickListener chromeClickListener;

    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 isChromeSelected, 0x2
     * notchPaddingParams, 0x4 isSupperFontScale, 0x8 uiChangeViewModel set, 0x10 viewModel set,
     * 0x20 full invalidation. Starting at -1 means every bit reads as set until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1L;

    public BrowserStyleSettingActivityBinding(@Nullable DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // 11 is the total number of views in the bindings array, indices 0 through 10.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BrowserStyleSettingActivityBinding(DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        // 3 is the number of LiveData fields this binding observes, local ids 0 to 2 as handled in
        // onFieldChange; the casts follow the slot order produced by mapBindings.
        super(bindingComponent, root, 3
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (HwTextView) bindings[9]
            , (HwTextView) bindings[10]
            , (HwRadioButton) bindings[4]
            , (HwRadioButton) bindings[8]
        );
        // Views found through their binding tags get the tag cleared once they are mapped.
        this.icon.setTag(null);
        this.icon2.setTag(null);
        this.scrollView = (BounceScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.chromeIconLayout = (LinearLayout) bindings[1];
        this.chromeIconLayout.setTag(null);
        this.chromeLayout = (LinearLayout) bindings[2];
        this.chromeLayout.setTag(null);
        this.classicIconLayout = (LinearLayout) bindings[5];
        this.classicIconLayout.setTag(null);
        this.classicLayout = (LinearLayout) bindings[6];
        this.classicLayout.setTag(null);
        this.radioButton.setTag(null);
        this.radioButton2.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        this.classicClickListener = new OnClickListener(this, 2);
        this.chromeClickListener = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the initial -1, means a rebind is still owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x20 alone matches every mask in
            // executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 isChromeSelected, 1
        // notchPaddingParams, 2 isSupperFontScale. Returning true tells the base class to schedule
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsChromeSelected((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsSupperFontScale((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsChromeSelected(MutableLiveData<Boolean> viewModelIsChromeSelected, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets the bit; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsSupperFontScale(MutableLiveData<Boolean> uiChangeViewModelIsSupperFontScale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Assigning a whole view model sets 0x8, which both the notch mask and the font-scale mask
        // include, so both of its LiveData are re-read and re-registered.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BrowserStyleSettingViewModel viewModel) {
        // 0x10 sits in masks 0x31 and 0x30, so a new view model re-reads isChromeSelected and the
        // default images.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BrowserStyleSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        BrowserStyleSettingViewModel viewModel = mViewModel;
        LiveData<NotchManager.NotchPaddingParams> notchPaddingParams;
        NotchManager.NotchPaddingParams notchPaddingParamsGetValue = null;
        int notchPaddingParamsInsertLeft = 0;
        int notchPaddingParamsInsertRight = 0;
        boolean isSupperFontScale = false;
        float classicLayoutAlpha = 0;
        // 0x2e covers bits 0x2, 0x4, 0x8 and 0x20, everything that feeds the notch padding or the
        // font-scale values.
        if ((dirtyFlags & 0x2eL) != 0) {
            boolean isSupperFontScaleOn;

            // 0x2a is a notch change, uiChangeViewModel being set, or full invalidation. With no
            // view model or no value, the insets stay 0, so the padding is reset rather than left
            // stale.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (uiChangeViewModel != null) {
                    notchPaddingParams = uiChangeViewModel.notchPaddingParams;
                } else {
                    notchPaddingParams = null;
                }
                // Registering under id 1 routes later value changes to onFieldChange; passing null
                // drops any earlier observer.
                updateLiveDataRegistration(1, notchPaddingParams);
                if (notchPaddingParams != null) {
                    notchPaddingParamsGetValue = notchPaddingParams.getValue();
                }
                if (notchPaddingParamsGetValue != null) {
                    notchPaddingParamsInsertLeft = notchPaddingParamsGetValue.insertLeft;
                    notchPaddingParamsInsertRight = notchPaddingParamsGetValue.insertRight;
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData<Boolean> supperFontScale;
                Boolean supperFontScaleGetValue = null;
                if (uiChangeViewModel != null) {
                    supperFontScale = uiChangeViewModel.isSupperFontScale;
                } else {
                    supperFontScale = null;
                }
                updateLiveDataRegistration(2, supperFontScale);
                if (supperFontScale != null) {
                    supperFontScaleGetValue = supperFontScale.getValue();
                }
                // safeUnbox turns a missing value into false, so font scale counts as off until a
                // value arrives.
                isSupperFontScaleOn = safeUnbox(supperFontScaleGetValue);
                if ((dirtyFlags & 0x2cL) != 0) {
                    dirtyFlags |= isSupperFontScaleOn ? 0x80L : 0x40L;
                }
                if (isSupperFontScaleOn) {
                    // getFraction with base and parent base 1 returns the resource fraction
                    // unscaled, giving the disabled alpha while font scale is on.
                    classicLayoutAlpha = classicLayout.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1);
                } else {
                    classicLayoutAlpha = classicLayout.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
                }
                // Inverted because it becomes the clickable flag: with super font scale on it is
                // false, so both rows stop taking clicks.
                isSupperFontScale = !isSupperFontScaleOn;
            }
        }

        int viewModelDefaultImgFalse = 0;
        int viewModelDefaultImgTrueViewModelDefaultImgFalse = 0;
        boolean viewModelIsChromeSelected = false;
        boolean viewModelIsChromeSelectedGetValue = false;
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<Boolean> isChromeSelected;
            Boolean isChromeSelectedGetValue = null;

            if (viewModel != null) {
                isChromeSelected = viewModel.isChromeSelected;
            } else {
                isChromeSelected = null;
            }
            updateLiveDataRegistration(0, isChromeSelected);

            if (isChromeSelected != null) {
                isChromeSelectedGetValue = isChromeSelected.getValue();
            }
            // A null value unboxes to false, so radioButton2 is checked until the LiveData holds
            // true.
            viewModelIsChromeSelectedGetValue = safeUnbox(isChromeSelectedGetValue);
            viewModelIsChromeSelected = !viewModelIsChromeSelectedGetValue;
            // The default images are read only when the viewModel variable changes or on full
            // invalidation, not when only isChromeSelected changes.
            if (((dirtyFlags & 0x30L) != 0)) {
                if (viewModel != null) {
                    viewModelDefaultImgFalse = viewModel.getDefaultImg(false);
                    viewModelDefaultImgTrueViewModelDefaultImgFalse = viewModel.getDefaultImg(true);

                }

            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // icon shows getDefaultImg(false) and icon2 shows getDefaultImg(true); with a null
            // view model both receive 0.
            NightModeBindingAdapters.setViewNightMode(this.icon, 0, 0, 0, 0, 0,
                    viewModelDefaultImgFalse, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.icon2, 0, 0, 0, 0, 0,
                    viewModelDefaultImgTrueViewModelDefaultImgFalse, 0, 0, 0, 0, null, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindingAdapter.setPaddingStart(this.scrollView, notchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView, notchPaddingParamsInsertRight);
        }
        // Accessibility clickability depends on no variable, so it is applied only on full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClickable(this.chromeIconLayout, Boolean.TRUE, 0);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.classicIconLayout, Boolean.TRUE, 0);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // This uses the same mask as the font-scale block, so isSupperFontScale here always
            // holds the value just computed, never its default.
            ViewBindingAdapter.setOnClick(this.chromeLayout, chromeClickListener, isSupperFontScale);
            ViewBindingAdapter.setOnClick(this.classicLayout, classicClickListener, isSupperFontScale);
            // View.setAlpha exists from API 11, hence the guard.
            if (getBuildSdkInt() >= 11) {
                this.classicLayout.setAlpha(classicLayoutAlpha);
            }

        }

        // Example: isChromeSelected true checks radioButton and unchecks radioButton2; false or
        // null does the reverse.
        if ((dirtyFlags & 0x31L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelIsChromeSelectedGetValue);
            CompoundButtonBindingAdapter.setChecked(this.radioButton2, viewModelIsChromeSelected);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // sourceId is the id given to each OnClickListener in the constructor; a null view model
        // makes the click a no-op.
        switch (sourceId) {
            case 1: {

                BrowserStyleSettingViewModel viewModel = mViewModel;
                boolean viewModelIsNotNull = viewModel != null;

                if (viewModelIsNotNull) {

                    viewModel.selectChrome(true);
                }
                break;
            }
            case 2: {

                BrowserStyleSettingViewModel viewModel = mViewModel;
                boolean viewModelIsNotNull = viewModel != null;

                if (viewModelIsNotNull) {

                    viewModel.selectClassic(true);
                }
                break;
            }
        }
    }

}
