/*
 * Two values that Gson binds under "trace" in NewsFeedCustomTabInfo: an access scenario string and
 * a card id, both null when missing.
 */
package com.huawei.feedskit.data.model.cct;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class NewsFeedsParamCloud {

    @SerializedName("accessScenario")
    @Nullable
    private String accessScenario;

    /**
     * The Java name cardId maps to the JSON key "ud", so renaming the field keeps the JSON format
     * only while this annotation stays unchanged.
     */
    @SerializedName("ud")
    @Nullable
    private String cardId;

    @Nullable
    public String getAccessScenario() {
        return accessScenario;
    }

    @Nullable
    public String getCardId() {
        return cardId;
    }

    public void setAccessScenario(@Nullable String accessScenario) {
        this.accessScenario = accessScenario;
    }

    public void setCardId(@Nullable String cardId) {
        this.cardId = cardId;
    }
}
