/*
 * Turns a launcher shortcut tap into a start of the matching browser page. onCreate checks that
 * the intent action is one of the four shortcut actions, then startShortcutActivity builds the
 * launch intent, starts it, records the start type derived from the action and reports the start.
 * The activity finishes itself on every path, so it never stays in the back stack. If an
 * OfflineWebPageActivity was in front when the shortcut fired, that page is closed too.
 */
package com.huawei.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.annotation.NonNull;

import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Entry activity for launcher shortcuts; starts the page that belongs to the shortcut action.
 */
public class LauncherShortcutActivity extends BaseActivity {
    public static final String TARGET_SHORTCUT_KEY = "target_shortcut";

    public static final String LOG_TAG = "LauncherShortcutActivity";

    public static final String HISTORY_ACTION = "com.huawei.browser.view.history";

    public static final String SEARCH_ACTION = "com.huawei.browser.view.search";

    public static final String DOWNLOAD_ACTION = "com.huawei.browser.view.download";

    public static final String SCAN_ACTION = "com.huawei.browser.view.scan";

    /**
     * Matches the four shortcut actions exactly and case-sensitively; any other string, including
     * a lower-cased variant, returns false.
     */
    public static boolean isShortcutAction(@NonNull final String action) {
        return action.equals(HISTORY_ACTION)
                || action.equals(SEARCH_ACTION)
                || action.equals(DOWNLOAD_ACTION)
                || action.equals(SCAN_ACTION);
    }

    /**
     * Maps a shortcut action to its metrics start type, for example SEARCH_ACTION gives
     * SHORTCUT_SEARCH and HISTORY_ACTION gives SHORTCUT_BOOKMARK; any unmatched action keeps the
     * OTHER default.
     */
    public static String getStartTypeForAction(@NonNull final String action) {
        String startType = MetricsDataModel.EStartType.OTHER.startType;
        switch (action) {
            case HISTORY_ACTION:
                startType = MetricsDataModel.EStartType.SHORTCUT_BOOKMARK.startType;
                break;
            case SEARCH_ACTION:
                startType = MetricsDataModel.EStartType.SHORTCUT_SEARCH.startType;
                break;
            case DOWNLOAD_ACTION:
                startType = MetricsDataModel.EStartType.SHORTCUT_DOWNLOAD.startType;
                break;
            case SCAN_ACTION:
                startType = MetricsDataModel.EStartType.SHORTCUT_SCAN.startType;
                break;

            default:
                break;
        }
        return startType;
    }

    /**
     * safeIntent is only used for reporting; the activity actually started comes from
     * IntentHandler.createLauncherIntent built from the action.
     */
    public static void startShortcutActivity(
            @NonNull final Activity activity, Intent safeIntent, @NonNull final String action) {
        Logger.info(LOG_TAG, "startActivity");
        Intent intent = IntentHandler.createLauncherIntent(activity, action, false);

        // Disk writes are allowed on this thread for the start, and the previous policy is put
        // back in the finally block, even when startActivity throws.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        try {
            activity.startActivity(intent);
            // The start type is recorded only after startActivity returns without throwing; a
            // failed start is logged and records nothing.
            StartTypeUtils.setStartType(getStartTypeForAction(action));
            // The start is reported only once the main activity already exists.
            if (BrowserApplication.isMainActivityCreated()) {
                ModuleReporter.reportStartFromIntent(safeIntent);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "startActivity got exception");
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    protected void startTargetIntent(Intent intent) {
        SplashAdHelper.startSplashActivity(this, new SafeIntent(intent));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so it holds the activity that was in front when the shortcut
        // was tapped.
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        super.onCreate(savedInstanceState);
        Intent intent = new SafeIntent(getIntent());
        String action = intent.getAction();
        // A null or empty action cannot be mapped, so the activity closes without starting
        // anything.
        if (action == null || StringUtils.isEmpty(action)) {
            Logger.warn(LOG_TAG, "get intent action is null.");
            finish();
            return;
        }
        if (!isShortcutAction(action)) {
            Logger.warn(LOG_TAG, "the intent is not shortcut intent. " + action);
            finish();
            return;
        }
        startShortcutActivity(this, intent, action);
        // The offline page is finished only after the shortcut target has been started, and only
        // if isActivityValid accepts it.
        if (currentActivity instanceof OfflineWebPageActivity) {
            if (isActivityValid(currentActivity)) {
                currentActivity.finish();
            }
        }
        this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.setVisible(true);
    }
}
