/*
 * Gson model pairing a name with a service string, used as the application entry of
 * ConfigResponse; either field is null when its JSON key is absent.
 */
package app.model.remote;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NamedService {
    @SerializedName("name")
    @Nullable
    private String name;
    @SerializedName("service")
    @Nullable
    private String service;

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getService() {
        return service;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setService(String service) {
        this.service = service;
    }
}
