/*
 * Shows an app result card in direct search and reports its exposure in two ways. For a product
 * creative, it reports through the ad service using a pps unique ID and the pps download button's
 * status. For an app market card, it reports through DirectSearchReportUtils using the app market
 * button's state. setData loads a suggestion and either reads the creative's exposure thresholds
 * or sets up app monitoring. It then registers a reservation listener and ends any running
 * exposure. Scroll changes compare the visible percent with the thresholds to start or end
 * exposure. Button status is turned into a state string by exposeStateOf for each report.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.agd.utils.AgReportUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.utils.AppStatusUtils;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.ad.api.ReserveStatusListener;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.feedskit.ad.data.ReserveStatus;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.DataCollectParam;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * direct search item view.
 */
public class DirectSearchAppItemView extends DirectSearchBaseView {
    private static final String TAG = "DirectSearchAppItemView";

    /**
     * Also the fallback when the card has no app info or that app info returns a null icon install
     * type, since Optional.map turns a null result into empty.
     */
    @NonNull
    private String iconInstallType = "2000";

    /**
     * Reset to this same value each time setData loads a new card; nothing else in this class
     * changes it.
     */
    @NonNull
    private String buttonInstallType = "0110";

    /**
     * Card of the last loaded suggestion. An equal card in the next setData call skips all setup.
     */
    @Nullable
    private SearchCenterCardInfo cardInfo;

    @Nullable
    private String sessionId;

    @Nullable
    private String searchKey;

    /**
     * Updated for every non-null suggestion, even when the card is unchanged. Null means the card
     * is not a pps ad, and both pps report paths stop there.
     */
    @Nullable
    private String ppsUniqueId;

    /**
     * Match key of the suggestion, passed as the first argument to reportWithCallback.
     */
    @Nullable
    private String contentId;

    /**
     * Written only when a product creative's first data collect param has a param map. Otherwise
     * it keeps its earlier value, starting at 0.
     */
    private int minExposeRatio;

    /**
     * In onScrollChanged, a visible percent at or below this value ends the item exposure.
     */
    private int minDisplayRatio;

    @Nullable
    private ReserveStatusListener reserveStatusListener;

    public DirectSearchAppItemView(Context context) {
        this(context, null);
    }

    /**
     * 按钮状态转换为曝光状态
     *
     * @param status button status
     * @return expose state, empty if unknown
     */
    public static String exposeStateOf(int status) {
        // Several statuses share one state string: 0, 4, 5 and 8 all give "17", and 3 and 12 give
        // "19". An unlisted status such as 9 logs a warning and returns "", which callers treat as
        // unknown and do not report.
        switch (status) {
            case 0:
            case 4:
            case 5:
            case 8:
                return "17";
            case 1:
            case 2:
                return "20";
            case 3:
            case 12:
                return "19";
            case 6:
                return "21";
            case 7:
                return "18";
            case 13:
                return "29";
            case 14:
                return "28";
            default:
                Logger.warnLog(TAG, "get default expose state: " + status);
                return "";
        }
    }

    /**
     * Target of the reportWithCallback callback. It forwards the values the callback receives to
     * reportAppExpose, with the multi-slot time captured when the lambda was built.
     */
    private static void reportItemExpose(long mutilAdSlotExposeTime, AppInfo appInfo,
        String itemReportId, ReportData reportData, String exposeState, long exposeTime) {
        DirectSearchReportUtils.reportAppExpose(appInfo, itemReportId, reportData, exposeState,
            mutilAdSlotExposeTime);
    }

    /**
     * Called from the reservation listener. RESERVED sets button state 13 and any other status
     * sets 14, and the model's reserved flag is set to match. Through exposeStateOf, these states
     * later report as "29" and "28".
     */
    private void updateReserveButton(
        AppMarketSuggestionModel model, ReserveStatus reserveStatus) {
        SearchAppDownloadBtn pendingDownloadBtn = findViewById(R.id.appmarket_btn);
        if (pendingDownloadBtn == null) {
            Logger.errorLog(TAG, "download button not found");
            return;
        }
        boolean isPending = ReserveStatus.Status.RESERVED.equals(reserveStatus.getReserveAppStatus());
        pendingDownloadBtn.setState(isPending ? 13 : 14);
        model.setReserved(isPending);
    }

    /**
     * Needs a loaded product-creative card, a shown view (this view and its ancestors visible and
     * attached), and the base view's own visibility check.
     */
    private boolean canExposeProductCreative() {
        return cardInfo != null
            && cardInfo.isProductCreative()
            && isShown()
            && isViewVisible();
    }

    /**
     * Sends the pps show-start event. The shown check comes first, so hidden views log nothing.
     * Unlike onItemExposeReport, the report data carries no install type.
     */
    private void reportPpsAdExpose() {
        AdDownloadButtonCompat ppsDownloadBtn = findViewById(R.id.pps_download_btn);

        if (!isShown()) {
            return;
        }

        if (ppsDownloadBtn == null) {
            Logger.errorLog(TAG, "onPpsAdExpand btn not find");
            return;
        }

        if (ppsUniqueId == null) {
            Logger.debugLog(TAG, "ppsUniqueId is null, not pps ad");
            return;
        }

        String ppsExposeState = exposeStateOf(AppStatusUtils.getStatusType(ppsDownloadBtn.getStatus()));
        ReportData reportData = new ReportData.ReportDataBuilder()
            .withSessionId(sessionId)
            .withAbsolutePos(getAbsolutePos())
            .withRelativePos(getRelativePos())
            .withKey(searchKey)
            .withSearchReqId(searchReqId)
            .build();
        AdService.instance().getAdHandler().recordShowStartEvent(BrowserActivityManager.getInstance().getCurrentActivity(),
            ppsUniqueId,
            DirectSearchReportUtils.buildReportExtJson(reportData, "0", ppsExposeState, cardInfo));
    }

    /**
     * 是否是直接上报(不走回调)的曝光状态
     *
     * @param exposeState : reporting state
     * @return true if reported directly without callback
     */
    private boolean isAdExposeState(String exposeState) {
        // States "17", "28" and "29" are reported directly by onItemExposeReport. Other known
        // states go through reportWithCallback with contentId.
        return "17".equals(exposeState)
            || "28".equals(exposeState)
            || "29".equals(exposeState);
    }

    private void setupReserveStatusListener(@NonNull AppMarketSuggestionModel model) {
        // Any earlier registration is dropped first, so the view holds at most one, even when the
        // new model is not a reservation card or has no package name.
        if (reserveStatusListener != null) {
            ReserveStatusService.instance().unRegister(reserveStatusListener);
            reserveStatusListener = null;
        }

        if (!model.isReservationCard()) {
            return;
        }

        String packageName = model.getPackageName();
        if (StringUtils.isEmpty(packageName)) {
            Logger.errorLog(TAG, "packageName is empty");
            return;
        }

        // The lambda captures this model, so updates go to the model it was registered for, not a
        // later one.
        reserveStatusListener = reserveStatus -> updateReserveButton(model, reserveStatus);
        ReserveStatusService.instance().register(reserveStatusListener, packageName);
    }

    /**
     * Expose the card when this function is invoked and the exposure conditions are met.
     */
    public void exposeIfEligible() {
        if (!canExposeProductCreative()) {
            return;
        }
        callItemExposeReport();
    }

    @NonNull
    public String getButtonInstallType() {
        return buttonInstallType;
    }

    @NonNull
    public String getIconInstallType() {
        return iconInstallType;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Override
    protected void onBeginItemExpose() {
        // Exposure starts in the base class only when a card is loaded, ViewUtils sees the view as
        // visible, and the view is shown. If any check fails, nothing starts.
        if (cardInfo == null) {
            Logger.debugLog(TAG, "appInfo is null");
            return;
        }

        if (!ViewUtils.isViewVisible(this)) {
            Logger.infoLog(TAG, "view is not visible");
            return;
        }

        if (!isShown()) {
            Logger.debugLog(TAG, "is not show: ");
            return;
        }

        Logger.debugLog(TAG, "exposeReport");
        super.onBeginItemExpose();
    }

    @Override
    public void onItemExposeReport(long mutilAdSlotExposeTime) {
        // Built before the card check, carrying iconInstallType, and shared by both the ad and app
        // market paths.
        ReportData reportData = new ReportData.ReportDataBuilder()
            .withSessionId(sessionId)
            .withAbsolutePos(getAbsolutePos())
            .withRelativePos(getRelativePos())
            .withKey(searchKey)
            .withSearchReqId(searchReqId)
            .withInstallType(iconInstallType)
            .build();

        if (cardInfo == null) {
            Logger.errorLog(TAG, "onItemExposeReport mCardInfo is null");
            return;
        } else if (cardInfo.isProductCreative()) {
            AdDownloadButtonCompat ppsDownloadBtn = findViewById(R.id.pps_download_btn);
            if (ppsDownloadBtn == null) {
                Logger.errorLog(TAG, "onItemExposeReport pps_download_btn not find");
                return;
            }
            String exposeState = exposeStateOf(AppStatusUtils.getStatusType(ppsDownloadBtn.getStatus()));
            if (StringUtils.isEmpty(exposeState)) {
                Logger.warnLog(TAG, "exposeState is unknown");
                return;
            }
            if (ppsUniqueId == null) {
                Logger.errorLog(TAG, "ppsUniqueId is null, not pps ad");
                return;
            }
            AdService.instance().getAdHandler().recordImpressionEvent(BrowserActivityManager
                    .getInstance().getCurrentActivity(),
                ppsUniqueId,
                DirectSearchReportUtils.buildReportExtJson(reportData, "0", exposeState, cardInfo));
        } else {
            SearchAppDownloadBtn appDownloadBtn = findViewById(R.id.appmarket_btn);

            if (appDownloadBtn == null) {
                Logger.errorLog(TAG, "onItemExposeReport btn not find");
                return;
            }

            String exposeState = exposeStateOf(appDownloadBtn.getState());

            if (StringUtils.isEmpty(exposeState)) {
                Logger.warnLog(TAG, "exposeState is unknown");
                return;
            }

            // For example, app market button state 0 maps to "17" and is reported directly, while
            // state 1 maps to "20" and takes the callback path.
            if (isAdExposeState(exposeState)) {
                DirectSearchReportUtils.reportAppExpose(cardInfo.getAppInfo(),
                    StringUtils.generateUUID(),
                    reportData,
                    exposeState,
                    mutilAdSlotExposeTime);
            } else {
                DirectSearchReportUtils.reportWithCallback(contentId,
                    cardInfo.getAppInfo(),
                    StringUtils.generateUUID(),
                    reportData, exposeState,
                    (appInfo, itemReportId, rd, es, et) -> reportItemExpose(
                        mutilAdSlotExposeTime,
                        appInfo,
                        itemReportId,
                        rd,
                        es,
                        et),
                    mutilAdSlotExposeTime);
            }
            // Runs after either app market path, using the exposure time held by the base view;
            // product creatives do not reach it.
            AgReportUtils.reportExpose(cardInfo.getAppInfo(), this.mExposeTime);
        }
    }

    @Override
    protected void onLocalAppExpand() {
        reportPpsAdExpose();
    }

    @Override
    public void onScrollChanged() {
        // Example with minDisplayRatio 10 and minExposeRatio 50: at 8 percent exposure ends, at 60
        // it begins, and at 30 neither happens, so the current state holds. With both at 0, any
        // visible percent above 0 begins exposure.
        int viewDisplayRatio = calculatePercent();
        if (viewDisplayRatio <= this.minDisplayRatio) {
            onEndItemExpose(true);
        } else if (viewDisplayRatio > this.minExposeRatio) {
            this.onBeginItemExpose();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        Logger.debugLog(TAG, "changedView: " + changedView + "| visibility: " + visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * 设置数据构建view
     *
     * @param appSearchSuggestion : app数据信息
     */
    public void setData(String reqID,
        AppMarketSuggestionModel appSearchSuggestion,
        String sessionID,
        String searchKey) {
        this.sessionId = sessionID;
        this.contentId = appSearchSuggestion == null ? null : appSearchSuggestion.getMatchKey();
        // A null suggestion keeps the passed key. Otherwise the suggestion's keyword replaces it.
        this.searchKey = appSearchSuggestion == null ? searchKey : appSearchSuggestion.getKeyword();
        this.searchReqId = reqID;
        setSuggestionModel(appSearchSuggestion);
        if (appSearchSuggestion == null) {
            Logger.infoLog(TAG, "appSearchSuggestion is null ");
            return;
        }

        this.ppsUniqueId = appSearchSuggestion.getPpsUniqueId();

        // 如果出现了连续两次一样的返回包
        if (this.cardInfo != null && this.cardInfo.equals(appSearchSuggestion.getCardInfo())) {
            Logger.infoLog(TAG, "same AppInfo return");
            return;
        }

        this.cardInfo = appSearchSuggestion.getCardInfo();
        this.iconInstallType = Optional.ofNullable(cardInfo.getAppInfo())
            .map(AppInfo::getIconInstallType).orElse("2000");
        this.buttonInstallType = "0110";

        if (cardInfo.isProductCreative()) {
            List<DataCollectParam> params = Optional.ofNullable(cardInfo.getCreative())
                .map(ProductCreative::getCreativeData)
                .map(CreativeData::getCreative).map(Creative::getDataCollectParams).orElse(null);
            // Only the first data collect param is read; an empty or missing list leaves the
            // thresholds and exposure time as they were.
            DataCollectParam param = params == null || ListUtil.isEmpty(params) ? null : params.get(0);

            if (param != null) {
                Map<String, String> paramMap = param.getParam();
                if (paramMap != null) {
                    String exposeTime = paramMap.get("minEffectiveShowTime");
                    String exposeRate = paramMap.get("minEffectiveShowRatio");
                    String displayRate = paramMap.get("minDisplayRatio");
                    // Empty values give 0, and unparsable ones fall back to the 0 passed to
                    // parseInt.
                    this.minExposeRatio = StringUtils.isEmpty(exposeRate) ? 0 :
                        StringUtils.parseInt(exposeRate, 0);
                    this.minDisplayRatio = StringUtils.isEmpty(displayRate) ? 0 :
                        StringUtils.parseInt(displayRate, 0);

                    // The exposure time changes only when the key is present; unparsable text
                    // falls back to 1000L.
                    if (exposeTime != null) {
                        this.mExposeTime = StringUtils.parseLong(exposeTime, 1000L);
                    }
                }
            }
        } else {
            // App market cards get monitoring set up from their app info instead of ratio
            // thresholds.
            this.initMonitorInfo(cardInfo.getAppInfo());
        }

        setupReserveStatusListener(appSearchSuggestion);

        // Ending exposure after the new card is set up keeps an exposure started for the old card
        // from being reported with the new card's data.
        onEndItemExpose(false);
        onEndServiceExpose();
    }

    public DirectSearchAppItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectSearchAppItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the flag that lets a view skip its own drawing, so onDraw runs for this view.
        setWillNotDraw(false);
    }
}
