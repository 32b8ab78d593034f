package com.huawei.browser.externalnav;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;

import java.util.List;

/**
 * What {@link ExternalNavigationHandler} needs from its host to resolve and start external apps.
 */
public interface ExternalNavigationDelegate {
    /**
     * Opens a Weixin mini program after the checks for the tab.
     */
    void checkAndOpenWeixinMiniProgram(Tab tab, String userName, @Nullable String appPath, int miniProgramType);

    /**
     * Counts the specialized (non-browser) handlers in the list.
     */
    int countSpecializedHandlers(@Nullable List<ResolveInfo> handlers);

    /**
     * Package name of the default SMS app.
     */
    String getDefaultSmsPackageName();

    /**
     * Whether the url downloads a PDF file.
     */
    boolean isPdfDownload(String url);

    /**
     * Whether any specialized (non-browser) handler is in the list.
     */
    boolean isSpecializedHandlerAvailable(@Nullable List<ResolveInfo> handlers);

    /**
     * Records the handler packages in the intent.
     */
    void maybeRecordAppHandlersInIntent(Intent intent, @Nullable List<ResolveInfo> intentResolver);

    /**
     * Activities that can handle the intent.
     */
    List<ResolveInfo> queryIntentActivities(Intent intent);

    /**
     * Activities that can handle the intent, queried with the given flags.
     */
    List<ResolveInfo> queryIntentActivities(Intent intent, int flag);

    /**
     * Whether the next app is opened without asking.
     */
    void setOpenAppDirectly(boolean openAppDirectly);

    /**
     * Starts the activity of the intent.
     */
    void startActivity(Intent intent);

    /**
     * Starts the activity of the intent when it is not handled by this browser.
     *
     * @return whether an activity was started
     */
    boolean startActivityIfNeeded(@NonNull Activity activity, @Nullable Intent intent, Tab tab,
            @Nullable TabManager tabManager);

    /**
     * Starts the intent from an incognito tab (after asking the user).
     */
    void startIncognitoIntent(@NonNull Activity activity, Intent intent, Tab tab);

    /**
     * Whether this browser itself will handle the intent.
     */
    boolean willChromeHandleIntent(Intent intent);
}
