/*
 * Binds a landscape parental-control splash screen to a UI-change view model and a splash view
 * model, and wires an included button layout whose click calls the splash view model's
 * gotoSetParentControlActivity. Multi-window mode, read from the UI-change view model, chooses the
 * paddings of the root and of an inner container and drives the landscape image. The splash view
 * model's size and imageLandTop LiveData set the icon's square size and its top margin. Setters
 * and observer callbacks only set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits, updates the affected views, then flushes the included binding, which also
 * shares this binding's invalidation, pending state and lifecycle owner.
 */
package com.huawei.browser.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class ParentControlSplashActivityLandBindingImpl extends ParentControlSplashActivityLandBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight views are mapped; view index 5, the splash buttons container, hosts the included
        // button layout, whose binding lands at index 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(5, 
            new String[] {"parent_control_splash_button_activity"},
            new int[] {7},
            new int[] {R.layout.parent_control_splash_button_activity});
        sViewsWithIds = new android.util.SparseIntArray();
        // The content text has an id but no expressions, so it is mapped at index 6 only to be
        // handed to the superclass.
        sViewsWithIds.put(R.id.youth_content_text, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Binding of the included button layout; this binding drives its invalidation, lifecycle owner
     * and execution.
     */
    @Nullable
    private final com.huawei.browser.databinding.ParentControlSplashButtonActivityBinding mboundView7;
    /**
     * Single click listener with source id 1, created once and handed to the included layout; a
     * click forwards to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ParentControlSplashActivityLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ParentControlSplashActivityLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed-field slots, matching local ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (com.huawei.browser.databinding.ParentControlSplashButtonActivityBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.parentControlLandImage.setTag(null);
        this.splashButtons.setTag(null);
        this.splashIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, including the 0x20-only check that
                // hands over the click listener, so that listener is set only on a full
                // invalidation.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own dirty bits, so it has to be invalidated separately.
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so callers waiting on this binding
        // wait for both.
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.ParentControlSplashViewModel) variable);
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.ParentControlSplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the LiveData observed by the included binding follows the same
        // lifecycle.
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is imageLandTop, slot 1 is isMultiWindowMode and slot 2 is size, each registered
        // in executeBindings; returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageLandTop((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsMultiWindowMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageLandTop(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImageLandTop, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, dirties the binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsMultiWindowMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes arriving during the pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        com.huawei.browser.viewmodel.ParentControlSplashViewModel viewModel = mViewModel;
        float mboundView3PaddingStart = 0f;
        int viewModelSizeValue = 0;
        int viewModelImageLandTopValue = 0;
        boolean notMultiWindowMode = false;
        float mboundView0Padding = 0f;
        LiveData uiChangeViewModelIsMultiWindowMode = null;
        LiveData viewModelImageLandTop = null;
        LiveData viewModelSize = null;

        // 0x2a covers the multi-window LiveData (0x2), a new UI-change view model (0x8) and full
        // invalidation.
        if ((dirtyFlags & 0x2aL) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
            }
            updateLiveDataRegistration(1, uiChangeViewModelIsMultiWindowMode);
            // A missing view model, LiveData or value unboxes to false, which selects the values
            // used outside multi-window mode.
            boolean uiChangeViewModelIsMultiWindowModeGet = ViewDataBinding.safeUnbox(uiChangeViewModelIsMultiWindowMode != null
                    ? (java.lang.Boolean) uiChangeViewModelIsMultiWindowMode.getValue() : null);
                if((dirtyFlags & 0x2aL) != 0) {
                    // The branch bits 0x40 to 0x200 are set only in the local copy; mDirtyFlags is
                    // left unchanged.
                    if(uiChangeViewModelIsMultiWindowModeGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
            notMultiWindowMode = !uiChangeViewModelIsMultiWindowModeGet;
            Resources mboundView3Resources = mboundView3.getResources();
            // Inner container start padding is cs_0_dp in multi-window mode and cs_48_dp
            // otherwise.
            mboundView3PaddingStart = uiChangeViewModelIsMultiWindowModeGet
                    ? mboundView3Resources.getDimension(R.dimen.cs_0_dp)
                    : mboundView3Resources.getDimension(R.dimen.cs_48_dp);
            // Root padding defaults to cs_48_dp and switches to emui_dimens_max_start in
            // multi-window mode; the same value is applied to start and end.
            int mboundView0PaddingDimen = R.dimen.cs_48_dp;
            if (uiChangeViewModelIsMultiWindowModeGet) {
                mboundView0PaddingDimen = R.dimen.emui_dimens_max_start;
            }
            mboundView0Padding = mboundView0.getResources().getDimension(mboundView0PaddingDimen);
        }
        // 0x35 gathers every bit the splash view model's two values depend on: imageLandTop (0x1),
        // size (0x4), a new view model (0x10) and full invalidation.
        if ((dirtyFlags & 0x35L) != 0) {
            // A change to size alone skips imageLandTop and vice versa, while a new view model
            // recomputes both.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelImageLandTop = viewModel.imageLandTop;
                }
                // Re-targets slot 0 at the current imageLandTop LiveData, or clears it when the
                // view model is null; a null value unboxes to 0.
                updateLiveDataRegistration(0, viewModelImageLandTop);
                viewModelImageLandTopValue = ViewDataBinding.safeUnbox(viewModelImageLandTop != null
                        ? (java.lang.Integer) viewModelImageLandTop.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelSize = viewModel.size;
                }
                updateLiveDataRegistration(2, viewModelSize);
                viewModelSizeValue = ViewDataBinding.safeUnbox(viewModelSize != null
                        ? (java.lang.Integer) viewModelSize.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindingAdapter.setPaddingStart(this.mboundView0, mboundView0Padding);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, mboundView0Padding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView3, mboundView3PaddingStart);
            // The landscape image's visibility adapter receives the negated multi-window flag.
            CommonBindingAdapters.setGoneUnless(this.parentControlLandImage, notMultiWindowMode);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only a full invalidation re-sends the listener; the click reads mViewModel when it
            // happens, so replacing the view model needs no new listener.
            this.mboundView7.setClickBtn(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The icon is square, so a size of 120 sets both width and height to 120, with the int
            // widened to float; a null size passes 0 for both.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutWidth(this.splashIcon, (float) viewModelSizeValue);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.splashIcon, (float) viewModelSizeValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The top margin comes straight from imageLandTop, or 0 when it is absent.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.splashIcon, viewModelImageLandTopValue);
        }
        // Runs the included binding's pending work last, after its click listener may have been
        // updated in this same pass.
        executeBindingsOn(mboundView7);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.huawei.browser.viewmodel.ParentControlSplashViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.gotoSetParentControlActivity();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageLandTop
        flag 1 (0x2L): uiChangeViewModel.isMultiWindowMode
        flag 2 (0x4L): viewModel.size
        flag 3 (0x8L): uiChangeViewModel
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
        flags 6-9 (0x40L-0x200L): branches on uiChangeViewModel.isMultiWindowMode
    flag mapping end*/
}
