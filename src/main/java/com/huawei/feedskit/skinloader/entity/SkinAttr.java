package com.huawei.feedskit.skinloader.entity;

import androidx.annotation.NonNull;

/**
 * One skinnable attribute of a view: the attribute name (e.g. "background", "textColor"), the
 * resource it refers to, and that resource's type name ("color", "drawable", ...).
 */
public class SkinAttr {
    @NonNull
    private final String attrName;

    private final int attrValueRefId;

    @NonNull
    private final String attrValueTypeName;

    public SkinAttr(@NonNull String attrName, int attrValueRefId, @NonNull String attrValueTypeName) {
        this.attrName = attrName;
        this.attrValueRefId = attrValueRefId;
        this.attrValueTypeName = attrValueTypeName;
    }

    @NonNull
    public String getAttrName() {
        return attrName;
    }

    public int getAttrValueRefId() {
        return attrValueRefId;
    }

    @NonNull
    public String getAttrValueTypeName() {
        return attrValueTypeName;
    }

    public boolean isColor() {
        return "color".equals(attrValueTypeName);
    }
}
