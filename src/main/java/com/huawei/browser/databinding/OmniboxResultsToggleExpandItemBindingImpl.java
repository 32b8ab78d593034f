/*
 * Binds the toggle-expand row of the omnibox results: the root layout gets a button accessibility
 * class and a night-mode background, and the arrow image gets a night-mode drawable. The only
 * variable is a UI-change view model whose inNightMode LiveData is observed in slot 0. Setting the
 * model (bit 0x2), a change in the LiveData value (0x1) or a full refresh (0x4) ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock before restyling.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;

public class OmniboxResultsToggleExpandItemBindingImpl extends OmniboxResultsToggleExpandItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * No view is looked up by id; the constructor takes both views from the two slots that
     * mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Guarded by synchronized(this). The value -1 keeps hasPendingBindings true until
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull

    private final LinearLayout mRootLayout;

    /**
     * Instantiates a new Omnibox results toggle expand item binding impl.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public OmniboxResultsToggleExpandItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        2,
                        INCLUDES,
                        VIEWS_WITH_IDS));
    }

    private OmniboxResultsToggleExpandItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 reserves one observable slot for inNightMode. Slot 1 becomes the arrow image
        // field, and slot 0, the root layout, is kept here.
        super(
                bindingComponent,
                root,
                1,
                (ImageView) bindings[1]);

        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.omniboxHistoryTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone lies in both mask 0x4 and mask 0x7, so a full refresh applies the
            // accessibility class as well as the night-mode styling.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the value was ignored.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel(
                    (com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets ui change view model.
     *
     * @param newUiChangeViewModel
     *         the UiChangeViewModel
     */
    @Override
    public void setUiChangeViewModel(
            @Nullable UiChangeViewModel newUiChangeViewModel) {
        this.mUiChangeViewModel = newUiChangeViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read inNightMode and move the observer, but it does
            // not reapply the accessibility class, which only 0x4 triggers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    private boolean onChangeUiChangeViewModelInNightMode(
            MutableLiveData<Boolean> uiChangeViewModelInNightMode, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks bit 0x1; other ids return false,
        // and no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelInNightMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;
        Boolean inNightModeGetValue = null;

        // The bits are taken and cleared in one step, so a change during this pass sets fresh bits
        // and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.inNightMode
                        uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                    }
                    // The observer moves to the current LiveData, or is removed when that is null,
                    // so later value changes come back as bit 0x1.
                    updateLiveDataRegistration(0, uiChangeViewModelInNightMode);


                    if (uiChangeViewModelInNightMode != null) {
                        // read uiChangeViewModel.inNightMode.getValue()
                        inNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                    }
                    else
                    {
                        inNightModeGetValue = null;
                    }
                        }

        // Only a full refresh sets the button class, so it is applied after construction or
        // invalidateAll and not on each theme change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.mRootLayout, AccessibilityClassName.buttonClass());
        }
        // For example, inNightMode switching from false to true sets 0x1, which passes mask 0x7,
        // so the background and the arrow are both restyled with the new value.
        if ((dirtyFlags & 0x7L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.mRootLayout, R.drawable.hwtoggle_hotword_bg, 0, null, null, null, inNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.omniboxHistoryTitle, 0, 0, 0, 0, 0, R.drawable.ic_toggle_arrow_open, 0, 0, 0, 0, inNightModeGetValue, null);
        }
    }
    // flag mapping
    //   flag 0 (0x1L): uiChangeViewModel.inNightMode
    //   flag 1 (0x2L): uiChangeViewModel
    //   flag 2 (0x4L): null
}
