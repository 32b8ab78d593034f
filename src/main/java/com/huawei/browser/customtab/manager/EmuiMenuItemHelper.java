/*
 * Builds, once at construction, the list of entries for the EMUI-style popup menu from two
 * sources: the custom title/PendingIntent pairs supplied by the CustomTabIntentDataProvider and
 * the built-in items described by UserDefineStyle. populateMenu copies the stored entries into an
 * Android Menu in the order they were collected. getIntentMap exposes the generated ids of the
 * custom entries with their pairs, so a caller can register click handlers for them. release drops
 * every reference, after which populateMenu adds nothing and getIntentMap returns null.
 */
package com.huawei.browser.customtab.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.customtab.userdefine.UserDefineStyle;
import com.huawei.browser.customtab.CustomTabIntentDataProvider;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Get the item data of EMUI style menu
 */
public final class EmuiMenuItemHelper {
    private static final String TAG = "EmuiMenuItemHelper";

    /**
     * Used only to resolve item titles from string resource ids; release sets it to null.
     */
    @Nullable
    private Context context;

    /**
     * Filled by buildMenuItems in the constructor and not rebuilt afterwards, because
     * buildMenuItems is private and called nowhere else.
     */
    @Nullable
    private List<MenuEntry> menuItems;

    @Nullable
    private UserDefineStyle userDefineStyle;

    @Nullable
    private CustomTabIntentDataProvider dataProvider;

    /**
     * Maps a generated item id to its custom title/PendingIntent pair. It stays null when
     * addCustomItems returns before creating it, for example when the provider's list is empty.
     */
    @Nullable
    private Map<Integer, Pair<String, PendingIntent>> itemIntentMap;

    public EmuiMenuItemHelper(@NonNull Context context, @Nullable UserDefineStyle userDefineStyle,
        @NonNull CustomTabIntentDataProvider dataProvider) {
        this.context = context;
        this.userDefineStyle = userDefineStyle;
        this.dataProvider = dataProvider;
        // Titles are resolved during this call, so the entries reflect the context and style as
        // they are at construction time.
        this.menuItems = buildMenuItems();
    }

    private void addCopyLinkItem(@NonNull List<MenuEntry> menuEntries) {
        if (userDefineStyle != null) {
            addMenuItem(menuEntries, userDefineStyle.getCopyLinkMenuInfo());
        }
    }

    /**
     * Each non-null pair gets an id from MenuItemIdGenerator.nextId() instead of an action code.
     * The id is recorded in itemIntentMap so that a click on it can later be mapped back to its
     * PendingIntent. For example, a provider list of ("A", p1), null, ("B", p2) yields two entries
     * and a two-entry map, because the null element is skipped.
     */
    private void addCustomItems(@NonNull List<MenuEntry> menuEntries) {
        CustomTabIntentDataProvider dataProvider = this.dataProvider;
        if (dataProvider == null) {
            Logger.errorLog(TAG, "addCustomMenuItem, mDataProvider == null");
            return;
        }
        List<Pair<String, PendingIntent>> customMenuItems = dataProvider.getMenuItems();
        if (ListUtil.isEmpty(customMenuItems)) {
            Logger.infoLog(TAG, "menuEntries is empty");
            return;
        }
        // A fresh map replaces any previous one; since this method is only reached from
        // buildMenuItems, that happens once per helper.
        itemIntentMap = new ArrayMap<>();
        for (Pair<String, PendingIntent> item : customMenuItems) {
            if (item == null) {
                continue;
            }
            int uid = MenuItemIdGenerator.nextId();
            String title = item.first;
            itemIntentMap.put(uid, item);
            menuEntries.add(new MenuEntry(uid, title));
        }
    }

    /**
     * Shared by all built-in items. The title comes from the info's string resource id, and the
     * entry id is the info's action code, which is the key MenuItemController looks up to find the
     * click handler. A null info or a released context adds nothing.
     */
    private void addMenuItem(@NonNull List<MenuEntry> menuEntries, @Nullable MenuItemInfo info) {
        if (info == null) {
            Logger.infoLog(TAG, "menuItemInfo is null");
            return;
        }
        if (context == null) {
            Logger.infoLog(TAG, "context is null");
            return;
        }
        String title = context.getString(info.getTitleId());
        int actionCode = info.getActionCode();
        menuEntries.add(new MenuEntry(actionCode, title));
    }

    private void addOpenInBrowserItem(@NonNull List<MenuEntry> menuEntries) {
        if (userDefineStyle != null) {
            addMenuItem(menuEntries, userDefineStyle.checkAndGetOpenInBrowserInfo());
        }
    }

    /**
     * The share entry needs both the provider's share flag and a style-supplied share info; if
     * either is missing, the entry is left out.
     */
    private void addShareItem(@NonNull List<MenuEntry> menuEntries) {
        if (dataProvider == null || !dataProvider.isShareMenuItemEnabled()) {
            return;
        }
        if (userDefineStyle != null) {
            addMenuItem(menuEntries, userDefineStyle.getShareMenuInfo());
        }
    }

    private void addVerticalItems(@NonNull List<MenuEntry> menuEntries) {
        if (userDefineStyle == null) {
            Logger.errorLog(TAG, "addVerticalMenuItems, mUserDefineStyle == null");
            return;
        }
        List<MenuItemInfo> verticalMenuItemInfoList = userDefineStyle.getVerticalMenuItems();
        if (ListUtil.isEmpty(verticalMenuItemInfoList)) {
            Logger.infoLog(TAG, "verticalMenuItemInfoList is empty");
            return;
        }
        for (MenuItemInfo info : verticalMenuItemInfoList) {
            addMenuItem(menuEntries, info);
        }
    }

    /**
     * The order of these calls is the display order: custom items first, then share, the style's
     * vertical items, copy link, and open in browser.
     */
    private List<MenuEntry> buildMenuItems() {
        List<MenuEntry> menuEntries = new ArrayList<>();
        addCustomItems(menuEntries);
        addShareItem(menuEntries);
        addVerticalItems(menuEntries);
        addCopyLinkItem(menuEntries);
        addOpenInBrowserItem(menuEntries);
        return menuEntries;
    }

    /**
     * populate menu
     *
     * @param menu Menu
     */
    public void populateMenu(@NonNull Menu menu) {
        if (menuItems == null) {
            Logger.infoLog(TAG, "menuItemList is null");
            return;
        }
        for (MenuEntry entry : menuItems) {
            // Passing Menu.NONE as the order keeps the menu in insertion order. The entry id
            // becomes the MenuItem id that the click listener later dispatches on.
            menu.add(Menu.NONE,entry.getItemId(),Menu.NONE,entry.getTitle());
        }
    }

    /**
     * release resource
     */
    public void release() {
        // Once these are cleared the helper cannot rebuild its entries, so a new instance is
        // needed to show a populated menu again.
        this.context = null;
        this.userDefineStyle = null;
        this.menuItems = null;
        this.dataProvider = null;
        this.itemIntentMap = null;
    }

    /**
     * get the map which menu id and pending intent.
     *
     * @return the map of menu id and intent
     */
    @Nullable
    public Map<Integer, Pair<String, PendingIntent>> getIntentMap() {
        return itemIntentMap;
    }

    /**
     * Immutable id/title pair; the id is either a style action code or a generated custom-item id.
     */
    private static final class MenuEntry {
        private int itemId;
        private String title;

        public MenuEntry(int itemId, String title) {
            this.itemId = itemId;
            this.title = title;
        }

        public int getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }
    }
}
