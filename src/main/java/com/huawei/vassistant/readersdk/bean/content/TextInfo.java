/*
 * Text with a flag for whether it is clickable; both are fixed at construction.
 */
package com.huawei.vassistant.readersdk.bean.content;
public class TextInfo {
    private boolean clickable;
    private String text;
    public TextInfo(String text, boolean clickable) {
        this.text = text;
        this.clickable = clickable;
    }
    public boolean isClickable() {
        return clickable;
    }
    public String getText() {
        return text;
    }
}
