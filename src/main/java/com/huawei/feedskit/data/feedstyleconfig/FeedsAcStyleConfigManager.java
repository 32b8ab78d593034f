/*
 * Maps ac style IDs to FeedAcStyleConfig entries and answers the logo type, new dtype rule and
 * upper-left layout for each ID. The map is built once in the private constructor from the JSON
 * list cached under "FeedsAcStyleConfig" in InfoFlowSelfCfgCache, so it reflects the cache at the
 * first instance() call. Each getter returns "" or an empty array for a null or empty ID and uses
 * the mapped entry when one exists. Otherwise it falls back to hard-coded values chosen by
 * comparing the ID with the AC_STYLE_* constants.
 */
package com.huawei.feedskit.data.feedstyleconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedsAcStyleConfigManager {

    public static final String AC_LOGO_TYPE_ROUND = "roundLogo";

    public static final String AC_LOGO_TYPE_RECTANGLE = "rectangleLogo";

    public static final String AC_NEW_DTYPE_0 = "0";

    public static final String AC_NEW_DTYPE_DOCLIST_1 = "docList_1";

    public static final String AC_NEW_DTYPE_DOCLIST_ALL = "docList_all";

    public static final String AC_NEW_DTYPE_DOC_1 = "doc_1";

    public static final String AC_NEW_DTYPE_DOC_ALL = "doc_all";

    public static final String UPPER_LEFT_LOGO = "logo";

    public static final String UPPER_LEFT_LOGO_TITLE = "logo_title";

    public static final String UPPER_LEFT_TITLE = "title";

    private static final String AC_STYLE_RECTANGLE_LOGO_ONLY = "10000002";

    private static final String AC_STYLE_ROUND_LOGO_AND_TITLE = "10000001";

    private static final String AC_STYLE_TOPIC_TITLE = "10000004";

    private static final String AC_STYLE_WITHOUT_LOGO_AND_TITLE = "10000003";

    private static final String FEEDS_AC_STYLE_CONFIG = "FeedsAcStyleConfig";

    public static final String TAG = "FeedsAcStyleConfigManager";

    @Nullable
    private static volatile FeedsAcStyleConfigManager instance;

    /**
     * Filled only in the constructor and only read after that.
     */
    @NonNull
    private final Map<String, FeedAcStyleConfig> feedAcStyleConfigMap = new HashMap<>();

    private FeedsAcStyleConfigManager() {
        Type listType = new ListTypeToken().getType();
        // When the parse yields null or an empty list, the map stays empty and every getter uses
        // its fallbacks.
        List<FeedAcStyleConfig> feedAcStyleConfigs = GsonUtils.instance()
                .fromJson(InfoFlowSelfCfgCache.instance().getValue(FEEDS_AC_STYLE_CONFIG), listType);
        if (ListUtil.isEmpty(feedAcStyleConfigs)) {
            Logger.i(TAG, "null feedAcStyleConfigs");
            return;
        }
        // Null entries and entries with an empty ID are skipped; for a repeated ID the later entry
        // overwrites the earlier one.
        for (FeedAcStyleConfig acStyleConfig : feedAcStyleConfigs) {
            if (acStyleConfig == null) {
                Logger.i(TAG, "null acStyleConfig");
                continue;
            }
            if (StringUtils.isEmpty(acStyleConfig.getAcStyleId())) {
                Logger.i(TAG, "empty acStyleId");
                continue;
            }
            feedAcStyleConfigMap.put(acStyleConfig.getAcStyleId(), acStyleConfig);
        }
    }

    public static FeedsAcStyleConfigManager instance() {
        if (instance == null) {
            synchronized (FeedsAcStyleConfigManager.class) {
                if (instance == null) {
                    instance = new FeedsAcStyleConfigManager();
                }
            }
        }
        return instance;
    }

    public @Nullable String getAcLogoType(@Nullable String acStyleId) {
        if (acStyleId == null || StringUtils.isEmpty(acStyleId)) {
            return "";
        }
        FeedAcStyleConfig acStyleConfig = feedAcStyleConfigMap.get(acStyleId);
        // Unmapped IDs: AC_STYLE_RECTANGLE_LOGO_ONLY gives AC_LOGO_TYPE_RECTANGLE, and any other
        // ID gives AC_LOGO_TYPE_ROUND.
        if (acStyleConfig == null) {
            // 服务端配置丢失兜底方案
            if (acStyleId.equals(AC_STYLE_RECTANGLE_LOGO_ONLY)) {
                return AC_LOGO_TYPE_RECTANGLE;
            }
            return AC_LOGO_TYPE_ROUND;
        }
        // The mapped entry's value is returned as it is and is null if its JSON had no acLogoType.
        return acStyleConfig.getAcLogoType();
    }

    public @Nullable String getAcNewDtypeRule(@Nullable String acStyleId) {
        if (acStyleId == null || StringUtils.isEmpty(acStyleId)) {
            return "";
        }
        FeedAcStyleConfig acStyleConfig = feedAcStyleConfigMap.get(acStyleId);
        // Unmapped IDs: AC_STYLE_ROUND_LOGO_AND_TITLE and AC_STYLE_RECTANGLE_LOGO_ONLY give
        // docList_all, AC_STYLE_WITHOUT_LOGO_AND_TITLE gives doc_1, and any other ID,
        // AC_STYLE_TOPIC_TITLE included, gives "0".
        if (acStyleConfig == null) {
            // 服务端配置丢失兜底方案
            if (acStyleId.equals(AC_STYLE_ROUND_LOGO_AND_TITLE) || acStyleId.equals(AC_STYLE_RECTANGLE_LOGO_ONLY)) {
                return AC_NEW_DTYPE_DOCLIST_ALL;
            } else if (acStyleId.equals(AC_STYLE_WITHOUT_LOGO_AND_TITLE)) {
                return AC_NEW_DTYPE_DOC_1;
            } else {
                return AC_NEW_DTYPE_0;
            }
        }
        return acStyleConfig.getAcNewDtypeRule();
    }

    public @NonNull String[] getUpperLeft(@Nullable String acStyleId) {
        if (acStyleId == null || StringUtils.isEmpty(acStyleId)) {
            return new String[] {};
        }
        FeedAcStyleConfig acStyleConfig = feedAcStyleConfigMap.get(acStyleId);
        // Unmapped IDs: AC_STYLE_ROUND_LOGO_AND_TITLE gives {logo_title},
        // AC_STYLE_RECTANGLE_LOGO_ONLY gives {logo}, and any other ID,
        // AC_STYLE_WITHOUT_LOGO_AND_TITLE and AC_STYLE_TOPIC_TITLE included, gives {title}.
        if (acStyleConfig == null) {
            if (acStyleId.equals(AC_STYLE_ROUND_LOGO_AND_TITLE)) {
                return new String[] {UPPER_LEFT_LOGO_TITLE};
            } else if (acStyleId.equals(AC_STYLE_RECTANGLE_LOGO_ONLY)) {
                return new String[] {UPPER_LEFT_LOGO};
            } else {
                return new String[] {UPPER_LEFT_TITLE};
            }
        }
        String[] upperLeft = acStyleConfig.getUpperLeft();
        // A null upperLeft becomes a new empty array so the @NonNull return holds; a non-null one
        // is the entry's own array, not a copy.
        return upperLeft == null ? new String[] {} : upperLeft;
    }

    /**
     * Keeps the generic List element type at runtime, so Gson builds FeedAcStyleConfig objects
     * rather than generic maps.
     */
    private static class ListTypeToken extends TypeToken<List<FeedAcStyleConfig>> {
    }
}
