/*
 * Request body for a shortcut search, holding the client, session id, request id, scene and
 * keyword, set through setters and serialized by Gson under the annotated keys. The scene field is
 * an int with no initializer, so it is sent as 0 unless the caller sets it, for example to
 * SCENE_FAST_APP (1). Object fields left null are omitted under Gson's default settings.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;

public class ShortcutSearchReq {
    /**
     * 快应用场景.
     */
    public static final int SCENE_FAST_APP = 1;

    @SerializedName("client")
    @Nullable
    private Client client;

    @SerializedName("sessionID")
    @Nullable
    private String sessionId;

    /**
     * Keeps the "ID" spelling of its JSON key in the Java name and accessors, unlike sessionId.
     */
    @SerializedName("searchReqID")
    @Nullable
    private String searchReqID;

    @SerializedName("scene")
    private int scene;

    @SerializedName("keyword")
    @Nullable
    private String keyword;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    public int getScene() {
        return scene;
    }

    @Nullable
    public String getSearchReqID() {
        return searchReqID;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSearchReqID(@Nullable String searchReqID) {
        this.searchReqID = searchReqID;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }
}
