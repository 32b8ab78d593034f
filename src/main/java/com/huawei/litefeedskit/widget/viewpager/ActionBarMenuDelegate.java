/*
 * Builds a data-bound popup menu under an anchor view and reports the chosen item to a callback.
 * showMenu first dismisses any open menu, then inflates the layout with width, night mode and
 * items, and stores the new PopupWindow. The window is shown later by a runnable posted to the
 * anchor. Clicking an item dismisses the menu before the callback runs. The static toMenuItems
 * turns raw strings into distinct known items.
 */
package com.huawei.litefeedskit.widget.viewpager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.framework.utils.RtlUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.databinding.LiteUiSdkPagerMenuPopupLayoutBinding;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ActionBarMenuDelegate
{
    private static final String TAG = "ActionBarMenuDelegate";

    /**
     * Window width breakpoints for getContentWidth, compared against the value from
     * UIUtils.getAppWindowWidth.
     */
    private static final int BREAK_POINT_TABLET = 840;

    private static final int BREAK_POINT_FOLDED_SCREEN = 600;

    @NonNull
    private final Activity activity;

    @NonNull
    private final Action1<MenuItem> menuItemCallback;

    private final boolean nightMode;

    /**
     * The menu this delegate currently owns; the posted show step compares against it, and
     * dismissMenu clears it.
     */
    @Nullable
    private PopupWindow popupWindow;

    public ActionBarMenuDelegate(@NonNull Activity activity, @NonNull Action1<MenuItem> menuItemCallback,
        boolean nightMode)
    {
        this.activity = activity;
        this.menuItemCallback = menuItemCallback;
        this.nightMode = nightMode;
    }

    /**
     * Returns null when data binding gives no binding. Without a LifecycleOwner activity the view
     * is still returned, just not bound to a lifecycle.
     */
    @Nullable
    private View createMenuView(List<MenuItem> menuItems)
    {
        LiteUiSdkPagerMenuPopupLayoutBinding binding =
            DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.lite_ui_sdk_pager_menu_popup_layout, null,
                false);
        if (binding == null)
        {
            Logger.e(TAG, "createMenuView: inflate error");
            return null;
        }
        binding.setNightMode(nightMode);
        binding.setContentWidth(getContentWidth());
        binding.setMenuItems(menuItems);
        binding.setMenuClickListener(menuItem -> onMenuItemClicked(menuItem));

        if (activity instanceof LifecycleOwner)
        {
            binding.setLifecycleOwner((LifecycleOwner)activity);
        }
        else
        {
            Logger.e(TAG, "activity is not LifecycleOwner");
        }
        return binding.getRoot();
    }

    /**
     * The show is posted, not done at once. showMenu stores the window in popupWindow after this
     * returns, and the runnable shows it only if it is still the current menu, so a menu dismissed
     * or replaced before the post runs never appears. The offsets are 16 dp across and 4 dp up.
     */
    private PopupWindow createPopupWindow(View view, View anchor)
    {
        PopupWindow window = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow弹出和退出时的动画
        window.setAnimationStyle(R.style.pop_animation);

        int xOffset = DensityUtil.dp2px(16);
        int yOffset = -DensityUtil.dp2px(4);
        anchor.post(() -> {
            if (popupWindow == window)
            {
                showPopupSafely(window, anchor, xOffset, yOffset);
            }
        });

        // 设置PopupWindow的背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(true);

        return window;
    }

    /**
     * Picks a width in dp by breakpoint, then converts it to pixels. For example, 900 gives
     * 900/6-28=122, 700 gives 700/4-30=145, 360 gives 360/2-36=144, and zero or negative gives
     * 200.
     */
    private int getContentWidth()
    {
        int screenWidth = UIUtils.getAppWindowWidth(activity);
        float value;
        if (screenWidth >= BREAK_POINT_TABLET)
        {
            value = screenWidth / 6f - 28;
        }
        else if (screenWidth >= BREAK_POINT_FOLDED_SCREEN)
        {
            value = screenWidth / 4f - 30;
        }
        else if (screenWidth <= 0)
        {
            value = 200;
        }
        else
        {
            value = screenWidth / 2f - 36;
        }
        return DensityUtil.dp2px(value);
    }

    /**
     * menuList to menuItem list
     *
     * @param menuList menuList
     * @return menuItem list
     */
    public static @Nullable List<MenuItem> toMenuItems(@Nullable List<String> menuList)
    {
        // Null or empty input gives null, but input with no known string gives an empty list.
        if (menuList == null || menuList.isEmpty())
        {
            Logger.i(TAG, "menuList is empty");
            return null;
        }
        // Unknown strings map to null and are filtered out, and repeats are removed in first-seen
        // order, so share, share, other becomes SHARE only.
        return menuList.stream().map(MenuItem::getMenuItem).filter(Objects::nonNull).distinct().collect(
            Collectors.toList());
    }

    /**
     * Dismissing first clears popupWindow, so a showMenu called from inside the callback starts
     * with no menu open.
     */
    private void onMenuItemClicked(MenuItem menuItem)
    {
        dismissMenu();
        menuItemCallback.call(menuItem);
    }

    private static void showPopupSafely(PopupWindow window, View anchor, int xOffset, int yOffset)
    {
        try
        {
            // RTL 下，弹出菜单的位置需要往左边移动（负的x方向偏移）
            window.showAsDropDown(anchor, RtlUtils.isRtl() ? -xOffset : xOffset, yOffset);
        }
        catch (WindowManager.BadTokenException err)
        {
            Logger.e(TAG, "BadTokenException: " + err.getMessage());
        }
    }

    /**
     * Reads the field once. The reference is cleared even when the window is not showing, which
     * also stops a show still waiting in the anchor's queue.
     */
    public void dismissMenu()
    {
        PopupWindow window = popupWindow;
        if (window == null)
        {
            return;
        }
        if (window.isShowing())
        {
            Logger.i(TAG, "hideMenu");
            window.dismiss();
        }
        popupWindow = null;
    }

    /**
     * The old menu is dismissed before any check, so a call with a null anchor or no items still
     * closes an open menu.
     */
    public void showMenu(@Nullable View anchor, @Nullable List<MenuItem> menuItems)
    {
        Logger.i(TAG, "showMenu");
        // 打开菜单前，关闭可能已经打开的菜单
        dismissMenu();
        if (anchor == null)
        {
            Logger.e(TAG, "anchor view is null");
            return;
        }
        if (menuItems == null || menuItems.isEmpty())
        {
            Logger.i(TAG, "menuItems is empty");
            return;
        }
        View view = createMenuView(menuItems);
        if (view == null)
        {
            Logger.e(TAG, "create menu view failed");
            return;
        }
        popupWindow = createPopupWindow(view, anchor);
    }

    public enum MenuItem
    {
        /**
         * 分享
         */
        SHARE("share");

        private final String value;

        MenuItem(String value)
        {
            this.value = value;
        }

        /**
         * Matches linearly against each constant's value; null, empty or unknown strings give
         * null.
         */
        public static @Nullable MenuItem getMenuItem(@Nullable String value)
        {
            if (value == null || value.isEmpty())
            {
                return null;
            }
            for (MenuItem menuItem : MenuItem.values())
            {
                if (StringUtils.equals(value, menuItem.value))
                {
                    return menuItem;
                }
            }
            return null;
        }
    }
}
