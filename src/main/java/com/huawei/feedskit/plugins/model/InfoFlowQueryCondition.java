/*
 * Query key pairing a uuid with a docId. equals and hashCode are both built from exactly these two
 * fields, so equal conditions share a hash and can serve as HashMap keys or set members. Setters
 * change those same fields, so an instance should not be modified while it sits in a hash-based
 * collection.
 */
package com.huawei.feedskit.plugins.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.Objects;

/**
 * 页面查询条件
 *
 */
public class InfoFlowQueryCondition {
    @SerializedName("uuid")
    @Nullable
    private String uuid;

    @SerializedName("docId")
    @Nullable
    private String docId;

    public InfoFlowQueryCondition(@Nullable String uuid, @Nullable String docId) {
        this.uuid = uuid;
        this.docId = docId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an instance of this class, which keeps equals symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        InfoFlowQueryCondition condition = (InfoFlowQueryCondition) object;

        // Objects.equals is true when both sides are null, so a null uuid on both sides counts as
        // matching.
        return FuncUtil.and(
                Objects.equals(getUuid(), condition.getUuid()),
                Objects.equals(getDocId(), condition.getDocId()));
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal conditions hash alike. Objects.hash accepts
        // null fields without throwing.
        return Objects.hash(uuid, docId);
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
