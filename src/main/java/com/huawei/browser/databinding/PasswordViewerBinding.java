/*
 * Binds a saved-password detail screen: domain, username and password text, notch-aware padding,
 * fixed dividers and paddings, and a pair of eye icons that switch between showing and hiding the
 * password. Model setters and five observed LiveData fields record bits in dirtyFlags and request
 * a rebind. executeBindings snapshots and clears those bits, reads only the LiveData whose bits
 * are set, and updates the matching views. Within that pass, extra bits above 0x80 are derived
 * from the password-available flag and decide whether the showing-password state is read at all.
 * All views come from eleven tagged slots mapped in the public constructor.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.PasswordViewerViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PasswordViewerBinding extends PasswordViewerActivityBinding {
    /**
     * Nothing is included from other layouts and no views are found by id alone, so every view
     * comes from the tagged slots.
     */
    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits: 0x1 notch padding, 0x2 showing-password, 0x4 password-available, 0x8 password text,
     * 0x10 password item (the five LiveData slots), 0x20 UI-change model replaced, 0x40 viewer
     * model replaced, 0x80 full invalidate. -1 starts with all bits set so the first pass binds
     * everything.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final View firstDivider;

    @NonNull
    private final View secondDivider;

    @NonNull
    private final View thirdDivider;

    @NonNull
    private final RelativeLayout inputLayout;

    @NonNull
    private final BounceScrollView passwordScroll;

    public PasswordViewerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The eleven slots hold the scroll view, content layout, three dividers, input layout,
        // three text views and two eye icons, taken out by index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone suffices because every mask in executeBindings that must rerun on a full
            // refresh contains it.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each onChange handler accepts only field id 0, the LiveData value change, and marks its own
     * slot bit; returning true tells the framework a rebind is needed.
     */
    private boolean onChangeViewModelPassword(MutableLiveData<String> viewModelPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeViewModelPasswordAvailable(
            MutableLiveData<Boolean> viewModelPasswordAvailable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelPasswordItem(
            MutableLiveData<com.huawei.browser.password.PasswordItem> viewModelPasswordItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelShowingPassword(
            MutableLiveData<Boolean> viewModelShowingPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the registration slots used in executeBindings: 0 notch padding, 1
        // showing-password, 2 password-available, 3 password, 4 password item.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeViewModelShowingPassword((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelPasswordAvailable((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelPasswordItem((MutableLiveData<com.huawei.browser.password.PasswordItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // 0x20 appears only in mask 0xa1, so swapping the UI-change model redoes just the
            // notch padding.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PasswordViewerViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every viewer-model mask (0xde, 0xc6, 0xc8, 0xc0, 0xd0), so a new model
            // rereads all its LiveData and the domain.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the two model ids are accepted; any other id returns false without changing state.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PasswordViewerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock; the local copy can then gain derived bits
        // below without touching the shared field.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        PasswordViewerViewModel viewModel = mViewModel;
        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;

        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        MutableLiveData<Boolean> viewModelPasswordAvailable = null;
        boolean viewModelPasswordAvailableValue = false;
        MutableLiveData<String> viewModelPassword = null;
        String viewModelPasswordGetValue = null;

        String viewModelGetFirstLevelDomain = null;
        MutableLiveData<com.huawei.browser.password.PasswordItem> viewModelPasswordItem = null;
        com.huawei.browser.password.PasswordItem viewModelPasswordItemGetValue = null;
        String viewModelPasswordItemUsername = null;
        MutableLiveData<Boolean> viewModelShowingPassword = null;
        boolean viewModelShowingPasswordValue = false;
        boolean viewModelNotShowingPassword = false;
        boolean viewPasswordHideVisible = false;
        boolean viewPasswordShowVisible = false;
        // Mask 0xa1 = notch LiveData, UI model or full invalidate; a missing model or value leaves
        // both insets at 0.
        if ((dirtyFlags & 0xa1L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams != null
                    ? uiChangeViewModelNotchPaddingParams.getValue() : null;
            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
            }

        }
        // Mask 0xde groups every viewer-model input. Each nested mask adds the bits of the
        // LiveData it reads to 0xc0 (model or full invalidate), so one LiveData change rereads
        // only its own value; 0xc6 also carries the showing-password bit because the eye-icon
        // state depends on both flags.
        if ((dirtyFlags & 0xdeL) != 0) {
            if ((dirtyFlags & 0xc6L) != 0) {
                if (viewModel != null) {
                    viewModelPasswordAvailable = viewModel.passwordAvailable;
                }
                updateLiveDataRegistration(2, viewModelPasswordAvailable);
                // A missing model, LiveData or value unboxes to false, which leaves both eye icons
                // hidden.
                viewModelPasswordAvailableValue = ViewDataBinding.safeUnbox(viewModelPasswordAvailable != null ? viewModelPasswordAvailable.getValue() : null);
                if ((dirtyFlags & 0xc6L) != 0) {
                    // 0x800 requests the showing-password state for the eye icons
                    if (viewModelPasswordAvailableValue) {
                        // Setting 0x200 along with 0x800 makes mask 0xa00 match below, so the
                        // showing-password LiveData is registered and read only on passes where a
                        // password is available.
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        // With neither 0x200 nor 0x800 set, the showing-password block is skipped
                        // and its value stays false.
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }
                updateLiveDataRegistration(3, viewModelPassword);
                viewModelPasswordGetValue = viewModelPassword != null ? viewModelPassword.getValue() : null;
            }
            // The domain comes from a plain getter, not LiveData, so it is refreshed only when the
            // model changes or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    viewModelGetFirstLevelDomain = viewModel.getFirstLevelDomain();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    viewModelPasswordItem = viewModel.passwordItem;
                }
                updateLiveDataRegistration(4, viewModelPasswordItem);
                viewModelPasswordItemGetValue = viewModelPasswordItem != null ? viewModelPasswordItem.getValue() : null;
                if (viewModelPasswordItemGetValue != null) {
                    // A null item leaves the username passed to the view as null.
                    viewModelPasswordItemUsername = viewModelPasswordItemGetValue.getUserName();
                }
            }
        }
        // Example: available=true and showing=false gives 0x200|0x800, so slot 1 is registered,
        // showing unboxes to false and viewModelNotShowingPassword becomes true.
        if ((dirtyFlags & 0xa00L) != 0) {
            if (viewModel != null) {
                viewModelShowingPassword = viewModel.showingPassword;
            }
            updateLiveDataRegistration(1, viewModelShowingPassword);
            viewModelShowingPasswordValue = ViewDataBinding.safeUnbox(viewModelShowingPassword != null ? viewModelShowingPassword.getValue() : null);
            if ((dirtyFlags & 0x800L) != 0) {
                viewModelNotShowingPassword = !viewModelShowingPasswordValue;
            }
        }
        // The eye icons are only shown while the password is available
        if ((dirtyFlags & 0xc6L) != 0 && viewModelPasswordAvailableValue) {
            // The show icon follows the showing state and the hide icon its negation, so at most
            // one is visible; with showing=false only the hide icon appears.
            viewPasswordShowVisible = viewModelShowingPasswordValue;
            viewPasswordHideVisible = viewModelNotShowingPassword;
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.passwordScroll,
                    uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.passwordScroll,
                    uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        // Fixed styling runs only on a full invalidate, such as the first pass: paddings from
        // dimension resources, divider colours, and each eye icon's drawable and accessibility
        // text.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.contentLayout,
                    this.contentLayout.getResources().getDimension(R.dimen.emui_dimens_max_start));
            ViewBindingAdapter.setPaddingEnd(this.contentLayout,
                    this.contentLayout.getResources().getDimension(R.dimen.emui_dimens_max_end));
            BrowserBindingAdapters.setViewNightModeLayout(this.firstDivider,
                    R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.secondDivider,
                    R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.thirdDivider,
                    R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            ViewBindingAdapter.setPaddingStart(this.inputLayout,
                    this.inputLayout.getResources().getDimension(R.dimen.emui_dimens_max_start));
            // The input row's end padding is the sum of two dimension resources rather than a
            // single value.
            ViewBindingAdapter.setPaddingEnd(this.inputLayout,
                    this.inputLayout.getResources().getDimension(R.dimen.defaultPaddingEnd)
                    + this.inputLayout.getResources().getDimension(R.dimen.cs_6_dp));
            AccessibilityBindingAdapters.setAccessibilityClickDescription(this.viewPasswordHide,
                    this.viewPasswordHide.getResources().getString(R.string.accessibility_password_displayed));
            NightModeBindingAdapters.setViewNightMode(this.viewPasswordHide,
                    0, 0, 0, 0, 0, R.drawable.ic_textfield_eye_off, 0, 0, 0, 0, null, null);
            AccessibilityBindingAdapters.setAccessibilityClickDescription(this.viewPasswordShow,
                    this.viewPasswordShow.getResources().getString(R.string.accessibility_password_hidden));
            NightModeBindingAdapters.setViewNightMode(this.viewPasswordShow,
                    0, 0, 0, 0, 0, R.drawable.ic_textfield_eye_on, 0, 0, 0, 0, null, null);
            // Content descriptions are set directly only when the build SDK level is at least 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.viewPasswordHide.setContentDescription(this.viewPasswordHide.getResources().getString(R.string.accessibility_show_password));
                this.viewPasswordShow.setContentDescription(this.viewPasswordShow.getResources().getString(R.string.accessibility_hide_password));
            }
        }
        // Text views are rebound under their own masks: 0xc8 for the password, 0xc0 for the
        // domain, 0xd0 for the username.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.passwordText, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.urlText, viewModelGetFirstLevelDomain);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.usernameText, viewModelPasswordItemUsername);
        }
        // Both icons use mask 0xc6, so a change to either the available or the showing flag
        // re-evaluates visibility; setGoneUnless hides a view whose flag is false.
        if ((dirtyFlags & 0xc6L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.viewPasswordHide,
                    viewPasswordHideVisible);
            CommonBindingAdapters.setGoneUnless(this.viewPasswordShow,
                    viewPasswordShowVisible);
        }
    }

    private PasswordViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots observed; the five tagged views passed up become the
        // base class's text and icon fields.
        super(bindingComponent, root, 5,
                (HwTextView) bindings[7], (HwTextView) bindings[2], (HwTextView) bindings[4],
                (ImageView) bindings[9], (ImageView) bindings[8]);
        this.passwordScroll = (BounceScrollView) bindings[0];
        // Clearing each tag left by mapBindings marks the view as claimed now that it is held in a
        // field.
        this.passwordScroll.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.firstDivider = (View) bindings[10];
        this.firstDivider.setTag(null);
        this.secondDivider = (View) bindings[3];
        this.secondDivider.setTag(null);
        this.thirdDivider = (View) bindings[5];
        this.thirdDivider.setTag(null);
        this.inputLayout = (RelativeLayout) bindings[6];
        this.inputLayout.setTag(null);
        this.passwordText.setTag(null);
        this.urlText.setTag(null);
        this.usernameText.setTag(null);
        this.viewPasswordHide.setTag(null);
        this.viewPasswordShow.setTag(null);
        setRootTag(root);
        // The first invalidate runs after every field is assigned, so the initial pass can reach
        // all views.
        invalidateAll();
    }

}
