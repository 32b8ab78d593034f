/*
 * Binds an error page layout to an optional integer mode and a DetailViewErrorPageViewModel whose
 * LiveData fields drive visibility, colors, padding, text and icons. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads just the values whose bits are set, and applies them
 * through binding adapters. Bits 0x1 to 0x200 track the ten observed LiveData fields, 0x400 the
 * mode, 0x800 the view model and 0x1000 a full rebind. Clicks on four views arrive through
 * numbered callbacks and are forwarded to the view model's back, retry or network-settings
 * methods.
 */
package com.huawei.litefeedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.litefeedskit.BR;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.generated.callback.OnClickListener;
import com.huawei.litefeedskit.loading.DetailViewErrorPageViewModel;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements OnClickListener.Listener so that each click callback created in the constructor is
 * routed back to _internalCallbackOnClick with its own source id.
 */
public class ErrorPageLayoutBindingImpl extends LiteUiSdkErrorPageLayoutBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps the loading_bottom view id to slot 10 of the bindings array, so mapBindings can
        // find a view that has an id but no binding expressions.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loading_bottom, 10);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1000;
     * guarded by synchronized (this) wherever it is read or written.
     */
    private long mDirtyFlags = -1L;

    /**
     * The four callbacks are created once in the constructor and attached to views only on a full
     * rebind; their numbers are the source ids matched in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    /**
     * Kept in this class because the divider, bindings slot 3, is not among the views passed to
     * the superclass constructor.
     */
    @NonNull
    private final View divider;

    public ErrorPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // Asks for 11 slots because the views occupy indexes 0 through 10 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                includedLayouts, viewsWithIds));
    }

    private ErrorPageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable local fields, which matches the LiveData ids 0 to 9
        // handled in onFieldChange.
        super(bindingComponent, root, 10
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (HwTextView) bindings[6]
                , (LinearLayout) bindings[10]
                , (HwButton) bindings[7]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[5]
        );

        // Clearing the tags set on the views when the layout was inflated leaves the views free
        // for other uses; the root then gets the binding's own tag.
        this.collectionActionBar.setTag(null);
        this.collectionActionBarBack.setTag(null);
        this.errorPageLayoutActionBarBack.setTag(null);
        this.errorPageLayoutMain.setTag(null);
        this.feedskitErrorPageActionBar.setTag(null);
        this.hintContent.setTag(null);
        this.loadingButton.setTag(null);
        this.loadingNormal.setTag(null);
        this.loadingResult.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        // Schedules the first full bind, which is also the only kind of pass that attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any recorded branch bits are dropped; 0x1000 is part of
            // every mask in executeBindings, so the next pass reruns all bindings.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so pending work is judged from the dirty bits alone.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for an id this layout does not declare, leaving the state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.errorPageMode == variableId) {
            // A value of the wrong type fails here with a ClassCastException.
            setErrorPageMode((Integer) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DetailViewErrorPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setErrorPageMode(@Nullable Integer errorPageMode) {
        mErrorPageMode = errorPageMode;
        synchronized (this) {
            // Bit 0x400 reruns only the mode-dependent work: the action bar visibility and the
            // loading button's bottom margin.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.errorPageMode);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DetailViewErrorPageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x800 appears in every field mask, so a new view model rereads all its LiveData
            // and re-registers the observers.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, so each
        // case matches one view model LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelErrorReason((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelBackgroundColorResId((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelFollowDarkMode((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelActionBarColorResId((MutableLiveData<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelForceHide((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelResultIcon((MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelWebViewTranslate((MutableLiveData<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelErrorPageStyle((MutableLiveData<Integer>) object, fieldId);
            case 8:
                return onChangeViewModelIsWideScreen((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelResultHint((MutableLiveData<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelErrorReason(MutableLiveData<Integer> viewModelErrorReason, int fieldId) {
        // LiveData changes are reported with BR._all; returning true marks bit 0x1 and lets the
        // base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBackgroundColorResId(MutableLiveData<Integer> viewModelBackgroundColorResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFollowDarkMode(MutableLiveData<Boolean> viewModelFollowDarkMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionBarColorResId(MutableLiveData<Integer> viewModelActionBarColorResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelForceHide(MutableLiveData<Boolean> viewModelForceHide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResultIcon(MutableLiveData<Integer> viewModelResultIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWebViewTranslate(MutableLiveData<Integer> viewModelWebViewTranslate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorPageStyle(MutableLiveData<Integer> viewModelErrorPageStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsWideScreen(MutableLiveData<Boolean> viewModelIsWideScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResultHint(MutableLiveData<Integer> viewModelResultHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Integer errorPageMode = mErrorPageMode;
        DetailViewErrorPageViewModel viewModel = mViewModel;

        int errorPageModeValue = 0;
        boolean isErrorPageModeOne = false;
        // Mask 0x1c80 covers a full rebind, a new view model, a new mode and a new error page
        // style, all of which affect the mode-dependent results.
        if ((dirtyFlags & 0x1c80L) != 0) {
            errorPageModeValue = ViewDataBinding.safeUnbox(errorPageMode);
            isErrorPageModeOne = errorPageModeValue == 1;
            // remember which branch was taken for the dependent expressions below
            if (isErrorPageModeOne) {
                // Bit 0x10000 records mode 1 and 0x8000 any other mode; showDivider below reads
                // 0x8000.
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
        }

        int lite_ui_sdk_hwdivider_horizontal_color_emui = 0;
        int backIconResId = 0;
        int toolBarSelectorResId = 0;
        // These resource ids are filled only when the dark-mode adapters that take them will run,
        // which use the same 0x1804 mask.
        if ((dirtyFlags & 0x1804L) != 0) {
            backIconResId = R.drawable.lite_ui_sdk_ic_appbar_back;
            lite_ui_sdk_hwdivider_horizontal_color_emui = R.color.lite_ui_sdk_hwdivider_horizontal_color_emui;
            toolBarSelectorResId = R.drawable.lite_ui_sdk_tool_bar_selector;
        }

        boolean isErrorReasonOne = false;
        int backgroundColorResId = 0;
        boolean followDarkMode = false;
        int actionBarColorResId = 0;
        int maxWidthPx = 0;
        int minWidthPx = 0;
        boolean isShown = false;
        int resultIcon = 0;
        int webViewTranslate = 0;
        int errorPageStyle = 0;
        boolean isStyle4 = false;
        boolean isStyle3 = false;
        boolean isNotStyle3 = false;
        int textColor = 0;
        int buttonBackgroundColor = 0;
        int buttonTextColor = 0;
        float actionBarPaddingStart = 0F;
        int resultHint = 0;

        // Skips all view model reads when no bit from 0x1 to 0x1000 is set.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1801L) != 0) {
                // With no view model the registration receives null and the value unboxes to 0, so
                // isErrorReasonOne stays false and the loading button ends up gone.
                LiveData<Integer> errorReasonData = viewModel != null ? viewModel.errorReason : null;
                updateLiveDataRegistration(0, errorReasonData);
                isErrorReasonOne = ViewDataBinding.safeUnbox(
                        errorReasonData != null ? errorReasonData.getValue() : null) == 1;
            }
            if ((dirtyFlags & 0x1806L) != 0) {
                LiveData<Integer> backgroundColorData = viewModel != null ? viewModel.backgroundColorResId : null;
                updateLiveDataRegistration(1, backgroundColorData);
                backgroundColorResId = ViewDataBinding.safeUnbox(
                        backgroundColorData != null ? backgroundColorData.getValue() : null);
            }
            // followDarkMode is passed to the background, action bar and loading button adapters,
            // so it is reread when any of those inputs (0x2, 0x8, 0x80) changes as well as its own
            // bit.
            if ((dirtyFlags & 0x188eL) != 0) {
                LiveData<Boolean> followDarkModeData = viewModel != null ? viewModel.followDarkMode : null;
                updateLiveDataRegistration(2, followDarkModeData);
                followDarkMode = ViewDataBinding.safeUnbox(
                        followDarkModeData != null ? followDarkModeData.getValue() : null);
            }
            if ((dirtyFlags & 0x180cL) != 0) {
                LiveData<Integer> actionBarColorData = viewModel != null ? viewModel.actionBarColorResId : null;
                updateLiveDataRegistration(3, actionBarColorData);
                actionBarColorResId = ViewDataBinding.safeUnbox(
                        actionBarColorData != null ? actionBarColorData.getValue() : null);
            }
            // These widths are plain fields rather than LiveData, so they refresh only on a full
            // rebind or a new view model.
            if ((dirtyFlags & 0x1800L) != 0 && viewModel != null) {
                maxWidthPx = viewModel.maxWidthPx;
                minWidthPx = viewModel.minWidthPx;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<Boolean> forceHideData = viewModel != null ? viewModel.forceHide : null;
                updateLiveDataRegistration(4, forceHideData);
                // Inverted: a null or false forceHide gives isShown true, so the main layout is
                // visible unless forceHide is true.
                isShown = !ViewDataBinding.safeUnbox(forceHideData != null ? forceHideData.getValue() : null);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData<Integer> resultIconData = viewModel != null ? viewModel.resultIcon : null;
                updateLiveDataRegistration(5, resultIconData);
                resultIcon = ViewDataBinding.safeUnbox(resultIconData != null ? resultIconData.getValue() : null);
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<Integer> webViewTranslateData = viewModel != null ? viewModel.webViewTranslate : null;
                updateLiveDataRegistration(6, webViewTranslateData);
                webViewTranslate = ViewDataBinding.safeUnbox(
                        webViewTranslateData != null ? webViewTranslateData.getValue() : null);
            }
            // The style is also read when only the mode (0x400) or followDarkMode (0x4) changes,
            // because the divider and margin logic and the button colors depend on it.
            if ((dirtyFlags & 0x1c84L) != 0) {
                LiveData<Integer> errorPageStyleData = viewModel != null ? viewModel.errorPageStyle : null;
                updateLiveDataRegistration(7, errorPageStyleData);
                errorPageStyle = ViewDataBinding.safeUnbox(
                        errorPageStyleData != null ? errorPageStyleData.getValue() : null);
                if ((dirtyFlags & 0x1880L) != 0) {
                    isStyle4 = errorPageStyle == 4;
                    isStyle3 = errorPageStyle == 3;
                    // Text and button colors come from view model methods taking the style; with
                    // no view model they stay 0.
                    if (viewModel != null) {
                        textColor = viewModel.getTextColor(errorPageStyle);
                    }
                }
                if ((dirtyFlags & 0x1884L) != 0 && viewModel != null) {
                    buttonBackgroundColor = viewModel.getButtonBackgroundColor(errorPageStyle);
                    buttonTextColor = viewModel.getButtonTextColor(errorPageStyle);
                }
                if ((dirtyFlags & 0x1c80L) != 0) {
                    isNotStyle3 = errorPageStyle != 3;
                    // Bit 0x40000 records a style other than 3 and 0x20000 style 3; showActionBar
                    // below requires 0x40000.
                    if (isNotStyle3) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<Boolean> isWideScreenData = viewModel != null ? viewModel.isWideScreen : null;
                updateLiveDataRegistration(8, isWideScreenData);
                boolean isWideScreen = ViewDataBinding.safeUnbox(
                        isWideScreenData != null ? isWideScreenData.getValue() : null);
                if (isWideScreen) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
                // Dimension values come back in pixels as floats and are used directly as the
                // action bar's start padding.
                if (isWideScreen) {
                    actionBarPaddingStart = feedskitErrorPageActionBar.getResources()
                            .getDimension(R.dimen.feedskit_cs_12_dp);
                } else {
                    actionBarPaddingStart = feedskitErrorPageActionBar.getResources()
                            .getDimension(R.dimen.padding_s);
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData<Integer> resultHintData = viewModel != null ? viewModel.resultHint : null;
                updateLiveDataRegistration(9, resultHintData);
                resultHint = ViewDataBinding.safeUnbox(resultHintData != null ? resultHintData.getValue() : null);
            }
        }

        // When 0x8000 is set (mode other than 1) the style is compared directly; otherwise
        // isStyle4 is used, which is computed only under the 0x1880 mask. Example: mode 0 and
        // style 4 give showDivider true.
        boolean showDivider = (dirtyFlags & 0x8000L) != 0 ? errorPageStyle == 4 : isStyle4;
        // The action bar shows only for a style other than 3 and a mode value of exactly 0; e.g.
        // mode 0 with style 2 gives true, mode 2 with style 2 gives false.
        boolean showActionBar = (dirtyFlags & 0x40000L) != 0 && errorPageModeValue == 0;
        float loadingButtonMarginBottom;
        if ((dirtyFlags & 0x1c80L) != 0) {
            // Example: mode 1 with any style, or mode 0 with style 4, uses margin_xl; mode 0 with
            // style 2 uses margin_l.
            boolean useLargeMargin = isErrorPageModeOne || showDivider;
            if (!isNotStyle3) {
                showActionBar = false;
            }
            if (useLargeMargin) {
                // Bit 0x100000 records the large margin and 0x80000 the normal one.
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
            loadingButtonMarginBottom = loadingButton.getResources()
                    .getDimension(useLargeMargin ? R.dimen.margin_xl : R.dimen.margin_l);
        } else {
            // When none of the mode or style bits is dirty, these values are not applied, since
            // the adapters below use the same 0x1c80 mask.
            loadingButtonMarginBottom = 0F;
            showActionBar = false;
        }

        if ((dirtyFlags & 0x1880L) != 0) {
            // The collection action bar is visible only for style 3; this block runs on style
            // changes but not on mode-only changes.
            CommonBindingAdapters.setGoneUnless(collectionActionBar, isStyle3);
            NightModeBindingAdapters.setViewNightMode(hintContent, textColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            CommonBindingAdapters.setGoneUnless(divider, showDivider);
        }
        // Bit 0x1000 is set only by invalidateAll, so listeners are attached on a full rebind and
        // kept across partial ones.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.collectionActionBarBack.setOnClickListener(mCallback4);
            this.errorPageLayoutActionBarBack.setOnClickListener(mCallback1);
            CommonBindingAdapters.setOnClickListener(this.loadingButton, mCallback3, 2, 500L);
            this.loadingNormal.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // The selector goes in the same argument slot that receives background color ids
            // elsewhere, and the back icon in the slot that receives resultIcon for loadingResult.
            NightModeBindingAdapters.setViewNightMode(errorPageLayoutActionBarBack, 0, 0, 0, 0,
                    toolBarSelectorResId, backIconResId, 0, 0, 0, 0, followDarkMode, null);
            NightModeBindingAdapters.setViewNightMode(divider, 0, 0, 0, 0,
                    lite_ui_sdk_hwdivider_horizontal_color_emui, 0, 0, 0, 0,
                    0, followDarkMode, null);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // One webViewTranslate value serves as the main layout's bottom padding and the action
            // bar's top padding.
            ViewBindingAdapter.setPaddingBottom(errorPageLayoutMain, webViewTranslate);
            CommonBindingAdapters.setLayoutPaddingTop(feedskitErrorPageActionBar, webViewTranslate);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // The whole error page layout is gone while the view model's forceHide is true.
            CommonBindingAdapters.setGoneUnless(errorPageLayoutMain, isShown);
        }
        if ((dirtyFlags & 0x1806L) != 0) {
            NightModeBindingAdapters.setViewNightMode(
                    errorPageLayoutMain, 0, 0,
                    0, 0, backgroundColorResId, 0, 0,
                    0, 0, 0, followDarkMode, null);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // The padding chosen from the wide screen flag is applied only when that flag, the
            // view model or a full rebind is dirty.
            ViewBindingAdapter.setPaddingStart(feedskitErrorPageActionBar, actionBarPaddingStart);
        }
        if ((dirtyFlags & 0x1c80L) != 0) {
            CommonBindingAdapters.setGoneUnless(feedskitErrorPageActionBar, showActionBar);
            CommonBindingAdapters.setLayoutMarginBottom(loadingButton, loadingButtonMarginBottom);
        }
        if ((dirtyFlags & 0x180cL) != 0) {
            NightModeBindingAdapters.setViewNightMode(
                    feedskitErrorPageActionBar, 0, 0,
                    0, 0, actionBarColorResId, 0, 0,
                    0, 0, 0, followDarkMode, null);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            CommonBindingAdapters.setTextViewResource(hintContent, resultHint);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            loadingButton.setMaxWidth(maxWidthPx);
            loadingButton.setMinWidth(minWidthPx);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The loading button is shown only when the error reason equals 1.
            CommonBindingAdapters.setGoneUnless(loadingButton, isErrorReasonOne);
        }
        if ((dirtyFlags & 0x1884L) != 0) {
            // Both button colors come from the error page style, and the block also reruns when
            // followDarkMode changes.
            NightModeBindingAdapters.setViewNightMode(loadingButton, buttonTextColor, 0, 0, 0,
                    buttonBackgroundColor, 0, 0, 0, 0,
                    0, followDarkMode, null);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // Passes null for the dark mode flag, unlike the other calls that pass followDarkMode.
            NightModeBindingAdapters.setViewNightMode(
                    loadingResult, 0, 0,
                    0, 0, 0, resultIcon, 0,
                    0, 0, 0, null, null);
        }
    }

    // callback functions

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        DetailViewErrorPageViewModel viewModel = mViewModel;

        // The view model is read once into a local, so a click with no view model set does
        // nothing.
        switch (sourceId) {
            // The main action bar back button and the collection back button (case 4) both call
            // onClickBack.
            case 1: {
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onClickBack();
                }
                break;
            }

            case 4: {
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onClickBack();
                }
                break;
            }

            // The loading button's callback calls onClickSetNetWork.
            case 3: {
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onClickSetNetWork();
                }
                break;
            }

            // loadingNormal's callback calls onClickRetry.
            case 2: {
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onClickRetry();
                }
                break;
            }

        }
    }
}
