/*
 * Gson model linking a countryGroup string to its ServerConfig addresses. Either field is null
 * when its key is missing, so getAddresses() must be checked before any server value is read.
 */
package app.model.remote;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ServingEntry {
    @SerializedName("countryGroup")
    @Nullable
    private String countryGroup;
    @SerializedName("addresses")
    @Nullable
    private ServerConfig addresses;

    @Nullable
    public ServerConfig getAddresses() {
        return addresses;
    }

    @Nullable
    public String getCountryGroup() {
        return countryGroup;
    }

    public void setAddresses(ServerConfig addresses) {
        this.addresses = addresses;
    }

    public void setCountryGroup(String countryGroup) {
        this.countryGroup = countryGroup;
    }
}
