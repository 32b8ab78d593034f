/*
 * Binds the speech recognition content panel to two view models. From SpeechRecognitionViewModel
 * it observes the recognized text, a status code, a popup flag and a content-show flag. From
 * UiChangeViewModel it observes a night-mode flag. Setting either view model, or any observed
 * LiveData changing, sets a bit in mDirtyFlags and leads to executeBindings. That method
 * re-registers observers for the affected LiveData, computes visibility, text and colours, and
 * updates only the views whose bits are dirty. The content-show flag is read and observed only
 * while the recognized text is empty, which ties the inner layout's visibility to that text.
 */
package com.huawei.browser.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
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
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.ars.VoiceWaveView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SpeechRecognizeContentLayoutBindingImpl extends SpeechRecognizeContentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0x1 to 0x10 are LiveData slots 0 to 4 (content, status, night mode, content-show, popup
     * show). 0x20 and 0x40 are the two view models, and 0x80 is a full rebind. Bits 0x100 to 0x800
     * are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public SpeechRecognizeContentLayoutBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SpeechRecognizeContentLayoutBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 5 is the number of LiveData observer slots, matching cases 0 to 4 in onFieldChange
        // and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 5,
                (LinearLayout) bindings[0], (HwTextView) bindings[1], (HwTextView) bindings[4],
                (HwTextView) bindings[3],
                (VoiceWaveView) bindings[5]);
        this.asrContentLayout.setTag(null);
        this.asrContentTv.setTag(null);
        this.asrPreTipTv.setTag(null);
        this.asrPreTitleTv.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[2];
        this.mRootLayout.setTag(null);
        this.waveLineView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 belongs to every mask tested in executeBindings, so a full rebind recomputes
            // and reapplies every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.speechRecognitionViewModel == variableId) {
            setSpeechRecognitionViewModel(
                    (com.huawei.browser.viewmodel.SpeechRecognitionViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSpeechRecognitionViewModel(
            @Nullable com.huawei.browser.viewmodel.SpeechRecognitionViewModel SpeechRecognitionViewModel) {
        this.mSpeechRecognitionViewModel = SpeechRecognitionViewModel;
        synchronized (this) {
            // Setting the view model does not read its LiveData here. Bit 0x20 lies inside masks
            // 0xBB, 0xA9, 0xA1, 0xA2 and 0xB0, so the next executeBindings re-registers and
            // rereads all four of its LiveData fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.speechRecognitionViewModel);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(
            @Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so each case maps
        // one observed LiveData to its dirty bit. Returning true tells the framework a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onRecognizedContentChanged(
                        (MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onStatusTypeChanged(
                        (MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onInNightModeChanged(
                        (MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onIsSpeechContentShowChanged(
                        (MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onIsSpeechPopupShowChanged(
                        (MutableLiveData<java.lang.Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onRecognizedContentChanged(
            MutableLiveData<java.lang.String> RecognizedContent, int fieldId) {
        // fieldId 0 is the id for a change of the whole LiveData value. Any other id is ignored
        // and no bit is set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusTypeChanged(MutableLiveData<java.lang.Integer> StatusType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onInNightModeChanged(
            MutableLiveData<java.lang.Boolean> InNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsSpeechContentShowChanged(
            MutableLiveData<java.lang.Boolean> IsSpeechContentShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsSpeechPopupShowChanged(
            MutableLiveData<java.lang.Boolean> IsSpeechPopupShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.SpeechRecognitionViewModel speechRecognitionViewModel =
                mSpeechRecognitionViewModel;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.String speechContent = null;
        boolean speechContentEmpty = false;
        boolean showAsrContentTv = false;
        boolean showAsrLayout = false;
        boolean showWaveLineView = false;
        int colorBackground = 0;
        java.lang.Boolean inNightModeGet = null;
        boolean showRootLayout = false;

        // 0xBB combines every bit that affects the speech view model's values: 0x80, 0x20, 0x10,
        // 0x8, 0x2 and 0x1. The inner checks then narrow this down to the LiveData whose inputs
        // changed.
        if ((dirtyFlags & 0xBBL) != 0) {
            if ((dirtyFlags & 0xA9L) != 0) {
                LiveData<java.lang.String> recognizedContent = null;
                if (speechRecognitionViewModel != null) {
                    recognizedContent = speechRecognitionViewModel.recognizedContent;
                }
                // This replaces whatever LiveData slot 0 observed before. When the view model is
                // null it passes null, which stops observing slot 0.
                updateLiveDataRegistration(0, recognizedContent);

                if (recognizedContent != null) {
                    speechContent = recognizedContent.getValue();
                }

                speechContentEmpty = TextUtils.isEmpty(speechContent);
                // These bits go only into the local dirtyFlags. 0x800 (empty text) later enables
                // the read of isSpeechContentShow. 0x400 marks non-empty text and no later check
                // tests it.
                if ((dirtyFlags & 0xA9L) != 0) {
                    if (speechContentEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                if ((dirtyFlags & 0xA1L) != 0) {
                    showAsrContentTv = !speechContentEmpty;
                }
            }

            if ((dirtyFlags & 0xA2L) != 0) {
                LiveData<java.lang.Integer> statusType = null;
                if (speechRecognitionViewModel != null) {
                    statusType = speechRecognitionViewModel.statusType;
                }
                updateLiveDataRegistration(1, statusType);

                // safeUnbox turns a null LiveData or null value into 0, so a missing status counts
                // as status 0 and the layout flag is true. Status 1, for example, gives false.
                showAsrLayout = ViewDataBinding.safeUnbox(
                        statusType != null ? statusType.getValue() : null) == 0;
            }

            if ((dirtyFlags & 0xB0L) != 0) {
                LiveData<java.lang.Boolean> isSpeechPopupShow = null;
                if (speechRecognitionViewModel != null) {
                    isSpeechPopupShow = speechRecognitionViewModel.isSpeechPopupShow;
                }
                updateLiveDataRegistration(4, isSpeechPopupShow);

                showWaveLineView = ViewDataBinding.safeUnbox(
                        isSpeechPopupShow != null ? isSpeechPopupShow.getValue() : null);
            }
        }

        if ((dirtyFlags & 0xC4L) != 0) {
            LiveData<java.lang.Boolean> inNightMode1 = null;
            if (uiChangeViewModel != null) {
                inNightMode1 = uiChangeViewModel.inNightMode;
            }
            updateLiveDataRegistration(2, inNightMode1);

            if (inNightMode1 != null) {
                inNightModeGet = inNightMode1.getValue();
            }

            // A null view model or a null value unboxes to false, so the day colour emui_dialog_bg
            // is chosen. Bits 0x100 and 0x200 are set only on the local copy.
            boolean inNightMode = ViewDataBinding.safeUnbox(inNightModeGet);
            if ((dirtyFlags & 0xC4L) != 0) {
                if (inNightMode) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            colorBackground = inNightMode
                    ? R.color.emui_dialog_bg_night
                    : R.color.emui_dialog_bg;
        }

        // isSpeechContentShow is only read while no content has been recognized
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData<java.lang.Boolean> isSpeechContentShow = null;
            if (speechRecognitionViewModel != null) {
                isSpeechContentShow = speechRecognitionViewModel.isSpeechContentShow;
            }
            // Because this runs only when the text is empty, slot 3's registration is updated only
            // on that path. While text is present, the earlier registration stays as it was.
            updateLiveDataRegistration(3, isSpeechContentShow);

            showRootLayout = ViewDataBinding.safeUnbox(
                    isSpeechContentShow != null ? isSpeechContentShow.getValue() : null);
        }

        // Examples: with text "hello", speechContentEmpty is false, so the inner layout receives
        // false and asrContentTv receives true. With empty text and isSpeechContentShow true,
        // showRootLayout stays true. When no 0xA9 bit is dirty the value is forced to false, but
        // the matching update at the end is skipped anyway.
        if ((dirtyFlags & 0xA9L) == 0 || !speechContentEmpty) {
            showRootLayout = false;
        }

        if ((dirtyFlags & 0xA2L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.asrContentLayout,
                    showAsrLayout);
        }
        if ((dirtyFlags & 0xA1L) != 0) {
            TextViewBindingAdapter.setText(this.asrContentTv, speechContent);
            CommonBindingAdapters.setGoneUnless(this.asrContentTv,
                    showAsrContentTv);
        }
        // The raw inNightModeGet, which may be null, goes to the night-mode adapters. The wave
        // view gets the resource id chosen above, not a resolved colour.
        if ((dirtyFlags & 0xC4L) != 0) {
            NightModeBindingAdapters.setViewNightMode(
                    this.asrContentTv,
                    (int) R.color.emui_color_text_primary,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0, inNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(
                    this.asrPreTipTv,
                    (int) R.color.emui_color_text_secondary,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0, inNightModeGet, null);
            NightModeBindingAdapters.setViewNightMode(
                    this.asrPreTitleTv,
                    (int) R.color.emui_color_text_primary,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0,
                    (int) 0, inNightModeGet, null);
            VoiceWaveView.bindBackgroundColor(this.waveLineView, colorBackground);
        }
        // mRootLayout shares mask 0xA9 with the content computation, so a change to
        // isSpeechContentShow (bit 0x8) also rereads the recognized text before its visibility is
        // reapplied.
        if ((dirtyFlags & 0xA9L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mRootLayout,
                    showRootLayout);
        }
        if ((dirtyFlags & 0xB0L) != 0) {
            CommonBindingAdapters.setGoneUnless(this.waveLineView,
                    showWaveLineView);
        }
    }

}
