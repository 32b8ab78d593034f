/*
 * Gates restricted browser features on a child-mode flag. Each check method returns true when the
 * flag is false; otherwise it shows a long toast for its feature and returns false.
 * showRestrictedToast resolves the toast type to a string resource through getToastStringRes and
 * shows it with the application context.
 */
package com.huawei.browser.childmode;

import android.content.Context;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

public class ChildModeToastTools {
    static boolean checkOfflineWebPage(boolean isChildModeStatus) {
        if (isChildModeStatus) {
            showRestrictedToast(ParentControlToastType.OFFLINE_WEB_PAGE_RESTRICTED_TOAST);
            return false;
        }
        return true;
    }

    static boolean checkClearBrowsing(boolean isChildModeStatus) {
        if (isChildModeStatus) {
            showRestrictedToast(ParentControlToastType.CLEAR_BROWSING_TOAST);
            return false;
        }
        return true;
    }

    static boolean checkClearHistory(boolean isChildModeStatus) {
        if (isChildModeStatus) {
            showRestrictedToast(ParentControlToastType.CLEAR_HISTORY_TOAST);
            return false;
        }
        return true;
    }

    static boolean checkDeleteHistory(boolean isChildModeStatus) {
        if (isChildModeStatus) {
            showRestrictedToast(ParentControlToastType.DELETE_HISTORY_TOAST);
            return false;
        }
        return true;
    }

    static boolean checkIncognito(boolean isChildModeStatus) {
        if (isChildModeStatus) {
            showRestrictedToast(ParentControlToastType.INCOGNITO_TOAST);
            return false;
        }
        return true;
    }

    /**
     * Uses the application context rather than an activity, so callers need no activity reference.
     */
    private static void showRestrictedToast(ParentControlToastType toastType) {
        Context context = AppContextHolder.getAppContext();
        ToastUtils.toastLongMsg(context, ResUtils.getString(context,
            getToastStringRes(toastType)));
    }

    /**
     * Follows the same pattern as the other checks, for deleting download records.
     */
    static boolean checkDownloadRecordsDelete(boolean isChildModeStatus) {
        if (isChildModeStatus) {
            showRestrictedToast(ParentControlToastType.DOWNLOAD_RECORDS_DELETE_TOAST);
            return false;
        }
        return true;
    }

    private static final String TAG = "ChildModeToastTools";

    /**
     * The constants map to two strings: offline web pages have their own message, and every other
     * constant shares one.
     */
    public enum ParentControlToastType {
        INCOGNITO_TOAST,
        CLEAR_HISTORY_TOAST,
        DELETE_HISTORY_TOAST,
        CLEAR_BROWSING_TOAST,
        OFFLINE_WEB_PAGE_RESTRICTED_TOAST, DOWNLOAD_RECORDS_DELETE_TOAST
    }

    /**
     * For example, DELETE_HISTORY_TOAST returns the shared function-unavailable string. The
     * default branch logs an error and falls back to that same shared string.
     */
    private static int getToastStringRes(ParentControlToastType toastType) {
        switch (toastType) {
            case INCOGNITO_TOAST:
            case CLEAR_HISTORY_TOAST:
            case DELETE_HISTORY_TOAST:
            case CLEAR_BROWSING_TOAST:
            case DOWNLOAD_RECORDS_DELETE_TOAST:
                return R.string.adult_account_function_unavailable_total_new;
            case OFFLINE_WEB_PAGE_RESTRICTED_TOAST:
                return R.string.adult_account_offline_web_pages_unavailable_total;
            default:
                Logger.errorLog(TAG, "toastType error");
                return R.string.adult_account_function_unavailable_total_new;
        }
    }
}
