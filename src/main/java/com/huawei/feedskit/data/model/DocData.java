/*
 * Holds the identifying and tracking fields of one feed document, filled either by Gson from the
 * JSON keys named in @SerializedName or by one of two constructors, and turned back into JSON by
 * toJson. equals and hashCode both work on the same ten fields: docId, cType, dType, source, tags
 * contents, uuid, cpId, refreshN, pos and sourceType. They leave out title, subTitle and imageUrl,
 * so two instances that differ only in display text are equal. The tags array is copied when it
 * comes in through the nine-argument constructor or setTags, while getTags hands back the stored
 * array itself.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Arrays;

/**
 * docInfo
 *
 */
public class DocData {

    private static final String TAG = "DocData";

    /**
     * docId
     */
    @SerializedName("docId")
    @Nullable
    private String docId;

    /**
     * content type
     */
    @SerializedName("ctype")
    @Nullable
    private String cType;

    /**
     * data type
     */
    @SerializedName("dtype")
    @Nullable
    private String dType;

    /**
     * source
     */
    @SerializedName("source")
    @Nullable
    private String source;

    /**
     * tags
     */
    @SerializedName("tags")
    @Nullable
    private String[] tags;

    /**
     * uuid
     */
    @SerializedName("uuid")
    @Nullable
    private String uuid;

    /**
     * cpid
     */
    @SerializedName("cpid")
    @Nullable
    private String cpId;

    @SerializedName("refreshN")
    @Nullable
    private String refreshN;

    @SerializedName("pos")
    @Nullable
    private String pos;

    /**
     * The JSON key for sourceType is the single letter "u", so data under a "sourceType" key will
     * not reach this field.
     */
    @SerializedName("u")
    @Nullable
    private String sourceType;

    @SerializedName("title")
    @Nullable
    private String title;

    @SerializedName("subTitle")
    @Nullable
    private String subTitle;

    @SerializedName("imageUrl")
    @Nullable
    private String imageUrl;

    /**
     * The argument order here is docId, cType, uuid, dType, unlike the longer constructor where
     * dType is third and uuid sixth; every other field stays null.
     */
    public DocData(@Nullable String docId,
        @Nullable String cType,
        @Nullable String uuid,
        @Nullable String dType) {
        this.docId = docId;
        this.cType = cType;
        this.uuid = uuid;
        this.dType = dType;
    }

    /**
     * Sets nine of the thirteen fields; sourceType, title, subTitle and imageUrl stay null until
     * their setters are called.
     */
    public DocData(@Nullable String docId,
        @Nullable String cType,
        @Nullable String dType,
        @Nullable String source,
        @Nullable String[] tags,
        @Nullable String uuid,
        @Nullable String cpId,
        @Nullable String refreshN,
        @Nullable String pos) {
        this.docId = docId;
        this.cType = cType;
        this.dType = dType;
        this.source = source;
        // Copies the array so later changes to the caller's array do not alter this object; a null
        // array stays null.
        this.tags = tags == null ? null : tags.clone();
        this.uuid = uuid;
        this.cpId = cpId;
        this.refreshN = refreshN;
        this.pos = pos;
    }

    /**
     * Returns false at the first field that differs; the instanceof test lets a subclass instance
     * with the same values compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocData)) {
            return false;
        }

        final DocData that = (DocData) obj;

        if (!StringUtils.equal(getDocId(), that.getDocId())) {
            return false;
        }
        if (!StringUtils.equal(getCType(), that.getCType())) {
            return false;
        }
        if (!StringUtils.equal(getDType(), that.getDType())) {
            return false;
        }
        if (!StringUtils.equal(getSource(), that.getSource())) {
            return false;
        }
        // Arrays.equals compares element by element, so distinct arrays holding the same strings
        // in the same order match, and two null arrays match.
        if (!Arrays.equals(getTags(), that.getTags())) {
            return false;
        }
        if (!StringUtils.equal(uuid, that.uuid)) {
            return false;
        }
        if (!StringUtils.equal(getRefreshN(), that.getRefreshN())) {
            return false;
        }
        if (!StringUtils.equal(getPos(), that.getPos())) {
            return false;
        }
        if (!StringUtils.equal(getSourceType(), that.getSourceType())) {
            return false;
        }

        // cpId is compared with String.equals, so a null cpId equals only another null cpId.
        return cpId != null ? cpId.equals(that.cpId) : that.cpId == null;
    }

    @Nullable
    public String getCType() {
        return cType;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getDType() {
        return dType;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public String getPos() {
        return pos;
    }

    @Nullable
    public String getRefreshN() {
        return refreshN;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getSourceType() {
        return sourceType;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public String[] getTags() {
        return tags;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    /**
     * Folds the ten fields that equals compares into one value, multiplying the running result by
     * 31 before adding each field's hash, with 0 for a null field. For example, an object with
     * only docId set, with hash h, gives h times 31 to the ninth power, wrapped to int.
     */
    @Override
    public int hashCode() {
        int result = docId != null ? docId.hashCode() : 0;
        result = 31 * result + (cType != null ? cType.hashCode() : 0);
        result = 31 * result + (dType != null ? dType.hashCode() : 0);
        result = 31 * result + (source != null ? source.hashCode() : 0);
        // Arrays.hashCode gives 0 for a null array and otherwise depends on element contents, in
        // step with the Arrays.equals check in equals.
        result = 31 * result + Arrays.hashCode(getTags());
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + (cpId != null ? cpId.hashCode() : 0);
        result = 31 * result + (refreshN != null ? refreshN.hashCode() : 0);
        result = 31 * result + (pos != null ? pos.hashCode() : 0);
        result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);

        return result;
    }

    public void setCType(String cType) {
        this.cType = cType;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setDType(String dType) {
        this.dType = dType;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setRefreshN(String refreshN) {
        this.refreshN = refreshN;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Copies the incoming array, as the constructor does, so the caller keeps no handle into this
     * object's tags.
     */
    public void setTags(String[] tags) {
        this.tags = tags == null ? null : tags.clone();
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String toJson() {
        return GsonUtils.instance().toJson(this);
    }

    @Override
    public String toString() {
        // Prints the same ten fields that equals uses, with tags through Arrays.toString, and
        // omits title, subTitle and imageUrl.
        return "DocData{" + "docId='" + docId + '\'' + ", ctype='" + cType + '\'' + ", dtype='" + dType + '\''
            + ", source='" + source + '\'' + ", tags=" + Arrays.toString(tags) + ", uuid='" + uuid + '\'' + ", cpid='"
            + cpId + '\'' + ", refreshN='" + refreshN + '\'' + ", pos='" + pos + '\'' + ", sourceType='" + sourceType
            + '\'' + '}';
    }
}
