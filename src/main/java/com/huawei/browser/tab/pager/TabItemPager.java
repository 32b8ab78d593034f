package com.huawei.browser.tab.pager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.tab.Tab;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hisurf.webview.LoadCommittedDetails;

/**
 * Interface of TabItemPager: a view with two pages: web page and home page
 */

public interface TabItemPager {
    /**
     * go back with animation.
     */
    void goBackWithAnimation();

    /**
     * go forward with animation.
     */
    void goForwardWithAnimation();

    /**
     * on url loaded.
     *
     * @param details LoadCommittedDetails
     */
    void onNavigationEntryCommitted(@Nullable LoadCommittedDetails details);

    /**
     * onPageFinished.
     */
    void onPageFinished();

    /**
     * onPageStarted.
     */
    void onPageStarted();

    /**
     * On page mode changed.
     *
     * @param pageMode pageMode
     */
    void onPageModeChanged(int pageMode);

    /**
     * add scroll listener.
     *
     * @param tabItemScrollListener tabItemScrollListener
     */
    void addScrollListener(TabItemScrollListener tabItemScrollListener);

    /**
     * update notch param
     *
     * @param notchPaddingParams notchPaddingParams
     */
    void updateNotchPadding(NotchManager.NotchPaddingParams notchPaddingParams);

    /**
     * set night mode
     *
     * @param isInNightMode isInNightMode
     */
    void setInNightMode(boolean isInNightMode);

    /**
     * reset back forward view list.
     */
    void resetBackForwardViewList();

    /**
     * remove scroll listener.
     *
     * @param tabItemScrollListener tabItemScrollListener
     */
    void removeScrollListener(TabItemScrollListener tabItemScrollListener);

    /**
     * update back forward view list.
     */
    void updateBackForwardViewList();

    /**
     * set landscape or portrait.
     *
     * @param isLandscape whether landscape or not.
     */
    void setIsLandscape(boolean isLandscape);

    /**
     * set Tab for presenter.
     *
     * @param tab tab
     */
    void setTab(@NonNull Tab tab);
}
