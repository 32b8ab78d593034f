package com.huawei.feedskit.ad.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.report.entity.EventDetailEntity;

/**
 * An PreSeekInfo that remap server attribute.
 *
 */
public class PreCheckResult implements EventDetailEntity {
    /**
     * contentId and uuid are transient, so Gson leaves them out. Only adCheckResult and isBlock
     * are serialized.
     */
    @Nullable
    private transient String contentId;
    @SerializedName("adCheckResult")
    @Nullable
    private String result;
    @Nullable
    private transient String uuid;

    /**
     * Serialized under the key isBlock as the string "1" or "0", not as a JSON boolean.
     */
    @SerializedName("isBlock")
    @Nullable
    private String isStrategyFiltered;

    /**
     * Default Constructor.
     *
     * @param uuid uuid.
     */
    public PreCheckResult(@Nullable String uuid) {
        // This constructor sets only uuid; contentId, result and isStrategyFiltered stay null.
        this.uuid = uuid;
    }

    /**
     * Construct a {@code PreCheckResult} instance with the relevant outer settings for report.
     *
     * @param contentId ad id
     * @param strategyFiltered whether strategy filtered
     * @param result ad precheck result
     */
    public PreCheckResult(@Nullable String contentId, boolean strategyFiltered, @Nullable String result) {
        this.contentId = contentId;
        // true is stored as "1" and false as "0". uuid stays null with this constructor.
        this.isStrategyFiltered = strategyFiltered ? "1" : "0";
        this.result = result;
    }

    /**
     * Get contentId.
     *
     * @return contentId.
     */
    @Nullable
    public String getContentId() {
        return contentId;
    }

    /**
     * Get result.
     *
     * @return result.
     */
    @Nullable
    public String getResult() {
        return result;
    }

    /**
     * Get uuid.
     *
     * @return uuid.
     */
    @Nullable
    public String getUuid() {
        return uuid;
    }

    /**
     * Get whether strategy filtered.
     *
     * @return {@code "1"} represents filtered, {@code "0"} not filtered
     */
    @Nullable
    public String isStrategyFiltered() {
        return isStrategyFiltered;
    }

    /**
     * Set contentId.
     *
     * @param contentId contentId.
     */
    public void setContentId(@Nullable String contentId) {
        this.contentId = contentId;
    }

    /**
     * Set result.
     *
     * @param result result.
     */
    public void setResult(@Nullable String result) {
        this.result = result;
    }

    /**
     * Set setStrategyFiltered.
     *
     * @param strategyFiltered setStrategyFiltered.
     */
    public void setStrategyFiltered(@Nullable String strategyFiltered) {
        // Stores any string, including null; nothing here limits it to "1" or "0".
        isStrategyFiltered = strategyFiltered;
    }
}
