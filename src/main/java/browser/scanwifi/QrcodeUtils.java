/*
 * Static helpers for QR scan results. A scan is null-checked first, then handed to a handler
 * chosen by its scan form, which either just handles it or handles it and then finishes the
 * calling activity. A null scan shows an invalid-code toast and may report a no-result event, but
 * only when push notifications are allowed. A separate path stores whether scan reporting is
 * permitted as a string in a private preferences file. Other helpers downsample image bytes into a
 * bitmap, build a view intent aimed at this app's own activity, and resolve intents without
 * throwing.
 */
package browser.scanwifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.BrowserPCActivity;
import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.qrcodescan.parse.handler.ScanResultHandlerFactory;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.Collections;
import java.util.List;

/**
 * Purpose : helpers for handling QR code scan results
 */
public final class QrcodeUtils {

    public static final String SCAN_AFTER_LONG_PRESS_PIC = "scanAfterLongPressPic";

    public static final String PRESS_SCAN = "pressScan";

    private static final String LOG_TAG = "QrcodeUtils";

    /**
     * Event type that is reported when a scan yields no result.
     */
    private static final String NONE_AS_SCAN_RESULT = "noneAsScanResult";

    /**
     * Used both as the preferences file name and as the key inside that file.
     */
    private static final String SCAN_EXT = "scanExt";

    /**
     * Stored values for the scan-report permission; saveReportPermission writes one or the other.
     */
    private static final String UNFORBID = "unforbid";

    private static final String FORBID = "forbid";

    private QrcodeUtils() {
    }

    /**
     * Decodes in two passes: the first reads only the image bounds, and the second decodes pixels
     * with a sample size derived from the height. Returns null when the second pass throws or
     * cannot decode the data.
     */
    @Nullable
    public static Bitmap decodeBitmap(byte[] data) {
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixel memory.
        factoryOptions.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeByteArray(data, 0, data.length, factoryOptions);
        } catch (IllegalArgumentException e) {
            Logger.errorLog(LOG_TAG, "getBitmapFromByteArray: " + e.toString());
        }
        int maxBitmapSize = 800;
        // Integer division by 800: an image 2000 pixels high gives 2, while anything under 800
        // pixels gives 0.
        factoryOptions.inSampleSize = factoryOptions.outHeight / maxBitmapSize;
        // A zero or negative quotient is clamped to 1, which means no downsampling.
        if (factoryOptions.inSampleSize <= 0) {
            factoryOptions.inSampleSize = 1;
        }
        // Must be reset, or the second pass would again decode bounds only and return no bitmap.
        factoryOptions.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, factoryOptions);
        } catch (IllegalArgumentException e) {
            Logger.errorLog(LOG_TAG, "getBitmapFromByteArray: " + e.toString());
        }
        return bitmap;
    }

    /**
     * Chooses the activity that receives scan results: the PC-style activity while the screen is
     * being cast, otherwise the main activity.
     */
    @NonNull
    private static Class<? extends Activity> getScanActivityClass() {
        if (CastScreenUtil.isCastScreen()) {
            return BrowserPCActivity.class;
        }
        return BrowserMainActivity.class;
    }

    /**
     * Builds a view intent for the URL that is routed explicitly to this app's own activity rather
     * than to any browser on the device. It is tagged with this package as the application id and
     * marked as a scan result.
     */
    public static Intent buildOpenUrlIntent(Context context, String url) {
        Logger.infoLog(LOG_TAG, "getOpenUrlIntent");

        // open url
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getApplicationContext().getPackageName());
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Class<? extends Activity> scanActivityClass = getScanActivityClass();

        intent.putExtra("EXTRA_SCAN_RESULT", "scan_result");
        // setClass makes the intent explicit, so the view action and URI serve only as data for
        // the target activity.
        intent.setClass(context, scanActivityClass);

        return intent;
    }

    /**
     * parse scan result
     *
     * @param context          context
     * @param result           scan result
     * @param needReportResult whether the result should be reported
     */
    public static void handleScan(Context context, HmsScan result, boolean needReportResult) {
        // Stops on a null result or a null context; for a null result, checkScanResult has already
        // shown the user a toast.
        if (!checkScanResult(context, result)) {
            return;
        }
        ScanResultHandlerFactory.createHandler(result.getScanTypeForm())
                .handle(context, result, needReportResult);
    }

    /**
     * Same flow as handleScan, except that the chosen handler also finishes the given activity
     * after handling.
     */
    public static void handleScanAndFinish(Activity activity, HmsScan result,
        boolean needReportResult) {
        if (!checkScanResult(activity, result)) {
            return;
        }
        ScanResultHandlerFactory.createHandler(result.getScanTypeForm())
                .handleThenFinish(activity, result, needReportResult);
    }

    /**
     * Refreshes the stored permission. When the preference allows scan reporting, the value is
     * computed off the calling thread; otherwise forbid is written at once.
     */
    public static void syncScanReportPermission() {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        if (preferenceManager.isScanKitReportEnabled()) {
            // Runs on the disk IO executor, so the stored value may change after this method
            // returns.
            AppExecutors.getInstance().getDiskIo().submit(() -> updateReportPermission());
        } else {
            saveReportPermission(false);
        }
    }

    /**
     * Returns true only when both the result and the context are non-null. The result is checked
     * first, so a null scan always triggers the toast and the gated no-result report.
     */
    private static boolean checkScanResult(Context context, HmsScan result) {
        if (result == null) {
            Logger.infoLog(LOG_TAG, "handleScanResult, no result");
            ToastUtils.toastShortMsg(context, R.string.product_scancode_invaild);
            reportIfEnabled(NONE_AS_SCAN_RESULT);
            return false;
        }
        if (context == null) {
            Logger.errorLog(LOG_TAG, "handleScanResult, context is null");
            return false;
        }
        return true;
    }

    private static void updateReportPermission() {
        // Reporting is allowed only when the service location manager requires no data cleaning.
        saveReportPermission(!ServiceLocationManager.getInstance().isDataCleanRequired());
    }

    /**
     * Resolves activities through the application context. Any runtime exception yields an
     * immutable empty list, so callers can test for emptiness without a null check.
     */
    @NonNull
    public static List<ResolveInfo> queryActivities(Intent intent, int flag) {
        try {
            Context context = AppContextHolder.getAppContext();
            return context.getPackageManager().queryIntentActivities(intent, flag);
        } catch (RuntimeException e) {
            Logger.errorLog(LOG_TAG, "queryIntentActivities RuntimeException");
        }
        return Collections.emptyList();
    }

    public static void reportScanEvent(String type) {
        // Reports under a fixed event id, with the given type as metrics. Unlike reportIfEnabled,
        // it checks no permission.
        EventReporter.getInstance().reportEvent(
                10023,
                new ReportMetrics.TypeMetrics(type));
    }

    public static void reportIfEnabled(String type) {
        // Reporting is gated on the push-notification permission from the service location
        // manager.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            reportScanEvent(type);
        }
    }

    /**
     * Writes unforbid or forbid under the scan-ext key. apply updates the in-memory preferences at
     * once and persists to disk asynchronously.
     */
    private static void saveReportPermission(boolean isUseScanKitEnable) {
        SharedPreferences sharedPreferences =
                AppContextHolder.getAppContext().getSharedPreferences(SCAN_EXT,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isUseScanKitEnable) {
            Logger.infoLog(LOG_TAG, "ScanKit allow log");
            editor.putString(SCAN_EXT, UNFORBID);
        } else {
            Logger.infoLog(LOG_TAG, "ScanKit forbid log");
            editor.putString(SCAN_EXT, FORBID);
        }
        editor.apply();
    }
}
