/*
 * Concrete binding for the novel tab layout that turns bindable inputs into attributes of
 * webViewContainer through static binding adapters. Setters and LiveData callbacks only record
 * what changed, as bits in mDirtyFlags, and then request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads only the values whose bits are set, and pushes them to
 * the container. Each observed LiveData has a local field id from 0 to 5, which onFieldChange maps
 * to its own dirty bit. Bit 0x80 marks a new UiChangeViewModel, and 0x100 marks a full
 * invalidation that is part of every mask.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.hybrid.NewfeedHybridLayout;
import com.huawei.feedskit.tab.HybridTabViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public class FeedskitNovelTabLayoutBindingImpl extends FeedskitNovelTabLayoutBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds views only by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final EnableGrayedFrameLayout mboundView0;

    // OnDirty Flags, bit flag to indicate that a tracked field may have changed
    private long mDirtyFlags = -1L;

    public FeedskitNovelTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for two tagged views: index 0 is the root frame and index 1
        // is the web view container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FeedskitNovelTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of LiveData slots, one for each local field id handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (NewfeedHybridLayout) bindings[1]
            );
        this.mboundView0 = (EnableGrayedFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webViewContainer.setTag(null);
        // Links the root view to this binding so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Invalidate all when initialize
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the 0x100 set by invalidateAll, means executeBindings still
        // has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x100 is in every mask tested in executeBindings,
                // so this one bit forces every value to be reread and every adapter to run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids come from BR. An unknown id changes nothing and returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.novelTabViewModel == variableId) {
            setNovelTabViewModel((HybridTabViewModel) variable);
        }
        else if (BR.isShowLeftNavigationView == variableId) {
            setIsShowLeftNavigationView((MutableLiveData<Boolean>) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.bottomBarHeight == variableId) {
            setBottomBarHeight((MutableLiveData<Float>) variable);
        }
        else if (BR.isStatusBarShow == variableId) {
            setIsStatusBarShow((MutableLiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNovelTabViewModel(@Nullable HybridTabViewModel NovelTabViewModel) {
        this.mNovelTabViewModel = NovelTabViewModel;
    }
    @Override
    public void setIsShowLeftNavigationView(@Nullable MutableLiveData<Boolean> IsShowLeftNavigationView) {
        // Slot 1 is pointed at the new LiveData before the field is stored, so later value changes
        // reach onChangeIsShowLeftNavigationView; passing null drops the observer.
        updateLiveDataRegistration(1, IsShowLeftNavigationView);
        this.mIsShowLeftNavigationView = IsShowLeftNavigationView;
        synchronized(this) {
            // This is the same bit the LiveData callback sets, so a new instance and a new value
            // take the same path in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowLeftNavigationView);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // The view model itself is not observed. Bit 0x80 makes executeBindings fetch its LiveData
        // fields again and register them in slots 0 and 2, and in slot 3 while the keyboard is
        // shown.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setBottomBarHeight(@Nullable MutableLiveData<Float> BottomBarHeight) {
        // Slot 4 watches the height LiveData; its changes reach the container through bit 0x10.
        updateLiveDataRegistration(4, BottomBarHeight);
        this.mBottomBarHeight = BottomBarHeight;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.bottomBarHeight);
        super.requestRebind();
    }
    @Override
    public void setIsStatusBarShow(@Nullable MutableLiveData<Boolean> IsStatusBarShow) {
        // Slot 5 watches status bar visibility; its changes feed the error page padding through
        // bit 0x20.
        updateLiveDataRegistration(5, IsStatusBarShow);
        this.mIsStatusBarShow = IsStatusBarShow;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isStatusBarShow);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot id given to updateLiveDataRegistration back to its handler. An id outside
        // 0 to 5 is ignored and returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsKeyBoardShown((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsShowLeftNavigationView((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelBottomMargin((MutableLiveData<Float>) object, fieldId);
            case 4 :
                return onChangeBottomBarHeight((MutableLiveData<Float>) object, fieldId);
            case 5 :
                return onChangeIsStatusBarShow((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsKeyBoardShown(MutableLiveData<Boolean> UiChangeViewModelIsKeyBoardShown, int fieldId) {
        // A LiveData change is reported with BR._all, so this sets bit 0x1 and returns true to ask
        // for a rebind. Any other field id counts as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsShowLeftNavigationView(MutableLiveData<Boolean> IsShowLeftNavigationView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is part of mask 0x189, so a new bottom margin reruns the keyboard branch, which
     * decides whether the margin is used at all.
     */
    private boolean onChangeUiChangeViewModelBottomMargin(MutableLiveData<Float> UiChangeViewModelBottomMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomBarHeight(MutableLiveData<Float> BottomBarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsStatusBarShow(MutableLiveData<Boolean> IsStatusBarShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change that lands while views
        // are updated sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so all branches work from one snapshot of the inputs.
        MutableLiveData<Boolean> isShowLeftNavigationViewNavigationView = mIsShowLeftNavigationView;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        MutableLiveData<Float> bottomBarHeightVm = mBottomBarHeight;
        MutableLiveData<Boolean> leftStatusBarTopVm = mIsStatusBarShow;
        MutableLiveData<Boolean> isKeyBoardShwonUiChangeViewModel = null;
        MutableLiveData<Boolean> isNightModeUiChangeViewModel = null;
        MutableLiveData<Float> bottomMarginUiChangeViewModel = null;
        // These defaults apply when a branch is skipped or a LiveData is null; safeUnbox turns a
        // null Boolean into false and a null Float into 0.
        boolean leftNavigationViewNavigationView = false;
        boolean keyBoardShown = false;
        boolean nightMode = false;
        float bottomBarHeight = 0.0F;
        float errorPagePaddingTop = 0.0F;
        float bottomMargin = 0.0F;
        float layoutMarginBottom = 0.0F;

        // 0x102 is bit 0x2 plus the full-invalidate bit 0x100.
        if ((dirtyFlags & 0x102L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowLeftNavigationView.getValue())
                leftNavigationViewNavigationView = ViewDataBinding.safeUnbox(isShowLeftNavigationViewNavigationView != null ? isShowLeftNavigationViewNavigationView.getValue() : null);
        }
        // 0x18d covers the keyboard bit 0x1, night mode 0x4, bottom margin 0x8, a new view model
        // 0x80 and 0x100. The inner masks split it into the keyboard group 0x189 and the night
        // group 0x184.
        if ((dirtyFlags & 0x18dL) != 0) {
            if ((dirtyFlags & 0x189L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isKeyBoardShown
                    isKeyBoardShwonUiChangeViewModel = uiChangeViewModel.isKeyBoardShown;
                }
                // Registers even when the value is null, so slot 0 follows the current view
                // model's LiveData and stops watching one from a replaced model.
                updateLiveDataRegistration(0, isKeyBoardShwonUiChangeViewModel);

                // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isKeyBoardShown.getValue())
                keyBoardShown = ViewDataBinding.safeUnbox(isKeyBoardShwonUiChangeViewModel != null ? isKeyBoardShwonUiChangeViewModel.getValue() : null);
                if ((dirtyFlags & 0x189L) != 0) {
                    // Bit 0x1000 exists only in this local copy and gates the bottom margin read
                    // below. Example: flags 0x1 with the keyboard shown become 0x1001, so
                    // bottomMargin is read and used.
                    if (keyBoardShown) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    isNightModeUiChangeViewModel = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(2, isNightModeUiChangeViewModel);

                // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isNightMode.getValue())
                nightMode = ViewDataBinding.safeUnbox(isNightModeUiChangeViewModel != null ? isNightModeUiChangeViewModel.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(bottomBarHeight.getValue())
                bottomBarHeight = ViewDataBinding.safeUnbox(bottomBarHeightVm != null ? bottomBarHeightVm.getValue() : null);
        }
        if ((dirtyFlags & 0x120L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isStatusBarShow.getValue())
                boolean statusBarShow = ViewDataBinding.safeUnbox(leftStatusBarTopVm != null ? leftStatusBarTopVm.getValue() : null);
            if ((dirtyFlags & 0x120L) != 0) {
                if (statusBarShow) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // With the status bar shown, the padding equals its height in pixels from
                // StatusBarUtil; otherwise it comes from the container's feedskit_cs_0_dp
                // dimension resource.
                errorPagePaddingTop = statusBarShow ? StatusBarUtil.getStatusBarHeightPx() : webViewContainer.getResources().getDimension(R.dimen.feedskit_cs_0_dp);
        }
        // the bottom margin is only read while the keyboard is shown
        if ((dirtyFlags & 0x1000L) != 0) {
                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.bottomMargin
                    bottomMarginUiChangeViewModel = uiChangeViewModel.bottomMargin;
                }
                // Slot 3 is registered again only on this path, so while the keyboard stays hidden
                // the margin value is neither read nor applied.
                updateLiveDataRegistration(3, bottomMarginUiChangeViewModel);

                // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.bottomMargin.getValue())
                bottomMargin = ViewDataBinding.safeUnbox(bottomMarginUiChangeViewModel != null ? bottomMarginUiChangeViewModel.getValue() : null);
        }
        if ((dirtyFlags & 0x189L) != 0) {
                // Example: keyboard shown with a margin of 120f gives 120f. With the keyboard
                // hidden, the dimension resource is used whatever the margin LiveData holds.
                layoutMarginBottom = keyBoardShown ? bottomMargin : webViewContainer.getResources().getDimension(R.dimen.feedskit_cs_0_dp);
        }
        // batch finished
        if ((dirtyFlags & 0x120L) != 0) {
            HybridLayout.setErrorPagePaddingTop(this.webViewContainer, errorPagePaddingTop);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            HybridLayout.setBottomBarHeight(this.webViewContainer, bottomBarHeight);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            HybridLayout.setSupportFoldScreenIndentation(this.webViewContainer, leftNavigationViewNavigationView);
        }
        if ((dirtyFlags & 0x189L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.webViewContainer, layoutMarginBottom);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Runs only for night mode, view model or full-invalidate changes, which make up mask
            // 0x184.
            HybridLayout.setDarkStyle(this.webViewContainer, nightMode, Boolean.TRUE, nightMode);
        }
    }
 }
