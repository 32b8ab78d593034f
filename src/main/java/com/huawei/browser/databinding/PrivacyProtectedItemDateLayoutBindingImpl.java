/*
 * Shows the date of a privacy-protection record as the text of a single title view inside a frame.
 * The record arrives as a Pair of PrivacyReportDetail and SuggestionTimeInfo through
 * setProtectedRecordPair, which sets bit 0x2 and asks for a rebind. executeBindings then reads the
 * date from the pair's second element and puts it on the title. Nothing is observed, so the text
 * changes only when a pair is set again or the binding is invalidated.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class PrivacyProtectedItemDateLayoutBindingImpl extends PrivacyProtectedItemDateLayoutBinding {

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
    private final android.widget.FrameLayout container;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView titleText;

    /**
     * Bits: 0x2 for a new record pair and 0x4 for a full rebind. Starting at -1L sets every bit,
     * so hasPendingBindings reports true until the first pass.
     */
    private long dirtyFlags = -1L;
    public PrivacyProtectedItemDateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 2 tagged views: the frame at index 0 and the title at index 1.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PrivacyProtectedItemDateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.protectedRecordPair == variableId) {
            setProtectedRecordPair((android.util.Pair<com.huawei.browser.database.entities.PrivacyReportDetail, com.huawei.browser.model.SuggestionTimeInfo>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no bit is set, no rebind is requested and executeBindings does not
     * read it.
     */
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
    }
    @Override
    public void setProtectedRecordPair(@Nullable android.util.Pair<com.huawei.browser.database.entities.PrivacyReportDetail, com.huawei.browser.model.SuggestionTimeInfo> ProtectedRecordPair) {
        this.mProtectedRecordPair = ProtectedRecordPair;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that the variable changed, then asks for a rebind to
        // apply the new date.
        notifyPropertyChanged(BR.protectedRecordPair);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a pair set during this pass triggers
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.util.Pair<com.huawei.browser.database.entities.PrivacyReportDetail, com.huawei.browser.model.SuggestionTimeInfo> protectedRecordPair = mProtectedRecordPair;
        java.lang.String protectedRecordPairDate = null;
        com.huawei.browser.model.SuggestionTimeInfo protectedRecordPairSecond = null;

        // Either a new pair or a full rebind (mask 0x6) re-reads the date. A null pair or a null
        // second element leaves the date null, and that null is what setText receives for the
        // title.
        if ((dirtyFlags & 0x6L) != 0) {



            if (protectedRecordPair != null) {
                // read protectedRecordPair.second
                protectedRecordPairSecond = protectedRecordPair.second;
            }


            if (protectedRecordPairSecond != null) {
                // read protectedRecordPair.second.date
                protectedRecordPairDate = protectedRecordPairSecond.getDate();
            }
        }
        // Same mask as the read, so the title is set exactly when the date was re-read.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, protectedRecordPairDate);
        }
    }
}
