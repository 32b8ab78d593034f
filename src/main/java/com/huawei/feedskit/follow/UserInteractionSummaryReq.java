/*
 * Gson-mapped request body for the interaction summary query, carrying client info, a list of
 * users to ask about and a mode string. These match the mode and user list that
 * UserInteractionManager hands to the server query, myself with an empty list. Every field is
 * nullable, and how nulls are written depends on the Gson configuration that serializes it.
 */
package com.huawei.feedskit.follow;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.Client;

import java.util.ArrayList;

/**
 * User interaction summary request
 *
 */
public class UserInteractionSummaryReq {
    @SerializedName("client")
    @Nullable
    private Client client;

    /**
     * The setter stores the given list itself, so later changes to that list show up in the
     * request.
     */
    @SerializedName("interactionUser")
    @Nullable
    private ArrayList<InteractionUser> interactionUser;

    @SerializedName("mode")
    @Nullable
    private String mode;


    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public ArrayList<InteractionUser> getInteractionUser() {
        return interactionUser;
    }

    @Nullable
    public String getMode() {
        return mode;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setInteractionUser(
            @Nullable ArrayList<InteractionUser> interactionUser) {
        this.interactionUser = interactionUser;
    }

    public void setMode(@Nullable String mode) {
        this.mode = mode;
    }
}
