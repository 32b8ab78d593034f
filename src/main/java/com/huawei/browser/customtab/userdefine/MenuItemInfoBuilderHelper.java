/*
 * Builds the lists of MenuItemInfo entries shown in a custom tab's horizontal and vertical menus.
 * The constructor fills one map keyed by MenuType, and every getter reads from that map. Default
 * lists come from two fixed type arrays. Customized lists turn caller-supplied description strings
 * into MenuType values, drop the types that have their own getters, and return clones marked with
 * the wanted orientation. UserDefineStyleManager creates one helper per intent, reads its menus
 * through it, and calls clear on release, after which lookups find nothing.
 */
package com.huawei.browser.customtab.userdefine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helper class for make list of menu item info
 */
public class MenuItemInfoBuilderHelper {
    private static final String TAG = "MenuItemInfoBuilderHelper";

    /**
     * A customized horizontal list is used only when it has exactly this many names; any other
     * non-zero count falls back to the default horizontal items.
     */
    private static final int MENU_ITEM_COUNT = 4;

    /**
     * Filled once in the constructor and emptied by clear; no other method adds entries.
     */
    private final Map<MenuType, MenuItemInfo> menuItemInfos = new ConcurrentHashMap<>();

    private final MenuType[] horizontalMenuTypes = new MenuType[] {MenuType.BACK, MenuType.FORWARD,
        MenuType.WEB_SITE, MenuType.REFRESH};

    /**
     * SAVE_PAGE has a map entry but is in neither default array, so it appears only when a caller
     * names it in a customized list.
     */
    private final MenuType[] verticalMenuTypes = new MenuType[] {MenuType.ADD_TO, MenuType.FIND_IN_PAGE,
        MenuType.TRANSLATE};

    /**
     * Registers eleven entries. The translate entry uses 9, the same number UserDefineStyleManager
     * hides when translate is disabled. Open in browser, share and copy link use a two-argument
     * constructor with only a number and a string, no layouts, and are handed out by their own
     * getters.
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public MenuItemInfoBuilderHelper() {
        MenuItemInfo backMenuItemInfo = new MenuItemInfo(2,
            R.layout.custom_tab_back_vertical_menu_item, R.layout.custom_tab_back_horizontal_menu_item,
            R.string.back);
        menuItemInfos.put(MenuType.BACK, backMenuItemInfo);

        MenuItemInfo forwardMenuItemInfo = new MenuItemInfo(3,
            R.layout.custom_tab_forward_vertical_menu_item, R.layout.custom_tab_forward_horizontal_menu_item,
            R.string.forward);
        menuItemInfos.put(MenuType.FORWARD, forwardMenuItemInfo);

        MenuItemInfo savePageMenuItemInfo = new MenuItemInfo(4,
            R.layout.custom_tab_save_page_vertical_menu_item, R.layout.custom_tab_save_page_horizontal_menu_item,
            R.string.save_offline_page);
        menuItemInfos.put(MenuType.SAVE_PAGE, savePageMenuItemInfo);

        MenuItemInfo siteItemInfo = new MenuItemInfo(5,
            R.layout.custom_tab_website_setting_vertical_menu_item,
            R.layout.custom_tab_website_setting_horizontal_menu_item, R.string.prefs_site_setting);
        menuItemInfos.put(MenuType.WEB_SITE, siteItemInfo);

        MenuItemInfo refreshMenuItemInfo = new MenuItemInfo(6,
            R.layout.custom_tab_refresh_vertical_menu_item, R.layout.custom_tab_refresh_horizontal_menu_item,
            R.string.refresh);
        menuItemInfos.put(MenuType.REFRESH, refreshMenuItemInfo);

        MenuItemInfo addToMenuItemInfo = new MenuItemInfo(7,
            R.layout.custom_tab_add_to_vertical_menu_item, R.layout.custom_tab_add_to_horizontal_menu_item,
            R.string.actions_menu_add_bookmark);
        menuItemInfos.put(MenuType.ADD_TO, addToMenuItemInfo);

        MenuItemInfo findInMenuItems = new MenuItemInfo(8,
            R.layout.custom_tab_find_in_vertical_menu_item, R.layout.custom_tab_find_in_horizontal_page_menu_item,
            R.string.tool_findInPage);
        menuItemInfos.put(MenuType.FIND_IN_PAGE, findInMenuItems);

        MenuItemInfo translateMenuItemInfo = new MenuItemInfo(9,
            R.layout.custom_tab_translate_vertical_menu_item, R.layout.custom_tab_translate_horizontal_menu_item,
            R.string.translate);
        menuItemInfos.put(MenuType.TRANSLATE, translateMenuItemInfo);

        MenuItemInfo openInBrowserInfo = new MenuItemInfo(10,
            R.string.contextmenu_open_in_browser);
        menuItemInfos.put(MenuType.OPEN_IN_BROWSER, openInBrowserInfo);

        MenuItemInfo shareInfo = new MenuItemInfo(12,
            R.string.sharesdk_actions_menu_share);
        menuItemInfos.put(MenuType.SHARE, shareInfo);

        MenuItemInfo copyLinkInfo = new MenuItemInfo(13,
            R.string.contextmenu_copy_link_address);
        menuItemInfos.put(MenuType.COPY_LINK, copyLinkInfo);
    }

    /**
     * Build menu items by menu type list.
     *
     * @param menuTypeList menu type list
     * @param mustHorizontal whether to build horizontal menu items
     * @return list of menu item info
     */
    @NonNull
    private List<MenuItemInfo> buildMenuItems(@NonNull MenuType[] menuTypeList, boolean mustHorizontal) {
        List<MenuItemInfo> menuItemInfoList = new ArrayList<>();
        for (MenuType menuType : menuTypeList) {
            MenuItemInfo menuItemInfo = menuItemInfos.get(menuType);
            // A type missing from the map, as after clear, is skipped, so the list can be shorter
            // than the array or empty.
            if (menuItemInfo == null) {
                continue;
            }
            // No clone here: the orientation is set on the instance stored in the map, so the
            // returned list shares its objects with the map and with any other list built from it.
            menuItemInfo.setHorizontal(mustHorizontal);
            menuItemInfoList.add(menuItemInfo);
        }
        return menuItemInfoList;
    }

    /**
     * Get copy link menu item info.
     *
     * @return MenuItemInfo
     */
    @Nullable
    public MenuItemInfo getCopyLinkMenuInfo() {
        return menuItemInfos.get(MenuType.COPY_LINK);
    }

    /**
     * Get default horizontal menu items.
     *
     * @return list of MenuItemInfo
     */
    public List<MenuItemInfo> getHorizontalMenuItems() {
        return buildMenuItems(horizontalMenuTypes, true);
    }

    /**
     * Get default vertical menu items.
     *
     * @return list of MenuItemInfo
     */
    public List<MenuItemInfo> getVerticalMenuItems() {
        return buildMenuItems(verticalMenuTypes, false);
    }

    /**
     * Get customized horizontal menu items.
     *
     * @param menuTypeList menu type list
     * @return list of MenuItemInfo
     */
    public List<MenuItemInfo> getHorizontalMenuItemsByType(@Nullable List<String> menuTypeList) {
        // Null means the intent carried no such extra, so the defaults are used; an empty list
        // means the caller asked for no horizontal items at all.
        if (menuTypeList == null) {
            return getHorizontalMenuItems();
        }
        if (menuTypeList.size() == 0) {
            // Collections.emptyList is immutable; UserDefineStyleManager.removeItemsByActionCode
            // returns before calling removeIf when the list is empty.
            return Collections.emptyList();
        }
        // Example: three names return the default BACK, FORWARD, WEB_SITE, REFRESH list, not the
        // three requested items.
        if (menuTypeList.size() != MENU_ITEM_COUNT) {
            return getHorizontalMenuItems();
        }

        List<MenuItemInfo> menuItemInfoList = new ArrayList<>();
        for (String menuTypeString : menuTypeList) {
            MenuType menuType = MenuType.getTypeByDescription(menuTypeString);
            // Unknown names (NONE) and the two types served by their own getters are dropped, so
            // four names can still yield fewer than four items; COPY_LINK is not filtered here.
            if (menuType.equals(MenuType.NONE) || menuType.equals(MenuType.OPEN_IN_BROWSER)
                || menuType.equals(MenuType.SHARE)) {
                continue;
            }

            MenuItemInfo menuItemInfo = menuItemInfos.get(menuType);
            if (menuItemInfo == null) {
                continue;
            }

            try {
                // Each customized item is a clone, so setting its orientation leaves the shared
                // map entry unchanged.
                MenuItemInfo info = (MenuItemInfo) menuItemInfo.clone();
                info.setHorizontal(true);
                menuItemInfoList.add(info);
            } catch (CloneNotSupportedException e) {
                // A clone failure drops only that item, and the loop goes on with the remaining
                // names.
                Logger.info(TAG, "deep copy exception, not support");
            }
        }

        return menuItemInfoList;
    }

    /**
     * Get open in browser menu item info.
     *
     * @return MenuItemInfo
     */
    @Nullable
    public MenuItemInfo getOpenInBrowserMenuInfo() {
        return menuItemInfos.get(MenuType.OPEN_IN_BROWSER);
    }

    /**
     * Get share menu item info.
     *
     * @return MenuItemInfo
     */
    @Nullable
    public MenuItemInfo getShareMenuInfo() {
        return menuItemInfos.get(MenuType.SHARE);
    }

    /**
     * Get customized vertical menu items.
     *
     * @param menuTypeList menu type list
     * @return list of MenuItemInfo
     */
    public List<MenuItemInfo> getVerticalMenuItemsByType(@Nullable List<String> menuTypeList) {
        if (menuTypeList == null) {
            return getVerticalMenuItems();
        }
        // Unlike the horizontal variant, any non-empty count is accepted; only the per-name
        // filtering below limits the result.
        if (menuTypeList.size() == 0) {
            return Collections.emptyList();
        }

        List<MenuItemInfo> menuItemInfoList = new ArrayList<>();
        for (String menuTypeString : menuTypeList) {
            MenuType menuType = MenuType.getTypeByDescription(menuTypeString);
            if (menuType.equals(MenuType.NONE) || menuType.equals(MenuType.OPEN_IN_BROWSER)
                || menuType.equals(MenuType.SHARE)) {
                continue;
            }

            MenuItemInfo menuItemInfo = menuItemInfos.get(menuType);
            if (menuItemInfo == null) {
                continue;
            }

            try {
                MenuItemInfo info = (MenuItemInfo) menuItemInfo.clone();
                // The orientation is set on the clone only, so the stored entry keeps whatever
                // orientation it had.
                info.setHorizontal(false);
                menuItemInfoList.add(info);
            } catch (CloneNotSupportedException e) {
                Logger.info(TAG, "deep copy exception, not support");
            }
        }

        return menuItemInfoList;
    }

    /**
     * After this the single-item getters return null and every list getter returns an empty list,
     * whatever names are passed.
     */
    public void clear() {
        menuItemInfos.clear();
    }
}
