/*
 * Binds the report-URL screen's views to two view models: the page's ReportUrlViewModel and the
 * shared UiChangeViewModel, which supplies notch insets, keyboard and multi-window state. Setters
 * and LiveData change handlers only set bits in one dirty-flag word and request a rebind.
 * executeBindings later takes and clears that word, re-reads only the LiveData whose bits are set,
 * re-registers observation of each one it reads, and pushes the values into the views and the five
 * included type-item bindings. Click callbacks route back into the view model, and an inverse
 * listener copies edit-text changes into the view model's entered-text LiveData.
 */
package com.huawei.browser.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.ReportUrlViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.widget.ExpandHwTextView;
import com.huawei.feedskit.widget.bindingadapters.WidgetBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Receives all three click callbacks through _internalCallbackOnClick, which it implements as the
 * OnClickListener.Listener.
 */
public class ReportUrlActivityBindingImpl extends ActivityReportUrlBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @NonNull
    private final HwTextView mboundView1;
    @NonNull
    private final ExpandHwTextView mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * The included type-item bindings receive their description, value type, selection and view
     * model from executeBindings and are run from the end of it.
     */
    @Nullable
    private final ReportUrlTypeItemLayoutBinding mboundView11;
    @Nullable
    private final ReportUrlTypeItemLayoutBinding mboundView12;
    @Nullable
    private final ReportUrlTypeItemLayoutBinding mboundView13;
    @Nullable
    private final ReportUrlTypeItemLayoutBinding mboundView14;
    @Nullable
    private final ReportUrlTypeItemLayoutBinding mboundView15;
    @NonNull
    private final HwTextView mboundView5;
    @NonNull
    private final HwButton mboundView9;
    /**
     * Bit set of pending changes. Bits 0 to 12 are the observed LiveData ids, 13 is the UI view
     * model variable, 14 is the report view model variable and 15 means everything. Bits above 15
     * are set only inside executeBindings to record which branch a boolean took. The starting
     * value of -1 marks every bit dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Inverse half of the two-way text binding: executeBindings installs this as the edit text's
     * watcher, so typing writes the current text into mEnteredOtherType, which in turn sets dirty
     * bit 9.
     */
    private InverseBindingListener reportUrlEdittextChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String reportUrlEdittextGetTextString = TextViewBindingAdapter.getTextString(reportUrlEdittext);
            ReportUrlViewModel viewModel = mViewModel;
            // Both the view model and its LiveData can be null, in which case the typed text is
            // simply not stored.
            if ((viewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> mEnteredOtherType = viewModel.mEnteredOtherType;
                if ((mEnteredOtherType == null ? 0 : 1) != 0) {
                    mEnteredOtherType.setValue(reportUrlEdittextGetTextString);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills 16 slots: tagged views by index, the five includes
     * in slots 10 to 14 and the scroll view in 15.
     */
    public ReportUrlActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ReportUrlActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed here is the number of observable local fields, matching LiveData ids 0 to
        // 12 used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 13, (FrameLayout) bindings[2], (HwEditText) bindings[7], (FrameLayout) bindings[6], (LinearLayout) bindings[0], (BounceScrollView) bindings[15], (ImageView) bindings[3]);
        this.expandToggleLayout.setTag(null);
        this.mboundView1 = (HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ExpandHwTextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView11 = (ReportUrlTypeItemLayoutBinding) bindings[10];
        // Registering each include as a contained binding ties it to this binding's lifecycle
        // handling.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (ReportUrlTypeItemLayoutBinding) bindings[11];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (ReportUrlTypeItemLayoutBinding) bindings[12];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (ReportUrlTypeItemLayoutBinding) bindings[13];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (ReportUrlTypeItemLayoutBinding) bindings[14];
        setContainedBinding(this.mboundView15);
        this.mboundView5 = (HwTextView) bindings[8];
        this.mboundView5.setTag(null);
        this.mboundView9 = (HwButton) bindings[9];
        this.mboundView9.setTag(null);
        this.reportUrlEdittext.setTag(null);
        this.reportUrlEdittextContainer.setTag(null);
        this.reportUrlRoot.setTag(null);
        this.spreadIcon.setTag(null);
        // Tags are cleared on the bound views after mapping, and the root is tagged so this
        // binding can be found from its root view.
        setRootTag(root);
        // Callbacks are created before invalidateAll so the first executeBindings can attach them
        // to their views.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets up all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32768;
        }
        // The includes keep their own dirty state, so they must be invalidated separately from
        // this binding.
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView13.invalidateAll();
        this.mboundView14.invalidateAll();
        this.mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView12.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView13.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView14.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel != variableId) {
            variableSet = false;
        } else {
            setViewModel((ReportUrlViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ReportUrlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelMReportUrl((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelMShowOtherType((MutableLiveData) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelIsKeyBoardShown((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelMCanSubmit((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelMBottomMargin((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelMCanEntered((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelMTextCounter((MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelMSelectReportType((MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelMEnteredOtherType((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelMExpandUrl((MutableLiveData) object, fieldId);
            case 11:
                return onChangeViewModelMShowCounter((MutableLiveData) object, fieldId);
            case 12:
                return onChangeUiChangeViewModelIsMultiWindowMode((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A fieldId of 0 reports that the whole LiveData value changed; any other field id is ignored.
     * The same pattern holds for the other handlers, each setting only its own bit.
     */
    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelMReportUrl(MutableLiveData<String> viewModelMReportUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelMShowOtherType(MutableLiveData<Boolean> viewModelMShowOtherType, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsKeyBoardShown(MutableLiveData<Boolean> UiChangeViewModelIsKeyBoardShown, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelMCanSubmit(MutableLiveData<Boolean> viewModelMCanSubmit, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32 only matters when the keyboard is shown outside multi-window mode, since only that
     * path reads and registers mBottomMargin.
     */
    private boolean onChangeViewModelMBottomMargin(MutableLiveData<Float> viewModelMBottomMargin, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelMCanEntered(MutableLiveData<Boolean> viewModelMCanEntered, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelMTextCounter(MutableLiveData<String> viewModelMTextCounter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelMSelectReportType(MutableLiveData<Integer> viewModelMSelectReportType, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelMEnteredOtherType(MutableLiveData<String> viewModelMEnteredOtherType, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModelMExpandUrl(MutableLiveData<Boolean> viewModelMExpandUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeViewModelMShowCounter(MutableLiveData<Boolean> viewModelMShowCounter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Bit 4096 is in mask 61480, so a change reruns the bottom-padding calculation.
     */
    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> UiChangeViewModelIsMultiWindowMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        ReportUrlViewModel viewModel = this.mViewModel;
        boolean uiChangeViewModelIsKeyBoardShown;
        int leftMargin;
        int rightMargin;
        // 61481 combines bits 0, 3, 5, 12, 13, 14 and 15: every input to the root view's start,
        // end and bottom padding.
        if ((dirtyFlags & 61481) != 0) {
            // 40961 is notch bit 0 plus the UI variable bit and the all bit, the only inputs to
            // the side padding.
            if ((dirtyFlags & 40961) != 0) {
                LiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
                if (uiChangeViewModel != null) {
                    uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
                }
                // Re-registering with the current LiveData, which may be null, moves observation
                // to the new object after the UI view model is replaced.
                updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
                NotchManager.NotchPaddingParams notchPaddingParams = uiChangeViewModelNotchPaddingParams != null ? uiChangeViewModelNotchPaddingParams.getValue() : null;
                if (notchPaddingParams != null) {
                    // With no notch parameters the side padding falls back to 0.
                    leftMargin = notchPaddingParams.insertLeft;
                    rightMargin = notchPaddingParams.insertRight;
                } else {
                    rightMargin = 0;
                    leftMargin = 0;
                }
            } else {
                rightMargin = 0;
                leftMargin = 0;
            }
            // 61480 holds the inputs to the bottom padding, which depends on the keyboard,
            // multi-window mode and the view model's bottom margin.
            if ((dirtyFlags & 61480) != 0) {
                LiveData<Boolean> isKeyBoardShown = null;
                if (uiChangeViewModel != null) {
                    isKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
                }
                updateLiveDataRegistration(3, isKeyBoardShown);
                uiChangeViewModelIsKeyBoardShown = safeUnbox(isKeyBoardShown != null ? isKeyBoardShown.getValue() : null);
                // Bit 8388608 marks the keyboard as shown and gates the multi-window read below;
                // 4194304 marks it hidden.
                if ((dirtyFlags & 61480) != 0) {
                    if (uiChangeViewModelIsKeyBoardShown) {
                        dirtyFlags |= 8388608;
                    } else {
                        dirtyFlags |= 4194304;
                    }
                }
            } else {
                uiChangeViewModelIsKeyBoardShown = false;
            }
        } else {
            rightMargin = 0;
            leftMargin = 0;
            uiChangeViewModelIsKeyBoardShown = false;
        }
        int counterTextColor;
        boolean viewModelMShowOtherTypeSafeUnbox;
        boolean viewModelMCanSubmitSafeUnbox;
        int reportUrlMaxLines;
        String viewModelMTextCounterGetValue;
        String spreadIconDescription;
        float editTextPaddingBottom;
        int spreadIconResId;
        String viewModelMEnteredOtherTypeGetValue;
        boolean viewModelMShowCounterSafeUnbox;
        String viewModelMReportUrlGetValue;
        Drawable editTextContainerBackground;
        Integer viewModelMSelectReportTypeGetValue;
        // 53206 is bits 14 and 15 plus every view-model LiveData bit except the bottom margin (bit
        // 5), which is handled after the keyboard logic.
        if ((dirtyFlags & 53206) != 0) {
            // Each sub-mask is 49152, the variable and all bits, plus one LiveData bit, so that
            // field is re-read when either it or the whole view model changed.
            if ((dirtyFlags & 49154) != 0) {
                MutableLiveData<String> mReportUrl = null;
                if (viewModel != null) {
                    mReportUrl = viewModel.mReportUrl;
                }
                updateLiveDataRegistration(1, mReportUrl);
                viewModelMReportUrlGetValue = mReportUrl != null ? mReportUrl.getValue() : null;
            } else {
                viewModelMReportUrlGetValue = null;
            }
            if ((dirtyFlags & 49156) != 0) {
                MutableLiveData<Boolean> mShowOtherType = null;
                if (viewModel != null) {
                    mShowOtherType = viewModel.mShowOtherType;
                }
                updateLiveDataRegistration(2, mShowOtherType);
                viewModelMShowOtherTypeSafeUnbox = safeUnbox(mShowOtherType != null ? mShowOtherType.getValue() : null);
            } else {
                viewModelMShowOtherTypeSafeUnbox = false;
            }
            if ((dirtyFlags & 49168) != 0) {
                MutableLiveData<Boolean> mCanSubmit = null;
                if (viewModel != null) {
                    mCanSubmit = viewModel.mCanSubmit;
                }
                updateLiveDataRegistration(4, mCanSubmit);
                viewModelMCanSubmitSafeUnbox = safeUnbox(mCanSubmit != null ? mCanSubmit.getValue() : null);
            } else {
                viewModelMCanSubmitSafeUnbox = false;
            }
            if ((dirtyFlags & 49216) != 0) {
                MutableLiveData<Boolean> mCanEntered = null;
                if (viewModel != null) {
                    mCanEntered = viewModel.mCanEntered;
                }
                updateLiveDataRegistration(6, mCanEntered);
                // This one flag drives two views: the counter's text color and the edit-text
                // container's background.
                boolean viewModelMCanEnteredSafeUnbox = safeUnbox(mCanEntered != null ? mCanEntered.getValue() : null);
                if ((dirtyFlags & 49216) != 0) {
                    if (viewModelMCanEnteredSafeUnbox) {
                        dirtyFlags = dirtyFlags | 2097152 | 33554432;
                    } else {
                        dirtyFlags = dirtyFlags | 1048576 | 16777216;
                    }
                }
                // With entry allowed the counter uses the tertiary color; otherwise the error
                // color, matching the error card background chosen below.
                if (viewModelMCanEnteredSafeUnbox) {
                    counterTextColor = getColorFromResource(this.mboundView5, R.color.emui_color_tertiary);
                } else {
                    counterTextColor = getColorFromResource(this.mboundView5, R.color.hwedittext_color_error);
                }
                if (viewModelMCanEnteredSafeUnbox) {
                    editTextContainerBackground = AppCompatResources.getDrawable(this.reportUrlEdittextContainer.getContext(), R.drawable.wisdom_page_card_bg);
                } else {
                    editTextContainerBackground = AppCompatResources.getDrawable(this.reportUrlEdittextContainer.getContext(), R.drawable.wisdom_page_card_bg_error);
                }
            } else {
                counterTextColor = 0;
                editTextContainerBackground = null;
            }
            if ((dirtyFlags & 49280) != 0) {
                MutableLiveData<String> mTextCounter = null;
                if (viewModel != null) {
                    mTextCounter = viewModel.mTextCounter;
                }
                updateLiveDataRegistration(7, mTextCounter);
                viewModelMTextCounterGetValue = mTextCounter != null ? mTextCounter.getValue() : null;
            } else {
                viewModelMTextCounterGetValue = null;
            }
            if ((dirtyFlags & 49408) != 0) {
                MutableLiveData<Integer> mSelectReportType = null;
                if (viewModel != null) {
                    mSelectReportType = viewModel.mSelectReportType;
                }
                updateLiveDataRegistration(8, mSelectReportType);
                viewModelMSelectReportTypeGetValue = mSelectReportType != null ? mSelectReportType.getValue() : null;
            } else {
                viewModelMSelectReportTypeGetValue = null;
            }
            if ((dirtyFlags & 49664) != 0) {
                MutableLiveData<String> mEnteredOtherType = null;
                if (viewModel != null) {
                    mEnteredOtherType = viewModel.mEnteredOtherType;
                }
                updateLiveDataRegistration(9, mEnteredOtherType);
                viewModelMEnteredOtherTypeGetValue = mEnteredOtherType != null ? mEnteredOtherType.getValue() : null;
            } else {
                viewModelMEnteredOtherTypeGetValue = null;
            }
            if ((dirtyFlags & 50176) != 0) {
                MutableLiveData<Boolean> mExpandUrl = null;
                if (viewModel != null) {
                    mExpandUrl = viewModel.mExpandUrl;
                }
                updateLiveDataRegistration(10, mExpandUrl);
                Boolean viewModelMExpandUrlGetValue = mExpandUrl != null ? mExpandUrl.getValue() : null;
                // The same value is unboxed twice: the first copy sets the URL line limit, the
                // second sets the arrow icon and its description.
                boolean viewModelMExpandUrlSafeUnbox = safeUnbox(viewModelMExpandUrlGetValue);
                boolean viewModelMExpandUrlSafeUnbox1 = safeUnbox(viewModelMExpandUrlGetValue);
                if ((dirtyFlags & 50176) != 0) {
                    if (viewModelMExpandUrlSafeUnbox) {
                        dirtyFlags |= 536870912;
                    } else {
                        dirtyFlags |= 268435456;
                    }
                }
                if ((dirtyFlags & 50176) != 0) {
                    if (viewModelMExpandUrlSafeUnbox1) {
                        dirtyFlags = dirtyFlags | 131072 | 2147483648L;
                    } else {
                        dirtyFlags = dirtyFlags | 65536 | 1073741824;
                    }
                }
                // Expanded shows the whole URL, collapsed keeps it to two lines
                if (viewModelMExpandUrlSafeUnbox) {
                    reportUrlMaxLines = Integer.MAX_VALUE;
                } else {
                    reportUrlMaxLines = 2;
                }
                // When expanded the icon offers to collapse, using the fold arrow and the collapse
                // text; when collapsed it uses the open arrow and the unfold text.
                if (viewModelMExpandUrlSafeUnbox1) {
                    spreadIconDescription = this.spreadIcon.getResources().getString(R.string.collapse);
                } else {
                    spreadIconDescription = this.spreadIcon.getResources().getString(R.string.unfold);
                }
                if (viewModelMExpandUrlSafeUnbox1) {
                    spreadIconResId = R.drawable.ic_card_arrow_fold;
                } else {
                    spreadIconResId = R.drawable.ic_card_arrow_open;
                }
            } else {
                spreadIconDescription = null;
                spreadIconResId = 0;
                reportUrlMaxLines = 0;
            }
            if ((dirtyFlags & 51200) != 0) {
                MutableLiveData<Boolean> mShowCounter = null;
                if (viewModel != null) {
                    mShowCounter = viewModel.mShowCounter;
                }
                updateLiveDataRegistration(11, mShowCounter);
                Boolean viewModelMShowCounterGetValue = mShowCounter != null ? mShowCounter.getValue() : null;
                // Shown-counter state both toggles the counter's visibility and enlarges the edit
                // text's bottom padding so the text does not run under the counter.
                boolean showCounterSafeUnbox = safeUnbox(viewModelMShowCounterGetValue);
                viewModelMShowCounterSafeUnbox = safeUnbox(viewModelMShowCounterGetValue);
                if ((dirtyFlags & 51200) != 0) {
                    if (showCounterSafeUnbox) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                // For example, with the counter shown the padding is the cs_30_dp dimension;
                // hidden, it is padding_l.
                if (showCounterSafeUnbox) {
                    editTextPaddingBottom = this.reportUrlEdittext.getResources().getDimension(R.dimen.cs_30_dp);
                } else {
                    editTextPaddingBottom = this.reportUrlEdittext.getResources().getDimension(R.dimen.padding_l);
                }
            } else {
                editTextPaddingBottom = 0.0f;
                viewModelMShowCounterSafeUnbox = false;
            }
        } else {
            editTextPaddingBottom = 0.0f;
            viewModelMTextCounterGetValue = null;
            viewModelMShowCounterSafeUnbox = false;
            viewModelMEnteredOtherTypeGetValue = null;
            reportUrlMaxLines = 0;
            editTextContainerBackground = null;
            viewModelMSelectReportTypeGetValue = null;
            spreadIconDescription = null;
            viewModelMReportUrlGetValue = null;
            spreadIconResId = 0;
            counterTextColor = 0;
            viewModelMShowOtherTypeSafeUnbox = false;
            viewModelMCanSubmitSafeUnbox = false;
        }
        boolean uiChangeViewModelIsMultiWindowMode;
        // The multi-window LiveData is read and registered only when the keyboard was found shown
        // in this pass.
        if ((dirtyFlags & 8388608) != 0) {
            LiveData<Boolean> isMultiWindowMode = null;
            if (uiChangeViewModel != null) {
                isMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
            }
            updateLiveDataRegistration(12, isMultiWindowMode);
            // The variable holds the negation: true means not in multi-window mode.
            uiChangeViewModelIsMultiWindowMode = !safeUnbox(isMultiWindowMode != null ? isMultiWindowMode.getValue() : null);
        } else {
            uiChangeViewModelIsMultiWindowMode = false;
        }
        // The view model's bottom margin applies only with the keyboard shown outside multi-window mode
        if ((dirtyFlags & 61480) != 0) {
            // The combined flag ends true only when the keyboard is shown and the window is not in
            // multi-window mode.
            if (!uiChangeViewModelIsKeyBoardShown) {
                uiChangeViewModelIsMultiWindowMode = false;
            }
            if ((dirtyFlags & 61480) != 0) {
                if (uiChangeViewModelIsMultiWindowMode) {
                    dirtyFlags |= 134217728;
                } else {
                    dirtyFlags |= 67108864;
                }
            }
        } else {
            uiChangeViewModelIsMultiWindowMode = false;
        }
        float viewModelMBottomMarginSafeUnbox;
        // Bit 134217728 was set just above only for that combined true case, so the bottom margin
        // LiveData is read and observed only then.
        if ((dirtyFlags & 134217728) != 0) {
            MutableLiveData<Float> mBottomMargin = null;
            if (viewModel != null) {
                mBottomMargin = viewModel.mBottomMargin;
            }
            updateLiveDataRegistration(5, mBottomMargin);
            viewModelMBottomMarginSafeUnbox = safeUnbox(mBottomMargin != null ? mBottomMargin.getValue() : null);
        } else {
            viewModelMBottomMarginSafeUnbox = 0.0f;
        }
        float bottomMarginSBottomMargin = 0.0f;
        // Example: keyboard shown, not multi-window and mBottomMargin 120f gives a bottom padding
        // of 120. A hidden keyboard or multi-window mode gives the cs_0_dp dimension instead.
        if ((dirtyFlags & 61480) != 0) {
            if (uiChangeViewModelIsMultiWindowMode) {
                bottomMarginSBottomMargin = viewModelMBottomMarginSafeUnbox;
            } else {
                bottomMarginSBottomMargin = this.reportUrlRoot.getResources().getDimension(R.dimen.cs_0_dp);
            }
        }
        // Bit 15 is set only by invalidateAll, so this setup of fixed text, listeners, include
        // descriptions and limits runs on the first pass and after each full invalidation.
        if ((32768 & dirtyFlags) != 0) {
            CommentsBindingAdapters.setLongClickable(this.expandToggleLayout, false);
            // The toggle layout and the URL text below both send clicks to expandChange, through
            // callbacks 1 and 2.
            CommonBindingAdapters.setOnClickListener(this.expandToggleLayout, this.mCallback1, 2, 300);
            TextViewBindingAdapter.setText(this.mboundView1, this.mboundView1.getResources().getString(R.string.report_website));
            WidgetBindingAdapters.setToggle(this.mboundView2, this.expandToggleLayout, true, 2);
            CommonBindingAdapters.setOnClickListener(this.mboundView2, this.mCallback2, 2, 300);
            this.mboundView11.setDescription(getRoot().getResources().getString(R.string.report_url_type_sexual_content));
            this.mboundView11.setShowBottomLine(true);
            // Each include gets a distinct value type, 1 to 4 and 99 for the last, and the shared
            // selected type is compared against these elsewhere; the last include alone hides its
            // bottom line.
            this.mboundView11.setValueType(1);
            this.mboundView12.setDescription(getRoot().getResources().getString(R.string.report_url_type_gambling));
            this.mboundView12.setShowBottomLine(true);
            this.mboundView12.setValueType(2);
            this.mboundView13.setDescription(getRoot().getResources().getString(R.string.report_url_type_scam_fraud));
            this.mboundView13.setShowBottomLine(true);
            this.mboundView13.setValueType(3);
            this.mboundView14.setDescription(getRoot().getResources().getString(R.string.report_url_type_ads));
            this.mboundView14.setShowBottomLine(true);
            this.mboundView14.setValueType(4);
            this.mboundView15.setDescription(getRoot().getResources().getString(R.string.report_url_type_other));
            this.mboundView15.setShowBottomLine(false);
            this.mboundView15.setValueType(99);
            this.mboundView9.setOnClickListener(this.mCallback3);
            // The typed text is limited to 200 characters.
            TextViewBindingAdapter.setMaxLength(this.reportUrlEdittext, 200);
            // Only the inverse-binding listener is installed; the before, on and after text
            // callbacks are left null.
            TextViewBindingAdapter.setTextWatcher(this.reportUrlEdittext, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.reportUrlEdittextChangeListener);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.spreadIcon, AccessibilityClassName.buttonClass());
        }
        if ((50176 & dirtyFlags) != 0) {
            // reportUrlMaxLines is either Integer.MAX_VALUE or 2 here, since this block runs only
            // when the expand value was computed under the same mask.
            this.mboundView2.setMaxLines(reportUrlMaxLines);
            NightModeBindingAdapters.setViewNightMode(this.spreadIcon, 0, 0, 0, 0, 0, spreadIconResId, 0, 0, 0, 0, null, null);
            AccessibilityBindingAdapters.setViewContentDescription(this.spreadIcon, false, null, spreadIconDescription, false, false);
        }
        if ((49154 & dirtyFlags) != 0) {
            // The URL doubles as the text view's content description for accessibility.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMReportUrlGetValue);
            AccessibilityBindingAdapters.setViewContentDescription(this.mboundView2, false, null, viewModelMReportUrlGetValue, false, false);
        }
        if ((49408 & dirtyFlags) != 0) {
            // All five includes get the same selected type; each compares it with its own value
            // type.
            this.mboundView11.setSelectType(viewModelMSelectReportTypeGetValue);
            this.mboundView12.setSelectType(viewModelMSelectReportTypeGetValue);
            this.mboundView13.setSelectType(viewModelMSelectReportTypeGetValue);
            this.mboundView14.setSelectType(viewModelMSelectReportTypeGetValue);
            this.mboundView15.setSelectType(viewModelMSelectReportTypeGetValue);
        }
        if ((49152 & dirtyFlags) != 0) {
            // Mask 49152 passes the view model down only when it is replaced or everything is
            // invalidated, not on single-field changes.
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
        }
        if ((49280 & dirtyFlags) != 0) {
            // The counter text comes straight from mTextCounter; a null value sets null text.
            TextViewBindingAdapter.setText(this.mboundView5, viewModelMTextCounterGetValue);
        }
        if ((dirtyFlags & 51200) != 0) {
            // The counter view is shown or hidden by the show-counter flag, in step with the edit
            // text's bottom padding.
            CommonBindingAdapters.setGoneUnless(this.mboundView5, viewModelMShowCounterSafeUnbox);
            ViewBindingAdapter.setPaddingBottom(this.reportUrlEdittext, editTextPaddingBottom);
        }
        if ((49216 & dirtyFlags) != 0) {
            // Applies the counter color chosen above, together with the container background,
            // whenever the entry flag or the view model changes.
            NightModeBindingAdapters.setViewNightMode(this.mboundView5, counterTextColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null);
            ViewBindingAdapter.setBackground(this.reportUrlEdittextContainer, editTextContainerBackground);
        }
        if ((49168 & dirtyFlags) != 0) {
            // The submit button, which fires callback 3, is enabled only while mCanSubmit is true;
            // null unboxes to false.
            this.mboundView9.setEnabled(viewModelMCanSubmitSafeUnbox);
        }
        if ((49664 & dirtyFlags) != 0) {
            // Writes the view model's entered text back into the field, the forward half of the
            // two-way binding with the inverse listener.
            TextViewBindingAdapter.setText(this.reportUrlEdittext, viewModelMEnteredOtherTypeGetValue);
        }
        if ((49156 & dirtyFlags) != 0) {
            // The free-text container appears only when mShowOtherType is true.
            CommonBindingAdapters.setGoneUnless(this.reportUrlEdittextContainer, viewModelMShowOtherTypeSafeUnbox);
        }
        if ((40961 & dirtyFlags) != 0) {
            // Notch insets become the root view's start and end padding, or 0 when none are known.
            ViewBindingAdapter.setPaddingStart(this.reportUrlRoot, leftMargin);
            ViewBindingAdapter.setPaddingEnd(this.reportUrlRoot, rightMargin);
        }
        if ((dirtyFlags & 61480) != 0) {
            // Bottom padding is applied whenever any of its inputs changed, using the value worked
            // out above.
            ViewBindingAdapter.setPaddingBottom(this.reportUrlRoot, bottomMarginSBottomMargin);
        }
        // The includes run last, after this pass has pushed their new description, type, selection
        // and view model into them.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
        executeBindingsOn(this.mboundView13);
        executeBindingsOn(this.mboundView14);
        executeBindingsOn(this.mboundView15);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    ReportUrlViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        viewModel.submitReportUrl();
                    }
                }
            } else {
                ReportUrlViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.expandChange();
                }
            }
        } else {
            ReportUrlViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.expandChange();
            }
        }
    }

    static {
        // Five copies of the same layout name are included, one per report type.
        String[] includesRiskyLoanContainer = {"report_url_type_item_layout", "report_url_type_item_layout", "report_url_type_item_layout", "report_url_type_item_layout", "report_url_type_item_layout"};
        int[] includeIndexes = {10, 11, 12, 13, 14};
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Index 5 is the parent view whose children these includes become, and includeIndexes
        // places their bindings in slots 10 to 14 of the 16-slot array.
        sIncludes.setIncludes(5, includesRiskyLoanContainer, includeIndexes, new int[]{R.layout.report_url_type_item_layout, R.layout.report_url_type_item_layout, R.layout.report_url_type_item_layout, R.layout.report_url_type_item_layout, R.layout.report_url_type_item_layout});
        sViewsWithIds = new SparseIntArray();
        // Only the scroll view is looked up by id; its slot 15 feeds the BounceScrollView argument
        // of the super constructor.
        sViewsWithIds.put(R.id.report_url_scroll_view, 15);
    }
}
