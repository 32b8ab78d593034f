/*
 * Row model for the password settings list, where each constructor makes one kind of row. The
 * kinds are a subtitle, a site setting, a saved password entry, or a placeholder given by
 * SettingType. Each constructor sets exactly one of subTitle, siteSetting, passwordItem and
 * settingType and leaves the rest null, so a consumer tells the kinds apart by which field is
 * non-null.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.password.PasswordItem;
import com.huawei.browser.widget.fakecardview.ItemType;

/**
 * 密码页面列表展示的Item实体类
 *
 */
public class PasswordManagerItem {
    /**
     * Not final and never set by a constructor, so callers assign it after building the row.
     */
    @Nullable
    public ItemType itemType;
    @Nullable
    public final String subTitle;
    @Nullable
    public final SiteSetting siteSetting;
    @Nullable
    public final PasswordItem passwordItem;
    @Nullable
    public SettingType settingType;

    /**
     * 子标题展示
     *
     * @param subTitle 子标题
     */
    public PasswordManagerItem(@NonNull String subTitle) {
        this.subTitle = subTitle;
        this.siteSetting = null;
        this.passwordItem = null;
    }

    /**
     * 非密钥列表展示
     *
     * @param siteSetting 非密钥列表实体
     */
    public PasswordManagerItem(@NonNull SiteSetting siteSetting) {
        this.subTitle = null;
        this.siteSetting = siteSetting;
        this.passwordItem = null;
    }

    /**
     * 密钥列表展示
     *
     * @param passwordItem 密钥列表实体
     */
    public PasswordManagerItem(@NonNull PasswordItem passwordItem) {
        this.subTitle = null;
        this.siteSetting = null;
        this.passwordItem = passwordItem;
    }

    /**
     * 非密钥空列表展示
     *
     * @param settingType 类型
     */
    public PasswordManagerItem(@NonNull SettingType settingType) {
        this.settingType = settingType;
        this.subTitle = null;
        this.siteSetting = null;
        this.passwordItem = null;
    }

    /**
     * 列表展示类型
     */
    public enum SettingType {
        OTHER_ITEM,
        EMPTY_ITEM
    }
}
