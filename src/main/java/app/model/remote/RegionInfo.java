/*
 * Gson model for one entry of ConfigResponse's countryGroups list, holding an id, a name, a
 * description and a list of country strings. All four fields come straight from the JSON keys of
 * the same names. An empty JSON array gives an empty list, while a missing key leaves the field
 * null, so callers must tell the two apart.
 */
package app.model.remote;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionInfo {
    @SerializedName("id")
    @Nullable
    private String id;
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("countries")
    @Nullable
    private List<String> countries;
    @SerializedName("description")
    @Nullable
    private String description;

    @Nullable
    public List<String> getCountries() {
        return countries;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
