/*
 * Reply envelope whose body is declared as Object, so Gson fills it with generic maps, lists or
 * primitives rather than a model class. Callers must convert that body themselves. Head is a
 * ClientHead, and either field may be null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BrowserCfgsForDiversionV2Response {

    @SerializedName("body")
    @Nullable
    private Object body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    /**
     * 返回内容.
     *
     * @return body 返回内容
     */
    @Nullable
    public Object getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable Object body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
