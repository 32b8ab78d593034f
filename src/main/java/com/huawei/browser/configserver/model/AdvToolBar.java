/*
 * Describes one server-configured toolbar entry: an ImageType, a version, a status, a checker and
 * a remark, plus an effective moment and an expiration moment stored as Long. Both moments pass
 * through the nested AdvToolBarDateConvert, which accepts a formatted date string, a plain number,
 * or an object with a "value" member. The same field can therefore be read from any of these JSON
 * shapes. AdvToolBarResponse later keeps only entries whose two moments are both set and pass
 * DateUtils.isNowBetween.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.Optional;

public class AdvToolBar extends BaseServiceConfig {
    @SerializedName("image")
    private ImageType image = null;

    /**
     * This field is null when the key is absent or when the converter returns null, and the window
     * check in AdvToolBarResponse then drops the entry.
     */
    @SerializedName("effectiveDate")
    @JsonAdapter(AdvToolBarDateConvert.class)
    private Long effectiveDate = null;

    @SerializedName("expirationDate")
    @JsonAdapter(AdvToolBarDateConvert.class)
    private Long expirationDate = null;

    @SerializedName("version")
    private int version;

    @SerializedName("checker")
    private String checker = null;

    @SerializedName("remark")
    private String remark = null;

    @SerializedName("status")
    private int status;

    @Nullable
    public String getChecker() {
        return checker;
    }

    @Nullable
    public Long getEffectiveDate() {
        return effectiveDate;
    }

    @Nullable
    public Long getExpirationDate() {
        return expirationDate;
    }

    @Nullable
    public ImageType getImage() {
        return image;
    }

    @Nullable
    @Override
    public String getName() {
        return super.getName();
    }

    @Nullable
    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getVersion() {
        return version;
    }

    public void setChecker(@Nullable String checker) {
        this.checker = checker;
    }

    public void setEffectiveDate(@Nullable Long effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setExpirationDate(@Nullable Long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setImage(@Nullable ImageType image) {
        this.image = image;
    }

    public void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    private static class AdvToolBarDateConvert implements JsonDeserializer<Long>, JsonSerializer<Long> {
        @Nullable
        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
            // Text is passed with the pattern "yyyy-MM-dd HH:mm:ss" to
            // DateUtils.formatDateToTimestamp, so a string has to follow that exact layout of
            // date, space and 24-hour time.
            if (json instanceof JsonPrimitive && (json.getAsJsonPrimitive()).isString()) {
                return DateUtils.formatDateToTimestamp(json.getAsString(), "yyyy-MM-dd HH:mm:ss");
            }

            // Numbers are taken as they stand, with no unit conversion.
            if (json instanceof JsonPrimitive && (json.getAsJsonPrimitive()).isNumber()) {
                return json.getAsLong();
            }

            // For an object, a missing "value" member yields null. A "value" member that cannot be
            // read as a long makes getAsLong throw.
            if (json.isJsonObject()) {
                return Optional.ofNullable(json.getAsJsonObject().get("value"))
                    .map(JsonElement::getAsLong)
                    .orElse(null);
            }

            // Booleans and arrays fall through to here and become null rather than an error.
            return null;
        }

        @Override
        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            // Always writes a JSON number, so a date that was read from a string is written back
            // in numeric form, not as the original text.
            return new JsonPrimitive(src);
        }
    }
}
