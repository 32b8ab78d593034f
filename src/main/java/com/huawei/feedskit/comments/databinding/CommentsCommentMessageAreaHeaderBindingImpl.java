/*
 * Binds the message-area header's text size, text color and sub-header visibility to three
 * LiveData values held by its two view models. Slot 0 (bit 1) observes the UI-change
 * fontSizeScaleFactor, slot 1 (bit 2) its isNightMode, and slot 2 (bit 4) the reply area's
 * detailLayoutStyle. Setting a view model marks bit 8 or 16 and requests a rebind. executeBindings
 * snapshots and clears the mask, re-registers the slots whose model or value changed, reads the
 * current LiveData values and applies only the affected updates; bit 32, set by invalidateAll, is
 * in every mask tested there.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class CommentsCommentMessageAreaHeaderBindingImpl extends CommentsCommentMessageAreaHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 font scale LiveData, 2 night mode LiveData, 4 layout style LiveData, 8
     * uiChangeViewModel, 16 viewModel, 32 rebind everything.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with bit 32 alone, which every test in executeBindings includes,
            // e.g. 41 = 32 | 8 | 1.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls in executeBindings; any other id is
        // not observed and yields false.
        if (localFieldId == 0) {
            return onChangeUiChangeViewModelFontSizeScaleFactor((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeUiChangeViewModelIsNightMode((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModelDetailLayoutStyle((MutableLiveData) object, fieldId);
    }

    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> mutableLiveData, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDetailLayoutStyle(MutableLiveData<Constants.DetailLayoutStyle> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentMessageAreaHeaderBinding
    public void setViewModel(@Nullable CommentReplyAreaViewModel commentReplyAreaViewModel) {
        this.mViewModel = commentReplyAreaViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentMessageAreaHeaderBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Accepts only this layout's two variable ids; any other id returns false, and a value of the
     * wrong type fails the cast.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((CommentReplyAreaViewModel) variable);
            return true;
        }
    }

    public CommentsCommentMessageAreaHeaderBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings finds the two tagged views: index 0 is the root FrameLayout, which also
        // serves as the sub-header, and index 1 is the title text.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CommentsCommentMessageAreaHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Three local fields, one per observed LiveData slot.
        super(dataBindingComponent, view, 3, (FrameLayout) bindings[0], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.commentDetailSubHeader.setTag(null);
        this.commentDetailText.setTag(null);
        setRootTag(view);
        // The first pass refreshes every binding, because invalidateAll replaces the -1 set above
        // with bit 32.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int textColorResId;
        float textSize;
        Boolean isNightMode;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the mask under the lock lets a bit set by a concurrent setter
            // survive for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        CommentReplyAreaViewModel commentReplyAreaViewModel = this.mViewModel;
        boolean showSubHeader = false;
        // Mask 42 = night mode LiveData (2), new UI-change model (8) or full refresh (32).
        if ((dirtyFlags & 42) != 0) {
            textColorResId = R.color.comments_emui_color_text_primary;
        } else {
            textColorResId = 0;
        }
        // Mask 43 covers both UI-change reads so the model is checked once; each inner test then
        // re-registers only its own slot.
        if ((dirtyFlags & 43) != 0) {
            if ((dirtyFlags & 41) != 0) {
                LiveData<Float> fontSizeScaleFactorLiveData = uiChangeViewModel != null ? uiChangeViewModel.fontSizeScaleFactor : null;
                updateLiveDataRegistration(0, fontSizeScaleFactorLiveData);
                // A missing model, LiveData or value unboxes to 0, making the text size 0; a
                // subtitle2 dimension of 45 with factor 1.1 gives 49.5.
                float fontSizeScaleFactor = ViewDataBinding.safeUnbox(fontSizeScaleFactorLiveData != null ? fontSizeScaleFactorLiveData.getValue() : null);
                textSize = (this.commentDetailText.getResources().getDimension(R.dimen.emui_text_size_subtitle2) * fontSizeScaleFactor) + 0.0f;
            } else {
                textSize = 0.0f;
            }
            if ((dirtyFlags & 42) != 0) {
                LiveData<Boolean> isNightModeLiveData = uiChangeViewModel != null ? uiChangeViewModel.isNightMode : null;
                updateLiveDataRegistration(1, isNightModeLiveData);
                if (isNightModeLiveData != null) {
                    isNightMode = isNightModeLiveData.getValue();
                } else {
                    isNightMode = null;
                }
            } else {
                isNightMode = null;
            }
        } else {
            textSize = 0.0f;
            isNightMode = null;
        }
        // Mask 52 = layout style LiveData (4), new reply-area model (16) or full refresh.
        if ((dirtyFlags & 52) != 0) {
            LiveData<Constants.DetailLayoutStyle> detailLayoutStyleLiveData = commentReplyAreaViewModel != null ? commentReplyAreaViewModel.detailLayoutStyle : null;
            updateLiveDataRegistration(2, detailLayoutStyleLiveData);
            // Any value other than NORMAL shows the sub-header, including null when the model or
            // its value is absent.
            if ((detailLayoutStyleLiveData != null ? detailLayoutStyleLiveData.getValue() : null) != Constants.DetailLayoutStyle.NORMAL) {
                showSubHeader = true;
            }
        }
        if ((dirtyFlags & 52) != 0) {
            // Targets the root view, so the whole header follows showSubHeader.
            CommonBindingAdapters.setGoneUnless(this.commentDetailSubHeader, showSubHeader);
        }
        if ((dirtyFlags & 41) != 0) {
            TextViewBindingAdapter.setTextSize(this.commentDetailText, textSize);
        }
        if ((dirtyFlags & 42) != 0) {
            // The text color id is constant; only the night-mode flag, which may be null, changes
            // what is applied.
            NightModeBindingAdapters.setViewNightMode(this.commentDetailText, textColorResId, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, (Boolean) null);
        }
    }
}
