/*
 * Moves newsfeed favorites from BrowserDatabase into the feedskit store. migrateFavorites loads
 * every old item and skips folder items. It converts the rest with toNewsfeedFavorite and writes
 * them through NewsfeedFavData.insertData in batches of BATCH_SIZE, with a final call for any
 * remainder. Failures are logged and not rethrown.
 */
package com.huawei.browser.upgrade.newsfeed;

import android.database.sqlite.SQLiteException;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.NewsfeedFavorite2;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.database.migrate.NewsfeedFavData;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedFavoriteMigrate {
    private static final String TAG = "NewsFeedFavoriteMigrate";
    private static final int BATCH_SIZE = 1000;

    /**
     * 迁移数据
     */
    public static void migrateFavorites() {
        Logger.infoLog(TAG, "doFavoriteMigrate begin");
        // 开始计时
        long startTime = System.currentTimeMillis();

        try {
            List<NewsfeedFavorite2> oldDatas =
                    BrowserDatabase.instance().newsfeedFavoriteDao().getAllFavoriteItems();

            // 批量处理数据
            List<NewsfeedFavorite> favList = new ArrayList<>(BATCH_SIZE);
            // recordNums counts the items in the current batch and is reset at each flush.
            // totalNums counts every migrated item and is only used for the log.
            int recordNums = 0;
            int totalNums = 0;
            for (NewsfeedFavorite2 oldData : oldDatas) {
                // 将旧数据转换为新的实体类
                if (oldData.getIsDirectory() != 1) {
                    NewsfeedFavorite data = toNewsfeedFavorite(oldData);
                    favList.add(data);
                    recordNums++;
                    totalNums++;
                } else {
                    // 文件夹项不迁移，仅记录日志
                    Logger.infoLog(TAG, "doFavoriteMigrate：a folder item found");
                }

                // 每达到批量数插入一次
                if (recordNums >= BATCH_SIZE) {
                    // The check runs for every item, folders included, but a folder leaves
                    // recordNums unchanged. With 2,500 non-folder items the flushes here carry
                    // 1000 and 1000, and the last commit below carries 500.
                    Logger.infoLog(TAG, "batCount commit: " + recordNums);
                    // 将favList批量写到feedskit的数据库中
                    NewsfeedFavData.insertData(favList);
                    // 批量数做清零处理，待重新计数
                    favList.clear();
                    recordNums = 0;
                }
            }
            // This block is skipped when the migrated count is an exact multiple of 1000 or when
            // every item was a folder, so insertData is not called here with an empty list.
            if (favList.size() > 0) {
                Logger.infoLog(TAG, "last commit: " + favList.size());
                NewsfeedFavData.insertData(favList);
            }

            // 输出迁移的记录数
            Logger.infoLog(TAG, "doFavoriteMigrate: Total records: " + totalNums);

        } catch (SQLiteException e) {
            Logger.errorLog(TAG, "doFavoriteMigrate DB Error: " + "SQLiteException");
        } catch (Exception e) {
            Logger.errorLog(TAG, "doFavoriteMigrate Error: " + e.getMessage());
        }
        Logger.infoLog(TAG,
                "doFavoriteMigrate finished, cost time: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * 将新闻实体的类转换为Feeds数据库实体类
     */
    public static NewsfeedFavorite toNewsfeedFavorite(NewsfeedFavorite2 oldData) {
        // Fields are copied one to one except for three: the title comes from getName, nextLuid
        // comes from getNext, and parentLuid is fixed to "subscription_folder" for every item.
        NewsfeedFavorite infoFav = new NewsfeedFavorite();
        infoFav.setUrl(oldData.getUrl());
        infoFav.setTitle(oldData.getName());
        infoFav.setParentLuid("subscription_folder");
        infoFav.setIsDirectory(oldData.getIsDirectory());
        infoFav.setLuid(oldData.getLuid());
        infoFav.setNextLuid(oldData.getNext());
        infoFav.setGuid(oldData.getGuid());
        infoFav.setCreateTime(oldData.getCreateTime());
        infoFav.setLastModifyTime(oldData.getLastModifyTime());
        infoFav.setPosition(oldData.getPosition());
        infoFav.setDirty(oldData.getDirty());
        infoFav.setDeviceType(oldData.getDeviceType());
        infoFav.setCloudLuid(oldData.getCloudLuid());
        infoFav.setCloudGuid(oldData.getCloudGuid());
        return infoFav;
    }
}
