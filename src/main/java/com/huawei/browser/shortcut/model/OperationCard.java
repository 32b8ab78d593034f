/*
 * Builds an operation card from a NavigationShortcut by turning each sub-card in its item list
 * into an OperationCardItem. The items are ordered by index and stacked so that each sub-card's
 * sites start on the row after the previous one ends. create wraps the constructor and returns the
 * card only when it is set to display and at least one item has sites. The copying constructor
 * rebuilds every item, and equality includes the item list.
 */
package com.huawei.browser.shortcut.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.configserver.model.ShortcutSubCard;
import com.huawei.browser.model.CardStyleInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OperationCard extends BaseShortcutCard {
    protected List<OperationCardItem> items = new ArrayList<>();

    /**
     * 带参的构造函数
     *
     * @param operationCard operationCard
     */
    public OperationCard(@NonNull OperationCard operationCard) {
        super(operationCard);

        List<OperationCardItem> otherOperationCardList = operationCard.items;
        // An empty source leaves this card with the empty list from the field initializer.
        if (ListUtil.isEmpty(otherOperationCardList)) {
            return;
        }

        for (OperationCardItem otherOperatoinCardItem : otherOperationCardList) {
            // Each item is rebuilt through OperationCardItem's copying constructor, so the copy
            // does not share item objects with the source.
            items.add(new OperationCardItem(otherOperatoinCardItem));
        }
    }

    /**
     * OperationCard的构造函数
     *
     * @param subCards shortcutSubCards
     */
    public OperationCard(NavigationShortcut subCards) {
        super(subCards);

        List<ShortcutSubCard> shortcutSubCards = subCards.getItemExt();
        if (shortcutSubCards == null) {
            return;
        }

        // Sorts the config's own list in place by ascending index before any item is built, so
        // later readers of getItemExt also see the sorted order.
        shortcutSubCards.sort((subCardA, subCardB) -> compareByIndex(subCardA, subCardB));
        int subCardStartRow = 0;
        for (ShortcutSubCard subCard : shortcutSubCards) {
            if (subCard == null) {
                continue;
            }

            // getReportCardName is read here, after the super constructor has set category,
            // itemStyle and title. Every site therefore carries the same report name and style
            // values.
            OperationCardItem item = new OperationCardItem(subCard, new CardStyleInfo(
                    getReportCardName(),
                    itemStyle,
                    category,
                    itemType
            ), subCardStartRow);

            items.add(item);
            // Row offset example: a sub-card with 7 valid sites in 4 columns takes 2 rows, so the
            // next sub-card's sites start at offset 2. A sub-card with no layout or with column 0
            // adds no rows.
            int col = subCard.getDispLayout() == null ? 0 : subCard.getDispLayout().getColumn();
            subCardStartRow += countRows(item.getSites(), col);
        }
    }

    @Nullable
    public static OperationCard create(@Nullable NavigationShortcut shortcutCard) {
        if (shortcutCard == null) {
            return null;
        }
        OperationCard card = new OperationCard(shortcutCard);
        return hasDisplayableItems(card) ? card : null;
    }

    private int countRows(List<SiteItem> sites, int col) {
        // Ceiling division of the site count by the column count, e.g. 8 sites in 4 columns gives
        // 2 and 9 gives 3. Zero columns return 0 instead of dividing by zero.
        if (ListUtil.isEmpty(sites) || col == 0) {
            return 0;
        }
        int siteNum = sites.size();
        int mod = siteNum % col;
        int rowNum = siteNum / col;
        return mod == 0 ? rowNum : rowNum + 1;
    }

    private static boolean hasDisplayableItems(@NonNull OperationCard operationCard) {
        if (!operationCard.isDisplay()) {
            return false;
        }

        List<OperationCardItem> items = operationCard.getItems();
        if (ListUtil.isEmpty(items)) {
            return false;
        }

        // The card counts as displayable once any non-null item has at least one site; null items
        // are skipped.
        boolean isEmptyItem = true;
        for (OperationCardItem item : items) {
            if (item == null) {
                continue;
            }
            List<SiteItem> sites = item.getSites();
            if (!ListUtil.isEmpty(sites)) {
                isEmptyItem = false;
                break;
            }
        }

        return !isEmptyItem;
    }

    private static int compareByIndex(ShortcutSubCard shortcutSubCardA,
                                      ShortcutSubCard shortcutSubCardB) {
        return Integer.compare(shortcutSubCardA.getIndex(), shortcutSubCardB.getIndex());
    }

    @Override
    public OperationCard createNewInstance() {
        return new OperationCard(this);
    }

    public List<OperationCardItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        OperationCard that = (OperationCard) obj;
        return Objects.equals(items, that.items);
    }

    public void setItems(List<OperationCardItem> items) {
        this.items = items;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), items);
    }
}
