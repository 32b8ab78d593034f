package com.huawei.hicloud.framework.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

/**
 * Makes the popup menus of the app, all anchored the same way.
 */
public final class PopupMenuFactory {
    private PopupMenuFactory() {
    }

    /**
     * @return a popup menu anchored at the end of the view
     */
    public static PopupMenu makePopupMenu(@NonNull Context context, @NonNull View anchor) {
        return new PopupMenu(context, anchor, Gravity.END);
    }
}
