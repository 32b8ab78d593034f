/*
 * Binds one row of a custom search engine picker: the suggestion's name goes into a text view, and
 * the divider is passed to setGoneUnless as the negation of the view model's isLastItem check for
 * that suggestion. Setters store a variable, set its dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the object lock and refreshes only the
 * views whose masks match. The constructor clears view tags and calls invalidateAll, so the first
 * pass writes every view, including the fixed divider colour.
 */
package com.huawei.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class CustomSearchEnginePickerItemBindingImpl extends CustomSearchEnginePickerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CustomSearchEnginePickerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three bound views: index 0 is the root LinearLayout, 1 the name
        // text view and 2 the divider. No included layouts or id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomSearchEnginePickerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields; nothing here is observed, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.customEngineName.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 0x4 alone is enough because every
                // mask in executeBindings (0x5, 0x7, 0x4) contains it, so every view is rewritten.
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
        // An unknown id leaves the binding untouched and returns false. A known id with an object
        // of the wrong type fails at the cast.
        if (BR.suggData == variableId) {
            setSuggData((com.huawei.browser.search.customsearchengine.CustomSearchEngineSuggest) variable);
        }
        else if (BR.customEngineViewModel == variableId) {
            setCustomEngineViewModel((com.huawei.browser.viewmodel.CustomSearchEngineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuggData(@Nullable com.huawei.browser.search.customsearchengine.CustomSearchEngineSuggest SuggData) {
        this.mSuggData = SuggData;
        synchronized(this) {
            // Bit 0x1 hits masks 0x5 and 0x7, so both the name text and the divider are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.suggData);
        super.requestRebind();
    }
    @Override
    public void setCustomEngineViewModel(@Nullable com.huawei.browser.viewmodel.CustomSearchEngineViewModel CustomEngineViewModel) {
        this.mCustomEngineViewModel = CustomEngineViewModel;
        synchronized(this) {
            // Bit 0x2 only hits mask 0x7, so a new view model changes the divider but not the name
            // text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.customEngineViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during binding
        // sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.search.customsearchengine.CustomSearchEngineSuggest suggData = mSuggData;
        java.lang.String suggDataName = null;
        com.huawei.browser.viewmodel.CustomSearchEngineViewModel customEngineViewModel = mCustomEngineViewModel;
        boolean suggDataIsLastItemViewModelBooleanFalse = false;
        boolean customEngineViewModelIsLastItemViewModelBoolean = false;

        if ((dirtyFlags & 0x5L) != 0) {

                if (suggData != null) {
                    // read suggData.name
                    suggDataName = suggData.getName();
                }
        }
        // With no view model, isLastItem is never called and stays false, so setGoneUnless
        // receives true. For the last suggestion it receives false.
        if ((dirtyFlags & 0x7L) != 0) {
                if(customEngineViewModel != null) {
                    // read customEngineViewModel.isLastItem(suggData)
                    customEngineViewModelIsLastItemViewModelBoolean = customEngineViewModel.isLastItem(suggData);
                }
            // read !(customEngineViewModel.isLastItem(suggData))
            suggDataIsLastItemViewModelBooleanFalse = !(customEngineViewModelIsLastItemViewModelBoolean);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customEngineName, suggDataName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.divider, suggDataIsLastItemViewModelBooleanFalse);
        }
        // The divider colour depends on no variable, so it is applied only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.divider, com.huawei.browser.R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): suggData
        flag 1 (0x2L): customEngineViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
