/*
 * Shortcut card that adds a list of UserFastApp entries to the base card fields. The copying
 * constructor gives the new card its own list, while equality and hashing ignore the apps
 * entirely.
 */
package com.huawei.browser.shortcut.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.database.entities.UserFastApp;

import java.util.ArrayList;
import java.util.List;

public class CommonlyUsedCard extends BaseShortcutCard {
    /**
     * Starts as an empty list but may be set to null through setApps.
     */
    @Nullable
    List<UserFastApp> apps = new ArrayList<>();

    public CommonlyUsedCard() {}

    public CommonlyUsedCard(@NonNull NavigationShortcut commonlyUsedCard) {
        super(commonlyUsedCard);
    }

    @Override
    public CommonlyUsedCard createNewInstance() {
        return new CommonlyUsedCard(this);
    }

    @Nullable
    public List<UserFastApp> getApps() {
        return apps;
    }

    public void setApps(@Nullable List<UserFastApp> apps) {
        this.apps = apps;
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
     * @param commonlyUsedCard commonlyUsedCard
     */
    public CommonlyUsedCard(@NonNull CommonlyUsedCard commonlyUsedCard) {
        super(commonlyUsedCard);
        // Copies into a fresh ArrayList, so adding or removing apps on one card leaves the other
        // unchanged. The UserFastApp objects themselves are shared, and a null list stays null.
        this.apps = commonlyUsedCard.apps == null ? null : new ArrayList<>(commonlyUsedCard.apps);
    }
}
