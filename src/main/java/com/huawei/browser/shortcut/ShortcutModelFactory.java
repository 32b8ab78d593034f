/*
 * Maps a configured navigation shortcut to a card model by its category and item type, returning
 * null when no card applies. Category 1 picks among three item types. Category 2 gives a
 * TopPickCard for "TopNavigation" and otherwise defers to OperationCard.create. Any other category
 * yields null.
 */
package com.huawei.browser.shortcut;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.log.Logger;
import com.huawei.browser.shortcut.model.BaseShortcutCard;
import com.huawei.browser.shortcut.model.CommonlyUsedCard;
import com.huawei.browser.shortcut.model.DownloadCard;
import com.huawei.browser.shortcut.model.HeadlineCard;
import com.huawei.browser.shortcut.model.OperationCard;
import com.huawei.browser.shortcut.model.TopPickCard;

public class ShortcutModelFactory {
    private static final String TAG = "ShortcutModelFactory";

    @Nullable
    public static BaseShortcutCard createShortcutCard(
            @NonNull NavigationShortcut navigationShortcut) {
        int category = navigationShortcut.getCategory();
        String itemType = navigationShortcut.getItemType();
        Logger.infoLog(TAG, "category: " + category + " itemType: " + itemType);
        if (category == 1) {
            // This check is needed because a switch on a null String throws NullPointerException.
            // Null and unknown item types both give no card.
            if (itemType == null) {
                return null;
            }
            switch (itemType) {
                case "UserFastApps":
                    return new CommonlyUsedCard(navigationShortcut);
                case "Download":
                    return new DownloadCard(navigationShortcut);
                case "Headline":
                    return new HeadlineCard(navigationShortcut);
                default:
                    return null;
            }
        } else if (category == 2) {
            if ("TopNavigation".equals(itemType)) {
                return new TopPickCard(navigationShortcut);
            }
            // Any category-2 item type other than "TopNavigation", including null, ends up here,
            // and whatever OperationCard.create returns is passed through.
            return OperationCard.create(navigationShortcut);
        }
        return null;
    }
}
