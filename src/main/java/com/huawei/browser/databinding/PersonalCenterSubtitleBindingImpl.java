/*
 * Binds a personal-center subtitle row. An optional gone flag controls the container, a subtitle
 * string fills the text view, and night-mode and incognito LiveData from the UI-state view model
 * set the text color through a night-mode adapter. Setters and LiveData callbacks OR bits into
 * dirtyFlags and request a rebind; executeBindings snapshots and clears them, then updates only
 * the views whose mask matches. The menu view model and notch padding params are stored, but they
 * set no dirty bit, request no rebind, and no binding step reads them.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.LimitSizeHwTextView;

public class PersonalCenterSubtitleBindingImpl extends PersonalCenterSubtitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final LimitSizeHwTextView subTitleView;
    /**
     * Bit meanings: 0x1 night-mode LiveData, 0x2 incognito LiveData, 0x8 isGone, 0x20 subtitle,
     * 0x40 UI-state view model, 0x80 full invalidation, which is part of every mask in
     * executeBindings. No code here sets 0x4 or 0x10.
     */
    private long dirtyFlags = -1;

    public PersonalCenterSubtitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private PersonalCenterSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observer slots: slot 0 is night mode and slot 1 is incognito, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        subTitleView = (LimitSizeHwTextView) bindings[1];
        subTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits because 0x80 alone selects every update block.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((MainMenuViewModel) variable);
        } else if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.subTitle == variableId) {
            setSubTitle((String) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            // Unknown variable ids return false so the caller can tell the variable is not part of
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuViewModel(@Nullable MainMenuViewModel MenuViewModel) {
        // Only stores the field: no dirty bit or rebind request follows, and executeBindings does
        // not read it. setNotchPaddingParams below behaves the same way.
        this.mMenuViewModel = MenuViewModel;
    }

    @Override
    public void setIsGone(@Nullable Boolean isGone) {
        this.mIsGone = isGone;
        synchronized (this) {
            // 0x8 reruns only the visibility block (mask 0x88).
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
    }

    @Override
    public void setSubTitle(@Nullable String SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized (this) {
            // 0x20 reruns only the text block (mask 0xa0).
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.subTitle);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // 0x40 rereads and re-registers both LiveData fields and reapplies the night-mode
            // colors (mask 0xc3).
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsIncognitoMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> UiChangeViewModelInNightMode,
                                                         int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the LiveData value, marks the bit; other ids return
            // false. The incognito handler below uses the same rule with bit 0x2.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode,
                                                             int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets changes that arrive during view updates
        // queue their bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean IsGoneSafeUnboxInverseBinding = false;
        Boolean IsGone = this.mIsGone;
        boolean InNightModeSafeUnbox = false;
        String SubTitle = this.mSubTitle;
        UiChangeViewModel UiChangeViewModel = this.mUiChangeViewModel;
        boolean IsIncognitoModeSafeUnbox = false;


        if ((dirtyFlags & 0x88L) != 0) {
            // isGone is inverted before it reaches setGoneUnless: null or false unboxes to false
            // and yields true, while true yields false.
            IsGoneSafeUnboxInverseBinding = !ViewDataBinding.safeUnbox(IsGone);
        }

        if ((dirtyFlags & 0xc3L) != 0) {
            MutableLiveData<Boolean> UiChangeViewModelInNightMode = null;
            MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode = null;
            if (UiChangeViewModel != null) {
                // read uiChangeViewModel.inNightMode
                UiChangeViewModelInNightMode = UiChangeViewModel.inNightMode;
                // read uiChangeViewModel.isIncognitoMode
                UiChangeViewModelIsIncognitoMode = UiChangeViewModel.isIncognitoMode;
            }

            // Both slots are re-registered together even when only one LiveData changed, so a new
            // or null view model moves or drops both observers at once.
            updateLiveDataRegistration(0, UiChangeViewModelInNightMode);
            updateLiveDataRegistration(1, UiChangeViewModelIsIncognitoMode);

            Boolean InNightModeGetValue = null;
            if (UiChangeViewModelInNightMode != null) {
                // read uiChangeViewModel.inNightMode.getValue()
                InNightModeGetValue = UiChangeViewModelInNightMode.getValue();
            }
            Boolean IsIncognitoModeGetValue = null;
            if (UiChangeViewModelIsIncognitoMode != null) {
                // read uiChangeViewModel.isIncognitoMode.getValue()
                IsIncognitoModeGetValue = UiChangeViewModelIsIncognitoMode.getValue();
            }


            // A missing view model, LiveData or value unboxes to false for both flags.
            InNightModeSafeUnbox = ViewDataBinding.safeUnbox(InNightModeGetValue);
            IsIncognitoModeSafeUnbox = ViewDataBinding.safeUnbox(IsIncognitoModeGetValue);
        }

        if ((dirtyFlags & 0x88L) != 0) {
            CommonBindingAdapters.setGoneUnless(container, IsGoneSafeUnboxInverseBinding);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The subtitle is passed exactly as stored, including null.
            TextViewBindingAdapter.setText(subTitleView, SubTitle);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            // Both flags are boxed again and sent with the primary text color resource; this runs
            // whenever either flag or the view model changes, or on full invalidation.
            NightModeBindingAdapters.setViewNightMode(subTitleView, R.color.emui_text_primary_primaryContentAlpha, 0,
                                                      0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(InNightModeSafeUnbox),
                                                      Boolean.valueOf(IsIncognitoModeSafeUnbox)
            );
        }
    }
}
