/*
 * Reports fast app events through EventReporter under one event id. Each event carries an action
 * code, the scene as a string and, when available, a JSON list of app infos. reportFastAppList
 * sends action "1" with the whole list. reportSingleFastApp sends action "2" with a one-element
 * list, or with no list when the item is null. Each info carries the app name, its URI and the
 * item's row and column.
 */
package com.huawei.browser.myfastapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.FastAppRecord;
import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.browser.report.model.FastAppCardDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class MyFastAppReportUtils {
    private static final String TAG = "MyFastAppReportUtils";

    private MyFastAppReportUtils() {
    }

    private static void reportFastApps(@NonNull final String action, final int scene,
            @Nullable final List<UserCenterFastAppItem> models) {
        String sceneStr = String.valueOf(scene);
        // A null list sends the metrics with a null app list instead of an empty JSON array.
        if (models == null) {
            // Report without app list
            EventReporter.getInstance().reportEvent(751,
                    new FastAppCardDataModel.FastAppCardMetrics(action, sceneStr, null));
            return;
        }

        // Each item is converted to its name, URI, row and column, then the list is serialized
        // with Gson into the metrics payload.
        List<FastAppCardDataModel.FastAppInfo> models2 =
                models.stream().map(model -> toCardDataModel(model)).filter(Objects::nonNull)
                        .collect(Collectors.toList());
        EventReporter.getInstance().reportEvent(751,
                new FastAppCardDataModel.FastAppCardMetrics(action, sceneStr,
                        GsonUtils.instance().toJson(models2)));
    }

    @NonNull
    private static FastAppCardDataModel.FastAppInfo toCardDataModel(
            @NonNull UserCenterFastAppItem model) {
        FastAppRecord fastAppRecord = model.getFastApp();
        return new FastAppCardDataModel.FastAppInfo(fastAppRecord.getName(),
                fastAppRecord.getFastAppUri(), model.getRowIndex(), model.getColumnIndex());
    }

    public static void reportSingleFastApp(final int scene, @Nullable UserCenterFastAppItem model) {
        reportFastApps("2", scene,
                model == null ? null : Collections.singletonList(model));
    }

    public static void reportFastAppList(final int scene,
            @NonNull final List<UserCenterFastAppItem> models) {
        reportFastApps("1", scene, models);
    }
}
