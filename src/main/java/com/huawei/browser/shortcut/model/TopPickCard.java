/*
 * Shortcut card holding a list of SiteItems on top of the base card fields. Equality and hashing
 * ignore the sites, and copying duplicates the list but not its items.
 */
package com.huawei.browser.shortcut.model;

import androidx.annotation.NonNull;

import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.model.SiteItem;

import java.util.ArrayList;
import java.util.List;

public class TopPickCard extends BaseShortcutCard {
    // 网址列表
    private List<SiteItem> sites = new ArrayList<>();

    public TopPickCard() {
    }

    public TopPickCard(@NonNull NavigationShortcut topPickCard) {
        super(topPickCard);
    }

    @Override
    public TopPickCard createNewInstance() {
        return new TopPickCard(this);
    }

    public List<SiteItem> getSites() {
        return sites;
    }

    public void setSites(List<SiteItem> sites) {
        this.sites = sites;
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
     * @param topPickCard topPickCard
     */
    public TopPickCard(TopPickCard topPickCard) {
        super(topPickCard);
        // The new card gets its own ArrayList holding the same SiteItem objects, whereas
        // OperationCardItem clones each site. sites must not be null here, or the ArrayList copy
        // throws.
        this.sites = new ArrayList<>(topPickCard.sites);
    }
}
