package com.huawei.browser.model;

import java.util.List;

/**
 * 资讯流布局实体类
 */

public class NewsFeedLayout {
    /**
     * Column and row counts are stored as given, with no range check.
     */
    private int col;

    private int row;

    private List<SiteItem> newsItems;

    /**
     * 初始化数据
     *
     * @param newCol 列数
     * @param newRow 行数
     * @param items 数据
     */
    public NewsFeedLayout(int newCol, int newRow, List<SiteItem> items) {
        this.col = newCol;
        this.row = newRow;
        // The list reference is kept as passed, so caller changes to it show through getNewsItems.
        this.newsItems = items;
    }

    /**
     * 获取列数
     *
     * @return 列数
     */
    public int getCol() {
        return col;
    }

    /**
     * 获取资讯流数据项
     *
     * @return 资讯流数据项
     */
    public List<SiteItem> getNewsItems() {
        return newsItems;
    }

    /**
     * 获取行数
     *
     * @return 行数
     */
    public int getRow() {
        return row;
    }

}
