/*
 * Serves print requests that arrive over a Messenger binding. RequestHandler resolves each
 * sender's package from its uid and verifies it through HiLinkAppVerifyManager. It drops the
 * message while a static printing flag is set, and otherwise turns a print-request message into a
 * PrintModel. If the current activity implements HiLinkPrint and supports printing, the flag is
 * set and the activity is asked for a file. Its callback clears the flag, grants read access to
 * the file URI and replies with JSON under "dataJson"; every other outcome replies with an error
 * code. Outcomes are reported as result and detail code pairs.
 */
package com.huawei.browser.print;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 浏览器提供给HiLink框架调用的打印服务，该服务内容如下：
 *
 * <p>1.接收HiLink框架发来的打印请求
 *
 * <p>2.判断当前页面是否支持打印，如果支持则获取打印文件，否则返回错误
 *
 * <p>3.将打印文件返回给HiLink框架
 */
public class PrintMessengerService extends Service {
    private static final String TAG = "PrintMessengerService";

    /**
     * 打印请求消息ID
     */
    public static final int MSG_PRINT_REQUEST = 0xFA1;

    /**
     * 打印响应消息ID
     */
    public static final int MSG_PRINT_RESPONSE = 0x1004;

    /**
     * 打印成功返回码
     */
    public static final int RESULT_SUCCESS = 0;

    /**
     * 打印失败返回码
     */
    public static final int CODE_ERROR = -1;

    /**
     * 打印文件无效返回码
     */
    public static final int CODE_ERROR_UNSUPPORTED = -2;

    /**
     * 打印成功
     */
    public static final int STATUS_SUCCESS = 0;

    /**
     * These three packages always receive read access to a returned file, in addition to the
     * requesting client.
     */
    private static final String SMART_HOME_PACKAGE = "com.huawei.smarthome";
    private static final String SMART_HOME_OVERSEAS_PACKAGE = "com.huaweioverseas.smarthome";
    private static final String HILINK_FRAMEWORK_PACKAGE = "com.huawei.hilink.framework";

    /**
     * One messenger serves every bound client. Its handler uses the looper of the thread that
     * constructs the service.
     */
    private final Messenger messenger = new Messenger(new RequestHandler(this));
    /**
     * The flag is static, so it is shared by all instances. It is set before the file is requested
     * and cleared only when respondWithFile runs. Requests arriving in between are dropped with no
     * reply.
     */
    private static volatile boolean printing;

    private boolean isLegalCaller(int callingUid, @NonNull String callingPkgName) {
        return HiLinkAppVerifyManager.getInstance().verifyCaller(this, callingUid, callingPkgName);
    }

    /**
     * The list is a mutable copy so the client can be appended, and the contains check avoids a
     * double grant. For example, client "x.y" yields four grants, while client
     * "com.huawei.hilink.framework" yields three.
     */
    private void grantUriPermissions(Uri uri, @NonNull String clientPkgName) {
        List<String> pkgNameList = new ArrayList<>(Arrays.asList(
            SMART_HOME_PACKAGE, SMART_HOME_OVERSEAS_PACKAGE, HILINK_FRAMEWORK_PACKAGE));
        if (!pkgNameList.contains(clientPkgName)) {
            pkgNameList.add(clientPkgName);
        }
        for (String pkgName : pkgNameList) {
            grantUriPermission(pkgName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private void notifyPrintError(@Nullable final Messenger hiLinkMessenger) {
        sendResponse(hiLinkMessenger, CODE_ERROR);
    }

    /**
     * The flag is set before asking for the file, so a second request that arrives during file
     * generation is ignored. The lambda routes the result into respondWithFile.
     */
    private void printFileAndRespond(HiLinkPrint hiLinkPrint, @NonNull PrintModel printModel) {
        PrintMessengerService.setPrinting(true);
        hiLinkPrint.getPrintFile(uri -> onPrintFileReady(printModel, uri), printModel);
    }

    /**
     * Returns null when "dataJson" is missing or empty or does not parse. The caller still
     * proceeds, treating null as disableUserConfirm false.
     */
    @Nullable
    private PrintRequest parseRequest(@NonNull Bundle data) {
        Logger.infoLog(TAG, "handleRequest");
        String requestStr = data.getString("dataJson");
        if (StringUtils.isEmpty(requestStr)) {
            Logger.errorLog(TAG, "requestStr is empty ");
            return null;
        }

        PrintRequest printRequest = GsonUtils.instance().fromJson(requestStr, PrintRequest.class);
        if (printRequest == null) {
            return null;
        }
        Logger.infoLog(
            TAG,
            "clientAppName: "
                    + printRequest.getClientAppName()
                    + " businessId: "
                    + printRequest.getBusinessId()
                    + " disableUserConfirm: "
                    + printRequest.isDisableUserConfirm());
        return printRequest;
    }

    private void handlePrintRequest(@NonNull PrintModel printModel) {
        Logger.debugLog(TAG, "response: " + ThreadUtils.runningOnUiThread());
        Activity curActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        // Any other activity, or one that cannot print now, gets CODE_ERROR and is reported as
        // "1", "2".
        if (curActivity instanceof HiLinkPrint) {
            HiLinkPrint hiLinkPrint = (HiLinkPrint) curActivity;
            if (hiLinkPrint.isSupportPrint()) {
                printFileAndRespond(hiLinkPrint, printModel);
                return;
            }
        }
        notifyPrintError(printModel.getHiLinkMessenger());
        reportResult("1", "2", printModel.getPackageName());
    }

    public static boolean isPrinting() {
        return printing;
    }

    private void onPrintFileReady(PrintModel printModel, Uri uri) {
        respondWithFile(printModel, uri);
    }

    private void respondWithFile(@NonNull PrintModel printModel, @Nullable Uri uri) {
        // Cleared as soon as a result arrives and before the messenger and the URI are checked, so
        // a missing messenger or a null or empty URI still frees the service for the next request.
        PrintMessengerService.setPrinting(false);
        Messenger hiLinkMessenger = printModel.getHiLinkMessenger();
        if (hiLinkMessenger == null) {
            Logger.errorLog(TAG, "hiLinkMessenger is null");
            return;
        }
        String clientPkgName = printModel.getPackageName();
        // A null URI or one with an empty string form gets CODE_ERROR_UNSUPPORTED. These paths
        // send no report.
        if (uri == null) {
            sendResponse(hiLinkMessenger, CODE_ERROR_UNSUPPORTED);
            return;
        }
        String printFile = uri.toString();
        if (StringUtils.isEmpty(printFile)) {
            sendResponse(hiLinkMessenger, CODE_ERROR_UNSUPPORTED);
            return;
        }
        // Read permission is granted before the response is sent, so the receivers can open the
        // URI as soon as they get it.
        grantUriPermissions(uri, clientPkgName);
        // The response carries exactly one file item, whose path is the URI's string form.
        PrintResponse.FileItem fileItem =
            new PrintResponse.FileItem(0, printFile);
        List<PrintResponse.FileItem> fileList = new ArrayList<>(1);
        fileList.add(fileItem);
        PrintResponse printResponse = new PrintResponse();
        printResponse.setServerAppName(getPackageName());
        printResponse.setResponseCode(RESULT_SUCCESS);
        printResponse.setFileType(0);
        printResponse.setFileList(fileList);
        Bundle bundle = new Bundle();
        bundle.putString("dataJson", GsonUtils.instance().toJson(printResponse));
        Message message = new Message();
        message.what = MSG_PRINT_RESPONSE;
        message.setData(bundle);

        // Only this path reports success ("0", "0"); a failed send reports "1", "10".
        try {
            hiLinkMessenger.send(message);
            reportResult("0", "0", clientPkgName);
        } catch (RemoteException e) {
            Logger.errorLog(TAG, "response error!");
            reportResult("1", "10", clientPkgName);
        }
    }

    /**
     * Error replies carry only the server package name and the code, with no file list. A null
     * messenger means nothing is sent.
     */
    private void sendResponse(@Nullable Messenger hiLinkMessenger, int code) {
        Logger.infoLog(TAG, "print error responseCode = " + code);
        if (hiLinkMessenger == null) {
            Logger.errorLog(TAG, "hiLinkMessenger is null");
            return;
        }
        PrintResponse printResp = new PrintResponse();
        printResp.setServerAppName(getPackageName());
        printResp.setResponseCode(code);

        Bundle bundle = new Bundle();
        bundle.putString("dataJson", GsonUtils.instance().toJson(printResp));
        Message message = new Message();
        message.what = MSG_PRINT_RESPONSE;
        message.setData(bundle);
        try {
            hiLinkMessenger.send(message);
            Logger.infoLog(TAG, "send response succeed ");
        } catch (RemoteException e) {
            Logger.errorLog(TAG, "response error!");
        }
    }

    private void reportResult(String result, String detailCode, @NonNull String clientPkgName) {
        EventReporter.getInstance()
            .reportEvent(
                554,
                new ReportMetrics.ResultDetailMetrics(result, detailCode, clientPkgName));
    }

    public static void setPrinting(boolean enable) {
        printing = enable;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.infoLog(TAG, "onBind");
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * The handler is static and holds the service through an explicit reference passed in by the
     * service.
     */
    private static class RequestHandler extends Handler {
        private final PrintMessengerService service;

        private RequestHandler(PrintMessengerService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            if (service == null) {
                Logger.errorLog(TAG, "service is null");
                return;
            }

            PackageManager pm = service.getPackageManager();
            if (pm == null) {
                Logger.errorLog(TAG, "package manager is null");
                return;
            }

            // The sender is identified by the uid the framework attaches to the message, not by
            // anything in the message body.
            String pkgName = pm.getNameForUid(msg.sendingUid);
            if (StringUtils.isEmpty(pkgName)) {
                Logger.errorLog(TAG, "caller pkgName is invalid");
                return;
            }
            // Every message is verified, whatever its type. A rejected caller gets no reply and is
            // reported as "1", "1".
            if (!service.isLegalCaller(msg.sendingUid, pkgName)) {
                Logger.errorLog(TAG, "Illegal caller!");
                service.reportResult("1", "1", pkgName);
                return;
            }
            // While a print is in progress, the request is neither answered nor reported.
            if (PrintMessengerService.isPrinting()) {
                Logger.infoLog(TAG, "Last print task is running, ignore this request");
                return;
            }
            if (msg.what == MSG_PRINT_REQUEST) {
                PrintRequest printRequest = service.parseRequest(msg.getData());
                boolean disableUserConfirm =
                    printRequest != null && printRequest.isDisableUserConfirm();
                // replyTo can be null. Any later response then stops at its null-messenger check
                // after logging.
                service.handlePrintRequest(new PrintModel(msg.replyTo, pkgName, disableUserConfirm));
            }
        }
    }
}
