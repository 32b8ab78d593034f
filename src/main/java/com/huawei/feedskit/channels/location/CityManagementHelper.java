/*
 * Opens the local city list screen, passing the channel id and city id as intent extras under the
 * public keys below; a null context is logged and nothing is started.
 */
package com.huawei.feedskit.channels.location;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.LocalCityListActivity;
import com.huawei.secure.android.common.intent.IntentUtils;

/*
 * helper class,launch CityManagement Page.
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public class CityManagementHelper {

    /**
     * Public, so other classes can read the extras by the same names.
     */
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_CITY_ID = "cityId";

    private static final String TAG = "CityManagementHelper";

    private CityManagementHelper() {
    }

    /**
     * launch CityManagement Page.
     */
    public static void launchCityManagementPage(@Nullable Context context, @Nullable String channelId, @Nullable String cityId) {
        if (context == null) {
            Logger.e(TAG, "context is null");
            return;
        }
        // Null ids are still put, so the extras exist with null values.
        Intent intent = new Intent(context, LocalCityListActivity.class);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_CITY_ID, cityId);
        IntentUtils.safeStartActivity(context, intent);
    }
}
