/*
 * Binds the toolbar style settings screen to a ToolbarStyleSettingViewModel and a
 * UiChangeViewModel. Setters and LiveData change callbacks only raise bits in dirtyFlags under the
 * instance lock and request a rebind. executeBindings later takes and clears those bits in one
 * step and updates only the views whose inputs changed. The notch padding LiveData sets the scroll
 * view's start and end padding, and the toolbarStyle LiveData decides which of the two radio
 * buttons is checked. Clicks on the two row layouts go through numbered callbacks back to the view
 * model, and LiveData observers are attached during executeBindings, so no change notification
 * arrives before a binding pass has run.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.ToolbarStyleSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ToolbarStyleSettingBindingImpl extends ToolbarStyleSettingActivityBinding implements
    OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the two text views without binding expressions need id lookup; they land at array
        // slots 5 and 6, which the private constructor hands to the superclass.
        sViewsWithIds.put(com.huawei.browser.R.id.menu_style_tv, 5);
        sViewsWithIds.put(com.huawei.browser.R.id.tab_style_tv, 6);
    }

    @NonNull
    private final BounceScrollView scrollView;

    @NonNull
    private final RelativeLayout navigationStyleLayout;

    @NonNull
    private final RelativeLayout tabStyleLayout;

    @Nullable
    private final android.view.View.OnClickListener tabStyleCallback;

    @Nullable
    private final android.view.View.OnClickListener navigationStyleCallback;

    // Dirty bits: 0x1 notch padding params, 0x2 toolbar style, 0x4 UI change view model,
    // 0x8 view model, 0x10 invalidate all.
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and collects its 7 views into an array indexed by
     * binding slot, which the private constructor then unpacks into fields.
     */
    public ToolbarStyleSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToolbarStyleSettingBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 2 passed up is the number of observed LiveData slots: slot 0 for notch padding and
        // slot 1 for toolbar style, matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (HwTextView) bindings[5], (HwRadioButton) bindings[2],
            (HwRadioButton) bindings[4], (HwTextView) bindings[6]);
        this.scrollView = (BounceScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.navigationStyleLayout = (RelativeLayout) bindings[1];
        this.navigationStyleLayout.setTag(null);
        this.tabStyleLayout = (RelativeLayout) bindings[3];
        this.tabStyleLayout.setTag(null);
        this.navigationStyleRadioButton.setTag(null);
        this.tabStyleRadioButton.setTag(null);
        setRootTag(root);
        // Each callback carries a source id that _internalCallbackOnClick switches on: 1 for the
        // navigation row, 2 for the tab row.
        this.tabStyleCallback = new OnClickListener(this, 2);
        this.navigationStyleCallback = new OnClickListener(this, 1);
        // Forces a first full pass; invalidateAll replaces the initial all-ones flags with 0x10.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ToolbarStyleSettingViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNavigationStyleClick();
                }
                break;
            }
            case 2: {
                ToolbarStyleSettingViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTabStyleClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit, including the 0x10 set by invalidateAll, means executeBindings still
        // has work to do.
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
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.ToolbarStyleSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(
        @Nullable UiChangeViewModel UiChangeViewModel) {
        // The field is stored before the flag is raised so the next executeBindings reads the new
        // object; the LiveData observer only moves to it during that pass.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(
        @Nullable ToolbarStyleSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams(
                    (MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeViewModelToolbarStyle(
                    (MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams,
        int fieldId) {
        // Only a whole-value change (field id 0, which LiveData updates report) marks the padding
        // group dirty; the toolbar style handler below follows the same rule with bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToolbarStyle(
        MutableLiveData<Integer> ViewModelToolbarStyle,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        ToolbarStyleSettingViewModel viewModel = mViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        boolean viewModelToolbarStyleJavaLangObjectIntegerOne = false;
        boolean viewModelToolbarStyleJavaLangObjectIntegerTwo = false;

        // 0x15 covers invalidate all, a new UI change view model and a padding change, the only
        // inputs that can alter the padding.
        if ((dirtyFlagsLocal & 0x15L) != 0) {
            LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Re-registering on every pass moves the observer to the current view model's
            // LiveData, or drops it when the view model or its field is null.
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);

            NotchManager.NotchPaddingParams notchPaddingParamsValue = null;
            if (uiChangeViewModelNotchPaddingParams != null) {
                notchPaddingParamsValue = uiChangeViewModelNotchPaddingParams.getValue();
            }
            // With no view model or no value, both insets stay 0, so the scroll view loses any
            // earlier notch padding.
            if (notchPaddingParamsValue != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft = notchPaddingParamsValue.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight = notchPaddingParamsValue.insertRight;
            }
        }
        // 0x1a covers invalidate all, a new view model and a toolbar style change.
        if ((dirtyFlagsLocal & 0x1aL) != 0) {
            LiveData<Integer> viewModelToolbarStyleJavaLangObjectInteger = null;
            if (viewModel != null) {
                viewModelToolbarStyleJavaLangObjectInteger = viewModel.toolbarStyle;
            }
            updateLiveDataRegistration(1, viewModelToolbarStyleJavaLangObjectInteger);

            Integer viewModelToolbarStyle = null;
            if (viewModelToolbarStyleJavaLangObjectInteger != null) {
                viewModelToolbarStyle = viewModelToolbarStyleJavaLangObjectInteger.getValue();
            }
            // safeUnbox turns a null style into 0, which matches neither 1 nor 2 and so leaves
            // both radio buttons unchecked.
            int toolbarStyleUnboxed = ViewDataBinding.safeUnbox(viewModelToolbarStyle);
            viewModelToolbarStyleJavaLangObjectIntegerOne = toolbarStyleUnboxed == 1;
            viewModelToolbarStyleJavaLangObjectIntegerTwo = toolbarStyleUnboxed == 2;
        }
        if ((dirtyFlagsLocal & 0x15L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.scrollView, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.scrollView, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlagsLocal & 0x10L) != 0) {
            // Click listeners depend on no variable, so they are attached only on a full
            // invalidation.
            CommonBindingAdapters.setOnClickListener(this.navigationStyleLayout, this.navigationStyleCallback, 2, 300L);
            CommonBindingAdapters.setOnClickListener(this.tabStyleLayout, this.tabStyleCallback, 2, 300L);
        }
        if ((dirtyFlagsLocal & 0x1aL) != 0) {
            // Style 2 checks the navigation button and style 1 the tab button; for example a value
            // of 2 gives navigation checked and tab unchecked.
            CompoundButtonBindingAdapter.setChecked(this.navigationStyleRadioButton, viewModelToolbarStyleJavaLangObjectIntegerTwo);
            CompoundButtonBindingAdapter.setChecked(this.tabStyleRadioButton, viewModelToolbarStyleJavaLangObjectIntegerOne);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x10 alone is enough because every group mask in executeBindings
            // includes it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
