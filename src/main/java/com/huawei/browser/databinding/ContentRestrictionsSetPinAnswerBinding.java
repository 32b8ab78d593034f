/*
 * Keeps the answer-failure block of the content restrictions PIN page in step with its view model.
 * The view model's answerErrorHint text goes into the error text view, its pageType decides
 * whether the failure layout is shown, and the night-mode flag restyles the icon and the text.
 * Setters and LiveData change callbacks only OR bits into mDirtyFlags under this object's lock and
 * then ask for a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. LiveData registration slots 0 and 1 must match the ids that
 * onFieldChange dispatches on.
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
import com.huawei.browser.content.constants.Constants;
import com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binds the answer error hint and its visibility for the content restrictions PIN pages.
 */
public class ContentRestrictionsSetPinAnswerBinding extends ContentRestrictionsAnswerSecurityQuestionFailsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout answerFailsLayout;

    @NonNull
    private final ImageView emptyNoticeIcon;

    @NonNull
    private final HwTextView answerErrorText;

    /**
     * Bit set of pending work: 1 means answerErrorHint changed, 2 pageType changed, 4 night mode
     * set, 16 view model set, and 32 a full refresh. It is read and cleared together under the
     * lock in executeBindings.
     */
    private long mDirtyFlags;

    public ContentRestrictionsSetPinAnswerBinding(@Nullable DataBindingComponent dataBindingComponent,
                                                  @NonNull View view) {
        // mapBindings collects the three views of the layout into an array, and the private
        // constructor casts its entries by index 0 to 2.
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelAnswerErrorHint(MutableLiveData<String> answerErrorHintData, int fieldId) {
        // LiveData changes arrive with field id 0. Any other id is ignored and reports no change,
        // so nothing is marked dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelPageType(MutableLiveData<Constants.ContentRestrictionPageType> pageTypeData,
                                              int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Bit 2 re-runs only the visibility step: the mask 50 in executeBindings includes it, and
        // the mask 49 does not.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        String answerErrorHint;
        long dirtyFlags;
        boolean showAnswerFails;
        // The bits are copied and cleared under the lock. A change that lands while the views are
        // being updated therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean inNightMode = this.mInNightMode;
        ContentRestrictionsSetPinViewModel contentRestrictionsSetPinViewModel = this.mViewModel;
        // 51 is bits 32, 16, 2 and 1, so a full refresh, a new view model or either LiveData
        // change makes the view model values be read again.
        if ((dirtyFlags & 51) != 0) {
            if ((dirtyFlags & 49) != 0) {
                LiveData<String> answerErrorHintData;
                if (contentRestrictionsSetPinViewModel != null) {
                    answerErrorHintData = contentRestrictionsSetPinViewModel.answerErrorHint;
                } else {
                    answerErrorHintData = null;
                }
                // Registering in slot 0 also drops the observer on any LiveData left from an
                // earlier view model. Passing null only unregisters it.
                updateLiveDataRegistration(0, answerErrorHintData);
                if (answerErrorHintData != null) {
                    answerErrorHint = answerErrorHintData.getValue();
                } else {
                    answerErrorHint = null;
                }
            } else {
                answerErrorHint = null;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<Constants.ContentRestrictionPageType> pageTypeData;
                if (contentRestrictionsSetPinViewModel != null) {
                    pageTypeData = contentRestrictionsSetPinViewModel.pageType;
                } else {
                    pageTypeData = null;
                }
                // Slot 1 pairs with localFieldId 1 in onFieldChange, so pageType changes come back
                // as bit 2.
                updateLiveDataRegistration(1, pageTypeData);
                Constants.ContentRestrictionPageType contentRestrictionPageType;
                if (pageTypeData != null) {
                    contentRestrictionPageType = pageTypeData.getValue();
                } else {
                    contentRestrictionPageType = null;
                }
                // A missing view model, LiveData or value all end as false, so the visibility step
                // gets false until a page type is known.
                if (contentRestrictionPageType != null) {
                    showAnswerFails = contentRestrictionPageType.isShowPageAnswerFails();
                } else {
                    showAnswerFails = false;
                }
            } else {
                showAnswerFails = false;
            }
        } else {
            answerErrorHint = null;
            showAnswerFails = false;
        }
        // Example: only pageType changed, so the flags are 2. 2 & 50 is non-zero and the layout
        // visibility is reapplied, while 2 & 49 is zero, so the error text keeps its old value.
        if ((dirtyFlags & 50) != 0) {
            CommonBindingAdapters.setGoneUnless(this.answerFailsLayout, showAnswerFails);
        }
        // 36 is bits 32 and 4, so night-mode styling is reapplied only on a full refresh or after
        // setInNightMode.
        if ((36 & dirtyFlags) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.emptyNoticeIcon, 0, 0, 0, 0, 0, R.drawable.ic_empty_notice, 0, 0, 0, 0, inNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.answerErrorText, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, inNightMode, null);
        }
        if ((49 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.answerErrorText, answerErrorHint);
        }
    }

    @Override // com.huawei.browser.databinding.ContentRestrictionsAnswerSecurityQuestionFailsBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.huawei.browser.databinding.ContentRestrictionsAnswerSecurityQuestionFailsBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the constructor's -1 with bit 32. Every mask
            // in executeBindings includes bit 32, so the first pass updates every view.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // com.huawei.browser.databinding.ContentRestrictionsAnswerSecurityQuestionFailsBinding, androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration slots: 0 for answerErrorHint and 1
        // for pageType. Other ids are not tracked.
        if (localFieldId == 0) {
            return onChangeViewModelAnswerErrorHint((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelPageType((MutableLiveData) object, fieldId);
    }

    @Override
    public void setInNightMode(@Nullable Boolean inNightMode) {
        this.mInNightMode = inNightMode;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.inNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    @Override // com.huawei.browser.databinding.ContentRestrictionsAnswerSecurityQuestionFailsBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true when the id belongs to one of this layout's three variables and false
        // otherwise, so a caller can tell whether the variable was applied.
        if (BR.inNightMode == variableId) {
            setInNightMode((Boolean) variable);
            return true;
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((ContentRestrictionsSetPinViewModel) variable);
            return true;
        }
    }

    @Override
    public void setViewModel(@Nullable ContentRestrictionsSetPinViewModel contentRestrictionsSetPinViewModel) {
        this.mViewModel = contentRestrictionsSetPinViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private ContentRestrictionsSetPinAnswerBinding(DataBindingComponent dataBindingComponent,
                                                   View view, Object[] bindings) {
        // The 2 reserves the two LiveData observer slots that executeBindings registers into.
        super(dataBindingComponent, view, 2);
        this.mDirtyFlags = -1;
        this.answerFailsLayout = (LinearLayout) bindings[0];
        this.answerFailsLayout.setTag(null);
        this.emptyNoticeIcon = (ImageView) bindings[1];
        this.emptyNoticeIcon.setTag(null);
        this.answerErrorText = (HwTextView) bindings[2];
        this.answerErrorText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
