/*
 * Drives a network error page from a LanguageRegionViewModel: the page container is shown only
 * while the model's noNetWorkPageVisible LiveData holds true, and taps are forwarded back to the
 * model. executeBindings reads the LiveData, ties it to watched slot 0 and applies the visibility.
 * A change of that LiveData comes through onFieldChange to onNoNetWorkPageVisibleChanged, which
 * sets dirty bit 1 so that the next pass rereads it. Bit 2 marks a new view model and bit 4 a full
 * refresh; a full refresh is the only case that attaches the click listeners and the button
 * background.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.LanguageRegionViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

public class LanguageRegionNetworkErrorBindingImpl extends SettingLanguageRegionNetworkErrorBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the network setting view's id to bindings index 2, which the private constructor
        // passes to the superclass as a LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.network_setting_button, 2);
    }

    @NonNull
    private final HwButton mboundView2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;

    // notifing the fields changes by set flag
    private long mDirtyFlags = -1L;

    /**
     * Collects three views from root: the page container at index 0, the button at index 1 and the
     * id-mapped view at index 2.
     */
    public LanguageRegionNetworkErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int _internal_callbackId, View view) {
        // Id 1 is the whole error page (mCallback5) and id 2 is the button (mCallback6). With no
        // view model set, a tap is ignored.
        if (_internal_callbackId == 1) {
            LanguageRegionViewModel viewModel = mViewModel;
            if ((viewModel != null) ? true : false) {
                viewModel.onNetWorkErrorPageClicked();
            }
        } else if (_internal_callbackId == 2) {
            LanguageRegionViewModel viewModelNetwork = mViewModel;
            if ((viewModelNetwork != null) ? true : false) {
                viewModelNetwork.onNetworkSettingClicked();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags in one lock, so a bit set while this pass runs is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = false;
        LiveData<Boolean> viewModelNoNetWorkPageVisible = null;
        LanguageRegionViewModel viewModel = mViewModel;
        // Mask 7 covers all three bits, so a LiveData change (1), a new model (2) or a full
        // refresh (4) each reread the visibility.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                // read viewModel.noNetWorkPageVisible
                viewModelNoNetWorkPageVisible = viewModel.noNetWorkPageVisible;
            }
            // Ties watched slot 0 to the current model's LiveData, so later changes of its value
            // reach onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, viewModelNoNetWorkPageVisible);
            if (viewModelNoNetWorkPageVisible != null) {
                // A null view model, a null LiveData or a null value each leave visible false.
                visible = safeUnbox(viewModelNoNetWorkPageVisible.getValue());
            }
        }
        // Listeners and the button background are applied only on a full refresh. setViewModel
        // alone gives flags 2, and 2 & 4 is 0.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView2.setOnClickListener(mCallback6);
            BrowserBindingAdapters.setViewNightModeLayout(mboundView2, R.drawable.hwbutton_default_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            this.settingLanguageRegionNetworkError.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 7) != 0) {
            CommonBindingAdapters.setGoneUnless(this.settingLanguageRegionNetworkError, visible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 4, which matches both the 7 mask and the 4 mask, so the next pass applies
            // everything.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the viewModel id and returns false for any other id.
        if (BR.viewModel == variableId) {
            setViewModel((LanguageRegionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LanguageRegionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onNoNetWorkPageVisibleChanged(MutableLiveData<Boolean> viewModelNoNetWorkPageVisible, int fieldId) {
        // Only fieldId 0 sets bit 1 and returns true. Any other id returns false and leaves the
        // flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private LanguageRegionNetworkErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one watched field slot, which the LiveData uses.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.mboundView2 = (HwButton) bindings[1];
        this.mboundView2.setTag(null);
        this.settingLanguageRegionNetworkError.setTag(null);
        setRootTag(root);
        // Both listeners are created before invalidateAll, so they exist before any binding pass
        // attaches them.
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field, and any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onNoNetWorkPageVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
}
