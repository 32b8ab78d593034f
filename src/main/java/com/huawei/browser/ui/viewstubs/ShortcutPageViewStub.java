/*
 * Lazily inflates the shortcut page from a ViewStub, binds its view models, attaches the container
 * to the main nested scroll parent and sets up the nested shortcut search page stub. Inflation
 * happens only when the main view model's shortcut entry flag is true and the page is not bound
 * yet. The visibility, reset and blur methods act only after a successful bind and otherwise
 * return, while onPageSelected needs only the main binding.
 */
package com.huawei.browser.ui.viewstubs;

import android.os.Trace;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.BrowserMainBinding;
import com.huawei.browser.databinding.ShortcutPageContainerBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.shortcut.ExposeManager;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel;
import com.huawei.browser.widget.shortcut.ShortcutPageVisibleHeightObserver;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * shortcutPage的viewStub
 */
public class ShortcutPageViewStub {
    private static final String TAG = "ShortcutPageViewStub";

    /** shortcut的ViewStub */
    private final ViewStub shortcutPageContainerStub;

    /** shortcut页的布局 */
    @Nullable
    private ShortcutPageContainerBinding shortcutPageBinding;

    /** BrowserMain的布局 */
    private BrowserMainBinding browserMainBinding;

    /** LifecycleOwner */
    private final LifecycleOwner lifecycleOwner;

    /** shortcut的ViewModel */
    @Nullable
    private final ShortcutMainViewModel shortcutMainViewModel;

    /** 推荐网址的ViewModel */
    @Nullable
    private final RecommendedSitesViewModel recommendedSitesViewModel;

    /** 首页的ViewModel */
    private final MainViewModel mainViewModel;

    /** UI变化的ViewModel */
    private final UiChangeViewModel uiChangeViewModel;

    /** 菜单ViewModel */
    private final MainMenuViewModel mainMenuViewModel;

    /** shortcut搜索的ViewModel */
    @Nullable
    private final ShortcutSearchViewModel shortcutSearchViewModel;

    /**
     * 构造函数。
     * @param browserMainBinding browserMainBinding
     * @param shortcutPageContainerStub shortcutPageContainerStub
     * @param lifecycleOwner lifecycleOwner
     * @param shortcutMainViewModel shortcutMainViewModel
     * @param recommendedSitesViewModel recommendedSitesViewModel
     * @param mainViewModel mainViewModel
     * @param mainMenuViewModel mainMenuViewModel
     * @param shortcutSearchViewModel shortcutSearchViewModel
     * @param uiChangeViewModel uiChangeViewModel
     */
    public ShortcutPageViewStub(BrowserMainBinding browserMainBinding,
            final ViewStub shortcutPageContainerStub, final LifecycleOwner lifecycleOwner,
            @Nullable ShortcutMainViewModel shortcutMainViewModel,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            MainViewModel mainViewModel, MainMenuViewModel mainMenuViewModel,
            @Nullable ShortcutSearchViewModel shortcutSearchViewModel,
            UiChangeViewModel uiChangeViewModel) {
        this.browserMainBinding = browserMainBinding;
        this.shortcutPageContainerStub = shortcutPageContainerStub;
        this.lifecycleOwner = lifecycleOwner;
        this.shortcutMainViewModel = shortcutMainViewModel;
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        this.shortcutSearchViewModel = shortcutSearchViewModel;
    }

    /**
     * shortcut页inflate完成后绑定数据
     * @param observer 监听高度的变化监听器
     * @param stub ViewStub
     * @param inflated View
     */
    private void onShortcutPageInflated(final ShortcutPageVisibleHeightObserver observer,
            final ViewStub stub, final View inflated) {
        // If binding fails, shortcutPageBinding stays null, so the other methods keep returning
        // early and the startup measure begun in inflateShortcutPage is not ended.
        shortcutPageBinding = DataBindingUtil.bind(inflated);
        if (shortcutPageBinding == null) {
            Logger.warnLog(TAG, "inflateShortcutPage binding is null!");
            return;
        }

        shortcutPageBinding.setRecommendedSitesViewModel(recommendedSitesViewModel);
        shortcutPageBinding.setMainViewModel(mainViewModel);
        shortcutPageBinding.setUiChangeViewModel(uiChangeViewModel);
        shortcutPageBinding.setShortcutViewModel(shortcutMainViewModel);
        shortcutPageBinding.setLifecycleOwner(lifecycleOwner);
        // The caller's observer is attached to the container to receive its visible height
        // changes.
        shortcutPageBinding.shortcutPageContainer.addVisibleHeightObserver(observer);
        if (browserMainBinding != null) {
            // Registers the container with the main nested scroll parent, which resetShortcutState
            // and onPageSelected later scroll.
            browserMainBinding.mainNestedScrollParent.setShortcutPart(
                shortcutPageBinding.shortcutPageContainer);
        }
        // The new search page stub is not kept in a field; it is built from the search page
        // ViewStub inside the layout just bound.
        new ShortcutSearchPageViewStub(shortcutPageBinding.shortcutSearchPageViewStub.getViewStub(),
                lifecycleOwner, shortcutSearchViewModel, shortcutSearchViewModel, mainMenuViewModel,
                mainViewModel, uiChangeViewModel);
        StartupMetrics.getInstance().measureEnd("inflateShortcutPage");
    }

    /**
     * 设置shortcut页的可见状态。
     * @param visibility Whether the view is visible. The value should be one of the following:
     *                   {@link View#VISIBLE},
     *                   {@link View#INVISIBLE},
     *                   {@link View#GONE}
     */
    public void setShortcutPageVisibility(final int visibility) {
        // Before inflation this does nothing; afterwards the page root and its pull bar always
        // receive the same visibility.
        if (shortcutPageBinding == null) {
            return;
        }

        ViewLayoutUtils.setViewVisibility(shortcutPageBinding.shortcutPage.getRoot(), visibility);
        ViewLayoutUtils.setViewVisibility(shortcutPageBinding.shortcutPagePullBar, visibility);
    }

    /**
     * shortcut页完全展开时，重置滚动容器并结束曝光。
     */
    public void resetShortcutState() {
        // Requires both bindings; without either it only logs.
        if (browserMainBinding == null || shortcutPageBinding == null) {
            Logger.errorLog(TAG, "mBinding is null");
            return;
        }

        if (mainViewModel != null) {
            Integer shortcutState = mainViewModel.shortcutState.getValue();
            // Only state 2 scrolls back to the home page default position and ends shortcut
            // exposure; any other state leaves the scroll position alone.
            if (SafeUnbox.unbox(shortcutState) == 2) {
                browserMainBinding.mainNestedScrollParent.scrollToHomePageDefault();
                ExposeManager.getInstance().notifyEndExpose();
            }
        }
    }

    /**
     * Shortcut页面初始化。
     * @param firstCreate firstCreate
     * @param observer  监听高度的变化监听器
     */
    public void inflateShortcutPage(final boolean firstCreate,
            final ShortcutPageVisibleHeightObserver observer) {
        // Three guards run in order: a view model must exist, the shortcut entry flag must be
        // true, and the page must not be bound yet, so repeated calls after a successful inflation
        // do nothing.
        if (mainViewModel == null) {
            Logger.infoLog(TAG, "mainViewModel is null");
            return;
        }

        if (!SafeUnbox.unbox(mainViewModel.shortcutEntry.getValue())) {
            Logger.infoLog(TAG, "shortcutdisplay is false");
            return;
        }

        if (shortcutPageBinding != null) {
            Logger.infoLog(TAG, "mShortcutPageBinding is not null, shortcutPage has been inflated");
            return;
        }

        // Begun here and ended in onShortcutPageInflated, so the measure covers inflation plus
        // binding.
        StartupMetrics.getInstance().measureBegin("inflateShortcutPage");
        Logger.infoLog(TAG, "inflateShortcutPage");

        // The listener must be set before inflate(), since ViewStub calls it synchronously from
        // inflate() with the new view.
        shortcutPageContainerStub.setOnInflateListener((stub, inflated) -> {
            onShortcutPageInflated(observer, stub, inflated);
        });

        // UI渲染链路跟踪
        Trace.beginSection("inflateShortcutPageView");
        // The trace section wraps both the inflation and the binding done in the listener.
        shortcutPageContainerStub.inflate();
        Trace.endSection();
    }

    /**
     * Shortcut的状态发生变化时触发
     * @param state 触发的状态
     */
    public void onShortcutStateChanged(int state) {
        if (shortcutPageBinding == null) {
            return;
        }

        // State 2 enables blur updates, states 0 and 1 disable them, and any other value leaves
        // the current setting unchanged.
        if (state == 2) {
            shortcutPageBinding.blurView.setBlurUpdates(true);
        } else if (state == 0 || state == 1) {
            shortcutPageBinding.blurView.setBlurUpdates(false);
        }
    }

    /**
     * 窗口选中对应的页面
     * @param pageName pageName
     */
    public void onPageSelected(String pageName) {
        // Works without the shortcut page being inflated, since it needs only the main binding's
        // scroll parent.
        if (browserMainBinding == null) {
            return;
        }

        browserMainBinding.mainNestedScrollParent.scrollToShortcutPage(pageName);
    }
}
