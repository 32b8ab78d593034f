/*
 * Shows the EMUI-style popup menu for a custom tab and routes its clicks. The constructor builds
 * an EmuiMenuItemHelper and registers a CustomIntentClickHandler in MenuItemController's static
 * map for each custom item id. As a result, clicks on built-in and custom entries both go through
 * MenuItemController.dispatchClick with the stored MenuItemParams. show builds a new PopupMenu on
 * each call and keeps the latest one so dismissPopupMenu can close it. release clears the
 * references, after which show returns early because baseActivity is null.
 */
package com.huawei.browser.customtab.manager;

import android.app.PendingIntent;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.customtab.userdefine.UserDefineStyle;
import com.huawei.browser.customtab.CustomTabIntentDataProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.PopupMenuFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * EMUI style menu manager.
 */
public final class EmuiStyleMenuManager {
    private static final String TAG = "EmuiStyleMenuManager";

    @Nullable
    private BaseActivity baseActivity;

    @Nullable
    private CustomTabMenuViewModel menuViewModel;

    @Nullable
    private EmuiMenuItemHelper menuItemHelper;

    @Nullable
    private MenuItemParams menuItemParams;
    /**
     * The popup currently shown, if any; show replaces it and dismissPopupMenu clears it.
     */
    @Nullable
    private PopupMenu popupMenu;

    public EmuiStyleMenuManager(@NonNull BaseActivity baseActivity, @Nullable UserDefineStyle userDefineStyle,
                                @NonNull CustomTabIntentDataProvider dataProvider,
                                @Nullable CustomTabMenuViewModel menuViewModel, @NonNull MenuItemParams menuItemParams){
        this.baseActivity = baseActivity;
        this.menuViewModel = menuViewModel;
        this.menuItemHelper = new EmuiMenuItemHelper(baseActivity, userDefineStyle, dataProvider);
        this.menuItemParams = menuItemParams;
        // Must run after menuItemHelper is assigned, because the handlers come from the helper's
        // intent map, which exists only once the helper has built its entries.
        registerMenuHandlers();
    }

    /**
     * Returns null when the factory's popup has no Menu. Items are added in the helper's order,
     * and the click and dismiss listeners are bound to this manager. With a released helper the
     * popup is created with no items.
     */
    @Nullable
    private PopupMenu createPopupMenu(@NonNull View anchorView) {
        PopupMenu popupMenu = PopupMenuFactory.makePopupMenu(baseActivity, anchorView);
        Menu menu = popupMenu.getMenu();
        if (menu == null) {
            Logger.warnLog(TAG, "menu is null");
            return null;
        }
        popupMenu.setGravity(Gravity.CENTER_VERTICAL);
        if (menuItemHelper != null) {
            menuItemHelper.populateMenu(menu);
        }
        popupMenu.setOnMenuItemClickListener(this::onMenuItemClick);
        popupMenu.setOnDismissListener(this::onMenuDismiss);
        return popupMenu;
    }

    /**
     * Custom entries have generated ids, so each id is registered with a handler that carries its
     * title/PendingIntent pair. Built-in entries need no registration here because
     * MenuItemController's static initializer already maps their action codes. Registering an id
     * that already has a handler replaces that handler.
     */
    private void registerMenuHandlers() {
        if (menuItemHelper == null) {
            Logger.infoLog(TAG, "menuItemHelper is null");
            return;
        }
        Map<Integer, Pair<String, PendingIntent>> intentMap = menuItemHelper.getIntentMap();
        if (intentMap == null) {
            Logger.infoLog(TAG, "intentMap is null");
            return;
        }
        for (Map.Entry<Integer, Pair<String, PendingIntent>> entry : intentMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            int actionCode = SafeUnbox.unbox(entry.getKey());
            Pair<String, PendingIntent> pair = entry.getValue();
            if (pair != null) {
                MenuItemController.registerClickHandler(actionCode, new CustomIntentClickHandler(pair));
            }
        }
    }

    /**
     * Always consumes the click: a null item returns true, and dispatchClick returns true on every
     * path, including when no enabled handler exists for the id. After release, menuItemParams is
     * null, so the click does nothing.
     */
    private boolean onMenuItemClick(MenuItem menuItem) {
        Logger.infoLog(TAG, "start onMenuItemClickListener");
        if (menuItem == null) {
            Logger.infoLog(TAG, "menuItem is null");
            return true;
        }
        return MenuItemController.dispatchClick(menuItem.getItemId(), menuItemParams);
    }

    /**
     * Tells the menu view model the EMUI menu is hidden whenever this popup is dismissed.
     */
    private void onMenuDismiss(@NonNull PopupMenu menu) {
        if (menuViewModel != null) {
            menuViewModel.hideEmuiMainMenu();
        }
    }

    /**
     * release resource
     */
    public void release() {
        // Calls hideMainMenu before dropping the view model. The popupMenu field is left as it is;
        // dismissPopupMenu is what closes and clears it.
        if (menuViewModel != null) {
            menuViewModel.hideMainMenu();
            menuViewModel = null;
        }
        if (menuItemHelper != null) {
            menuItemHelper.release();
            menuItemHelper = null;
        }
        menuItemParams = null;
        baseActivity = null;
    }

    /**
     * dismiss menu if its showing
     */
    @UiThread
    public void dismissPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }

    /**
     * show menu
     *
     * @param anchorView view to anchor
     */
    @UiThread
    public void show(View anchorView) {
        if (anchorView == null) {
            Logger.infoLog(TAG, "anchor view is null");
            return;
        }
        if (baseActivity == null || !baseActivity.isValid()) {
            Logger.infoLog(TAG, "baseActivity is invalid");
            return;
        }
        // The new popup is created before the old one is dismissed, so if creation fails the popup
        // already shown stays open and remains tracked.
        PopupMenu popupMenu = createPopupMenu(anchorView);
        if (popupMenu == null) {
            Logger.infoLog(TAG, "fail to create popup menu");
            return;
        }
        dismissPopupMenu();
        this.popupMenu = popupMenu;
        popupMenu.show();
    }

    /**
     * Holds the pair through a WeakReference and passes intentRef.get() to handleMenuItemsClick.
     * The same pair is also held by the helper's itemIntentMap until release. enable returns true,
     * so dispatchClick never filters these items out.
     */
    private static class CustomIntentClickHandler implements MenuItemClickHandler {
        @NonNull
        private final WeakReference<Pair<String, PendingIntent>> intentRef;

        public CustomIntentClickHandler(Pair<String, PendingIntent> intentPair) {
            intentRef = new WeakReference<>(intentPair);
        }

        @Override
        public boolean onClick(@NonNull MenuItemParams menuItemParams) {
            CustomTabMenuViewModel menuViewModel = menuItemParams.menuViewModel;
            if (menuViewModel != null) {
                menuViewModel.handleMenuItemsClick(intentRef.get());
            }
            return true;
        }

        @Override
        public boolean enable(@NonNull MenuItemParams menuItemParams) {
            return true;
        }
    }
}
