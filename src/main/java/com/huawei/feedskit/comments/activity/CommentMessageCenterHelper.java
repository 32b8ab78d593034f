/*
 * Opens the comment message center screen in three ways, and each way sends a click report. Both
 * Activity paths pass only the night-mode flag as an extra, taken from the held settings or from
 * settings given by the caller. Only the BaseActivity path waits for a result: it parses the
 * returned intent with getSettings and passes the stored unread count and the returned night mode
 * to the callback on the UI thread. getResultIntent and getSettings share the
 * SETTING_IS_NIGHT_MODE key, so the screen's result round-trips.
 */
package com.huawei.feedskit.comments.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.api.CommentMessageCenter;
import com.huawei.feedskit.comments.report.MessageClickReport;
import com.huawei.feedskit.comments.repository.cache.CommentSharedPreferences;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public class CommentMessageCenterHelper {
    private static final String TAG = "CommentMessageCenterHelper";

    public static final String SETTING_IS_NIGHT_MODE = "SETTING_IS_NIGHT_MODE";

    /**
     * Used by the launch methods that take no settings argument; those methods dereference it, so
     * it must not be null on those paths.
     */
    private final Comments.CommentMessageCenterSettings settings;

    @NonNull
    private final CommentSharedPreferences sharedPreferences;

    public CommentMessageCenterHelper(Comments.CommentMessageCenterSettings settings,
            @NonNull CommentSharedPreferences sharedPreferences) {
        this.settings = settings;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Parse the return result.
     *
     * @param commentMessageCenterSettings commentMessageCenterSettings
     * @return SafeIntent
     */
    public static SafeIntent getResultIntent(
            @NonNull Comments.CommentMessageCenterSettings commentMessageCenterSettings) {
        SafeIntent resultIntent = new SafeIntent(null);
        resultIntent.putExtra(SETTING_IS_NIGHT_MODE, commentMessageCenterSettings.isNightMode());
        return resultIntent;
    }

    /**
     * Parse settings content.
     *
     * @param intent intent
     * @return CommentMessageCenterSettings
     */
    @NonNull
    public static Comments.CommentMessageCenterSettings getSettings(Intent intent) {
        SafeIntent safeIntent = (intent instanceof SafeIntent) ? (SafeIntent) intent : new SafeIntent(intent);

        // Only night mode is read; a missing extra yields false.
        return new Comments.CommentMessageCenterBuilder().setNightMode(safeIntent.getBooleanExtra(
                SETTING_IS_NIGHT_MODE, false)).getSettings();
    }

    /**
     * Uses entry type 0, which reports the click as "0".
     */
    private void reportMessageClickEvent() {
        reportMessageClickEvent(0);
    }

    /**
     * Start Activity with MessageCenterSettings
     *
     * @param activity Activity
     */
    public void startMessageCenter(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "activity is null!");
            return;
        }
        Intent intent = new Intent(activity, CommentMessageCenterActivity.class);
        intent.putExtra(SETTING_IS_NIGHT_MODE, settings.isNightMode());
        // The click is reported after the launch call, whether or not a screen opened.
        IntentUtils.safeStartActivity(activity, intent);
        reportMessageClickEvent();
    }

    private void reportMessageClickEvent(int clickEnterType) {
        // Entry type 0 maps to "0" and any other value maps to "2"; for example, 1 and 5 both
        // report "2".
        String localClick = (clickEnterType == 0) ? "0" : "2";
        MessageClickReport report = new MessageClickReport(localClick);
        // No single message is clicked, so the id and doc id are empty and the type is 0.
        report.setMessageId("");
        report.setMessageType(0);
        report.setDocId("");
        report.doReport();
    }

    /**
     * Start Activity with MessageCenterSettings and MessageCenterCallBack
     *
     * @param activity Activity
     * @param messageCenterCallBack MessageCenterCallBack
     */
    public void startMessageCenter(Activity activity, CommentMessageCenter.MessageCenterCallBack messageCenterCallBack) {
        // Uses the helper's own settings and entry type 0.
        startMessageCenter(activity, messageCenterCallBack, this.settings, 0);
    }

    /**
     * Start Activity with MessageCenterSettings and MessageCenterCallBack
     *
     * @param activity Activity
     * @param messageCenterCallBack MessageCenterCallBack
     * @param messageCenterSettings messageCenterSettings
     * @param clickEnterType click entry type
     */
    public void startMessageCenter(Activity activity, CommentMessageCenter.MessageCenterCallBack messageCenterCallBack,
            Comments.CommentMessageCenterSettings messageCenterSettings, int clickEnterType) {
        if (activity == null) {
            Logger.e(TAG, "activity is null!");
            return;
        }
        // A BaseActivity is required because its startActivityForResult returns a future; other
        // activities are logged and nothing opens or is reported.
        if (!(activity instanceof BaseActivity)) {
            Logger.e(TAG, "startMessageCenter: activity not instance BaseActivity ");
            return;
        }
        Intent intent = new Intent(activity, CommentMessageCenterActivity.class);
        intent.putExtra(SETTING_IS_NIGHT_MODE, messageCenterSettings.isNightMode());
        ((BaseActivity) activity).startActivityForResult(intent).thenAccept(result -> {
            if (messageCenterCallBack != null) {
                ThreadUtils.runOnUiThread(() -> {
                    // Night mode is taken from the returned intent, so a change made inside the
                    // message center reaches the callback.
                    Comments.CommentMessageCenterSettings centerSettings = getSettings((Intent) result.getResult());
                    Logger.i(TAG, "centerSettings is nightMode " + centerSettings.isNightMode());
                    // The unread count is read from shared preferences only when the result
                    // arrives, so it reflects messages read on the screen.
                    messageCenterCallBack.messageCenterCallBack(sharedPreferences.getUnreadMessageCount(0),
                            centerSettings.isNightMode());
                });
            }
        });
        // The report is sent at launch time, not when the result comes back.
        reportMessageClickEvent(clickEnterType);
    }

    /**
     * Start Activity with uiChangeViewModel
     *
     * @param uiChangeViewModel UiChangeViewModel
     */
    public void startMessageCenter(UiChangeViewModel uiChangeViewModel) {
        if (uiChangeViewModel == null) {
            Logger.e(TAG, "uiChangeViewModel is null!");
            return;
        }

        // No night-mode extra is added here, so the screen's getSettings sees none unless the view
        // model adds it; no callback is taken.
        Intent intent = new Intent();
        uiChangeViewModel.startActivityForResult(CommentMessageCenterActivity.class, intent);
        reportMessageClickEvent();
    }
}
