/*
 * Wraps FavoriteProvider to add, remove and update saved feed favorites, and keeps process-wide
 * enable and capacity settings. Adding and updating run on the database executor, while removing
 * and the capacity check run on the caller's thread. Feed info is stored as JSON extra data,
 * written with a Gson that keeps only fields marked @Expose. initFavorite sets the static flag and
 * capacity that isFavoriteEnable and isFavoritesMaxReached read later.
 */
package com.huawei.feedskit.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.clouddisk.NewsFeedBookmarkAddCloudSyncManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.OperateData;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * the util class of create favorite
 */
public class FavoriteUtils {
    /**
     * 最大容量值
     */
    public static final int MAX_CAPACITY = 5000;
    private static final String TAG = "FavoriteUtils";
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    /**
     * Disabled with capacity MAX_CAPACITY until initFavorite is called.
     */
    private static boolean isFavoriteEnable = false;
    private static int favoriteMaxCapacity = MAX_CAPACITY;

    /**
     * addFavorite
     *
     * @param context  context
     * @param title    title
     * @param url      url
     * @param newsFeed newsFeed
     */
    public static void addFavorite(@Nullable Context context,
                                   @Nullable String title, @Nullable String url, @Nullable NewsFeedInfo newsFeed) {
        // The whole body, toast included, runs on the database executor, and the toast is shown
        // before the insert result is known.
        FeedsKitExecutors.instance().db().submit(() -> {
            // The plain saved toast is used only when showSnackBar returns false.
            if (!NewsFeedBookmarkAddCloudSyncManager.instance().showSnackBar(context)) {
                ToastUtils.toastShortMsg(
                        ContextUtils.getApplicationContext(), ContextUtils.getApplicationContext()
                                .getString(R.string.feedskit_bookmark_saved));
            }
            String favoriteExtraData = "";
            if (newsFeed != null) {
                // checkPageType is applied to the feed before serialization; with a null feed the
                // extra data stays an empty string.
                NewsFeedInfo.checkPageType(newsFeed);
                favoriteExtraData = GsonUtils.instance().toJson(newsFeed, GSON);
            }

            NewsfeedFavorite newsfeedFavorite =
                    FavoriteProvider.getInstance().addNewsfeedFav(title, url, favoriteExtraData);
            // A null result is only logged; on success a single user-add operation is reported.
            if (newsfeedFavorite == null) {
                Logger.e(TAG, "addFavorite: add favorite failed");
            } else {
                NewsCylaVel.instance().doReport(
                        20001,
                        new OperateData(null, "101_007003",
                                "reason=user add" + ", sum=" + 1 + ", type=" + "infoflow"));
            }
        });
    }

    /**
     * initFavorite
     *
     * @param favoriteEnable favoriteEnable
     * @param maxCapacity maxCapacity
     */
    public static void initFavorite(boolean favoriteEnable, int maxCapacity) {
        isFavoriteEnable = favoriteEnable;
        // Capacity changes only when enabling, and values outside 1 to MAX_CAPACITY fall back to
        // MAX_CAPACITY: 300 stays 300, while 0 or 8000 become 5000. Disabling keeps the previous
        // capacity.
        if (isFavoriteEnable) {
            if (maxCapacity > 0 && maxCapacity <= MAX_CAPACITY) {
                favoriteMaxCapacity = maxCapacity;
            } else {
                favoriteMaxCapacity = MAX_CAPACITY;
            }
        }
        Logger.i(TAG, "initFavorite: favoriteEnable= " + isFavoriteEnable
                + ", maxCapacity= " + favoriteMaxCapacity);
    }

    /**
     * isFavoriteEnable
     *
     * @return isFavoriteEnable
     */
    public static boolean isFavoriteEnable() {
        return isFavoriteEnable;
    }

    /**
     * isFavoritesMaxReached
     *
     * @return isFavoritesMaxReached
     */
    public static boolean isFavoritesMaxReached() {
        // Counts all stored favorites on the caller's thread; with capacity 300 and 300 stored
        // items this already returns true.
        return FavoriteProvider.getInstance().getAllFavoritesCount() >= favoriteMaxCapacity;
    }

    /**
     * remove favorite
     *
     * @param url bookmark or page  url
     */
    public static void removeFavorite(@Nullable String url) {
        // The canceled toast is shown before the lookup, whatever the lookup finds.
        ToastUtils.toastShortMsg(ContextUtils.getApplicationContext(),
                ContextUtils.getApplicationContext().getString(R.string.feedskit_bookmark_canceled));
        NewsfeedFavorite favoritesItem = FavoriteProvider.getInstance().getItemByUrl(url);
        if (favoritesItem == null) {
            Logger.e(TAG, "removeFavorite: cannot find favorite with this url");
            return;
        }
        List<String> uuidList = new ArrayList<>();
        // Deletes by the item's luid in a one-element list; a result of 0 is logged as a failed
        // removal.
        uuidList.add(favoritesItem.getLuid());
        if (FavoriteProvider.getInstance().deleteNewsfeedByLuidAndRebuidChain(uuidList) == 0) {
            Logger.e(TAG, "removeFavorite: remove favorite failed");
        }
    }

    /**
     * 更新收藏夹中的数据
     *
     * @param url      存入收藏夹中的网址
     * @param newsFeed 对应的feedinfo
     */
    public static void updateFavorite(@NonNull String url, @NonNull NewsFeedInfo newsFeed) {
        // Looks up by URL on the database executor and replaces only the extra JSON of the
        // existing record; when no record matches, nothing is inserted.
        FeedsKitExecutors.instance().db().submit(() -> {
            NewsfeedFavorite favoritesItem = FavoriteProvider.getInstance().getItemByUrl(url);
            if (favoritesItem == null) {
                Logger.i(TAG, "update favorite : cannot find favorite with this url");
                return;
            }
            favoritesItem.setExtra(GsonUtils.instance().toJson(newsFeed, GSON));
            FavoriteProvider.getInstance().updateFavoritesData(favoritesItem);
            Logger.i(TAG, "update favorite data success.");
        });
    }
}
