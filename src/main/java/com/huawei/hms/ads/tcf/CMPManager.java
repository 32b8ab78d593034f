/*
 * Static entry points for the consent flow, sharing one cached CMPInfoImpl and one CMPDialog
 * across calls. getCMPInfo has to run first: it creates the info object that loadCMPDialog and
 * openCMPDetailPage depend on, and both fail without it. loadCMPDialog checks the context, network
 * connection, info object and a two-letter country in that order, then hands the singleton dialog
 * to the success listener. Each failed check reports one DialogErrorInfo to the fail listener when
 * one is given. openCMPDetailPage opens the settings page only once a known consent state exists,
 * and reset clears stored preference data.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.tcf.annotations.OuterVisible;
import com.huawei.hms.ads.tcf.util.NetworkUtils;
import com.huawei.hms.ads.tcf.util.TcfPreferenceStore;
import com.huawei.hms.ads.tcf.views.CmpDialogManager;

/**
 * CMPManager
 */
@OuterVisible
public class CMPManager {

    /**
     * Set lazily by getCMPInfo; the context passed on later calls is ignored.
     */
    private static CMPInfoImpl cmpInfo;

    /**
     * Reassigned on each successful load, each time to the same CMPDialogImpl singleton.
     */
    private static CMPDialog cmpDialog;

    /**
     * 获取 CMPInfo
     *
     * @return CMPInfo
     */
    @OuterVisible
    public static CMPInfo getCMPInfo(Context context) {
        if (cmpInfo == null) {
            cmpInfo = CMPInfoImpl.getInstance(context);
        }
        return cmpInfo;
    }

    /**
     * 加载 CMPDialog
     *
     * @param context                     上下文
     * @param loadSuccessListener         装载成功侦听器
     * @param loadFailListener            装载失败侦听器
     */
    @OuterVisible
    public static void loadCMPDialog(Context context,
                                     OnCMPDialogLoadSuccessListener loadSuccessListener,
                                     OnCMPDialogLoadFailListener loadFailListener) {
        Log.i("CMPManager", "loadCMPDialog init");
        // The first failing check wins. For example, a missing network is reported as
        // INTERNET_ERROR even when cmpInfo is also null.
        if (context == null) {
            if (loadFailListener != null) {
                Log.i("CMPManager", "INTERNAL_ERROR : context is null");
                loadFailListener.onCMPDialogLoadFailure(new DialogErrorInfo(DialogErrorInfo.ErrorCode.INTERNAL_ERROR,
                        "parameter not null"));
            }
            return;
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            if (loadFailListener != null) {
                Log.i("CMPManager", "INTERNET_ERROR : isNetworkConnected");
                loadFailListener.onCMPDialogLoadFailure(new DialogErrorInfo(DialogErrorInfo.ErrorCode.INTERNET_ERROR,
                        "marking request"));
            }
            return;
        }
        // Loading never creates cmpInfo itself, so it fails here until getCMPInfo has been called.
        if (cmpInfo == null) {
            if (loadFailListener != null) {
                Log.i("CMPManager", "INTERNAL_ERROR : cmpInfo is null");
                loadFailListener.onCMPDialogLoadFailure(new DialogErrorInfo(DialogErrorInfo.ErrorCode.INTERNAL_ERROR,
                        "cmpInfo not initialized"));
            }
            return;
        }
        // Example: "DE" passes; "DEU" or "" fails with WRONG_COUNTRY_CODE.
        if (cmpInfo.getRequestParam()
                .getCountry()
                .length() != 2) {
            if (loadFailListener != null) {
                Log.i("CMPManager", "WRONG_COUNTRY_CODE: length wrong");
                loadFailListener.onCMPDialogLoadFailure(new DialogErrorInfo(DialogErrorInfo.ErrorCode.WRONG_COUNTRY_CODE,
                        "wrong country code"));
            }
            return;
        }
        // 创建Dialog
        cmpDialog = CMPDialogImpl.getInstance(context);
        Log.i("CMPManager", "loadCMPDialog finish");
        // Without a success listener, the dialog is still stored in cmpDialog but is not handed
        // out.
        if (loadSuccessListener != null) {
            Log.i("CMPManager", "loadCMPDialog: OnCMPDialogLoadSuccessListener.onCMPDialogLoadSuccess");
            loadSuccessListener.onCMPDialogLoadSuccess(cmpDialog);
        }
    }

    /**
     * 打开CMP详情页。
     * <p>
     * 注意：需先通过CMPInfo获取到已知的同意状态，否则不会打开
     *
     * @param context 上下文环境
     */
    @OuterVisible
    public static void openCMPDetailPage(Context context) {
        Log.i("CMPManager", "openCMPDetailPage init");
        // The detail page opens only after a consent state has been fetched. Failure here is only logged; there is no callback.
        if (cmpInfo == null || cmpInfo.getRequestParam() == null || cmpInfo.getConsentState() == CMPInfo.ConsentStatus.UNKNOWN) {
            Log.i("CMPManager", "openCMPDetailPage is fail");
            return;
        }
        // The detail page gets the same request parameters that were used for the consent-state
        // request.
        CMPInfoRequestParam requestParam = cmpInfo.getRequestParam();

        // openCMPDetailPage 启动CMP活动
        CmpDialogManager.getInstance()
                .startCmpActivity(context, "purpose/setting", requestParam);
    }

    @OuterVisible
    public static void reset(Context context) {
        // A null context returns silently. Only stored preference data is cleared; the cached
        // cmpInfo and cmpDialog stay as they were.
        if (context == null) {
            return;
        }
        new TcfPreferenceStore(context.getApplicationContext()).clearTcfData();
    }

    /**
     * CMPDialog 加载成功监听器
     *
     */
    @OuterVisible
    public interface OnCMPDialogLoadSuccessListener {
        /**
         * CMPDialog 加载成功回调
         *
         * @param cmpDialog CMPDialog
         */
        void onCMPDialogLoadSuccess(CMPDialog cmpDialog);
    }

    /**
     * CMPDialog 加载失败监听器
     *
     */
    @OuterVisible
    public interface OnCMPDialogLoadFailListener {
        /**
         * CMPDialog 加载失败回调
         *
         * @param errorInfo 加载失败时的错误代码
         */
        void onCMPDialogLoadFailure(DialogErrorInfo errorInfo);
    }
}
