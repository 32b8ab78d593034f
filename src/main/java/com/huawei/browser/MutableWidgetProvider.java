/*
 * Home-screen search widget. onUpdate gives each widget instance a click PendingIntent that
 * broadcasts ACTION_SEARCH back to this same provider. onReceive handles that broadcast: it drops
 * repeated clicks, records the widget start type and starts the widget action. onDeleted records
 * through SearchWidgetHelper that the popup was shown.
 */
package com.huawei.browser;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.utils.AppWidgetUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * MutableWidget provider.
 *
 */
public class MutableWidgetProvider extends AppWidgetProvider {

    public static final String ACTION_SEARCH = "com.huawei.browser.mutable.widget.search";

    private static final String LOG_TAG = "MutableWidgetProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(LOG_TAG, "onReceive");
        // super.onReceive first lets AppWidgetProvider dispatch its own broadcasts, such as update
        // and delete, to onUpdate and onDeleted before the search check below.
        super.onReceive(context, intent);
        if (intent == null) {
            Logger.error(LOG_TAG, "onReceive : intent is null!");
            return;
        }
        String action = intent.getAction();
        if (action == null || StringUtils.isEmpty(action)) {
            Logger.error(LOG_TAG, "onReceive : action is empty!");
            return;
        }
        if (action.equals(ACTION_SEARCH)) {
            // A click that AppWidgetUtils judges to be a repeat is ignored, so it neither records
            // a start type nor starts a second action.
            if (AppWidgetUtils.isRepeatClick()) {
                Logger.warn(LOG_TAG, "onReceive : repeat click!");
                return;
            }
            StartTypeUtils.setStartType(MetricsDataModel.EStartType.WIDGET.startType);
            AppWidgetUtils.startWidgetAction(context, action);
        } else {
            // Any other action, including the framework broadcasts already handled by super, is
            // only logged.
            Logger.info(LOG_TAG, "This action is invalid! action = " + action);
        }
    }

    @Override
    public void onUpdate(
            Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.info(LOG_TAG, "onUpdate");
        // Each widget id is updated separately; an empty array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        SearchWidgetHelper.recordPopupShown();
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Logger.info(LOG_TAG, "current appWidgetId = " + appWidgetId);
        // Putting the widget id in the data URI makes each widget's intent distinct, for example
        // ids 5 and 7 give data 5 and 7. Otherwise, with request code 0 for all of them, they
        // would share a single PendingIntent.
        Intent intent = new Intent(ACTION_SEARCH, Uri.parse(String.valueOf(appWidgetId)));
        intent.setClass(context, MutableWidgetProvider.class);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, and
        // FLAG_IMMUTABLE stops the receiver of the PendingIntent from changing the intent.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews views =
                new RemoteViews(context.getPackageName(), R.layout.mutable_widget_provider);
        views.setOnClickPendingIntent(R.id.search_widget, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
