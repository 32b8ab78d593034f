/*
 * Binds the comment-detail action bar layout (a container, a back image and a title text view) to
 * a CommentDetailAreaViewModel and a UiChangeViewModel. Setting either variable, or a change in
 * one of four observed LiveData values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits and updates only the view properties whose
 * masks match. The view model supplies the title and the bar height, and the UI model supplies
 * notch padding, orientation and night mode. Back clicks go through a generated callback to the
 * view model.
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
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsDetailActionBarLayoutBindingImpl extends CommentsDetailActionBarLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit map used by every method here: 1 title LiveData, 2 notch padding LiveData, 4 landscape
     * LiveData, 8 night mode LiveData, 16 uiChangeViewModel variable, 32 viewModel variable, 64
     * full invalidation.
     */
    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mCallback5;

    static {
        // Both stay null, so mapBindings looks for no included layouts and no extra id-only views,
        // only the tagged bound views.
        IncludedLayouts includedLayouts = null;
        SparseIntArray sparseIntArray = null;
        sIncludes = includedLayouts;
        sViewsWithIds = sparseIntArray;
    }

    public CommentsDetailActionBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views; the private constructor casts indices 0 to 2 as the
        // container, the back image and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentsDetailActionBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves local observer slots 0 to 3, which updateLiveDataRegistration and
        // onFieldChange share.
        super(bindingComponent, root, 4, (LinearLayout) bindings[0], (ImageView) bindings[1], (HwTextView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll below replaces it with 64.
        this.mDirtyFlags = -1;
        // The tags used to locate the bound views are cleared once the views are mapped.
        this.commentDetailActionBar.setTag(null);
        this.commentDetailActionBarBack.setTag(null);
        this.commentDetailTitle.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick.
        this.mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone gives a full rebind, because every mask tested in executeBindings
            // includes 64.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for any id other than the two variables, so the caller can tell the variable
     * is not part of this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommentDetailAreaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 16 is in the night mode, notch padding and landscape masks, so all three are reread from
     * the new model and their LiveData observers move to it.
     */
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * Bit 32 rereads the title and recomputes the bar height; the height mask also rereads
     * isLandscape, because the height depends on it.
     */
    public void setViewModel(@Nullable CommentDetailAreaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1 notch padding,
        // 2 landscape, 3 night mode.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelActionBarTitle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsLandscape((MutableLiveData) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelActionBarTitle(MutableLiveData<String> mutableLiveData, int fieldId) {
        // Only whole-value changes (BR._all) count; returning true tells the base class to
        // schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsLandscape(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        boolean isLandscapeValue;
        Boolean isNightModeValue;
        int uiChangeViewModelNotchPaddingParamsInsertLeft;
        int actionBarHeight = 0;
        int uiChangeViewModelNotchPaddingParamsInsertRight;
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        CommentDetailAreaViewModel viewModel = this.mViewModel;
        // 88 is bits 64, 16 and 8: a full invalidation, a new UI model or a night mode change.
        long nightModeFlags = dirtyFlags & 88;
        int commentsDetailActionBarTitleColor = 0;
        int commentsDetailActionBarBackBg = 0;
        int commmentDetailActionBarBackNormal = 0;
        if (nightModeFlags != 0) {
            commentsDetailActionBarTitleColor = R.color.comments_detail_action_bar_title_color;
            commentsDetailActionBarBackBg = R.drawable.comments_detail_action_bar_item_selector;
            commmentDetailActionBarBackNormal = R.drawable.feedskit_comment_ic_toolbar_back;
        }
        Boolean isLandscapeBoxed = null;
        String commentDetailActionBarTitle = null;
        // 126 is every bit except 1, so a change to the title alone skips reading the UI model.
        if ((dirtyFlags & 126) != 0) {
            if ((dirtyFlags & 82) != 0) {
                // A null model gives a null LiveData; registering null in slot 1 drops any earlier
                // observer, and both insets fall back to 0.
                LiveData<NotchManager.NotchPaddingParams> notchPaddingParams = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                updateLiveDataRegistration(1, notchPaddingParams);
                uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
                uiChangeViewModelNotchPaddingParamsInsertRight = 0;
                NotchManager.NotchPaddingParams notchPaddingParamsValue = notchPaddingParams != null ? notchPaddingParams.getValue() : null;
                if (notchPaddingParamsValue != null) {
                    uiChangeViewModelNotchPaddingParamsInsertLeft = notchPaddingParamsValue.insertLeft;
                    uiChangeViewModelNotchPaddingParamsInsertRight = notchPaddingParamsValue.insertRight;
                }
            } else {
                // These zeros are never applied, because the padding step below tests the same
                // mask, 82 (bits 64, 16 and 2).
                uiChangeViewModelNotchPaddingParamsInsertRight = 0;
                uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
            }
            // 116 is bits 64, 32, 16 and 4; bit 32 is included because a new view model needs the
            // orientation to compute its height.
            if ((dirtyFlags & 116) != 0) {
                LiveData<Boolean> isLandscape = uiChangeViewModel != null ? uiChangeViewModel.isLandscape : null;
                updateLiveDataRegistration(2, isLandscape);
                if (isLandscape != null) {
                    isLandscapeBoxed = isLandscape.getValue();
                }
                // safeUnbox turns a null value into false.
                isLandscapeValue = ViewDataBinding.safeUnbox(isLandscapeBoxed);
            } else {
                isLandscapeValue = false;
            }
            if (nightModeFlags != 0) {
                LiveData<Boolean> isNightMode = uiChangeViewModel != null ? uiChangeViewModel.isNightMode : null;
                updateLiveDataRegistration(3, isNightMode);
                isNightModeValue = isNightMode != null ? isNightMode.getValue() : null;
            } else {
                isNightModeValue = null;
            }
        } else {
            uiChangeViewModelNotchPaddingParamsInsertLeft = 0;
            uiChangeViewModelNotchPaddingParamsInsertRight = 0;
            isLandscapeValue = false;
            isNightModeValue = null;
        }
        // 117 is the height mask 116 plus bit 1 for the title.
        if ((117 & dirtyFlags) != 0) {
            // 97 is bits 64, 32 and 1.
            if ((dirtyFlags & 97) != 0) {
                LiveData<String> actionBarTitle = viewModel != null ? viewModel.actionBarTitle : null;
                updateLiveDataRegistration(0, actionBarTitle);
                if (actionBarTitle != null) {
                    commentDetailActionBarTitle = actionBarTitle.getValue();
                }
            }
            // With no view model, actionBarHeight stays 0, and 0 is what setLayoutHeight receives
            // below.
            if ((dirtyFlags & 116) != 0 && viewModel != null) {
                actionBarHeight = viewModel.getDefaultAppBarHeight(isLandscapeValue);
            }
        }
        // Example: if only the landscape LiveData changes, the flags are 4. Masks 126, 116 and 117
        // match, so the orientation is reread and the height recomputed and set here, while
        // padding, night mode and title are left untouched.
        if ((dirtyFlags & 116) != 0) {
            CommonBindingAdapters.setLayoutHeight(this.commentDetailActionBar, actionBarHeight);
        }
        if ((dirtyFlags & 82) != 0) {
            ViewBindingAdapter.setPaddingStart(this.commentDetailActionBar, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.commentDetailActionBar, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if (nightModeFlags != 0) {
            // The container gets only the night mode value; the back image gets its background
            // selector and icon in the fifth and sixth slots, and the title its text color in the
            // first slot.
            NightModeBindingAdapters.setViewNightMode(this.commentDetailActionBar, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commentDetailActionBarBack, 0, 0, 0, 0, commentsDetailActionBarBackBg, commmentDetailActionBarBackNormal, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commentDetailTitle, commentsDetailActionBarTitleColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightModeValue, null);
        }
        // The accessibility class and the click listener depend on no variable, so they are set
        // only on a full invalidation.
        if ((64 & dirtyFlags) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClassName(this.commentDetailActionBarBack, AccessibilityClassName.buttonClass());
            CommonBindingAdapters.setOnClickListener(this.commentDetailActionBarBack, this.mCallback5, 1, 500);
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.commentDetailTitle, commentDetailActionBarTitle);
        }
    }

    /**
     * sourceId is not read. The view model is looked up at click time, so a click while it is null
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CommentDetailAreaViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onActionBarBackClick();
        }
    }
}
