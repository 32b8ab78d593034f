/*
 * Binds the all-loaded hint item of the comments list: the hint's text size follows the UI-change
 * view model's fontSizeScaleFactor LiveData, and its colour follows that model's isNightMode
 * LiveData. Setting the view model, or a change in either observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits and updates only
 * the parts they cover. The comment info variable is accepted but only stored.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsNewsAllLoadedRecyclerviewItemBindingImpl extends CommentsNewsAllLoadedRecyclerviewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist, so only the root and the hint are looked up.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root frame in slot 0; its tag is cleared, but nothing else is bound to it.
     */
    @NonNull
    private final FrameLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CommentsNewsAllLoadedRecyclerviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root and 1 the hint text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommentsNewsAllLoadedRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for the font-size LiveData and id 1
        // for the night-mode LiveData.
        super(bindingComponent, root, 2
            , (HwTextView) bindings[1]
            );
        this.allLoadedHint.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-dirty bit, and it is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false; a value of the wrong type fails the cast.
        if (BR.commentInfo == variableId) {
            setCommentInfo((CommentInfoVo) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change in an observed LiveData by the local field id it was registered
        // under.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((MutableLiveData<Float>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // Bit 0x1 is in mask 0x19, so a font-size change recomputes the text size; returning true
        // requests the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // Bit 0x2 is in mask 0x1a, so a night-mode change reapplies the hint colour.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCommentInfo(@Nullable CommentInfoVo CommentInfo) {
        // Only records the value; unlike setUiChangeViewModel, it sets no dirty bit and requests
        // no rebind.
        this.mCommentInfo = CommentInfo;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x8 is in both masks, so a new view model re-registers both LiveData values and
            // refreshes both size and colour.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        float emui_textSize_body2 = 0;
        LiveData<Float> uiChangeViewModelFontSizeScaleFactor = null;
        int commentsEmuiColorTextSecondaryInt0 = 0;
        Float uiChangeViewModelFontSizeScaleFactorLiveDataGetValue = null;
        Boolean uiChangeViewModelIsNightModeLiveDataGetValue = null;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;

        // 0x1a = 0x10 | 0x08 | 0x02: a full pass, a new view model or a night-mode change.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read R.color.comments_emui_color_text_secondary
                commentsEmuiColorTextSecondaryInt0 = R.color.comments_emui_color_text_secondary;
        }
        // 0x1b is the union of the font-size and night-mode masks; each part is then tested
        // separately.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 = 0x10 | 0x08 | 0x01: a full pass, a new view model or a font-size change.
            if ((dirtyFlags & 0x19L) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.fontSizeScaleFactor
                    uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                // Registers the font-size LiveData as field 0; with no view model, nothing is
                // observed there.
                updateLiveDataRegistration(0, uiChangeViewModelFontSizeScaleFactor);


                // A null LiveData or null value unboxes to 0, which gives a text size of 0. For
                // example, a factor of 1.2 with a 15 px dimension gives 18 px.
                if (uiChangeViewModelFontSizeScaleFactor != null) {
                    // read uiChangeViewModel.fontSizeScaleFactor.getValue()
                    uiChangeViewModelFontSizeScaleFactorLiveDataGetValue = uiChangeViewModelFontSizeScaleFactor.getValue();
                }

                        // read safeUnbox(uiChangeViewModel.fontSizeScaleFactor.getValue()) * allLoadedHint.getResources().getDimension(R.dimen.emui_text_size_body2)
                        emui_textSize_body2 = safeUnbox(uiChangeViewModelFontSizeScaleFactorLiveDataGetValue) * allLoadedHint.getResources().getDimension(R.dimen.emui_text_size_body2);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                // Registers the night-mode LiveData as field 1, so
                // onChangeUiChangeViewModelIsNightMode can start the next pass.
                updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);


                if (uiChangeViewModelIsNightMode != null) {
                    // read uiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightModeLiveDataGetValue = uiChangeViewModelIsNightMode.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // Sets the computed size in pixels, matching the getDimension units it came from.
                TextViewBindingAdapter.setTextSize(allLoadedHint, emui_textSize_body2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // The night-mode value is null when no view model or LiveData is set.
                NightModeBindingAdapters.setViewNightMode(allLoadedHint, commentsEmuiColorTextSecondaryInt0, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeLiveDataGetValue, null);
        }
    }
}
