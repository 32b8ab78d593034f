/*
 * Binds the download snackbar to one UI view model, the only variable it accepts. Three LiveData
 * from that model drive it. Notch insets become the start and end padding of the outer container,
 * and a font-scale flag chooses which of two card variants, normal or large, is shown. A
 * night-mode flag is handed to the night-mode adapters of eleven views together with their fixed
 * colour or icon resources. Each LiveData has its own dirty bit, and executeBindings reads,
 * re-registers and applies only those whose bits, or the view model or full-invalidation bits, are
 * set.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class DownloadSnackbarBindingImpl extends DownloadSnackbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public DownloadSnackbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills twelve slots. The casts below map slot 0 to the container, slot 1 to
        // the snackbar view, slots 2 to 6 to the normal variant and slots 7 to 11 to the large
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DownloadSnackbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots: 0 notchPaddingParams, 1 isSupperFontScale and 2
        // inNightMode, matching onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.huawei.browser.widget.snackbar.DownloadSnackBarContainer) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[11]
            );
        // All twelve views have their binding tags cleared after lookup, and setRootTag then links
        // the root back to this binding.
        this.content.setTag(null);
        this.contentLarge.setTag(null);
        this.downloadSnackbarCard.setTag(null);
        this.downloadSnackbarCardLarge.setTag(null);
        this.downloadSnackbarContainer.setTag(null);
        this.downloadSnackbarView.setTag(null);
        this.downloadTips.setTag(null);
        this.downloadTipsLarge.setTag(null);
        this.snackbarClose.setTag(null);
        this.snackbarCloseLarge.setTag(null);
        this.viewFileBtn.setTag(null);
        this.viewFileBtnLarge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is inside masks 0x19, 0x1a and 0x1c, so the first pass reads and
                // applies all three LiveData.
                mDirtyFlags = 0x10L;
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
        // Any other id returns false and changes nothing.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x8 is inside all three sub-masks, so a new view model re-reads and re-registers
            // every LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids are those passed to updateLiveDataRegistration in executeBindings; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsSupperFontScale((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only a fieldId of 0 sets the bit and asks for a rebind; the other two handlers follow
        // the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsSupperFontScale(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsSupperFontScale, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // Flags are copied and zeroed under the lock, so changes arriving while binding set
            // new bits and trigger a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsGetValueInsertRight = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsSupperFontScale = null;
        boolean safeUnboxUiChangeViewModelIsSupperFontScale = false;
        java.lang.Boolean uiChangeViewModelIsSupperFontScaleGetValue = null;
        boolean uiChangeViewModelIsSupperFontScaleGetValue1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;

        // 0x1f means any of the five bits is set; each sub-block then checks its own mask.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Mask 0x19 covers the notch params, the view model or a full invalidation.
                if ((dirtyFlags & 0x19L) != 0) {

                            if (uiChangeViewModel != null) {
                                // read uiChangeViewModel.notchPaddingParams
                                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                            }
                            // Registering slot 0 drops the observer on any earlier LiveData, so
                            // swapping view models stops updates from the old one.
                            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                            if (uiChangeViewModelNotchPaddingParams != null) {
                                // read uiChangeViewModel.notchPaddingParams.getValue()
                                uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams.getValue();
                            }


                            // When the view model, the LiveData or its value is null, both insets
                            // stay 0 and the container gets no start or end padding.
                            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                                // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                                uiChangeViewModelNotchPaddingParamsGetValueInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                                // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                                uiChangeViewModelNotchPaddingParamsGetValueInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
                            }
                }
                // Mask 0x1a covers the font-scale flag, the view model or a full invalidation.
                if ((dirtyFlags & 0x1aL) != 0) {

                            if (uiChangeViewModel != null) {
                                // read uiChangeViewModel.isSupperFontScale
                                uiChangeViewModelIsSupperFontScale = uiChangeViewModel.isSupperFontScale;
                            }
                            updateLiveDataRegistration(1, uiChangeViewModelIsSupperFontScale);


                            // A missing or null value unboxes to false. The negated copy is what
                            // feeds the normal card.
                            if (uiChangeViewModelIsSupperFontScale != null) {
                                // read uiChangeViewModel.isSupperFontScale.getValue()
                                uiChangeViewModelIsSupperFontScaleGetValue = uiChangeViewModelIsSupperFontScale.getValue();
                            }


                            // read safeUnbox(UiChangeViewModel.isSupperFontScale.getValue())
                            safeUnboxUiChangeViewModelIsSupperFontScale = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsSupperFontScaleGetValue);


                            // read !(safeUnbox(UiChangeViewModel.isSupperFontScale.getValue()))
                            uiChangeViewModelIsSupperFontScaleGetValue1 = !(safeUnboxUiChangeViewModelIsSupperFontScale);
                }
                // Mask 0x1c covers the night-mode flag, the view model or a full invalidation.
                if ((dirtyFlags & 0x1cL) != 0) {

                            if (uiChangeViewModel != null) {
                                // read uiChangeViewModel.inNightMode
                                uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                            }
                            updateLiveDataRegistration(2, uiChangeViewModelInNightMode);


                            // The night-mode value stays a boxed Boolean and is passed on as is.
                            // Null therefore reaches the adapters when the view model, the
                            // LiveData or the value is missing.
                            if (uiChangeViewModelInNightMode != null) {
                                // read uiChangeViewModel.inNightMode.getValue()
                                uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                            }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both content layouts get the emui_dialog_bg colour. The cards, the snackbar view and
            // the file buttons pass 0 for the resource and carry only the night-mode flag.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.content, com.huawei.browser.R.color.emui_dialog_bg, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.contentLarge, com.huawei.browser.R.color.emui_dialog_bg, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.downloadSnackbarCard, 0, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.downloadSnackbarCardLarge, 0, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.downloadSnackbarView, 0, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            // The tip text views get the emui_color_primary colour and the close buttons the
            // ic_snackbar_close drawable, each through a different argument position of
            // setViewNightMode.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.downloadTips, com.huawei.browser.R.color.emui_color_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.downloadTipsLarge, com.huawei.browser.R.color.emui_color_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.snackbarClose, 0, 0, 0, 0, 0, com.huawei.browser.R.drawable.ic_snackbar_close, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.snackbarCloseLarge, 0, 0, 0, 0, 0, com.huawei.browser.R.drawable.ic_snackbar_close, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.viewFileBtn, 0, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.viewFileBtnLarge, 0, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Exactly one card variant gets true. isSupperFontScale true passes false for the
            // normal card and true for the large one; false or null does the reverse.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.downloadSnackbarCard, uiChangeViewModelIsSupperFontScaleGetValue1);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.downloadSnackbarCardLarge, safeUnboxUiChangeViewModelIsSupperFontScale);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // insertLeft becomes the start padding and insertRight the end padding of the
            // container.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.downloadSnackbarContainer, uiChangeViewModelNotchPaddingParamsGetValueInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.downloadSnackbarContainer, uiChangeViewModelNotchPaddingParamsGetValueInsertRight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): uiChangeViewModel.isSupperFontScale
        flag 2 (0x4L): uiChangeViewModel.inNightMode
        flag 3 (0x8L): uiChangeViewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
