/*
 * Binds a snack-bar layout's views to a view model's night-mode LiveData, and picks between two
 * card layouts based on the system font scale. The constructor maps ten views, clears their tags
 * and calls invalidateAll. Three events mark work in the shared mDirtyFlags, which is guarded by
 * synchronized(this): setting the view model sets 0x2, a change in the observed LiveData sets 0x1
 * through onFieldChange, and invalidateAll sets 0x4. executeBindings then takes and clears the
 * flags, re-registers the LiveData observer and pushes its Boolean to every styled view. Card
 * visibility is applied only when the 0x4 flag is set.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class OpenBaiduBoxSnackBarBindingImpl extends OpenBaiduBoxSnackBarBinding  {

    /**
     * Both statics stay null, so mapBindings has no included layouts and no id-only views to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;

    public OpenBaiduBoxSnackBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 sizes the bindings array, and indices 0 to 9 match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OpenBaiduBoxSnackBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observable local fields; only local id 0
        // (inNightMode) is used below.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[4]
            , (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[8]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
            );
        // Tags are cleared once the views are held in fields.
        this.close.setTag(null);
        this.content.setTag(null);
        this.contentLarge.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.settings.setTag(null);
        this.settingsLarge.setTag(null);
        this.title.setTag(null);
        this.titleLarge.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass runs every branch, including the font-scale
        // visibility step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only flag 0x4. Because 0x4 & 0x7 is nonzero
                // and 0x4 & 0x4 is nonzero, both the night-mode block and the visibility block
                // run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending flag counts, including the all-ones initial value that is present before
            // the constructor's invalidateAll overwrites it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the uiChangeViewModel id is accepted; any other id changes nothing and returns
        // false.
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
        // A null model is allowed; executeBindings then registers null at id 0 and passes a null
        // night-mode value to every adapter.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the id registered by updateLiveDataRegistration(0, ...) in
                // executeBindings; any other id reports no change.
                return onChangeUiChangeViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for field id 0, so the caller rebinds; other field ids leave the flags
     * untouched.
     */
    private boolean onChangeUiChangeViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        // field id 0 stands for a change of the whole value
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so flags set by another thread
            // during this pass stay pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        androidx.lifecycle.LiveData<java.lang.Boolean> UiChangeViewModelInNightMode = null;
        java.lang.Boolean UiChangeViewModelInNightModeGetValue = null;
        com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;

        // The mask 0x7 covers all three flags, so the night-mode value is reread after any kind of
        // change.
        if ((dirtyFlags & 0x7L) != 0) {



                if (UiChangeViewModel != null) {
                    // read UiChangeViewModel.inNightMode
                    UiChangeViewModelInNightMode = UiChangeViewModel.inNightMode;
                }
                // Registering at id 0 replaces the previous observer, so switching models, or
                // switching to null, stops updates from the old LiveData.
                updateLiveDataRegistration(0, UiChangeViewModelInNightMode);


                if (UiChangeViewModelInNightMode != null) {
                    // read UiChangeViewModel.inNightMode.getValue()
                    UiChangeViewModelInNightModeGetValue = UiChangeViewModelInNightMode.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same Boolean goes to all eight views. Each call differs only in the target view
            // and the colour or drawable resource ids passed.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.close, 0, 0, null, null, null, UiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.content, R.color.emui_dialog_bg, 0, null, null, null, UiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.contentLarge, R.color.emui_dialog_bg, 0, null, null, null, UiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, 0, 0, null, null, null, UiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.settings, R.color.emui_functional_blue, 0, 0, 0, R.drawable.hwbutton_default_small_emui, 0, 0, 0, 0, 0, UiChangeViewModelInNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.settingsLarge, R.color.emui_functional_blue, 0, 0, 0, R.drawable.hwbutton_default_small_emui, 0, 0, 0, 0, 0, UiChangeViewModelInNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.title, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, UiChangeViewModelInNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.titleLarge, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, UiChangeViewModelInNightModeGetValue, null);
        }
        // The font scale is not observed, so visibility is recomputed only after a full
        // invalidateAll, not on view model or night-mode changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // The two cards receive opposite conditions from the same font-scale check, so their
            // visibility states always complement each other.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView1, !com.huawei.feedskit.common.base.utils.FontUtil.isUsingSuperLargestSysFontScale());
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView5, com.huawei.feedskit.common.base.utils.FontUtil.isUsingSuperLargestSysFontScale());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UiChangeViewModel.inNightMode
        flag 1 (0x2L): UiChangeViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
