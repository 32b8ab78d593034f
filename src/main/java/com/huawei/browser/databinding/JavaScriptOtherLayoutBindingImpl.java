/*
 * Binds a JavaScript site-settings section to a JavaScriptSettingViewModel: an included switch
 * row, a summary text and an empty-state layout. The view model's isEmpty, summaryMaxWidth and
 * javaScriptEnabled LiveData are observed as local fields 0, 1 and 2. Their callbacks and the view
 * model setter only set dirtyFlags bits and request a rebind. executeBindings reads and clears
 * those bits, updates the summary, the empty layout and the child switch binding, then runs the
 * child's own pending bindings.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.JavaScriptSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class JavaScriptOtherLayoutBindingImpl extends JavaScriptOtherLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 1 (innerLayout) includes card_view_item_with_switch_layout, whose binding lands in
        // slot 4 of the five-slot bindings array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(
            1,
            new String[] {
                "card_view_item_with_switch_layout"
            },
            new int[] {
                4
            },
            new int[] {
                com.huawei.browser.R.layout.card_view_item_with_switch_layout
            });
        viewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final LinearLayout innerLayout;

    /**
     * A child binding owned by this one; pending checks, invalidation and the lifecycle owner are
     * forwarded to it below.
     */
    @Nullable
    private final CardViewItemWithSwitchLayoutBinding switchItemBinding;

    @NonNull
    private final RelativeLayout emptyLayout;

    @NonNull
    private final HwTextView summaryText;

    /**
     * Bits: 0x1 isEmpty, 0x2 summaryMaxWidth, 0x4 javaScriptEnabled, 0x10 view model, 0x40 full
     * rebind. executeBindings sets 0x80 or 0x100 for JavaScript off or on.
     */
    private long dirtyFlags = -1L;

    public JavaScriptOtherLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts,
            viewsWithIds));
    }

    private JavaScriptOtherLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData local fields this binding observes.
        super(bindingComponent, root, 3);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.switchItemBinding = (CardViewItemWithSwitchLayoutBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.switchItemBinding);
        this.emptyLayout = (RelativeLayout) bindings[2];
        this.emptyLayout.setTag(null);
        this.summaryText = (HwTextView) bindings[3];
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeIsEmpty(MutableLiveData<Boolean> isEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }

            return true;
        }
        return false;
    }

    private boolean onChangeJavaScriptEnabled(MutableLiveData<Boolean> javaScriptEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }

            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child keeps separate dirty state, so it can have pending work even when this
        // binding's flags are clear.
        if (switchItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        // The child gets its own full rebind too, since invalidating this binding does not touch
        // the child's flags.
        switchItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.javaScriptViewModel == variableId) {
            setJavaScriptViewModel((JavaScriptSettingViewModel) variable);
        } else if (BR.jsData == variableId) {
            setJsData((JavaScriptSettingViewModel.SingleJavaScriptSettingData) variable);
        } else {
            return false;
        }
        return true;
    }

    private boolean onChangeSummaryMaxWidth(MutableLiveData<Integer> summaryMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }

            return true;
        }
        return false;
    }

    @Override
    public void setJavaScriptViewModel(@Nullable JavaScriptSettingViewModel javaScriptViewModel) {
        this.mJavaScriptViewModel = javaScriptViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(BR.javaScriptViewModel);
        super.requestRebind();
    }

    /**
     * jsData and uiChangeViewModel are only stored. executeBindings never reads them, so no dirty
     * bit or rebind is raised.
     */
    @Override
    public void setJsData(@Nullable JavaScriptSettingViewModel.SingleJavaScriptSettingData jsData) {
        this.mJsData = jsData;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids must match the updateLiveDataRegistration ids used in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeIsEmpty((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSummaryMaxWidth((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeJavaScriptEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the child's LiveData observers follow the same lifecycle as
        // this binding.
        switchItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JavaScriptSettingViewModel viewModel = mJavaScriptViewModel;
        boolean notEmpty;
        boolean viewModelJavaScriptEnabled;
        String summary;
        Integer viewModelSummaryMaxWidthGetValue;
        // Mask 0x57 is the union of the three value masks below. Each sub-mask pairs one LiveData
        // bit with the view model bit 0x10 and the full-rebind bit 0x40.
        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData<Boolean> viewModelIsEmpty;
                if (viewModel != null) {
                    viewModelIsEmpty = viewModel.isEmpty;
                } else {
                    viewModelIsEmpty = null;
                }
                updateLiveDataRegistration(0, viewModelIsEmpty);
                // A missing model or null value unboxes to false, so notEmpty becomes true and
                // emptyLayout is shown. Example: isEmpty holding true gives notEmpty false and
                // hides it.
                notEmpty = !ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? viewModelIsEmpty.getValue() : null);
            } else {
                notEmpty = false;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData<Integer> viewModelSummaryMaxWidth;
                if (viewModel != null) {
                    viewModelSummaryMaxWidth = viewModel.summaryMaxWidth;
                } else {
                    viewModelSummaryMaxWidth = null;
                }
                // Re-registers observation on the current view model's summaryMaxWidth, or drops
                // it when the model is null.
                updateLiveDataRegistration(1, viewModelSummaryMaxWidth);
                if (viewModelSummaryMaxWidth != null) {
                    viewModelSummaryMaxWidthGetValue = viewModelSummaryMaxWidth.getValue();
                } else {
                    viewModelSummaryMaxWidthGetValue = null;
                }
            } else {
                viewModelSummaryMaxWidthGetValue = null;
            }
            long enabledDirty = dirtyFlags & 0x54L;
            if (enabledDirty != 0) {
                LiveData<Boolean> viewModelJavaScriptEnabled1;
                if (viewModel != null) {
                    viewModelJavaScriptEnabled1 = viewModel.javaScriptEnabled;
                } else {
                    viewModelJavaScriptEnabled1 = null;
                }
                updateLiveDataRegistration(2, viewModelJavaScriptEnabled1);
                // With no view model, enabled is false and the summary uses the allowed-sites
                // string.
                viewModelJavaScriptEnabled = ViewDataBinding.safeUnbox(
                        viewModelJavaScriptEnabled1 != null ? viewModelJavaScriptEnabled1.getValue() : null);
                if (enabledDirty != 0) {
                    dirtyFlags |= viewModelJavaScriptEnabled ? 0x100L : 0x80L;
                }
                // when JavaScript is enabled the list shows blocked sites, otherwise allowed sites
                summary = this.summaryText.getResources().getString(viewModelJavaScriptEnabled
                        ? R.string.permission_blocked_sites : R.string.permission_allowed_sites);
            } else {
                summary = null;
                viewModelJavaScriptEnabled = false;
            }
        } else {
            notEmpty = false;
            summary = null;
            viewModelJavaScriptEnabled = false;
            viewModelSummaryMaxWidthGetValue = null;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The view model serves as the switch row's click handler and is refreshed whenever
            // the model is replaced.
            this.switchItemBinding.setClickHandler(viewModel);
        }
        // Fixed content for the switch row and the summary padding, set only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.switchItemBinding.setKeyVar("javaScript");
            this.switchItemBinding.setNoDivider(Boolean.TRUE);
            this.switchItemBinding.setTitle1Var(getRoot().getResources().getString(R.string.prefs_site_setting_java_script));
            this.switchItemBinding.setTitle2Var(getRoot().getResources().getString(R.string.prefs_site_setting_java_script_tips));
            ViewBindingAdapter.setPaddingStart(this.summaryText, this.summaryText.getResources().getDimension(R.dimen.emui_dimens_default_start));
            ViewBindingAdapter.setPaddingEnd(this.summaryText, this.summaryText.getResources().getDimension(R.dimen.emui_dimens_default_end));
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // When the model or its value is missing, a null max width is passed to the child as
            // is.
            this.switchItemBinding.setMaxWidth(viewModelSummaryMaxWidthGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.switchItemBinding.setValueVar(viewModelJavaScriptEnabled);
            TextViewBindingAdapter.setText(this.summaryText, summary);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.emptyLayout, notEmpty);
        }
        // Runs the child's pending bindings now, after its variables were set above, so parent and
        // child update in the same pass.
        executeBindingsOn(switchItemBinding);
    }
}
