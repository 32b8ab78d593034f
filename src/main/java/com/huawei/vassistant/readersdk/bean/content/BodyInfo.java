package com.huawei.vassistant.readersdk.bean.content;
public class BodyInfo {
    private String body;
    private Object type;
    public BodyInfo(String arg0, String arg1) {
        this.type = arg0;
        this.body = arg1;
    }
    public Object getType() {
        return type;
    }
    public String getBody() {
        return body;
    }
}
