package com.huawei.feedskit.common.base.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fast app to launch: its deep link, the URL reported for it, an optional name and icon, and the
 * scene it is opened from.
 */
public class FastAppInfo {
    @Nullable
    private String name;

    @Nullable
    private String iconUrl;

    @Nullable
    private final String fastAppUri;

    @Nullable
    private String reportUrl;

    @NonNull
    private final SceneType sceneType;

    public FastAppInfo(@Nullable String fastAppUri, @Nullable String reportUrl, @Nullable SceneType sceneType) {
        this(null, null, fastAppUri, reportUrl, sceneType);
    }

    public FastAppInfo(@Nullable String name, @Nullable String iconUrl, @Nullable String fastAppUri,
        @Nullable String reportUrl, @Nullable SceneType sceneType) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.fastAppUri = fastAppUri;
        this.reportUrl = reportUrl;
        this.sceneType = sceneType == null ? SceneType.OTHERS : sceneType;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Nullable
    public String getFastAppUri() {
        return fastAppUri;
    }

    @Nullable
    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(@Nullable String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @NonNull
    public SceneType getSceneType() {
        return sceneType;
    }

    /**
     * Where a fast app is opened from. The codes are reported; OTHERS has the highest code and
     * any code outside (0, OTHERS) is treated as OTHERS.
     */
    public enum SceneType {
        NEWS_FEED_LIST(1),
        NEWS_FEED_DETAIL(2),
        NEWS_FEED_EXTERNAL_DETAIL(3),
        COLOMBO_DIRECT_SEARCH(4),
        COLOMBO_EXTERNAL_DETAIL(5),
        COLOMBO_HOME_PAGE_NAVIGATION(6),
        COLOMBO_SHORTCUT_COMMONLY_USED_CARD(7),
        COLOMBO_SHORTCUT_TOP_PICK_CARD(8),
        COLOMBO_SHORTCUT_SEARCH_DIRECT(9),
        COLOMBO_SHORTCUT_SEARCH_RESULT(10),
        COLOMBO_HOT_LIST(11),
        USER_CENTER_PAGE(12),
        USER_CENTER_MY_FAST_APP(13),
        USER_CENTER_BOOK_SHELF(14),
        OTHERS(15);

        private final int type;

        SceneType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Query scenes refresh the app's records from the server. The home page navigation and
         * shortcut scenes carry the app's name and icon, which are written straight into the
         * database instead.
         */
        public boolean isNeedQuery() {
            switch (this) {
                case COLOMBO_HOME_PAGE_NAVIGATION:
                case COLOMBO_SHORTCUT_COMMONLY_USED_CARD:
                case COLOMBO_SHORTCUT_TOP_PICK_CARD:
                case COLOMBO_SHORTCUT_SEARCH_DIRECT:
                case COLOMBO_SHORTCUT_SEARCH_RESULT:
                    return false;
                default:
                    return true;
            }
        }
    }
}
