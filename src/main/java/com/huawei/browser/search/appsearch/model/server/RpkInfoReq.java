/*
 * Request body for an RPK info lookup, filled through setters and serialized by Gson under the
 * annotated keys. There is no explicit constructor, so every field starts null until a setter
 * runs.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;

public class RpkInfoReq {
    @SerializedName("client")
    @Nullable
    private Client client;

    @SerializedName("scheme")
    @Nullable
    private String scheme;

    /**
     * Third application package name.
     */
    @SerializedName("pkgName")
    @Nullable
    private String pkgName;

    /**
     * The Java name ends in "Ag" while the JSON key ends in "AG".
     */
    @SerializedName("serviceCountryAG")
    @Nullable
    private String serviceCountryAg;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public String getPkgName() {
        return pkgName;
    }

    @Nullable
    public String getScheme() {
        return scheme;
    }

    @Nullable
    public String getServiceCountryAg() {
        return serviceCountryAg;
    }

    /**
     * Writes serviceCountryAg, but the setter is named setAgServiceCountry rather than mirroring
     * its getter's name, so search for this name when wiring the field.
     */
    public void setAgServiceCountry(@Nullable String serviceCountryAg) {
        this.serviceCountryAg = serviceCountryAg;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setPkgName(@Nullable String pkgName) {
        this.pkgName = pkgName;
    }

    public void setScheme(@Nullable String scheme) {
        this.scheme = scheme;
    }
}
