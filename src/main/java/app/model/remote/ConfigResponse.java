/*
 * Gson model for a remote configuration reply. It holds one NamedService application entry, a list
 * of ServingEntry items and a list of RegionInfo country groups, each filled from the JSON key in
 * its @SerializedName. A field stays null when its key is missing, so callers must check every
 * getter. Setters store the given reference as is.
 */
package app.model.remote;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {
    @SerializedName("application")
    @Nullable
    private NamedService application;
    /**
     * Each ServingEntry pairs a country group string with the ServerConfig addresses listed for
     * it.
     */
    @SerializedName("servings")
    @Nullable
    private List<ServingEntry> servings;
    @SerializedName("countryGroups")
    @Nullable
    private List<RegionInfo> countryGroups;

    @Nullable
    public NamedService getApplication() {
        return application;
    }

    @Nullable
    public List<RegionInfo> getCountryGroups() {
        return countryGroups;
    }

    @Nullable
    public List<ServingEntry> getServings() {
        return servings;
    }

    public void setApplication(NamedService application) {
        this.application = application;
    }

    public void setCountryGroups(List<RegionInfo> countryGroups) {
        this.countryGroups = countryGroups;
    }

    public void setServings(List<ServingEntry> servings) {
        this.servings = servings;
    }
}
