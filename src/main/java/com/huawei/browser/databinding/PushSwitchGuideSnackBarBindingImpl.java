/*
 * Binds the push-switch guide snack bar so that its card, close button, action button and both
 * text views follow the UI-change view model's night-mode LiveData. Three things raise a dirty
 * bit: setUiChangeViewModel, a change of that LiveData reported through onFieldChange, and
 * invalidateAll. executeBindings takes a snapshot of the bits, clears them, re-registers
 * observation of inNightMode and recomputes the card color and close icon. All three bits fall
 * under mask 0x7, so any trigger reapplies every view update.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class PushSwitchGuideSnackBarBindingImpl extends PushSwitchGuideSnackBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.content carries no binding expressions, but its id still places it in slot 6, so
        // the base class receives it as a RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PushSwitchGuideSnackBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root FrameLayout, 1 to 5 are tagged views and 6 is the id-only
        // content layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PushSwitchGuideSnackBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single LiveData observer slot, used for uiChangeViewModel.inNightMode
        // and reported as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            );
        this.closePushGuideWindow.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openPushSwitch.setTag(null);
        this.pushSwitchGuideWindow.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x7, so one pass recomputes everything; the assignment also
                // replaces the initial all-ones value.
                mDirtyFlags = 0x4L;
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
        // Only uiChangeViewModel is accepted; any other id returns false and the value is ignored.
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
            // Bit 0x2 makes the next pass register the observer on the new model's inNightMode, or
            // drop it if the model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        // Only fieldId 0 raises bit 0x1. Returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock keeps bits set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;
        int uiChangeViewModelInNightModeClosePushGuideWindowContextDrawableIcPushGuideCloseNightClosePushGuideWindowContextDrawableIcPushGuideClose = 0;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;
        int uiChangeViewModelInNightModePushSwitchGuideWindowViewAndroidColorWhitePushSwitchGuideWindowViewAndroidColorTransparent = 0;
        android.graphics.drawable.Drawable closePushGuideWindowContextDrawableIcPushGuideCloseNight = null;
        boolean uiChangeViewModelInNightModeGetValue1 = false;
        android.content.Context closePushGuideWindowContext = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                    // With no view model, the LiveData stays null, the observer slot is released
                    // and safeUnbox yields false, so the day color and the day close icon are
                    // used.
                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.inNightMode
                        uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                    }
                    updateLiveDataRegistration(0, uiChangeViewModelInNightMode);


                    if (uiChangeViewModelInNightMode != null) {
                        // read uiChangeViewModel.inNightMode.getValue()
                        uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                    }


                    // For example, if inNightMode holds true, the card gets
                    // push_switch_guide_bg_night and the close button gets
                    // ic_push_guide_close_night; false or null pick push_switch_guide_bg and
                    // ic_push_guide_close.
                    uiChangeViewModelInNightModeGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelInNightModeGetValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(uiChangeViewModelInNightModeGetValue1) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.getColorFromResource(pushSwitchGuideWindow, androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.inNightMode.getValue()) ? R.color.push_switch_guide_bg_night : R.color.push_switch_guide_bg)
                    uiChangeViewModelInNightModePushSwitchGuideWindowViewAndroidColorWhitePushSwitchGuideWindowViewAndroidColorTransparent = androidx.databinding.ViewDataBinding.getColorFromResource(pushSwitchGuideWindow, uiChangeViewModelInNightModeGetValue1 ? R.color.push_switch_guide_bg_night : R.color.push_switch_guide_bg);

                    // read closePushGuideWindow.getContext()
                    closePushGuideWindowContext = closePushGuideWindow.getContext();
                    // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.inNightMode.getValue()) ? @drawable/ic_push_guide_close_night : @drawable/ic_push_guide_close
                    uiChangeViewModelInNightModeClosePushGuideWindowContextDrawableIcPushGuideCloseNightClosePushGuideWindowContextDrawableIcPushGuideClose = uiChangeViewModelInNightModeGetValue1 ? R.drawable.ic_push_guide_close_night : R.drawable.ic_push_guide_close;
                    // The drawable is resolved against the close button's own context through
                    // AppCompatResources.
                    closePushGuideWindowContextDrawableIcPushGuideCloseNight = androidx.appcompat.content.res.AppCompatResources.getDrawable(closePushGuideWindowContext, uiChangeViewModelInNightModeClosePushGuideWindowContextDrawableIcPushGuideCloseNightClosePushGuideWindowContextDrawableIcPushGuideClose);
        }
            // Every update below runs on any of the three bits. The adapters receive the boxed
            // night-mode value, which is null when there is no view model or no value.
            if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closePushGuideWindow, closePushGuideWindowContextDrawableIcPushGuideCloseNight);
                com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.closePushGuideWindow, 0, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.openPushSwitch, R.color.const_white, 0, 0, 0, R.drawable.hwbutton_emphasize_small_emui, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
                // Receives a resolved color int, not a resource id, because getColorFromResource
                // already looked it up on the card view.
                this.pushSwitchGuideWindow.setCardBackgroundColor(uiChangeViewModelInNightModePushSwitchGuideWindowViewAndroidColorWhitePushSwitchGuideWindowViewAndroidColorTransparent);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.subTitle, R.color.push_switch_guide_sub_title, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
                com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.title, R.color.push_switch_guide_title, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: uiChangeViewModel.inNightMode
        0x2L: uiChangeViewModel
        0x4L: all bindings (invalidateAll)
        0x8L / 0x20L: night mode off
        0x10L / 0x40L: night mode on
    flag mapping end*/
}
