/*
 * Maps the traits of a detail page to an object code and click scene id pair for reporting. The
 * checks run in a fixed order and the first match wins. When nothing matches, a pair of two empty
 * strings is returned, never null.
 */
package com.huawei.feedskit.data.report.utils;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.hicloud.base.utils.StringUtils;

public class FeedsDetailObjCodeSceneIdUtils {
    private static final String NORMAL_TOPIC_OBJ_CODE = "T001";
    private static final String NORMAL_TOPIC_CLICK_SCENE = "TC0011";
    private static final String PIC_TEXT_DETAIL_OBJ_CODE = "N001";
    private static final String PIC_TEXT_DETAIL_CLICK_SCENE = "NC0011";
    private static final String SMALL_VIDEO_OBJ_CODE = "VVL001";
    private static final String SMALL_VIDEO_CLICK_SCENE = "VVLC0011";
    private static final String SHORT_VIDEO_OBJ_CODE = "VHL001";
    private static final String SHORT_VIDEO_CLICK_SCENE = "VHLC0011";
    private static final String TODAY_SECTION_OBJ_CODE = "DC001";
    private static final String TODAY_SECTION_CLICK_SCENE = "DCC0010";
    private static final String DAY_DETAIL_OBJ_CODE = "T002";
    private static final String DAY_DETAIL_CLICK_SCENE = "TC0021";
    private static final String COMPLEX_NEWS_OBJ_CODE = "T003";
    private static final String COMPLEX_NEWS_CLICK_SCENE = "TC0030";
    private static final String DAY_SECTION_MEDIA_TYPE = "303";
    private static final String NEW_MEDIA_TYPE = "302";

    @NonNull
    public static Pair<String, String> getObjCodeAndSceneId(int skeletonType,
                                                            @Nullable String openUrl,
                                                            @Nullable String cType,
                                                            @Nullable String mediaType,
                                                            @Nullable String convPageType) {
        // This check comes before cType. With skeleton type 1, cType "news" and a non-empty
        // openUrl, the result is DC001/DCC0010, not N001/NC0011.
        if (skeletonType == 1 && !StringUtils.isEmpty(openUrl)) {
            return Pair.create(TODAY_SECTION_OBJ_CODE, TODAY_SECTION_CLICK_SCENE);
        }

        // A "news" page ignores both mediaType and convPageType.
        if (StringUtils.equals(cType, "news")) {
            return Pair.create(PIC_TEXT_DETAIL_OBJ_CODE, PIC_TEXT_DETAIL_CLICK_SCENE);
        } else if (StringUtils.equals(cType, "topic")) {
            // Topics are split by media type: "303" gives T002/TC0021 and "302" gives T003/TC0030.
            if (StringUtils.equals(mediaType, DAY_SECTION_MEDIA_TYPE)) {
                return Pair.create(DAY_DETAIL_OBJ_CODE, DAY_DETAIL_CLICK_SCENE);
            } else if (StringUtils.equals(mediaType, NEW_MEDIA_TYPE)) {
                return Pair.create(COMPLEX_NEWS_OBJ_CODE, COMPLEX_NEWS_CLICK_SCENE);
            } else {
                // 其余专题按普通专题处理
                return Pair.create(NORMAL_TOPIC_OBJ_CODE, NORMAL_TOPIC_CLICK_SCENE);
            }
        } else if (StringUtils.equals(cType, "video_live")
                && StringUtils.equals(convPageType, PageTypeManager.DetailPageType.SMALL_VIDEO_LIST.getPageType())) {
            // "video_live" matches only together with the small- or short-video list page type
            // from PageTypeManager. Any other page type falls through to the empty pair.
            return Pair.create(SMALL_VIDEO_OBJ_CODE, SMALL_VIDEO_CLICK_SCENE);
        } else if (StringUtils.equals(cType, "video_live")
                && StringUtils.equals(convPageType, PageTypeManager.DetailPageType.SHORT_VIDEO_LIST.getPageType())) {
            return Pair.create(SHORT_VIDEO_OBJ_CODE, SHORT_VIDEO_CLICK_SCENE);
        }

        // This covers an unknown or null cType, and "video_live" with some other page type.
        return Pair.create("", "");
    }
}
