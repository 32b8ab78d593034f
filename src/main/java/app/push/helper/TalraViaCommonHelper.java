/*
 * Static check steps for the push flow. Each takes a TalraViaContext and a FerryingSites callback
 * and reports exactly one TalraViaResult through callBack.call: createSuccess when the check
 * passes, otherwise a numeric result code. The checks read global state such as preferences, the
 * cloud config from ClientDiversionConfigHelper, TalraViaStore and the click and splash-ad state.
 * Only fillPushData changes anything: it turns a fetched TalraViaNewsFeedInfo into a TalraViaInfo
 * and stores both on the context, where TalraViaHelper.checkDocRepeated later reads them back.
 * TalraViaH5Helper and TalraViaNativeHelper extend this class with page-specific steps.
 */
package app.push.helper;

import android.text.TextUtils;

import com.huawei.browser.ClientDiversionConfigHelper;
import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.cache.TalraViaUrlCache;
import com.huawei.browser.configserver.model.TalraViaCoverImage;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.talravia.api.FerryingSites;
import com.huawei.browser.talravia.state.TalraViaContext;
import com.huawei.browser.talravia.state.TalraViaResult;
import com.huawei.browser.talravia.store.TalraViaStore;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.talravia.NewsCardClickStateManager;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import browser.talravia.TalraViaCardInfoCache;
import talravia.model.TalraViaInfo;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

public class TalraViaCommonHelper {

    /**
     * Converts the interval from ClientDiversionConfigHelper, which checkTimeInterval treats as
     * minutes, into milliseconds.
     */
    private static final int MILLIS_PER_MINUTE = 60 * 1000;

    private static final String logTag = "TalraViaCommonHelper";

    public static void checkPushState(TalraViaContext context, FerryingSites callBack) {
        // Any non-zero block status rejects with 28; only 0 lets the push continue.
        if (BrowserPreferenceManager.getInstance().getPushBlockStatus() != 0) {
            callBack.call(new TalraViaResult(28));
            return;
        }
        callBack.call(TalraViaResult.createSuccess());
    }

    public static void checkHostForeground(TalraViaContext context, FerryingSites callBack) {
        // A missing supplier, or one whose get returns null, counts as not in the foreground and
        // yields 26.
        boolean isHostForeground = Optional.ofNullable(context.getForegroundSupplier())
                .map(Supplier::get)
                .orElse(false);
        Logger.infoLog(logTag, "isHostForeground: " + isHostForeground);
        if (isHostForeground) {
            callBack.call(TalraViaResult.createSuccess());
        } else {
            callBack.call(new TalraViaResult(26));
        }
    }

    public static void checkNoCardClick(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "noCardClick");
        // Rejects with 11 once a native news card has been clicked.
        if (NewsCardClickStateManager.isNativeNewsCardClicked()) {
            callBack.call(new TalraViaResult(11));
        } else {
            callBack.call(TalraViaResult.createSuccess());
        }
    }

    /**
     * Reports 24 for a null card or a card without feed info. After feed info is found, every
     * rejection first removes the card from TalraViaCardInfoCache. Context is filled only on
     * success.
     */
    public static void fillPushData(TalraViaContext context, TalraViaNewsFeedInfo primitiveInfo,
                                    FerryingSites callBack) {
        if (primitiveInfo == null) {
            callBack.call(new TalraViaResult(24));
            return;
        }
        NewsFeedInfo newsFeedInfo = primitiveInfo.getNewsFeedInfo();
        if (newsFeedInfo == null) {
            TalraViaCardInfoCache.getInstance().removeCard(primitiveInfo);
            callBack.call(new TalraViaResult(24));
            return;
        }
        TalraViaInfo pushData = new TalraViaInfo();
        // 如果新闻卡片没有图片，用默认的封面图兜底
        pushData.setImageUrl(newsFeedInfo.getImageUrl());
        // The first cover image from TalraViaUrlCache is kept as a fallback. The push is usable
        // with either a card image URL or this fallback, so an empty URL together with an empty
        // cover list gives 29.
        List<TalraViaCoverImage> imgList = TalraViaUrlCache.getInstance().getCoverImages();
        if (!ListUtil.isEmpty(imgList)) {
            pushData.setDefaultImg(imgList.get(0));
        }
        if (TextUtils.isEmpty(pushData.getImageUrl()) && pushData.getDefaultImg() == null) {
            TalraViaCardInfoCache.getInstance().removeCard(primitiveInfo);
            callBack.call(new TalraViaResult(29));
            return;
        }
        // TalraViaHelper.toCardTypeCode maps the card type string to a code from 1 to 4; any other
        // value returns -1 and is rejected with 33.
        int cType = TalraViaHelper.toCardTypeCode(newsFeedInfo.getCType());
        if (cType == -1) {
            TalraViaCardInfoCache.getInstance().removeCard(primitiveInfo);
            callBack.call(new TalraViaResult(33));
            return;
        }
        pushData.setSnackBarType(cType);
        pushData.setTitle(newsFeedInfo.getTitle());
        pushData.setSubTitle(newsFeedInfo.getSubTitle());
        pushData.setSourceType(context.getSourceType());
        pushData.setNewsFeedInfo(primitiveInfo);
        pushData.setDurationAutoDismiss(ClientDiversionConfigHelper.getDisplayTime());
        pushData.setEbookFeedsCardInfo(primitiveInfo.getEbookInfo());
        pushData.setLpPageConfiguration(newsFeedInfo.getLpPageConfigurationObj());
        // The push data and the original card reach the context only after every check above has
        // passed, so a rejected card leaves the context unchanged.
        context.setPushData(pushData);
        context.setNewsFeedInfo(primitiveInfo);
        callBack.call(TalraViaResult.createSuccess());
    }

    public static void checkPullType(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "pullType");
        // The checks run in a fixed order and the first failure decides the code. For example, a
        // push that is already shown reports 6 even when the region check would also fail.
        if (TalraViaStore.getInstance().isShown()) {
            Logger.infoLog(logTag, " is showed");
            callBack.call(new TalraViaResult(6));
            return;
        }
        if (!InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()) {
            Logger.infoLog(logTag, " is no support info flow");
            callBack.call(new TalraViaResult(3));
            return;
        }
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(logTag, " is no permitted area");
            callBack.call(new TalraViaResult(4));
            return;
        }
        // 由推送、FA、PWA或Custom Tabs启动时不支持
        String startType = StartTypeUtils.getStartType();
        // The match is by substring, so a start type string that contains any of the four listed
        // values is rejected with 5.
        if (startType.contains(MetricsDataModel.EStartType.PUSH.startType) || startType
                .contains(MetricsDataModel.EStartType.FA.startType) || startType
                .contains(MetricsDataModel.EStartType.PWA.startType) || startType
                .contains(MetricsDataModel.EStartType.CUSTOM_TABS.startType)) {
            Logger.infoLog(logTag, "no support startType");
            callBack.call(new TalraViaResult(5));
            return;
        }
        if (BrowserPreferenceManager.getInstance().isPersonalRecommendDisabled()) {
            Logger.infoLog(logTag, "disable personal recommend");
            callBack.call(new TalraViaResult(30));
            return;
        }
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(logTag, "is cross package");
            callBack.call(new TalraViaResult(31));
            return;
        }
        // When no SplashAdStateProvider is found, this check passes.
        if (SplashAdStateProvider.find().map(SplashAdStateProvider::isNormalAdShowing)
                .orElse(false)) {
            Logger.infoLog(logTag, "is splash normal ad showing");
            callBack.call(new TalraViaResult(34));
            return;
        }
        callBack.call(TalraViaResult.createSuccess());
    }

    public static void checkSmartNoImage(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "smartNoImage");
        // Only a no-image status of 0 passes; every other status yields 27.
        boolean noImage = SmartNoImageUtils.getNoImageStatus() == 0;
        if (noImage) {
            callBack.call(TalraViaResult.createSuccess());
        } else {
            callBack.call(new TalraViaResult(27));
        }
    }

    public static void checkTimeInterval(TalraViaContext context, FerryingSites callBack) {
        Logger.infoLog(logTag, "timeInterval");
        int pushInterval = ClientDiversionConfigHelper.getIntervalTime();
        int maxShowTime = ClientDiversionConfigHelper.getDailyMaxTime();
        long now = System.currentTimeMillis();
        // Example: a 30-minute interval gives a window of 1,800,000 ms. A push shown 20 minutes
        // ago (1,200,000 ms) fails with 13, and one shown exactly 30 minutes ago also fails,
        // because the comparison is inclusive.
        if (now - TalraViaStore.getInstance().getLastShowTime(0L) <= pushInterval * MILLIS_PER_MINUTE) {
            callBack.call(new TalraViaResult(13));
            return;
        }
        // The daily record is read as a pair: a day timestamp, then a show count. A record of any
        // other length skips the daily-count check.
        long[] showDailyInfo = TalraViaStore.getInstance().getDailyMaxTime();
        // A configured daily maximum of 0 rejects every push with 14 before the record is
        // consulted.
        if (maxShowTime == 0) {
            callBack.call(new TalraViaResult(14));
            return;
        }
        // Example: with a maximum of 3, a record of today and 3 gives 14. A record from an earlier
        // day passes, because its count is ignored.
        if (showDailyInfo.length == 2 && DateUtils.isSameDay(now, showDailyInfo[0])
                && showDailyInfo[1] >= maxShowTime) {
            callBack.call(new TalraViaResult(14));
            return;
        }
        // A display time of 0 rejects with 32; fillPushData uses the same value as the
        // auto-dismiss duration.
        if (ClientDiversionConfigHelper.getDisplayTime() == 0) {
            callBack.call(new TalraViaResult(32));
            return;
        }
        callBack.call(TalraViaResult.createSuccess());
    }
}
