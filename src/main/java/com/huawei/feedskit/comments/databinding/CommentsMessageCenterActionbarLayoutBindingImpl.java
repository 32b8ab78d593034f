/*
 * Binds the message-center action bar, a RelativeLayout holding a back image, a title text and a
 * clear image button, to a UiChangeViewModel and a CommentMessageCenterAreaViewModel. The setters
 * and the LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and refreshes only the view properties
 * whose inputs changed. It observes four LiveData fields of the two models (notch insets,
 * landscape flag, layout style, night mode) under local field ids 0 to 3. Clicks on the back and
 * clear views come back through _internalCallbackOnClick and are forwarded to the area view model.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Implements the click Listener interface so that both click wrappers created in the constructor
 * call back into this object, passing their source id.
 */
public class CommentsMessageCenterActionbarLayoutBindingImpl extends CommentsMessageCenterActionbarLayoutBinding
    implements com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit map of pending work: 0x1 notch insets, 0x2 landscape, 0x4 layout style and 0x8 night
     * mode changed; 0x10 and 0x20 mean the UiChangeViewModel or the area view model was replaced;
     * 0x40 means full invalidation. Bits 0x80 and above are only ever set on the local copy inside
     * executeBindings. The field starts with every bit set, so hasPendingBindings is true until
     * the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    /**
     * Click wrapper with source id 1; it is attached to the back view, and its clicks arrive in
     * _internalCallbackOnClick case 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Click wrapper with source id 2; it is attached to the clear button, and its clicks arrive in
     * _internalCallbackOnClick case 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public CommentsMessageCenterActionbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings finds the four tagged views and returns them in an array: index 0 is the
        // action bar, 1 the back image, 2 the title and 3 the clear button. The private
        // constructor unpacks that array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }


    private CommentsMessageCenterActionbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second 4 is the number of local LiveData fields this binding may observe, matching
        // ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            );
        // The views were located through their layout tags, so those tags are cleared once mapping
        // is done; setRootTag then marks the root as belonging to this binding.
        this.clearButton.setTag(null);
        this.commentsMessageCenterActionBar.setTag(null);
        this.commentsMessageCenterActionBarBack.setTag(null);
        this.commentsMessageCenterTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; without it the views keep their layout defaults until
        // some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone is enough because every mask tested in
                // executeBindings (0x58, 0x51, 0x72, 0x64, 0x40) includes it, so the next pass
                // rebinds everything.
                mDirtyFlags = 0x40L;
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
        // Known ids go through the typed setters so the dirty bits are set as well. An unknown id
        // returns false, telling the caller that this layout has no such variable.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel) variable);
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
            // 0x10 falls in masks 0x58, 0x51 and 0x72. A new UiChangeViewModel therefore re-reads
            // night mode, notch insets and the landscape-based height, and moves the LiveData
            // observers onto the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 falls only in 0x64 and 0x72, so replacing the area model recomputes the layout
            // style and the app bar height; the night mode bindings are not reapplied.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 notch insets, 1 landscape,
        // 2 layout style, 3 night mode. Returning true makes the base class schedule a rebind; any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsLandscape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLayoutStyle((androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // LiveData changes are reported with BR._all. Any other fieldId leaves the flags untouched
        // and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLandscape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutStyle(androidx.lifecycle.MutableLiveData<com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle> ViewModelLayoutStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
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
            // The bits are copied and cleared under the lock. A change that arrives while views
            // are being updated then sets fresh bits and causes another pass, instead of being
            // wiped out by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentMessageCenterAreaViewModel viewModel = mViewModel;
        // These defaults remain when a model or LiveData value is null: insets 0, landscape false
        // and style null. That yields zero padding, the height for a false landscape flag, and a
        // dimmed, unclickable clear button.
        int uiChangeViewModelNotchPaddingParamsAppBarInsertRight = 0;
        int uiChangeViewModelNotchPaddingParamsAppBarInsertLeft = 0;
        LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsLandscape = false;
        LiveData<Boolean> uiChangeViewModelIsLandscape = null;
        Boolean uiChangeViewModelIsLandscapeGetValue = null;
        Constants.MessageCenterLayoutStyle viewModelLayoutStyle = null;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        Boolean uiChangeViewModelIsNightModeGetValue = null;
        LiveData<Constants.MessageCenterLayoutStyle> viewModelLayoutStyle2 = null;
        boolean viewModelLayoutStyleNORMALViewModelLayoutStyle = false;
        boolean viewModelLayoutStyleDELETELOADINGViewModelLayoutStyleViewIsVisibleViewModelLayoutStyleNORMALViewModelLayoutStyleViewIsVisible = false;
        int commentsMessageCenterActionBarBackAndroidColorCommentsDetailActionBarBg = 0;
        int commentsDetailActionBarTitleColor = 0;
        int commentsDetailActionBarItemSelector = 0;
        int messageCenterIcToolbarClean = 0;
        int feedskitCommentIcToolbarBack = 0;
        int viewModelDefaultAppBarHeight = 0;
        float clearButtonViewModelLayoutStyleViewAlphaF0 = 0;
        boolean viewModelLayoutStyleDELETELOADING = false;

        // 0x58 means full invalidation, a new UiChangeViewModel or a night mode change. The
        // resource ids are only needed by the night mode adapter calls further down.
        if ((dirtyFlags & 0x58L) != 0) {
                commentsMessageCenterActionBarBackAndroidColorCommentsDetailActionBarBg = R.color.comments_detail_action_bar_bg;
                commentsDetailActionBarTitleColor = R.color.comments_detail_action_bar_title_color;
                commentsDetailActionBarItemSelector = R.drawable.comments_detail_action_bar_item_selector;
                messageCenterIcToolbarClean = R.drawable.message_center_ic_toolbar_clean;
                feedskitCommentIcToolbarBack = R.drawable.feedskit_comment_ic_toolbar_back;
        }

        // 0x7b covers everything read from the UiChangeViewModel. It also includes 0x20 because
        // the app bar height needs the landscape flag even when only the area model changed.
        if ((dirtyFlags & 0x7bL) != 0) {


                if ((dirtyFlags & 0x51L) != 0) {

                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.notchPaddingParams
                            uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                        }
                        // When the model is null, registering null drops any observer still
                        // attached to a previous model's field. Otherwise, later changes on this
                        // LiveData arrive in onFieldChange as local field 0.
                        updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);


                        if (uiChangeViewModelNotchPaddingParams != null) {
                            // read uiChangeViewModel.notchPaddingParams.getValue()
                            NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsValue = uiChangeViewModelNotchPaddingParams.getValue();


                            if (uiChangeViewModelNotchPaddingParamsValue != null) {
                                // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                                uiChangeViewModelNotchPaddingParamsAppBarInsertLeft = uiChangeViewModelNotchPaddingParamsValue.insertLeft;
                                // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                                uiChangeViewModelNotchPaddingParamsAppBarInsertRight = uiChangeViewModelNotchPaddingParamsValue.insertRight;
                            }
                        }
                }


                if ((dirtyFlags & 0x72L) != 0) {

                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.isLandscape
                            uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
                        }
                        updateLiveDataRegistration(1, uiChangeViewModelIsLandscape);


                        if (uiChangeViewModelIsLandscape != null) {
                            // read uiChangeViewModel.isLandscape.getValue()
                            uiChangeViewModelIsLandscapeGetValue = uiChangeViewModelIsLandscape.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isLandscape.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsLandscape = ViewDataBinding.safeUnbox(uiChangeViewModelIsLandscapeGetValue);
                }


                if ((dirtyFlags & 0x58L) != 0) {

                        if (uiChangeViewModel != null) {
                            // read uiChangeViewModel.isNightMode
                            uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                        }
                        updateLiveDataRegistration(3, uiChangeViewModelIsNightMode);


                        if (uiChangeViewModelIsNightMode != null) {
                            // read uiChangeViewModel.isNightMode.getValue()
                            uiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightMode.getValue();
                        }
                }
        }

        // 0x76 groups the inputs taken from the area view model: its layout style (0x64) and the
        // app bar height, which also depends on landscape (0x72).
        if ((dirtyFlags & 0x76L) != 0) {

                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.layoutStyle
                            viewModelLayoutStyle2 = viewModel.layoutStyle;
                        }
                        updateLiveDataRegistration(2, viewModelLayoutStyle2);


                        if (viewModelLayoutStyle2 != null) {
                            // read viewModel.layoutStyle.getValue()
                            viewModelLayoutStyle = viewModelLayoutStyle2.getValue();
                        }


                        // read viewModel.layoutStyle.getValue() == com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle.NORMAL
                        viewModelLayoutStyleNORMALViewModelLayoutStyle = (viewModelLayoutStyle == Constants.MessageCenterLayoutStyle.NORMAL);
                        if((dirtyFlags & 0x64L) != 0) {
                            // Records on the local copy which side of the NORMAL test was taken,
                            // 0x100 for NORMAL and 0x80 otherwise. Only 0x80 triggers the
                            // DELETE_LOADING comparison below.
                            if(viewModelLayoutStyleNORMALViewModelLayoutStyle) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                }


                if ((dirtyFlags & 0x72L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDefaultAppBarHeight(uiChangeViewModel.isLandscape.getValue())
                            viewModelDefaultAppBarHeight = viewModel.getDefaultAppBarHeight(androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsLandscape);
                        }
                }
        }

        // Only reached when the style is not NORMAL; for example, style DELETE_LOADING gives true
        // here and a null style gives false.
        if ((dirtyFlags & 0x80L) != 0) {

                    // read viewModel.layoutStyle.getValue() == com.huawei.feedskit.comments.constants.Constants.MessageCenterLayoutStyle.DELETE_LOADING
                    viewModelLayoutStyleDELETELOADING = (viewModelLayoutStyle == Constants.MessageCenterLayoutStyle.DELETE_LOADING);
        }

        // Worked cases: NORMAL gives true without consulting the DELETE_LOADING result;
        // DELETE_LOADING gives true; any other style or null gives false. The 0x400/0x200 bits
        // record the branch and are not tested afterwards.
        if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.layoutStyle.getValue() == NORMAL ? true : viewModel.layoutStyle.getValue() == DELETE_LOADING
                    viewModelLayoutStyleDELETELOADINGViewModelLayoutStyleViewIsVisibleViewModelLayoutStyleNORMALViewModelLayoutStyleViewIsVisible = ((viewModelLayoutStyleNORMALViewModelLayoutStyle) ? (true) : (viewModelLayoutStyleDELETELOADING));
                    if ((dirtyFlags & 0x64L) != 0) {
                        if(viewModelLayoutStyleDELETELOADINGViewModelLayoutStyleViewIsVisibleViewModelLayoutStyleNORMALViewModelLayoutStyleViewIsVisible) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // the clear button is fully opaque while NORMAL or DELETE_LOADING, dimmed otherwise
                    clearButtonViewModelLayoutStyleViewAlphaF0 = ((viewModelLayoutStyleDELETELOADINGViewModelLayoutStyleViewIsVisibleViewModelLayoutStyleNORMALViewModelLayoutStyleViewIsVisible) ? (1.0f) : (0.4f));
        }

        if ((dirtyFlags & 0x64L) != 0) {

            // View.setAlpha exists only from API 11, so builds below that skip the dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.clearButton.setAlpha(clearButtonViewModelLayoutStyleViewAlphaF0);
            }
            // The clear button stays clickable only in NORMAL; in DELETE_LOADING it stays opaque,
            // but setClickable(false) stops clicks from reaching mCallback24.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.clearButton, this.mCallback24, viewModelLayoutStyleNORMALViewModelLayoutStyle);
        }
        // Bound only on full invalidation because none of these inputs change: accessibility class
        // names for both buttons and the back click listener with arguments 1 and 500L.
        if ((dirtyFlags & 0x40L) != 0) {

            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.clearButton, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.commentsMessageCenterActionBarBack, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.commentsMessageCenterActionBarBack, this.mCallback23, 1, 500L);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // Resource ids, not resolved colors, go to the adapter together with the current night
            // mode value. The clear and back buttons share the item selector, each with its own
            // icon, the bar gets its background color and the title its text color.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.clearButton, 0, 0, 0, 0, commentsDetailActionBarItemSelector, messageCenterIcToolbarClean, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.commentsMessageCenterActionBar, 0, 0, 0, 0, commentsMessageCenterActionBarBackAndroidColorCommentsDetailActionBarBg, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.commentsMessageCenterActionBarBack, 0, 0, 0, 0, commentsDetailActionBarItemSelector, feedskitCommentIcToolbarBack, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.commentsMessageCenterTitle, commentsDetailActionBarTitleColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // The height comes from getDefaultAppBarHeight with the unboxed landscape flag; it
            // stays 0 when no area model is set.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.commentsMessageCenterActionBar, viewModelDefaultAppBarHeight);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The notch insets become start and end padding; with no insets both are set to 0,
            // which removes any earlier padding.
            ViewBindingAdapter.setPaddingStart(this.commentsMessageCenterActionBar, uiChangeViewModelNotchPaddingParamsAppBarInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.commentsMessageCenterActionBar, uiChangeViewModelNotchPaddingParamsAppBarInsertRight);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the back view and 2 the clear button. Each case reads mViewModel at click
        // time, so a click while no area model is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                CommentMessageCenterAreaViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {


                    // viewModel.onActionBarBackClick()
                    viewModel.onActionBarBackClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                CommentMessageCenterAreaViewModel viewModel = mViewModel;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);


                if (viewModelJavaLangObjectNull) {


                    // viewModel.onActionBarClearClick()
                    viewModel.onActionBarClearClick();
                }
                break;
            }
        }
    }
}
