/*
 * Gson bean that pairs a package name with its list of service configs. Fields missing from the
 * JSON stay null, and both setters return this so that calls can be chained.
 */
package app.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * File config bean of manage third party application
 */
public class PackageConfig {

    @SerializedName(value = "packageName")
    @Nullable
    private String packageName;

    /**
     * Read from a JSON "services" array, each element parsed as a ServiceConfig.
     */
    @SerializedName(value = "services")
    @Nullable
    private List<ServiceConfig> services;

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public List<ServiceConfig> getServices() {
        return services;
    }

    public PackageConfig setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public PackageConfig setServices(List<ServiceConfig> services) {
        this.services = services;
        return this;
    }
}
