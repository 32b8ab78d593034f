/*
 * Carries the three nullable view models that click handlers act on. Instances are made through
 * Builder2, and any view model that is not set stays null; each handler in MenuItemController
 * checks for null before using one.
 */
package com.huawei.browser.customtab.manager;

import androidx.annotation.Nullable;

import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;

/**
 * Params of Item Click
 */
public class MenuItemParams {
    @Nullable
    public CustomTabViewModel mainViewModel;
    @Nullable
    public CustomTabMenuViewModel menuViewModel;
    @Nullable
    public CustomTabNavBarViewModel navBarViewModel;

    /**
     * Copies the builder's current values, so later changes to the builder do not affect this
     * instance.
     */
    public MenuItemParams(Builder2 builder2) {
        mainViewModel = builder2.mainViewModel;
        menuViewModel = builder2.menuViewModel;
        navBarViewModel = builder2.navBarViewModel;
    }

    public static class Builder2 {
        @Nullable
        public CustomTabViewModel mainViewModel;
        @Nullable
        public CustomTabMenuViewModel menuViewModel;
        @Nullable
        public CustomTabNavBarViewModel navBarViewModel;

        public MenuItemParams build() {
            return new MenuItemParams(this);
        }

        /**
         * Each setter returns the builder for chaining and accepts null, in which case handlers
         * that need that model skip their action.
         */
        public Builder2 setMainViewModel(@Nullable CustomTabViewModel mainViewModel) {
            this.mainViewModel = mainViewModel;
            return this;
        }

        public Builder2 setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel) {
            this.menuViewModel = menuViewModel;
            return this;
        }

        public Builder2 setNavBarViewModel(@Nullable CustomTabNavBarViewModel navBarViewModel) {
            this.navBarViewModel = navBarViewModel;
            return this;
        }
    }
}
