/*
 * Binds a notification snackbar that comes in two card variants, a normal one and one for the
 * largest system font scale, each with a content panel, title and button. Night mode comes from
 * two sources: the UI view model's inNightMode LiveData, observed under local id 2, and an
 * ObservableBoolean registered under local id 1 when it is set. executeBindings combines them so
 * that either being true switches every panel, title and button to night styling. Card visibility
 * follows the font scale only on full rebinds, and the menu view model and matchParent are stored
 * without marking anything dirty.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class NotificationSnackBarBinding extends OpenMessagerNotificationSnackBarBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final CardView cardViewLarge;
    /**
     * Pending-change bits: 1 matchParent, 2 isNightMode, 4 inNightMode LiveData, 16 UI view model,
     * 32 full rebind. Inside executeBindings, 64 or 128 records whether the view model reported
     * day or night.
     */
    private long dirtyFlags = -1;

    public NotificationSnackBarBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Collects the nine tagged views of the layout for the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, includedLayouts, viewsWithIds));
    }

    /**
     * Called when the registered ObservableBoolean changes; field id 0 marks bit 2, which mask 54
     * includes.
     */
    private boolean onIsNightModeChanged(ObservableBoolean isNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Marks bit 1 for matchParent; only field id 0 counts as a change.
     */
    private boolean onMatchParentChanged(ObservableBoolean matchParent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Marks bit 4 when the view model's inNightMode LiveData changes.
     */
    private boolean onInNightModeChanged(MutableLiveData<Boolean> inNightMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * 54 is 2 | 4 | 16 | 32: any night-mode source, a new view model or a full rebind restyles
     * every night-aware view together in one pass.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        boolean viewModelNightMode;
        boolean observedNightMode;
        boolean nightMode;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean isNightMode = this.mIsNightMode;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        long nightModeDirty = dirty & 54;
        if (nightModeDirty != 0) {
            MutableLiveData<Boolean> inNightMode = uiChangeViewModel != null ? uiChangeViewModel.inNightMode : null;
            // Re-registering each pass moves the observer in slot 2 to the current view model's
            // LiveData.
            updateLiveDataRegistration(2, inNightMode);
            // A missing view model, LiveData or value unboxes to false.
            viewModelNightMode = ViewDataBinding.safeUnbox(inNightMode != null ? inNightMode.getValue() : null);
            if (nightModeDirty != 0) {
                dirty = viewModelNightMode ? dirty | 128 : dirty | 64;
            }
        } else {
            viewModelNightMode = false;
        }
        // The ObservableBoolean is read only when the view model reported day (bit 64), because a
        // true LiveData value already settles the result.
        if ((dirty & 64) != 0) {
            observedNightMode = isNightMode != null ? isNightMode.get() : false;
        } else {
            observedNightMode = false;
        }
        long bindDirty = dirty & 54;
        // Cases: LiveData true gives night whatever the ObservableBoolean holds; LiveData false or
        // absent with the ObservableBoolean true gives night; both false or absent gives day.
        if (bindDirty != 0) {
            if (viewModelNightMode) {
                observedNightMode = true;
            }
            nightMode = observedNightMode;
        } else {
            nightMode = false;
        }
        if (bindDirty != 0) {
            // Both variants are styled on every pass, including the hidden one, so whichever card
            // is visible matches the current mode.
            BrowserBindingAdapters.setViewNightModeLayout(this.content, R.color.emui_dialog_bg, 0, null, null, null, nightMode,
                    null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.contentLarge, R.color.emui_dialog_bg, 0, null, null, null, nightMode,
                    null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.goToSee, R.color.emui_functional_blue, 0, 0, 0, R.drawable.hwbutton_default_small_emui, 0, 0, 0, 0, 0, Boolean.valueOf(nightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.goToSeeLarge, R.color.emui_functional_blue, 0, 0, 0, R.drawable.hwbutton_default_small_emui, 0, 0, 0, 0, 0, Boolean.valueOf(nightMode), null);
            BrowserBindingAdapters.setViewNightModeLayout(this.frameLayout, 0, 0, null, null, null, nightMode,
                    null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(nightMode), null);
            NightModeBindingAdapters.setViewNightMode(this.titleLarge, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, Boolean.valueOf(nightMode), null);
        }
        // Exactly one card is visible, the large one only at the super-largest system font scale.
        // Because this runs only on bit 32, a font scale change shows only after first bind or
        // invalidateAll.
        if ((dirty & 32) != 0) {
            CommonBindingAdapters.setGoneUnless(this.cardView, !FontUtil.isUsingSuperLargestSysFontScale());
            CommonBindingAdapters.setGoneUnless(this.cardViewLarge, FontUtil.isUsingSuperLargestSysFontScale());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onMatchParentChanged((ObservableBoolean) object, fieldId);
        }
        if (localFieldId == 1) {
            return onIsNightModeChanged((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onInNightModeChanged((MutableLiveData) object, fieldId);
    }

    @Override // com.huawei.browser.databinding.OpenMessagerNotificationSnackBarBinding
    public void setIsNightMode(@Nullable ObservableBoolean isNightMode) {
        updateRegistration(1, isNightMode);
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override // com.huawei.browser.databinding.OpenMessagerNotificationSnackBarBinding
    public void setMatchParent(@Nullable ObservableBoolean matchParent) {
        // Only stored; no dirty bit, notification or rebind follows. The same holds for
        // setMenuViewModel below.
        this.mMatchParent = matchParent;
    }

    @Override // com.huawei.browser.databinding.OpenMessagerNotificationSnackBarBinding
    public void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel) {
        this.mMenuViewModel = menuViewModel;
    }

    @Override // com.huawei.browser.databinding.OpenMessagerNotificationSnackBarBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Bit 16 makes the next bind read and re-register the new model's inNightMode LiveData.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((MainMenuViewModel) variable);
            return true;
        } else if (BR.matchParent == variableId) {
            setMatchParent((ObservableBoolean) variable);
            return true;
        } else if (BR.isNightMode == variableId) {
            setIsNightMode((ObservableBoolean) variable);
            return true;
        } else if (BR.uiChangeViewModel != variableId) {
            return false;
        } else {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        }
    }

    /**
     * Slot order: 0 frame (root), 1 card, 2 content, 3 title, 4 button, 5 large card, 6 large
     * content, 7 large title, 8 large button. The 3 is the number of observer slots.
     */
    private NotificationSnackBarBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 3, (LinearLayout) bindings[2], (LinearLayout) bindings[6], (HwButton) bindings[4], (HwButton) bindings[8], (HwTextView) bindings[3], (HwTextView) bindings[7]);
        this.content.setTag(null);
        this.contentLarge.setTag(null);
        this.goToSee.setTag(null);
        this.goToSeeLarge.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.cardViewLarge = (CardView) bindings[5];
        this.cardViewLarge.setTag(null);
        this.title.setTag(null);
        this.titleLarge.setTag(null);
        setRootTag(view);
        // Full rebind so the first pass styles both cards and picks the visible one.
        invalidateAll();
    }
}
