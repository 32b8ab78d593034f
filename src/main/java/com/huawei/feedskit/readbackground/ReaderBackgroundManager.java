/*
 * Singleton that resolves the reader-mode background colour from three inputs: the config supplied
 * through update, the colour the user picked manually (kept in preferences), and a fixed local
 * allow list of codes "1" to "4". A colour is used only when both the config's colour list and the
 * local list contain it, otherwise code "1" is used instead. setBackground validates and saves a
 * new choice, then tells every registered listener on the UI thread. NovelBackgroundColor maps the
 * resolved code to app bar and page colour resources.
 */
package com.huawei.feedskit.readbackground;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.reader.ReaderBackground;
import com.huawei.feedskit.data.model.reader.ReaderBackgroundConfig;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.widget.R;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 阅读模式背景色管理器
 */
public class ReaderBackgroundManager {

    private static final String TAG = "ReaderBackgroundManager";

    /**
     * 本地支持的模式
     * 1- 新棉纸白;2- 纯黑暗黑;3- 豆沙绿;4- 幽幽蓝;
     */
    private static final List<String> LOCAL_ALLOW_COLOR_LIST = Arrays.asList("1", "2", "3", "4");

    /**
     * Synchronized because listeners may be added, removed or snapshotted from different threads;
     * as a set, adding the same listener twice keeps one entry.
     */
    @NonNull
    private final Set<ReaderBackgroundListener> backgroundListeners = Collections.synchronizedSet(new HashSet<>());

    /**
     * Null until update is called, and update may set it back to null; readers go through
     * getReaderBackgroundConfig, which supplies a default.
     */
    @Nullable
    private ReaderBackgroundConfig readerBackgroundConfig;

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class ReaderBackgroundManagerHolder {
        private static final ReaderBackgroundManager INSTANCE = new ReaderBackgroundManager();
    }

    /**
     * 单例模式
     *
     * @return ReaderBackgroundManager
     */
    public static ReaderBackgroundManager getInstance() {
        return ReaderBackgroundManagerHolder.INSTANCE;
    }

    /**
     * 添加阅读模式背景色监听器
     *
     * @param backgroundListener 阅读模式背景色监听器
     */
    public void addBackgroundListener(@Nullable ReaderBackgroundListener backgroundListener) {
        Logger.i(TAG, "addBackgroundListener");
        // Null listeners are ignored, so the set never holds null from this path.
        if (backgroundListener == null) {
            Logger.w(TAG, "addBackgroundListener: listener is null");
            return;
        }
        backgroundListeners.add(backgroundListener);
    }

    /**
     * 获取阅读模式背景色
     *
     * @return 阅读模式背景色
     */
    @NonNull
    public NovelBackgroundColor getNovelBackgroundColorResId() {
        ReaderBackground readerBackground = getReaderBackground();
        String currentColor = readerBackground.getCurrentColor();
        // Checked again here because getReaderBackground returns the config's own current colour
        // unchecked when no manual choice exists; e.g. a config colour "5" fails the local list
        // and yields WHITE.
        if (!checkColorInAllowList(readerBackground, currentColor)) {
            return NovelBackgroundColor.of("1");
        }
        return NovelBackgroundColor.of(currentColor);
    }

    /**
     * 获取阅读模式背景色
     *
     * @return 背景色,匹配服务端和本地白名单
     */
    @NonNull
    public ReaderBackground getReaderBackground() {
        Logger.i(TAG, "getReaderBackground");
        // A fresh object is built on every call from the current config, so later config updates
        // take effect on the next read.
        ReaderBackground readerBackground = new ReaderBackground(getReaderBackgroundConfig());
        String manualSetBackground = NewsFeedPreferenceManager.getInstance().getManualSetBackground();
        // Without a manual choice the config's current colour is returned as is, without the
        // allow-list check.
        if (StringUtils.isEmpty(manualSetBackground)) {
            return readerBackground;
        }
        Logger.i(TAG, "had modify background");
        // A saved choice no longer allowed by the current config or local list falls back to "1";
        // "1" itself is not checked against the config.
        if (checkColorInAllowList(readerBackground, manualSetBackground)) {
            readerBackground.setCurrentColor(manualSetBackground);
        } else {
            readerBackground.setCurrentColor("1");
        }
        return readerBackground;
    }

    /**
     * 获取初始化配置的阅读模式背景色
     *
     * @return 背景色配置,不会返回null
     */
    @NonNull
    public ReaderBackgroundConfig getReaderBackgroundConfig() {
        // The default is created anew each time and not stored, so the field stays null until
        // update sets it.
        return readerBackgroundConfig == null ? new ReaderBackgroundConfig() : readerBackgroundConfig;
    }

    /**
     * 读取是否跟随darkMode
     *
     * @return 是否跟随
     */
    public boolean isFollowDarkMode() {
        // Reads the flag from a freshly resolved background, so it reflects the latest config.
        return getReaderBackground().isFollowDarkMode();
    }

    /**
     * 移除阅读模式背景色监听器
     *
     * @param backgroundListener 阅读模式背景色监听器
     */
    public void removeBackgroundListener(@Nullable ReaderBackgroundListener backgroundListener) {
        Logger.i(TAG, "removeBackgroundListener");
        if (backgroundListener == null) {
            Logger.w(TAG, "removeBackgroundListener: listener is null");
            return;
        }
        backgroundListeners.remove(backgroundListener);
    }

    /**
     * 设置背景色
     *
     * @param color 设置的背景色
     * @return true:设置成功;false:设置失败
     */
    public boolean setBackground(String color) {
        Logger.i(TAG, "setBackground color : " + color);
        ReaderBackground readerBackground = getReaderBackground();
        // Validated against the current config's colour list as well as the local list, so a
        // colour the config omits is rejected and nothing is saved or notified.
        if (!checkColorInAllowList(readerBackground, color)) {
            return false;
        }
        // Saved before notifying, so a listener that calls getReaderBackground in onChanged sees
        // the new colour.
        NewsFeedPreferenceManager.getInstance().setManualSetBackground(color);
        // Copying to an array means the set is not iterated while callbacks run, so listeners can
        // add or remove listeners safely.
        ReaderBackgroundListener[] listeners = backgroundListeners.toArray(new ReaderBackgroundListener[0]);
        Arrays.stream(listeners).filter(Objects::nonNull)
            .forEach(listener -> ThreadUtils.runOnUiThread(listener::onChanged));
        return true;
    }

    /**
     * 更新阅读模式背景色
     *
     * @param readerBackgroundConfig 背景色配置
     */
    public void update(@Nullable ReaderBackgroundConfig readerBackgroundConfig) {
        Logger.i(TAG, "update");
        // Replacing the config notifies no listener; the new config is only seen on the next read.
        this.readerBackgroundConfig = readerBackgroundConfig;
    }

    private boolean checkColorInAllowList(ReaderBackground readerBackground, @NonNull String color) {
        // Config list is checked first, then the local list; both must contain the colour.
        if (!readerBackground.getAllColor().contains(color)) {
            Logger.i(TAG, "color not in config allow list");
            return false;
        }
        if (!LOCAL_ALLOW_COLOR_LIST.contains(color)) {
            Logger.i(TAG, "color not in local allow list");
            return false;
        }
        return true;
    }

    /**
     * 阅读模式背景色枚举
     */
    public enum NovelBackgroundColor {
        /**
         * 新棉纸白
         */
        WHITE {
            @Override
            public int getAppbarBgResId(boolean useDarkMode) {
                // Each constant picks the plain resource when useDarkMode is true and the
                // ignore-dark-mode resource when false; main background works the same way.
                return useDarkMode ? R.color.feeds_widget_novel_appbar_bg_color_white
                    : R.color.feeds_widget_novel_appbar_bg_color_white_ignore_dark_mode;
            }

            @Override
            public int getMainBgResId(boolean useDarkMode) {
                return useDarkMode ? R.color.feeds_widget_novel_main_bg_color_white
                    : R.color.feeds_widget_novel_main_bg_color_white_ignore_dark_mode;
            }
        },
        /**
         * 暗黑
         */
        BROWN {
            @Override
            public int getAppbarBgResId(boolean useDarkMode) {
                return useDarkMode ? R.color.feeds_widget_novel_appbar_bg_color_brown
                    : R.color.feeds_widget_novel_appbar_bg_color_brown_ignore_dark_mode;
            }

            @Override
            public int getMainBgResId(boolean useDarkMode) {
                return useDarkMode ? R.color.feeds_widget_novel_main_bg_color_brown
                    : R.color.feeds_widget_novel_main_bg_color_brown_ignore_dark_mode;
            }
        },
        /**
         * 幽幽蓝
         */
        BLUE {
            @Override
            public int getAppbarBgResId(boolean useDarkMode) {
                return useDarkMode ? R.color.feeds_widget_novel_appbar_bg_color_blue
                    : R.color.feeds_widget_novel_appbar_bg_color_blue_ignore_dark_mode;
            }

            @Override
            public int getMainBgResId(boolean useDarkMode) {
                return useDarkMode ? R.color.feeds_widget_novel_main_bg_color_blue
                    : R.color.feeds_widget_novel_main_bg_color_blue_ignore_dark_mode;
            }
        },
        /**
         * 豆沙绿
         */
        GREEN {
            @Override
            public int getAppbarBgResId(boolean useDarkMode) {
                return useDarkMode ? R.color.feeds_widget_novel_appbar_bg_color_green
                    : R.color.feeds_widget_novel_appbar_bg_color_green_ignore_dark_mode;
            }

            @Override
            public int getMainBgResId(boolean useDarkMode) {
                return useDarkMode ? R.color.feeds_widget_novel_main_bg_color_green
                    : R.color.feeds_widget_novel_main_bg_color_green_ignore_dark_mode;
            }
        };

        @NonNull
        static NovelBackgroundColor of(String color) {
            // Codes do not follow declaration order: "3" maps to GREEN and "4" to BLUE, though
            // BLUE is declared before GREEN; any unknown code maps to WHITE.
            switch (color) {
                case "1":
                    return WHITE;
                case "2":
                    return BROWN;
                case "3":
                    return GREEN;
                case "4":
                    return BLUE;
                default:
                    return WHITE;
            }
        }

        /**
         * 获取appbar背景色
         *
         * @param useDarkMode 根据darkMode取值
         * @return 背景色
         */
        public abstract int getAppbarBgResId(boolean useDarkMode);

        /**
         * 获取页面主背景色
         *
         * @param useDarkMode 根据darkMode取值
         * @return 背景色
         */
        public abstract int getMainBgResId(boolean useDarkMode);
    }
}
