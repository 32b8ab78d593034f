/*
 * Turns the current WebView page into a PDF cache file and hands the file's content URI to a
 * callback, after a confirmation dialog unless the model disables it. startPrint opens that user
 * side and at the same time drives the WebView's print adapter: layout first, then
 * LayoutResultCallback opens the cache file and starts the write, and WriteResultCallback records
 * the outcome. The two sides meet through isUserChecked and isTransformationFinished. After a
 * success or failure, whichever side ends last calls deliverResult, and a waiting dialog bridges
 * the gap. The adapter callbacks are attached through reflection on the adapter's runtime class.
 * Usage events are sent on user choices, cancellation and failed delivery.
 */
package com.huawei.browser.print;

import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.huawei.browser.R;
import com.huawei.browser.base.Callback;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AuthorityUtil;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hisurf.webview.HisurfPrintAdapterLayoutResultCallback;
import com.huawei.hisurf.webview.HisurfPrintAdapterWriteResultCallback;
import com.huawei.hisurf.webview.WebView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * WebPrintManager
 * This class is only used for printing the current web page.
 */
public class WebPrintManager {
    private static final String LOG_TAG = "HiLinkPrintManager";

    /**
     * Font scales at or above this pick the large-font waiting layout: 1.45 or 2.0 get the large
     * one, 1.3 gets the normal one.
     */
    private static final float LARGE_FONT_SCALE = 1.45f;

    private static final String PRINT_CACHE_DIR = "/print/tmp/";

    private static final String CACHE_FILE_PREFIX = "print_cache_";

    private static final String PDF_SUFFIX = ".pdf";

    @NonNull
    private final PrintModel printModel;

    @NonNull
    private final BaseActivity activity;

    @NonNull
    private final Callback<Uri> resultCallback;

    /**
     * Fixed at construction; this one path is deleted, recreated, written and shared, so two
     * managers for the same package share one file.
     */
    @NonNull
    private final String cachePath;

    // true: system callback complete, false: No call completed
    private boolean isTransformationFinished = false;

    // cache file status
    private boolean isFileReady = false;

    // transformation result should feedback to user
    private boolean isUserChecked = false;

    /**
     * Created just before onLayout; cancelPrint cancels it only while conversion is still running.
     */
    @Nullable
    private CancellationSignal printTransformSignal;

    /**
     * Set by LayoutResultCallback just before onWrite, so it stays null until layout has finished.
     */
    @Nullable
    private CancellationSignal printWriteSignal;

    /**
     * Must still be set when layout finishes, or the write never starts and conversion counts as
     * failed.
     */
    @Nullable
    private PrintDocumentAdapter printAdapter;

    /**
     * Open only during the write; each of the three write callbacks closes and clears it.
     */
    @Nullable
    private ParcelFileDescriptor printFd;

    /**
     * Holds only the waiting dialog so it can be dismissed later; the confirm dialog is not
     * stored.
     */
    @Nullable
    private BrowserDialog printDialog;

    public WebPrintManager(@NonNull final BaseActivity activity, @NonNull final Callback<Uri> resultCallback,
            @NonNull final PrintModel printModel) {
        this.activity = activity;
        this.resultCallback = resultCallback;
        this.printModel = printModel;
        // buildCachePath reads printModel, so this assignment must come after it.
        this.cachePath = buildCachePath();
    }

    /**
     * Starts confirmation and conversion together; a null WebView gets a null result and nothing
     * else runs.
     */
    public void startPrint(@Nullable final WebView webView) {
        if (webView == null) {
            resultCallback.onResult(null);
            Logger.e(LOG_TAG, "webView is null");
            return;
        }

        // Runs before layout so the dialog is already showing while conversion proceeds; with
        // confirmation disabled it sets isUserChecked and shows the waiting dialog right away.
        confirmOrPrint();

        PrintAttributes printAttributes = new PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(new PrintAttributes.Resolution("resolution-300-dpi", "300", 300, 300))
            .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build();

        // layout
        LayoutResultCallback layoutCallback = new LayoutResultCallback(this);

        // Per the Android print adapter contract, onStart comes before onLayout, and finishAdapter
        // later pairs it with onFinish.
        printAdapter = webView.createPrintDocumentAdapter("default");
        printAdapter.onStart();

        // Looked up on the runtime class; if it is absent, conversion fails at once, so with
        // confirmation disabled the user sees the failure toast and the callback gets null.
        Method layoutCallbackMethod = Reflect.getDeclaredMethod(printAdapter.getClass(),
                "setHisurfPrintAdapterLayoutResultCallback", HisurfPrintAdapterLayoutResultCallback.class);
        if (layoutCallbackMethod == null) {
            markTransformationFailed();
            Logger.e(LOG_TAG, "setHisurfPrintAdapterLayoutResultCallback is not found");
            return;
        }

        // Created before onLayout so that a cancel during layout has a signal to act on.
        printTransformSignal = new CancellationSignal();
        Reflect.invoke(printAdapter, layoutCallbackMethod, layoutCallback);
        // Results arrive through the injected LayoutResultCallback, not the standard callback
        // argument, which is null here like the old attributes.
        printAdapter.onLayout(null, printAttributes, printTransformSignal, null, new Bundle());
    }

    /**
     * Conversion-side meeting point: if the user has not confirmed yet, or has declined, nothing
     * happens; otherwise the waiting dialog closes and the result goes out.
     */
    private void onTransformationFinished() {
        Logger.i(LOG_TAG, "onTransformationFinished isUserChecked = " + isUserChecked);
        if (!isUserChecked) {
            return;
        }

        dismissDialog();
        deliverResult();
    }

    /**
     * Confirm button: continues as if confirmation were disabled, then reports the result code.
     */
    private void onUserConfirmed() {
        doPrint();
        reportResult("1");
    }

    /**
     * Decline button: cancelPrint passes null and deletes the file before the detail and result
     * codes are reported.
     */
    private void onUserDeclined() {
        Logger.i(LOG_TAG, "disagreePrint isTransformationFinished = " + isTransformationFinished);
        cancelPrint();
        reportDetail("3");
        reportResult("2");
    }

    private void confirmOrPrint() {
        boolean disableUserConfirm = printModel.isDisableUserConfirm();
        Logger.i(LOG_TAG, "isDisableUserConfirm: " + disableUserConfirm);

        if (disableUserConfirm) {
            doPrint();
        } else {
            showConfirmDialog();
        }
    }

    /**
     * User-side meeting point: delivers now if conversion has already ended; otherwise it shows
     * the waiting dialog, and isUserChecked lets onTransformationFinished deliver later.
     */
    private void doPrint() {
        Logger.i(LOG_TAG, "doPrint, isTransformationFinished = " + isTransformationFinished);
        isUserChecked = true;
        if (isTransformationFinished) {
            deliverResult();
        } else {
            showWaitingDialog();
        }
    }

    /**
     * On success the file is shared through FileProvider; on failure the user gets a toast, the
     * callback gets null, a detail code is reported and any partial file is deleted.
     */
    private void deliverResult() {
        if (isFileReady) {
            File file = new File(cachePath);
            // getUriForFile throws if this path is not under a directory configured for the
            // provider authority.
            Uri uri = FileProvider.getUriForFile(activity, AuthorityUtil.getFileProviderAuthority(), file);
            resultCallback.onResult(uri);
        } else {
            ToastUtils.toastShortMsg(activity, R.string.print_failed_tips);
            resultCallback.onResult(null);
            reportDetail("4");
            FileUtils.deleteFile(cachePath);
        }
    }

    /**
     * Not cancelable, so it closes only through a button, and each button hands off to its
     * handler.
     */
    private void showConfirmDialog() {
        Logger.i(LOG_TAG, "showPrintRequestDialog");
        BrowserDialog dialog = new BrowserDialog(false);
        dialog.setMessage(activity.getString(R.string.print_this_page_tips))
                .setPositive(activity.getString(R.string.dialog_button_print))
                .setNegative(activity.getString(R.string.dialog_button_print_cancel))
                .setCancelable(false);

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                onUserConfirmed();
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                onUserDeclined();
                return super.call();
            }
        });
        dialog.customShow(activity);
    }

    private void showWaitingDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Example: a system font scale of 1.5 is at least 1.45, so the large-font layout is used.
        int resId =
                FontUtil.getCurSystemFontScale() >= LARGE_FONT_SCALE ? R.layout.dialog_print_waiting_supper_font
                        : R.layout.dialog_print_waiting;
        ViewGroup contentLayout = (ViewGroup) inflater.inflate(resId, null);

        printDialog = new BrowserDialog(false);
        printDialog.setView(contentLayout).setCancelable(false);
        printDialog.customShow(activity);

        // Attached after customShow; the inflated layout must contain a view with this id, or
        // findViewById returns null here.
        contentLayout.findViewById(R.id.cancel).setOnClickListener(this::onCancelClicked);
    }

    /**
     * Cancel on the waiting dialog: aborts conversion, passes null, closes the dialog and reports
     * a detail code.
     */
    private void onCancelClicked(View ignored) {
        cancelPrint();
        dismissDialog();
        reportDetail("5");
    }

    private void dismissDialog() {
        if (printDialog != null) {
            printDialog.dismiss();
            printDialog = null;
        }
    }

    /**
     * Clearing isUserChecked first stops a conversion that ends later from delivering; the signals
     * are cancelled only while conversion runs, and the cache file is deleted either way.
     */
    private void cancelPrint() {
        isUserChecked = false;
        resultCallback.onResult(null);

        if (!isTransformationFinished) {
            if (printTransformSignal != null && !printTransformSignal.isCanceled()) {
                printTransformSignal.cancel();
            }
            if (printWriteSignal != null && !printWriteSignal.isCanceled()) {
                printWriteSignal.cancel();
            }
        }

        FileUtils.deleteFile(cachePath);
    }

    /**
     * Example: package "com.example.app" becomes "com_example_app", giving filesDir +
     * "/print/tmp/print_cache_com_example_app.pdf".
     */
    private String buildCachePath() {
        String name = printModel.getPackageName().replaceAll("\\.", "_");
        return AppContextHolder.getFilesDir() + PRINT_CACHE_DIR + CACHE_FILE_PREFIX + name + PDF_SUFFIX;
    }

    /**
     * Records the conversion as ended with no file, so a later doPrint goes down the failure
     * branch of deliverResult.
     */
    private void markTransformationCancelled() {
        isTransformationFinished = true;
        isFileReady = false;
        finishAdapter();
    }

    /**
     * Same state as a cancellation, plus notification, so a user who has already confirmed gets
     * the failure toast and a null result.
     */
    private void markTransformationFailed() {
        isTransformationFinished = true;
        isFileReady = false;
        finishAdapter();
        onTransformationFinished();
    }

    /**
     * Ends the adapter session that startPrint opened with onStart.
     */
    private void finishAdapter() {
        if (printAdapter != null) {
            printAdapter.onFinish();
        }
    }

    /**
     * Close errors are only logged; clearing the field makes a second call do nothing.
     */
    private void closePrintFd() {
        if (printFd != null) {
            try {
                printFd.close();
            } catch (IOException e) {
                Logger.e(LOG_TAG, "close fd exception");
            }
            printFd = null;
        }
    }

    /**
     * Does not finish the adapter; WriteResultCallback does that after this returns.
     */
    private void markTransformationSucceeded() {
        isTransformationFinished = true;
        isFileReady = true;
        onTransformationFinished();
    }

    /**
     * Event 554 carries the given detail code and the caller's package name.
     */
    private void reportDetail(String resultDetail) {
        ReportMetrics.ResultDetailMetrics metrics = new ReportMetrics.ResultDetailMetrics(
                "1", resultDetail, printModel.getPackageName());
        EventReporter.getInstance().reportEvent(554, metrics);
    }

    /**
     * Event 553 carries the operation result code and the caller's package name.
     */
    private void reportResult(String operationResult) {
        ReportMetrics.OperationMetrics metrics =
                new ReportMetrics.OperationMetrics(operationResult, printModel.getPackageName());
        EventReporter.getInstance().reportEvent(553, metrics);
    }

    /**
     * Static class with an explicit manager reference; it receives the layout outcome and, on
     * success, prepares the file and starts the write.
     */
    private static class LayoutResultCallback extends HisurfPrintAdapterLayoutResultCallback {
        @NonNull
        final WebPrintManager manager;

        public LayoutResultCallback(@NonNull WebPrintManager manager) {
            this.manager = manager;
        }

        @Override
        public void onLayoutCancelled() {
            Logger.i(LOG_TAG, "onLayoutCancelled");
            manager.markTransformationCancelled();
        }

        @Override
        public void onLayoutFailed(CharSequence error) {
            Logger.e(LOG_TAG, "onLayoutFailed");
            manager.markTransformationFailed();
        }

        @Override
        public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
            Logger.i(LOG_TAG, "onLayoutFinished");

            String cachePath = manager.cachePath;
            File file = new File(cachePath);
            // A stale file is removed because opening in read-write mode below does not truncate,
            // so old bytes could remain past the new PDF.
            if (file.exists()) {
                if (!file.delete()) {
                    Logger.e(LOG_TAG, "file exists, and delete failed");
                    manager.markTransformationFailed();
                    return;
                }
            }

            if (!FileUtils.createFilePath(cachePath)) {
                Logger.e(LOG_TAG, "createNewFile failed");
                manager.markTransformationFailed();
                return;
            }

            WriteResultCallback writeCallback = new WriteResultCallback(manager);

            // Read at callback time; startPrint set it before calling onLayout.
            PrintDocumentAdapter adapter = manager.printAdapter;
            if (adapter == null) {
                Logger.i(LOG_TAG, "adapter is null");
                manager.markTransformationFailed();
                return;
            }

            Method writeCallbackMethod =
                    Reflect.getDeclaredMethod(adapter.getClass(), "setHisurfPrintAdapterWriteResultCallback",
                            HisurfPrintAdapterWriteResultCallback.class);
            if (writeCallbackMethod == null) {
                manager.markTransformationFailed();
                Logger.e(LOG_TAG, "setHisurfPrintAdapterWriteResultCallback is not found");
                return;
            }

            // Attached before onWrite so the write outcome reaches WriteResultCallback.
            Reflect.invoke(adapter, writeCallbackMethod, writeCallback);

            try {
                // Stored on the manager so cancelPrint can cancel a write in progress.
                manager.printWriteSignal = new CancellationSignal();

                PageRange[] pages = {PageRange.ALL_PAGES};
                int mode = ParcelFileDescriptor.MODE_READ_WRITE;
                ParcelFileDescriptor parcelFd = ParcelFileDescriptor.open(file, mode);
                // Kept on the manager so the write callbacks can close it when the write ends.
                manager.printFd = parcelFd;
                adapter.onWrite(pages, parcelFd, manager.printWriteSignal, null);
            } catch (IOException e) {
                Logger.e(LOG_TAG, "write exception");
                manager.markTransformationFailed();
            }
        }
    }

    /**
     * Receives the write outcome; each path closes the descriptor before the state change that may
     * deliver the file's URI.
     */
    private static class WriteResultCallback extends HisurfPrintAdapterWriteResultCallback {
        @NonNull
        final WebPrintManager manager;

        public WriteResultCallback(@NonNull WebPrintManager manager) {
            this.manager = manager;
        }

        @Override
        public void onWriteCancelled() {
            Logger.i(LOG_TAG, "onWriteCancelled");
            manager.closePrintFd();
            manager.markTransformationCancelled();
        }

        @Override
        public void onWriteFailed(CharSequence error) {
            Logger.e(LOG_TAG, "onWriteFailed");
            manager.closePrintFd();
            manager.markTransformationFailed();
        }

        @Override
        public void onWriteFinished(PageRange[] pages) {
            Logger.i(LOG_TAG, "onWriteFinished");
            manager.closePrintFd();
            manager.markTransformationSucceeded();
            // Ends the adapter session after a successful write; the cancel and failure paths do
            // this through finishAdapter.
            if (manager.printAdapter != null && manager.printAdapter != null) {
                manager.printAdapter.onFinish();
            }
        }
    }
}
