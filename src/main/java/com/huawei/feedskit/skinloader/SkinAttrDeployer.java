/*
 * Sets one recorded skin attribute on a view, looking up its resource through the given
 * ISkinResourceManager; SkinManager calls this for each attribute when it applies or reapplies a
 * skin. The attribute name picks the setter, and each setter runs only when the view is the widget
 * type that has it, so mismatched views are left untouched. Attributes that take a drawable also
 * accept color resources, which are wrapped as a solid drawable.
 */
package com.huawei.feedskit.skinloader;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.feedskit.skinloader.entity.SkinAttr;
import com.huawei.feedskit.skinloader.skininterface.ISkinResDeployer;
import com.huawei.feedskit.skinloader.skininterface.ISkinResourceManager;

/**
 * Applies one skin attribute to a view, for the attributes that
 * {@link com.huawei.feedskit.skinloader.util.AttributesUtils} knows.
 */
class SkinAttrDeployer implements ISkinResDeployer {
    @Override
    public void deploy(final View view, final SkinAttr skinAttr, final ISkinResourceManager skinResManager) {
        // A missing argument makes the call a no-op rather than an error.
        if (view == null || skinAttr == null || skinResManager == null) {
            return;
        }
        switch (skinAttr.getAttrName()) {
            case "background":
                view.setBackground(drawable(skinAttr, skinResManager));
                break;
            case "textColor":
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(colors(skinAttr, skinResManager));
                }
                break;
            case "textColorHint":
                if (view instanceof TextView) {
                    ((TextView) view).setHintTextColor(colors(skinAttr, skinResManager));
                }
                break;
            case "drawableTop":
                if (view instanceof TextView) {
                    // Relative compound drawables come in the order start, top, end, bottom; the
                    // other three are passed back as they are, so only the top one is replaced.
                    Drawable[] drawables = ((TextView) view).getCompoundDrawablesRelative();
                    ((TextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0],
                        drawable(skinAttr, skinResManager), drawables[2], drawables[3]);
                }
                break;
            case "src":
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(drawable(skinAttr, skinResManager));
                }
                break;
            case "listSelector":
                if (view instanceof AbsListView) {
                    ((AbsListView) view).setSelector(drawable(skinAttr, skinResManager));
                }
                break;
            case "divider":
                if (view instanceof ListView) {
                    ((ListView) view).setDivider(drawable(skinAttr, skinResManager));
                }
                break;
            case "progressDrawable":
                if (view instanceof ProgressBar) {
                    ((ProgressBar) view).setProgressDrawable(drawable(skinAttr, skinResManager));
                }
                break;
            case "indeterminateDrawable":
                if (view instanceof ProgressBar) {
                    ((ProgressBar) view).setIndeterminateDrawable(drawable(skinAttr, skinResManager));
                }
                break;
            case "thumb":
                if (view instanceof SeekBar) {
                    ((SeekBar) view).setThumb(drawable(skinAttr, skinResManager));
                }
                break;
            // Attribute names not listed above are ignored.
            default:
                break;
        }
    }

    /**
     * The stored type name decides the branch: a "color" resource becomes a ColorDrawable, and any
     * other type is read as a drawable.
     */
    private static Drawable drawable(SkinAttr attr, ISkinResourceManager manager) {
        if (attr.isColor()) {
            return new ColorDrawable(manager.getColor(attr.getAttrValueRefId()));
        }
        return manager.getDrawable(attr.getAttrValueRefId());
    }

    /**
     * Text colors are read as a ColorStateList, so the state colors of a selector resource carry
     * over.
     */
    private static ColorStateList colors(SkinAttr attr, ISkinResourceManager manager) {
        return manager.getColorStateList(attr.getAttrValueRefId());
    }
}
