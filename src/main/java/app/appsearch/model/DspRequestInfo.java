/*
 * Request body holding a Client, a service country string and a DspReq. All three start null and
 * are filled only by the setters.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;
import com.huawei.browser.search.appsearch.model.server.DspReq;

/**
 * DSP request info.
 */
public class DspRequestInfo {
    @SerializedName("client")
    @Nullable
    private Client client;

    /**
     * The JSON key is serviceCountryAG, but the field and its accessors drop the AG suffix, so
     * callers use getServiceCountry and setServiceCountry.
     */
    @SerializedName("serviceCountryAG")
    @Nullable
    private String serviceCountry;

    @SerializedName("dspReq")
    @Nullable
    private DspReq dspReq;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public DspReq getDspReq() {
        return dspReq;
    }

    @Nullable
    public String getServiceCountry() {
        return serviceCountry;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setDspReq(@Nullable DspReq dspReq) {
        this.dspReq = dspReq;
    }

    public void setServiceCountry(@Nullable String serviceCountryAg) {
        this.serviceCountry = serviceCountryAg;
    }
}
