package com.huawei.vassistant.readersdk.bean.content;
public class TextInfo {
    private boolean clickable;
    private String text;
    public TextInfo(String arg0, boolean arg1) {
        this.text = arg0;
        this.clickable = arg1;
    }
    public boolean isClickable() {
        return clickable;
    }
    public String getText() {
        return text;
    }
}
