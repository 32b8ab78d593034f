/*
 * Binds the bookmark share menu to a BookmarkHistoryMainViewModel and to notch padding parameters.
 * Each setter, and each change of the observed shareShow LiveData, ORs a bit into dirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits and updates only the matching
 * views: container padding from the notch insets, show and stop animations from shareShow, and, on
 * a full bind, the background drawable and the click listener. A tap on the background asks the
 * view model to hide the menu.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.BookmarkHistoryMainViewModel;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.column.ColumnContainer;

public class BookmarkShareMenuBinding extends BookmarkShareBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Pending-change bits: 1 means the shareShow value changed, 2 means notch params were set, 4
     * means the view model was set, and 8 means a full rebind. The field starts at -1 until the
     * constructor's invalidateAll replaces it with 8.
     */
    private long dirtyFlags = -1;

    public BookmarkShareMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Reached only through onFieldChange for observable slot 0. fieldId 0 means the LiveData value
     * changed; that marks bit 1 so the next pass re-reads shareShow and reruns the animations.
     */
    private boolean onShareShowChanged(MutableLiveData<Boolean> ViewModelShareShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BookmarkHistoryMainViewModel viewModel = this.mViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.hideShareMenu();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int insertLeft;
        int insertRight;
        boolean isActionsMenuVisible = false;
        // The flags are copied and cleared under the lock, so bits set while this pass runs are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NotchManager.NotchPaddingParams notchPaddingParams = this.mNotchPaddingParams;
        BookmarkHistoryMainViewModel viewModel = this.mViewModel;
        // Mask 10 is bits 2 and 8. If neither is set, or the params are null, both insets are 0;
        // on a full bind with null params, that clears the padding.
        if (((dirtyFlags & 10) == 0 || notchPaddingParams == null)) {
            insertLeft = 0;
            insertRight = 0;
        } else {
            insertRight = notchPaddingParams.insertRight;
            insertLeft = notchPaddingParams.insertLeft;
        }
        // Mask 13 is bits 1, 4 and 8. Re-registering slot 0 moves the observer to the current
        // model's shareShow; a null model, LiveData or value unboxes to false and hides the menu.
        // For example, setViewModel alone sets 4: 4 & 13 runs this block, while 4 & 10 is 0, so
        // padding is left as it is.
        if ((dirtyFlags & 13) != 0) {
            LiveData shareShow = viewModel != null ? viewModel.shareShow : null;
            updateLiveDataRegistration(0, shareShow);
            isActionsMenuVisible = ViewDataBinding.safeUnbox(shareShow != null ? (Boolean) shareShow.getValue() : null);
        }
        if ((dirtyFlags & 10) != 0) {
            ColumnContainer.setPaddingStart(this.browserShareContainer, insertLeft);
            ColumnContainer.setPaddingEnd(this.browserShareContainer, insertRight);
        }
        if ((dirtyFlags & 13) != 0) {
            AnimatorBindingAdapters.doVisibleAnimation(this.browserShareContainer, isActionsMenuVisible, isActionsMenuVisible, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.share_menu_start_anim), AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.share_menu_stop_anim), null);
            AnimatorBindingAdapters.doVisibleAnimation(this.shareBookmarkBackground, isActionsMenuVisible, isActionsMenuVisible, AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_start_anim), AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.actions_menu_background_stop_anim), null);
        }
        // Bit 8 comes only from invalidateAll, so the drawable and listener are applied on the
        // first bind and on later full rebinds.
        if ((dirtyFlags & 8) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(this.browserShareContainer, R.drawable.layout_bg, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            this.shareBookmarkBackground.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onShareShowChanged((MutableLiveData) object, fieldId);
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((BookmarkHistoryMainViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable BookmarkHistoryMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private BookmarkShareMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings found 3 views: index 0 is the FrameLayout, 1 the background and 2 the column
        // container. The 1 passed up is the observable slot count, matching the single shareShow
        // registration.
        super(bindingComponent, root, 1, (FrameLayout) bindings[0], (ColumnContainer) bindings[2], (View) bindings[1]);
        this.bookmarkShare.setTag(null);
        this.browserShareContainer.setTag(null);
        this.shareBookmarkBackground.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        // This must run after clickListener is created, because the full bind attaches that
        // listener to the background.
        invalidateAll();
    }
}
