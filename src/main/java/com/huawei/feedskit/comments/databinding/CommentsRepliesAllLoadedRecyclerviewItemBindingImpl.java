/*
 * Binds the item's text hint to a UI-change view model, sizing its text from a font scale factor
 * and colouring it for night mode. A bitmask of dirty flags records what changed: 0x1 for the
 * font-scale LiveData, 0x2 for the night-mode LiveData, 0x8 for a new view model and 0x10 for a
 * full invalidation. Setters and LiveData callbacks only set bits and request a rebind;
 * executeBindings later takes the flags under a lock, clears them, and redoes only the parts whose
 * bits are set. Both LiveData objects are registered as observed fields 0 and 1, so their changes
 * come back through onFieldChange.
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

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsRepliesAllLoadedRecyclerviewItemBindingImpl extends CommentsRepliesAllLoadedRecyclerviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x10
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public CommentsRepliesAllLoadedRecyclerviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings collects two views, the root frame at index 0 and the text view at index 1,
        // using the layout's tags since there are no includes or extra id maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommentsRepliesAllLoadedRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 2 here is the number of observed fields, matching ids 0 and 1 used for the two
        // LiveData registrations.
        super(bindingComponent, root, 2
            , (HwTextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find views, so they are not mistaken for
        // binding tags later.
        this.mboundView0.setTag(null);
        this.repliesAllLoadedHint.setTag(null);
        setRootTag(root);
        // Schedules the first full binding so the text size and colours are applied even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
    public void setCommentInfo(@Nullable CommentInfoVo CommentInfo) {
        // Stores the value without marking a dirty bit or requesting a rebind, since no expression
        // in executeBindings reads it.
        this.mCommentInfo = CommentInfo;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside both masks 0x19 and 0x1a, so a new view model makes the next
            // pass re-read and re-register both LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration; returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // Only a whole-value change event counts; any other field id is ignored and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float uiChangeViewModelFontSizeScaleFactorBodyTwoResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValueJavaLangFloatFloatUnbox = 0;
        int rOrbcommentsEmuiColorTextSecondary = 0;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        LiveData<Float> uiChangeViewModelFontSizeScaleFactor = null;
        Float uiChangeViewModelFontSizeScaleFactorJavaLangFloat = null;
        Boolean uiChangeViewModelIsNightModeJavaLangBoolean = null;

        // Mask 0x1a is 0x10, 0x8 and 0x2, so the colour resource is only set when the night-mode
        // part will run; a lone font change (flags 0x1) skips it.
        if ((dirtyFlags & 0x1aL) != 0) {
            rOrbcommentsEmuiColorTextSecondary = R.color.comments_emui_color_text_secondary;
        }

        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.fontSizeScaleFactor
                    uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                // Moves the observer to the current LiveData, or drops it when the view model is
                // null, so a replaced view model no longer drives this view.
                updateLiveDataRegistration(0, uiChangeViewModelFontSizeScaleFactor);

                if (uiChangeViewModelFontSizeScaleFactor != null) {
                    // read uiChangeViewModel.fontSizeScaleFactor.getValue()
                    uiChangeViewModelFontSizeScaleFactorJavaLangFloat = uiChangeViewModelFontSizeScaleFactor.getValue();
                }
                // scale factor times the body2 text size
                uiChangeViewModelFontSizeScaleFactorBodyTwoResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValueJavaLangFloatFloatUnbox = ViewDataBinding.safeUnbox(uiChangeViewModelFontSizeScaleFactorJavaLangFloat) * repliesAllLoadedHint.getResources().getDimension(R.dimen.emui_text_size_body2);
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);

                if (uiChangeViewModelIsNightMode != null) {
                    // read uiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightModeJavaLangBoolean = uiChangeViewModelIsNightMode.getValue();
                }
            }
        }
        // Mask 0x19 covers invalidation, a new view model and a font-scale change, the same cases
        // in which the size was computed above.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setTextSize(this.repliesAllLoadedHint, uiChangeViewModelFontSizeScaleFactorBodyTwoResourcesGetDimensionUiChangeViewModelFontSizeScaleFactorGetValueJavaLangFloatFloatUnbox);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Passes the secondary text colour resource and the night-mode value, which is still
            // null when no view model or LiveData is present.
            NightModeBindingAdapters.setViewNightMode(this.repliesAllLoadedHint, rOrbcommentsEmuiColorTextSecondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeJavaLangBoolean, null);
        }
    }
}
