/*
 * Binds a dialog overlay to its view models: title, message, an optional custom view, and positive
 * and negative buttons placed in either a horizontal or a vertical row, over a dimming mask.
 * Setters and LiveData observers only OR bits into the shared mDirtyFlags word and request a
 * rebind. executeBindings later takes a snapshot of that word, reads just the sources its bits
 * name, sets extra branch bits on the snapshot during the same pass, and pushes the results into
 * the views. Button clicks come back through _internalCallbackOnClick, which forwards them to
 * whatever FakeDialogParam is current at that moment. Every read or write of mDirtyFlags is
 * synchronized on this object.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.fakedialog.AdaptiveHeightLinearLayout;
import com.huawei.browser.widget.fakedialog.FakeDialogAnimatorBindingAdapters;
import com.huawei.browser.widget.fakedialog.FakeDialogInfo;
import com.huawei.browser.widget.fakedialog.FakeDialogParam;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements the layout binding and receives clicks from the four button listeners as numbered
 * callbacks. Dirty bit 1 << n marks observed local field n for n from 0 to 12, so 0x1 to 0x1000
 * are LiveData sources. Bits 0x2000 to 0x20000 mark the five variables, and 0x40000 asks for a
 * full refresh.
 */
public class FakeDialogLayoutBindingImpl extends FakeDialogLayoutBinding implements OnClickListener.Listener {
    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Null, so mapBindings gets no id-to-index table and fills the bindings array from tagged
     * views only.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root frame at bindings index 0. It takes the notch padding, the computed top and bottom
     * margins, and the night-mode styling.
     */
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Index 11: the row that holds the vertical button pair. It is visible only when the param
     * asks for vertical buttons.
     */
    @NonNull
    private final LinearLayout mboundView11;

    /**
     * Index 2: the dialog panel. It animates in and out with isShowing and is given the wide
     * layout for landscape, pad or cast screens.
     */
    @NonNull
    private final LinearLayout mboundView2;

    /**
     * Index 7: the horizontal button row. It is visible whenever the vertical row is not.
     */
    @NonNull
    private final LinearLayout mboundView7;

    /**
     * Index 9: a divider. It gets the fake_dialog_divider colour on a full refresh only.
     */
    @NonNull
    private final View mboundView9;

    /**
     * Source id 2, attached to the horizontal positive button; the click ends in
     * onPositiveClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Source id 1, attached to the horizontal negative button; the click ends in
     * onNegativeClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Source id 4, attached to the vertical positive button; the click ends in onPositiveClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Source id 3, attached to the vertical negative button; the click ends in onNegativeClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with only the
     * full-refresh bit 0x40000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 14-slot array, indices 0 to 13, from the
     * layout's binding tags. The private constructor then casts each slot to its view type.
     */
    public FakeDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FakeDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 13 is the number of observable local fields, matching ids 0 to 12 in
        // onFieldChange. Slot order must match these casts: for example, slot 3 is the
        // adaptive-height content container and slot 1 is the mask.
        super(bindingComponent, root, 13, (AdaptiveHeightLinearLayout) bindings[3], (FrameLayout) bindings[6], (FrameLayout) bindings[1], (HwTextView) bindings[5], (HwButton) bindings[8], (HwButton) bindings[12], (HwButton) bindings[10], (HwButton) bindings[13], (HwTextView) bindings[4]);
        // Clearing each tag removes the binding marker that mapBindings read to locate the view.
        this.fakeDialogContent.setTag(null);
        this.fakedialogCustomViewContainer.setTag(null);
        this.fakedialogMask.setTag(null);
        this.fakedialogMsg.setTag(null);
        this.fakedialogNegativeBtn.setTag(null);
        this.fakedialogNegativeVerticalBtn.setTag(null);
        this.fakedialogPositiveBtn.setTag(null);
        this.fakedialogPositiveVerticalBtn.setTag(null);
        this.fakedialogTitle.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view so it can be looked up again from that view.
        setRootTag(root);
        // Listener ids do not follow field names: 4 is the vertical positive, 2 the horizontal
        // positive, 3 the vertical negative and 1 the horizontal negative button. These are the
        // ids that _internalCallbackOnClick switches on.
        this.mCallback5 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 2);
        this.mCallback6 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 1);
        // Sets only the full-refresh bit and schedules the first pass. That pass attaches the
        // listeners and reads every source.
        invalidateAll();
    }

    /**
     * Observer hook for the main view model's content max height (local field 8). Only fieldId 0,
     * which a LiveData observer reports on each value change, marks bit 0x100 and returns true.
     * Any other id returns false and asks for no rebind.
     */
    private boolean onChangeMainViewModelFakeDialogContentMaxHeight(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, bit 0x10. Chrome style only matters for the navigation-bar bottom margin when
     * the screen is not a pad facade.
     */
    private boolean onChangeMainViewModelShowChromeStyle(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6, the dialog param LiveData. Bit 0x40 reaches text and visibility, the show
     * animations, button orientation and the top margin.
     */
    private boolean onChangeUiChangeViewModelFakeDialogInfo(MutableLiveData<FakeDialogParam> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 10, bit 0x400. It drives the enabled state of both positive buttons together.
     */
    private boolean onChangeUiChangeViewModelFakeDialogInfoPositiveBtnEnable(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, bit 0x8. It drives the text colour of both positive buttons.
     */
    private boolean onChangeUiChangeViewModelFakeDialogInfoPositiveBtnTextColor(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 12, bit 0x1000. It re-applies night-mode styling to the mask and the root.
     */
    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, bit 0x20. The keyboard state decides whether the bottom margin follows the
     * web view margin or the navigation bar.
     */
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, bit 0x4. Landscape feeds button orientation and the panel's wide layout.
     */
    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11, bit 0x800. Multi-window mode cancels the keyboard-based bottom margin.
     */
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9, bit 0x200. Pad facade feeds the top margin, the button layout and the
     * navigation-bar margin.
     */
    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7, bit 0x80. The status bar flag is an input to the top margin when not in a PWA
     * page.
     */
    private boolean onChangeUiChangeViewModelIsShowStatusBar(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, bit 0x1. Notch insets become the root's start and end padding.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, bit 0x2. This is the bottom margin used while the keyboard is shown outside
     * multi-window mode.
     */
    private boolean onChangeViewModelWebViewBottomMargin(MutableLiveData<Float> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Source ids 1 and 3 call onNegativeClicked, and 2 and 4 call onPositiveClicked. Each case
     * walks uiChangeViewModel, its fakeDialogInfo, the param LiveData and that LiveData's current
     * value. If any link is null, the click is dropped without error.
     */
    public final void _internalCallbackOnClick(int sourceId, View value) {
        // This flag records only whether the next link in the chain is non-null. It never marks
        // any binding dirty.
        boolean listenerDirty = false;
        switch (sourceId) {
            case 1:
                FakeDialogParam fakeDialogParamInfo;
                UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
                if (uiChangeViewModel != null) {
                    listenerDirty = true;
                }
                if (listenerDirty) {
                    FakeDialogInfo uiChangeViewModelFakeDialogInfo = uiChangeViewModel.fakeDialogInfo;
                    if (uiChangeViewModelFakeDialogInfo != null) {
                        listenerDirty = true;
                    } else {
                        listenerDirty = false;
                    }
                    if (listenerDirty) {
                        LiveData<FakeDialogParam> uiChangeViewModelFakeDialogInfoParam = uiChangeViewModelFakeDialogInfo.param;
                        if (uiChangeViewModelFakeDialogInfoParam != null) {
                            listenerDirty = true;
                        } else {
                            listenerDirty = false;
                        }
                        if (listenerDirty) {
                            // The param is read at click time, not bind time, so the click reaches
                            // whichever FakeDialogParam is current when the button is tapped.
                            fakeDialogParamInfo = uiChangeViewModelFakeDialogInfoParam.getValue();
                            if (fakeDialogParamInfo != null) {
                                listenerDirty = true;
                            } else {
                                listenerDirty = false;
                            }
                            if (listenerDirty) {
                                // Horizontal negative button (source id 1).
                                fakeDialogParamInfo.onNegativeClicked();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    break;
                }
                break;
            // Horizontal positive button; the same null-checked chain as case 1, ending in
            // onPositiveClicked.
            case 2:
                FakeDialogParam fakeDialogParamInfo2;
                UiChangeViewModel uiChangeViewModel2 = this.mUiChangeViewModel;
                if (uiChangeViewModel2 != null) {
                    listenerDirty = true;
                }
                if (listenerDirty) {
                    FakeDialogInfo uiChangeViewModelFakeDialogInfo2 = uiChangeViewModel2.fakeDialogInfo;
                    if (uiChangeViewModelFakeDialogInfo2 != null) {
                        listenerDirty = true;
                    } else {
                        listenerDirty = false;
                    }
                    if (listenerDirty) {
                        LiveData<FakeDialogParam> uiChangeViewModelFakeDialogInfoParam2 = uiChangeViewModelFakeDialogInfo2.param;
                        if (uiChangeViewModelFakeDialogInfoParam2 != null) {
                            listenerDirty = true;
                        } else {
                            listenerDirty = false;
                        }
                        if (listenerDirty) {
                            fakeDialogParamInfo2 = uiChangeViewModelFakeDialogInfoParam2.getValue();
                            if (fakeDialogParamInfo2 != null) {
                                listenerDirty = true;
                            } else {
                                listenerDirty = false;
                            }
                            if (listenerDirty) {
                                fakeDialogParamInfo2.onPositiveClicked();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    break;
                }
                break;
            // Vertical negative button; it reaches the same onNegativeClicked as the horizontal
            // one.
            case 3:
                FakeDialogParam fakeDialogParamInfo3;
                UiChangeViewModel uiChangeViewModel3 = this.mUiChangeViewModel;
                if (uiChangeViewModel3 != null) {
                    listenerDirty = true;
                }
                if (listenerDirty) {
                    FakeDialogInfo uiChangeViewModelFakeDialogInfo3 = uiChangeViewModel3.fakeDialogInfo;
                    if (uiChangeViewModelFakeDialogInfo3 != null) {
                        listenerDirty = true;
                    } else {
                        listenerDirty = false;
                    }
                    if (listenerDirty) {
                        LiveData<FakeDialogParam> uiChangeViewModelFakeDialogInfoParam3 = uiChangeViewModelFakeDialogInfo3.param;
                        if (uiChangeViewModelFakeDialogInfoParam3 != null) {
                            listenerDirty = true;
                        } else {
                            listenerDirty = false;
                        }
                        if (listenerDirty) {
                            fakeDialogParamInfo3 = uiChangeViewModelFakeDialogInfoParam3.getValue();
                            if (fakeDialogParamInfo3 != null) {
                                listenerDirty = true;
                            } else {
                                listenerDirty = false;
                            }
                            if (listenerDirty) {
                                fakeDialogParamInfo3.onNegativeClicked();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    break;
                }
                break;
            // Vertical positive button; it reaches the same onPositiveClicked as the horizontal
            // one.
            case 4:
                FakeDialogParam fakeDialogParamInfo4;
                UiChangeViewModel uiChangeViewModel4 = this.mUiChangeViewModel;
                if (uiChangeViewModel4 != null) {
                    listenerDirty = true;
                }
                if (listenerDirty) {
                    FakeDialogInfo uiChangeViewModelFakeDialogInfo4 = uiChangeViewModel4.fakeDialogInfo;
                    if (uiChangeViewModelFakeDialogInfo4 != null) {
                        listenerDirty = true;
                    } else {
                        listenerDirty = false;
                    }
                    if (listenerDirty) {
                        LiveData<FakeDialogParam> uiChangeViewModelFakeDialogInfoParam4 = uiChangeViewModelFakeDialogInfo4.param;
                        if (uiChangeViewModelFakeDialogInfoParam4 != null) {
                            listenerDirty = true;
                        } else {
                            listenerDirty = false;
                        }
                        if (listenerDirty) {
                            fakeDialogParamInfo4 = uiChangeViewModelFakeDialogInfoParam4.getValue();
                            if (fakeDialogParamInfo4 != null) {
                                listenerDirty = true;
                            } else {
                                listenerDirty = false;
                            }
                            if (listenerDirty) {
                                fakeDialogParamInfo4.onPositiveClicked();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Reads each source whose bits are set in the snapshot, computes derived values, and applies
     * only the view updates whose masks match. Branch bits from 0x80000 upward are set on the
     * local snapshot during the pass, so later steps read a source only when an earlier result
     * makes it matter.
     */
    protected void executeBindings() {
        long mDirtyFlags;
        // The flags are taken and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Variables are copied into locals once; a setter that runs during the pass only affects
        // the next pass.
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        MainViewModel mainViewModel = this.mMainViewModel;
        Boolean incognitoMode = this.mIncognitoMode;
        Boolean inPwaPage = this.mInPwaPage;
        AbstractWebPageViewModel viewModel = this.mViewModel;
        boolean isShowingValue;
        boolean hasTitle;
        boolean isLandscape;
        String message;
        boolean hasMessage;
        boolean hasCustomView;
        boolean inNightMode;
        String title;
        FakeDialogInfo fakeDialogInfo;
        LiveData<FakeDialogParam> fakeDialogParamLiveData;
        boolean isShowing;
        FakeDialogParam fakeDialogParam;
        String negativeBtnText;
        boolean hasNegativeBtnText;
        String positiveBtnText;
        boolean hasPositiveBtnText;
        int insertRight;
        int insertLeft;
        boolean positiveBtnEnable;
        int positiveBtnTextColor;
        // 0x4b64d covers notch, landscape, pad facade, dialog param, button colour and enable,
        // night mode, the UI view model, incognito and full refresh. When none of these is dirty,
        // every value here keeps its default and the matching view updates are skipped too.
        if ((mDirtyFlags & 0x4b64dL) != 0L) {
            // 0x42001 is notch, UI view model or full refresh.
            if ((mDirtyFlags & 0x42001L) != 0L) {
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData = null;
                if (uiChangeViewModel != null) {
                    notchPaddingParamsLiveData = uiChangeViewModel.notchPaddingParams;
                }
                // Moves the field-0 observer to the current LiveData, so a replaced view model
                // stops notifying through its old instance. A null LiveData just ends the
                // observation.
                updateLiveDataRegistration(0, notchPaddingParamsLiveData);
                NotchManager.NotchPaddingParams notchPaddingParams = null;
                if (notchPaddingParamsLiveData != null) {
                    notchPaddingParams = notchPaddingParamsLiveData.getValue();
                }
                // With no params posted yet, both paddings fall back to 0.
                if (notchPaddingParams != null) {
                    insertLeft = notchPaddingParams.insertLeft;
                    insertRight = notchPaddingParams.insertRight;
                } else {
                    insertRight = 0;
                    insertLeft = 0;
                }
            } else {
                insertRight = 0;
                insertLeft = 0;
            }
            // Tests landscape, pad facade, the dialog param, the UI view model and full refresh,
            // because the button layout below depends on all of them.
            long landscapeFlags = mDirtyFlags & 0x42244L;
            if (landscapeFlags != 0L) {
                LiveData<Boolean> isLandscapeLiveData = null;
                if (uiChangeViewModel != null) {
                    isLandscapeLiveData = uiChangeViewModel.isLandscape;
                }
                updateLiveDataRegistration(2, isLandscapeLiveData);
                // safeUnbox turns a null value into false, so a missing or unset LiveData reads as
                // portrait.
                isLandscape = ViewDataBinding.safeUnbox(isLandscapeLiveData != null ? isLandscapeLiveData.getValue() : null);
                if (landscapeFlags != 0L) {
                    // Bit 0x100000000 records landscape and 0x80000000 portrait. The portrait bit
                    // makes the pad-facade read below happen, since the button layout then depends
                    // on it.
                    mDirtyFlags |= isLandscape ? 4294967296L : 2147483648L;
                }
            } else {
                isLandscape = false;
            }
            if ((mDirtyFlags & 0x4264cL) != 0L) {
                if (uiChangeViewModel != null) {
                    // fakeDialogInfo is a plain field, not an observed one. Only its LiveData
                    // members are registered, so a new FakeDialogInfo object is picked up only
                    // through a UI view model change or a full refresh.
                    fakeDialogInfo = uiChangeViewModel.fakeDialogInfo;
                } else {
                    fakeDialogInfo = null;
                }
                if ((mDirtyFlags & 0x42008L) != 0L) {
                    LiveData<Integer> positiveBtnTextColorLiveData = null;
                    if (fakeDialogInfo != null) {
                        positiveBtnTextColorLiveData = fakeDialogInfo.positiveBtnTextColor;
                    }
                    updateLiveDataRegistration(3, positiveBtnTextColorLiveData);
                    // A null colour value unboxes to 0.
                    positiveBtnTextColor = ViewDataBinding.safeUnbox(positiveBtnTextColorLiveData != null ? positiveBtnTextColorLiveData.getValue() : null);
                } else {
                    positiveBtnTextColor = 0;
                }
                if ((mDirtyFlags & 0x42244L) != 0L) {
                    if (fakeDialogInfo != null) {
                        fakeDialogParamLiveData = fakeDialogInfo.param;
                    } else {
                        fakeDialogParamLiveData = null;
                    }
                    // The param LiveData is registered as field 6; it is registered again at the
                    // status bar step when that branch runs.
                    updateLiveDataRegistration(6, fakeDialogParamLiveData);
                    if (fakeDialogParamLiveData != null) {
                        fakeDialogParam = fakeDialogParamLiveData.getValue();
                    } else {
                        fakeDialogParam = null;
                    }
                } else {
                    fakeDialogParam = null;
                    fakeDialogParamLiveData = null;
                }
                // 0x42040 is the param, the UI view model or full refresh; all dialog text and
                // visibility flags come from one param read.
                if ((mDirtyFlags & 0x42040L) != 0L) {
                    boolean hasTitleValue;
                    boolean hasMessageValue;
                    boolean hasNegativeBtnTextValue;
                    boolean hasPositiveBtnTextValue;
                    boolean hasCustomViewValue;
                    // A null param, for example when no dialog is configured, gives null text and
                    // false for every has-flag and for isShowing. That hides the title, message,
                    // buttons and custom view.
                    if (fakeDialogParam != null) {
                        hasTitleValue = fakeDialogParam.hasTitle();
                        hasMessageValue = fakeDialogParam.hasMessage();
                        positiveBtnText = fakeDialogParam.getPositiveBtnText();
                        hasNegativeBtnTextValue = fakeDialogParam.hasNegativeBtnText();
                        hasPositiveBtnTextValue = fakeDialogParam.hasPositiveBtnText();
                        negativeBtnText = fakeDialogParam.getNegativeBtnText();
                        isShowingValue = fakeDialogParam.isShowing();
                        title = fakeDialogParam.getTitle();
                        message = fakeDialogParam.getMessage();
                        hasCustomViewValue = fakeDialogParam.hasCustomView();
                    } else {
                        hasTitleValue = false;
                        hasMessageValue = false;
                        positiveBtnText = null;
                        hasNegativeBtnTextValue = false;
                        hasPositiveBtnTextValue = false;
                        negativeBtnText = null;
                        isShowingValue = false;
                        title = null;
                        message = null;
                        hasCustomViewValue = false;
                    }
                    hasTitle = ViewDataBinding.safeUnbox(Boolean.valueOf(hasTitleValue));
                    hasMessage = ViewDataBinding.safeUnbox(Boolean.valueOf(hasMessageValue));
                    hasNegativeBtnText = ViewDataBinding.safeUnbox(Boolean.valueOf(hasNegativeBtnTextValue));
                    hasPositiveBtnText = ViewDataBinding.safeUnbox(Boolean.valueOf(hasPositiveBtnTextValue));
                    isShowing = ViewDataBinding.safeUnbox(Boolean.valueOf(isShowingValue));
                    hasCustomView = ViewDataBinding.safeUnbox(Boolean.valueOf(hasCustomViewValue));
                } else {
                    hasTitle = false;
                    hasMessage = false;
                    positiveBtnText = null;
                    hasNegativeBtnText = false;
                    hasPositiveBtnText = false;
                    negativeBtnText = null;
                    // isShowingValue is kept separately as the fallback for the isShowing
                    // recomputation in the status bar step.
                    isShowingValue = false;
                    title = null;
                    message = null;
                    hasCustomView = false;
                    isShowing = false;
                }
                // 0x42400 is button enable, the UI view model or full refresh.
                if ((mDirtyFlags & 0x42400L) != 0L) {
                    LiveData<Boolean> positiveBtnEnableLiveData = null;
                    if (fakeDialogInfo != null) {
                        positiveBtnEnableLiveData = fakeDialogInfo.positiveBtnEnable;
                    }
                    updateLiveDataRegistration(10, positiveBtnEnableLiveData);
                    // A null value unboxes to false, so both positive buttons stay disabled until
                    // a value is posted.
                    positiveBtnEnable = ViewDataBinding.safeUnbox(positiveBtnEnableLiveData != null ? positiveBtnEnableLiveData.getValue() : null);
                } else {
                    positiveBtnEnable = false;
                }
            } else {
                fakeDialogParam = null;
                positiveBtnEnable = false;
                positiveBtnTextColor = 0;
                fakeDialogInfo = null;
                fakeDialogParamLiveData = null;
                hasMessage = false;
                positiveBtnText = null;
                hasNegativeBtnText = false;
                hasPositiveBtnText = false;
                negativeBtnText = null;
                isShowingValue = false;
                title = null;
                message = null;
                hasCustomView = false;
                isShowing = false;
                hasTitle = false;
            }
            // 0x4b000 is night mode, the UI view model, incognito or full refresh, the same inputs
            // the styling calls below use.
            if ((mDirtyFlags & 0x4b000L) != 0L) {
                LiveData<Boolean> inNightModeLiveData = null;
                if (uiChangeViewModel != null) {
                    inNightModeLiveData = uiChangeViewModel.inNightMode;
                }
                updateLiveDataRegistration(12, inNightModeLiveData);
                inNightMode = ViewDataBinding.safeUnbox(inNightModeLiveData != null ? inNightModeLiveData.getValue() : null);
            } else {
                inNightMode = false;
            }
        } else {
            hasCustomView = false;
            hasMessage = false;
            isLandscape = false;
            positiveBtnText = null;
            hasNegativeBtnText = false;
            hasPositiveBtnText = false;
            negativeBtnText = null;
            title = null;
            message = null;
            fakeDialogParam = null;
            fakeDialogInfo = null;
            fakeDialogParamLiveData = null;
            insertLeft = 0;
            isShowingValue = false;
            insertRight = 0;
            positiveBtnEnable = false;
            inNightMode = false;
            isShowing = false;
            positiveBtnTextColor = 0;
            hasTitle = false;
        }
        int contentMaxHeight;
        // 0x44100 is content max height, the main view model or full refresh. A null LiveData or
        // value unboxes to 0.
        if ((mDirtyFlags & 0x44100L) != 0L) {
            LiveData<Integer> contentMaxHeightLiveData = null;
            if (mainViewModel != null) {
                contentMaxHeightLiveData = mainViewModel.fakeDialogContentMaxHeight;
            }
            updateLiveDataRegistration(8, contentMaxHeightLiveData);
            contentMaxHeight = ViewDataBinding.safeUnbox(contentMaxHeightLiveData != null ? contentMaxHeightLiveData.getValue() : null);
        } else {
            contentMaxHeight = 0;
        }
        // Bits from 0x200000 upwards are set within this pass to select the dependent branches below.
        boolean isInPwaPage;
        boolean pwaOrCastScreen;
        // 0x76af2 is the union of every input to the top and bottom margins. Without any of them,
        // both PWA-derived flags stay false.
        if ((mDirtyFlags & 0x76af2L) != 0L) {
            isInPwaPage = ViewDataBinding.safeUnbox(inPwaPage);
            // 0x562c0 is the top-margin inputs. Bit 0x400000 marks a PWA page, where the margin is
            // fixed. Bit 0x200000 marks the other case, which needs status bar, pad facade and
            // showing state.
            if ((mDirtyFlags & 0x562c0L) != 0L) {
                if (isInPwaPage) {
                    mDirtyFlags |= 0x400000L;
                } else {
                    mDirtyFlags |= 0x200000L;
                }
            }
            if ((mDirtyFlags & 0x76a32L) != 0L) {
                mDirtyFlags |= isInPwaPage ? 68719476736L : 34359738368L;
            }
            long pwaFlags = mDirtyFlags & 0x76a32L;
            // A PWA page counts as true without asking CastScreenUtil; otherwise the cast-screen
            // check decides. Bit 0x40000000 means the bottom margin is the fixed dimension. Bit
            // 0x20000000 pulls in keyboard, multi-window, pad facade and chrome style.
            if (pwaFlags != 0L) {
                if (isInPwaPage) {
                    pwaOrCastScreen = true;
                } else {
                    pwaOrCastScreen = CastScreenUtil.isCastScreen();
                }
                if (pwaFlags != 0L) {
                    if (pwaOrCastScreen) {
                        mDirtyFlags |= 0x40000000L;
                    } else {
                        mDirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                pwaOrCastScreen = false;
            }
        } else {
            isInPwaPage = false;
            pwaOrCastScreen = false;
        }
        boolean isKeyBoardShown;
        boolean isShowStatusBar;
        Boolean isPadFacadeValue;
        LiveData<Boolean> isPadFacadeLiveData;
        boolean isPadFacade;
        // This runs when the screen is portrait (0x80000000), when neither PWA nor casting applies
        // (0x20000000), or when not in a PWA page (0x200000). Each of these needs at least one
        // value read here.
        if ((mDirtyFlags & 0xa0200000L) != 0L) {
            long keyBoardShownFlags = mDirtyFlags & 0x20000000L;
            // The keyboard is read only when the bottom margin can depend on it.
            if (keyBoardShownFlags != 0L) {
                LiveData<Boolean> isKeyBoardShownLiveData = null;
                if (uiChangeViewModel != null) {
                    isKeyBoardShownLiveData = uiChangeViewModel.isKeyBoardShown;
                }
                updateLiveDataRegistration(5, isKeyBoardShownLiveData);
                isKeyBoardShown = ViewDataBinding.safeUnbox(isKeyBoardShownLiveData != null ? isKeyBoardShownLiveData.getValue() : null);
                if (keyBoardShownFlags != 0L) {
                    if (isKeyBoardShown) {
                        // 0x10000000 marks the keyboard as shown, which makes the multi-window
                        // check run; 0x8000000 marks it hidden.
                        mDirtyFlags |= 0x10000000L;
                    } else {
                        mDirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                isKeyBoardShown = false;
            }
            // This runs only outside PWA pages. It reads fakeDialogInfo and the param again
            // because the earlier block may have been skipped, for instance when only inPwaPage
            // changed.
            if ((mDirtyFlags & 0x200000L) != 0L) {
                LiveData<Boolean> isShowStatusBarLiveData;
                if (uiChangeViewModel != null) {
                    isShowStatusBarLiveData = uiChangeViewModel.isShowStatusBar;
                    fakeDialogInfo = uiChangeViewModel.fakeDialogInfo;
                } else {
                    isShowStatusBarLiveData = null;
                }
                updateLiveDataRegistration(7, isShowStatusBarLiveData);
                Boolean isShowStatusBarValue = isShowStatusBarLiveData != null ? isShowStatusBarLiveData.getValue() : null;
                if (fakeDialogInfo != null) {
                    fakeDialogParamLiveData = fakeDialogInfo.param;
                }
                updateLiveDataRegistration(6, fakeDialogParamLiveData);
                isShowStatusBar = ViewDataBinding.safeUnbox(isShowStatusBarValue);
                if (fakeDialogParamLiveData != null) {
                    fakeDialogParam = fakeDialogParamLiveData.getValue();
                }
                // isShowing comes from the param when present, otherwise from the earlier
                // isShowingValue.
                isShowing = ViewDataBinding.safeUnbox(Boolean.valueOf(fakeDialogParam != null ? fakeDialogParam.isShowing() : isShowingValue));
            } else {
                isShowStatusBar = false;
            }
            // Pad facade is needed for the button layout when portrait and for the top margin when
            // not in a PWA page.
            if ((mDirtyFlags & 0x80200000L) != 0L) {
                if (uiChangeViewModel != null) {
                    isPadFacadeLiveData = uiChangeViewModel.isPadFacade;
                } else {
                    isPadFacadeLiveData = null;
                }
                updateLiveDataRegistration(9, isPadFacadeLiveData);
                if (isPadFacadeLiveData != null) {
                    isPadFacadeValue = isPadFacadeLiveData.getValue();
                } else {
                    isPadFacadeValue = null;
                }
                // A null value reads as not a pad facade.
                isPadFacade = ViewDataBinding.safeUnbox(isPadFacadeValue);
                if ((mDirtyFlags & 0x800000L) != 0L) {
                    if (isPadFacade) {
                        mDirtyFlags |= 0x400000000L;
                    } else {
                        mDirtyFlags |= 0x200000000L;
                    }
                }
            } else {
                isPadFacade = false;
                isPadFacadeValue = null;
                isPadFacadeLiveData = null;
            }
        } else {
            isShowStatusBar = false;
            isPadFacade = false;
            isPadFacadeValue = null;
            isPadFacadeLiveData = null;
            isKeyBoardShown = false;
        }
        // Example: outside a PWA page, with a main view model present, the margin comes from
        // getFakeDialogMarginTop with status bar, pad facade and showing state; in every other
        // case it is 0.
        int fakeDialogMarginTop = (mDirtyFlags & 0x200000L) != 0L && mainViewModel != null
                ? mainViewModel.getFakeDialogMarginTop(isShowStatusBar, isPadFacade, isShowing) : 0;
        float defaultMarginBottom = 0.0F;
        float layoutMarginTop;
        if ((mDirtyFlags & 0x562c0L) != 0L) {
            // In a PWA page, the top margin is the cs_0_dp dimension; otherwise the integer margin
            // is widened to float.
            layoutMarginTop = isInPwaPage ? this.mboundView0.getResources().getDimension(R.dimen.cs_0_dp) : fakeDialogMarginTop;
        } else {
            layoutMarginTop = 0.0F;
        }
        long buttonLayoutFlags = mDirtyFlags & 0x42244L;
        boolean useHorizontalButtons;
        boolean useVerticalButtons;
        boolean wideLayout;
        // Example: a portrait phone that is not casting gives wideLayout false, and
        // param.useVerticalButtons(false) picks the row. Landscape or a pad facade gives
        // wideLayout true without calling CastScreenUtil.
        if (buttonLayoutFlags != 0L) {
            boolean landscapeOrPad;
            // In landscape, the pad facade value is not consulted, which is why it is read only on
            // the portrait branch.
            if (isLandscape) {
                landscapeOrPad = true;
            } else {
                landscapeOrPad = isPadFacade;
            }
            if (buttonLayoutFlags != 0L) {
                mDirtyFlags |= landscapeOrPad ? 67108864L : 33554432L;
            }
            if (landscapeOrPad) {
                wideLayout = true;
            } else {
                wideLayout = CastScreenUtil.isCastScreen();
            }
            // A null param counts as not vertical, so the horizontal row is the one left visible.
            useVerticalButtons = ViewDataBinding.safeUnbox(Boolean.valueOf(fakeDialogParam != null ? fakeDialogParam.useVerticalButtons(wideLayout) : false));
            useHorizontalButtons = !useVerticalButtons;
        } else {
            useHorizontalButtons = false;
            useVerticalButtons = false;
            wideLayout = false;
        }
        boolean keyBoardAdjust;
        // Multi-window mode is read only when the keyboard is shown (bit 0x10000000).
        if ((mDirtyFlags & 0x10000000L) != 0L) {
            LiveData<Boolean> isMultiWindowModeLiveData = null;
            if (uiChangeViewModel != null) {
                isMultiWindowModeLiveData = uiChangeViewModel.isMultiWindowMode;
            }
            updateLiveDataRegistration(11, isMultiWindowModeLiveData);
            // For now, keyBoardAdjust is true when not in multi-window mode.
            keyBoardAdjust = !ViewDataBinding.safeUnbox(isMultiWindowModeLiveData != null ? isMultiWindowModeLiveData.getValue() : null);
        } else {
            keyBoardAdjust = false;
        }
        long keyBoardAdjustFlags = mDirtyFlags & 0x20000000L;
        // Final rule: keyBoardAdjust is true only if the keyboard is shown and the window is not
        // multi-window. Example: keyboard shown in multi-window gives false, so the navigation-bar
        // margin is used.
        if (keyBoardAdjustFlags != 0L) {
            if (!isKeyBoardShown) {
                keyBoardAdjust = false;
            }
            if (keyBoardAdjustFlags != 0L) {
                if (keyBoardAdjust) {
                    // 0x1000000 sends the bottom margin to the web view value. 0x800000 sends it
                    // to the navigation-bar value, which needs pad facade and chrome style.
                    mDirtyFlags |= 0x1000000L;
                } else {
                    mDirtyFlags |= 0x800000L;
                }
            }
        } else {
            keyBoardAdjust = false;
        }
        // Pad facade may still be unread if the landscape and PWA branches skipped it, so it is
        // read here when the navigation-bar margin needs it. A null LiveData falls back to the
        // earlier boxed value.
        long padFacadeFlags = mDirtyFlags & 0x800000L;
        if (padFacadeFlags != 0L) {
            if (uiChangeViewModel != null) {
                isPadFacadeLiveData = uiChangeViewModel.isPadFacade;
            }
            updateLiveDataRegistration(9, isPadFacadeLiveData);
            isPadFacade = ViewDataBinding.safeUnbox(isPadFacadeLiveData != null ? isPadFacadeLiveData.getValue() : isPadFacadeValue);
            if (padFacadeFlags != 0L) {
                if (isPadFacade) {
                    // 0x400000000 marks a pad facade; 0x200000000 marks the opposite and makes
                    // chrome style get read.
                    mDirtyFlags |= 0x400000000L;
                } else {
                    mDirtyFlags |= 0x200000000L;
                }
            }
        }
        float webViewBottomMargin;
        // The web view bottom margin is read only when keyBoardAdjust is true. A null value
        // unboxes to 0.
        if ((mDirtyFlags & 0x1000000L) != 0L) {
            LiveData<Float> webViewBottomMarginLiveData = null;
            if (viewModel != null) {
                webViewBottomMarginLiveData = viewModel.webViewBottomMargin;
            }
            updateLiveDataRegistration(1, webViewBottomMarginLiveData);
            webViewBottomMargin = ViewDataBinding.safeUnbox(webViewBottomMarginLiveData != null ? webViewBottomMarginLiveData.getValue() : null);
        } else {
            webViewBottomMargin = 0.0F;
        }
        boolean showChromeStyle;
        // Chrome style is read only when the screen is not a pad facade, since a pad facade
        // already forces the same result.
        if ((mDirtyFlags & 0x200000000L) != 0L) {
            LiveData<Boolean> showChromeStyleLiveData = null;
            if (mainViewModel != null) {
                showChromeStyleLiveData = mainViewModel.showChromeStyle;
            }
            updateLiveDataRegistration(4, showChromeStyleLiveData);
            showChromeStyle = ViewDataBinding.safeUnbox(showChromeStyleLiveData != null ? showChromeStyleLiveData.getValue() : null);
        } else {
            showChromeStyle = false;
        }
        long navBarFlags = mDirtyFlags & 0x800000L;
        float navBarMargin;
        // The navigation-bar margin is the cs_0_dp dimension on a pad facade or in chrome style,
        // otherwise nav_bar_height. Example: a phone with chrome style off and the keyboard hidden
        // gets nav_bar_height.
        if (navBarFlags != 0L) {
            if (isPadFacade) {
                showChromeStyle = true;
            }
            if (navBarFlags != 0L) {
                mDirtyFlags |= showChromeStyle ? 1048576L : 524288L;
            }
            navBarMargin = this.mboundView0.getResources().getDimension(showChromeStyle ? R.dimen.cs_0_dp : R.dimen.nav_bar_height);
        } else {
            navBarMargin = 0.0F;
        }
        // When neither PWA nor casting applies, a keyboard shown outside multi-window mode keeps
        // the web view margin; otherwise the navigation-bar margin replaces it.
        if ((mDirtyFlags & 0x20000000L) != 0L) {
            if (!keyBoardAdjust) {
                webViewBottomMargin = navBarMargin;
            }
        } else {
            webViewBottomMargin = 0.0F;
        }
        long marginBottomFlags = mDirtyFlags & 0x76a32L;
        // Final bottom margin: the cs_0_dp dimension for PWA or cast screen, the value chosen just
        // above otherwise, and 0 if no margin input was dirty.
        float layoutMarginBottom = marginBottomFlags != 0L
                ? pwaOrCastScreen ? this.mboundView0.getResources().getDimension(R.dimen.cs_0_dp) : webViewBottomMargin
                : defaultMarginBottom;
        if ((mDirtyFlags & 0x44100L) != 0L) {
            // The container's height and its adaptive maximum both follow the main view model's
            // value.
            CommonBindingAdapters.setLayoutHeight(this.fakeDialogContent, contentMaxHeight);
            this.fakeDialogContent.setMaxHeightPx(contentMaxHeight);
        }
        if ((mDirtyFlags & 0x42040L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.fakedialogCustomViewContainer, hasCustomView);
            // The mask takes clicks only while the dialog is showing.
            this.fakedialogMask.setClickable(isShowing);
            // New Animation objects are loaded from resources every time this block runs. The mask
            // and the panel both animate on the same isShowing value.
            FakeDialogAnimatorBindingAdapters.setAnimationVisible(this.fakedialogMask, isShowing, Boolean.TRUE, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.fake_dialog_backgroud_in), AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.fake_dialog_backgroud_out), null);
            TextViewBindingAdapter.setText(this.fakedialogMsg, message);
            CommonBindingAdapters.setGoneUnless(this.fakedialogMsg, hasMessage);
            // Each label and visibility flag is applied to both the horizontal and the vertical
            // copy of the button. The row visibility set later decides which copy is seen.
            TextViewBindingAdapter.setText(this.fakedialogNegativeBtn, negativeBtnText);
            CommonBindingAdapters.setGoneUnless(this.fakedialogNegativeBtn, hasNegativeBtnText);
            TextViewBindingAdapter.setText(this.fakedialogNegativeVerticalBtn, negativeBtnText);
            CommonBindingAdapters.setGoneUnless(this.fakedialogNegativeVerticalBtn, hasNegativeBtnText);
            TextViewBindingAdapter.setText(this.fakedialogPositiveBtn, positiveBtnText);
            CommonBindingAdapters.setGoneUnless(this.fakedialogPositiveBtn, hasPositiveBtnText);
            TextViewBindingAdapter.setText(this.fakedialogPositiveVerticalBtn, positiveBtnText);
            CommonBindingAdapters.setGoneUnless(this.fakedialogPositiveVerticalBtn, hasPositiveBtnText);
            TextViewBindingAdapter.setText(this.fakedialogTitle, title);
            CommonBindingAdapters.setGoneUnless(this.fakedialogTitle, hasTitle);
            FakeDialogAnimatorBindingAdapters.setAnimationVisible(this.mboundView2, isShowing, Boolean.TRUE, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.fake_dialog_in), AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.fake_dialog_out), null);
        }
        if ((mDirtyFlags & 0x4b000L) != 0L) {
            // The mask and root are restyled from the incognito and night-mode values, with every
            // other styling argument left null.
            BrowserBindingAdapters.setViewNightModeLayout(this.fakedialogMask, 0, 0, null, null, incognitoMode, inNightMode, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView0, 0, 0, null, null, incognitoMode, inNightMode, null, null, null, null, null, null, null, null, null, null);
        }
        // Only a full refresh reaches this block, because these listeners and fixed backgrounds
        // depend on no data. Each button gets its own numbered callback from the constructor.
        if ((mDirtyFlags & 262144) != 0) {
            CommonBindingAdapters.setOnClickListener(this.fakedialogNegativeBtn, this.mCallback4, 2, 300L);
            BrowserBindingAdapters.setViewNightModeLayout(this.fakedialogNegativeBtn, R.drawable.fake_dialog_btn_bg, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CommonBindingAdapters.setOnClickListener(this.fakedialogNegativeVerticalBtn, this.mCallback6, 2, 300L);
            BrowserBindingAdapters.setViewNightModeLayout(this.fakedialogNegativeVerticalBtn, R.drawable.fake_dialog_btn_bg, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CommonBindingAdapters.setOnClickListener(this.fakedialogPositiveBtn, this.mCallback3, 2, 300L);
            CommonBindingAdapters.setOnClickListener(this.fakedialogPositiveVerticalBtn, this.mCallback5, 2, 300L);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView9, R.color.fake_dialog_divider, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((mDirtyFlags & 0x42400L) != 0L) {
            // Both positive buttons share one enabled state, so whichever row is visible agrees
            // with the other.
            this.fakedialogPositiveBtn.setEnabled(positiveBtnEnable);
            this.fakedialogPositiveVerticalBtn.setEnabled(positiveBtnEnable);
        }
        if ((mDirtyFlags & 0x42008L) != 0L) {
            // The same text colour and fake_dialog_btn_bg background go to both positive buttons.
            NightModeBindingAdapters.setViewNightMode(this.fakedialogPositiveBtn, positiveBtnTextColor, 0, 0, 0, R.drawable.fake_dialog_btn_bg, 0, 0, 0, 0, 0, null, null);
            NightModeBindingAdapters.setViewNightMode(this.fakedialogPositiveVerticalBtn, positiveBtnTextColor, 0, 0, 0, R.drawable.fake_dialog_btn_bg, 0, 0, 0, 0, 0, null, null);
        }
        if ((mDirtyFlags & 0x42001L) != 0L) {
            // The left and right notch insets become start and end padding, and are 0 when no
            // params exist.
            ViewBindingAdapter.setPaddingStart(this.mboundView0, insertLeft);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, insertRight);
        }
        if ((mDirtyFlags & 0x562c0L) != 0L) {
            // Applied only when the top-margin inputs changed, so an unrelated pass never resets
            // the margin to 0.
            CommonBindingAdapters.setLayoutMarginTop(this.mboundView0, layoutMarginTop);
        }
        if (marginBottomFlags != 0L) {
            // Uses the mask computed with the bottom margin, so the value it applies is the one
            // derived above.
            CommonBindingAdapters.setLayoutMarginBottom(this.mboundView0, layoutMarginBottom);
        }
        if ((mDirtyFlags & 0x42244L) != 0L) {
            // When this runs, exactly one button row is visible: the vertical row if the param
            // asks for it, otherwise the horizontal one.
            CommonBindingAdapters.setGoneUnless(this.mboundView11, useVerticalButtons);
            CommonBindingAdapters.setGoneUnless(this.mboundView7, useHorizontalButtons);
        }
        // 0x42204 leaves out the param bit, because wideLayout depends only on landscape, pad
        // facade and casting.
        if ((mDirtyFlags & 0x42204L) != 0L) {
            BrowserBindingAdapters.setLayoutForLandscapeOrPad(this.mboundView2, wideLayout);
        }
    }

    /**
     * Any set bit means a pass is still owed. Branch bits are set only on executeBindings' local
     * copy, so they never keep this true.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The flags are replaced rather than ORed. That is enough because every source mask tested in
     * executeBindings includes 0x40000.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 262144;
        }
        requestRebind();
    }

    /**
     * Maps an observed local field id to its handler. An unknown id returns false, so no rebind is
     * requested.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelWebViewBottomMargin((MutableLiveData) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelFakeDialogInfoPositiveBtnTextColor((MutableLiveData) object, fieldId);
            case 4:
                return onChangeMainViewModelShowChromeStyle((MutableLiveData) object, fieldId);
            case 5:
                return onChangeUiChangeViewModelIsKeyBoardShown((MutableLiveData) object, fieldId);
            case 6:
                return onChangeUiChangeViewModelFakeDialogInfo((MutableLiveData) object, fieldId);
            case 7:
                return onChangeUiChangeViewModelIsShowStatusBar((MutableLiveData) object, fieldId);
            case 8:
                return onChangeMainViewModelFakeDialogContentMaxHeight((MutableLiveData) object, fieldId);
            case 9:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData) object, fieldId);
            case 10:
                return onChangeUiChangeViewModelFakeDialogInfoPositiveBtnEnable((MutableLiveData) object, fieldId);
            case 11:
                return onChangeUiChangeViewModelIsMultiWindowMode((MutableLiveData) object, fieldId);
            case 12:
                return onChangeUiChangeViewModelInNightMode((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Stores the value and marks bit 0x10000, which reaches both margin computations. It then
     * notifies property listeners and schedules a rebind. There is no equality check, so setting
     * the same value still costs a pass.
     */
    public void setInPwaPage(@Nullable Boolean InPwaPage) {
        this.mInPwaPage = InPwaPage;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(BR.inPwaPage);
        super.requestRebind();
    }

    /**
     * Bit 0x8000. Incognito only affects the night-mode styling of the mask and the root.
     */
    public void setIncognitoMode(@Nullable Boolean IncognitoMode) {
        this.mIncognitoMode = IncognitoMode;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(BR.incognitoMode);
        super.requestRebind();
    }

    /**
     * Bit 0x4000. The main view model feeds content height, chrome style and the top margin.
     */
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x2000. The UI view model appears in nearly every mask, so a new one re-reads and
     * re-registers almost every LiveData.
     */
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Dispatches by BR id to the matching typed setter and returns true for the five known ids.
     * Any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.incognitoMode == variableId) {
            setIncognitoMode((Boolean) variable);
        } else if (BR.inPwaPage == variableId) {
            setInPwaPage((Boolean) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((AbstractWebPageViewModel) variable);
        }
        return true;
    }

    /**
     * Bit 0x20000. This view model only supplies the web view bottom margin, which is used while
     * the keyboard is shown outside multi-window mode.
     */
    public void setViewModel(@Nullable AbstractWebPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
