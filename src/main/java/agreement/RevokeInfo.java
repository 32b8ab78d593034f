/*
 * One entry of a revoke request that identifies an agreement by type, country and optional
 * language, with Gson mapping each field to its annotated JSON key. The constructor sets all three
 * fields. equals and hashCode use the same three values, so entries with the same type, country
 * and language are interchangeable in lists and in hash-based collections.
 */
package agreement;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * revokeInfo 列表中的单个元素
 */
public class RevokeInfo {
    @SerializedName("agrType")
    private int agrType;

    @SerializedName("country")
    private String country;

    @SerializedName("language")
    @Nullable
    private String language;

    public RevokeInfo(int agrType, String country, @Nullable String language) {
        this.agrType = agrType;
        this.country = country;
        this.language = language;
    }

    public int getAgrType() {
        return agrType;
    }

    public String getCountry() {
        return country;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || getClass() != object.getClass()) {
            return false;
        } else {
            RevokeInfo excData = (RevokeInfo) object;
            // Strings compare by content and two nulls count as equal, so a null language matches
            // only another null language.
            return this.agrType == excData.agrType &&
                    Objects.equals(this.country, excData.country) &&
                    Objects.equals(this.language, excData.language);
        }
    }

    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    @Override
    public int hashCode() {
        return Objects.hash(agrType, country, language);
    }
}
