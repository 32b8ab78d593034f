/*
 * Backs the operation cards in the home shortcut area. It hands out item binders that pick a grid
 * or small layout per card, plus diff handlers that tell the list which items are the same and
 * when to rebind. It also parses colors from the site config, falling back to app resources.
 * Clicks on a card background or a site item go through a new SitesItemClickDispatcher, which also
 * receives the shared homePageListener; each load callback then sends two report events keyed by
 * the card name. The 16:9 background height is computed once, when the ViewModel is built, and
 * published through LiveData.
 */
package com.huawei.browser.viewmodel.shortcut;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.ItemBackgroundClickUrls;
import com.huawei.browser.configserver.model.SiteBackground;
import com.huawei.browser.configserver.model.SiteTitleInfo;
import com.huawei.browser.CopyrightRiskIconManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.NaviOpenResultReporter;
import com.huawei.browser.model.CardStyleInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.model.AdItemInfo;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.shortcut.SitesItemClickDispatcher;
import com.huawei.browser.shortcut.SitesItemClickHandler;
import com.huawei.browser.shortcut.model.BaseShortcutCard;
import com.huawei.browser.shortcut.model.OperationCard;
import com.huawei.browser.shortcut.model.OperationCardItem;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerListener;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ViewModel of OperationCard.
 */
public class OperationCardViewModel extends AndroidViewModel {
    private static final String TAG = "OperationCardViewModel";

    /**
     * Background height in pixels; within this class it is set only once, from the constructor, so
     * a later screen or fold change does not recompute it.
     */
    public final MutableLiveData<Integer> marketingCardBgHeight = new MutableLiveData<>();

    /**
     * Passed unchanged to the dispatcher on every background and item click; may be null.
     */
    @Nullable
    protected HomePageListener homePageListener;

    public OperationCardViewModel(@NonNull Application application,
            @Nullable HomePageListener listener) {
        super(application);
        homePageListener = listener;
        // Computed eagerly so an observer bound right after construction already finds a value.
        initMarketingCardBgHeight();
    }

    /**
     * Sends two events per background click, both keyed by the card name (prefixes "17_" and
     * "8_"), with a null position because the background is not a grid item; the extra "1" flag is
     * written into AdItemInfo and also passed to ItemClickData. A null cardStyleInfo logs an error
     * and sends neither event.
     */
    private void doBackgroundClickReport(@Nullable String reportClickUrl, String urlType,
            CardStyleInfo cardStyleInfo) {
        if (cardStyleInfo == null) {
            Logger.e(TAG, "cardInfo is null");
            return;
        }

        AdItemInfo adItemInfo = new AdItemInfo(cardStyleInfo.getItemStyle(),
                cardStyleInfo.getCategory(), "1");
        String reportId = "17_" + cardStyleInfo.getCardName();
        EventReporter.getInstance().reportEvent(10005,
                new ReportMetrics.PosUrlTypeMetrics(reportId, null, reportClickUrl, urlType,
                        GsonUtils.instance().toJson(adItemInfo)));

        String userActionReportId = "8_" + cardStyleInfo.getCardName();
        EventReporter.getInstance().reportEvent(522,
                new MetricsDataModel.ItemClickData(userActionReportId, null, reportClickUrl,
                        urlType, adItemInfo.getItemStyle(), adItemInfo.getCategory(), "1"));
    }

    /**
     * Item-click counterpart of doBackgroundClickReport: carries the item's reportId as the
     * position and has no "1" flag; a null cardStyleInfo logs at info level and sends neither
     * event.
     */
    private void doOperationItemReport(@Nullable String reportId, @Nullable String reportClickUrl,
            String urlType, @Nullable CardStyleInfo cardStyleInfo) {
        if (cardStyleInfo == null) {
            Logger.i(TAG, "cardInfo is null");
            return;
        }

        String reportTag = "17_" + cardStyleInfo.getCardName();
        AdItemInfo adItemInfo = new AdItemInfo(cardStyleInfo.getItemStyle(),
                cardStyleInfo.getCategory());
        EventReporter.getInstance().reportEvent(10005,
                new ReportMetrics.PosUrlTypeMetrics(reportTag, reportId, reportClickUrl, urlType,
                        GsonUtils.instance().toJson(adItemInfo)));

        String userActionReportTag = "8_" + cardStyleInfo.getCardName();
        EventReporter.getInstance().reportEvent(522,
                new MetricsDataModel.ItemClickData(userActionReportTag, reportId, reportClickUrl,
                        urlType, adItemInfo.getItemStyle(), adItemInfo.getCategory()));
    }

    private void initMarketingCardBgHeight() {
        Context context = AppContextHolder.getAppContext();
        int shortSide = ViewLayoutUtils.getScreenShortSide();
        // When a fold screen is expanded, the height is based on half the short side rather than
        // the full one.
        if (DeviceUtils.isFoldScreenExpansionState(context)) {
            shortSide = shortSide / 2;
        }
        // Horizontal margin on both sides, hence the factor of two.
        int edgeMargin = ResUtils.getDimensionPixelSize(context, R.dimen.cs_16_dp) * 2;
        // 16:9 background height for the available width
        int bgHeight = (shortSide - edgeMargin) / 16 * 9;
        marketingCardBgHeight.setValue(bgHeight);
    }

    /**
     * 添加背景图点击事件
     *
     * @param cardModel cardModel
     */
    public void backgroundClickHandler(BaseShortcutCard cardModel) {
        // Turns the card's background URLs (web, fast app, app) into one SiteItem and lets the
        // dispatcher choose which load callback fires. Each callback reports with urlType "0", "1"
        // or "2" respectively. A null card or missing background URLs skips everything.
        Logger.i(TAG, "backgroundClickHandler");
        if (cardModel == null || cardModel.getItemBackgroundClickUrls() == null) {
            Logger.i(TAG, "cardModel or itemBackgroundClickUrls is null");
            return;
        }

        ItemBackgroundClickUrls backgroundUrls = cardModel.getItemBackgroundClickUrls();
        SitesItemClickHandler sitesItemClickHandler = new SitesItemClickDispatcher();
        SiteItem shortcutItem = new SiteItem(backgroundUrls.getUrl(),
                backgroundUrls.getFastAppUrl(), backgroundUrls.getAppUrl());
        // Built before dispatch so every callback reports with the same card-level style info.
        CardStyleInfo cardStyleInfo = new CardStyleInfo(cardModel.getReportCardName(),
                cardModel.getItemStyle(), cardModel.getCategory(),
                cardModel.getItemType());
        sitesItemClickHandler.onClick(shortcutItem, homePageListener, new UrlHandlerListener() {
            @Override
            public void onBeforeLoadSiteUrl(SiteItem item) {
                // no OP
            }

            @Override
            public void onLoadSiteUrl(SiteItem sitesItem) {
                // Only the web-URL path records an open result; the fast-app and app paths only
                // report.
                NaviOpenResultReporter.getInstance().recordOpenResult(sitesItem.getUrl());
                doBackgroundClickReport(sitesItem.getUrl(), "0", cardStyleInfo);
            }

            @Override
            public void onLoadFastAppUrl(SiteItem sitesItem) {
                doBackgroundClickReport(sitesItem.getFastAppUrl(),
                        "1", cardStyleInfo);
            }

            @Override
            public void onLoadAppUrl(SiteItem sitesItem) {
                doBackgroundClickReport(sitesItem.getAppUrl(), "2",
                        cardStyleInfo);
            }

            @Override
            public void onClickPpsSitesItem(SiteItem sitesItem, @NonNull String siteOpenType,
                    @NonNull String origPpsUrl, @NonNull String clickId) {
                // no OP
            }

            @Override
            public void onDownloadPpsApk(SiteItem sitesItem, @NonNull String downloadTrigger) {
                // no OP
            }
        }, FastAppInfo.SceneType.COLOMBO_SHORTCUT_TOP_PICK_CARD, false);
    }

    /**
     * Each OperationCardItem goes to the grid layout when its card type is 0 and to the small
     * layout when it is 1. Both bind the item under variable 159 and this ViewModel as extra 325,
     * so the layouts can reach the binders, colors and handlers defined here.
     */
    public ItemBinder<OperationCardItem> cardViewBinder() {
        return new CompositeItemBinder<>(
                new ShortcutGridCardBinder(159, R.layout.shortcut_grid_card_layout)
                        .bindExtra(325, this),
                new ShortcutSmallCardBinder(159, R.layout.shortcut_small_card_layout)
                        .bindExtra(325, this)
        );
    }

    public ClickHandler<SiteItem> clickHandler() {
        // A fresh dispatcher and listener are built on every click. Unlike the background path,
        // reports use each item's own position and card info.
        return (siteItem, view) -> new SitesItemClickDispatcher().onClick(siteItem,
                homePageListener, new UrlHandlerListener() {

                    @Override
                    public void onBeforeLoadSiteUrl(SiteItem item) {
                        String siteUrl = item.getUrl();
                        if (StringUtils.isEmpty(siteUrl)) {
                            Logger.e(TAG, "url is null");
                            return;
                        }

                        // Stores the risky URL and the flag in the singleton before the page
                        // loads, so that state is already set while it loads.
                        if (item.hasCopyrightRisk()) {
                            CopyrightRiskIconManager.getInstance().setSiteUrl(siteUrl);
                            CopyrightRiskIconManager.getInstance().setLoadFromRiskIconUrl(true);
                        }
                    }

                    @Override
                    public void onLoadSiteUrl(SiteItem item) {
                        NaviOpenResultReporter.getInstance().recordOpenResult(item.getUrl());
                        doOperationItemReport(item.getReportPos(), item.getUrl(),
                                "0", item.getShortcutCardInfo());
                    }

                    @Override
                    public void onLoadFastAppUrl(SiteItem item) {
                        doOperationItemReport(item.getReportPos(), item.getFastAppUrl(),
                                "1", item.getShortcutCardInfo());
                    }

                    @Override
                    public void onLoadAppUrl(SiteItem item) {
                        doOperationItemReport(item.getReportPos(), item.getAppUrl(),
                                "2", item.getShortcutCardInfo());
                    }

                    @Override
                    public void onClickPpsSitesItem(SiteItem sitesItem,
                            @NonNull String siteOpenType, @NonNull String origPpsUrl,
                            @NonNull String clickId) {
                        // no OP
                    }

                    @Override
                    public void onDownloadPpsApk(SiteItem sitesItem,
                            @NonNull String downloadTrigger) {
                        // no OP
                    }
                }, FastAppInfo.SceneType.COLOMBO_SHORTCUT_TOP_PICK_CARD, false);
    }

    public List<OperationCardItem> getItemExt(BaseShortcutCard shortcutModel) {
        // instanceof is false for null too, so a null or non-operation card yields a new empty
        // list; otherwise the card's own list is returned, not a copy.
        if (!(shortcutModel instanceof OperationCard)) {
            return new ArrayList<>();
        }

        return ((OperationCard) shortcutModel).getItems();
    }

    /**
     * Always returns a new drawable with an 8 dp corner radius. A valid color string such as
     * "#FF3366" is used as is. A string Color.parseColor rejects, such as "#12345", makes it throw
     * IllegalArgumentException, and a null or empty value skips parsing. Both of those cases fall
     * back to the small-card resource color.
     */
    public Drawable getSmallCardItemColorBg(SiteBackground siteBackground) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dpToPx(8.0F));
        if (siteBackground != null && !StringUtils.isEmpty(siteBackground.getSiteBackgroundColor())) {
            String colorStr = siteBackground.getSiteBackgroundColor();
            try {
                int parseColor = Color.parseColor(colorStr);
                drawable.setColor(parseColor);
                return drawable;
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "parseColor error colorStr: " + colorStr);
                int defaultColor = ResUtils.getColor(getApplication(),
                        R.color.shortcut_small_card_bg_color);
                drawable.setColor(defaultColor);
                return drawable;
            }
        }

        drawable.setColor(ResUtils.getColor(getApplication(), R.color.shortcut_small_card_bg_color));
        return drawable;
    }

    /**
     * Same fallback rule as the background color: the configured title color when it parses,
     * otherwise the shortcut text color resource, also when the info is null or the string is
     * empty.
     */
    public int getTextColor(SiteTitleInfo siteTitleInfo) {
        if (siteTitleInfo != null && !StringUtils.isEmpty(siteTitleInfo.getTitleFontColor())) {
            try {
                return Color.parseColor(siteTitleInfo.getTitleFontColor());
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "parseColor error, textColor: "
                        + siteTitleInfo.getTitleFontColor());
                return ResUtils.getColor(getApplication(),
                        R.color.shortcut_text_color);
            }
        }
        return ResUtils.getColor(getApplication(),
                R.color.shortcut_text_color);
    }

    /**
     * Binder for each site inside a grid card: the item goes under variable 157 and this ViewModel
     * under extra 325.
     */
    public ItemBinder<SiteItem> gridCardViewBinder() {
        return new ItemBinderBase<SiteItem>(157, R.layout.shortcut_grid_item_layout).bindExtra(
                325, this);
    }

    public DiffContentsHandler<OperationCardItem> itemCardDiffContentsHandler() {
        // Rebinding depends entirely on OperationCardItem's equals.
        return Objects::equals;
    }

    public DiffItemsHandler<OperationCardItem> itemCardDiffItemsHandler() {
        // Identity is card type plus column. A small card in column 2 that changes its sites
        // counts as the same item, and Objects.equals above then decides whether it is redrawn.
        return (left, right) -> left.getCardType() == right.getCardType()
                && left.getCol() == right.getCol();
    }

    public DiffContentsHandler<SiteItem> sitesItemDiffContentsHandler() {
        return Objects::equals;
    }

    public DiffItemsHandler<SiteItem> sitesItemDiffItemsHandler() {
        // Identity uses full equality, the same test as contents, so any field change makes a site
        // look like a different item rather than an updated one.
        return Objects::equals;
    }

    public ItemBinder<SiteItem> smallCardViewBinder() {
        // Like gridCardViewBinder but with the small-card item layout.
        return new ItemBinderBase<SiteItem>(157, R.layout.shortcut_small_card_item)
                .bindExtra(325, this);
    }

    /**
     * Selected by the composite binder only for card type 0.
     */
    static class ShortcutGridCardBinder extends ConditionalDataBinder<OperationCardItem> {
        public ShortcutGridCardBinder(int layoutRes) {
            super(layoutRes);
        }

        public ShortcutGridCardBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(OperationCardItem cardItemExt) {
            return cardItemExt.getCardType() == 0;
        }
    }

    /**
     * Selected by the composite binder only for card type 1.
     */
    static class ShortcutSmallCardBinder extends ConditionalDataBinder<OperationCardItem> {
        public ShortcutSmallCardBinder(int layoutRes) {
            super(layoutRes);
        }

        public ShortcutSmallCardBinder(int bindingVariable, int layoutRes) {
            super(bindingVariable, layoutRes);
        }

        @Override
        public boolean canHandle(OperationCardItem cardItemExt) {
            return cardItemExt.getCardType() == 1;
        }
    }
}
