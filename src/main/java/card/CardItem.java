package card;

import androidx.annotation.Nullable;

import com.huawei.browser.widget.fakecardview.ItemType;

/**
 * Abstraction of the data model for an item in the card.
 *
 */
public class CardItem {
    public static final int PAGE_TYPE_ONE = 1;

    public static final int PAGE_TYPE_TWO = 2;

    public boolean checked;

    // Record the type of the data, whether it is the head, middle,end, empty.
    public ItemType itemType = ItemType.MIDDLE_ITEM;

    // Save the number of pages of card.
    public int pageType;

    /**
     * pageType stays 0 here, which matches neither PAGE_TYPE_ONE nor PAGE_TYPE_TWO.
     */
    public CardItem() {
    }

    public CardItem(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Copies all three fields, so the copy starts equal in state but is a separate object.
     */
    public CardItem(CardItem history) {
        checked = history.checked;
        itemType = history.itemType;
        pageType = history.pageType;
    }

    /**
     * Whether two CardItem objects are the same.
     *
     * @param cm The CardItem that needs compare.
     * @return true if both are the same, otherwise is false
     */
    public boolean isSameAs(@Nullable CardItem cm) {
        if (cm == null) {
            return false;
        }
        if (checked != cm.isChecked()) {
            return false;
        }
        if (itemType != cm.getItemType()) {
            return false;
        }
        if (pageType != cm.getPageType()) {
            return false;
        }
        // All compared fields are equal, so the items are the same.
        return true;
    }

    /**
     * Get the ItemType of this data.
     *
     * @return the type of the data.
     */
    public ItemType getItemType() {
        return itemType;
    }

    /**
     * Get the type of card.
     *
     * @return The number of the pages in the card.
     */
    public int getPageType() {
        return pageType;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * True only for LAST_ITEM or SINGLE_ITEM. HEAD, MIDDLE and EMPTY items give false.
     */
    public boolean isLastOrSingleItem() {
        return ItemType.LAST_ITEM.equals(itemType) || ItemType.SINGLE_ITEM.equals(itemType);
    }

    /**
     * Set this item is selected.
     *
     * @param checked checked the selected status
     * @return this CardItem, used to chain calls
     */
    public CardItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /**
     * Set the ItemType of this data.
     *
     * @param itemType the type of the data.
     */
    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }
}
