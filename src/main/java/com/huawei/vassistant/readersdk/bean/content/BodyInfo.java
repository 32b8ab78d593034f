/*
 * Body text with its type, both fixed at construction.
 */
package com.huawei.vassistant.readersdk.bean.content;
public class BodyInfo {
    private String body;
    private Object type;
    public BodyInfo(String type, String body) {
        this.type = type;
        this.body = body;
    }
    /**
     * The type is given as a String but returned as Object, so callers cast it back.
     */
    public Object getType() {
        return type;
    }
    public String getBody() {
        return body;
    }
}
