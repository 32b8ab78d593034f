/*
 * Gson-mapped body describing one interaction on a document: a doc id, a content type, an
 * interaction string, a scene string, and nested Client and ClientHead objects, each under its own
 * JSON key. Every field starts null. Each setter stores its argument as given, without checking it
 * against the constants.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ContentInteractionUpHead {
    /**
     * String constants offered alongside the fields; nothing in this class reads them, so
     * setInteraction and setScence accept any value, including null.
     */
    public static final String CANCEL_UP = "cancelUp";
    public static final String SCENCE_CHANNEL = "1";
    public static final String SCENCE_LANDING_PAGE = "2";
    public static final String UP = "up";
    /**
     * The JSON key is "ctype" while the field and accessors say cType; renaming the field leaves
     * the wire name alone, since SerializedName fixes it.
     */
    @SerializedName("ctype")
    @Nullable
    private String cType;
    @SerializedName(value = "client")
    @Nullable
    private Client client;
    @SerializedName("docId")
    @Nullable
    private String docId;
    @SerializedName(value = "head")
    @Nullable
    private ClientHead head;
    @SerializedName(value = "interaction")
    @Nullable
    private String interaction;
    @SerializedName("scence")
    @Nullable
    private String scence;

    @Nullable
    public String getCType() {
        return this.cType;
    }

    @Nullable
    public Client getClient() {
        return this.client;
    }

    @Nullable
    public String getDocId() {
        return this.docId;
    }

    @Nullable
    public ClientHead getHead() {
        return this.head;
    }

    @Nullable
    public String getInteraction() {
        return this.interaction;
    }

    @Nullable
    public String getScence() {
        return this.scence;
    }

    public void setCType(@Nullable String cType) {
        this.cType = cType;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setHead(ClientHead head) {
        this.head = head;
    }

    public void setInteraction(String interaction) {
        this.interaction = interaction;
    }

    public void setScence(String scence) {
        this.scence = scence;
    }
}
