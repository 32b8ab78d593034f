/*
 * Turns a user action on an in-app download item into one download report sent through
 * NewsFeedUiSDK. reportDownloadClick routes by reportType: type 1 goes to the app-open report,
 * types 2 to 4 go to the operation report with the type reused as the action, and any other type
 * sends nothing. Both report methods map the source 1, 2 or 3 to a position and page code pair and
 * send them with the item's guid and package name.
 */
package com.huawei.browser.download.utils;

import androidx.annotation.NonNull;

import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.feedskit.NewsFeedUiSDK;

/**
 * 应用内下载上报工具类
 *
 */
public class DownloadReportUtils {
    /**
     * Action names sent as the report's action parameter; the two retry names are chosen by the
     * item's failure state.
     */
    private static final String ACTION_DOWNLOAD_APP_INSTALL_FAIL_RETRY =
            "action_download_app_installfail_click_retry";
    private static final String ACTION_DOWNLOAD_APP_DLFAIL_RETRY =
            "action_download_app_dlfail_click_retry";
    private static final String ACTION_DOWNLOAD_APP_RESUME = "action_download_app_resume";
    private static final String ACTION_DOWNLOAD_APP_PAUSE = "action_download_app_pause";
    private static final String ACTION_AD_OPEN_APP = "action_ad_openapp";
    /**
     * Page codes and positions are looked up by source 1 to 3: the AD_OPEN_APP codes serve the
     * app-open report, the APP_OPERATION codes serve the operation report, and the positions are
     * shared by both.
     */
    public static final String AD_OPEN_APP_CODE_1 = "16";
    public static final String AD_OPEN_APP_CODE_2 = "17";
    public static final String AD_OPEN_APP_CODE_3 = "18";
    public static final String APP_OPERATION_CODE_3 = "7";
    public static final String APP_OPERATION_CODE_1 = "10";
    public static final String APP_OPERATION_CODE_2 = "11";
    public static final String AD_OPEN_APP_POSITION_1 = "2";
    public static final String AD_OPEN_APP_POSITION_2 = "3";
    public static final String AD_OPEN_APP_POSITION_3 = "4";

    /**
     * 应用内下载操作上报
     *
     * @param downloadItem 下载项信息
     * @param from 上报来源：1、2、3
     * @param action 操作类型：2 暂停，3 继续，4 失败后重试
     */
    private static void reportDownloadOperation(DownloadItem downloadItem,
            int from,
            int action) {
        // Stays empty when action is outside 2 to 4, or when action 4 meets an item whose state is
        // neither FAIL nor INSTALL_FAIL; the report is still sent with the empty action.
        String param = "";
        switch (action) {
            case 2:
                param = ACTION_DOWNLOAD_APP_PAUSE;
                break;
            case 3:
                param = ACTION_DOWNLOAD_APP_RESUME;
                break;
            case 4:
                // Action 4 is split by state: a FAIL item yields the dlfail retry name and an
                // INSTALL_FAIL item yields the installfail one.
                if (downloadItem.getState() == ItemState.FAIL) {
                    param = ACTION_DOWNLOAD_APP_DLFAIL_RETRY;
                } else if (downloadItem.getState() == ItemState.INSTALL_FAIL) {
                    param = ACTION_DOWNLOAD_APP_INSTALL_FAIL_RETRY;
                }
                break;
            default:
                break;
        }
        String position = "";
        String pageCode = "";
        // Example: from 2 gives position "3" and page code "11"; any other source leaves both
        // empty but still reports.
        switch (from) {
            case 1:
                position = AD_OPEN_APP_POSITION_1;
                pageCode = APP_OPERATION_CODE_1;
                break;
            case 2:
                position = AD_OPEN_APP_POSITION_2;
                pageCode = APP_OPERATION_CODE_2;
                break;
            case 3:
                position = AD_OPEN_APP_POSITION_3;
                pageCode = APP_OPERATION_CODE_3;
                break;
            default:
                break;
        }
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .downloadReport(downloadItem.getGuid(), downloadItem.getPackageName(), param,
                        position, pageCode);
    }

    /**
     * 上报APP打开信息
     *
     * @param downloadItem 下载项信息
     * @param from 上报来源：1、2、3
     */
    private static void reportAdOpenApp(DownloadItem downloadItem, int from) {
        String position = "";
        String pageCode = "";
        // Same position mapping as the operation report but with the AD_OPEN_APP page codes, e.g.
        // from 1 gives position "2" and page code "16".
        switch (from) {
            case 1:
                position = AD_OPEN_APP_POSITION_1;
                pageCode = AD_OPEN_APP_CODE_1;
                break;
            case 2:
                position = AD_OPEN_APP_POSITION_2;
                pageCode = AD_OPEN_APP_CODE_2;
                break;
            case 3:
                position = AD_OPEN_APP_POSITION_3;
                pageCode = AD_OPEN_APP_CODE_3;
                break;
            default:
                break;

        }
        // The action name is fixed here, so only the source changes what is sent.
        NewsFeedUiSDK.getNewsFeedUiSDK()
                .downloadReport(downloadItem.getGuid(), downloadItem.getPackageName(),
                        ACTION_AD_OPEN_APP, position, pageCode);
    }

    /**
     * 下载上报
     *
     * @param downloadItem 下载项信息
     * @param from 上报来源：1、2、3
     * @param reportType 1-应用打开上报；2、3、4-下载操作上报；其他不上报
     */
    public static void reportDownloadClick(@NonNull DownloadItem downloadItem, int from,
            int reportType) {
        // Types 2, 3 and 4 are passed on unchanged as the operation action, so this numbering must
        // match the action switch in reportDownloadOperation.
        switch (reportType) {
            case 1: {
                reportAdOpenApp(downloadItem, from);
                break;
            }
            case 2:
            case 3:
            case 4: {
                reportDownloadOperation(downloadItem, from, reportType);
                break;
            }
            default:
                break;
        }
    }
}
