package com.huawei.browser.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.ResUtils;

@Deprecated
public class ResourcesUtil {
    private static final String TAG = "ResourcesUtil";

    /**
     * All getters here resolve through the application context, so an activity's theme or
     * configuration overrides are not applied.
     */
    public static int getColor(int id) {
        return ContextCompat.getColor(AppContextHolder.getAppContext(), id);
    }

    /**
     * get Dimension offset.
     *
     * @param id resource id.
     * @return dimensionPixelOffset dimension offset value.
     */
    public static int getDimensionOffset(@DimenRes int id) {
        Resources resources = AppContextHolder.getAppContext().getResources();
        // Truncates the scaled value, e.g. 1.6 px gives 1.
        return resources.getDimensionPixelOffset(id);
    }

    /**
     * get Dimension size.
     *
     * @param id resource id.
     * @return dimensionPixelSize dimension size value.
     */
    public static int getDimensionSize(@DimenRes int id) {
        Resources resources = AppContextHolder.getAppContext().getResources();
        // Rounds the scaled value and keeps non-zero sizes at least 1 px, e.g. 1.6 px gives 2.
        return resources.getDimensionPixelSize(id);
    }

    /**
     * using drawable id as parameter to get a drawable object via ContextCompat.
     *
     * @param drawableId Integer
     * @return new Drawable
     */
    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(AppContextHolder.getAppContext(), drawableId);
    }

    /**
     * get string by resource id
     *
     * @return String
     */
    public static String getString(int resId) {
        return AppContextHolder.getAppContext().getString(resId);
    }

    /**
     * get formatted string by resource id
     *
     * @return String
     */
    public static String getFormattedString(int resId, Object... formatArgs) {
        return AppContextHolder.getAppContext().getString(resId, formatArgs);
    }

    /**
     * get string array by resource id
     *
     * @return String array
     */
    public static String[] getStringArray(int resId) {
        return AppContextHolder.getAppContext().getResources().getStringArray(resId);
    }

    /**
     * TargetApi only silences lint; the SDK_INT check below is what protects older devices.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void setMenuItemContentDescription(Menu menu, Context context, int itemId, int stringId) {
        if (menu == null || context == null) {
            Logger.errorLog(TAG, "menu is or context is null");
            return;
        }

        // itemId is passed to Menu.getItem, which reads it as a position in the menu, not as a
        // menu item id.
        MenuItem item = menu.getItem(itemId);
        if (item == null) {
            Logger.errorLog(TAG, "menuItem is null");
            return;
        }

        // MenuItem.setContentDescription exists from API 26; on older versions the item is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setContentDescription(ResUtils.getString(context, stringId));
        }
    }
}
