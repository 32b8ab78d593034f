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

import com.huawei.feedskit.comments.BindingIds;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.PopupCommentViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binds the popup comment app bar: its title shows the view model's action bar title (the comment
 * count title) once it is set, the appBarTitle given by the popup layout before that. Bit 0 marks
 * a change of actionBarTitle, bit 1 of night mode, bits 2-4 a newly set variable, bit 5 a full
 * rebind.
 */
public class CommentsPopupCommentLayoutAppbarBindingImpl extends CommentsPopupCommentLayoutAppbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CommentsPopupCommentLayoutAppbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommentsPopupCommentLayoutAppbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData, local ids 0 and 1.
        super(bindingComponent, root, 2
            , (HwTextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (BindingIds.appBarTitle == variableId) {
            setAppBarTitle((String) variable);
        }
        else if (BindingIds.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((PopupCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppBarTitle(@Nullable String AppBarTitle) {
        this.mAppBarTitle = AppBarTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.appBarTitle);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PopupCommentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if ((localFieldId != 0 && localFieldId != 1) || fieldId != BindingIds._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String appBarTitle = mAppBarTitle;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        PopupCommentViewModel viewModel = mViewModel;
        String titleText = null;
        Boolean isNightMode = null;

        if ((dirtyFlags & 0x35L) != 0) {
            LiveData<String> actionBarTitle = viewModel != null ? viewModel.actionBarTitle : null;
            updateLiveDataRegistration(0, actionBarTitle);
            String actionBarTitleValue = actionBarTitle != null ? actionBarTitle.getValue() : null;
            titleText = actionBarTitleValue != null ? actionBarTitleValue : appBarTitle;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            LiveData<Boolean> isNightModeData = uiChangeViewModel != null ? uiChangeViewModel.isNightMode : null;
            updateLiveDataRegistration(1, isNightModeData);
            isNightMode = isNightModeData != null ? isNightModeData.getValue() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x35L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.title, R.color.comments_detail_action_bar_title_color,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.actionBarTitle
        flag 1 (0x2L): uiChangeViewModel.isNightMode
        flag 2 (0x4L): appBarTitle
        flag 3 (0x8L): uiChangeViewModel
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
