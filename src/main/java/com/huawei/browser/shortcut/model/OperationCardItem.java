/*
 * Converts one ShortcutSubCard from config into a list of SiteItems. Data entries are sorted by
 * index, and entries without a site or failing NtpShortcutUtils.isSiteValid are dropped. Each kept
 * site gets its position, icon size, the shared card style info and a "row,col" report position.
 * OperationCard uses the number of kept sites to place the next sub-card's rows. A second
 * constructor clones an existing item site by site, and equality and hashing cover index, card
 * type, row, column and the site list.
 */
package com.huawei.browser.shortcut.model;

import androidx.annotation.NonNull;

import com.huawei.browser.configserver.model.NavigationData;
import com.huawei.browser.configserver.model.ShortcutSubCard;
import com.huawei.browser.configserver.model.Site;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.CardStyleInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OperationCardItem {
    private static final String TAG = "OperationCardItem";

    // 列数小于该值时使用大图标
    private static final int COMPACT_COLUMN_LIMIT = 6;

    // 索引
    private int index;

    // 卡片类型
    private int cardType;

    // 所在行
    private int row;

    // 列数
    private int col;

    /**
     * Holds only the sites that passed validation, in index order, or the clones added by the
     * copying constructor.
     */
    private List<SiteItem> sites = new ArrayList<>();

    /**
     * OperationCardItem的构造函数
     *
     * @param item item
     * @param cardStyleInfo shortcutCardInfo
     * @param subCardStartRow subCardStartRow
     */
    public OperationCardItem(ShortcutSubCard item, CardStyleInfo cardStyleInfo,
                             int subCardStartRow) {
        index = item.getIndex();
        cardType = item.getCardType();
        // A missing display layout gives row 0 and column 0.
        row = item.getDispLayout() == null ? 0 : item.getDispLayout().getRow();
        col = item.getDispLayout() == null ? 0 : item.getDispLayout().getColumn();

        List<NavigationData> siteList = item.getData();
        if (siteList == null) {
            return;
        }
        // Sorts the sub-card's data list in place, changing the order seen by anyone else holding
        // it.
        siteList.sort((siteA, siteB) -> compareByIndex(siteA, siteB));

        int i = 0;
        for (NavigationData navigationData : siteList) {
            Site site = navigationData.getSite();
            if (site == null) {
                continue;
            }
            if (!NtpShortcutUtils.isSiteValid(site)) {
                continue;
            }
            SiteItem siteItem = new SiteItem(site);
            // 设置网址位置
            siteItem.setPosition(sites.size());
            // Fewer than COMPACT_COLUMN_LIMIT columns means big icons. For example, 4 columns or a
            // missing layout (column 0) give big icons, while 6 or more give small ones.
            boolean isBigIcon = col < COMPACT_COLUMN_LIMIT;
            siteItem.setBigIcon(isBigIcon);
            siteItem.setShortcutCardInfo(cardStyleInfo);
            // 计算并设置当前SiteItem所在的row和col值，用于数据上报
            int currentRow = 0;
            int currentCol = 0;
            // Counter i advances only for kept sites, and only when the column count is positive;
            // otherwise the report position is "0,0". With 4 columns and subCardStartRow 2, the
            // sixth kept site has i = 5, giving row 5/4+2+1 = 4 and column 5%4+1 = 2, so "4,2";
            // both values are 1-based.
            if (col > 0) {
                currentRow = i / col + subCardStartRow + 1;
                currentCol = (i % col) + 1;
                i++;
            }
            siteItem.setReportPos(formatPosition(currentRow, currentCol));
            sites.add(siteItem);
        }
    }

    private String formatPosition(int row, int col) {
        return row + "," + col;
    }

    private static int compareByIndex(NavigationData navigationDataA,
                                      NavigationData navigationDataB) {
        return Integer.compare(navigationDataA.getIndex(), navigationDataB.getIndex());
    }

    public int getCol() {
        return col;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 获取row值
     *
     * @return row
     */
    public int getRow() {
        return row;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OperationCardItem that = (OperationCardItem) obj;
        return index == that.index && cardType == that.cardType && row == that.row
                && col == that.col && Objects.equals(sites, that.sites);
    }

    public List<SiteItem> getSites() {
        return sites;
    }

    public int getCardType() {
        return cardType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, cardType, row, col, sites);
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSites(List<SiteItem> sites) {
        this.sites = sites;
    }

    /**
     * 设置卡片类型
     *
     * @param cardType int
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * OperationCardItem类的带参数克隆构造函数
     *
     * @param operationCardItem operationCardItem
     */
    public OperationCardItem(@NonNull OperationCardItem operationCardItem) {
        index = operationCardItem.index;
        cardType = operationCardItem.cardType;
        row = operationCardItem.row;
        col = operationCardItem.col;
        List<SiteItem> otherSites = operationCardItem.sites;
        if (ListUtil.isEmpty(otherSites)) {
            return;
        }

        for (SiteItem otherSite : otherSites) {
            SiteItem siteItem = null;
            try {
                // A clone that fails is logged and skipped, so the copy can hold fewer sites than
                // the source.
                siteItem = (SiteItem) otherSite.clone();
            } catch (CloneNotSupportedException e) {
                Logger.errorLog(TAG, "clone exception");
            }

            if (siteItem == null) {
                continue;
            }
            // Called on each clone before it is added to this item's list.
            siteItem.refreshRealIconUrl();
            this.sites.add(siteItem);
        }
    }
}
