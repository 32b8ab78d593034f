/*
 * Drives the comment-detail error view from its inputs by recording changed inputs as bits in a
 * mask and applying only the affected view updates on the next binding pass. Each setter stores
 * its value, ORs in its own bit, notifies property listeners and requests a rebind. Changes to the
 * UI-change view model's notch-padding LiveData arrive through onFieldChange and set bit 1.
 * executeBindings takes and clears the mask under the lock, derives the hint text, text size,
 * padding and night-mode resources, then writes them to the views; bit 64 marks everything stale
 * and is part of every mask it tests.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsCommentDetailErrorCommentForbiddenBindingImpl extends CommentsCommentDetailErrorCommentForbiddenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 notch padding LiveData, 2 goneUnless, 4 commentType, 8 isNightMode, 16
     * uiChangeViewModel, 32 fontSizeScaleFactor, 64 rebind everything. The setters and the binding
     * pass touch it under the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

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
            // Replaces rather than ORs the mask, because bit 64 alone is enough: every mask tested
            // in executeBindings contains it, e.g. 72 = 64 | 8 and 81 = 64 | 16 | 1.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, since the base is built with one local field; it holds the notch
        // padding LiveData registered in executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        // A whole-object change marks bit 1, so the next pass re-reads the padding params; any
        // other field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentForbiddenBinding
    public void setGoneUnless(@Nullable Boolean goneUnless) {
        this.mGoneUnless = goneUnless;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentForbiddenBinding
    public void setCommentType(@Nullable Integer commentType) {
        this.mCommentType = commentType;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.commentType);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentForbiddenBinding
    public void setIsNightMode(@Nullable Boolean isNightMode) {
        this.mIsNightMode = isNightMode;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentForbiddenBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override // com.huawei.feedskit.comments.databinding.CommentsCommentDetailErrorCommentForbiddenBinding
    public void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor) {
        this.mFontSizeScaleFactor = fontSizeScaleFactor;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.fontSizeScaleFactor);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id. A value of the wrong type fails the cast with ClassCastException,
        // and an id outside these five returns false so the caller knows the layout lacks that
        // variable.
        if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
            return true;
        } else if (BR.commentType == variableId) {
            setCommentType((Integer) variable);
            return true;
        } else if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
            return true;
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
            return true;
        } else if (BR.fontSizeScaleFactor != variableId) {
            return false;
        } else {
            setFontSizeScaleFactor((Float) variable);
            return true;
        }
    }

    public CommentsCommentDetailErrorCommentForbiddenBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings gathers the layout's three tagged views into an array: index 0 the root, 1
        // the image, 2 the hint text.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CommentsCommentDetailErrorCommentForbiddenBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // One local field, the single LiveData slot used for notch padding.
        super(dataBindingComponent, view, 1, (HwTextView) bindings[2], (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        // Clearing the tags removes the markers mapBindings used to find the views; setRootTag
        // then stores this binding on the root.
        this.hintContent.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Schedules the first full pass, so the views reflect the inputs, all still null, before
        // any setter is called.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        float paddingStart;
        float paddingEnd;
        int emptyIconResId;
        int hintTextColorResId;
        String hintText;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a setter running during
            // this pass sets fresh bits for the next pass rather than losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean goneUnless = this.mGoneUnless;
        Integer commentType = this.mCommentType;
        Boolean isNightMode = this.mIsNightMode;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        Float fontSizeScaleFactor = this.mFontSizeScaleFactor;
        int insertLeft = 0;
        // Mask 72 = night mode (8) or full refresh (64); the resource ids are constant, and only
        // the night-mode flag passed with them varies.
        if ((dirtyFlags & 72) != 0) {
            hintTextColorResId = R.color.comments_emui_color_text_secondary;
            emptyIconResId = R.drawable.comments_ic_empty_no_comment;
        } else {
            hintTextColorResId = 0;
            emptyIconResId = 0;
        }
        if ((dirtyFlags & 68) != 0) {
            // safeUnbox turns a null type into 0, so only a commentType of exactly 1 selects the
            // video-specific hint; 0, 2 or null select the general one.
            boolean isVideo = ViewDataBinding.safeUnbox(commentType) == 1;
            if ((dirtyFlags & 68) != 0) {
                if (isVideo) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if (isVideo) {
                hintText = this.hintContent.getResources().getString(R.string.comments_video_not_support);
            } else {
                hintText = this.hintContent.getResources().getString(R.string.comments_not_support);
            }
        } else {
            hintText = null;
        }
        // Mask 81 = notch LiveData change (1), new view model (16) or full refresh (64).
        // Re-registering slot 0 moves observation to the current model's LiveData, or drops it
        // when the model is null.
        if ((dirtyFlags & 81) != 0) {
            LiveData<NotchManager.NotchPaddingParams> notchPaddingParamsLiveData = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
            updateLiveDataRegistration(0, notchPaddingParamsLiveData);
            NotchManager.NotchPaddingParams value = notchPaddingParamsLiveData != null ? notchPaddingParamsLiveData.getValue() : null;
            int insertRight;
            if (value != null) {
                insertLeft = value.insertLeft;
                insertRight = value.insertRight;
            } else {
                insertRight = 0;
            }
            // Notch insets add to the base margins: insertLeft 40 plus a start dimension of 24
            // gives paddingStart 64. With no params both insets are 0 and only the dimensions
            // apply.
            paddingStart = insertLeft + this.mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_start);
            paddingEnd = insertRight + this.mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_end);
        } else {
            paddingStart = 0.0f;
            paddingEnd = 0.0f;
        }
        float hintTextSize;
        if ((dirtyFlags & 96) != 0) {
            // Mask 96 = font scale (32) or full refresh. A body2 size of 42 times a factor of 1.2
            // gives 50.4, but a null factor unboxes to 0 and gives size 0.
            hintTextSize = this.hintContent.getResources().getDimension(R.dimen.emui_text_size_body2) * ViewDataBinding.safeUnbox(fontSizeScaleFactor);
        } else {
            hintTextSize = 0.0f;
        }
        if ((dirtyFlags & 68) != 0) {
            // Mask 68 = commentType (4) or full refresh; the same test guards the hintText
            // computation above, so a resolved string is always set here.
            TextViewBindingAdapter.setText(this.hintContent, hintText);
        }
        if ((dirtyFlags & 96) != 0) {
            TextViewBindingAdapter.setTextSize(this.hintContent, hintTextSize);
        }
        if ((dirtyFlags & 72) != 0) {
            // Both calls use the same isNightMode value: the hint gets its text color id and the
            // image gets its drawable id, each in a different argument slot.
            NightModeBindingAdapters.setViewNightMode(this.hintContent, hintTextColorResId, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, (Boolean) null);
            NightModeBindingAdapters.setViewNightMode(this.loadingResult, 0, 0, 0, 0, 0, emptyIconResId, 0, 0, 0, 0, isNightMode, (Boolean) null);
        }
        if ((dirtyFlags & 81) != 0) {
            ViewBindingAdapter.setPaddingStart(this.mboundView0, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, paddingEnd);
        }
        if ((dirtyFlags & 66) != 0) {
            // Mask 66 = goneUnless (2) or full refresh; the flag is passed as is, null included.
            CommonBindingAdapters.setGoneUnless(this.mboundView0, goneUnless);
        }
    }
}
