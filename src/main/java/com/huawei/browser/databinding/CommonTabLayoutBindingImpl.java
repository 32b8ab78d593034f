/*
 * Binds a tab layout whose root is a LinearLayout and whose tab container FrameLayout is found by
 * its id. The four variable setters only store their values. executeBindings reads none of them
 * and updates no view, and no observable is registered, so onFieldChange never reports a change. A
 * binding pass therefore only clears the pending bits that invalidateAll set.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public class CommonTabLayoutBindingImpl extends CommonTabLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps R.id.tab_container to slot 1 of the bindings array, so mapBindings finds that view by
     * id and the private constructor receives it as the FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_container, 1);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until a pass clears it; the
     * constructor's invalidateAll then replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public CommonTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludedLayouts,
                        sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIsShowStatusBar(@Nullable Boolean isShowStatusBar) {
        mIsShowStatusBar = isShowStatusBar;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
        mMainViewModel = mainViewModel;
    }

    @Override
    public void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel) {
        mTabPageViewModel = tabPageViewModel;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.mainViewModel == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (BR.tabPageViewModel == variableId) {
            setTabPageViewModel((TabPageViewModel) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.isShowStatusBar == variableId) {
            setIsShowStatusBar((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    private CommonTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and slot 1 the tab container; the 0 tells the base class
        // that no observable fields are tracked.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
                (FrameLayout) bindings[1]);
        this.tab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
