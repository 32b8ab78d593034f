/*
 * Mutable holder for one card item's display state: a checked flag, optional text, tips and item
 * type, and an integer type and position. There is no constructor logic or validation, so each
 * field keeps its default (false, null or 0) until its setter runs, and until then the nullable
 * getters return null.
 */
package app.card.model;

import androidx.annotation.Nullable;

import com.huawei.browser.widget.fakecardview.ItemType;

public class FakeCardModel {
    private boolean checked;

    @Nullable
    private String text;

    @Nullable
    private String tips;

    private int type;

    private int position;

    @Nullable
    private ItemType itemType;

    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getTips() {
        return tips;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setItemType(@Nullable ItemType itemType) {
        this.itemType = itemType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }

    public void setTips(@Nullable String tips) {
        this.tips = tips;
    }

    public void setType(int type) {
        this.type = type;
    }
}
