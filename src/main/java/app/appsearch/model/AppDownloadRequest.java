/*
 * Carries the fields of an app download request as a plain mutable bean, which Gson maps to and
 * from JSON through the key named in each @SerializedName. Callers fill it through the setters and
 * read it back through the getters; nothing here checks or links the values, so each field stays
 * exactly as it was last set.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;
import com.huawei.browser.search.appsearch.model.server.DspReq;

public class AppDownloadRequest {
    @SerializedName("client")
    @Nullable
    private Client client;

    @SerializedName("dspReq")
    @Nullable
    private DspReq dspReq;

    @SerializedName("recommendId")
    @Nullable
    private String recommendId;

    @SerializedName("headHash")
    @Nullable
    private String headHash;

    @SerializedName("headSize")
    private int headSize;

    @SerializedName("headDownloadDuration")
    private int headDownloadDuration;

    /**
     * Held as a long while headSize and headDownloadDuration are ints, so file sizes above
     * Integer.MAX_VALUE (about 2 GB) fit here but would not fit in the head fields.
     */
    @SerializedName("fileSize")
    private long fileSize;

    /**
     * The Java name differs in case from the JSON key "serviceCountryAG"; the annotation, not the
     * field name, decides the key, so renaming the field leaves the wire format unchanged.
     */
    @SerializedName("serviceCountryAG")
    @Nullable
    private String serviceCountryAg;

    /**
     * Starts at 1 rather than the int default of 0, so a request that never calls setSupportAgd
     * still carries 1 under "supportAGD".
     */
    @SerializedName("supportAGD")
    private int supportAgd = 1;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public DspReq getDspReq() {
        return dspReq;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getHeadDownloadDuration() {
        return headDownloadDuration;
    }

    @Nullable
    public String getHeadHash() {
        return headHash;
    }

    public int getHeadSize() {
        return headSize;
    }

    @Nullable
    public String getRecommendId() {
        return recommendId;
    }

    @Nullable
    public String getServiceCountryAg() {
        return serviceCountryAg;
    }

    public int getSupportAgd() {
        return supportAgd;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setDspReq(@Nullable DspReq dspReq) {
        this.dspReq = dspReq;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeadDownloadDuration(int headDownloadDuration) {
        this.headDownloadDuration = headDownloadDuration;
    }

    public void setHeadHash(@Nullable String headHash) {
        this.headHash = headHash;
    }

    public void setHeadSize(int headSize) {
        this.headSize = headSize;
    }

    public void setRecommendId(@Nullable String recommendId) {
        this.recommendId = recommendId;
    }

    public void setServiceCountryAg(@Nullable String serviceCountryAg) {
        this.serviceCountryAg = serviceCountryAg;
    }

    public void setSupportAgd(int supportAgd) {
        this.supportAgd = supportAgd;
    }
}
