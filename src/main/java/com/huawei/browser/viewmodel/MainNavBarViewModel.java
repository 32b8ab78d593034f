/*
 * Declares the state and actions behind the main navigation bar: home, back, forward, tab
 * switcher, shortcuts and the bookmark column button. Views observe a one-shot home click event,
 * an upgrade animation flag and the bookmark column flag. The abstract actions declared here carry
 * out the bar's button clicks. An optional animator listener can be attached for the upgrade
 * animation.
 */
package com.huawei.browser.viewmodel;

import android.animation.Animator;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.browser.viewmodel.listener.MainNavBarListener;
import com.huawei.hicloud.databinding.SingleLiveEvent;

/**
 * MainNavBar相关ViewModel
 *
 */
public abstract class MainNavBarViewModel extends ViewModel implements MainNavBarListener {
    // 首页按钮是否处于点击状态
    public final SingleLiveEvent<Boolean> isClickHomeButton = new SingleLiveEvent<>();

    // 升级动画是否已播放
    public final MutableLiveData<Boolean> isUpgradeAnimationPlayed = new MutableLiveData<>();

    /**
     * Unlike the other LiveData fields here, this one starts at false, so observers never see null
     * for the bookmark column button.
     */
    public final MutableLiveData<Boolean> columnsBookmarkBtn =
            new MutableLiveData<>(false);

    /**
     * Public, nullable and unset by this class; whoever runs the upgrade animation must check for
     * null before attaching it.
     */
    @Nullable
    public Animator.AnimatorListener upgradeAnimationListener;

    /**
     * 显示底部主菜单
     */
    @Override
    public abstract void showMainMenu();

    /**
     * 首页按钮的点击响应
     */
    @Override
    public abstract boolean goHome();

    /**
     * 上一页按钮点击事件
     */
    @Override
    public abstract void goBack();

    /**
     * 下一页按钮点击事件
     */
    @Override
    public abstract void goForward();

    /**
     * 根据前进按钮图标类型执行前进
     *
     * @param forwardIconType 前进按钮图标类型
     */
    @Override
    public abstract void goByForwardIconType(ForwardIconConstants.ForwardIconType forwardIconType);

    /**
     * Opens the tab switcher when the bar's tab button is used.
     */
    @Override
    public abstract void openTabSwitcher();

    /**
     * Returns a boolean result to the bar listener; its meaning is defined by the subclass.
     */
    @Override
    public abstract boolean showShortCut();

    /**
     * 首页按钮的点击响应
     *
     * @param isClickRefresh 是否点击“刷新”
     */
    @Override
    public abstract boolean goHomeOrSearch(boolean isClickRefresh);

    /**
     * 书签栏目按钮的点击响应
     */
    @Override
    public abstract void bookmarkColumnsClick();
}
