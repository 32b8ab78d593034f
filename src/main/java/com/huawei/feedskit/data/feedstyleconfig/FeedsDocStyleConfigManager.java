/*
 * Keeps per-layout card settings keyed by layout ID and answers four questions for a card: which
 * fields go in its bottom-left area, which go in its bottom-right area, where its secondary
 * picture sits, and its image corner radius. The settings come from the self-config cache entry
 * "FeedsDocStyleConfig", which holds a JSON list and is parsed once when the lazily built
 * singleton is created. After construction the map is only read. Each getter first handles an
 * empty ID, then uses the configured entry if one exists, and otherwise falls back to defaults
 * hard-coded per known ID.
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

/**
 * 按布局ID管理信息流卡片布局配置，配置缺失时使用内置默认值.
 */
public class FeedsDocStyleConfigManager {
    public static final String TAG = "FeedsDocStyleConfigManager";

    /**
     * Values returned by getSmallPicPosition when no configured entry supplies one: 1 for three
     * recommend or vertical layouts, 0 for every other ID.
     */
    public static final int SMALL_PIC_POSITION_0 = 0;
    public static final int SMALL_PIC_POSITION_1 = 1;

    /**
     * Corner radii in dp; getImageRoundDp falls back to 8 when the ID is empty or has no
     * configured entry.
     */
    public static final int IMAGE_ROUND_DP_8 = 8;
    public static final int IMAGE_ROUND_DP_4 = 4;
    /**
     * Built-in layout IDs that the getters' fallback branches recognise when the cache holds no
     * entry for them.
     */
    private static final String DOC_STYLE_ID_COMMENT = "20000001";
    private static final String DOC_STYLE_ID_SOURCE = "20000002";
    private static final String DOC_STYLE_ID_SOURCE_RECOMMEND = "20000003";
    private static final String DOC_STYLE_ID_SOURCE_RECTANGLE_LOGO = "20000004";
    private static final String DOC_STYLE_ID_SOURCE_ROUND_LOGO = "20000005";
    private static final String DOC_STYLE_ID_PRODUCT_NAME = "20000006";
    private static final String DOC_STYLE_ID_PRODUCT_NAME_RECOMMEND = "20000007";
    private static final String DOC_STYLE_ID_VIRTUAL_SOURCE = "20000008";
    private static final String DOC_STYLE_ID_VIRTUAL_SOURCE_RECOMMEND = "20000009";
    // 双卡竖版卡
    private static final String DOC_STYLE_ID_DOUBLE_VERTICAL_CARD = "20000010";
    // 单卡竖版卡
    private static final String DOC_STYLE_ID_SINGLE_VERTICAL_CARD = "20000011";

    /**
     * Key under which InfoFlowSelfCfgCache stores the JSON list that the constructor parses.
     */
    private static final String FEEDS_DOC_STYLE_CONFIG = "FeedsDocStyleConfig";
    /**
     * 单例模式.
     */
    @Nullable
    private static volatile FeedsDocStyleConfigManager instance;
    /**
     * Filled only in the constructor; if two entries share a docStyleId, the later one replaces
     * the earlier one.
     */
    @NonNull
    private final Map<String, FeedDocStyleConfig> feedDocStyleConfigMap = new HashMap<>();

    /**
     * Field keys that the bottom-left getter can return in its fallback arrays.
     */
    public static final String BOTTOM_LEFT_COMMENT = "comment";
    public static final String BOTTOM_LEFT_PRODUCT_NAME = "productName";
    public static final String BOTTOM_LEFT_PRODUCT_NAME_RECOMMEND = "productName_recommend";
    public static final String BOTTOM_LEFT_SOURCE = "source";
    public static final String BOTTOM_LEFT_SOURCE_RECOMMEND = "source_recommend";
    public static final String BOTTOM_LEFT_SOURCE_RECTANGLE_LOGO = "sourceRectangleLogo";
    public static final String BOTTOM_LEFT_SOURCE_ROUND_LOGO = "sourceRoundLogo";
    public static final String BOTTOM_LEFT_VIRTUAL_SOURCE = "virtualSource";
    public static final String BOTTOM_LEFT_VIRTUAL_SOURCE_RECOMMEND = "virtualSource_recommend";

    /**
     * The only key that the bottom-right fallbacks return.
     */
    public static final String BOTTOM_RIGHT_DISLIKE = "dislike";

    /**
     * This subclass lets Gson receive the full generic List<FeedDocStyleConfig> type at runtime
     * instead of an erased List.
     */
    private static class ListTypeToken extends TypeToken<List<FeedDocStyleConfig>> {
    }

    /**
     * Parses the cached JSON into config objects and indexes them by docStyleId. This runs once,
     * inside instance(), so the shown code never sees cache changes made afterwards.
     */
    private FeedsDocStyleConfigManager() {
        Type type = new FeedsDocStyleConfigManager.ListTypeToken().getType();
        List<FeedDocStyleConfig> feedDocStyleConfigs = GsonUtils.instance()
                .fromJson(InfoFlowSelfCfgCache.instance().getValue(FEEDS_DOC_STYLE_CONFIG), type);
        // If nothing was parsed, the map stays empty and every getter answers from its built-in
        // defaults.
        if (ListUtil.isEmpty(feedDocStyleConfigs)) {
            Logger.i(TAG, "null feedDocStyleConfigs");
            return;
        }
        for (FeedDocStyleConfig docStyleConfig : feedDocStyleConfigs) {
            // Null list elements and entries without an ID are skipped, so the map never holds a
            // null or empty key.
            if (docStyleConfig == null) {
                Logger.i(TAG, "null docStyleConfig");
                continue;
            }
            if (StringUtils.isEmpty(docStyleConfig.getDocStyleId())) {
                Logger.i(TAG, "empty docStyleId");
                continue;
            }
            this.feedDocStyleConfigMap.put(docStyleConfig.getDocStyleId(), docStyleConfig);
        }
    }

    /**
     * 获取FeedsDocStyleConfigManager实例.
     *
     * @return FeedsDocStyleConfigManager实例
     */
    public static FeedsDocStyleConfigManager instance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // building one.
        if (instance == null) {
            synchronized (FeedsDocStyleConfigManager.class) {
                if (instance == null) {
                    instance = new FeedsDocStyleConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取左下角模块.
     *
     * @param docStyleId 布局ID
     * @return 要显示的字段
     */
    @NonNull
    public String[] getBottomLeft(@Nullable String docStyleId) {
        // An empty ID gives no fields, whereas an unknown non-empty ID gets the source field.
        if (docStyleId == null || StringUtils.isEmpty(docStyleId)) {
            return new String[]{};
        }
        FeedDocStyleConfig feedDocStyleConfig = feedDocStyleConfigMap.get(docStyleId);
        // Defaults apply only when no entry was configured; for example, ID 20000009 without
        // config yields virtualSource_recommend and then virtualSource.
        if (feedDocStyleConfig == null) {
            if (docStyleId.equals(DOC_STYLE_ID_COMMENT)) {
                return new String[]{BOTTOM_LEFT_COMMENT};
            } else if (docStyleId.equals(DOC_STYLE_ID_SOURCE)) {
                return new String[]{BOTTOM_LEFT_SOURCE};
            } else if (docStyleId.equals(DOC_STYLE_ID_SOURCE_RECOMMEND)) {
                return new String[]{BOTTOM_LEFT_SOURCE_RECOMMEND};
            } else if (docStyleId.equals(DOC_STYLE_ID_SOURCE_RECTANGLE_LOGO)) {
                return new String[]{BOTTOM_LEFT_SOURCE_RECTANGLE_LOGO};
            } else if (docStyleId.equals(DOC_STYLE_ID_SOURCE_ROUND_LOGO)) {
                return new String[]{BOTTOM_LEFT_SOURCE_ROUND_LOGO};
            } else if (docStyleId.equals(DOC_STYLE_ID_PRODUCT_NAME)) {
                return new String[]{BOTTOM_LEFT_PRODUCT_NAME};
            } else if (docStyleId.equals(DOC_STYLE_ID_PRODUCT_NAME_RECOMMEND)) {
                return new String[]{BOTTOM_LEFT_PRODUCT_NAME_RECOMMEND};
            } else if (docStyleId.equals(DOC_STYLE_ID_VIRTUAL_SOURCE)) {
                return new String[]{BOTTOM_LEFT_VIRTUAL_SOURCE};
            } else if (docStyleId.equals(DOC_STYLE_ID_VIRTUAL_SOURCE_RECOMMEND)) {
                return new String[]{BOTTOM_LEFT_VIRTUAL_SOURCE_RECOMMEND, BOTTOM_LEFT_VIRTUAL_SOURCE};
            } else if (docStyleId.equals(DOC_STYLE_ID_DOUBLE_VERTICAL_CARD)) {
                return new String[]{};
            } else if (docStyleId.equals(DOC_STYLE_ID_SINGLE_VERTICAL_CARD)) {
                return new String[]{BOTTOM_LEFT_SOURCE};
            } else {
                // Any other unconfigured ID, including unrecognised ones, shows only the source
                // field.
                return new String[]{BOTTOM_LEFT_SOURCE};
            }

        }
        // A configured entry wins even when its bottomLeft is null; that case yields an empty
        // array, not the built-in default.
        String[] bottomLeft = feedDocStyleConfig.getBottomLeft();
        return bottomLeft == null ? new String[]{} : bottomLeft;
    }

    /**
     * 获取右下角模块.
     *
     * @param docStyleId 布局ID
     * @return 要显示的字段
     */
    @NonNull
    public String[] getBottomRight(@Nullable String docStyleId) {
        // This guard also keeps null out of the String switch below, which would otherwise throw a
        // NullPointerException.
        if (docStyleId == null || StringUtils.isEmpty(docStyleId)) {
            return new String[]{};
        }
        FeedDocStyleConfig feedDocStyleConfig = feedDocStyleConfigMap.get(docStyleId);
        if (feedDocStyleConfig == null) {
            // IDs 20000003, 20000004, 20000005, 20000007 and 20000009, plus any unknown ID, reach
            // default and leave the switch, so they get the empty array at the end.
            switch (docStyleId) {
                case DOC_STYLE_ID_COMMENT:
                case DOC_STYLE_ID_SOURCE:
                case DOC_STYLE_ID_PRODUCT_NAME:
                case DOC_STYLE_ID_VIRTUAL_SOURCE:
                case DOC_STYLE_ID_SINGLE_VERTICAL_CARD:
                    return new String[]{BOTTOM_RIGHT_DISLIKE};
                case DOC_STYLE_ID_DOUBLE_VERTICAL_CARD:
                    return new String[]{};
                default:
            }
        } else {
            // As in getBottomLeft, a configured null array becomes an empty array rather than
            // falling back to the defaults.
            String[] bottomRight = feedDocStyleConfig.getBottomRight();
            return bottomRight == null ? new String[]{} : bottomRight;
        }
        return new String[]{};
    }

    /**
     * 获取副图的位置.
     *
     * @param docStyleId 布局ID
     * @return 副图的位置
     */
    public int getSmallPicPosition(@Nullable String docStyleId) {
        if (docStyleId == null || StringUtils.isEmpty(docStyleId)) {
            return SMALL_PIC_POSITION_0;
        }
        FeedDocStyleConfig feedDocStyleConfig = feedDocStyleConfigMap.get(docStyleId);
        if (feedDocStyleConfig == null) {
            // Only IDs 20000003, 20000009 and 20000010 default to position 1; every other
            // unconfigured ID gets 0.
            if (docStyleId.equals(DOC_STYLE_ID_SOURCE_RECOMMEND) ||
                    docStyleId.equals(DOC_STYLE_ID_VIRTUAL_SOURCE_RECOMMEND) ||
                    docStyleId.equals(DOC_STYLE_ID_DOUBLE_VERTICAL_CARD)) {
                return SMALL_PIC_POSITION_1;
            } else {
                return SMALL_PIC_POSITION_0;
            }
        }
        // The configured value is returned as is, with no range check here.
        return feedDocStyleConfig.getSmallPicPosition();
    }

    /**
     * docStyleId对应的图片四角圆角大小.
     *
     * @param docStyleId 布局ID
     * @return 四角圆角大小
     */
    public int getImageRoundDp(@Nullable String docStyleId) {
        if (StringUtils.isEmpty(docStyleId)) {
            return IMAGE_ROUND_DP_8;
        }
        FeedDocStyleConfig feedDocStyleConfig = feedDocStyleConfigMap.get(docStyleId);
        // An empty ID and a missing entry both give 8; a configured entry's value is returned
        // unchanged.
        if (feedDocStyleConfig == null) {
            return IMAGE_ROUND_DP_8;
        }
        return feedDocStyleConfig.getImageRoundDp();
    }
}
