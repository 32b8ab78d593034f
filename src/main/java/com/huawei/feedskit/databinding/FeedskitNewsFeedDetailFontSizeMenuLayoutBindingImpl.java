/*
 * Binds a font-size menu layout to a UiChangeViewModel. Two text views are scaled by the model's
 * font size factor, and one container gets top and bottom margins that depend on the model's pad
 * flag. Setting the model, or a change in either of its two LiveData values, sets bits in
 * mDirtyFlags under a lock and requests a rebind. executeBindings later takes and clears those
 * bits and recomputes only the views whose bits are set: 0x1 for the scale factor, 0x2 for the pad
 * flag, 0x4 for a new model and 0x8 for a full invalidation.
 */
package com.huawei.feedskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;

public class FeedskitNewsFeedDetailFontSizeMenuLayoutBindingImpl extends FeedskitNewsFeedDetailFontSizeMenuLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound expressions, mapped to their slots in the bindings
        // array; slots 0 to 3 hold the bound views, which are found through their layout tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_seek_bar_container, 4);
        sViewsWithIds.put(R.id.small_text_size, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.large_text_size, 7);
    }

    public FeedskitNewsFeedDetailFontSizeMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the four bound views at 0 to 3 and the four id-only views at 4 to 7
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedskitNewsFeedDetailFontSizeMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per observed LiveData: slot 0 for the scale factor and slot 1 for
        // the pad flag, matching the ids used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (com.huawei.hicloud.widget.TouchEventControllerLayout) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar) bindings[6]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to locate these bound views.
        this.exampleText.setTag(null);
        this.fontSizeSetting.setTag(null);
        this.newsFeedDetailFontSizeMenu.setTag(null);
        this.tvTextStatus.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x8 and schedules the first pass,
        // so every binding is computed once before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks 0xd and 0xe, so both the text sizes and the margins
                // are recomputed on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a set call or LiveData change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.uiChangeViewModel is accepted; any other id returns false and changes nothing,
        // and a value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new model, or null, refreshes both LiveData
            // registrations and every bound value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits; local ids other than 0 and 1 are ignored and
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsPadFacade((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // A LiveData emission arrives with BR._all, so every new scale factor marks bit 0x1 and
        // leads to a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        // Same rule for the pad flag, which marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means changes that arrive while views
            // are being updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float viewModelFontSizeScaleFactor = null;
        float textSizeBody2 = 0f;
        float paddingSize = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Float> uiChangeViewModelFontSizeScaleFactor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsPadFacade = null;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        float viewModelFontSizeScaleFactorFloat = 0f;
        float consaintTextTop = 0f;
        java.lang.Boolean uiChangeViewModelIsPadFacadeGetValue = null;
        boolean viewModelIsPadFacadeBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1 | 0x4 | 0x8: the factor changed, the model changed, or everything was
                // invalidated.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.fontSizeScaleFactor
                            uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                        }
                        // Registering before reading moves the observer to the current model's
                        // LiveData; with a null model, null is passed and the old observer is
                        // dropped.
                        updateLiveDataRegistration(0, uiChangeViewModelFontSizeScaleFactor);

                        // read uiChangeViewModel.fontSizeScaleFactor.getValue()
                        viewModelFontSizeScaleFactor = uiChangeViewModelFontSizeScaleFactor != null ? uiChangeViewModelFontSizeScaleFactor.getValue() : null;

                    // read safeUnbox(uiChangeViewModel.fontSizeScaleFactor.getValue())
                    viewModelFontSizeScaleFactorFloat = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFontSizeScaleFactor);
                    // body2 text size scaled by the font size factor
                    textSizeBody2 = viewModelFontSizeScaleFactorFloat * (tvTextStatus.getResources().getDimension(R.dimen.emui_text_size_body2));
                    // A null model or unset value unboxes to 0, so both sizes become 0. For
                    // example, a factor of 1.5 and a body2 dimension of 40 px give 60 px.
                    // paddingSize is the same product read through exampleText's resources and is
                    // used as a text size.
                    paddingSize = viewModelFontSizeScaleFactorFloat * (exampleText.getResources().getDimension(R.dimen.emui_text_size_body2));
                }
                // 0xe is 0x2 | 0x4 | 0x8: the pad flag changed, the model changed, or everything
                // was invalidated.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.isPadFacade
                            uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                        }
                        // As for slot 0; a null model or null value unboxes to false, which
                        // selects the 0 dp margin.
                        updateLiveDataRegistration(1, uiChangeViewModelIsPadFacade);

                        // read uiChangeViewModel.isPadFacade.getValue()
                        uiChangeViewModelIsPadFacadeGetValue = uiChangeViewModelIsPadFacade != null ? uiChangeViewModelIsPadFacade.getValue() : null;

                    // read safeUnbox(uiChangeViewModel.isPadFacade.getValue())
                    viewModelIsPadFacadeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacadeGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsPadFacadeBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // vertical margin: 24dp on pad facade, otherwise 0dp
                    consaintTextTop = viewModelIsPadFacadeBoolean ? (fontSizeSetting.getResources().getDimension(R.dimen.feedskit_cs_24_dp)) : (fontSizeSetting.getResources().getDimension(R.dimen.feedskit_cs_0_dp));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setTextSize applies the value in pixels, so the dimension
            // product is used without further conversion.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.exampleText, paddingSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvTextStatus, textSizeBody2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Top and bottom margins always receive the same value.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginTop(this.fontSizeSetting, consaintTextTop);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginBottom(this.fontSizeSetting, consaintTextTop);
        }
    }
    /**
     * Every access shown goes through synchronized(this); the all-ones start value is replaced by
     * invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
