package com.huawei.browser.viewmodel;

import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.browser.HomePageController;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.model.NewsFeedConfig;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.ntp.UpdateNavSiteListener;
import com.huawei.browser.ui.NtpNavTopView;
import com.huawei.browser.widget.GovSitesItemDecoration;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.layout.LayoutManagers;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The type Recommended Sites view model.
 */
public abstract class RecommendedSitesViewModel extends ViewModel
        implements HomePageController, UpdateNavSiteListener {
    /**
     * Navigation more url
     */
    public static final String NAVIGATION_MORE = "hwbrowser://more-sites";

    /**
     * Default span count
     */
    public static final int DEFAULT_CUSTOM_BOOKMARK_SAPN_COUNT = 4;

    /**
     * New tab Home page decode
     */
    public static final int TYPE_NEW_TAB_HOME_PAGE_DECODE = 100;

    /**
     * Init home page decode
     */
    public static final int TYPE_INIT_HOME_PAGE_DECODE = 101;

    /**
     * Setting home page decode
     */
    public static final int TYPE_SETTING_HOME_PAGE_DECODE = 102;

    /**
     * Top Navigation sites.
     */
    public final MutableLiveData<List<SiteItem>> topNavigationSites =
            new MutableLiveData<>();

    /**
     * Sites span count.
     */
    public final MutableLiveData<Integer> sitesSpanCount = new MutableLiveData<>();

    /**
     * Sites image width.
     */
    public final MutableLiveData<Integer> sitesImageWidth = new MutableLiveData<>();

    /**
     * Gov sites.
     */
    public final MutableLiveData<List<SiteItem>> govSites =
            new MutableLiveData<>();

    /**
     * Gov sites span count.
     */
    public final MutableLiveData<Integer> govSitesSpanCount = new MutableLiveData<>();

    /**
     * The sites content's height.
     */
    public final MutableLiveData<Integer> sitesContentHeight = new MutableLiveData<>();

    /**
     * slide threshold.
     */
    public final MutableLiveData<Double> slideThreshold = new MutableLiveData<>();

    /**
     * If need to show gov sites.
     */
    public final MutableLiveData<Boolean> isShownGovSites = new MutableLiveData<>();

    /**
     * If need to show famous sites.
     */
    public final MutableLiveData<Boolean> isShownFamousSites = new MutableLiveData<>();

    /**
     * if the attributes of top navigation
     */
    public final SingleLiveEvent<NewsFeedConfig> navSitesAttributes = new SingleLiveEvent<>();

    /**
     * Sites item view.
     */
    public final SingleLiveEvent<Pair<SiteItem, WeakReference<View>>> sitesItemView =
            new SingleLiveEvent<>();

    /**
     * Is show more sites page.
     */
    public final SingleLiveEvent<Boolean> isShowMoreSitesPage =
            new SingleLiveEvent<>();

    /**
     * Location bar content.
     */
    public final MutableLiveData<String> locationBarContent = new MutableLiveData<>();

    /**
     * The Icon size.
     */
    public final MutableLiveData<Integer> iconSize = new MutableLiveData<>();

    /**
     * The Round corner.
     */
    public final MutableLiveData<Integer> roundCorner = new MutableLiveData<>();

    /**
     * The Superscript icon size.
     */
    public final MutableLiveData<Pair<Integer, Integer>> superscriptIconSize = new MutableLiveData<>();

    /**
     * The Superscript icon margin.
     */
    public final MutableLiveData<Integer> superscriptIconMargin = new MutableLiveData<>();

    /**
     * Is tab restored
     *
     * @param isTabRestored If restored.
     */
    public abstract void setTabRestored(boolean isTabRestored);

    /**
     * Handler called when attach to window.
     */
    public abstract void onAttachToWindowDo();

    /**
     * Handler called when detach from window.
     */
    public abstract void onDetachToWindowDo();

    /**
     * Create sites item item binder.
     *
     * @return the item binder
     */
    public abstract ItemBinder<SiteItem> sitesViewBinder();

    /**
     * Create gov sites item item binder.
     *
     * @return the item binder
     */
    public abstract ItemBinder<SiteItem> govSitesViewBinder();

    /**
     * Create pad center sites item item binder.
     *
     * @return the item binder
     */
    public abstract ItemBinder<SiteItem> padCenterSitesViewBinder();

    /**
     * sites click handler.
     */
    public abstract ClickHandler<SiteItem> sitesClickHandler();

    /**
     * The enter of sites click.
     *
     * @param siteItem the click item
     */
    public abstract void sitesClickHandler(SiteItem siteItem);

    /**
     * open url in background.
     *
     * @param siteItem the siteItem
     */
    public abstract void openUrlInBackground(SiteItem siteItem);

    /**
     * The long click handler for navigation sites.
     *
     * @return the navigation sites long click handler
     */
    public abstract LongClickHandler<SiteItem> sitesItemLongClickHandler();

    /**
     * open url in new tab.
     *
     * @param siteItem the siteItem
     */
    public abstract void openUrlInNewTab(SiteItem siteItem);

    /**
     * gov sites click handler.
     */
    public abstract ClickHandler<SiteItem> govSitesClickHandler();

    /**
     * sites diff contents handler.
     */
    public abstract DiffContentsHandler<SiteItem> sitesDiffContentsHandler();

    /**
     * gov sites diff contents handler.
     */
    public abstract DiffContentsHandler<SiteItem> govSitesDiffContentsHandler();

    /**
     * sites diff items handler.
     */
    public abstract DiffItemsHandler<SiteItem> sitesDiffItemsHandler();

    /**
     * gov sites diff items handler.
     */
    public abstract DiffItemsHandler<SiteItem> govSitesDiffItemsHandler();

    /**
     * get site title.
     */
    @Nullable
    public abstract String getSiteName(SiteItem siteItem);

    /**
     * get site's icon.
     *
     * @param siteItem the site item
     * @return the icon url
     */
    @Nullable
    public abstract String getIconUrl(SiteItem siteItem);

    /**
     * get site's superscript icon.
     *
     * @param siteItem the site item
     * @return the superscript icon Url.
     */
    @Nullable
    public abstract String getSuperscriptIconUrl(SiteItem siteItem);

    /**
     * Calculate height handler.
     *
     * @return the list height calc handler
     */
    public abstract NtpNavTopView.CalcHeightHandler calcHeightHandler();

    /**
     * The update of desktop navigation bar.
     */
    @Override
    public abstract void update();

    /**
     * The change of configuration.
     */
    public abstract void onConfigurationChanged();

    /**
     * Gets staggered grid layout manager.
     *
     * @param spanCount   the span count
     * @param orientation the orientation
     * @return the staggered grid layout manager
     */
    public abstract LayoutManagers.LayoutManagerFactory getStaggeredGridLayoutManager(int spanCount, int orientation);

    /**
     * get original getOriginTopNavigation.
     *
     * @return getOriginTopNavigationList
     */
    @Nullable
    public abstract List<TopNavigation> getOriginTopNavigationList();

    /**
     * set original getOriginTopNavigationList.
     */
    public abstract void setOriginTopNavigationList(@Nullable List<TopNavigation> originTopNavigations);

    /**
     * Gets item decoration.
     *
     * @param spanCount   the span count
     * @param isGovItem if is gove item
     * @return the item decoration
     */
    public abstract GovSitesItemDecoration getItemDecoration(int spanCount, boolean isGovItem);

    /**
     * Is Gov Sites exist.
     *
     * @return boolean value
     */
    public abstract boolean shouldShowGovSites();

    /**
     * Is Famous Sites exist.
     *
     * @return boolean value
     */
    public abstract boolean shouldShowFamousSites();

    /**
     * Sets whether gov sites are shown.
     *
     * @param shownGov if gov sites are shown
     */
    public abstract void setShownGovSites(boolean shownGov);

    /**
     * Reset the shown status of gov and famous sites.
     */
    public abstract void setShownGovAndFamousSites();

    /**
     * The resume of NtpView.
     */
    public abstract void onResume();

    /**
     * Report Gov Sites exposure event
     */
    @Override
    public abstract void reportNavShowGovSites();

    /**
     * Report Famous Sites exposure event
     */
    @Override
    public abstract void reportNavShowFamousSites();

    /**
     * Get Famous Sites Size
     */
    public abstract int getFamousSitesSize();

    /**
     * Redeclared abstract, so every subclass must implement the HomePageController callback.
     */
    @Override
    public abstract void onHomePageCreated();

    /**
     * Receives selection and restore state from the caller. setTabRestored is a separate entry
     * point for the restore flag alone.
     */
    @Override
    public abstract void onHomePageChanged(boolean selected, boolean isTabRestoreFlag);
}
