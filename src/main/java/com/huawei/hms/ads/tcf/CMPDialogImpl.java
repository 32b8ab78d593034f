/*
 * Shows the consent dialog after checking the current consent state, and reports each failure
 * through the caller's dismissal listener. show() drops clicks that DateUtils judges too rapid,
 * then calls showDialog. showDialog rejects a null context and the NOT_REQUIRED, UNKNOWN and
 * DETAIL states, uploads cached consents and reports, calls CmpAdInfoUtil.queryOaid, and asks a
 * ConsentPageJudge which page to show. A dialog opens through the shared CmpDialogManager only
 * when the judge returns tab number 2 with a non-empty url. The class is a lazily created
 * singleton that keeps a preference store built from the application context.
 */
package com.huawei.hms.ads.tcf;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.huawei.hms.ads.tcf.util.ConsentPageJudge;
import com.huawei.hms.ads.tcf.util.DateUtils;
import com.huawei.hms.ads.tcf.util.TcfPreferenceStore;
import com.huawei.hms.ads.tcf.views.CmpDialogManager;

import java.lang.ref.WeakReference;

public class CMPDialogImpl implements CMPDialog {

    /**
     * Created on the first getInstance call and reused afterward.
     */
    private static CMPDialogImpl instance;

    /**
     * Built from the application context of whichever caller created the singleton.
     */
    private TcfPreferenceStore cache;

    private CMPDialogImpl(Context context) {
        if (cache == null) {
            this.cache = new TcfPreferenceStore(context.getApplicationContext());
        }
    }

    /**
     * Any context passed after the first call is ignored, because the existing instance is
     * returned as is.
     */
    protected static CMPDialogImpl getInstance(Context context) {
        if (instance == null) {
            instance = new CMPDialogImpl(context);
        }
        return instance;
    }

    /**
     * 显示对话框
     */
    private void showDialog(Context context, OnCMPDialogDismissedListener listener) {
        Log.i("CMPDialogImp", "showDialog init");
        // A null context is reported as INVALID_OPERATION when a listener exists; without a
        // listener the call just returns.
        if (context == null) {
            if (listener != null) {
                Log.i("CMPDialogImp", "INVALID_OPERATION : context is null");
                listener.onCMPDialogDismissed(new DialogErrorInfo(DialogErrorInfo.ErrorCode.INVALID_OPERATION));
            }
            return;
        }
        // Each check calls CMPManager.getCMPInfo again, which returns the same cached object once
        // it exists. NOT_REQUIRED ends here with INVALID_OPERATION, so only REQUIRED or OBTAINED
        // go on to the dialog.
        if (CMPManager.getCMPInfo(context)
                .getConsentState() == CMPInfo.ConsentStatus.NOT_REQUIRED) {
            if (listener != null) {
                Log.i("CMPDialogImp", "INVALID_OPERATION : status is not required");
                listener.onCMPDialogDismissed(new DialogErrorInfo(DialogErrorInfo.ErrorCode.INVALID_OPERATION));
            }
            return;
        }

        // UNKNOWN means no state has been fetched, and is reported as INTERNAL_ERROR rather than
        // INVALID_OPERATION.
        if (CMPManager.getCMPInfo(context)
                .getConsentState() == CMPInfo.ConsentStatus.UNKNOWN) {
            if (listener != null) {
                Log.i("CMPDialogImp", "INTERNAL_ERROR : status is unknown");
                listener.onCMPDialogDismissed(new DialogErrorInfo(DialogErrorInfo.ErrorCode.INTERNAL_ERROR));
            }
            return;
        }

        // DETAIL is rejected with INVALID_OPERATION. That state is served by
        // CMPManager.openCMPDetailPage instead.
        if (CMPManager.getCMPInfo(context)
                .getConsentState() == CMPInfo.ConsentStatus.DETAIL) {
            if (listener != null) {
                Log.i("CMPDialogImp", "INVALID_OPERATION : status is ONLY_DETAIL_PAGE");
                listener.onCMPDialogDismissed(new DialogErrorInfo(DialogErrorInfo.ErrorCode.INVALID_OPERATION));
            }
            return;
        }
        // Queued consents and reports are uploaded first, every time a dialog is requested.
        NetProcessor netProcessor = new NetProcessor(context);
        netProcessor.uploadCachedConsents();
        netProcessor.uploadCachedReports();
        CmpAdInfoUtil.queryOaid(context, true);

        // 需要显示同意对话框
        CMPInfoRequestParam requestParam = ((CMPInfoImpl) (CMPManager.getCMPInfo(context))).getRequestParam();
        ConsentPageJudge.JudgeCallback conLis = new ConsentPageJudge.JudgeCallback() {
            @Override
            public void onPageResult(int tabNumber, String url) {
                Log.i("CMPDialogImp", "OnConsentStateListener: onSuccess");
                if (!TextUtils.isEmpty(url)) {
                    // Only a tab number of 2 opens the dialog. Any other tab number, or an empty
                    // url, ends with no listener call at all.
                    if (tabNumber == 2) {
                        Log.i("CMPDialogImp", "CMPCreateDialog.showDialog init");

                        // 调用关闭对话框
                        CMPDialogImpl.this.close(context);

                        // Any open dialog is closed first so that a second one is not stacked over
                        // it.
                        CmpDialogManager.getInstance()
                                .showDialog(false, context, url, requestParam, listener);
                    }
                }
            }

            @Override
            public void onCloseReason(int errorCode) {
                // The given errorCode is ignored; the listener always receives INVALID_OPERATION
                // with its default message.
                if (listener != null) {
                    Log.i("CMPDialogImp", "INVALID_OPERATION : status is ONLY_DETAIL_PAGE");
                    listener.onCMPDialogDismissed(new DialogErrorInfo(DialogErrorInfo.ErrorCode.INVALID_OPERATION));
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onDialogInfo(DialogErrorInfo errorInfo) {
                Log.i("CMPDialogImp",
                        errorInfo == null ? "OnConsentStateListener: onWebFail, no errorInfo"
                                : "OnConsentStateListener: onWebFail：errCode: " + errorInfo.getErrCode()
                                        + ", message: " + errorInfo.getMessage());
                // The web failure details are only logged. The listener gets a new INTERNET_ERROR
                // with the default message.
                if (listener != null) {
                    Log.i("CMPDialogImp", "INTERNET_ERROR : onWebFail");
                    listener.onCMPDialogDismissed(new DialogErrorInfo(DialogErrorInfo.ErrorCode.INTERNET_ERROR));
                }
            }

            @Override
            public void onErrorInfo(DialogErrorInfo errorInfo) {
                Log.i("CMPDialogImp", errorInfo == null ? "OnConsentStateListener: onFail, no errorInfo"
                        : "OnConsentStateListener: onFail：errCode: " + errorInfo.getErrCode() + ", message: "
                                + errorInfo.getMessage());
                // Unlike onDialogInfo, the judge's errorInfo is forwarded unchanged, even when it
                // is null.
                if (listener != null) {
                    listener.onCMPDialogDismissed(errorInfo);
                }
            }
        };

        // 判断需要显示的页面
        ConsentPageJudge judge = new ConsentPageJudge(context, requestParam);
        // The result arrives later through conLis; this method returns without waiting for it.
        judge.judgePage(conLis);
    }

    @Override
    public void close(Context context) {
        // Closes through the context-aware closeDialog, while setUiModeRefresh below uses
        // dismissDialog.
        CmpDialogManager.getInstance()
                .closeDialog(context);
    }

    @Override
    public void setUiModeRefresh() {
        CmpDialogManager.getInstance()
                .dismissDialog();
    }

    @Override
    public void show(Context context, OnCMPDialogDismissedListener listener) {
        Log.i("CMPDialogImp", "show init");
        // A click judged too rapid returns silently, with no listener call.
        if (DateUtils.isRapidClick()) {
            return;
        }

        // Both branches pass the same object to showDialog. An Activity goes through the weak
        // reference, and any other context falls through to the plain call.
        if (context instanceof Activity) {
            WeakReference<Activity> weakReference = new WeakReference<>((Activity) context);
            Activity weak = weakReference.get();
            if (weak != null) {
                showDialog(weak, listener);
                return;
            }
        }
        showDialog(context, listener);
    }
}
