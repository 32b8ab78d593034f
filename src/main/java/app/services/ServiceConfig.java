/*
 * Gson bean for one service entry: a service name and the list of API names it allows, with
 * chainable setters and null for any field absent from the JSON.
 */
package app.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * File config bean of service in manage third party application
 */
public class ServiceConfig {
    @SerializedName(value = "apis")
    @Nullable
    private List<String> apis;
    @SerializedName(value = "serviceName")
    @Nullable
    private String serviceName;

    @Nullable
    public List<String> getApis() {
        return apis;
    }

    @Nullable
    public String getServiceName() {
        return serviceName;
    }

    public ServiceConfig setApis(List<String> actions) {
        // The parameter named actions is stored as the apis list, written to JSON as "apis".
        this.apis = actions;
        return this;
    }

    public ServiceConfig setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }
}
