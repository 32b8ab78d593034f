/*
 * Takes an activity and article list view and performs no action.
 */
package com.huawei.vassistant.readerbase;
import android.app.Activity;

public class DragLayoutHelper {
    public static void updateDragContentLayout(Activity activity, ReaderArticleListView articleListView) {
    }
}
