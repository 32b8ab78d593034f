/*
 * Home-screen search widget. onUpdate gives each widget a click intent that broadcasts
 * ACTION_FA_SEARCH back to this provider. onReceive drops repeat clicks, records the widget start
 * type and starts the widget action. Deleting a widget calls SearchWidgetHelper.recordPopupShown.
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
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.utils.AppWidgetUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * FASearchWidgetProvider
 */
public class FASearchWidgetProvider extends AppWidgetProvider {
    public static final String ACTION_FA_SEARCH = "com.huawei.browser.widget.fa.search";

    private static final String TAG = "FASearchWidgetProvider";

    /**
     * Every widget shares request code 0, and intent matching ignores extras but compares data.
     * Putting the widget id in the data URI therefore keeps one PendingIntent per widget under
     * FLAG_UPDATE_CURRENT; widget 7, for example, gets data "7". FLAG_IMMUTABLE stops the holder
     * from changing the intent.
     */
    private PendingIntent createPendingIntent(Context context, int appWidgetId) {
        Intent searchIntent = new SafeIntent(null);
        searchIntent.setAction(ACTION_FA_SEARCH);
        searchIntent.setData(Uri.parse(String.valueOf(appWidgetId)));
        searchIntent.setClass(context, FASearchWidgetProvider.class);
        return PendingIntent.getBroadcast(context, 0, searchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Logger.info(TAG, "current appWidgetId = " + appWidgetId);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.fa_search_widget_provider);
        remoteViews.setOnClickPendingIntent(R.id.fa_search_widget, createPendingIntent(context, appWidgetId));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        SearchWidgetHelper.recordPopupShown();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(TAG, "onReceive");
        // The superclass call comes first so the standard widget broadcasts still reach onUpdate
        // and onDeleted; any other action is only logged.
        super.onReceive(context, intent);
        if (intent == null) {
            Logger.error(TAG, "onReceive : intent is null!");
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            Logger.error(TAG, "onReceive : action is empty!");
            return;
        }
        if (ACTION_FA_SEARCH.equals(action)) {
            // Repeat taps that AppWidgetUtils detects are dropped before the start type is
            // recorded.
            if (AppWidgetUtils.isRepeatClick()) {
                Logger.warn(TAG, "onReceive : repeat click!");
                return;
            }
            StartTypeUtils.setStartType(MetricsDataModel.EStartType.WIDGET.startType);
            AppWidgetUtils.startWidgetAction(context, action);
        } else {
            Logger.info(TAG, "This action is invalid! action = " + action);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.info(TAG, "onUpdate");
        // Each widget id gets its own RemoteViews and its own click intent.
        for (int addWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, addWidgetId);
        }
    }
}
