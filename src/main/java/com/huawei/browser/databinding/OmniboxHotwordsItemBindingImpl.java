/*
 * Binds one hotword row in the omnibox results: a LinearLayout root, an ImageView and the
 * omniboxHotwordsInfo text. The row takes its text and a style flag from a Hotword, and its
 * night-mode flag from a MutableLiveData held by a UiChangeViewModel. Setters mark dirty bits (0x2
 * for the hotword, 0x4 for the view model) and request a rebind. A LiveData value change marks 0x1
 * through onFieldChange, and 0x8 is the full refresh. executeBindings snapshots the bits,
 * re-points the LiveData observer when the view model changes, then updates padding, image
 * visibility, text and night-mode styling, each under its own mask.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public class OmniboxHotwordsItemBindingImpl extends OmniboxResultsHotwordItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final ImageView mboundView2;

    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public OmniboxHotwordsItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at index 0, the text at index 1 and the image at index
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OmniboxHotwordsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved. Slot 0 holds the view model's inNightMode LiveData.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.omniboxHotwordsInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xa and 0xd, so every view is rewritten on the next pass.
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
        if (BR.hotword == variableId) {
            setHotword((com.huawei.browser.search.database.entities.Hotword) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInNightModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onInNightModeChanged(MutableLiveData<Boolean> InNightMode, int fieldId) {
        // fieldId 0 is what a LiveData value change reports. Other ids return false and leave the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHotword(@Nullable Hotword Hotword) {
        this.mHotword = Hotword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hotword);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Only the field and bit 0x4 change here. The LiveData inside the view model is observed
        // later, when executeBindings calls updateLiveDataRegistration.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {


        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String mHotwordHotwordContent = null;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        com.huawei.browser.search.database.entities.Hotword mHotword = this.mHotword;
        float mboundView0AndroidDimenPaddingM = 0.0f;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mUiChangeViewModelInNightMode = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxMUiChangeViewModelInNightModeGet = null;

        // 0xd covers a LiveData value change (0x1), a new view model (0x4) or a full refresh
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.inNightMode
                    mUiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                // Swaps slot 0 to the current LiveData, or clears it when the view model or its
                // field is null. A later value change then sets bit 0x1 through
                // onInNightModeChanged.
                updateLiveDataRegistration(0, mUiChangeViewModelInNightMode);


                // getValue() may return null here, and the boxed Boolean is passed on to the
                // adapters as it is.
                if (mUiChangeViewModelInNightMode != null) {
                    // read UiChangeViewModel.inNightMode.get()
                    androidxDatabindingViewDataBindingSafeUnboxMUiChangeViewModelInNightModeGet = mUiChangeViewModelInNightMode.getValue();
                }
        }
        boolean hotwordStyleTypeOne = false;
        if ((dirtyFlags & 0xaL) != 0) {




                // A null hotword leaves styleTypeOne false and the text null, so the row takes the
                // padding_m branch.
                if (mHotword != null) {
                    // read Hotword.styleTypeOne
                    hotwordStyleTypeOne = mHotword.isStyleTypeOne();
                    // read Hotword.hotwordContent
                    mHotwordHotwordContent = mHotword.getHotwordContent();
                }

                // Bits 0x20 and 0x10 are set only in the local copy, to record which dimen branch
                // is taken.
                if((dirtyFlags & 0xaL) != 0) {
                    if(hotwordStyleTypeOne) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read Hotword.styleTypeOne ? @dimen/cs_6_dp : @dimen/padding_m
                mboundView0AndroidDimenPaddingM = hotwordStyleTypeOne ? (mboundView0.getResources().getDimension(R.dimen.cs_6_dp)) : (mboundView0.getResources().getDimension(R.dimen.padding_m));
        }
        // Padding end, image visibility and text all depend only on the hotword, so they share
        // mask 0xa (0x2 or 0x8). Example: when styleTypeOne is true, padding end becomes cs_6_dp
        // and true is passed as the image's visibility condition.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, mboundView0AndroidDimenPaddingM);
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView2, hotwordStyleTypeOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.omniboxHotwordsInfo, mHotwordHotwordContent);
        }
        // All three views get the same night-mode Boolean, so a single LiveData change restyles
        // the background, the image and the text colour together.
        if ((dirtyFlags & 0xdL) != 0) {

            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, R.drawable.hwtoggle_hotword_bg, 0, null, null, null, androidxDatabindingViewDataBindingSafeUnboxMUiChangeViewModelInNightModeGet, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView2, 0, 0, null, null, null, androidxDatabindingViewDataBindingSafeUnboxMUiChangeViewModelInNightModeGet, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.omniboxHotwordsInfo, R.color.hotword_item_text_color, 0, 0, 0, 0, 0, 0, 0, 0, 0, androidxDatabindingViewDataBindingSafeUnboxMUiChangeViewModelInNightModeGet, null);
        }
    }
}
