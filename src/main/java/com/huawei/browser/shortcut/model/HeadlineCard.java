/*
 * Shortcut card with only the base card fields. createNewInstance copies it through the copying
 * constructor, and equality is inherited unchanged.
 */
package com.huawei.browser.shortcut.model;

import androidx.annotation.NonNull;

import com.huawei.browser.configserver.model.NavigationShortcut;

public class HeadlineCard extends BaseShortcutCard {
    public HeadlineCard(@NonNull NavigationShortcut headlineCard) {
        super(headlineCard);
    }

    @Override
    public BaseShortcutCard createNewInstance() {
        return new HeadlineCard(this);
    }

    /**
     * 带参的构造函数
     *
     * @param headlineCard headlineCard
     */
    public HeadlineCard(@NonNull HeadlineCard headlineCard) {
        super(headlineCard);
    }
}
