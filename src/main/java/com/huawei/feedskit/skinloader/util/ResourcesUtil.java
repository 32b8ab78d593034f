package com.huawei.feedskit.skinloader.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.skinloader.skininterface.ISkinResourceManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * ResourcesUtil
 */
public class ResourcesUtil {

    /**
     * get the color
     *
     * @param context context
     * @param colorResId color res id
     * @return if failed to get resource manager return ContextCompat.getColor(context,
     *         colorResId), otherwise,call ResourceManager getColor
     */
    public static int getColor(Context context, @ColorRes int colorResId) {
        // When the skin resource manager exists it takes precedence and context is ignored. A
        // NotFoundException from the manager is not caught here.
        ISkinResourceManager skinResourceManager =
                SkinManager.getInstance().getSkinResourceManager();
        if (skinResourceManager != null) {
            return skinResourceManager.getColor(colorResId);
        }
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * Follows the same precedence as getColor: the skin manager first, otherwise the context's
     * color state list through ResUtils.
     */
    public static ColorStateList getColorStateList(Context context, @ColorRes int colorResId) {
        ISkinResourceManager skinResourceManager =
                SkinManager.getInstance().getSkinResourceManager();
        if (skinResourceManager != null) {
            return skinResourceManager.getColorStateList(colorResId);
        }
        return ResUtils.getColorList(context, colorResId);
    }

    /**
     * get the drawable
     *
     * @param context context
     * @param drawableResId drawable id
     * @return if failed to get resource manager return ContextCompat.getDrawable(context,
     *         drawableResId) otherwise, call resourceManager getDrawable
     */
    @Nullable
    public static Drawable getDrawable(Context context, int drawableResId) {
        // Follows the same rule. A null result can come from either source.
        ISkinResourceManager skinResourceManager =
                SkinManager.getInstance().getSkinResourceManager();
        if (skinResourceManager != null) {
            return skinResourceManager.getDrawable(drawableResId);
        }
        return ContextCompat.getDrawable(context, drawableResId);
    }

    /**
     * get the resources string
     *
     * @param resInt string resource id
     * @return the string from the application context
     */
    public static String getString(int resInt) {
        // Strings always come from the application context and never go through the skin resource
        // manager.
        return ContextUtils.getApplicationContext().getString(resInt);
    }
}
