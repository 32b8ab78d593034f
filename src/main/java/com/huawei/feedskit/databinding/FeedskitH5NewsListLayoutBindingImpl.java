/*
 * Binds the H5 news list layout to two view models. Four LiveData margins from H5NewsListViewModel
 * set the start, end, top and bottom margins of content. UiChangeViewModel's keyboard flag and
 * bottom margin set the bottom margin of webviewContainer. The included error page has its own
 * binding, wired as a child, so lifecycle, invalidation, pending checks and execution are
 * forwarded to it. Setters and LiveData callbacks OR bits into mDirtyFlags under the instance lock
 * and request a rebind; executeBindings then takes and clears those bits and refreshes only the
 * views whose masks they hit.
 */
package com.huawei.feedskit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public class FeedskitH5NewsListLayoutBindingImpl extends FeedskitH5NewsListLayoutBinding {

    /**
     * Tells mapBindings that view 0, the root, includes feedskit_error_page and that its binding
     * goes into slot 2 of the four-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"feedskit_error_page"}
                , new int[]{2}, new int[]{R.layout.feedskit_error_page});
        // loading_container carries no binding tag, so it is found by its id and stored in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_container, 3);
    }

    /**
     * Bits: 0x1 keyboard flag, 0x2 bottom, 0x4 error page, 0x8 UiChange bottomMargin, 0x10 end,
     * 0x20 top, 0x40 start, 0x80 uiChangeViewModel, 0x100 viewModel, 0x200 full refresh; 0x400 and
     * 0x800 exist only in executeBindings' local copy. The constructor's invalidateAll replaces
     * the starting -1L with 0x200.
     */
    private long mDirtyFlags = -1L;

    public FeedskitH5NewsListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent
            , @NonNull View root) {

        // mapBindings walks the view tree and fills slot 0 (root), slot 1 (webviewContainer), slot
        // 2 (included error page) and slot 3 (loading_container).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FeedskitH5NewsListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {

        // 7 is the number of observable local fields, ids 0 to 6, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 7, (EnableGrayedFrameLayout) bindings[0]
                , (FeedskitErrorPageBinding) bindings[2], (ColumnContainer) bindings[3]
                , (GestureDetectContainer) bindings[1]);
        // Clears the layout tags that were used to locate these views; setRootTag then marks root
        // as belonging to this binding.
        this.content.setTag(null);
        // Makes the error page binding a child, so its rebind requests go through this binding.
        setContainedBinding(this.feedskitErrorPageView);
        this.webviewContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask checked in executeBindings, so the next pass re-reads all
            // LiveData and re-applies all margins and the error page mode. Plain assignment is
            // enough because this bit covers every other bit.
            mDirtyFlags = 512L;
        }
        // The included binding is invalidated too, so it also fully refreshes.
        feedskitErrorPageView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (feedskitErrorPageView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns false for variable ids this layout does not declare, so the caller can tell the
        // variable was ignored.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.feedlist.h5.H5NewsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // 0x80 is in mask 0x289, so the next pass re-reads the keyboard flag from the new
            // model and, when it is shown, the bottom margin.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.feedlist.h5.H5NewsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x100 is in every margin mask (0x302, 0x310, 0x320, 0x340), so all four margin
            // LiveData are re-registered from the new model. A null model yields margins of 0
            // through safeUnbox.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the error page binding's LiveData observe the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        feedskitErrorPageView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids are the slots passed to updateLiveDataRegistration, plus slot 2 for the included
        // binding. Returning true, which happens only when a bit was set, tells the base class to
        // request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsKeyBoardShown((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelContentMarginBottom((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeFeedskitErrorPageView((com.huawei.feedskit.databinding.FeedskitErrorPageBinding) object, fieldId);
            case 3:
                return onChangeUiChangeViewModelBottomMargin((androidx.lifecycle.MutableLiveData<Float>) object, fieldId);
            case 4:
                return onChangeViewModelContentMarginEnd((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelContentMarginTop((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelContentMarginStart((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsKeyBoardShown(
            androidx.lifecycle.MutableLiveData<Boolean> UiChangeViewModelIsKeyBoardShown, int fieldId) {
        // Only the whole-object notification BR._all marks a bit; any other field id returns false
        // and triggers no rebind. Each handler below follows this pattern with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentMarginBottom(
            androidx.lifecycle.MutableLiveData<Integer> ViewModelContentMarginBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFeedskitErrorPageView(
            com.huawei.feedskit.databinding.FeedskitErrorPageBinding FeedskitErrorPageView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelBottomMargin(
            androidx.lifecycle.MutableLiveData<Float> UiChangeViewModelBottomMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentMarginEnd(
            androidx.lifecycle.MutableLiveData<Integer> ViewModelContentMarginEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentMarginTop(
            androidx.lifecycle.MutableLiveData<Integer> ViewModelContentMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentMarginStart(
            androidx.lifecycle.MutableLiveData<Integer> ViewModelContentMarginStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets bits for a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> UiChangeViewModelIsKeyBoardShown = null;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.LiveData<Float> UiChangeViewModelBottomMargin = null;
        androidx.lifecycle.LiveData<Integer> ViewModelContentMarginEnd = null;
        androidx.lifecycle.LiveData<Integer> ViewModelContentMarginTop1 = null;
        androidx.lifecycle.LiveData<Integer> ViewModelContentMarginBottom1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsKeyBoardShown = false;
        androidx.lifecycle.LiveData<Integer> ViewModelContentMarginStart = null;
        float androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelBottomMargin = 0f;
        com.huawei.feedskit.feedlist.h5.H5NewsListViewModel ViewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginBottom = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginStart = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginEnd = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginTop = 0;
        float webviewContainerAndroidDimenFeedskitCs0Dp = 0f;

        // 0x289 is full refresh, a uiChangeViewModel swap, a bottomMargin change or a keyboard
        // flag change.
        if ((dirtyFlags & 0x289L) != 0) {
            if (UiChangeViewModel != null) {
                UiChangeViewModelIsKeyBoardShown = UiChangeViewModel.isKeyBoardShown;
            }
            // Points observer slot 0 at the current LiveData, or at nothing when it is null, so a
            // model swap stops listening to the old model.
            updateLiveDataRegistration(0, UiChangeViewModelIsKeyBoardShown);
            // safeUnbox turns a null model, null LiveData or null value into false.
            androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsKeyBoardShown = androidx.databinding.ViewDataBinding.safeUnbox(
                    UiChangeViewModelIsKeyBoardShown != null ? UiChangeViewModelIsKeyBoardShown.getValue() : null);
            // Records the outcome in the local copy, 0x800 for shown and 0x400 for hidden, for the
            // later blocks to branch on.
            if ((dirtyFlags & 0x289L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsKeyBoardShown) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }

        // 0x372 gathers the four margin bits with the viewModel swap and full refresh. Each
        // sub-block handles one margin. For example, a contentMarginTop change (0x20) matches only
        // 0x320, so only top is re-read and re-applied.
        if ((dirtyFlags & 0x372L) != 0) {
            if ((dirtyFlags & 0x302L) != 0) {
                if (ViewModel != null) {
                    ViewModelContentMarginBottom1 = ViewModel.contentMarginBottom;
                }
                updateLiveDataRegistration(1, ViewModelContentMarginBottom1);
                androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginBottom = androidx.databinding.ViewDataBinding.safeUnbox(
                        ViewModelContentMarginBottom1 != null ? ViewModelContentMarginBottom1.getValue() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (ViewModel != null) {
                    ViewModelContentMarginEnd = ViewModel.contentMarginEnd;
                }
                updateLiveDataRegistration(4, ViewModelContentMarginEnd);
                androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginEnd = androidx.databinding.ViewDataBinding.safeUnbox(
                        ViewModelContentMarginEnd != null ? ViewModelContentMarginEnd.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (ViewModel != null) {
                    ViewModelContentMarginTop1 = ViewModel.contentMarginTop;
                }
                updateLiveDataRegistration(5, ViewModelContentMarginTop1);
                androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginTop = androidx.databinding.ViewDataBinding.safeUnbox(
                        ViewModelContentMarginTop1 != null ? ViewModelContentMarginTop1.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (ViewModel != null) {
                    ViewModelContentMarginStart = ViewModel.contentMarginStart;
                }
                updateLiveDataRegistration(6, ViewModelContentMarginStart);
                androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginStart = androidx.databinding.ViewDataBinding.safeUnbox(
                        ViewModelContentMarginStart != null ? ViewModelContentMarginStart.getValue() : null);
            }
        }
        // bottomMargin is read and observed only while the keyboard is shown; when it is hidden,
        // slot 3 is left untouched in this pass.
        if ((dirtyFlags & 0x800L) != 0) {
            if (UiChangeViewModel != null) {
                UiChangeViewModelBottomMargin = UiChangeViewModel.bottomMargin;
            }
            updateLiveDataRegistration(3, UiChangeViewModelBottomMargin);
            androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelBottomMargin = androidx.databinding.ViewDataBinding.safeUnbox(
                    UiChangeViewModelBottomMargin != null ? UiChangeViewModelBottomMargin.getValue() : null);
        }
        // Example: keyboard shown with bottomMargin 48f gives webviewContainer a bottom margin of
        // 48f; keyboard hidden gives the feedskit_cs_0_dp dimension instead.
        if ((dirtyFlags & 0x289L) != 0) {
            webviewContainerAndroidDimenFeedskitCs0Dp = androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsKeyBoardShown ?
                    androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelBottomMargin : this.webviewContainer.getResources().getDimension(R.dimen.feedskit_cs_0_dp);
        }

        // Each margin is applied to content only when its own bit, a viewModel swap or a full
        // refresh is set.
        if ((dirtyFlags & 0x340L) != 0) {
            CommonBindingAdapters.setLayoutMarginStart(this.content, androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginStart);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            CommonBindingAdapters.setLayoutMarginEnd(this.content, androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginEnd);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.content, androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginTop);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.content, androidxDatabindingViewDataBindingSafeUnboxViewModelContentMarginBottom);
        }
        // The mode is the constant 1, so it is set only on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {
            this.feedskitErrorPageView.setErrorPageMode(1);
        }
        if ((dirtyFlags & 0x289L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.webviewContainer, webviewContainerAndroidDimenFeedskitCs0Dp);
        }
        // Runs the included error page binding's pending work after this layout's own updates.
        executeBindingsOn(feedskitErrorPageView);
    }
}
