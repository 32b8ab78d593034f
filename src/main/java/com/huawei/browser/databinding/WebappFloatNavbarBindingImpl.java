/*
 * Binds a floating navigation bar, made of a root linear layout and three clickable frames, to one
 * web-app view model. The back frame's alpha and clickability follow the model's canGoBack
 * LiveData, and the whole bar's visibility follows navBarShow. Setting the model or a LiveData
 * change sets a bit in a 4-bit dirty mask; executeBindings reads and clears it, re-registers
 * observers and updates the views. Clicks go through three numbered listeners to
 * _internalCallbackOnClick, which reads the current model at click time and calls back, refresh or
 * home.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

/**
 * Implementing the listener interface lets one method serve all three click callbacks, told apart
 * by source id.
 */
@SuppressWarnings("unchecked")
public class WebappFloatNavbarBindingImpl extends WebappFloatNavbarLayoutBinding  implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public WebappFloatNavbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root linear layout at 0 and the three frames at 1 to 3. With
        // no includes and no id-only views, both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebappFloatNavbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed fields: slot 0 is canGoBack and slot 1 is navBarShow.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.webappFloatNavBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.huawei.browser.generated.callback.OnClickListener(this, 3);
        // Ids 1 to 3 tell which frame was clicked. The listeners are built once here and are not
        // rebuilt when the model changes.
        mCallback2 = new com.huawei.browser.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only bit 0x8 is set, and masks 0xd, 0xe and 0xf all contain it, so a full pass rereads both
     * LiveData values and reattaches the refresh and home listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            if (BR.viewModel == variableId) {
                setViewModel((com.huawei.browser.viewmodel.WebappViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both 0xd and 0xe, so both LiveData branches run and their observers move to
     * the new model's LiveData.
     */
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.WebappViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 maps to bit 0x1 and slot 1 to 0x2; only BR._all changes, as LiveData reports them,
     * mark the bits.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanGoBack((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNavBarShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanGoBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanGoBack, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNavBarShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNavBarShow, int fieldId) {
        if (fieldId == com.huawei.browser.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a change that arrives mid-pass
        // is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelCanGoBackViewPwa_floatNavBar_backGroundEmui_enabled_alphaViewPwa_floatNavBar_backGroundEmui_disabled_alpha = 0;
        com.huawei.browser.viewmodel.WebappViewModel viewModel = mViewModel;
        boolean viewModelNavBarShow = false;
        boolean viewModelCanGoBack = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanGoBack1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNavBarShow1 = null;
        java.lang.Boolean viewModelCanGoBackGetValue = null;
        java.lang.Boolean viewModelNavBarShowGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is the full bit 0x8, the model bit 0x4 and canGoBack 0x1. With base and
                // parent base both 1, getFraction below returns the resource fraction unchanged,
                // either the enabled or the disabled alpha.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.canGoBack
                            viewModelCanGoBack1 = viewModel.canGoBack;
                        }
                        // Re-points observer slot 0 at the current model's canGoBack, or clears it
                        // when there is no model.
                        updateLiveDataRegistration(0, viewModelCanGoBack1);


                        if (viewModelCanGoBack1 != null) {
                            // read viewModel.canGoBack.getValue()
                            viewModelCanGoBackGetValue = viewModelCanGoBack1.getValue();
                        }
                        // read safeUnbox(viewModel.canGoBack.getValue())
                        viewModelCanGoBack = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanGoBackGetValue);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelCanGoBack) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.canGoBack ? mboundView1.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1) : mboundView1.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1)
                        viewModelCanGoBackViewPwa_floatNavBar_backGroundEmui_enabled_alphaViewPwa_floatNavBar_backGroundEmui_disabled_alpha = mboundView1.getResources().getFraction(viewModelCanGoBack ? R.fraction.emui_enabled_alpha : R.fraction.emui_disabled_alpha, 1, 1);
                }


                // 0xe is the full bit, the model bit and navBarShow 0x2. A null model or empty
                // LiveData unboxes to false.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.navBarShow
                            viewModelNavBarShow1 = viewModel.navBarShow;
                        }
                        updateLiveDataRegistration(1, viewModelNavBarShow1);


                        if (viewModelNavBarShow1 != null) {
                            // read viewModel.navBarShow.getValue()
                            viewModelNavBarShowGetValue = viewModelNavBarShow1.getValue();
                        }
                        // read safeUnbox(viewModel.navBarShow.getValue())
                        viewModelNavBarShow = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNavBarShowGetValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // View.setAlpha exists only from API 11, so older builds keep the default alpha.
            if (getBuildSdkInt() >= 11) {

                    mboundView1.setAlpha(viewModelCanGoBackViewPwa_floatNavBar_backGroundEmui_enabled_alphaViewPwa_floatNavBar_backGroundEmui_disabled_alpha);
            }
            // The listener is set with clickable equal to canGoBack, so the back frame stops
            // taking clicks when there is nothing to go back to.
            ViewBindingAdapter.setOnClick(this.mboundView1, mCallback1, viewModelCanGoBack);
        }
        // The refresh and home listeners need setting only on a full pass, because they read the
        // model when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The whole bar's visibility is driven by navBarShow, which is false when unset.
            CommonBindingAdapters.setInvisibleUnless(this.webappFloatNavBar, viewModelNavBarShow);
        }
    }

    /**
     * Dispatches by the id each listener was given: 1 is back, 2 is refresh, 3 is home.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.WebappViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no model set, the click does nothing; because the model is read here at
                // click time, a later setViewModel takes effect without touching the listeners.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.goBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.WebappViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The refresh click follows the same rule: it is ignored until a model is set.
                if (viewModelJavaLangObjectNull) {



                    viewModel.refresh();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.huawei.browser.viewmodel.WebappViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The home click is likewise dropped while no model is set.
                if (viewModelJavaLangObjectNull) {



                    viewModel.goPwaHomePage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canGoBack
        flag 1 (0x2L): viewModel.navBarShow
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
