package com.huawei.browser.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.search.DiversionResult;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 *  数据分流结果
 *
 */
public class SearchDiversionResult {
    private static final String TAG = "SearchDiversionResult";
    @Nullable
    private String searchUrl;
    /**
     * The factories set only "1" or "0" from DiversionType. The public constructor accepts any
     * string, and isDiversion() is true only for exactly "1".
     */
    @NonNull
    private String isDiversion;
    @Nullable
    private String hitType;
    @Nullable
    private String missType;

    /**
     * Constructor method.
     *
     * @param searchUrl The search URL.
     * @param isDiversion The value indicates whether the search is diverted.
     * @param hitType The hit type.
     * @param missType The miss type.
     */
    public SearchDiversionResult(@Nullable String searchUrl, @NonNull String isDiversion,
        @Nullable String hitType, @Nullable String missType) {
        this.searchUrl = searchUrl;
        this.isDiversion = isDiversion;
        this.hitType = hitType;
        this.missType = missType;
    }

    /**
     * 创建分流结果
     *
     * @param searchUrl The search URL.
     * @param hitType The hit type.
     * @return SearchDiversionResult
     */
    public static SearchDiversionResult createDiversion(@Nullable String searchUrl,
        @Nullable String hitType) {
        // A diverted result carries a hit type and never a miss type.
        return new SearchDiversionResult(searchUrl, DiversionType.IS_DIVERSION, hitType, null);
    }

    /**
     * 创建挂件搜索未分流结果
     *
     * @param searchUrl The search URL.
     * @return SearchDiversionResult
     */
    public static SearchDiversionResult createPendantMiss(@Nullable String searchUrl) {
        // Keeps the URL but is not diverted, with miss type "6".
        return new SearchDiversionResult(searchUrl, DiversionType.IS_NOT_DIVERSION,
            null, MissType.BY_PENDANT_SEARCH);
    }

    /**
     * 创建未分流结果
     *
     * @param missType The miss type.
     * @return SearchDiversionResult
     */
    public static SearchDiversionResult createNoDiversion(@Nullable String missType) {
        // No URL is kept, so hasSearchUrl() is false.
        return new SearchDiversionResult(null, DiversionType.IS_NOT_DIVERSION, null, missType);
    }

    /**
     * 数据源转换为遗漏类型
     *
     * @param result DiversionResult
     * @return null or string
     */
    @Nullable
    public static String convertToMissType(@Nullable DiversionResult result) {
        // A null input is logged and gives null, so callers must accept a null miss type.
        if (result == null) {
            Logger.warnLog(TAG, "convertMissType diversionResult is null");
            return null;
        }

        // Only dataFrom values 1 to 3 map to specific codes, and anything else gives "99". The
        // codes shift: 1 gives "2", 2 gives "3", 3 gives "4".
        switch (result.getDataFrom()) {
            case 1:
                return MissType.BY_CLOUD_QUERY_DB;
            case 2:
                return MissType.BY_CLOUD_QUERY_TIMEOUT;
            case 3:
                return MissType.BY_CLOUD_QUERY_NOT_DIVERSION;
            default:
                return MissType.OTHERS;
        }
    }

    /**
     * 数据源转换为命中类型
     *
     * @param result DiversionResult
     * @return null or string
     */
    @Nullable
    public static String convertToHitType(@Nullable DiversionResult result) {
        if (result == null) {
            Logger.warnLog(TAG, "convertMissType diversionResult is null");
            return null;
        }

        // Hit codes are a separate set from miss codes. Here 1 gives "1", 2 gives "2", 3 gives
        // "4", and anything else gives "99".
        switch (result.getDataFrom()) {
            case 1:
                return HitType.BY_QUERY_WORDS_FILE;
            case 2:
                return HitType.BY_CLOUD_QUERY_MEMORY;
            case 3:
                return HitType.BY_CLOUD_QUERY;
            default:
                return HitType.OTHERS;
        }
    }

    @Nullable
    public String getHitType() {
        return hitType;
    }

    @NonNull
    public String getIsDiversion() {
        return isDiversion;
    }

    @Nullable
    public String getMissType() {
        return missType;
    }

    @Nullable
    public String getSearchUrl() {
        return searchUrl;
    }

    /**
     *  返回是否分流
     *
     * @return true if the search is diverted
     */
    public boolean isDiversion() {
        // Calls equals on the constant, so it would return false rather than throw even for a null
        // field.
        return DiversionType.IS_DIVERSION.equals(isDiversion);
    }

    /**
     * Return whether the search URL is not empty.
     *
     * @return true if the search URL is not empty
     */
    public boolean hasSearchUrl() {
        // False for both null and an empty string.
        return StringUtils.isNotEmpty(searchUrl);
    }

    /**
     * These setters change only hitType or missType and leave isDiversion as it was.
     */
    public void setHitType(@Nullable String hitType) {
        this.hitType = hitType;
    }

    public void setMissType(@Nullable String missType) {
        this.missType = missType;
    }

    /**
     * 是否命中分流类型
     *
     */
    public interface DiversionType {
        /**
         * 命中分流
         */
        String IS_DIVERSION = "1";
        /**
         * 未分流
         */
        String IS_NOT_DIVERSION = "0";
    }

    /**
     * 数据遗漏类型
     *
     */
    public interface MissType {
        /**
         * By the query words.
         */
        String BY_QUERY_WORDS = "0";

        /**
         * Query the details from the cloud memory.
         */
        String BY_CLOUD_QUERY_MEMORY = "1";

        /**
         * Query the details from the cloud database.
         */
        String BY_CLOUD_QUERY_DB = "2";

        /**
         * The cloud query timed out.
         */
        String BY_CLOUD_QUERY_TIMEOUT = "3";

        /**
         * The cloud query result is not diverted.
         */
        String BY_CLOUD_QUERY_NOT_DIVERSION = "4";

        /**
         * By the scene.
         */
        String BY_SCENE = "5";

        /**
         * The pendant search word exists.
         */
        String BY_PENDANT_SEARCH = "6";

        /**
         * The trial mode is used.
         */
        String BY_TRIAL_MODE = "7";

        /**
         * cross package.
         */
        String BY_CROSS_PACKAGE = "8";

        /**
         * The child mode is used.
         */
        String BY_CHILD_MODE = "9";
        /**
         * The CCT mode is used.
         */
        String BY_CCT_MODE = "10";
        /**
         * The source search engine ID is not equal.
         */
        String BY_SOURCE_ENGIN_IDS_NOT_MATCH = "11";
        /**
         * The source search scene ID is not equal.
         */
        String BY_SCENE_IDS_NOT_MATCH = "12";
        /**
         * The external search.
         */
        String BY_EXTERNAL_SEARCH = "13";
        /**
         * Other.
         */
        String OTHERS = "99";
    }

    /**
     * 分流命中类型
     *
     */
    public interface HitType {
        /**
         * By the query words.
         */
        String BY_QUERY_WORDS = "0";
        /**
         * By the query words file.
         */
        String BY_QUERY_WORDS_FILE = "1";

        /**
         * Query the details from the cloud memory.
         */
        String BY_CLOUD_QUERY_MEMORY = "2";

        /**
         * Query the details from the cloud database.
         */
        String BY_CLOUD_QUERY_DB = "3";

        /**
         * By the cloud query.
         */
        String BY_CLOUD_QUERY = "4";

        /**
         * By the scene.
         */
        String BY_SCENE = "5";
        /**
         * Other.
         */
        String OTHERS = "99";
    }
}
