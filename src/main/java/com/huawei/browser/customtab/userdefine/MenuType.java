package com.huawei.browser.customtab.userdefine;

/**
 * The menu items a custom tab can show, in its horizontal bar or its vertical list.
 */
public enum MenuType {
    NONE,
    BACK,
    FORWARD,
    SAVE_PAGE,
    WEB_SITE,
    REFRESH,
    ADD_TO,
    FIND_IN_PAGE,
    TRANSLATE,
    OPEN_IN_BROWSER,
    SHARE,
    COPY_LINK;

    /**
     * The type a caller names in its menu list; the name is matched without regard to case. COPY_LINK has no row in
     * a menu list (its item is served through its own getter), so its name is skipped as an unknown one.
     *
     * @param description the type name
     * @return the type, or NONE for an unknown or null name or copy_link
     */
    public static MenuType getTypeByDescription(String description) {
        for (MenuType type : values()) {
            if (type != COPY_LINK && type.name().equalsIgnoreCase(description)) {
                return type;
            }
        }
        return NONE;
    }
}
