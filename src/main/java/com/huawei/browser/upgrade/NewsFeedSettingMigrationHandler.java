/*
 * Moves news-feed display settings out of old preference files in two passes that run calls in
 * order. collectSharedPreferences copies night mode, no-image, auto-play video, font scale and the
 * subscriber tag from the browser and event-report files into a transfer file. doNewsFeedMigrate
 * then reads that transfer file, pushes play mode and image mode into NewsFeedUiSDK, and writes
 * the subscriber tag into both the UI SDK and event-report files. The migrated flag is set once
 * all passes return.
 */
package com.huawei.browser.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;

/**
 * News feed setting migrate handler.
 */
public class NewsFeedSettingMigrationHandler implements Runnable {
    private static final String TAG = "NewsFeedSettingMigrationHandler";

    /**
     * 之前浏览器信息流设置的spName
     */
    private static final String BROWSER_PREFS_NAME = "com.huawei.browser_preferences";

    /**
     * 事件上报的spName
     */
    private static final String EVENT_REPORT_PREFS_NAME = "event_report";

    /**
     * 本次升级过渡的spName
     */
    private static final String NEWSFEED_TRANSFER_PREFS_NAME = "newsfeed_sp_transfer";

    /**
     * 信息流UISDK的spName
     */
    private static final String NEWSFEED_UI_PREFS_NAME = "com.huawei.hicloud.newsfeeduisdk_preferences";

    /**
     * 夜间模式key
     */
    private static final String NIGHT_MODE_KEY = "night_key_settings";

    /**
     * 省流模式key
     */
    private static final String NO_IMAGE_KEY = "no_image_enable_status";

    /**
     * 视频处理模式key
     */
    private static final String AUTO_PLAY_VIDEO_KEY = "is_auto_play_video";

    /**
     * 运营商标识key
     */
    private static final String SUBSCRIBER_TAG_KEY = "subscriber_tag";

    /**
     * 字体大小key
     */
    private static final String FONT_SCALE_KEY = "user_font_scale_factor";

    /**
     * 视频播放模式的默认值
     */
    private static final int DEFAULT_PLAY_MODE = 0;

    /**
     * 字体大小的默认值
     */
    private static final float DEFAULT_FONT_SCALE = 1.0f;

    /**
     * 浏览器配置数据的更新，目前只记录日志
     * @param context 上下文
     */
    private static void doBrowserMigrate(Context context) {
        Logger.infoLog(TAG, "doBrowserMigrate begin");
        Logger.infoLog(TAG, "doBrowserMigrate finish");
    }

    /**
     * 这个方法里做信息流所有配置数据的更新
     * @param context 上下文
     */
    private static void doNewsFeedMigrate(Context context) {
        Logger.infoLog(TAG, "doNewsFeedMigrate begin");
        long start = System.currentTimeMillis();
        // Reads the transfer file filled by collectSharedPreferences. If collection had not run,
        // each getter would fall back to its default: false, or DEFAULT_PLAY_MODE for play mode.
        SharedPreferences newsFeedSharedPreferences = context.getSharedPreferences(NEWSFEED_TRANSFER_PREFS_NAME,
                Context.MODE_PRIVATE);
        //夜间模式
        boolean nightModeEnable = newsFeedSharedPreferences.getBoolean(NIGHT_MODE_KEY, false);
        Logger.infoLog(TAG, "nightModeEnable = " + nightModeEnable);
        //省流模式开关
        boolean noImageEnable = newsFeedSharedPreferences.getBoolean(NO_IMAGE_KEY, false);
        Logger.infoLog(TAG, "noImageEnable = " + noImageEnable);
        //视频处理模式
        int playMode = newsFeedSharedPreferences.getInt(AUTO_PLAY_VIDEO_KEY, DEFAULT_PLAY_MODE);
        Logger.infoLog(TAG, "playMode = " + playMode);
        //字体大小处理模式
        boolean fontSizeFollowSystem = false;
        // Font size is always set not to follow the system; this value is fixed and not read from
        // preferences.
        NewsFeedUiSDK.getNewsFeedUiSDK().setFontSizeFollowSystem(fontSizeFollowSystem);
        // The stored play mode is passed through unchanged, so a stored 2 reaches setVideoPlayMode
        // as 2; when absent it is 0.
        NewsFeedUiSDK.getNewsFeedUiSDK().setVideoPlayMode(playMode);
        // The old no-image switch decides whether the SDK turns on smart image loading.
        NewsFeedUiSDK.getNewsFeedUiSDK().enableSmartImageLoadingMode(noImageEnable);
        //运营商标识
        boolean subscriberTag = newsFeedSharedPreferences.getBoolean(SUBSCRIBER_TAG_KEY, false);
        Logger.infoLog(TAG, "subscriberTag = " + subscriberTag);
        // The tag is written with commit to both the UI SDK file and the event-report file, so it
        // is on disk in each before the method returns.
        context.getSharedPreferences(NEWSFEED_UI_PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(SUBSCRIBER_TAG_KEY, subscriberTag).commit();
        context.getSharedPreferences(EVENT_REPORT_PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(SUBSCRIBER_TAG_KEY, subscriberTag).commit();
        Logger.infoLog(TAG, "doNewsFeedMigrate finished, cost time: " + (System.currentTimeMillis() - start));
    }

    /**
     * 收集浏览器和事件上报的sp数据，写入本次升级过渡的sp文件，
     * 之后由doNewsFeedMigrate读取过渡sp文件
     * @param context 上下文
     */
    private static void collectSharedPreferences(Context context) {
        Logger.infoLog(TAG, "doSpCollect begin");
        // The three files are opened by name with MODE_PRIVATE; the transfer file is the only one
        // written in this method.
        SharedPreferences browserSharedPreferences = context.getSharedPreferences(BROWSER_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences eventReportSharedPreferences = context.getSharedPreferences(EVENT_REPORT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences newsFeedSharedPreferences = context.getSharedPreferences(NEWSFEED_TRANSFER_PREFS_NAME, Context.MODE_PRIVATE);
        //信息流拿到的key
        boolean nightModeEnable = browserSharedPreferences.getBoolean(NIGHT_MODE_KEY, false);
        Logger.infoLog(TAG, "nightModeEnable = " + nightModeEnable);
        boolean noImageEnable = browserSharedPreferences.getBoolean(NO_IMAGE_KEY, false);
        Logger.infoLog(TAG, "noImageEnable = " + noImageEnable);
        int autoPlayVideo = browserSharedPreferences.getInt(AUTO_PLAY_VIDEO_KEY, DEFAULT_PLAY_MODE);
        Logger.infoLog(TAG, "autoPlayVideo = " + autoPlayVideo);
        // Font scale defaults to 1.0f when absent, so an install that never changed it stores 1.0
        // in the transfer file.
        float scaleFactor = browserSharedPreferences.getFloat(FONT_SCALE_KEY, DEFAULT_FONT_SCALE);
        Logger.infoLog(TAG, "scaleFactor = " + scaleFactor);
        boolean subscriberTag = browserSharedPreferences.getBoolean(SUBSCRIBER_TAG_KEY, false);
        // The subscriber tag is read from both old files because either may hold it.
        boolean subscriberTagFromEvent = eventReportSharedPreferences.getBoolean(SUBSCRIBER_TAG_KEY, false);
        Logger.infoLog(TAG, "subscriberTag1 = " + subscriberTag + ", subscriberTag2 = " + subscriberTagFromEvent);
        //写入sp中保证后续还能用到
        SharedPreferences.Editor editor = newsFeedSharedPreferences.edit();
        // Each apply updates the in-memory preferences at once and writes to disk in the
        // background. The last call uses commit instead and blocks until its write finishes.
        editor.putBoolean(NIGHT_MODE_KEY, nightModeEnable).apply();
        editor.putBoolean(NO_IMAGE_KEY, noImageEnable).apply();
        editor.putInt(AUTO_PLAY_VIDEO_KEY, autoPlayVideo).apply();
        editor.putFloat(FONT_SCALE_KEY, scaleFactor).apply();
        // The tag stored is true if either source is true; for example, false in browser prefs and
        // true in event_report stores true.
        editor.putBoolean(SUBSCRIBER_TAG_KEY, subscriberTag || subscriberTagFromEvent).commit();
        Logger.infoLog(TAG, "Browser params have been written");
        Logger.infoLog(TAG, "doSpCollect finish");
    }

    @Override
    public void run() {
        Logger.infoLog(TAG, "NewsFeedSettingMigrationHandler begin");
        long start = System.currentTimeMillis();
        Context context = AppContextHolder.getAppContext();
        //搜集sp文件的数据，写到过渡的sp文件中，供后续使用
        collectSharedPreferences(context);
        //对浏览器相关的数据做更新
        doBrowserMigrate(context);
        //对信息流相关的数据做更新
        doNewsFeedMigrate(context);
        // There is no try here, so an exception in any pass propagates out of run and leaves this
        // flag unset.
        BrowserPreferenceManager.getInstance().setNewsFeedSettingMigrated(true);
        Logger.infoLog(TAG, "NewsFeedSettingMigrationHandler finished, cost time: " + (System.currentTimeMillis() - start));
    }
}
