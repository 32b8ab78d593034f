/*
 * Gson model for the addresses block of a ServingEntry: seventeen nullable strings named for
 * servers and endpoints, each read from the JSON key in its @SerializedName. Values are not
 * validated, so any of them may be null, empty or malformed, and callers must check before use.
 * Fifteen fields have setters. The last two have none and are set by Gson from the parsed JSON.
 */
package app.model.remote;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ServerConfig {
    /**
     * The JSON key is biServerV2, while the field and its accessors drop the suffix. The field can
     * be renamed freely, but the key must stay as written or Gson leaves this null.
     */
    @SerializedName("biServerV2")
    @Nullable
    private String biServer;
    @SerializedName("browserServer")
    @Nullable
    private String browserServer;
    @SerializedName("feedsServer")
    @Nullable
    private String feedsServer;
    @SerializedName("tmsServer")
    @Nullable
    private String tmsServer;
    @SerializedName("consumerServer")
    @Nullable
    private String consumerServer;
    @SerializedName("portalServer")
    @Nullable
    private String portalServer;
    /**
     * The primary and backup checks are separate keys. Nothing here falls back from one to the
     * other, so a caller that wants the backup must read it itself.
     */
    @SerializedName("connectivityCheck")
    @Nullable
    private String connectivityCheck;
    @SerializedName("connectivityCheckBackup")
    @Nullable
    private String connectivityCheckBackup;
    /**
     * Gson matches keys case-sensitively, so a payload that sends gOpenUser instead of GOpenUser
     * leaves this field null.
     */
    @SerializedName("GOpenUser")
    @Nullable
    private String gOpenUser;
    @SerializedName("feedsWebServer")
    @Nullable
    private String feedsWebServer;
    @SerializedName("browserWebServer")
    @Nullable
    private String browserWebServer;
    @SerializedName("mcpServer")
    @Nullable
    private String mcpServer;
    @SerializedName("privacyServer")
    @Nullable
    private String privacyServer;
    @SerializedName("personalizedServer")
    @Nullable
    private String personalizedServer;
    @SerializedName("hiVisionServer")
    @Nullable
    private String hiVisionServer;
    /**
     * This field and googleDefaultEngine have getters but no setters, so their values come from
     * deserialization rather than from callers.
     */
    @SerializedName("baiduSearchUrl")
    @Nullable
    private String baiduSearchUrl;
    @SerializedName("googleDefaultEngine")
    @Nullable
    private String googleDefaultEngine;

    public void setPersonalizedServer(@Nullable String personalizedServer) {
        this.personalizedServer = personalizedServer;
    }

    public void setPortalServer(String portalServer) {
        this.portalServer = portalServer;
    }

    public void setPrivacyServer(@Nullable String privacyServer) {
        this.privacyServer = privacyServer;
    }

    public void setTmsServer(String tmsServer) {
        this.tmsServer = tmsServer;
    }

    /**
     * Getters return the stored value unchanged, which is null when the key was absent or
     * explicitly null in the JSON.
     */
    @Nullable
    public String getBiServer() {
        return biServer;
    }

    @Nullable
    public String getBrowserServer() {
        return browserServer;
    }

    @Nullable
    public String getBrowserWebServer() {
        return browserWebServer;
    }

    @Nullable
    public String getConnectivityCheck() {
        return connectivityCheck;
    }

    @Nullable
    public String getConnectivityCheckBackup() {
        return connectivityCheckBackup;
    }

    @Nullable
    public String getConsumerServer() {
        return consumerServer;
    }

    @Nullable
    public String getFeedsServer() {
        return feedsServer;
    }

    @Nullable
    public String getFeedsWebServer() {
        return feedsWebServer;
    }

    @Nullable
    public String getGOpenUser() {
        return gOpenUser;
    }

    @Nullable
    public String getHiVisionServer() {
        return hiVisionServer;
    }

    @Nullable
    public String getBaiduSearchUrl() {
        return baiduSearchUrl;
    }

    @Nullable
    public String getGoogleDefaultEngine() {
        return googleDefaultEngine;
    }

    @Nullable
    public String getMcpServer() {
        return mcpServer;
    }

    @Nullable
    public String getPersonalizedServer() {
        return personalizedServer;
    }

    @Nullable
    public String getPortalServer() {
        return portalServer;
    }

    @Nullable
    public String getPrivacyServer() {
        return privacyServer;
    }

    @Nullable
    public String getTmsServer() {
        return tmsServer;
    }

    public void setBiServer(String biServer) {
        this.biServer = biServer;
    }

    public void setBrowserServer(String browserServer) {
        this.browserServer = browserServer;
    }

    public void setBrowserWebServer(@Nullable String browserWebServer) {
        this.browserWebServer = browserWebServer;
    }

    public void setConnectivityCheck(String connectivityCheck) {
        this.connectivityCheck = connectivityCheck;
    }

    public void setConnectivityCheckBackup(String connectivityCheckBackup) {
        this.connectivityCheckBackup = connectivityCheckBackup;
    }

    public void setConsumerServer(String consumerServer) {
        this.consumerServer = consumerServer;
    }

    public void setFeedsServer(String feedsServer) {
        this.feedsServer = feedsServer;
    }

    public void setFeedsWebServer(@Nullable String feedsWebServer) {
        this.feedsWebServer = feedsWebServer;
    }

    public void setGOpenUser(String gOpenUser) {
        this.gOpenUser = gOpenUser;
    }

    public void setHiVisionServer(@Nullable String hiVisionServer) {
        this.hiVisionServer = hiVisionServer;
    }

    public void setMcpServer(@Nullable String mcpServer) {
        this.mcpServer = mcpServer;
    }
}
