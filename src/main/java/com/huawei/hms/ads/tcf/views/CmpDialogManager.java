/*
 * Shows the consent page in a dialog built around a WebView, one dialog at a time through a shared
 * instance. showDialog stores the page, the request data and the reload flag, then calls
 * initDialog. initDialog locks an Activity's orientation and asks CmpWebViewCreator for a WebView.
 * Its callbacks create the dialog, load a page into it, switch it to an error view, or report an
 * error code to the caller's listener. The initializing flag and the dialog field together block a
 * second creation until onDialogDismissed or a failure path clears them, and the failure and
 * dismiss paths restore the orientation saved before locking.
 */
package com.huawei.hms.ads.tcf.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.huawei.hms.ads.tcf.CMPDialog;
import com.huawei.hms.ads.tcf.CMPInfoRequestParam;
import com.huawei.hms.ads.tcf.ClipDataHolder;
import com.huawei.hms.ads.tcf.DialogErrorInfo;
import com.huawei.hms.ads.tcf.NetProcessor;
import com.huawei.hms.ads.tcf.activity.CMPShowActivity;
import com.huawei.hms.ads.tcf.activity.SafeIntent;

public class CmpDialogManager {
    /**
     * Stored by showDialog and read later, on the asynchronous path into createDialog, so a newer
     * showDialog call changes what an in-flight creation uses.
     */
    private String pageName;
    private CMPInfoRequestParam requestParam;
    /**
     * Orientation the Activity requested before it was locked. It is captured only when no dialog
     * exists and none is being built, so a repeated showDialog does not overwrite it with the
     * locked value.
     */
    private int originalOrientation;
    /**
     * Passed to CmpWebViewClient as shouldShowErrorPage: when true, a failed first load asks for
     * the error view instead of failing with code 2.
     */
    private boolean forceReload;
    /**
     * Current dialog, or null when none exists. It is cleared by onDialogDismissed, or when a
     * failed show leaves it not showing.
     */
    CustomCmpDialog dialog;
    /**
     * True from the start of WebView creation until dismissal or a failure. It stays true while
     * the dialog is open, which keeps initDialog from starting another creation.
     */
    boolean initializing;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static CmpDialogManager getInstance() {
        if (instance == null) {
            instance = new CmpDialogManager();
        }
        return instance;
    }

    private void initDialog(final Context context, final CMPDialog.OnCMPDialogDismissedListener onCMPDialogDismissedListener) {
        CmpWebViewCreator webViewCreator;
        int requestedOrientation;
        Log.i("CMPCreateDialog", "begin initDialog");
        if (context != null) {
            if (context instanceof Activity) {
                Log.i("CMPCreateDialog", "initDialog, context instanceof Activity");
                Activity activity = (Activity) context;
                if (!initializing && dialog == null) {
                    originalOrientation = activity.getRequestedOrientation();
                }
                // Locks the Activity to the sensor variant of its current orientation, so the
                // screen can turn 180 degrees but cannot switch between portrait and landscape
                // while the dialog is up.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                }
                activity.setRequestedOrientation(requestedOrientation);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                Log.i("CMPCreateDialog", "Dialog open fail");
                if (onCMPDialogDismissedListener != null) {
                    Log.i("CMPCreateDialog", "INTERNET_ERROR : canDrawOverlays");
                    onCMPDialogDismissedListener.onCMPDialogDismissed(new DialogErrorInfo(1));
                }
                return;
            }
        }
        // While a dialog exists or is being built, a repeated call only re-locks the orientation
        // above.
        if (!initializing && dialog == null) {
            initializing = true;
            webViewCreator = new CmpWebViewCreator(context);
            try {
                // requestParam is dereferenced here, inside the try, so a missing request object
                // ends in the catch below with code 1.
                webViewCreator.createView(forceReload, pageName, requestParam.getCountry(), requestParam.getLanguage(), new CmpWebViewCreator.CreateViewListener() {
                    @Override
                    public void onFail(DialogErrorInfo errorInfo) {
                        Log.i("CMPCreateDialog", errorInfo == null ? "WebViewLoadListener: onFail, no errorInfo" : "WebViewLoadListener: onFail: " + "errCode: " + errorInfo.getErrCode() + ", " + "message: " + errorInfo.getMessage());
                        initializing = false;
                        // Dismissing an existing dialog restores the orientation through
                        // onDialogDismissed, but the dismiss is skipped for a destroyed Activity.
                        // With no dialog yet, the orientation is restored directly.
                        if (dialog != null && context != null &&
                                (!(context instanceof Activity) || !((Activity) context).isDestroyed())) {
                            dialog.dismiss();
                        } else if (dialog == null && context instanceof Activity) {
                            ((Activity) context).setRequestedOrientation(originalOrientation);
                        }
                        if (onCMPDialogDismissedListener != null) {
                            onCMPDialogDismissedListener.onCMPDialogDismissed(errorInfo);
                        }
                    }

                    @Override
                    public void onChangeView(RoundedWebView webView) {
                        Log.i("CMPCreateDialog", "WebViewLoadListener: changeView");
                        // A dialog that already exists is switched to its error view. The dismiss
                        // listener is set again so that closing it still resets the state.
                        if (dialog != null) {
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    onDialogDismissed(context);
                                }
                            });
                            dialog.showErrorView();
                        } else {
                            Log.i("CMPCreateDialog", "WebViewLoadListener: changeView: createDialog");
                            createDialog(context, webView, onCMPDialogDismissedListener);
                        }
                        // The listener is told code 1 in both branches, even though an error view
                        // may now be showing.
                        if (onCMPDialogDismissedListener != null) {
                            Log.i("CMPCreateDialog", "INTERNAL_ERROR : changeView");
                            onCMPDialogDismissedListener.onCMPDialogDismissed(new DialogErrorInfo(1));
                        }
                    }

                    @Override
                    public void onSuccess(RoundedWebView webView, String pagePath, boolean isInitialized, boolean shouldShowDialog) {
                        Log.i("CMPCreateDialog", "WebViewLoadListener: onSuccess");
                        // isInitialized is true only for the first finish after a page start.
                        // Example: a first load with shouldShowDialog true creates the dialog. A
                        // later finish with no new page start, and shouldShowDialog still true,
                        // loads that path into the existing dialog. A first load after the page
                        // closed with code 9 reports code 1.
                        if (isInitialized && shouldShowDialog) {
                            Log.i("CMPCreateDialog", "WebViewLoadListener: onSuccess: createDialog");
                            createDialog(context, webView, onCMPDialogDismissedListener);
                        } else if (shouldShowDialog) {
                            if (dialog != null) {
                                dialog.loadPage(pagePath);
                            }
                        } else if (isInitialized && onCMPDialogDismissedListener != null) {
                            Log.i("CMPCreateDialog", "INTERNAL_ERROR : whitelist");
                            onCMPDialogDismissedListener.onCMPDialogDismissed(new DialogErrorInfo(1));
                        }
                    }
                });
            } catch (Throwable th) {
                // A throw while starting creation clears the flag and undoes the orientation lock,
                // so a later showDialog can try again.
                initializing = false;
                if (dialog == null && context instanceof Activity) {
                    ((Activity) context).setRequestedOrientation(originalOrientation);
                }
                if (onCMPDialogDismissedListener != null) {
                    Log.i("CMPCreateDialog", "INTERNAL_ERROR : initDialog throwable");
                    onCMPDialogDismissedListener.onCMPDialogDismissed(new DialogErrorInfo(1));
                }
            }
        }
    }

    /**
     * Builds and shows the dialog around a loaded WebView, then sends the open report. It returns
     * at once if a dialog is already showing.
     */
    private void createDialog(Context context, RoundedWebView webView, CMPDialog.OnCMPDialogDismissedListener listener) {
        Log.i("CMPCreateDialog", "create dialog");
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Log.i("CMPCreateDialog", "start dialog");

        try {
            dialog = new CustomCmpDialog(context);
            // A non-Activity context has no window token, so the dialog gets an overlay window
            // type, which relies on the permission checked in initDialog.
            if (!(context instanceof Activity)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            dialog.bindWebView(webView, pageName);
            // Any dismissal runs onDialogDismissed, which restores the orientation and clears the
            // state.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onDialogDismissed(context);
                }
            });
            Log.i("CMPCreateDialog", "next step: customCMPDialog.show");
            dialog.show();
            Log.i("CMPCreateDialog", "Dialog is show");
            // Reached only when show() did not throw, so the open report is sent only for a dialog
            // that was actually shown.
            new NetProcessor(context).uploadConsentOpen(requestParam.getCountry());
        } catch (Throwable th) {
            Log.e("CMPCreateDialog", "Dialog open fail " + th.getClass().getSimpleName());
            initializing = false;
            // A dialog that failed to show is dropped so the next showDialog can build a new one;
            // a dialog still showing is kept.
            if (dialog != null && !dialog.isShowing()) {
                dialog = null;
            }
            if (dialog == null && context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(originalOrientation);
            }
            if (listener != null) {
                Log.i("CMPCreateDialog", "INTERNAL_ERROR : createDialog throwable");
                listener.onCMPDialogDismissed(new DialogErrorInfo(1));
            }
        }
    }

    /**
     * Restores the saved orientation and clears dialog and initializing, so the next showDialog
     * starts a fresh creation.
     */
    final void onDialogDismissed(Context context) {
        Log.i("CMPCreateDialog", "Dialog is dismiss");
        if (context != null && context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(originalOrientation);
        }
        dialog = null;
        initializing = false;
    }

    /**
     * Clears initializing, then dismisses the dialog if one exists and its Activity is not
     * destroyed. The dismissal runs onDialogDismissed through the dialog's listener, and any throw
     * here is only logged.
     */
    public void closeDialog(Context context) {
        Log.i("CMPCreateDialog", "begin closeDialog");
        try {
            initializing = false;
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                if (dialog == null) {
                    return;
                }
            } else if (dialog == null) {
                return;
            }
            dialog.dismiss();
        } catch (Throwable th) {
            Log.e("CMPCreateDialog", "Dialog close fail " + th.getClass().getSimpleName());
        }
    }

    /**
     * Opens the page in CMPShowActivity instead of a dialog, passing the URL and the request
     * values as extras.
     */
    public void startCmpActivity(Context context, String url, CMPInfoRequestParam requestParam) {
        Intent intent = new SafeIntent(new Intent(context, CMPShowActivity.class));
        intent.putExtra("url", url);
        intent.putExtra("application", requestParam.getApplicationName());
        intent.putExtra("country", requestParam.getCountry());
        intent.putExtra("language", requestParam.getLanguage());
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClipData(ClipDataHolder.CLIP_DATA);
        context.startActivity(intent);
    }

    /**
     * Entry point: stores the values that the later callbacks read, then starts initDialog.
     */
    public void showDialog(boolean forceReload, Context context, String pageName, CMPInfoRequestParam requestParam, CMPDialog.OnCMPDialogDismissedListener listener) {
        this.forceReload = forceReload;
        this.pageName = pageName;
        this.requestParam = requestParam;
        initDialog(context, listener);
    }

    /**
     * Only forwards a UI mode change to the current dialog, if there is one; it neither dismisses
     * the dialog nor clears it.
     */
    public void dismissDialog() {
        CustomCmpDialog customCmpDialog = dialog;
        if (customCmpDialog != null) {
            customCmpDialog.notifyUiModeChanged();
        }
    }

    /**
     * Shared instance used by getInstance; being public, it can also be read or replaced directly.
     */
    public static CmpDialogManager instance;
}
