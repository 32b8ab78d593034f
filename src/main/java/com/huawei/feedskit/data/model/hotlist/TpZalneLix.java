/*
 * Gson model for one item in the hot-list event lists, used by HotList.cycleDisplayContents and
 * HotListInfo.tpHotEvents. It carries an id, a title, a type, an optional tag object, page links,
 * a popularity count and a seq number, plus h5LinkMode and ud strings. Every field is a nullable
 * reference, so absent keys read as null. Popularity and seq are boxed and throw
 * NullPointerException if unboxed while null.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TpZalneLix {
    @SerializedName("h5LinkMode")
    @Nullable
    private String h5LinkMode;

    /**
     * zalneLix's id
     */
    @SerializedName("zalneLixId")
    @Nullable
    private String zalneLixId;

    /**
     * List of TpPageLink objects, null when pageLinks is absent.
     */
    @SerializedName("pageLinks")
    @Nullable
    private List<TpPageLink> pageLinks;

    /**
     * zalneLix's 热度
     */
    @SerializedName("popularity")
    @Nullable
    private Long popularity;

    /**
     * 序列号
     */
    @SerializedName("seq")
    @Nullable
    private Integer seq;

    /**
     * zalneLix's 标题
     */
    @SerializedName("title")
    @Nullable
    private String title;

    /**
     * The JSON key is tag while the field is tpZalneLixTag, so the annotation, not the field name,
     * drives parsing.
     */
    @SerializedName("tag")
    @Nullable
    private TpZalneLixTag tpZalneLixTag;


    /**
     * 热点类型
     */
    @SerializedName("type")
    @Nullable
    private String type;

    @SerializedName("ud")
    @Nullable
    private String ud;

    @Nullable
    public String getH5LinkMode() {
        return h5LinkMode;
    }

    @Nullable
    public String getZalneLixId() {
        return zalneLixId;
    }

    @Nullable
    public List<TpPageLink> getPageLinks() {
        return pageLinks;
    }

    @Nullable
    public Long getPopularity() {
        return popularity;
    }

    @Nullable
    public Integer getSeq() {
        return seq;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public TpZalneLixTag getTpZalneLixTag() {
        return tpZalneLixTag;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getUd() {
        return ud;
    }

    public void setH5LinkMode(@Nullable String h5LinkMode) {
        this.h5LinkMode = h5LinkMode;
    }

    public void setZalneLixId(String zalneLixId) {
        this.zalneLixId = zalneLixId;
    }

    public void setPageLinks(List<TpPageLink> pageLinks) {
        this.pageLinks = pageLinks;
    }

    public void setPopularity(Long popularity) {
        this.popularity = popularity;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTpZalneLixTag(TpZalneLixTag tpZalneLixTag) {
        this.tpZalneLixTag = tpZalneLixTag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }
}
