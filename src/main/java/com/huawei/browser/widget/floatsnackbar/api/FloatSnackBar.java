package com.huawei.browser.widget.floatsnackbar.api;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarDismissActionCode;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarShowActionCode;
import com.huawei.browser.widget.floatsnackbar.listener.OnSnackBarDismissListener;
import com.huawei.browser.widget.floatsnackbar.listener.OnSnackBarShowListener;
import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * FloatSnackBar api
 */
public interface FloatSnackBar {
    /**
     * add on click card listener
     *
     * @param listener click card listener
     */
    void addClickCardListener(@Nullable View.OnClickListener listener);

    /**
     * add on click close btn listener
     *
     * @param listener click close btn listener
     */
    void addClickCloseListener(@Nullable View.OnClickListener listener);

    /**
     * add on dismiss listener
     *
     * @param listener on dismiss listener
     */
    void addOnDismissListener(@Nullable OnSnackBarDismissListener listener);

    /**
     * add on show listener
     *
     * @param listener on show listener
     */
    void addOnShowListener(@Nullable OnSnackBarShowListener listener);

    /**
     * get animator operator
     *
     * @return animator operator
     */
    @NonNull
    FloatSnackBarAnimatorOperator getAnimatorOperator();

    /**
     * get auto dismiss duration
     *
     * @return auto dismiss duration
     */
    long getDisplayTime();

    /**
     * 获取根view
     *
     * @return 根view
     */
    @Nullable
    ViewGroup getRootView();

    /**
     * dataBinding
     *
     * @param activity activity
     */
    void inflate(@NonNull BaseActivity activity);

    /**
     * snackBar dismissed listener
     *
     * @param actionCode action code
     */
    void onDismiss(@SnackBarDismissActionCode int actionCode);

    /**
     * snackBar shown listener
     *
     * @param actionCode action code
     */
    void onShow(@SnackBarShowActionCode int actionCode);

    /**
     * set FloatSnackBar Manager which manages, shows and hides snack bar
     *
     * @param floatSnackBarMgr float snack bar manager
     */
    void setFloatSnackBarManager(@NonNull FloatSnackBarManager floatSnackBarMgr);

    /**
     * set ui change view model
     *
     * @param viewModel viewModel
     */
    void setUiViewModel(@Nullable UiChangeViewModel viewModel);
}
