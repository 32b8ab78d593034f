/*
 * Keeps one random UUID per yyyyMMdd date string in browser preferences, together with the date it
 * was made. getDailyId returns the stored id and creates one only when none is stored. A fresh id
 * replaces an old one only in updateDailyId. That runs after registerFgBgListener has subscribed
 * onEvent to the dispatcher and a foreground/background event arrives. Both paths write through
 * saveDailyId, so the preferences are the shared state and the singleton itself holds just the
 * listener reference.
 */
package com.huawei.browser.configserver.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.event.Dispatcher;

/**
 * dailyId生成器
 * <p>
 * dailyId需要每天更新一次，每次App回到前台时检查是否需要更新dailyId
 */
public class DailyIdGenerator {
    private static final String TAG = "DailyIdGenerator";

    private static final String DATE_FORMAT = "yyyyMMdd";
    private static final DailyIdGenerator INSTANCE = new DailyIdGenerator();

    /**
     * 前后台切换事件
     */
    private static final int EVENT_FG_BG_CALLBACK = 406;

    /**
     * Non-null once registered; it guards registerFgBgListener against subscribing twice and keeps
     * the handler reference given to the dispatcher.
     */
    @Nullable
    private Dispatcher.Handler fgBgListener = null;

    private DailyIdGenerator() {
    }

    /**
     * Get singleton instance
     *
     * @return DailyIdGenerator instance
     */
    public static DailyIdGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * 处理事件回调
     *
     * @param event     EVENT_FG_BG_CALLBACK
     * @param throwable 前后台切换时的状态回调
     */
    private void onEvent(int event, Object throwable) {
        // The handler is registered for this one event only, so other codes are ignored; the
        // second argument is never read.
        if (event != EVENT_FG_BG_CALLBACK) {
            return;
        }

        Logger.infoLog(TAG, "registerFgBgListener receive event, updateDailyId");

        updateDailyId();
    }

    private void saveDailyId(final String dailyId, final String date) {
        Logger.infoLog(TAG, "updateDailyId need update dailyId to sp");

        // 更新存储sp文件中的dailyId
        BrowserPreferenceManager.getInstance().setDailyId(dailyId);

        // 更新dailyId的生成日期
        BrowserPreferenceManager.getInstance().setDailyIdGenerationDate(date);
    }

    /**
     * 检查是否可以更新dailyId，如果当天已经生成，则不在更新
     */
    private void updateDailyId() {
        // Comparing whole yyyyMMdd strings means a new id is made at most once per distinct date,
        // however often the app returns to the foreground.
        String date = DateUtils.formatDateTime(System.currentTimeMillis(), DATE_FORMAT);

        // 如果当前时间 != dailyId的生成时间，则更新dailyId
        if (StringUtils.equals(date, BrowserPreferenceManager.getInstance().getDailyIdGenerationDate())) {
            Logger.infoLog(TAG, "updateDailyId, same date");
            return;
        }

        String dailyId = StringUtils.generateUUID();

        saveDailyId(dailyId,date);
    }

    /**
     * 获取dailyId
     *
     * @return dailyId
     */
    public String getDailyId() {
        String dailyId = BrowserPreferenceManager.getInstance().getDailyId();
        // An empty id is filled at once and stamped with the current date, so a foreground check
        // on the same date keeps it. A stale non-empty id is returned as is until a foreground
        // event replaces it.
        if (StringUtils.isEmpty(dailyId)) {
            // dailyId为空，立即生成
            dailyId = StringUtils.generateUUID();

            String date = DateUtils.formatDateTime(System.currentTimeMillis(), DATE_FORMAT);

            saveDailyId(dailyId,date);
        }

        return dailyId;
    }

    /**
     * 需要app回到前台时回调，检查是否需要更新dailyId
     */
    public void registerFgBgListener() {
        // Calls after the first only log, so each foreground event triggers a single update check.
        if (fgBgListener != null) {
            Logger.infoLog(TAG, "registerFgBgListener not null");

            return;
        }

        fgBgListener = this::onEvent;

        Logger.infoLog(TAG, "registerFgBgListener");

        BrowserDispatcher.getInstance().register(fgBgListener, EVENT_FG_BG_CALLBACK);
    }
}
