/*
 * Binds a single PopupView root to three variables: a content binder, a prompt window manager and
 * a UiChangeViewModel. Each setter stores its value, sets one dirty bit (0x1, 0x2 or 0x4) and
 * requests a rebind. executeBindings then passes the view model to the popup. When the binder or
 * the manager has changed, it calls PopupView.bindContent with both and HIGH priority.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.floatwindow.PromptWindow;
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.popupview.PopupContentBinder;
import com.huawei.browser.widget.popupview.PopupView;

public class WebDownloadPopupBindingImpl extends WebDownloadPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The -1 is replaced by 0x8 in the constructor's invalidateAll. 0x8 is the full-rebind bit and
     * is included in both branch masks.
     */
    private long mDirtyFlags = -1L;

    public WebDownloadPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(
            bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private WebDownloadPopupBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (PopupView) bindings[0]);
        this.popupView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PopupContentBinder contentBinder = this.mContentBinder;
        PromptWindowManager promptWindowManager = this.mPromptWindowManager;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;

        // 0xc covers a view model change or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            this.popupView.setUiChangeViewModel(uiChangeViewModel);
        }
        // 0xb covers the content binder, the manager or a full rebind, so changing only the view
        // model does not rebind the content. bindContent receives whatever pair is current,
        // including null for either one if it is not set yet.
        if ((dirtyFlags & 0xbL) != 0) {

            PopupView.bindContent(this.popupView, contentBinder, PromptWindow.Priority.HIGH,
                promptWindowManager);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes are never reported.
        return false;
    }

    @Override
    public void setContentBinder(@Nullable PopupContentBinder contentBinder) {
        this.mContentBinder = contentBinder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contentBinder);
        super.requestRebind();
    }

    @Override
    public void setPromptWindowManager(@Nullable PromptWindowManager promptWindowManager) {
        this.mPromptWindowManager = promptWindowManager;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.promptWindowManager);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.contentBinder == variableId) {
            setContentBinder((PopupContentBinder) variable);
        } else if (BR.promptWindowManager == variableId) {
            setPromptWindowManager((PromptWindowManager) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
