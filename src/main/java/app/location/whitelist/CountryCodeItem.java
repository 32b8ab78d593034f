/*
 * Value object pairing a country or region code with a region name; Gson maps the countryCode key
 * onto its field, and LocationServiceWhitelistManager builds each name as country_region_ plus the
 * code.
 */
package app.location.whitelist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 国家/地区码与对应region名称的对象
 *
 */
public class CountryCodeItem {
    @SerializedName("countryCode")
    @Nullable
    private String countryCode;

    @Nullable
    private String region;

    @Nullable
    public String getCountryCode() {
        return countryCode;
    }

    @Nullable
    public String getRegion() {
        return region;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
