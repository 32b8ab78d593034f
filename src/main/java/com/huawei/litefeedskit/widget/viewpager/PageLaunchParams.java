/*
 * Carries the options for opening a pager page: menu items, a page type, an access scenario and
 * optional third-party page info. hasMenuItems is computed once at construction from the stored
 * list, which is kept by reference.
 */
package com.huawei.litefeedskit.widget.viewpager;

import androidx.annotation.Nullable;

import com.huawei.feedskit.hwbrplugin.model.ThirdPageInfo;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.List;

public class PageLaunchParams
{
    @Nullable
    private final List<ActionBarMenuDelegate.MenuItem> menuItems;

    @Nullable
    private final ThirdPageInfo thirdPageInfo;

    private final int pageType;

    @Nullable
    private final String accessScenario;

    private final boolean hasMenuItems;

    /**
     * Takes menu items that are already converted and leaves thirdPageInfo null.
     */
    public PageLaunchParams(@Nullable List<ActionBarMenuDelegate.MenuItem> menuItems, int pageType,
        @Nullable String accessScenario)
    {
        this.thirdPageInfo = null;
        this.menuItems = menuItems;
        this.pageType = pageType;
        this.accessScenario = accessScenario;
        this.hasMenuItems = !ListUtil.isEmpty(menuItems);
    }

    @Nullable
    public String getAccessScenario()
    {
        return accessScenario;
    }

    @Nullable
    public List<ActionBarMenuDelegate.MenuItem> getMenuItems()
    {
        return menuItems;
    }

    public int getPageType()
    {
        return pageType;
    }

    @Nullable
    public ThirdPageInfo getThirdPageInfo()
    {
        return thirdPageInfo;
    }

    public boolean hasMenuItems()
    {
        return hasMenuItems;
    }

    /**
     * Converts raw menu strings through toMenuItems, so unknown or repeated strings are dropped.
     * The access scenario is taken from thirdPageInfo, or null when there is none.
     */
    public PageLaunchParams(@Nullable List<String> menuList, @Nullable ThirdPageInfo thirdPageInfo, int pageType)
    {
        this.thirdPageInfo = thirdPageInfo;
        this.pageType = pageType;
        this.menuItems = ActionBarMenuDelegate.toMenuItems(menuList);
        this.hasMenuItems = !ListUtil.isEmpty(menuItems);
        this.accessScenario = thirdPageInfo == null ? null : thirdPageInfo.getAccessScenario();
    }
}
