/*
 * Mutable holder for one tag: a name, a list of ids and an int type, compared by all three fields.
 */
package com.huawei.browser.personalizedcontent;

import java.util.List;
import java.util.Objects;

/**
 * 个性化内容标签信息
 */
public class TagInfo {
    private String tagName;
    private List<String> tagIds;
    private int type;

    public TagInfo(String tagName, List<String> tagIds, int type) {
        this.tagName = tagName;
        // The list is stored by reference, so later changes to it show up here and in equals.
        this.tagIds = tagIds;
        this.type = type;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public String getTagName() {
        return tagName;
    }

    public int getType() {
        return type;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Because getClass is used, a subclass instance never equals a plain TagInfo.
        if (null == object || getClass() != object.getClass()) {
            return false;
        }
        TagInfo tagInfo = (TagInfo) object;
        return type == tagInfo.type
            && Objects.equals(tagName, tagInfo.tagName)
            && Objects.equals(tagIds, tagInfo.tagIds);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // All hashed fields are settable, so changing one while the object is in a HashSet makes
        // it unfindable.
        return Objects.hash(tagName, tagIds, type);
    }
}
