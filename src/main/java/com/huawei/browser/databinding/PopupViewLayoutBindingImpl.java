/*
 * Binds a popup layout to a UiChangeViewModel. The view model's notch padding LiveData sets the
 * popup container's start and end margins, and its night mode LiveData styles the hide button,
 * background and container. The phone container's top margin is set once, from a dimension plus
 * the status bar height. Setting the view model, or a change in either LiveData, marks bits in
 * mDirtyFlags and requests a rebind; executeBindings then redoes only the view updates whose bits
 * are set. Bit 1 is notch padding, 2 is night mode, 4 is the view model itself and 8 is a full
 * invalidation.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.PhoneColumnContainer;
import com.huawei.browser.widget.popupview.PopupViewContainer;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

public class PopupViewLayoutBindingImpl extends PopupViewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final PhoneColumnContainer phoneContainer;
    // Bit set of bindings awaiting a rebind; 0x8 marks a full invalidation.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only popup_content_container is looked up by id, and it lands in slot 5 of the six-slot
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_content_container, 5);
    }

    public PopupViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, which matches the two LiveData
        // registrations made in executeBindings: slot 0 is notch padding and slot 1 is night mode.
        super(bindingComponent, root, 2, (FrameLayout) bindings[5], (ImageView) bindings[4],
                (View) bindings[1], (PopupViewContainer) bindings[3]);
        this.rootFrame = (FrameLayout) bindings[0];
        // The tags were only needed by mapBindings to find each view, so they are cleared once the
        // references are held.
        this.rootFrame.setTag(null);
        this.phoneContainer = (PhoneColumnContainer) bindings[2];
        this.phoneContainer.setTag(null);
        this.popupHideButton.setTag(null);
        this.popupViewBackground.setTag(null);
        this.popupViewContainer.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first executeBindings set every view,
        // including the one-time top margin.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 8 alone satisfies every mask tested in
            // executeBindings (15, 13, 14 and 8).
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a fieldId of 0 sets bit 1 and reports the change as handled; any other id returns false
     * and leaves the flags alone.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> uiChangeViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot: 0 is the notch padding LiveData, 1 is night mode, and any
        // other slot is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeUiChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.uiChangeViewModel is accepted; any other id returns false and stores nothing.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 4 falls in both mask 13 and mask 14, so a new view model has both of its
            // LiveData fields re-read and re-registered on the next pass.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localBits;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives during binding
            // sets fresh bits for a later pass instead of being wiped.
            localBits = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean inNightMode = null;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        // Both insets stay 0 when the view model, its LiveData or the value is null, which gives
        // the container zero start and end margins.
        int insertRight = 0;
        int insertLeft = 0;
        if ((localBits & 15) != 0) {
            // Mask 13 is bits 1, 4 and 8. For example, a night-mode-only change (bits = 2) gives 2
            // & 13 = 0, so notch padding is neither read nor applied.
            if ((localBits & 13) != 0) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    notchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // This replaces the observer held in slot 0, so LiveData from a previous view
                // model stops reporting changes here.
                updateLiveDataRegistration(0, notchPaddingParams);
                NotchManager.NotchPaddingParams notchPaddingParam = notchPaddingParams != null ? notchPaddingParams.getValue() : null;
                if (notchPaddingParam != null) {
                    insertLeft = notchPaddingParam.insertLeft;
                    insertRight = notchPaddingParam.insertRight;
                }
            }
            if ((localBits & 14) != 0) {
                LiveData<Boolean> isNight = null;
                if (uiChangeViewModel != null) {
                    isNight = uiChangeViewModel.inNightMode;
                }
                updateLiveDataRegistration(1, isNight);
                inNightMode = isNight != null ? isNight.getValue() : null;
            }
        }
        if ((localBits & 8) != 0) {
            // Only bit 8 reaches this, so the top margin (cs_8_dp plus the status bar size) is set
            // on full invalidation and never on later view model or LiveData changes.
            CommonBindingAdapters.setLayoutMarginTop(this.phoneContainer, this.phoneContainer.getResources().getDimension(R.dimen.cs_8_dp) + (float) StatusBarUtil.getStatusBarSize());
        }
        if ((localBits & 14) != 0) {
            // inNightMode can be null here when there is no view model or no value, and it is
            // passed to the adapters as is.
            NightModeBindingAdapters.setViewNightMode(this.popupHideButton, 0, 0, 0, 0, 0,
                    R.drawable.ic_handle_down, 0, 0, R.color.emui_color_fourth, 0, inNightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.popupViewBackground, R.color.emui_mask_thin,
                    0, null, null, null, inNightMode, null, null,
                    null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.popupViewContainer, R.drawable.web_download_popup_bg,
                    0, null, null, null, inNightMode, null, null,
                    null, null, null, null, null, null, null, null);
        }
        if ((localBits & 13) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.popupViewContainer, insertRight);
            CommonBindingAdapters.setLayoutMarginStart(this.popupViewContainer, insertLeft);
        }
    }
}
