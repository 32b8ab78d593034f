/*
 * Binds a dismissible news-service guide bar to three view models. A home-page model supplies its
 * visibility, its text and its close action. A menu model supplies the night-mode state, and a UI
 * model supplies the notch paddings. The four LiveData slots (0–3) and the three variable setters
 * each own one bit of mDirtyFlags. executeBindings maps combinations of those bits to the views
 * they affect, so a night-mode change repaints colours and drawables without touching padding.
 * Clicks on the close container return through _internalCallbackOnClick, which forwards to the
 * home-page model.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.browser.BR;

public class NewsGuideLayoutBindingImpl extends ShowNewsfeedGuideLayoutBinding  implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView closeImage;
    /**
     * Created once in the constructor with source id 1. It routes clicks to
     * _internalCallbackOnClick, is attached only on a full invalidation, and is not rebuilt when
     * the view model changes.
     */
    @Nullable
    private final android.view.View.OnClickListener closeClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    public NewsGuideLayoutBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // The 4 tagged views are the root RelativeLayout at index 0, the description text at 1,
        // the close container at 2 and the close image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewsGuideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots, matching the cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            );
        this.icListGuide.setTag(null);
        this.icListGuideClose.setTag(null);
        this.icListGuideDesc.setTag(null);
        this.closeImage = (android.widget.ImageView) bindings[3];
        this.closeImage.setTag(null);
        setRootTag(root);
        // listeners
        this.closeClickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Runs after the listener is created, because the full-invalidation pass is what attaches
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 7 (0x80) is in every mask used by executeBindings (0x92, 0xa1, 0xcc, 0xc4, 0xc8,
            // 0x80), so this pass runs every branch.
            mDirtyFlags = 0x80L;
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
        // Returns false for any other id, leaving all three models unchanged.
        if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.HomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized(this) {
            // Bit 4 (0x10) is only in 0x92, so a new menu model re-registers night mode and
            // repaints the three night-mode views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 5 (0x20) is only in 0xa1, so a new UI model redoes the padding alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.HomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 (0x40) is in 0xc4 and 0xc8, so a new home-page model refreshes both the
            // visibility and the text.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the notch paddings, 1
        // night mode, 2 the visibility flag and 3 the text.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeMainMenuViewModelInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowNewsServiceNavi((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelNewsServiceNaviSpan((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainMenuViewModelInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 wakes only the 0x92 night-mode group.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNewsServiceNavi(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowNewsServiceNavi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 2 wakes only the 0xc4 visibility group.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewsServiceNaviSpan(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelNewsServiceNaviSpan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 3 wakes only the 0xc8 text group.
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
            // The snapshot-and-clear is atomic, so bits set during this pass are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams androidxLifecycleLiveDataValue = null;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams = null;
        java.lang.Boolean mainMenuViewModelInNightModeGetValue = null;
        boolean viewModelShowNewsServiceNaviValue = false;
        java.lang.Boolean androidxLifecycleLiveDataValue_1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> MainMenuViewModelInNightMode = null;
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> ViewModelNewsServiceNaviSpan = null;
        com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel = mMainMenuViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;
        android.text.SpannableStringBuilder viewModelNewsServiceNaviSpanValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowNewsServiceNavi = null;
        com.huawei.browser.viewmodel.HomePageViewModel ViewModel = mViewModel;

        // 0x92 is bit 1 (night value changed), bit 4 (menu model replaced) or bit 7.
        if ((dirtyFlags & 0x92L) != 0) {

                if (MainMenuViewModel != null) {
                    // read MainMenuViewModel.inNightMode
                    MainMenuViewModelInNightMode = MainMenuViewModel.inNightMode;
                }
                // Called even with null, so replacing the menu model with null stops observing the
                // old LiveData.
                updateLiveDataRegistration(1, MainMenuViewModelInNightMode);


                // The Boolean may stay null here and is passed on unchanged to the night-mode
                // adapters.
                if (MainMenuViewModelInNightMode != null) {
                    // read MainMenuViewModel.inNightMode.getValue()
                    mainMenuViewModelInNightModeGetValue = MainMenuViewModelInNightMode.getValue();
                }
        }
        // 0xa1 is bit 0 (paddings changed), bit 5 (UI model replaced) or bit 7.
        if ((dirtyFlags & 0xa1L) != 0) {

                if (UiChangeViewModel != null) {
                    // read UiChangeViewModel.notchPaddingParams
                    UiChangeViewModelNotchPaddingParams = UiChangeViewModel.notchPaddingParams;
                }
                updateLiveDataRegistration(0, UiChangeViewModelNotchPaddingParams);


                if (UiChangeViewModelNotchPaddingParams != null) {
                    // read UiChangeViewModel.notchPaddingParams.getValue()
                    androidxLifecycleLiveDataValue = UiChangeViewModelNotchPaddingParams.getValue();
                }


                // With no model or no value, both insets stay 0, so the bar gets zero start and
                // end padding.
                if (androidxLifecycleLiveDataValue != null) {
                    // read UiChangeViewModel.notchPaddingParams.getValue().insertLeft
                    uiChangeViewModelNotchPaddingParamsInsertLeft = androidxLifecycleLiveDataValue.insertLeft;
                    // read UiChangeViewModel.notchPaddingParams.getValue().insertRight
                    uiChangeViewModelNotchPaddingParamsInsertRight = androidxLifecycleLiveDataValue.insertRight;
                }
        }
        // Outer gate for the home-page model's two LiveData. The inner masks split the work, so
        // with only bit 2 set (0x4), 0xc4 passes, 0xc8 fails and the text is not re-read.
        if ((dirtyFlags & 0xccL) != 0) {



                    if ((dirtyFlags & 0xc4L) != 0) {

                            if (ViewModel != null) {
                                // read ViewModel.showNewsServiceNavi
                                ViewModelShowNewsServiceNavi = ViewModel.showNewsServiceNavi;
                            }
                            updateLiveDataRegistration(2, ViewModelShowNewsServiceNavi);


                            if (ViewModelShowNewsServiceNavi != null) {
                                // read ViewModel.showNewsServiceNavi.getValue()
                                androidxLifecycleLiveDataValue_1 = ViewModelShowNewsServiceNavi.getValue();
                            }


                            // safeUnbox turns a null Boolean into false, so an unset value or a
                            // missing model gives false.
                            viewModelShowNewsServiceNaviValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxLifecycleLiveDataValue_1);
                    }
                    if ((dirtyFlags & 0xc8L) != 0) {

                            if (ViewModel != null) {
                                // read ViewModel.newsServiceNaviSpan
                                ViewModelNewsServiceNaviSpan = ViewModel.newsServiceNaviSpan;
                            }
                            updateLiveDataRegistration(3, ViewModelNewsServiceNaviSpan);


                            if (ViewModelNewsServiceNaviSpan != null) {
                                // read ViewModel.newsServiceNaviSpan.getValue()
                                viewModelNewsServiceNaviSpanValue = ViewModelNewsServiceNaviSpan.getValue();
                            }
                    }
        }
        // The left inset becomes padding start and the right inset becomes padding end.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.icListGuide, uiChangeViewModelNotchPaddingParamsInsertLeft);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.icListGuide, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Runs for bit 2, bit 6 or bit 7, using the unboxed flag computed above.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.icListGuide, viewModelShowNewsServiceNaviValue);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The same night-mode value, possibly null, drives the bar background, the description
            // colour and the close icon, so all three repaint together.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.icListGuide, com.huawei.browser.R.drawable.news_service_layout_bg, 0,
            null,
            null,
            null,
            mainMenuViewModelInNightModeGetValue,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.icListGuideDesc, com.huawei.browser.R.color.emui_color_text_primary, 0
            , 0, 0, 0, 0, 0, 0, 0, 0, mainMenuViewModelInNightModeGetValue,
            null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.closeImage, 0, 0
            , 0, 0, 0, com.huawei.browser.R.drawable.ic_list_guide_close, 0, 0, 0, 0, mainMenuViewModelInNightModeGetValue,
            null);
        }
        // Only bit 7 attaches the listener. A view-model change needs no rebind here because the
        // callback reads mViewModel when the click arrives.
        if ((dirtyFlags & 0x80L) != 0) {

            this.icListGuideClose.setOnClickListener(closeClickListener);
        }
        // The span is set as read, which is null when the model or its value is missing.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icListGuideDesc, viewModelNewsServiceNaviSpanValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.huawei.browser.viewmodel.HomePageViewModel ViewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked; the only listener created uses id 1. The model is read at click
        // time, so a click before setViewModel, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            ViewModel.closeNewsServiceNavigation();
        }
    }
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): mainMenuViewModel.inNightMode
        flag 2 (0x4L): viewModel.showNewsServiceNavi
        flag 3 (0x8L): viewModel.newsServiceNaviSpan
        flag 4 (0x10L): mainMenuViewModel
        flag 5 (0x20L): uiChangeViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
