/*
 * Keeps the push-news header views in step with a layout state and a UI-mode view model. Setters
 * and LiveData callbacks each set a bit in mDirtyFlags and request a rebind; executeBindings then
 * takes and clears those bits and refreshes only the views whose inputs changed. The arrow icon
 * depends on whether the layout state is HALF_SCREEN, the inner frame's background is passed with
 * the night-mode value, and a third view's visibility depends on night mode or, failing that,
 * system dark mode. The view model's two LiveData fields are observed under local field ids 0 and
 * 1, which onFieldChange maps back to dirty bits.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.widget.PushNewsFeedContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * A layout binding impl for databinding.
 */
public class FeedskitPushNewsFeedHeaderBindingImpl extends FeedskitPushNewsFeedHeaderBinding {
    /**
     * Both are null, so there are no included layouts and no id-only views; mapBindings finds
     * every view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Inner frame at bindings index 1; its background is set together with the night-mode value.
     */
    @NonNull
    private final FrameLayout mboundView1;

    /**
     * View at bindings index 3, whose visibility follows the combined dark-mode flag.
     */
    @NonNull
    private final View mboundView3;

    /**
     * Bit map: 0x1 system-dark LiveData, 0x2 night-mode LiveData, 0x4 layoutState, 0x8 view model,
     * 0x10 full invalidation. Bits 0x20/0x40 and 0x80/0x100 are only set on a local copy inside
     * executeBindings to record which branch was taken. Starting at -1 marks everything dirty
     * until the constructor's invalidateAll resets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * The constructor.
     *
     * @param bindingComponent bindingComponent
     * @param root root
     */
    public FeedskitPushNewsFeedHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        // Four bound views are expected; the returned array is indexed exactly as the private
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FeedskitPushNewsFeedHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots; index 2 is the arrow and index 0 the outer
        // header layout.
        super(bindingComponent, root, 2
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[0]
        );
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.pushNewsFeedHeaderArrow.setTag(null);
        this.pushNewsFeedHeaderLayout.setTag(null);
        setRootTag(root);

        // Schedules a first pass so every view gets its initial value even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone falls in every mask used by executeBindings
            // (0x1a, 0x1b, 0x1e, 0x1f), so all views refresh.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids change nothing and return false; a value of the wrong type fails on the
        // cast.
        if (BR.layoutState == variableId) {
            setLayoutState((PushNewsFeedContainer.LayoutState)variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLayoutState(@Nullable PushNewsFeedContainer.LayoutState layoutState) {
        this.mLayoutState = layoutState;
        synchronized (this) {
            // 0x4 appears only in mask 0x1e, so a new layout state redraws just the arrow.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.layoutState);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // 0x8 appears in every mask, so a new view model re-registers both LiveData and
            // refreshes all three views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the first argument of updateLiveDataRegistration: 0 for
        // isSystemDarkMode, 1 for isNightMode.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsSystemDarkMode((MutableLiveData<Boolean>)object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>)object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsSystemDarkMode(MutableLiveData<Boolean> uiChangeViewModelIsSystemDarkMode, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // 0x1 is only in masks 0x1b and 0x1f, so a system dark-mode change
                    // re-evaluates just the visibility of mboundView3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> uiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PushNewsFeedContainer.LayoutState layoutState = mLayoutState;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int pushNewsFeedHeaderArrowDrawable = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsSystemDarkMode = false;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        Boolean uiChangeViewModelIsNightModeValue = null;
        int pushNewsFeedHeaderLayoutBg = 0;
        LiveData<Boolean> uiChangeViewModelIsSystemDarkMode = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsNightModeAndroidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsSystemDarkMode1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsNightMode = false;
        boolean headerHandleDrawableLayoutStateHalfScreen = false;
        int pushNewsFeedHeaderArrowDrawable2 = 0;

        // A null layout state counts as not half screen, so the arrow falls back to the
        // handle-down drawable.
        headerHandleDrawableLayoutStateHalfScreen = (layoutState == PushNewsFeedContainer.LayoutState.HALF_SCREEN);
        // Records the branch as 0x100 for half screen or 0x80 otherwise, so later steps pick the
        // matching drawable.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (headerHandleDrawableLayoutStateHalfScreen) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            pushNewsFeedHeaderLayoutBg = R.drawable.feedskit_popup_push_header_bg;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
            }
            // Observes the current night-mode LiveData under slot 1, or null when there is no view
            // model.
            updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);
            uiChangeViewModelIsNightModeValue = uiChangeViewModelIsNightMode != null ? uiChangeViewModelIsNightMode.getValue() : null;
            if ((dirtyFlags & 0x1bL) != 0) {
                // safeUnbox turns a null value into false.
                androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsNightMode = ViewDataBinding.safeUnbox(uiChangeViewModelIsNightModeValue);
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsNightMode) {
                                dirtyFlags |= 0x40L;
                    }
                    else {
                                dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            pushNewsFeedHeaderArrowDrawable2 = R.drawable.comments_ic_bottomsheet_handle_down;
        }
        // System dark mode is read only when night mode came out false; with night mode true the
        // visibility is already decided.
        if ((dirtyFlags & 0x20L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsSystemDarkMode = uiChangeViewModel.isSystemDarkMode;
            }
            updateLiveDataRegistration(0, uiChangeViewModelIsSystemDarkMode);
            androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsSystemDarkMode = ViewDataBinding.safeUnbox(uiChangeViewModelIsSystemDarkMode != null ? uiChangeViewModelIsSystemDarkMode.getValue() : null);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            pushNewsFeedHeaderArrowDrawable = R.drawable.comments_ic_bottomsheet_handle_normal;
        }
        // Example: isNightMode holds null and isSystemDarkMode holds true; safeUnbox gives false,
        // bit 0x20 is set, the system value is read as true, and mboundView3 is made visible.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Visible while night mode is on; otherwise follows the system dark mode.
            androidxDatabindingViewDataBindingSafeUnboxIsNightModeAndroidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsSystemDarkMode1 
                    = androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsNightMode ? true 
                    : androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsSystemDarkMode;
        }
        // Half screen swaps in handle_normal; otherwise the handle_down drawable set under 0x80
        // stays.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (headerHandleDrawableLayoutStateHalfScreen) {
                    pushNewsFeedHeaderArrowDrawable2 = pushNewsFeedHeaderArrowDrawable;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The raw night-mode Boolean, which may be null, is passed rather than its unboxed
            // form.
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0,
                    0, 0, 0, pushNewsFeedHeaderLayoutBg, 0,
                    0, 0, 0, 0, 
                    uiChangeViewModelIsNightModeValue, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxIsNightModeAndroidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsSystemDarkMode1);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Passes the arrow drawable chosen from the layout state, with the same raw night-mode
            // value.
            NightModeBindingAdapters.setViewNightMode(this.pushNewsFeedHeaderArrow, 0,
                    0, 0, 0, 0, pushNewsFeedHeaderArrowDrawable2,
                    0, 0, 0, 0,
                    uiChangeViewModelIsNightModeValue, null);
        }
    }
}
