/*
 * Builds and sends web-page download reports through EventReporter. These cover click metrics for
 * download items and requests, the stages of a download request from dialog click to finish, and a
 * result report for downloaded APKs. The APK report runs in steps: the item's URL list is fetched
 * asynchronously, its continuation derives the app name and head size, and a disk IO task reads
 * and hashes the file's head bytes and looks up the stored head download duration before sending.
 * The string constants are the values written into these reports.
 */
package com.huawei.browser.download.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appsearch.model.AppName;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.AppHeadInfoDownloadRecord;
import com.huawei.browser.download.apkparse.BriraRio;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.recommend.AppHeadInfoDownloadProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.DownloadUrlProvider;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.RequestResultReports;
import com.huawei.browser.utils.SizeUtil;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.Optional;

public class WebPageDownloadReportUtils {

    private static final String TAG = "WebPageDownloadReportUtils";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    public static final String VALUE_THREE = "3";
    public static final String VALUE_FOUR = "4";
    public static final String VALUE_FIVE = "5";
    public static final String VALUE_SIX = "6";
    private static final String APK_TYPE = "apk";
    // 失败原因
    public static final String CODE_ONE_ALT = "1";
    public static final String CODE_TWO = "2";
    public static final String CODE_THREE = "3";
    public static final String CODE_FOUR = "4";
    public static final String CODE_FIVE = "5";
    public static final String CODE_ZERO = "0";
    public static final String CODE_ONE = "1";

    /**
     * Values produced by toReportFrom and sent as the click location of metrics reports.
     */
    public static class ClickLocation {
        public static final String LOCATION_ONE = "1";
        public static final String LOCATION_TWO = "2";
        public static final String LOCATION_THREE = "3";
        public static final String LOCATION_FOUR = "4";
        public static final String LOCATION_FIVE = "5";
        public static final String LOCATION_SIX = "6";
    }

    /**
     * toReportClickOperation returns RESULT_TWO to RESULT_FIVE for the operation field of web-page
     * reports.
     */
    public static class ResultType {
        public static final String RESULT_ONE = "1";
        public static final String RESULT_TWO = "2";
        public static final String RESULT_THREE = "3";
        public static final String RESULT_FOUR = "4";
        public static final String RESULT_FIVE = "5";

    }

    /**
     * SYSTEM is the default in DownloadItemReportUtils.reportDownloadOperation and is forced for
     * every AGD report here, whatever openApp the caller passes.
     */
    public static class OpenApp {
        public static final String SYSTEM = "system";
        public static final String NONE = "none";
        public static final String OTHER = "other";
    }

    /**
     * Reports only AgdDownloadRequest instances, using the app name with the apk type; any other
     * request is logged and dropped, so an AGD-enabled request of another class produces no
     * report.
     */
    private static void reportAgdRequest(@NonNull DownloadRequest request,
            @NonNull String operation, @NonNull String clickLocation) {
        if (!(request instanceof AgdDownloadRequest)) {
            Logger.warnLog(TAG, "doReport, request is not agdRequest");
            return;
        }
        AgdDownloadRequest agdRequest = ClassCastUtils.cast(request, AgdDownloadRequest.class);
        if (agdRequest == null) {
            Logger.warnLog(TAG, "doAgdReport, agdRequest is null");
            return;
        }
        reportMetrics(agdRequest.getAppName(), APK_TYPE, operation, clickLocation, OpenApp.SYSTEM);
    }

    /**
     * Returns at once. The report is sent later, after the URL list for the item's guid arrives,
     * and the file read then happens on the disk IO executor, not on the calling thread.
     */
    public static void reportApkDownloadAsync(@Nullable String packageName, @Nullable String host,
            int result, @NonNull DownloadItem apkDownloadItem, long versionCode,
            @Nullable BriraRio.ApkPackageInfo parseResult) {
        DownloadUrlProvider.getInstance().fetchUrlList(apkDownloadItem.getGuid())
                .thenAccept(urlListResult -> onUrlListResult(parseResult, apkDownloadItem, packageName, host,
                        result, versionCode, urlListResult));
    }

    public static void reportDownloadAddFailed(String requestId, String type, String reason) {
        Logger.debugLog(TAG, "doDownloadAddFailedReport: requestId " + requestId + " type " + type
                + " reason " + reason);
        EventReporter.getInstance().reportEvent(659,
                new RequestResultReports.ReasonMetrics(requestId, type, reason));
    }

    public static void reportDownloadCreated(String requestId, @Nullable String type, String length) {
        Logger.debugLog(TAG, "doDownloadCreatedReport: requestId " + requestId + " type " + type + " length " + length);
        EventReporter.getInstance().reportEvent(660,
                new RequestResultReports.LengthMetrics(requestId, type, length));
    }

    public static void reportDownloadDialogClick(String requestId, String type) {
        Logger.debugLog(TAG, "doDownloadDialogClickReport: requestId " + requestId + " type " + type);
        EventReporter.getInstance().reportEvent(658,
                new RequestResultReports.RequestBaseMetrics(requestId, type));
    }

    /**
     * Only items whose source is WEB_PAGE are reported, and a missing error type stops the report.
     * Error types map to reasons 1 to 4 and any other type to 5, with CODE_ONE as the result, so
     * NETWORK_ERROR is sent as result "1", reason "2".
     */
    public static void reportDownloadError(DownloadItem item) {
        if (item.getSource() == DownloadItemReportUtils.ReportSource.WEB_PAGE) {
            DownloadErrorType errorType = item.getErrorType();
            if (errorType == null) {
                Logger.errorLog(TAG, "errorType is null");
                return;
            }
            String code = CODE_FIVE;
            switch (errorType) {
                case SECURITY_EXCEPTION:
                    code = CODE_ONE;
                    break;
                case NETWORK_ERROR:
                    code = CODE_TWO;
                    break;
                case SERVER_RSP_ERROR:
                    code = CODE_THREE;
                    break;
                case NO_SPACE_LEFT:
                    code = CODE_FOUR;
                    break;
                default:
                    break;
            }
            reportDownloadFinished(item.getGuid(), item.getMimeType(), CODE_ONE, code);
        }
    }

    public static void reportDownloadFinished(String requestId, @Nullable String type, String result,
            @Nullable String reason) {
        Logger.debugLog(TAG, "doDownloadFinishedReport: requestId " + requestId + " type " + type + " result "
                + result + " reason " + reason);
        EventReporter.getInstance().reportEvent(661,
                new RequestResultReports.ReasonResultMetrics(requestId, type, result, reason));
    }

    /**
     * Non-AGD requests are described by their file name and MIME type.
     */
    private static void reportRequestMetrics(@NonNull DownloadRequest request,
            @NonNull String operation, @NonNull String clickLocation, @Nullable String openApp) {
        reportMetrics(request.getFileName(), request.getMimeType(),
                operation, clickLocation, openApp);
    }

    /**
     * Single sink for click metrics; every item and request click report here ends as event 535.
     */
    private static void reportMetrics(@Nullable String name, @Nullable String type,
            @NonNull String operation, @NonNull String clickLocation, @Nullable String openApp) {
        EventReporter.getInstance().reportEvent(535,
                new MetricsDataModel.ClickLocationData(name, type, operation,
                        clickLocation, openApp));
    }

    /**
     * reportFrom becomes the click location argument and reportOperation the operation argument.
     * AGD-enabled items report their app name with the apk type and SYSTEM, ignoring openApp.
     */
    public static void reportDownloadItem(@NonNull DownloadItem downloadItem,
            @NonNull String reportFrom, @NonNull String reportOperation, @Nullable String openApp) {
        if (downloadItem.isAgdEnabled()) {
            reportMetrics(downloadItem.getAppName(), APK_TYPE, reportOperation, reportFrom, OpenApp.SYSTEM);
        } else {
            reportMetrics(downloadItem.getFileName(), downloadItem.getMimeType(), reportOperation, reportFrom,
                    openApp);
        }
    }

    public static void reportDownloadRequest(@NonNull DownloadRequest request, @NonNull String operation,
            @NonNull String clickLocation, @Nullable String openApp) {
        // AGD-enabled requests never fall through to the file-name report, even when
        // reportAgdRequest drops them.
        if (request.isEnableAgd()) {
            reportAgdRequest(request, operation, clickLocation);
            return;
        }
        reportRequestMetrics(request, operation, clickLocation, openApp);
    }

    /**
     * Hex-encodes the bytes first and then hashes that hex text with StringUtils.getSHA256String,
     * so the value is a hash of the hex string, not of the raw bytes; null input gives an empty
     * string.
     */
    @NonNull
    private static String sha256Hex(@Nullable byte[] bytes) {
        return Optional.ofNullable(bytes)
            .map(StringUtils::byte2hex)
            .map(StringUtils::getSHA256String)
            .orElse("");
    }

    /**
     * 根据requestId获取数据库中头部info信息
     * @param requestId requestId
     * @return 如果在数据中存在则返回 durationValue，否则返回默认值0
     */
    private static long queryHeadDownloadDuration(@Nullable String requestId) {
        // A null id returns 0 without querying the provider, the same value a missing record
        // gives.
        if (requestId == null) {
            Logger.warnLog(TAG, "getHeadDownloadDuration requestId is null");
            return 0;
        }

        AppHeadInfoDownloadRecord record = AppHeadInfoDownloadProvider.getInstance()
            .getRecordByRequestId(requestId);
        return record == null ? 0 : record.getHeadDownloadDuration();
    }

    /**
     * Runs on the disk IO executor. The try-with-resources block closes the reader, and with it
     * the file stream, after the report is sent or if building it throws.
     */
    private static void reportApkDownloadResult(DownloadItem downloadItem, int downloadHeadSize, String packageName,
            String host, int result, String fileUrlList, String appName, long versionCode) {
        try (DownloadItemByteReader byteReader = new DownloadItemByteReader(downloadItem)) {
            // Reads the configured head size plus one kilobyte, converted to bytes by SizeUtil and
            // narrowed to int.
            int contentLength = (int) SizeUtil.kbToBytes(downloadHeadSize + 1);
            byte[] headBytes = byteReader.readHeadBytes(contentLength);
            String headBytesHash = "";
            // readHeadBytes returns either the full buffer or an empty array, so a file shorter
            // than contentLength, or one that cannot be read, sends an empty hash instead of a
            // hash of partial data.
            if (headBytes.length != contentLength) {
                Logger.warnLog(TAG, "bytes read locally are invalid, pass default value");
            } else {
                headBytesHash = sha256Hex(headBytes);
            }

            Logger.infoLog(TAG, "doApkDownloadResultReport headHash: " + headBytesHash);
            // The request id is used twice: to look up the head download duration and as a field
            // of the report.
            EventReporter.getInstance()
                    .reportEvent(548, new MetricsDataModel.HeadDownloadData(
                            packageName, host, result, downloadHeadSize, headBytesHash,
                            queryHeadDownloadDuration(downloadItem.getRequestId()), downloadItem.getUrl(),
                            fileUrlList, appName, versionCode, downloadItem.getRequestId()));
        }
    }

    /**
     * Continuation of the URL list fetch. A null promise result gives an empty URL list. The app
     * name is the first entry of the parsed APK's name list, or empty when there is no parse
     * result, no names or a null first entry.
     */
    private static void onUrlListResult(BriraRio.ApkPackageInfo apkParseResult,
                                        DownloadItem downloadItem,
                                        String packageName,
                                        String host,
                                        int result,
                                        long versionCode,
                                        Promise.Result urlListResult) {
        String urlList = "";
        if (urlListResult == null) {
            Logger.warnLog(TAG, "urlListResult is null");
        } else {
            urlList = (String) urlListResult.getResult();
        }
        String appName = "";
        if (apkParseResult == null) {
            Logger.warnLog(TAG, "parseResult is null");
        } else {
            AppName firstAppName = ListUtil.isEmpty(apkParseResult.getAppNameList()) ? null
                    : apkParseResult.getAppNameList().get(0);
            appName = firstAppName == null ? "" : firstAppName.getAppName();
        }

        // Read on this thread, so the disk task uses the head size current when the URL list
        // arrived.
        int downloadHeadSize = WebSecureConfigManager.getInstance().getDownloadHeadSize();
        // urlList and appName are reassigned above, so the lambda needs these effectively final
        // copies to capture them.
        String finalUrlList = urlList;
        String finalAppName = appName;
        AppExecutors.getInstance().getDiskIo()
                .submit(() -> reportApkDownloadResult(downloadItem, downloadHeadSize, packageName,
                        host, result, finalUrlList, finalAppName, versionCode));
    }

    /**
     * Maps from 1 and 2 to the same location numbers, 3 to LOCATION_FOUR and 4 to LOCATION_FIVE;
     * any other value, including 0 or negatives, becomes LOCATION_THREE.
     */
    @NonNull
    public static String toReportFrom(int from) {
        switch (from) {
            case 1:
                return ClickLocation.LOCATION_ONE;
            case 2:
                return ClickLocation.LOCATION_TWO;
            case 3:
                return ClickLocation.LOCATION_FOUR;
            case 4:
                return ClickLocation.LOCATION_FIVE;
            default:
                return ClickLocation.LOCATION_THREE;
        }
    }

    /**
     * OPERATION_1 and any unknown operation share RESULT_FIVE; for example OPERATION_3 becomes
     * "3".
     */
    @NonNull
    public static String toReportClickOperation(int clickOperation) {
        switch (clickOperation) {
            case DownloadItemReportUtils.ClickOperation.OPERATION_2:
                return ResultType.RESULT_TWO;
            case DownloadItemReportUtils.ClickOperation.OPERATION_3:
                return ResultType.RESULT_THREE;
            case DownloadItemReportUtils.ClickOperation.OPERATION_4:
                return ResultType.RESULT_FOUR;
            default:
                return ResultType.RESULT_FIVE;
        }
    }
}
