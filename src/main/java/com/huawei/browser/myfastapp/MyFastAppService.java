package com.huawei.browser.myfastapp;

import androidx.annotation.NonNull;

import com.huawei.browser.model.UserCenterFastAppItem;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * Scene values identify where a click came from and are reported as their string form.
 */
public interface MyFastAppService {
    /**
     * Define jump scene.
     */
    interface Scene {
        /**
         * My fast app show card in default.
         */
        int USER_CENTER_MY_FAST_APP_CARD = 1;

        /**
         * My fast app show more in user center.
         */
        int USER_CENTER_MY_FAST_APP_MORE = 2;

        /**
         * My fast app show card in sub page.
         */
        int MY_FAST_APP_SUB_PAGE_CARD = 3;

        /**
         * Invalid scene.
         */
        int INVALID = -1;
    }

    /**
     * Delete all fast apps.
     */
    void deleteAllFastApps();

    /**
     * Delete fastApps.
     *
     * @param models need delete model list.
     */
    void deleteFastApps(@NonNull List<UserCenterFastAppItem> models);

    /**
     * Get top myfastapps asynchronously.
     *
     * @param maxTotalCount  Desired total count.
     * @param maxColumnCount Maximum number of columns in each row
     * @return top n myfastapps as promise.
     */
    @NonNull
    Promise<List<UserCenterFastAppItem>> getTopFastAppsAsync(int maxTotalCount, int maxColumnCount);

    /**
     * Check whether the current my fast app show.
     *
     * @return show my fast app or not.
     */
    boolean isMyFastAppShow();

    /**
     * Handle my fast app item on click.
     *
     * @param scene          the launch scene.
     * @param userFastAppModel the data model.
     */
    void onItemClick(int scene, @NonNull UserCenterFastAppItem userFastAppModel);
}
