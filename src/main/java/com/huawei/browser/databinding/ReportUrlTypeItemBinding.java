/*
 * Binds one selectable row of a report-URL type list. The radio button is checked when the row's
 * valueType equals the current selectType, the description fills the text view, and the bottom
 * divider depends on showBottomLine. The five setters store a value, set a dirty bit and request a
 * rebind, and executeBindings then updates only the views whose inputs changed. A click on the row
 * calls the ReportUrlViewModel with the row's valueType, read at click time.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.ReportUrlViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ReportUrlTypeItemBinding extends ReportUrlTypeItemLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final HwTextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;

    /**
     * Four views are mapped: index 0 is the row RelativeLayout, 1 the radio button, 2 the
     * description text and 3 the divider view.
     */
    public ReportUrlTypeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReportUrlTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means this binding observes no LiveData or observable fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (HwRadioButton) bindings[1]
            , (View) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.radioButton.setTag(null);
        this.searchDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // mCallback10 was created with source id 1 and routes row clicks to
        // _internalCallbackOnClick. invalidateAll then sets 0x20 so the first pass attaches it.
        invalidateAll();
    }

    /**
     * 0x20 is the full-invalidate bit. It alone triggers setting the click listener and the
     * divider color.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Unknown ids return false, and a non-null value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.selectType == variableId) {
                setSelectType((Integer) variable);
            }
            else if (BR.valueType == variableId) {
                setValueType((Integer) variable);
            }
            else if (BR.showBottomLine == variableId) {
                setShowBottomLine((Boolean) variable);
            }
            else if (BR.description == variableId) {
                setDescription((String) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((ReportUrlViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSelectType(@Nullable Integer SelectType) {
        this.mSelectType = SelectType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectType);
        super.requestRebind();
    }
    @Override
    public void setValueType(@Nullable Integer ValueType) {
        this.mValueType = ValueType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.valueType);
        super.requestRebind();
    }
    @Override
    public void setShowBottomLine(@Nullable Boolean ShowBottomLine) {
        this.mShowBottomLine = ShowBottomLine;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showBottomLine);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    /**
     * No branch of executeBindings tests bit 0x10; the view model is read only when the row is
     * clicked.
     */
    @Override
    public void setViewModel(@Nullable ReportUrlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The bits are 0x1 selectType, 0x2 valueType, 0x4 showBottomLine, 0x8 description, 0x10
     * viewModel and 0x20 full invalidate.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer selectType = mSelectType;
        String description = mDescription;
        boolean androidxDatabindingViewDataBindingSafeUnboxValueTypeSelectType = false;
        Boolean showBottomLine = mShowBottomLine;
        Integer valueType = mValueType;

        // safeUnbox maps null to 0 before the comparison. For example, valueType 2 and selectType
        // 2 gives checked, while valueType 2 and selectType null compares 2 with 0 and gives
        // unchecked.
        if ((dirtyFlags & 0x23L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(valueType)==androidx.databinding.ViewDataBinding.safeUnbox(selectType)
                androidxDatabindingViewDataBindingSafeUnboxValueTypeSelectType = ViewDataBinding.safeUnbox(valueType)==ViewDataBinding.safeUnbox(selectType);
        }
        // Runs only on a full invalidate, because the listener and the divider color depend on no
        // variable.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback10);
                BrowserBindingAdapters.setViewNightModeLayout(this.searchDivider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, description);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, androidxDatabindingViewDataBindingSafeUnboxValueTypeSelectType);
        }
        // showBottomLine is passed as a Boolean and is not unboxed here.
        if ((dirtyFlags & 0x24L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.searchDivider, showBottomLine);
        }
    }
    /**
     * sourceId is ignored because this row registers a single callback. Nothing happens when no
     * view model is set, and a null valueType is passed on as null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    Integer mValueType = this.mValueType;
    ReportUrlViewModel mViewModel = this.mViewModel;
    // localize variables for thread safety
    // mViewModel != null
    boolean mViewModelJavaLangObjectNull = false;

    mViewModelJavaLangObjectNull = (mViewModel) != (null);
    if (mViewModelJavaLangObjectNull) {

        mViewModel.reportTypeItemClick(mValueType, callbackArg_0);
    }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
