/*
 * Fills the title and description text views of an ad-reason section. On a full invalidation it
 * sets fixed string resources on both views. Whenever uiChangeViewModel or its inNightMode
 * LiveData changes, it reapplies night-mode text colours: secondary for the description and
 * primary for the title. Setters and LiveData callbacks OR bits into mDirtyFlags, and
 * executeBindings consumes them in a single pass.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.AdCardInfo;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class MoreSitesAdReasonTitleBindingImpl extends MoreSitesAdReasonTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Bits: 0x1 inNightMode LiveData, 0x2 uiChangeViewModel, 0x8 full invalidation; -1 keeps
     * everything dirty until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public MoreSitesAdReasonTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 slots: the root layout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean inNightModeGetValue = null;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;

        // 0xb is 0x8, 0x2 and 0x1; the night-mode value stays null when the view model or its
        // LiveData is missing, and it is passed to the adapter as it is.
        if ((dirtyFlags & 0xbL) != 0) {

                if (uiChangeViewModel != null) {
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                // Observing under local field id 0 routes new values to
                // onUiChangeInNightModeChanged, which sets bit 0x1.
                updateLiveDataRegistration(0, uiChangeViewModelInNightMode);

                if (uiChangeViewModelInNightMode != null) {
                    // read uiChangeViewModel.inNightMode.getValue()
                    inNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                }
        }

        // The strings never change, so they are set only when the full-invalidation bit 0x8 is
        // present, not on a night-mode change.
        if ((dirtyFlags & 0x8L) != 0) {
            CommonBindingAdapters.setTextViewResource(this.guideDescription, R.string.ad_reason_description);
            CommonBindingAdapters.setTextViewResource(this.guideTitle, R.string.ad_reason_title);
        }

        // Both views get their colour resource along with the current night-mode value, which may
        // be null.
        if ((dirtyFlags & 0xbL) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.guideDescription, R.color.emui_color_text_secondary, 0, 0, 0, 0,
                0, 0, 0, 0, 0, inNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.guideTitle, R.color.emui_color_text_primary, 0, 0, 0, 0,
                0, 0, 0, 0, 0, inNightModeGetValue, null);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 also matches the 0xb mask, so one pass after invalidation applies both the text
            // and the colours.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUiChangeInNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onUiChangeInNightModeChanged(MutableLiveData<Boolean> UiChangeInNightMode,
                                                 int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true to request a rebind; other ids leave
            // the flags unchanged.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setAdReason(@Nullable AdCardInfo AdReason) {
            mAdReason = AdReason;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.adReason == variableId) {
            setAdReason((AdCardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private MoreSitesAdReasonTitleBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // 1 is the number of local observable ids; only id 0, the night-mode LiveData, is used.
        super(bindingComponent, root, 1
            , (HwTextView) bindings[2]
            , (HwTextView) bindings[1]
        );
        this.guideDescription.setTag(null);
        this.guideTitle.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs after the views are captured and their tags cleared, so the first pass can set text
        // and colours on them.
        invalidateAll();
    }
}
