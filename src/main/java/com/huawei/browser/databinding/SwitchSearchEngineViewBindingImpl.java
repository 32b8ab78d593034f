/*
 * Binds a snack bar that offers to switch the search engine: a tip text, a switch row, a hide row
 * and a close icon. Three variables (a night mode flag, a UI-change view model and a page view
 * model) and two observed LiveData fields, incognito mode and landscape, each set one dirty bit,
 * and invalidateAll sets its own. executeBindings takes the bits and redoes only the outputs whose
 * masks match. Both rows share one click path: each OnClickListener carries a source id, and
 * _internalCallbackOnClick calls the matching page view model method. Bits: 0x1 incognito, 0x2
 * landscape, 0x4 night mode, 0x8 UI-change view model, 0x10 page view model, 0x20 full
 * invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.ColumnSnackBarContainer;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SwitchSearchEngineViewBindingImpl extends SwitchSearchEngineViewBinding implements OnClickListener.Listener {

    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable private static final SparseIntArray sparseIntArray = null;
    @NonNull private final ColumnSnackBarContainer snackBarContainer;
    @NonNull private final HwTextView tipText;
    @NonNull private final LinearLayout switchLayout;
    @NonNull private final HwTextView engineNameText;
    @NonNull private final LinearLayout hideLayout;
    @NonNull private final ImageView closeIcon;
    /**
     * Made once in the constructor and attached only on full invalidation; both read mViewModel at
     * click time, so a new view model needs no reattach.
     */
    @Nullable private final android.view.View.OnClickListener hideListener;
    @Nullable private final android.view.View.OnClickListener switchListener;
    private long dirtyFlags = -1;

    public SwitchSearchEngineViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includedLayouts, sparseIntArray));
    }

    private SwitchSearchEngineViewBindingImpl(DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // The 2 reserves two observed LiveData slots: 0 for incognito mode and 1 for landscape.
        super(bindingComponent, root, 2);
        this.snackBarContainer = (ColumnSnackBarContainer) bindings[0];
        this.snackBarContainer.setTag(null);
        this.tipText = (HwTextView) bindings[1];
        this.tipText.setTag(null);
        this.switchLayout = (LinearLayout) bindings[2];
        this.switchLayout.setTag(null);
        this.engineNameText = (HwTextView) bindings[3];
        this.engineNameText.setTag(null);
        this.hideLayout = (LinearLayout) bindings[4];
        this.hideLayout.setTag(null);
        this.closeIcon = (ImageView) bindings[5];
        this.closeIcon.setTag(null);
        setRootTag(root);
        // Source id 2 routes to hideSwitchEngineView and id 1 to switchSearchEngine in
        // _internalCallbackOnClick.
        this.hideListener = new OnClickListener(this, 2);
        this.switchListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask executeBindings tests (0x3f, 0x2f, 0x2d and 0x20), so all
            // outputs are recomputed.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR ids choose the setter; any other id is reported as not handled.
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AbstractWebPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInNightMode(@Nullable Boolean InNightMode) {
        this.mInNightMode = InNightMode;
        synchronized (this) {
            // Bit 0x4 is in masks 0x2f and 0x2d, so every night-mode-styled view is restyled with
            // the new flag.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 0x8 makes executeBindings read both LiveData fields from the new model and
            // register observers on them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AbstractWebPageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 falls only inside the outer 0x3f mask, so no view is restyled; the click
            // callbacks pick up the new model by reading mViewModel directly.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration for that
        // LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsIncognitoMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData<Boolean>) object,
                        fieldId);
            default:
                break;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsIncognitoMode(MutableLiveData<Boolean> UiChangeViewModelIsIncognitoMode,
                                                             int fieldId) {
        // fieldId 0 stands for a change of the whole value; returning true tells the base class
        // the binding is dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> UiChangeViewModelIsLandscape,
                                                         int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is in 0x2f but not in 0x2d, so a landscape change only redoes the
                // container background.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        AbstractWebPageViewModel viewModel;
        // mViewModel is read on each click; when it is null the click does nothing.
        switch (sourceId) {
            case 1:
                viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.switchSearchEngine();
                }
                break;
            case 2:
                viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.hideSwitchEngineView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read once so the whole pass uses one consistent set of inputs.
        Boolean inNightMode = mInNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        LiveData<Boolean> uiChangeViewModelIsIncognitoMode = null;
        // Stays null when there is no UI-change view model or no value yet, and is passed to the
        // adapters as null rather than unboxed.
        Boolean uiChangeViewModelIsIncognitoModeGetValue = null;
        LiveData<Boolean> uiChangeViewModelIsLandscape = null;
        float columnSpace = 0;
        // Default used when there is no landscape LiveData, so the margin is computed as for not
        // landscape.
        Boolean uiChangeViewModelIsLandscapeGetValue = false;
        int viewNightModeBackgroundDrawableRes = 0;
        String tipTextViewAndroidStringChangeSearchEngineTipTipText = null;
        if ((dirtyFlags & 0x3fL) != 0) {
            // The tip depends on isNotificationPushAllowed, which nothing here observes, so it is
            // chosen only on full invalidation: false picks change_search_engine_oversea_tip and
            // true picks change_search_engine_tip.
            if ((dirtyFlags & 0x20L) != 0) {
                boolean isOverseas = !ServiceLocationManager.getInstance().isNotificationPushAllowed();
                tipTextViewAndroidStringChangeSearchEngineTipTipText = (isOverseas) ?
                        tipText.getResources().getString(R.string.change_search_engine_oversea_tip)
                        : tipText.getResources().getString(R.string.change_search_engine_tip);
            }

            // 0x2f covers full invalidation, night mode, the UI-change model, incognito and
            // landscape, leaving out only the page view model bit.
            if ((dirtyFlags & 0x2fL) != 0) {
                if (uiChangeViewModel != null) {
                    uiChangeViewModelIsIncognitoMode = uiChangeViewModel.isIncognitoMode;
                    uiChangeViewModelIsLandscape = uiChangeViewModel.isLandscape;
                }
                // Registering null drops any earlier observer in that slot, so an old model stops
                // triggering rebinds.
                updateLiveDataRegistration(0, uiChangeViewModelIsIncognitoMode);
                updateLiveDataRegistration(1, uiChangeViewModelIsLandscape);
                if (uiChangeViewModelIsIncognitoMode != null) {
                    uiChangeViewModelIsIncognitoModeGetValue = uiChangeViewModelIsIncognitoMode.getValue();
                }

                // Column margin for the current orientation; a missing LiveData falls back to
                // false before safeUnbox.
                columnSpace = ColumnSnackBarContainer.getAppColumnMargin(ViewDataBinding.safeUnbox(
                        (uiChangeViewModelIsLandscape != null) ? uiChangeViewModelIsLandscape
                                .getValue() : uiChangeViewModelIsLandscapeGetValue));
                // Any positive margin selects pop_ups_lrt_bg; zero or less selects pop_ups_bg.
                boolean shouldHideRightColumn = columnSpace > 0;
                if ((dirtyFlags & 0x2fL) != 0) {
                    if (shouldHideRightColumn) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L; }
                }
                viewNightModeBackgroundDrawableRes = shouldHideRightColumn
                        ? R.drawable.pop_ups_lrt_bg : R.drawable.pop_ups_bg;
            }
        }

        // Same mask as the computation above, so the container is restyled whenever its background
        // resource or the theme inputs may have changed.
        if ((dirtyFlags & 0x2fL) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.snackBarContainer,
                    viewNightModeBackgroundDrawableRes, 0, null, null,
                    uiChangeViewModelIsIncognitoModeGetValue, inNightMode, null, null, null, null,
                    null, null, null, null, null, null);
        }

        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setText(this.tipText,
                    tipTextViewAndroidStringChangeSearchEngineTipTipText);

            // The listeners are fixed objects, so attaching them once per full invalidation is
            // enough.
            this.switchLayout.setOnClickListener(this.switchListener);
            this.hideLayout.setOnClickListener(this.hideListener);
        }

        // 0x2d leaves out the landscape bit 0x2 because these views depend only on night mode and
        // incognito; e.g. rotating alone gives 0x2 and skips this block.
        if ((dirtyFlags & 0x2dL) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.tipText, R.color.snack_bar_title_color,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode,
                    uiChangeViewModelIsIncognitoModeGetValue);

            BrowserBindingAdapters.setViewNightModeLayout(this.switchLayout,
                    R.drawable.open_and_download_snack_bar_selector, 0, null, null,
                    uiChangeViewModelIsIncognitoModeGetValue, inNightMode, null, null, null, null,
                    null, null, null, null, null, null);

            NightModeBindingAdapters.setViewNightMode(this.engineNameText,
                    R.color.main_menu_text_actived, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode,
                    uiChangeViewModelIsIncognitoModeGetValue);

            BrowserBindingAdapters.setViewNightModeLayout(this.hideLayout,
                    R.drawable.open_and_download_snack_bar_selector, 0, null, null,
                    uiChangeViewModelIsIncognitoModeGetValue, inNightMode, null, null, null, null,
                    null, null, null, null, null, null);

            NightModeBindingAdapters.setViewNightMode(this.closeIcon, 0, 0, 0, 0, 0,
                    R.drawable.ic_list_close, 0, 0, 0, 0, inNightMode,
                    uiChangeViewModelIsIncognitoModeGetValue);
        }
    }
}
