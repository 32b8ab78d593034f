package com.huawei.feedskit.ad.data;

import androidx.annotation.Nullable;

/**
 * A wrapper for ad exposal.
 *
 */
public class SourceAdId {
    /**
     * All four identifiers are optional and may be null. The constructor and setters store values
     * without checks.
     */
    @Nullable
    private String uniqueId;
    @Nullable
    private String deliverObjId;
    @Nullable
    private String dspReqBatchId;
    @Nullable
    private String packageName;

    /**
     * Default Constructor.
     *
     * @param uniqueId      uniqueId.
     * @param deliverObjId  deliverObjId.
     * @param dspReqBatchId dspReqBatchId.
     * @param packageName   packageName.
     */
    public SourceAdId(@Nullable String uniqueId, @Nullable String deliverObjId,
                      @Nullable String dspReqBatchId, @Nullable String packageName) {
        this.uniqueId = uniqueId;
        this.deliverObjId = deliverObjId;
        this.dspReqBatchId = dspReqBatchId;
        this.packageName = packageName;
    }

    /**
     * Get deliverObjId.
     *
     * @return deliverObjId.
     */
    @Nullable
    public String getDeliverObjId() {
        return deliverObjId;
    }

    /**
     * Get dspReqBatchId.
     *
     * @return dspReqBatchId.
     */
    @Nullable
    public String getDspReqBatchId() {
        return dspReqBatchId;
    }

    /**
     * Get PkgName.
     *
     * @return PkgName.
     */
    @Nullable
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get uniqueId.
     *
     * @return uniqueId.
     */
    @Nullable
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Set deliverObjId.
     *
     * @param deliverObjId deliverObjId.
     */
    public void setDeliverObjId(String deliverObjId) {
        // No @Nullable annotation here, but null is stored the same as any other value.
        this.deliverObjId = deliverObjId;
    }

    /**
     * Set dspReqBatchId.
     *
     * @param dspReqBatchId dspReqBatchId.
     */
    public void setDspReqBatchId(@Nullable String dspReqBatchId) {
        this.dspReqBatchId = dspReqBatchId;
    }

    /**
     * Set PkgName.
     *
     * @param packageName PkgName.
     */
    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set uniqueId.
     *
     * @param uniqueId uniqueId.
     */
    public void setUniqueId(String uniqueId) {
        // Like setDeliverObjId, this accepts null even though it is not annotated.
        this.uniqueId = uniqueId;
    }
}
