/*
 * Binds a web page loading mask layout to three view models: the page model supplies the mask text
 * and visibility, a UI model supplies orientation and pad-facade state, and a menu model supplies
 * night mode. Each observed LiveData and each setter sets its own bit in mDirtyFlags.
 * executeBindings later snapshots those bits and refreshes only the views whose bit groups are
 * set. Orientation and pad-facade state together decide which of the portrait and landscape
 * loading layouts is visible.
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
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class WebPageLoadingContentBinding extends WebPageLoadingViewBinding {

    /**
     * Both lookup tables are null, so mapBindings uses no included layouts and collects no extra
     * id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull

    private final BounceScrollView bounceScrollView;

    @NonNull

    private final ColumnContainer columnContainer;

    @NonNull

    private final LinearLayout loadingLayout;

    @NonNull

    private final View loadingIconView;

    @NonNull

    private final HwTextView loadingText;

    @NonNull

    private final LinearLayout loadingLayoutLandscape;

    @NonNull

    private final View loadingIconLandscapeView;

    @NonNull

    private final HwTextView loadingTextLandscape;

    /**
     * Bits 1, 2, 4, 8 and 16 mark LiveData slots 0 to 4 as changed; 32, 64 and 128 mark the three
     * view model variables; 256 forces a full bind; 512 to 4096 are set only inside
     * executeBindings to record which orientation branch was taken. The starting value of -1 marks
     * everything dirty until the constructor's invalidateAll replaces it with 256.
     */
    private long mDirtyFlags = -1L;

    public WebPageLoadingContentBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count of 10 sizes the array that the private constructor reads by index 0 to 9.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Handles LiveData slot 3. Only fieldId 0 sets the night mode bit and returns true, which lets
     * the base class schedule a rebind; any other id is ignored and returns false.
     */
    private boolean onChangeMainMenuViewModelInNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Handles slot 0; bit 1 belongs to masks 385 and 401, which refresh the mask text.
     */
    private boolean onChangeViewModelLoadingMaskText(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Handles slot 4; bit 16 belongs to masks 400 and 401, so it drives only the scroll view's
     * visibility.
     */
    private boolean onChangeViewModelLoadingMaskVisible(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Handles slot 2; bit 4 falls in mask 326, which recomputes orientation and both layout
     * visibilities.
     */
    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Handles slot 1; bit 2 also falls in mask 326, so a pad-facade change reruns the orientation
     * block before the pad value is read.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Reads the dirty bits and the three view model fields, re-reads and re-registers only the
     * LiveData whose groups are dirty, then pushes values to the matching views. A null view model
     * yields null LiveData, which leaves the value null or false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainMenuViewModel mainMenuViewModel = this.mMainMenuViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        AbstractWebPageViewModel abstractWebPageViewModel = this.mViewModel;
        Boolean nightMode;
        // 296 is 256 + 32 + 8: a full bind, a new menu model or a night mode change.
        if ((dirtyFlags & 296) != 0) {
            LiveData<Boolean> nightModeData;
            if (mainMenuViewModel != null) {
                nightModeData = mainMenuViewModel.inNightMode;
            } else {
                nightModeData = null;
            }
            // Registering slot 3 on the current LiveData routes its later changes to onFieldChange
            // with id 3; passing null drops the observer of the previous model.
            updateLiveDataRegistration(3, nightModeData);
            if (nightModeData != null) {
                nightMode = nightModeData.getValue();
            } else {
                nightMode = null;
            }
        } else {
            nightMode = null;
        }
        // 326 is 256 + 64 + 4 + 2, so a new UI model, an orientation change or a pad-facade change
        // all rerun this block.
        long landscapeFlags = dirtyFlags & 326;
        boolean isLandscape;
        boolean notLandscape;
        if (landscapeFlags != 0) {
            LiveData<Boolean> landscapeData;
            if (uiChangeViewModel != null) {
                landscapeData = uiChangeViewModel.isLandscape;
            } else {
                landscapeData = null;
            }
            updateLiveDataRegistration(2, landscapeData);
            isLandscape = ViewDataBinding.safeUnbox(landscapeData != null ? landscapeData.getValue() : null);
            // Bits 512 and 1024 record portrait or landscape; only 1024 is used later, to decide
            // whether the pad value is negated.
            if (landscapeFlags != 0) {
                if (isLandscape) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            notLandscape = !isLandscape;
            if ((dirtyFlags & 326) != 0) {
                // In landscape both 1024 and 2048 end up set, in portrait 512 and 4096, so mask
                // 3072 below matches only in landscape.
                dirtyFlags |= notLandscape ? 4096 : 2048;
            }
        } else {
            isLandscape = false;
            notLandscape = false;
        }
        String maskText;
        boolean maskVisible;
        // 401 covers a full bind, a new page model and either mask LiveData; the inner masks 385
        // and 400 then separate text from visibility.
        if ((dirtyFlags & 401) != 0) {
            if ((dirtyFlags & 385) != 0) {
                LiveData<String> maskTextData;
                if (abstractWebPageViewModel != null) {
                    maskTextData = abstractWebPageViewModel.loadingMaskText;
                } else {
                    maskTextData = null;
                }
                updateLiveDataRegistration(0, maskTextData);
                if (maskTextData != null) {
                    maskText = maskTextData.getValue();
                } else {
                    maskText = null;
                }
            } else {
                maskText = null;
            }
            if ((dirtyFlags & 400) != 0) {
                LiveData<Boolean> maskVisibleData;
                if (abstractWebPageViewModel != null) {
                    maskVisibleData = abstractWebPageViewModel.loadingMaskVisible;
                } else {
                    maskVisibleData = null;
                }
                updateLiveDataRegistration(4, maskVisibleData);
                // safeUnbox turns a missing or null Boolean into false, so the mask stays gone
                // until a true value arrives.
                maskVisible = ViewDataBinding.safeUnbox(maskVisibleData != null
                        ? maskVisibleData.getValue() : null);
            } else {
                maskVisible = false;
            }
        } else {
            maskVisible = false;
            maskText = null;
        }
        boolean isPadFacade;
        boolean notPadFacade;
        // Reached only in landscape, so in portrait isPadFacade stays false and its LiveData is
        // not read.
        if ((dirtyFlags & 3072) != 0) {
            LiveData<Boolean> padFacadeData;
            if (uiChangeViewModel != null) {
                padFacadeData = uiChangeViewModel.isPadFacade;
            } else {
                padFacadeData = null;
            }
            updateLiveDataRegistration(1, padFacadeData);
            isPadFacade = ViewDataBinding.safeUnbox(padFacadeData != null ? padFacadeData.getValue() : null);
            if ((dirtyFlags & 1024) != 0) {
                notPadFacade = !isPadFacade;
            } else {
                notPadFacade = false;
            }
        } else {
            isPadFacade = false;
            notPadFacade = false;
        }
        long layoutFlags = dirtyFlags & 326;
        boolean showPortrait;
        boolean showLandscape;
        // Worked cases: portrait gives showPortrait true and showLandscape false; landscape on a
        // pad facade gives true and false; any other landscape gives false and true. Whenever this
        // block runs, exactly one of the two layouts is visible.
        if (layoutFlags != 0) {
            // The landscape layout is only used on non-pad devices in landscape orientation.
            showPortrait = notLandscape ? true : isPadFacade;
            showLandscape = !isLandscape ? false : notPadFacade;
        } else {
            showLandscape = false;
            showPortrait = false;
        }
        // Bit 256 is set only by invalidateAll, so the two images get their fixed accessibility
        // settings on the first bind or after a full invalidation.
        if ((dirtyFlags & 256) != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(loadingImage, false, null, null, false, false);
            AccessibilityBindingAdapters.setViewContentDescription(loadingImageLandscape, false, null, null, false,
                    false);
        }
        if ((dirtyFlags & 400) != 0) {
            CommonBindingAdapters.setGoneUnless(bounceScrollView, maskVisible);
        }
        // One night mode value drives the column background, both icon backgrounds and both text
        // colors, which keeps the portrait and landscape layouts matched.
        if ((dirtyFlags & 296) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(columnContainer, R.drawable.drawable_white, 0,
                    null, null, null, nightMode,
                    null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(loadingIconView, R.drawable.loading_icon_bg, 0,
                    null, null, null, nightMode,
                    null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(loadingText, R.color.emui_color_text_tertiary,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, nightMode, null);
            BrowserBindingAdapters.setViewNightModeLayout(loadingIconLandscapeView, R.drawable.loading_icon_bg, 0,
                    null, null, null, nightMode,
                    null, null, null, null, null, null, null, null, null, null);
            NightModeBindingAdapters.setViewNightMode(loadingTextLandscape, R.color.emui_color_text_tertiary,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, nightMode, null);
        }
        if (layoutFlags != 0) {
            CommonBindingAdapters.setGoneUnless(loadingLayout, showPortrait);
            CommonBindingAdapters.setGoneUnless(loadingLayoutLandscape, showLandscape);
        }
        // Mask 385 excludes bit 16, so a visibility change alone leaves the text untouched; both
        // text views receive the same string, which is null when there is no page model.
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(loadingText, maskText);
            TextViewBindingAdapter.setText(loadingTextLandscape, maskText);
        }
    }

    /**
     * Any set bit, whether from a setter, a LiveData change or invalidateAll, counts as a pending
     * bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs the flags. Bit 256 alone matches every mask in executeBindings, so
     * the next pass refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    /**
     * Stores the model, sets bit 32 and requests a rebind; the night mode LiveData registration
     * switches to the new model on the next executeBindings.
     */
    @Override
    public void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel) {
        this.mMainMenuViewModel = mainMenuViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    /**
     * Dispatches by BR id to the matching setter and returns true. An unknown id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.mainMenuViewModel != variableId) {
            if (BR.uiChangeViewModel == variableId) {
                setUiChangeViewModel((UiChangeViewModel) variable);
                return true;
            } else if (BR.viewModel != variableId) {
                return false;
            } else {
                setViewModel((AbstractWebPageViewModel) variable);
                return true;
            }
        } else {
            setMainMenuViewModel((MainMenuViewModel) variable);
            return true;
        }
    }

    /**
     * Sets bit 64, so the next pass re-reads both orientation and pad-facade LiveData from the new
     * model.
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Sets bit 128, so the next pass re-reads both mask LiveData values from the new page model.
     */
    @Override
    public void setViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel) {
        this.mViewModel = abstractWebPageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Receives the views found by mapBindings, in index order. The 5 passed to super is the number
     * of LiveData slots, matching ids 0 to 4 in onFieldChange. Indexes 4 and 8 are the two image
     * views held by the parent class.
     */
    private WebPageLoadingContentBinding(DataBindingComponent dataBindingComponent, View view,
            Object[] bindings) {
        super(dataBindingComponent, view, 5, (ImageView) bindings[4], (ImageView) bindings[8]);
        // Each view's tag is cleared once that view has been taken from the bindings array.
        this.loadingImage.setTag(null);
        this.loadingImageLandscape.setTag(null);
        this.bounceScrollView = (BounceScrollView) bindings[0];
        this.bounceScrollView.setTag(null);
        this.columnContainer = (ColumnContainer) bindings[1];
        this.columnContainer.setTag(null);
        this.loadingLayout = (LinearLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.loadingIconView = (View) bindings[3];
        this.loadingIconView.setTag(null);
        this.loadingText = (HwTextView) bindings[5];
        this.loadingText.setTag(null);
        this.loadingLayoutLandscape = (LinearLayout) bindings[6];
        this.loadingLayoutLandscape.setTag(null);
        this.loadingIconLandscapeView = (View) bindings[7];
        this.loadingIconLandscapeView.setTag(null);
        this.loadingTextLandscape = (HwTextView) bindings[9];
        this.loadingTextLandscape.setTag(null);
        // setRootTag associates the root view with this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Maps each slot id to its handler: 0 mask text, 1 pad facade, 2 landscape, 3 night mode, 4
     * mask visibility; any other id returns false. The casts to MutableLiveData rely on each slot
     * being registered with that type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeViewModelLoadingMaskVisible(
                                (MutableLiveData) object, fieldId);
                    }
                    return onChangeMainMenuViewModelInNightMode(
                            (MutableLiveData) object, fieldId);
                }
                return onChangeUiChangeViewModelIsLandscape(
                        (MutableLiveData) object, fieldId);
            }
            return onChangeUiChangeViewModelIsPadFacade(
                    (MutableLiveData) object, fieldId);
        }
        return onChangeViewModelLoadingMaskText(
                (MutableLiveData) object, fieldId);
    }
}
