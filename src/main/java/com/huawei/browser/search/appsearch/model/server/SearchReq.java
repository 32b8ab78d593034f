/*
 * Body of a search request, filled through setters and serialized by Gson. Besides the keyword and
 * the session and request ids, it carries capability values: supportAGD (NOT_SUPPORT_AGD or
 * SUPPORT_AGD), supportRelated, a SupportFeature and a DspReq. The int fields have no
 * initializers, so any field the caller never sets is sent as 0; an unset supportRelated therefore
 * equals SUPPORT_RELATED_DEFAULT. Object fields left null are omitted under Gson's default
 * settings.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;

public class SearchReq {
    /**
     * Does not support searchcenter agd cards.
     */
    public static final int NOT_SUPPORT_AGD = 0;

    /**
     * Support searchcenter agd cards.
     */
    public static final int SUPPORT_AGD = 1;

    /**
     * Default value of supportRelated.
     */
    public static final int SUPPORT_RELATED_DEFAULT = 0;

    /**
     * Do not support quick applications.
     */
    public static final int NOT_SUPPORT_FAST_APP = 11;

    /**
     * Support quick applications.
     */
    public static final int SUPPORT_FAST_APP = 12;

    @SerializedName("client")
    @Nullable
    private Client client;

    @SerializedName("sessionID")
    @Nullable
    private String sessionId;

    /**
     * Unlike sessionId, the Java name and its accessors keep the "ID" spelling of the JSON key.
     */
    @SerializedName("searchReqID")
    @Nullable
    private String searchReqID;

    /**
     * Plain ints with no initializer, like keywordSource and supportAgd below, so each is sent as
     * 0 unless set.
     */
    @SerializedName("scene")
    private int scene;

    @SerializedName("keywordSource")
    private int keywordSource;

    @SerializedName("supportAGD")
    private int supportAgd;

    @SerializedName("keyword")
    @Nullable
    private String keyword;

    /**
     * An unset value is 0, which matches SUPPORT_RELATED_DEFAULT.
     */
    @SerializedName("supportRelated")
    private int supportRelated;

    @SerializedName("dspReq")
    @Nullable
    private DspReq dspReq;

    @SerializedName("serviceCountryAG")
    @Nullable
    private String serviceCountryAg;

    /**
     * Nested object serialized as a JSON object under "supportFeature"; when left null, the key is
     * left out.
     */
    @SerializedName("supportFeature")
    @Nullable
    private SupportFeature supportFeature;

    /**
     * Personalized search.
     */
    @SerializedName("personalizedSearch")
    @Nullable
    private Boolean personalizedSearch;

    /**
     * Boxed Boolean, so it has three states: true, false, or null, and null is omitted from the
     * JSON under Gson's defaults.
     */
    @Nullable
    public Boolean getPersonalizedSearch() {
        return personalizedSearch;
    }

    public void setPersonalizedSearch(Boolean personalizedSearch) {
        this.personalizedSearch = personalizedSearch;
    }

    @Nullable
    public SupportFeature getSupportFeature() {
        return supportFeature;
    }

    public void setSupportFeature(@Nullable SupportFeature supportFeature) {
        this.supportFeature = supportFeature;
    }

    @Nullable
    public String getServiceCountryAg() {
        return serviceCountryAg;
    }

    /**
     * Writes serviceCountryAg, though its name differs from the getter's; the JSON key is
     * "serviceCountryAG".
     */
    public void setAgServiceCountry(String serviceCountryAg) {
        this.serviceCountryAg = serviceCountryAg;
    }

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    @Nullable
    public DspReq getDspReq() {
        return dspReq;
    }

    public int getKeywordSource() {
        return keywordSource;
    }

    @Nullable
    public String getSearchReqID() {
        return searchReqID;
    }

    public int getScene() {
        return scene;
    }

    public int getSupportAgd() {
        return supportAgd;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public int getSupportRelated() {
        return supportRelated;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSearchReqID(@Nullable String searchReqID) {
        this.searchReqID = searchReqID;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setDspReq(@Nullable DspReq dspReq) {
        this.dspReq = dspReq;
    }

    public void setKeywordSource(int keywordSource) {
        this.keywordSource = keywordSource;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSupportAgd(int supportAgd) {
        this.supportAgd = supportAgd;
    }

    public void setSupportRelated(int supportRelated) {
        this.supportRelated = supportRelated;
    }
}
