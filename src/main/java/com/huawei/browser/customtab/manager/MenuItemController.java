/*
 * Maps integer action codes to MenuItemClickHandler objects and dispatches menu clicks to them. A
 * static initializer fills the map with handlers for the built-in actions: navigation, reload,
 * site info, bookmark, translate, find in page, share, open in browser, save page, about and copy
 * link. registerClickHandler lets other code, such as EmuiStyleMenuManager for custom items, add
 * or replace entries. dispatchClick looks up the code, calls the handler's enable method with the
 * given MenuItemParams, and runs onClick only when enable returns true. Because the map is static,
 * every registration is shared across the process and outlives the object that made it.
 */
package com.huawei.browser.customtab.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of menu items click event
 */
public class MenuItemController {
    private static final String TAG = "CustomTabMenuItemController";

    /**
     * click event Handler cannot be null.
     */
    private static Map<Integer, MenuItemClickHandler> clickHandlers = new HashMap<>();

    static {
        // forward
        clickHandlers.put(3, new MenuItemClickHandler() {
            // Returns true even when there is no nav-bar view model, so the click counts as
            // handled without any navigation.
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                CustomTabNavBarViewModel navBarViewModel = menuItemParams.navBarViewModel;
                if (navBarViewModel != null) {
                    navBarViewModel.goForward();
                }
                return true;
            }

            // Enabled only when both the main view model and its canGoForward LiveData exist; the
            // LiveData's current value is unboxed through SafeUnbox.
            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                MainViewModel mainViewModel = menuItemParams.mainViewModel;
                if (mainViewModel == null || mainViewModel.canGoForward == null) {
                    return false;
                }
                return SafeUnbox.unbox(mainViewModel.canGoForward.getValue());
            }
        });
        // backward
        clickHandlers.put(2, new MenuItemClickHandler() {
            // Mirrors the forward handler but calls goBack.
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                CustomTabNavBarViewModel navBarViewModel = menuItemParams.navBarViewModel;
                if (navBarViewModel != null) {
                    navBarViewModel.goBack();
                }
                return true;
            }

            // Same rule as forward, read from canGoBack instead.
            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                MainViewModel mainViewModel = menuItemParams.mainViewModel;
                if (mainViewModel == null || mainViewModel.canGoBack == null) {
                    return false;
                }
                return SafeUnbox.unbox(mainViewModel.canGoBack.getValue());
            }
        });
        // stop or reload
        clickHandlers.put(6, new MenuItemClickHandler() {
            // Delegates entirely to reloadByStateAndHideMenu; nothing happens when the main view
            // model is absent.
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                CustomTabViewModel mainViewModel = menuItemParams.mainViewModel;
                if (mainViewModel != null) {
                    mainViewModel.reloadByStateAndHideMenu();
                }
                return true;
            }

            // Always enabled, as are the web site, find in page, open in browser, about and copy
            // link entries.
            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                return true;
            }
        });
        // web site
        clickHandlers.put(5, new MenuItemClickHandler() {
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                if (menuItemParams.menuViewModel != null) {
                    menuItemParams.menuViewModel.showWebSiteCard();
                }
                return true;
            }

            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                return true;
            }
        });
        // add bookmark
        clickHandlers.put(7, new MenuItemClickHandler() {
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                CustomTabMenuViewModel menuViewModel = menuItemParams.menuViewModel;
                if (menuViewModel != null) {
                    menuViewModel.addBookmark();
                }
                return true;
            }

            // Reads addBookmarkClickable from the params' menu view model, seen here through its
            // MainMenuViewModel type. A missing model or LiveData disables the item.
            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                MainMenuViewModel menuViewModel = menuItemParams.menuViewModel;
                if (menuViewModel == null || menuViewModel.addBookmarkClickable == null) {
                    return false;
                }
                return SafeUnbox.unbox(menuViewModel.addBookmarkClickable.getValue());
            }
        });
        // translate
        clickHandlers.put(9, new MenuItemClickHandler() {
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                CustomTabMenuViewModel menuViewModel = menuItemParams.menuViewModel;
                if (menuViewModel != null) {
                    menuViewModel.showTranslateBar();
                }
                return true;
            }

            // Both flags must be set: each is turned into 1 or 0, and the item is enabled only
            // when both are 1. For example, webPageVisible true with a null isTranslateEnable
            // LiveData gives 1 and 0, so the item stays disabled. Both reads use the same params
            // field.
            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                MainViewModel mainViewModel = menuItemParams.mainViewModel;
                int webPageVisible = mainViewModel != null && mainViewModel.webPageVisible != null
                        && SafeUnbox.unbox(mainViewModel.webPageVisible.getValue()) ? 1 : 0;
                MainViewModel viewModel = menuItemParams.mainViewModel;
                int isTranslateEnable = viewModel != null && viewModel.isTranslateEnable != null
                        && SafeUnbox.unbox(viewModel.isTranslateEnable.getValue()) ? 1 : 0;
                return webPageVisible != 0 && isTranslateEnable != 0;
            }
        });
        // find in page
        clickHandlers.put(8, new MenuItemClickHandler() {
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                CustomTabViewModel mainViewModel = menuItemParams.mainViewModel;
                if (mainViewModel != null) {
                    mainViewModel.enterFindInPage();
                }
                return true;
            }

            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                return true;
            }
        });
        // share
        clickHandlers.put(12, new MenuItemClickHandler() {
            // Goes through the main view model's share delegate. With no main view model it only
            // logs, and still reports the click as handled.
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                MainViewModel mainViewModel = menuItemParams.mainViewModel;
                if (mainViewModel == null) {
                    Logger.infoLog(TAG, "mainViewModel is null");
                    return true;
                }
                mainViewModel.getShareDelegate().onWebUrlShareClick();
                return true;
            }

            // Controlled by the menu view model's shareClickable LiveData; the item is disabled
            // when that model or LiveData is missing.
            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                MainMenuViewModel menuViewModel = menuItemParams.menuViewModel;
                if (menuViewModel == null || menuViewModel.shareClickable == null) {
                    return false;
                }
                return SafeUnbox.unbox(menuViewModel.shareClickable.getValue());
            }
        });
        // open in browser
        clickHandlers.put(10, new MenuItemClickHandler() {
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                CustomTabMenuViewModel menuViewModel = menuItemParams.menuViewModel;
                if (menuViewModel != null) {
                    menuViewModel.openInBrowser();
                }
                return true;
            }
            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                return true;
            }
        });
        // save page
        clickHandlers.put(4, new MenuItemClickHandler() {
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                CustomTabMenuViewModel menuViewModel = menuItemParams.menuViewModel;
                if (menuViewModel != null) {
                    menuViewModel.saveOfflinePage();
                }
                return true;
            }

            // Enabled only when a main view model exists and canSaveWebArchive() returns true.
            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                MainViewModel mainViewModel = menuItemParams.mainViewModel;
                return mainViewModel != null && mainViewModel.canSaveWebArchive();
            }
        });
        // about
        clickHandlers.put(11, new MenuItemClickHandler() {
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                CustomTabMenuViewModel menuViewModel = menuItemParams.menuViewModel;
                if (menuViewModel != null) {
                    menuViewModel.showAboutInfo();
                }
                return true;
            }

            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                return true;
            }
        });
        // copy link
        clickHandlers.put(13, new MenuItemClickHandler() {
            @Override
            public boolean onClick(@NonNull MenuItemParams menuItemParams) {
                // Reuses the main view model's title bar long-click action to copy the link.
                CustomTabViewModel mainViewModel = menuItemParams.mainViewModel;
                if (mainViewModel != null) {
                    mainViewModel.titleBarLongClick();
                }
                return true;
            }

            @Override
            public boolean enable(@NonNull MenuItemParams menuItemParams) {
                return true;
            }
        });
    }

    /**
     * register a menu click Handler.
     * @param actionCode action code
     * @param clickHandler menu click Handler
     */
    public static void registerClickHandler(int actionCode, MenuItemClickHandler clickHandler) {
        // A null handler is ignored, which keeps every value in the map non-null. A non-null
        // handler overwrites any handler already stored for that code, including the built-in
        // ones.
        if (clickHandler == null) {
            Logger.infoLog(TAG, "clickHandler is null");
            return;
        }
        clickHandlers.put(actionCode, clickHandler);
    }

    /**
     * handle menu click.
     */
    public static boolean dispatchClick(int actionCode, @Nullable MenuItemParams menuItemParams) {
        // Every path returns true, so callers such as the popup's click listener always treat the
        // click as consumed. Null params turn the click into a no-op.
        if (menuItemParams == null) {
            Logger.infoLog(TAG, "menuItemParams is null");
            return true;
        }
        Map<Integer, MenuItemClickHandler> clickHandlerMap = clickHandlers;
        if (clickHandlerMap == null || clickHandlerMap.isEmpty()) {
            Logger.infoLog(TAG, "clickHandlerMap is null");
            return true;
        }
        // A missing handler and a disabled one end the same way: nothing runs and the click is
        // still reported as handled. For example, code 9 while the page is not visible fails
        // enable, so showTranslateBar is not called.
        MenuItemClickHandler clickHandler = clickHandlers.get(actionCode);
        if (clickHandler != null && clickHandler.enable(menuItemParams)) {
            // The return value of onClick is discarded; dispatchClick returns true regardless.
            clickHandler.onClick(menuItemParams);
            return true;
        } else {
            Logger.infoLog(TAG, "clickHandler is invalid");
            return true;
        }
    }
}
