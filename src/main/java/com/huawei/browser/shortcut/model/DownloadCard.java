/*
 * Shortcut card that carries a list of DownloadCardItem entries on top of the base card fields.
 * clearItems hides the card and drops its list, and equality and hashing consider only the base
 * fields.
 */
package com.huawei.browser.shortcut.model;

import androidx.annotation.NonNull;

import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadCard extends BaseShortcutCard {
    List<DownloadCardItem> items = new ArrayList<>();

    public DownloadCard() {}

    public DownloadCard(@NonNull NavigationShortcut downloadCard) {
        super(downloadCard);
    }

    /**
     * 隐藏卡片并清空列表
     */
    public void clearItems() {
        this.isDisplay = false;
        // Swaps in a new list instead of clearing the old one, so a reference previously handed
        // out by getItems keeps its entries.
        if (!ListUtil.isEmpty(items)) {
            items = new ArrayList<>();
        }
    }

    public List<DownloadCardItem> getItems() {
        return items;
    }

    public void setItems(List<DownloadCardItem> items) {
        this.items = items;
    }

    @Override
    public BaseShortcutCard createNewInstance() {
        return new DownloadCard(this);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * 带参的构造函数
     *
     * @param downloadCard downloadCard
     */
    public DownloadCard(@NonNull DownloadCard downloadCard) {
        super(downloadCard);
        // Shallow copy: the new card gets its own list holding the same DownloadCardItem objects.
        // items must not be null here, or the ArrayList copy throws.
        this.items = new ArrayList<>(downloadCard.items);
    }
}
