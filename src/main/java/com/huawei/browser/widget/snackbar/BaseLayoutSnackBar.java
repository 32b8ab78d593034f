/*
 * Fixes the order in which a data-bound snack bar wires itself after inflation and holds the view
 * models and match-parent flag used by its layout. onAttachInflate runs findSnackBarComponents,
 * initBinding, a layout listener that limits the button text width, registerListener and then
 * updateSnackBarView. Background selection is reduced to setting mIsMatchParent, which a layout
 * can observe. On dismiss, the menu view model is told the bar is gone before base listeners run.
 */
package com.huawei.browser.widget.snackbar;

import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class BaseLayoutSnackBar<T extends ViewDataBinding>
        extends BaseBrowserSnackBar<T> {

    private static final String TAG = "BaseLayoutSnackBar";

    @Nullable
    protected TextView mBtnTextView;

    @Nullable
    protected UiChangeViewModel mUiChangeViewModel;

    @Nullable
    protected MainMenuViewModel mMenuViewModel;

    /**
     * True only for MATCH_PARENT. Being observable lets bound layouts react when the background
     * type changes.
     */
    protected ObservableBoolean mIsMatchParent = new ObservableBoolean();

    public BaseLayoutSnackBar(SnackBarType type) {
        super(type);
    }

    public BaseLayoutSnackBar(SnackBarType type, SnackBarData data,
                              @Nullable SnackBarListener listener) {
        super(type, data, listener);
    }

    @Override
    public void setViewModel(@Nullable MainMenuViewModel menuViewModel,
                             @NonNull UiChangeViewModel uiChangeViewModel) {
        mMenuViewModel = menuViewModel;
        mUiChangeViewModel = uiChangeViewModel;
    }

    @Override
    public void setSnackBarBackgroundType(SnackBarBackgroundType snackBarBackgroundType) {
        // Replaces the base drawable choice; no background drawable is set here.
        mIsMatchParent.set(snackBarBackgroundType.equals(SnackBarBackgroundType.MATCH_PARENT));
    }

    @Override
    protected void onAttachInflate() {
        if (mBinding == null) {
            Logger.i(TAG, "binding is null");
            return;
        }
        // findSnackBarComponents must come first because refreshMaxBtnWidth reads the mContentView
        // that it sets, and registerListener needs the views it finds.
        findSnackBarComponents();
        initBinding();
        refreshMaxBtnWidth();
        registerListener();
        updateSnackBarView();
    }

    private void refreshMaxBtnWidth() {
        if (mContentView != null) {
            // The width is recomputed after every layout pass, because the content width is not
            // known at inflation time.
            mContentView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateMaxBtnWidth());
        }
    }

    private void updateMaxBtnWidth() {
        if (mContentView != null && mBtnTextView != null) {
            // The button text gets at most a third of the content width. For example, 900 px of
            // content gives 300 px.
            int maxWidth = mContentView.getWidth() / 3;
            // Setting the max width only when it changes avoids asking for another layout from
            // inside this layout-change callback.
            if (maxWidth != mBtnTextView.getMaxWidth()) {
                mBtnTextView.setMaxWidth(maxWidth);
            }
        }
    }

    @CallSuper
    @Override
    public void onDismiss(boolean isActionClick, boolean isTimeout, boolean isCloseClick) {
        if (mMenuViewModel != null) {
            // Clears the menu's showing flag before the base class notifies listeners.
            mMenuViewModel.setSnackBarShow(false);
        }
        super.onDismiss(isActionClick, isTimeout, isCloseClick);
    }

    /**
     * find the ui to which data show
     */
    protected abstract void findSnackBarComponents();

    /**
     * init binding
     */
    protected abstract void initBinding();

    /**
     * update snack bar view info including data
     */
    protected abstract void updateSnackBarView();
}
