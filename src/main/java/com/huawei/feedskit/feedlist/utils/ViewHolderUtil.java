package com.huawei.feedskit.feedlist.utils;

import android.view.View;

/**
 * ViewHolder 工具类
 */
public class ViewHolderUtil {
    /**
     * find view func
     *
     * @param view view
     * @param id id
     * @param <T> extends view
     * @return view
     */
    public static <T extends View> T getView(View view, int id) {
        View views;
        // The lookup is cached in the view's tag under the same id. A null find result is cached
        // as null, so it is searched again on every call.
        views = (View) view.getTag(id);
        if (views == null) {
            View newView = view.findViewById(id);
            view.setTag(id, newView);
            return (T) newView;
        }
        return (T) views;
    }
}
