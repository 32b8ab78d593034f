/*
 * Flattens a ZalneLix hot-list entry into a plain holder of its title, ids, type, icon tag,
 * popularity, update time, order and up to three jump URLs. The list-based builder walks the
 * PageLink entries and sorts each URL into a field by link type. The ZalneLix-based builder starts
 * from that result and then copies the remaining fields over it. getUrlByType later reads one of
 * the three URLs back out of the holder attached to a ZalneLixLinkInfo. URL fields start as empty
 * strings, so callers get "" rather than null when no link of that type was present.
 */
package com.huawei.feedskit.hotlist.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.ThirdPartyHotListRecord;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;

/**
 * 热点事件信息，持有第三方事件数据
 */
public class ThirdZalneLixInfo {
    private static final String TAG = "ThirdZalneLixInfo";

    /**
     * URL fields default to empty strings, and the builder also turns a null PageLink URL into "",
     * so these stay non-null unless a setter is given null.
     */
    private String appUrl = "";
    private String fastAppUrl = "";
    private String url = "";

    // 热点事件标题
    @Nullable
    private String title = "";

    // 热搜Id
    @Nullable
    private String hotListId;
    @Nullable
    private String hotListUd;

    // 热搜来源
    private int type;

    // icon类型
    private int iconTag;

    // 热搜热度
    private long popularity;

    // 最近更新时间
    private long lastUpdateTime;

    // 热搜序度
    private int seq;

    @NonNull
    public static ThirdZalneLixInfo buildThirdZalneLixInfo(@Nullable ZalneLix zalneLix) {
        // A null input yields a holder with all default values rather than null.
        if (zalneLix == null) {
            return new ThirdZalneLixInfo();
        }
        // Page links fill the URLs, and possibly the title, first; the setters below run
        // afterwards, so the ZalneLix title always replaces any title taken from a type-4 link,
        // even when that title is null.
        ThirdZalneLixInfo thirdZalneLixInfo = buildThirdZalneLixInfo(zalneLix.getPageLink());
        thirdZalneLixInfo.setTitle(zalneLix.getTitle());
        thirdZalneLixInfo.setType(zalneLix.getType());
        thirdZalneLixInfo.setHotListId(zalneLix.getThirdHotListId());
        thirdZalneLixInfo.setHotListUd(zalneLix.getThirdHotListUd());
        thirdZalneLixInfo.setIconTag(zalneLix.getIconTag());
        thirdZalneLixInfo.setPopularity(zalneLix.getPopularity());
        thirdZalneLixInfo.setLastUpdateTime(zalneLix.getLastUpdateTime());
        ThirdPartyHotListRecord thirdPartyHotListRecord = zalneLix.getThirdPartyHotListRecord();
        // seq stays 0 when no third-party record is attached; otherwise it takes the record's
        // order.
        if (thirdPartyHotListRecord != null) {
            thirdZalneLixInfo.setSeq(thirdPartyHotListRecord.getOrder());
        }
        return thirdZalneLixInfo;
    }

    @NonNull
    public static ThirdZalneLixInfo buildThirdZalneLixInfo(@Nullable List<PageLink> pageLinkList) {
        // Returns a fresh holder even for a null or empty list. Links are applied in list order,
        // so when two links share a type the later URL wins; for example, links (1, "a") then (1,
        // "b") leave url as "b".
        ThirdZalneLixInfo thirdZalneLixInfo = new ThirdZalneLixInfo();
        if (pageLinkList == null || ListUtil.isEmpty(pageLinkList)) {
            return thirdZalneLixInfo;
        }
        for (PageLink pageLink : pageLinkList) {
            int linkType = pageLink.getType();
            String url = pageLink.getUrl();
            // A null URL is stored as "" so the field keeps its non-null default.
            if (url == null) {
                url = "";
            }
            // 1: http, 2: fast app, 3: app, 4: title
            switch (linkType) {
                case 1:
                    thirdZalneLixInfo.setUrl(url);
                    break;
                case 2:
                    thirdZalneLixInfo.setFastAppUrl(url);
                    break;
                case 3:
                    thirdZalneLixInfo.setAppUrl(url);
                    break;
                case 4:
                    thirdZalneLixInfo.setTitle(url);
                    break;
                default:
                    // Unknown link types are only logged, and the loop moves on to the next link.
                    Logger.i(TAG, "invalid pageLink type");
            }
        }
        return thirdZalneLixInfo;
    }

    /**
     * 第三方热点跳转
     *
     * @param type type
     * @param zalneLixLinkInfo zalneLixLinkInfo
     * @return url of the given type, or empty string
     */
    public static String getUrlByType(int type, @NonNull ZalneLixLinkInfo zalneLixLinkInfo) {
        // Types 3, 2 and 1 select the app, fast-app and web URL, matching the page link types used
        // when building. Type 4 (title) and any other value give "", as does a missing holder.
        ThirdZalneLixInfo thirdZalneLixLinkInfo =
                zalneLixLinkInfo.getThirdZalneLixInfo();
        if (thirdZalneLixLinkInfo == null) {
            Logger.e(TAG, "getUrlByType, thirdZalneLixLinkInfo is null");
            return "";
        }
        if (type == 3) {
            return thirdZalneLixLinkInfo.getAppUrl();
        } else if (type == 2) {
            return thirdZalneLixLinkInfo.getFastAppUrl();
        } else if (type == 1) {
            return thirdZalneLixLinkInfo.getUrl();
        }
        return "";
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getFastAppUrl() {
        return fastAppUrl;
    }

    public void setFastAppUrl(String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getHotListId() {
        return hotListId;
    }

    public void setHotListId(@Nullable String hotListId) {
        this.hotListId = hotListId;
    }

    @Nullable
    public String getHotListUd() {
        return hotListUd;
    }

    public void setHotListUd(@Nullable String hotListUd) {
        this.hotListUd = hotListUd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconTag() {
        return iconTag;
    }

    public void setIconTag(int iconTag) {
        this.iconTag = iconTag;
    }

    public long getPopularity() {
        return popularity;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
