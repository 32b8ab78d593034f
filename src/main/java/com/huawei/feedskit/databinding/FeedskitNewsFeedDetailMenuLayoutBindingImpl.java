/*
 * Drives the detail menu from two view models. It watches four LiveData values (pad facade, font
 * scale, night mode and like support), records what changed as bits in mDirtyFlags, and on each
 * binding pass recomputes only the view properties whose inputs are dirty. Setters and LiveData
 * callbacks set bits and request a rebind. executeBindings then snapshots and clears the bits
 * under the lock, reads the current values, and applies text sizes, the menu's top padding, the
 * favor view's visibility and the night-mode accessibility texts. Bits 0x1 to 0x8 stand for the
 * four LiveData slots, 0x10 and 0x20 for the two setters, and 0x40 for a full invalidation, which
 * every update mask includes.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class FeedskitNewsFeedDetailMenuLayoutBindingImpl extends FeedskitNewsFeedDetailMenuLayoutBinding {

    /**
     * No included layouts are mapped for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression go to the fixed indices 6 and 7 of the
        // bindings array; the bound views sit at indices 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_feed_detail_share_container, 6);
        sViewsWithIds.put(R.id.news_feed_detail_tool_bar, 7);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public FeedskitNewsFeedDetailMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                       @NonNull View root) {
        // mapBindings fills an array of 8 views, and the private constructor casts each index to
        // its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedskitNewsFeedDetailMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, matching the indices 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (HwTextView) bindings[2]
            , (HwTextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (HwTextView) bindings[4]
            , (HwTextView) bindings[5]
            , (HwTextView) bindings[1]
            );
        // Clears the tags the layout used to mark the bound views now that mapBindings has found
        // them; the root instead gets this binding as its tag.
        this.favor.setTag(null);
        this.fontSize.setTag(null);
        this.newsFeedDetailMenu.setTag(null);
        this.nightMode.setTag(null);
        this.reportIt.setTag(null);
        this.systemShare.setTag(null);
        setRootTag(root);
        // Forces a full first pass so every property is set even before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask tested in
                // executeBindings, so other bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FeedsKitDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Assigns before setting bit 0x10 so the next pass reads the new object. Bit 0x10 re-reads
        // all three UiChangeViewModel LiveData fields, which also moves their observers to the new
        // object.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FeedsKitDetailViewModel ViewModel) {
        // Bit 0x20 makes the next pass re-read only isSupportLike, and with it the favor view's
        // visibility.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration; ids outside 0 to 3
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((MutableLiveData<Float>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSupportLike((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade, int fieldId) {
        // LiveData changes arrive with BR._all. Only then is bit 0x1 set and true returned, which
        // tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // Bit 0x2 makes the next pass recompute all five text sizes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // Bit 0x4 makes the next pass recompute the three night-mode accessibility values.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSupportLike(MutableLiveData<Boolean> ViewModelIsSupportLike, int fieldId) {
        // Bit 0x8 belongs to the detail view model and only drives the favor view's visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so changes that arrive while this pass runs set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what the views receive when a view model or one of its LiveData
        // fields is null.
        float androidDimenNewsDetailPaddingTop = 0f;
        Float uiChangeViewModelFontSizeScaleFactorGetValue = null;
        float fontSizeResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = 0f;
        LiveData<Boolean> uiChangeViewModelIsPadFacade = null;
        float favorResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = 0f;
        Boolean uiChangeViewModelIsNightModeBoxGetValue = false;
        String stringFeedskitNightModeOnResultUiChangeViewModelIsNightMode = null;
        float reportItResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = 0f;
        String stringNightModeIsOnAndroidStringFeedskitToolNightModeResult = null;
        float nightModeResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = 0f;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        FeedsKitDetailViewModel viewModel = mViewModel;
        Boolean viewModelIsSupportLikeBoxGetValue = false;
        float systemShareResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = 0f;
        int boxUiChangeViewModelIsNightModeBoxGetValueStringDisableNightModeStringEnableNightMode = 0;
        Boolean uiChangeViewModelIsPadFacadeBoxGetValue = false;
        LiveData<Float> uiChangeViewModelFontSizeScaleFactor = null;
        LiveData<Boolean> viewModelIsSupportLike = null;
        boolean uiChangeViewModelIsPadFacadeGetValue = false;
        float uiChangeViewModelFontSizeScaleFactorGetValueUnboxed = 0f;
        boolean uiChangeViewModelIsNightModeGetValue = false;
        boolean viewModelIsSupportLikeGetValue = false;

        // 0x57 is the union of the three UiChangeViewModel masks, so every read of that model is
        // skipped when none of its inputs changed.
        if ((dirtyFlags & 0x57L) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    // With no UiChangeViewModel the LiveData stays null, and registering null in
                    // slot 0 drops any earlier observer.
                    if (uiChangeViewModel != null) {
                        // read UiChangeViewModel.isPadFacade
                        uiChangeViewModelIsPadFacade = uiChangeViewModel.isPadFacade;
                    }
                    updateLiveDataRegistration(0, uiChangeViewModelIsPadFacade);


                    // A null value unboxes to false, so a missing model or value selects
                    // feedskit_cs_24_dp as the top padding; only a true pad facade gives
                    // feedskit_cs_0_dp.
                    if (uiChangeViewModelIsPadFacade != null) {
                        // read UiChangeViewModel.isPadFacade.getValue()
                        uiChangeViewModelIsPadFacadeBoxGetValue = uiChangeViewModelIsPadFacade.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(UiChangeViewModel.isPadFacade.getValue())
                    uiChangeViewModelIsPadFacadeGetValue = ViewDataBinding.safeUnbox(uiChangeViewModelIsPadFacadeBoxGetValue);
                if((dirtyFlags & 0x51L) != 0) {
                    if(uiChangeViewModelIsPadFacadeGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read UiChangeViewModel.isPadFacade.getValue() ? @dimen/feedskit_cs_0_dp : @dimen/feedskit_cs_24_dp
                    androidDimenNewsDetailPaddingTop = uiChangeViewModelIsPadFacadeGetValue ? this.newsFeedDetailMenu.getResources().getDimension(R.dimen.feedskit_cs_0_dp) : this.newsFeedDetailMenu.getResources().getDimension(R.dimen.feedskit_cs_24_dp);
            }
            // Example: if emui_text_size_body3 resolves to 14 px and the scale is 1.25, each of
            // the five views gets 17.5 px, since getDimension returns pixels. A null scale unboxes
            // to 0f and gives 0 px.
            if ((dirtyFlags & 0x52L) != 0) {


                    if (uiChangeViewModel != null) {
                        // read UiChangeViewModel.fontSizeScaleFactor
                        uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                    }
                    updateLiveDataRegistration(1, uiChangeViewModelFontSizeScaleFactor);


                    if (uiChangeViewModelFontSizeScaleFactor != null) {
                        // read UiChangeViewModel.fontSizeScaleFactor.getValue()
                        uiChangeViewModelFontSizeScaleFactorGetValue = uiChangeViewModelFontSizeScaleFactor.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(UiChangeViewModel.fontSizeScaleFactor.getValue())
                    uiChangeViewModelFontSizeScaleFactorGetValueUnboxed = ViewDataBinding.safeUnbox(uiChangeViewModelFontSizeScaleFactorGetValue);


                    // read @dimen/emui_text_size_body3 * ViewDataBinding.safeUnbox(UiChangeViewModel.fontSizeScaleFactor.getValue())
                    reportItResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = this.reportIt.getResources().getDimension(R.dimen.emui_text_size_body3) * uiChangeViewModelFontSizeScaleFactorGetValueUnboxed;
                    favorResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = this.favor.getResources().getDimension(R.dimen.emui_text_size_body3) * uiChangeViewModelFontSizeScaleFactorGetValueUnboxed;
                    fontSizeResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = this.fontSize.getResources().getDimension(R.dimen.emui_text_size_body3) * uiChangeViewModelFontSizeScaleFactorGetValueUnboxed;
                    systemShareResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = this.systemShare.getResources().getDimension(R.dimen.emui_text_size_body3) * uiChangeViewModelFontSizeScaleFactorGetValueUnboxed;
                    nightModeResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue = this.nightMode.getResources().getDimension(R.dimen.emui_text_size_body3) * uiChangeViewModelFontSizeScaleFactorGetValueUnboxed;
            }
            // Reads night mode only when its value, the model or a full pass is dirty;
            // registration uses slot 2 so a later change sets bit 0x4.
            if ((dirtyFlags & 0x54L) != 0) {


                    if (uiChangeViewModel != null) {
                        // read UiChangeViewModel.isNightMode
                        uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                    }
                    updateLiveDataRegistration(2, uiChangeViewModelIsNightMode);


                    // A null night-mode value counts as off, which selects feedskit_night_mode_on,
                    // feedskit_tool_night_mode and enable_night_mode. When it is on, the other
                    // string of each pair is used.
                    if (uiChangeViewModelIsNightMode != null) {
                        // read UiChangeViewModel.isNightMode.getValue()
                        uiChangeViewModelIsNightModeBoxGetValue = uiChangeViewModelIsNightMode.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(UiChangeViewModel.isNightMode.getValue())
                    uiChangeViewModelIsNightModeGetValue = ViewDataBinding.safeUnbox(uiChangeViewModelIsNightModeBoxGetValue);
                if((dirtyFlags & 0x54L) != 0) {
                    if(uiChangeViewModelIsNightModeGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read UiChangeViewModel.isNightMode.getValue() ? @string/feedskit_night_mode_off : @string/feedskit_night_mode_on
                    stringFeedskitNightModeOnResultUiChangeViewModelIsNightMode = uiChangeViewModelIsNightModeGetValue ? this.nightMode.getResources().getString(R.string.feedskit_night_mode_off) : this.nightMode.getResources().getString(R.string.feedskit_night_mode_on);


                    // read UiChangeViewModel.isNightMode.getValue() ? @string/disable_night_mode : @string/enable_night_mode
                    boxUiChangeViewModelIsNightModeBoxGetValueStringDisableNightModeStringEnableNightMode = (uiChangeViewModelIsNightModeGetValue) ? R.string.disable_night_mode : R.string.enable_night_mode;


                    // read UiChangeViewModel.isNightMode.getValue() ? @string/night_mode_is_on : @string/feedskit_tool_night_mode
                    stringNightModeIsOnAndroidStringFeedskitToolNightModeResult = uiChangeViewModelIsNightModeGetValue ? this.nightMode.getResources().getString(R.string.night_mode_is_on) : this.nightMode.getResources().getString(R.string.feedskit_tool_night_mode);
            }
        }
        // Depends only on the detail view model (0x20), its isSupportLike change (0x8) or a full
        // pass (0x40); a null model or value yields false.
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.isSupportLike
                    viewModelIsSupportLike = viewModel.isSupportLike;
                }
                updateLiveDataRegistration(3, viewModelIsSupportLike);


                if (viewModelIsSupportLike != null) {
                    // read ViewModel.isSupportLike.getValue()
                    viewModelIsSupportLikeBoxGetValue = viewModelIsSupportLike.getValue();
                }


                // read ViewDataBinding.safeUnbox(ViewModel.isSupportLike.getValue())
                viewModelIsSupportLikeGetValue = ViewDataBinding.safeUnbox(viewModelIsSupportLikeBoxGetValue);
        }
        // Each apply block tests the same mask as its compute block, so it never writes a value
        // left at its default by a skipped computation.
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setTextSize(this.favor, favorResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue);
            TextViewBindingAdapter.setTextSize(this.fontSize, fontSizeResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue);
            TextViewBindingAdapter.setTextSize(this.nightMode, nightModeResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue);
            TextViewBindingAdapter.setTextSize(this.reportIt, reportItResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue);
            TextViewBindingAdapter.setTextSize(this.systemShare, systemShareResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The favor view's visibility follows isSupportLike alone; the other menu views are
            // not touched here.
            CommonBindingAdapters.setGoneUnless(this.favor, viewModelIsSupportLikeGetValue);
        }
        // The accessibility class is constant, so it is set only on a full invalidation, that is,
        // the first pass or a later invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.favor, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setAccessibilityClassName(this.fontSize, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setAccessibilityClassName(this.nightMode, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setAccessibilityClassName(this.reportIt, AccessibilityClassName.buttonClass());
            AccessibilityBindingAdapters.setAccessibilityClassName(this.systemShare, AccessibilityClassName.buttonClass());
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.newsFeedDetailMenu, androidDimenNewsDetailPaddingTop);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClickDescription(this.nightMode, stringFeedskitNightModeOnResultUiChangeViewModelIsNightMode);
            AccessibilityBindingAdapters.setViewContentDescription(this.nightMode, false, null, stringNightModeIsOnAndroidStringFeedskitToolNightModeResult, false, false);
            // This call receives a string resource id rather than a resolved string, unlike the
            // two calls above it.
            AccessibilityBindingAdapters.setAccessibilityClickable(this.nightMode, null, boxUiChangeViewModelIsNightModeBoxGetValueStringDisableNightModeStringEnableNightMode);
        }
    }
}
