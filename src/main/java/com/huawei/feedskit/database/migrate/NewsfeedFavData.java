package com.huawei.feedskit.database.migrate;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;

import java.util.List;

/**
 * This is the Newsfeed favorite data class.
 *
 */
public class NewsfeedFavData {
    private static final String TAG = "NewsfeedFavData";

    /**
     * The newsfeedFavorite table is deleted.
     */
    public static void clearTable() {
        Logger.i(TAG, "clearTable begin");
        // Runs on the calling thread and removes every favorite row.
        NewsFeedDatabase.instance().newsfeedFavoriteDao().deleteAll();
    }

    /**
     * Insert, single data.
     *
     * @param favorite Favorite data
     */
    public static void insertData(NewsfeedFavorite favorite) {
        Logger.i(TAG, "insertData single");
        NewsFeedDatabase.instance().newsfeedFavoriteDao().add(favorite);
    }

    /**
     * Batch data insertion.
     *
     * @param list List of favorite data
     */
    public static void insertData(List<NewsfeedFavorite> list) {
        Logger.i(TAG, "insertData batch");
        // The list goes to the DAO in one call, with no check here for null or empty.
        NewsFeedDatabase.instance().newsfeedFavoriteDao().add(list);
    }
}
