package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the open (splash) ad config query: a head and a list of name/value items.
 */
public class OpenAdConfigResponse {
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @SerializedName("body")
    @Nullable
    private List<Item> body = null;

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }

    @Nullable
    public List<Item> getBody() {
        return body;
    }

    public void setBody(@Nullable List<Item> body) {
        this.body = body;
    }

    /**
     * One config entry; the value is kept as the server sent it and parsed by the reader.
     */
    public static class Item {
        @SerializedName("name")
        @Nullable
        private String name = null;

        @SerializedName("value")
        @Nullable
        private String value = null;

        @Nullable
        public String getName() {
            return name;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }

        @Nullable
        public String getValue() {
            return value;
        }

        public void setValue(@Nullable String value) {
            this.value = value;
        }
    }
}
