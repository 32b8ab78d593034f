/*
 * Holds a follow request body: a Client, a ClientHead and four strings for the interaction kind,
 * the target user's id and type, and a scene code. Each is written under the JSON key in its
 * @SerializedName. The class only stores values and does not check that interaction or scence hold
 * one of its own constants, so any string passes through.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * interaction follow request head
 *
 */
public class InteractionFollowHead {
    /**
     * Scene codes "1" to "3", named for channel, landing page and source home page. setScence
     * accepts these as plain strings.
     */
    public static final String SCENCE_CHANNEL="1";

    public static final String SCENCE_LANDING_PAGE="2";

    public static final String SCENCE_SOURCE_HOME_PAGE="3";

    /**
     * Interaction values. getInteraction returns whatever string was set, so a caller comparing it
     * with these must use equals, not ==.
     */
    public static final String FOLLOW="follow";

    public static final String CANCELFOLLOW="cancelFollow";

    @SerializedName("client")
    @Nullable
    private Client client;

    @SerializedName("head")
    @Nullable
    private ClientHead head;

    @SerializedName("interaction")
    @Nullable
    private String interaction;

    @SerializedName("interactionUserId")
    @Nullable
    private String interactionUserId;

    @SerializedName("interactionUserType")
    @Nullable
    private String interactionUserType;

    @SerializedName("scence")
    @Nullable
    private String scence;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    @Nullable
    public String getInteraction() {
        return interaction;
    }

    @Nullable
    public String getInteractionUserId() {
        return interactionUserId;
    }

    @Nullable
    public String getInteractionUserType() {
        return interactionUserType;
    }

    @Nullable
    public String getScence() {
        return scence;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setHead(ClientHead head) {
        this.head = head;
    }

    public void setInteraction(String interaction) {
        this.interaction = interaction;
    }

    public void setInteractionUserId(@Nullable String interactionUserId) {
        this.interactionUserId = interactionUserId;
    }

    public void setInteractionUserType(String interactionUserType) {
        this.interactionUserType = interactionUserType;
    }

    public void setScence(String scence) {
        this.scence = scence;
    }

}
