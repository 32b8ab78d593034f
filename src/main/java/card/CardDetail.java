package card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.widget.fakecardview.ItemType;

/**
 * Abstraction of the data model for an item in the card.
 *
 */
public class CardDetail {
    private boolean checked;

    @Nullable
    private String domain;

    // Record the type of the data, whether it is the head, middle,end, empty.
    @NonNull
    private ItemType itemType = ItemType.MIDDLE_ITEM;

    /**
     * Defaults are unchecked, a null domain and MIDDLE_ITEM.
     */
    public CardDetail() {

    }

    public CardDetail(boolean isChecked, @Nullable String domain, @NonNull ItemType itemType) {
        // The domain constructor runs first, then checked and itemType are set. Keep this chaining
        // when adding fields.
        this(domain);
        this.checked = isChecked;
        this.itemType = itemType;
    }

    public CardDetail(@Nullable String domain) {
        this.domain = domain;
    }

    /**
     * The domain stays null and checked stays false.
     */
    public CardDetail(@NonNull ItemType type) {
        itemType = type;
    }

    @Nullable
    public String getDomain() {
        return domain;
    }

    /**
     * Get the ItemType of this data.
     *
     * @return the type of the data.
     */
    @NonNull
    public ItemType getItemType() {
        return itemType;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * True only for LAST_ITEM or SINGLE_ITEM.
     */
    public boolean isLastOrSingleItem() {
        return ItemType.LAST_ITEM.equals(itemType) || ItemType.SINGLE_ITEM.equals(itemType);
    }

    public void setChecked(boolean check) {
        checked = check;
    }

    public void setDomain(@Nullable String domain) {
        this.domain = domain;
    }

    public void setItemType(@NonNull ItemType type) {
        itemType = type;
    }
}
