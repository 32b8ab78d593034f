/*
 * Binds a download settings screen whose root scroll view holds a card with one settings row for
 * the mobile-data download mode and four directory rows for images, audio, video and other files,
 * each an included child binding. Two view models feed it: the UI-change model supplies notch
 * insets, while the download settings model supplies directory paths, the download mode,
 * file-manager presence and summary width, and also serves as click handler and listener. Setters
 * and LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, reads only the values they cover, pushes them into the views
 * and children, then flushes the children.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import com.huawei.browser.BR;

public class DownloadSettingsActivityBindingImpl extends DownloadSettingsActivityBinding  {


    /**
     * Describes the eight binding slots: slot 1, the card, includes the settings item layout as
     * slot 3, and slot 2, the linear layout, includes four download item layouts as slots 4 to 7;
     * the constructor casts the mapped array by exactly these indexes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"setting_item_layout"},
            new int[] {3},
            new int[] {com.huawei.browser.R.layout.setting_item_layout});
        sIncludes.setIncludes(2, 
            new String[] {"download_settings_item", "download_settings_item", "download_settings_item", "download_settings_item"},
            new int[] {4, 5, 6, 7},
            new int[] {com.huawei.browser.R.layout.download_settings_item, com.huawei.browser.R.layout.download_settings_item, com.huawei.browser.R.layout.download_settings_item, com.huawei.browser.R.layout.download_settings_item});
        // No extra views are looked up by id, so mapBindings gets a null table and only tagged and
        // included views fill the array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.huawei.browser.widget.BounceScrollView mboundView0;
    /**
     * The root view; its start and end padding follow the notch insets.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView mboundView1;
    /**
     * The settings row for the mobile-data download mode, whose key, titles and value are all set
     * from executeBindings.
     */
    @Nullable
    private final com.huawei.browser.databinding.SettingItemLayoutBinding mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.huawei.browser.databinding.DownloadSettingsItemBinding mboundView4;
    @Nullable
    private final com.huawei.browser.databinding.DownloadSettingsItemBinding mboundView5;
    @Nullable
    private final com.huawei.browser.databinding.DownloadSettingsItemBinding mboundView6;
    @Nullable
    private final com.huawei.browser.databinding.DownloadSettingsItemBinding mboundView7;

    /**
     * Maps the inflated tree into an eight-slot array using sIncludes, then hands the array to the
     * private constructor.
     */
    public DownloadSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DownloadSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching ids 0 to 3 used in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (com.huawei.browser.widget.BounceScrollView) bindings[0];
        // Clears the tag used to locate this view during mapping, so the view's tag is left empty
        // for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.huawei.browser.databinding.SettingItemLayoutBinding) bindings[3];
        // Links the child to this binding so the child's rebind requests are routed through this
        // parent.
        setContainedBinding(this.mboundView3);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.huawei.browser.databinding.DownloadSettingsItemBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.huawei.browser.databinding.DownloadSettingsItemBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (com.huawei.browser.databinding.DownloadSettingsItemBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.huawei.browser.databinding.DownloadSettingsItemBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the constant titles and keys as well as
        // any model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, which gates the constant values; it alone triggers every read
                // block, because 0x51, 0x60, 0x62, 0x64 and 0x68 all include 0x40.
                mDirtyFlags = 0x40L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // cost a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any own bit is set or if any child reports pending bindings;
            // the checks stop at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown variable id, so a caller can tell that the variable does
        // not belong to this layout.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.DownloadSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // The field is stored before flag 4 (0x10) is set; that bit falls inside the 0x51 mask, so
        // only the notch block is re-read for a new UI-change model.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.DownloadSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 5 (0x20) lies inside the 0x60, 0x62, 0x64 and 0x68 masks, so a new download
            // model re-reads all four of its values and rebinds the handlers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so LiveData observed inside the rows follows the same
        // lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 is notch params, 1 is
        // file-manager presence, 2 is download mode and 3 is summary width; any other id returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelIsFileManageInstall((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMobileNetDownloadMode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSummaryMaxWidth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets flag 0 (0x1); returning
        // true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFileManageInstall(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFileManageInstall, int fieldId) {
        // Sets flag 1 (0x2), which lies only inside the 0x62 mask, so only the custom-button
        // visibility is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileNetDownloadMode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobileNetDownloadMode, int fieldId) {
        // Sets flag 2 (0x4), which re-runs only the 0x64 block that feeds the settings row value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSummaryMaxWidth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSummaryMaxWidth, int fieldId) {
        // Sets flag 3 (0x8), which re-runs only the 0x68 block that sets the row's max width.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFileManageInstallLiveData = null;
        java.lang.Boolean viewModelIsFileManageInstall = null;
        int viewModelNotchPaddingParamsInsertLeft = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobileNetDownloadModeLiveData = null;
        java.lang.String viewModelMobileNetDownloadMode = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSummaryMaxWidth = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams viewModelNotchPaddingParams = null;
        java.lang.Integer viewModelSummaryMaxWidthGetValue = null;
        com.huawei.browser.viewmodel.DownloadSettingsViewModel viewModel = mViewModel;
        java.lang.String viewModelGetPathAudioDirectory = null;
        java.lang.String viewModelGetPathOtherDirectory = null;
        java.lang.String viewModelGetPathVideoDirectory = null;
        java.lang.String viewModelGetPathImageDirectory = null;

        // 0x51 combines flags 6, 4 and 0, so this block runs on the first bind, on a new UI-change
        // model, or on a notch change; for example, a notch change gives 0x1, which passes this
        // mask but fails 0x60, so the paths are not re-read.
        if ((dirtyFlags & 0x51L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.notchPaddingParams
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Called even with null, so an observation on a previous LiveData is dropped when
                // the model or its field goes away.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                if (uiChangeViewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue()
                    viewModelNotchPaddingParams = uiChangeViewModelNotchPaddingParams.getValue();
                }


                // When no params are present, both insets stay 0 and the root padding is reset to
                // zero.
                if (viewModelNotchPaddingParams != null) {
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    viewModelNotchPaddingParamsInsertLeft = viewModelNotchPaddingParams.insertLeft;
                    // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = viewModelNotchPaddingParams.insertRight;
                }
        }
        // Paths come from plain getPath calls with no LiveData behind them, so they refresh only
        // on a new download model or a full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPath("audio_directory")
                    viewModelGetPathAudioDirectory = viewModel.getPath("audio_directory");
                    // read viewModel.getPath("other_directory")
                    viewModelGetPathOtherDirectory = viewModel.getPath("other_directory");
                    // read viewModel.getPath("video_directory")
                    viewModelGetPathVideoDirectory = viewModel.getPath("video_directory");
                    // read viewModel.getPath("image_directory")
                    viewModelGetPathImageDirectory = viewModel.getPath("image_directory");
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFileManageInstall
                    viewModelIsFileManageInstallLiveData = viewModel.isFileManageInstall;
                }
                // Registers at id 1, matching the case in onFieldChange that sets flag 0x2.
                updateLiveDataRegistration(1, viewModelIsFileManageInstallLiveData);

                if (viewModelIsFileManageInstallLiveData != null) {
                    // read viewModel.isFileManageInstall.getValue()
                    viewModelIsFileManageInstall = viewModelIsFileManageInstallLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mobileNetDownloadMode
                    viewModelMobileNetDownloadModeLiveData = viewModel.mobileNetDownloadMode;
                }
                // Registers at id 2, so later mode changes arrive as flag 0x4.
                updateLiveDataRegistration(2, viewModelMobileNetDownloadModeLiveData);

                if (viewModelMobileNetDownloadModeLiveData != null) {
                    // read viewModel.mobileNetDownloadMode.getValue()
                    viewModelMobileNetDownloadMode = viewModelMobileNetDownloadModeLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.summaryMaxWidth
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                }
                // Registers at id 3, so later width changes arrive as flag 0x8.
                updateLiveDataRegistration(3, viewModelSummaryMaxWidth);

                if (viewModelSummaryMaxWidth != null) {
                    // read viewModel.summaryMaxWidth.getValue()
                    viewModelSummaryMaxWidthGetValue = viewModelSummaryMaxWidth.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // Receives a null Integer when the model, its LiveData or the value is absent.
            this.mboundView3.setMaxWidth(viewModelSummaryMaxWidthGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The download model serves as the row's click handler and as each directory row's
            // listener; a null model clears them all along with the descriptions.
            this.mboundView3.setClickHandler(viewModel);
            this.mboundView4.setDescription(viewModelGetPathImageDirectory);
            this.mboundView4.setListener(viewModel);
            this.mboundView5.setDescription(viewModelGetPathAudioDirectory);
            this.mboundView5.setListener(viewModel);
            this.mboundView6.setDescription(viewModelGetPathVideoDirectory);
            this.mboundView6.setListener(viewModel);
            this.mboundView7.setDescription(viewModelGetPathOtherDirectory);
            this.mboundView7.setListener(viewModel);
        }
        // The constant values are written only when flag 6 is set, which happens only through
        // invalidateAll; the item keys are the same strings passed to getPath above.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setKeyVar("mobile_net_download_mode");
            this.mboundView3.setNoBottomSummary(true);
            this.mboundView3.setNoDivider(true);
            this.mboundView3.setTitle1Var(getRoot().getResources().getString(com.huawei.browser.R.string.download_with_mobile_data));
            this.mboundView3.setTitle2Var("");
            this.mboundView4.setDirTitle(getRoot().getResources().getString(com.huawei.browser.R.string.download_image_save_directory));
            this.mboundView4.setIsLastItem(false);
            this.mboundView4.setItemKey("image_directory");
            this.mboundView5.setDirTitle(getRoot().getResources().getString(com.huawei.browser.R.string.download_audio_save_directory));
            this.mboundView5.setIsLastItem(false);
            this.mboundView5.setItemKey("audio_directory");
            this.mboundView6.setDirTitle(getRoot().getResources().getString(com.huawei.browser.R.string.download_video_save_directory));
            this.mboundView6.setIsLastItem(false);
            this.mboundView6.setItemKey("video_directory");
            this.mboundView7.setDirTitle(getRoot().getResources().getString(com.huawei.browser.R.string.download_other_save_directory));
            // Only the other-files row is marked last, since it ends the list of four directory
            // rows.
            this.mboundView7.setIsLastItem(true);
            this.mboundView7.setItemKey("other_directory");
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The row shows the current mode string, or null when none is available.
            this.mboundView3.setValueVar(viewModelMobileNetDownloadMode);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // One Boolean, which may be null, drives the custom button on all four directory rows.
            this.mboundView4.setIsDownloadCustomButtonVisible(viewModelIsFileManageInstall);
            this.mboundView5.setIsDownloadCustomButtonVisible(viewModelIsFileManageInstall);
            this.mboundView6.setIsDownloadCustomButtonVisible(viewModelIsFileManageInstall);
            this.mboundView7.setIsDownloadCustomButtonVisible(viewModelIsFileManageInstall);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // insertLeft and insertRight become start and end padding, so the content clears the
            // notch on either side.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, viewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, uiChangeViewModelNotchPaddingParamsInsertRight);
            // Each directory row gets the raw params object, or null, so it can pad its own
            // content to match.
            this.mboundView4.setNotchPaddingParams(viewModelNotchPaddingParams);
            this.mboundView5.setNotchPaddingParams(viewModelNotchPaddingParams);
            this.mboundView6.setNotchPaddingParams(viewModelNotchPaddingParams);
            this.mboundView7.setNotchPaddingParams(viewModelNotchPaddingParams);
        }
        // The children are flushed after receiving their values, so their views update within this
        // same pass.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): viewModel.isFileManageInstall
        flag 2 (0x4L): viewModel.mobileNetDownloadMode
        flag 3 (0x8L): viewModel.summaryMaxWidth
        flag 4 (0x10L): uiChangeViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
