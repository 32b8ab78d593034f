/*
 * Holds the descriptive data of a content source as read from or written to JSON, with each field
 * bound to its JSON key through @SerializedName. Every field is a nullable reference reached only
 * through plain getters and setters, so the object makes no checks of its own. Value equality
 * covers all fifteen fields, while the hash covers thirteen of them, which still keeps equal
 * objects on equal hashes.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.List;
import java.util.Objects;

/**
 * 来源信息。
 *
 */

public class SourceInfo {
    /**
     * Held as a string rather than a boolean, like followStatus, so callers compare its raw text.
     */
    @SerializedName("allowFollow")
    @Nullable
    private String allowFollow;

    @SerializedName("backgroundImage")
    @Nullable
    private String backgroundImage;

    /**
     * Compared element by element, in order, when two SourceInfo objects are checked for equality,
     * so the result also rests on CertificationInfo's own equals.
     */
    @SerializedName("certificationInfos")
    @Nullable
    private List<CertificationInfo> certificationInfos;

    @SerializedName("desc")
    @Nullable
    private String desc;

    @SerializedName("followStatus")
    @Nullable
    private String followStatus;

    @SerializedName("logoA")
    @Nullable
    private String logoA;

    @SerializedName("pageInfo")
    @Nullable
    private PageInfo pageInfo;

    @SerializedName("showTab")
    @Nullable
    private String showTab;

    @SerializedName("sourceHpTabConfig")
    @Nullable
    private String sourceHpTabConfig;

    @SerializedName("sourceId")
    @Nullable
    private String sourceId;

    @SerializedName("sourceName")
    @Nullable
    private String sourceName;

    /**
     * Nested statistics object whose own equals and hashCode take part in this class's equality
     * and hash.
     */
    @SerializedName("sourceStatistics")
    @Nullable
    private SourceStatistics sourceStatistics;

    @SerializedName("sourceType")
    @Nullable
    private String sourceType;

    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("logoShowStatus")
    @Nullable
    private String logoShowStatus;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Same reference returns true before any field is read.
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // SourceInfo, and a null argument returns false.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SourceInfo that = (SourceInfo) obj;
        // Reads both sides through getters and joins the fifteen Objects.equals results with
        // FuncUtil.and. Objects.equals treats two nulls as equal, so two objects with the same
        // fields unset compare as equal.
        return FuncUtil.and(
                Objects.equals(getSourceId(), that.getSourceId()),
                Objects.equals(getSourceName(), that.getSourceName()),
                Objects.equals(getLogoA(), that.getLogoA()),
                Objects.equals(getFollowStatus(), that.getFollowStatus()),
                Objects.equals(getUrl(), that.getUrl()),
                Objects.equals(getBackgroundImage(), that.getBackgroundImage()),
                Objects.equals(getDesc(), that.getDesc()),
                Objects.equals(getSourceHpTabConfig(), that.getSourceHpTabConfig()),
                Objects.equals(getShowTab(), that.getShowTab()),
                Objects.equals(getSourceStatistics(), that.getSourceStatistics()),
                Objects.equals(getCertificationInfos(), that.getCertificationInfos()),
                Objects.equals(getPageInfo(), that.getPageInfo()),
                Objects.equals(getSourceType(), that.getSourceType()),
                Objects.equals(getAllowFollow(), that.getAllowFollow()),
                Objects.equals(getLogoShowStatus(), that.getLogoShowStatus()));
    }

    @Nullable
    public String getAllowFollow() {
        return allowFollow;
    }

    @Nullable
    public String getBackgroundImage() {
        return backgroundImage;
    }

    @Nullable
    public List<CertificationInfo> getCertificationInfos() {
        return certificationInfos;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    @Nullable
    public String getFollowStatus() {
        return followStatus;
    }

    @Nullable
    public String getLogoA() {
        return logoA;
    }

    @Nullable
    public String getLogoShowStatus() {
        return logoShowStatus;
    }

    @Nullable
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    @Nullable
    public String getShowTab() {
        return showTab;
    }

    @Nullable
    public String getSourceHpTabConfig() {
        return sourceHpTabConfig;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getSourceName() {
        return sourceName;
    }

    @Nullable
    public SourceStatistics getSourceStatistics() {
        return sourceStatistics;
    }

    @Nullable
    public String getSourceType() {
        return sourceType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes thirteen fields and leaves out allowFollow and logoShowStatus. Both are still
        // part of equals, so equal objects always hash alike, while objects that differ only in
        // those two fields share a hash. Adding a field here that equals does not compare would
        // break that contract.
        return Objects.hash(
                sourceId,
                sourceName,
                logoA,
                followStatus,
                url,
                backgroundImage,
                desc,
                sourceHpTabConfig,
                showTab,
                sourceStatistics,
                certificationInfos,
                pageInfo,
                sourceType);
    }

    public void setAllowFollow(@Nullable String allowFollow) {
        this.allowFollow = allowFollow;
    }

    public void setBackgroundImage(@Nullable String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Stores the list reference as given, with no copy, and getCertificationInfos returns that
     * same reference. Later changes to the list by any holder therefore change this object's
     * equality and hash.
     */
    public void setCertificationInfos(@Nullable List<CertificationInfo> certificationInfos) {
        this.certificationInfos = certificationInfos;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setFollowStatus(@Nullable String followStatus) {
        this.followStatus = followStatus;
    }

    public void setLogoA(@Nullable String logoA) {
        this.logoA = logoA;
    }

    public void setLogoShowStatus(@Nullable String logoShowStatus) {
        this.logoShowStatus = logoShowStatus;
    }

    public void setPageInfo(@Nullable PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setShowTab(@Nullable String showTab) {
        this.showTab = showTab;
    }

    public void setSourceHpTabConfig(@Nullable String sourceHpTabConfig) {
        this.sourceHpTabConfig = sourceHpTabConfig;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(@Nullable String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Replacing this object changes both equals and hashCode, since both include the statistics.
     */
    public void setSourceStatistics(@Nullable SourceStatistics sourceStatistics) {
        this.sourceStatistics = sourceStatistics;
    }

    public void setSourceType(@Nullable String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
